/*
 * Drives the order list screen against the test server: after signing in as a shop user it starts
 * OderListActivity, reads rows out of each ViewPager page's list, and follows a row or the search
 * into the detail and search screens. The private helpers reach a page's fragment view through the
 * pager's FragmentPagerAdapter, so the tests switch to a tab before reading it. The paging test
 * seeds extra paid orders first, then briefly renames the signed-in user on the server so that one
 * load fails part way.
 */
package com.welvalia.android.page.customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.page.statistics.SearchActivity;

import org.junit.Test;

import java.util.Map;

/** The shop's orders by state with paging, one order and the order search. */
public class OrderListTest extends AppTest {

    @Test
    public void theTabsListTheShopsOrdersByStateAndARowOpensTheOrder() {
        signIn("13800000001");
        app.start(OderListActivity.class);
        // The first tab holds all seven seeded orders of the shop, and row 0 is checked by the
        // name and price the adapter draws.
        assertEquals(7, list(0).getCount());
        assertEquals("郑明月", row(0, 0, R.id.tv_name));
        assertEquals("¥128.5", row(0, 0, R.id.tv_price));
        // Switching to a tab before calling list on it lets the pager create that page; tab 1 and
        // tab 3 each hold two orders of their state.
        app.page("tab_view", 1);
        assertEquals(2, list(1).getCount());
        assertEquals("陈晓阳", row(1, 1, R.id.tv_name));
        app.page("tab_view", 3);
        assertEquals(2, list(3).getCount());
        // A null view and id 0 are passed because only the position picks the order; settle then
        // lets the detail screen start.
        list(3).performItemClick(null, 0, 0);
        app.settle();
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        assertEquals("已过期", text("tv_dingdanzhuangtai"));
        assertEquals("¥5000.0", text("tv_jine"));
        // An expired order has no payment time, so the detail shows the placeholder.
        assertEquals("--", text("tv_zhifushijian"));
        assertEquals("李晓梅", text("tv_shuoshu"));
    }

    @Test
    public void paidOrdersLoadTwentyAPageUntilTheTotal() {
        // Inserts 21 paid orders (state 2) with minutes 10 to 30; with the three seeded ones that
        // makes 24, more than the 20 the first page holds.
        for (int i = 10; i < 31; i++) {
            server.store().insert("orders", Map.of("shopCode", "WLS001", "realName", "客户" + i, "productName", "综合意外险",
                    "productType", "意外险", "state", 2, "payPrice", 9900, "sysCreated", "2025-01-02 09:" + i + ":00"));
        }
        signIn("13800000001");
        app.start(OderListActivity.class);
        app.page("tab_view", 2);
        assertEquals(20, list(2).getCount());
        // Renaming user 1001 means the server no longer knows the signed-in user, so the next load
        // more is refused with the expired-login toast.
        server.store().update("users", "1001", Map.of("id", "gone"));
        app.more("ll_smart");
        assertEquals("登录已失效", app.toast());
        server.store().update("users", "gone", Map.of("id", "1001"));
        app.more("ll_smart");
        // With the id restored, the next page brings the last 4 orders, 20 + 4 = 24; a further
        // load more adds nothing because the total is reached.
        assertEquals(24, list(2).getCount());
        app.more("ll_smart");
        assertEquals(24, list(2).getCount());
    }

    @Test
    public void theSearchFindsOrdersByCustomerOrNumber() {
        signIn("13800000001");
        app.start(OderListActivity.class);
        // The first tap on tv_search opens SearchActivity; the second is the search button there,
        // and an empty box lists all seven orders.
        app.click("tv_search");
        assertEquals(SearchActivity.class, app.current().getClass());
        app.click("tv_search");
        assertEquals(7, app.<ListView>view("lv_list").getCount());
        app.type("et_search", "陈晓阳");
        app.click("tv_search");
        assertEquals(2, app.<ListView>view("lv_list").getCount());
        // An order number finds one order; opening row 0 shows its customer, and back returns to
        // the search for the case with no result.
        app.type("et_search", "DD202504200003");
        app.click("tv_search");
        app.item("lv_list", 0);
        assertEquals("林丽", text("tv_name"));
        app.back();
        app.type("et_search", "不存在");
        app.click("tv_search");
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }

    /**
     * Asks the pager's adapter for the fragment of page n and returns that fragment's view.
     */
    private View page(int n) {
        return ((FragmentPagerAdapter) app.<ViewPager>view("viewpager").getAdapter()).getItem(n).getView();
    }

    private ListView list(int n) {
        return page(n).findViewById(R.id.lv_tobepublish);
    }

    /**
     * Builds row i through the adapter's getView with no recycled view, rather than reading a
     * laid-out child, then reads the text of the view with the given id.
     */
    private String row(int page, int i, int id) {
        return ((TextView) list(page).getAdapter().getView(i, null, list(page)).findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
