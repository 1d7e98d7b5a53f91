/*
 * Exercises the online activity screens for a shop manager and for a clerk, using the store's
 * onlineJoins rows as the record of which shop joined which event. A manager's join or cancel is
 * checked both in the store and in the lists that reload afterwards. A refused join is checked
 * through its toast and through the pager staying on page 0. The clerk screen is checked for the
 * rows on each tab, for a sign-up button hidden on tab 0, and for the performance page address it
 * opens, which differs from the manager's only in identity.
 */
package com.welvalia.android.page.newmian.mine.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;

import org.junit.Test;

import java.util.Map;

/** Online activities (E, F): a shop manager joins and cancels, a clerk sees the shop's activities by progress. */
public class OnlineTest extends AppTest {

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    /**
     * Returns the first onlineJoins row for the event, or null when there is none. The loop
     * returns on its first pass, so any later matches are ignored.
     */
    private Map<String, Object> join(Object eventId) {
        for (Map<String, Object> j : server.store().list("onlineJoins", "eventId", eventId)) {
            return j;
        }
        return null;
    }

    @Test
    public void aManagerJoinsAnActivityAndFindsItInTheShopsActivities() {
        signIn("13800000001");
        app.start("page.newmian.mine.online.OnLineActActivity");
        // The open list holds four activities. After a join the pager moves to page 1, where the
        // same activity heads the shop's list of four.
        assertEquals(4, app.<ListView>view("lv_offline").getCount());
        assertEquals("双十二保障节", text("tv_name"));
        assertEquals("活动报名", text("tv_bmxq"));
        // Joining event 701 stores a join row with the signed-in manager's shop code WLS001.
        app.click("tv_bmxq");
        assertEquals("WLS001", join(701).get("shopCode"));
        assertEquals(1, app.<ViewPager>view("viewpager").getCurrentItem());
        assertEquals(4, app.<ListView>view("lv_offline").getCount());
        assertEquals("双十二保障节", text("tv_name"));
    }

    @Test
    public void theShopCancelsAnActivityAndOpensItsPerformancePage() {
        signIn("13800000001");
        app.start("page.newmian.mine.online.OnLineActActivity");
        app.page("tab", 1);
        assertEquals("新春开门红", text("tv_name"));
        // Cancelling the first row of tab 1 deletes the join row for event 702 and leaves two
        // activities, with the next one now first.
        app.click("tv_cancelin");
        assertNull(join(702));
        assertEquals(2, app.<ListView>view("lv_offline").getCount());
        assertEquals("重疾险宣传周", text("tv_name"));
        // The address carries the id 704, identity 0 for the manager, the URL-encoded name, and
        // the start and end dates joined by a hyphen.
        app.click("tv_yeji");
        assertEquals(Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=704&identity=0&name=%E9%87%8D%E7%96%BE%E9%99%A9%E5%AE%A3%E4%BC%A0%E5%91%A8"
                + "&time=2026-10-20-2035-10-26", shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
    }

    @Test
    public void aJoinTheServerRefusesShowsItsMessage() {
        signIn("13800000001");
        app.start("page.newmian.mine.online.OnLineActActivity");
        // The join row is added after the list has loaded, so the server refuses the tap. The
        // screen shows the server's toast and stays on page 0.
        server.store().insert("onlineJoins", Map.of("eventId", "701", "shopCode", "WLS001"));
        app.click("tv_bmxq");
        assertEquals("门店已参与该活动", app.toast());
        assertEquals(0, app.<ViewPager>view("viewpager").getCurrentItem());
    }

    @Test
    public void aClerkSeesTheShopsActivitiesByProgress() {
        // User 13800000002 signs in as a clerk. The same activity opens with identity 1 where the
        // manager's has 0.
        signIn("13800000002");
        app.start("page.newmian.mine.online.OnLineActClerkActivity");
        assertEquals("重疾险宣传周", text("tv_name"));
        app.click("tv_bmxq");
        assertEquals(Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=704&identity=1&name=%E9%87%8D%E7%96%BE%E9%99%A9%E5%AE%A3%E4%BC%A0%E5%91%A8"
                + "&time=2026-10-20-2035-10-26", shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
        // Back returns from the web page to the clerk list before the tabs are switched.
        app.back();
        app.page("tab", 0);
        assertEquals("新春开门红", text("tv_name"));
        // On tab 0 the first row's tv_bmxq button is GONE for the clerk.
        assertEquals(View.GONE, app.<ListView>view("lv_offline").getChildAt(0).findViewById(R.id.tv_bmxq).getVisibility());
        app.page("tab", 2);
        assertEquals("金秋理财月", text("tv_name"));
    }
}
