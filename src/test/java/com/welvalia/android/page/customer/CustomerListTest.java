/*
 * Tests the clerk's and the promoter's customer lists, the clerk's filter buttons and paging, and
 * the customer details screen with its orders, all against the server store. Each test signs in by
 * phone number before starting a screen, and store inserts and updates come first so that the
 * first load sees them. names and row read the lv_list rows through its adapter.
 */
package com.welvalia.android.page.customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Customer lists with their filters and paging and one customer's details and orders. */
public class CustomerListTest extends AppTest {

    @Test
    public void aClerksListFiltersByMineAndActiveOrLocked() {
        signIn("13800000002");
        app.start(CustomerListActivity.class);
        assertEquals(List.of("阳光小陈", "Lily", "老周", "静静"), names());
        // tv_shaixuannum reads 1 here and 2 after ll_suoke. It goes back to 0 once ll_huoke is
        // tapped twice, when all seven customers show.
        assertEquals("1", text("tv_shaixuannum"));
        assertEquals("所属推手：王强", row(0, R.id.tv_suoshu_push));
        assertEquals("电话：13911110001", row(0, R.id.tv_dianhua));
        app.click("ll_suoke");
        assertEquals(List.of("阳光小陈", "老周"), names());
        assertEquals("2", text("tv_shaixuannum"));
        app.click("ll_wode");
        assertEquals(List.of("阳光小陈", "老周", "明月"), names());
        app.click("ll_huoke");
        assertEquals(List.of("海阔天空", "Lily", "静静", "小马哥"), names());
        app.click("ll_huoke");
        assertEquals(7, names().size());
        assertEquals("0", text("tv_shaixuannum"));
    }

    @Test
    public void pagesOfTwentyLoadUntilTheTotalAndAFilterStartsAgain() {
        // Adds 25 customers for the same shop and clerk, so the default list totals 29: one page
        // of 20, then 9 more.
        for (int i = 10; i < 35; i++) {
            server.store().insert("customers", Map.of("clerkNoPrefix", "WLS001", "nickName", "客户" + i, "userPhone", "139222200" + i,
                    "belongClerkId", "1002", "belongClerk", "李晓梅", "memberLevel", 1, "locked", 0, "sysCreated", "2025-01-01 08:" + i + ":00"));
        }
        signIn("13800000002");
        app.start(CustomerListActivity.class);
        ListView list = app.view("lv_list");
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(29, list.getCount());
        app.more("ll_smart");
        // Loading again past the total adds nothing.
        assertEquals(29, list.getCount());
        app.click("ll_huoke");
        // A filter change starts again from a first page of 20, and this filter's total is 27.
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(27, list.getCount());
    }

    @Test
    public void aPromoterSeesTheCustomersBroughtInActiveOrLocked() {
        signIn("13800000003");
        app.start(CustomerListActivityC.class);
        assertEquals(List.of("海阔天空", "小马哥"), names());
        app.click("ll_suoke");
        assertEquals(List.of("阳光小陈", "老周"), names());
        // A second tap on ll_suoke leaves the same two customers.
        app.click("ll_suoke");
        assertEquals(List.of("阳光小陈", "老周"), names());
    }

    @Test
    public void aCustomersDetailsShowWithTheirOrders() {
        signIn("13800000002");
        app.start(CustomerListActivity.class);
        app.item("lv_list", 0);
        assertEquals(ActivityMyClientInfomation.class, app.current().getClass());
        assertEquals("阳光小陈", text("tv_wechatname"));
        assertEquals("李晓梅", text("tv_suoshu"));
        // The contact section starts hidden: iv_shouqi shows it and iv_zhankai hides it again.
        assertEquals(View.GONE, app.view("ll_content").getVisibility());
        app.click("iv_shouqi");
        assertEquals("13911110001", text("tv_phone"));
        assertEquals("王强", text("tv_suoshu_push"));
        ListView orders = app.view("iv_list");
        assertEquals(2, orders.getCount());
        TextView first = orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_price);
        // The price shows with a yen sign before the amount, here as 1580.0.
        assertEquals("¥1580.0", first.getText().toString());
        app.click("iv_zhankai");
        assertEquals(View.GONE, app.view("ll_content").getVisibility());

        app.back();
        // For row 3, the empty placeholder shows and rl_push is hidden.
        app.item("lv_list", 3);
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        assertEquals(View.GONE, app.view("rl_push").getVisibility());
    }

    @Test
    public void anotherShopsCustomerIsRefused() {
        // Moving customer 3001 to another shop prefix means that opening it by id gets a refusal
        // toast, and the name field keeps its -- default.
        server.store().update("customers", 3001, Map.of("clerkNoPrefix", "WLS002"));
        signIn("13800000002");
        app.start(ActivityMyClientInfomation.class, "id", "3001");
        assertEquals("客户不存在", app.toast());
        assertEquals("--", text("tv_wechatname"));
    }

    private List<String> names() {
        ListView list = app.view("lv_list");
        List<String> names = new ArrayList<>();
        // A hidden list yields no names, whatever its adapter holds.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getCount(); i++) {
            names.add(row(i, R.id.tv_name));
        }
        return names;
    }

    private String row(int n, int id) {
        ListView list = app.view("lv_list");
        // Passing null as convertView makes the adapter build a new row view on each call.
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
