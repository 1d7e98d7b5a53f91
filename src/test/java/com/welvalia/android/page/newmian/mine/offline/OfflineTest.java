/*
 * Drives the offline activity list and sign-up screens through the app driver against the stub
 * server's store. It checks what each tab shows, how far paging goes, and what a follow-up or a
 * cancellation changes. Each test signs in before app.start, so the screen loads with a session.
 * Seeded rows go into the store before the screen starts, because the list is fetched when it
 * opens. The last test instead removes its row after the page has loaded, so the following cancel
 * reaches the server for a record that is gone.
 */
package com.welvalia.android.page.newmian.mine.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.mine.offline.entry.OfflineEntryActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Offline activities (C) and their sign-ups (D): tabs by state, paging, the detail page, follow-up and registration. */
public class OfflineTest extends AppTest {

    /**
     * Reads the current text of the view with this id on the current screen, as a String for exact
     * comparison.
     */
    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    @Test
    public void theTabsListTheShopsActivitiesByStateAndARowOpensItsPage() {
        signIn("13800000001");
        // The opening list differs from both tab 0 and tab 2, so the screen does not open on tab
        // 0.
        app.start("page.newmian.mine.offline.OffLineActivity");
        assertEquals("家庭保障规划沙龙", text("tv_name"));
        assertEquals("活动时间：2025.11.01-2035.12.31", text("tv_time"));
        app.page("tab", 0);
        assertEquals("少儿教育金专题讲座", text("tv_name"));
        app.page("tab", 2);
        assertEquals("养老规划读书会", text("tv_name"));
        // tv_hdxq on the first row of tab 2 opens the web detail page, whose address joins the H5
        // base with the activity id 503 and the shop code WLS00101.
        app.click("tv_hdxq");
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "activity?id=503&code=WLS00101",
                shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
    }

    @Test
    public void aListLoadsTwentyAPageUpToTheTotal() {
        // Seeds 25 activities for shop WLS001 with createTime minutes 10 through 34, so their
        // order is fixed. With the one row already seeded, 26 rows match the opening list.
        for (int i = 0; i < 25; i++) {
            server.store().insert("offlineActivities", Map.of("shopCode", "WLS001", "name", "社区讲座" + i,
                    "createTime", "2026-01-01 08:" + (10 + i) + ":00", "startTime", "2026-01-01", "endTime", "2035-01-01"));
        }
        signIn("13800000001");
        app.start("page.newmian.mine.offline.OffLineActivity");
        ListView list = app.view("lv_offline");
        // The first load holds one page of 20. The first load-more brings the remaining 6 (20 + 6
        // = 26), and a further load-more adds nothing once the total is reached.
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(26, list.getCount());
        app.more("ll_smart");
        assertEquals(26, list.getCount());
    }

    @Test
    public void signUpsMoveBetweenTheTabsWhenFollowedUpOrCancelled() {
        signIn("13800000001");
        app.start("page.newmian.mine.offline.OffLineActivity");
        // tv_bmxq on the first row opens the sign-up detail, whose field list has three rows: the
        // name value first and the attendee-count label third.
        app.click("tv_bmxq");
        assertEquals(OfflineEntryActivity.class, app.current().getClass());
        ListView fields = app.view("list_item");
        assertEquals(3, fields.getCount());
        assertEquals("周敏", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("参加人数：", ((TextView) fields.getChildAt(2).findViewById(R.id.tv_lable)).getText().toString());

        // Following up writes visitState 1 on entry 801 and empties the current tab, so tv_none
        // shows. The entry then appears among tab 1's rows.
        app.click("tv_hf");
        assertEquals("1", String.valueOf(server.store().find("offlineEntries", "id", 801).get("visitState")));
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        app.page("tab", 1);
        assertEquals(2, app.<ListView>view("lv_offline").getCount());
        // Cancelling the first row of tab 1 moves it out (2 rows to 1), and tab 2 then holds two
        // rows.
        app.click("tv_quxiao");
        assertEquals(1, app.<ListView>view("lv_offline").getCount());
        app.page("tab", 2);
        assertEquals(2, app.<ListView>view("lv_offline").getCount());
    }

    @Test
    public void aFormGivenAsTextStillShowsItsFieldsAndAGoneSignUpGivesTheServersMessage() {
        Map<String, Object> entry = new HashMap<>(Map.of("activityId", 502, "state", 1, "visitState", 0, "createTime", "2026-10-20 09:00:00",
                "name", "王芳", "phone", "13955556666"));
        // insert returns the stored row carrying its generated id, which is kept so the row can be
        // removed later.
        Object id = server.store().insert("offlineEntries", entry).get("id");
        signIn("13800000001");
        app.start("page.newmian.mine.offline.entry.OfflineEntryActivity", "id", "502");
        // Opened directly with id 502, the detail shows two field rows for this entry.
        assertEquals(2, app.<ListView>view("list_item").getCount());
        // Removing the row after the page has loaded makes the cancel hit a missing record, and
        // the toast carries the server's message as given.
        server.store().remove("offlineEntries", id);
        app.click("tv_quxiao");
        assertEquals("报名记录不存在", app.toast());
    }
}
