/*
 * Drives the activity list screen through the app and server fixtures inherited from AppTest,
 * asserting on tabs, list rows, toasts and stored records. Each test signs in by phone number
 * before app.start, since the tabs and buttons depend on the signed-in role. Any store edit comes
 * before sign-in so that the first load sees it. The helpers read straight from the pager: page
 * fetches a fragment's root view through the FragmentPagerAdapter, and names and row read that
 * page's lv_tobepublish list. A row view built by row carries the adapter's listeners, so
 * performClick on it acts as a tap.
 */
package com.welvalia.android.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.view.CustomTabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The activity list by role and what a manager does in its tabs: publish, delete, filter, cancel. */
public class ActivityListTest extends AppTest {

    @Test
    public void aManagerGetsTheShopTabsAndTheNewButton() {
        // Signing in with this number gives the manager's view, which has three shop tabs and a
        // new-activity button in the title bar.
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        assertEquals(List.of("待发布", "已发布", "已取消"), tabs());
        // Page 0 is the waiting tab, and with the seeded data it holds one activity.
        assertEquals(List.of("新客户见面礼"), names(0));
        // The title bar's right button opens the activity type picker.
        app.click("titlebar_right");
        assertEquals(ActivityTypeActivity.class, app.current().getClass());
    }

    @Test
    public void staffSeeThePublishedActivitiesByRunStateOnly() {
        // This number signs in as staff, whose tabs split activities by run state instead of by
        // publishing state.
        signIn("13800000002");
        app.start(ActivityListActivity.class);
        assertEquals(List.of("未开始", "进行中", "已结束"), tabs());
        // Staff get no new button, so the title bar's right text is empty.
        assertEquals("", app.<TextView>view("titlebar_right").getText().toString());
        // The pager opens on the middle tab rather than the first.
        assertEquals(1, app.<ViewPager>view("viewpager").getCurrentItem());
        assertEquals(List.of("会员日专享"), names(1));
        assertEquals(List.of("家庭保障讲座"), names(0));
        app.page("tab_view", 2);
        assertEquals(List.of("春季健康讲座"), names(2));
        assertEquals("已结束", row(2, 0, R.id.tv_state).getText().toString());
        // settle lets the started screen come to the front before app.current is checked.
        row(2, 0, R.id.tv_look).performClick();
        app.settle();
        assertEquals("ActivityListScanActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void publishingMovesTheActivityToThePublishedTab() {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        // Publishes the only waiting activity, and settle runs the pending work before the toast
        // and the pager are read.
        row(0, 0, R.id.tv_release).performClick();
        app.settle();
        assertEquals("成功", app.toast());
        // After a publish, the pager moves itself to the published tab, where the activity is now
        // first.
        assertEquals(1, app.<ViewPager>view("viewpager").getCurrentItem());
        assertEquals("新客户见面礼", names(1).get(0));
        // The waiting tab is now empty, so its tv_none placeholder shows.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.tv_none).getVisibility());
    }

    @Test
    public void anEndedActivityIsNotPublished() {
        // Moving activity 2001's dates into the past before sign-in makes the publish fail: the
        // activity stays on the waiting tab and its stored state reads 1 afterwards.
        server.store().update("activities", 2001, Map.of("startTime", "2024-01-01", "endTime", "2024-01-31"));
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        row(0, 0, R.id.tv_release).performClick();
        app.settle();
        assertEquals(List.of("新客户见面礼"), names(0));
        assertEquals("1", String.valueOf(server.store().find("activities", "id", 2001).get("state")));
    }

    @Test
    public void deletingAsksFirstAndThenTakesTheActivityAway() {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        // The first tap opens a confirm dialog, and cancelling it leaves the row in place.
        row(0, 0, R.id.tv_delete).performClick();
        app.click("tv_cancel");
        assertEquals(List.of("新客户见面礼"), names(0));
        row(0, 0, R.id.tv_delete).performClick();
        // Confirming removes the row, but the stored record is still found afterwards with
        // sysStatus 0.
        app.click("tv_dialog_confirm");
        assertEquals("成功", app.toast());
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.tv_none).getVisibility());
        assertEquals("0", String.valueOf(server.store().find("activities", "id", 2001).get("sysStatus")));
    }

    @Test
    public void thePublishedTabFiltersByRunStateAndACancelMovesToTheCancelledTab() {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        // All three published activities show until a run-state filter is picked from the iv_xiala
        // dropdown.
        app.page("tab_view", 1);
        assertEquals(List.of("家庭保障讲座", "会员日专享", "春季健康讲座"), names(1));
        app.click("iv_xiala");
        app.click("tv_ing");
        assertEquals(List.of("会员日专享"), names(1));
        // Tapping the same filter again brings back all three.
        app.click("tv_ing");
        assertEquals(3, names(1).size());
        // Under the ended filter, the first row has no cancel button.
        app.click("tv_jieshu");
        assertEquals(View.GONE, row(1, 0, R.id.tv_cancel).getVisibility());

        // After a pull-to-refresh on ll_smart, the running activity is second again, as in the
        // unfiltered order.
        app.refresh("ll_smart");
        assertEquals("会员日专享", names(1).get(1));
        // Cancelling removes it from the published tab and puts it first on the cancelled tab,
        // ahead of the activity already cancelled in the seed data.
        row(1, 1, R.id.tv_cancel).performClick();
        app.settle();
        assertEquals("成功", app.toast());
        assertFalse(names(1).contains("会员日专享"));
        app.page("tab_view", 2);
        assertEquals(List.of("会员日专享", "端午客户答谢"), names(2));
        row(2, 0, R.id.tv_state).performClick();
        app.click("tv_ok");
    }

    private List<String> tabs() {
        // Titles are read from each tab's custom view, because CustomTabLayout puts the tab text
        // in tab_item_text.
        TabLayout tabs = app.<CustomTabLayout>view("tab_view").getTabLayout();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());
        }
        return titles;
    }

    private View page(int n) {
        // Looks up page n's fragment through the pager's adapter and returns its root view, which
        // holds both the list and the empty placeholder.
        return ((FragmentPagerAdapter) app.<ViewPager>view("viewpager").getAdapter()).getItem(n).getView();
    }

    /** The names in page n's list, as its rows show them. */
    private List<String> names(int n) {
        ListView list = page(n).findViewById(R.id.lv_tobepublish);
        List<String> names = new ArrayList<>();
        // The loop stops at once when the list is not visible, so a hidden list gives an empty
        // result whatever its adapter holds.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getCount(); i++) {
            names.add(row(n, i, R.id.tv_name).getText().toString());
        }
        return names;
    }

    /** A view of row i of page n's list, made by its adapter with its listeners set. */
    private TextView row(int n, int i, int id) {
        ListView list = page(n).findViewById(R.id.lv_tobepublish);
        // Passing null as convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }
}
