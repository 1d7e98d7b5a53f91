/*
 * Tests the customer tab that NewMainActivity shows after ll_custom_page is tapped: three tabs
 * list the shop's or the clerk's customers with a head count, a deal count and a deal amount, and
 * a row opens the customer's H5 page. It also covers pull to refresh and load more in pages of 20,
 * the label and binding date filters, and the row details toggled by iv_state. openCustomers signs
 * in and reaches the tab; names reads tv_name from the list's laid-out children, so it sees only
 * rows the list has drawn.
 */
package com.welvalia.android.page.newmian.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The customer tab of the main screen: three lists with totals, label and time filters, row details, explanations. */
public class CustomFragmentTest extends AppTest {

    private void openCustomers(String phone) {
        signIn(phone);
        app.start("page.newmian.NewMainActivity");
        app.click("ll_custom_page");
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    /** The names in the list of the tab on the screen. */
    private List<String> names() {
        ListView list = app.view("lv_opt");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void threeTabsListTheShopsCustomersWithTotalsAndARowOpensItsPage() {
        openCustomers("13800000001");
        // Shop user 13800000001 sees three customers on the first tab, with three deals worth
        // 6267.00.
        assertEquals("3人", text("tv_num"));
        assertEquals("3", text("tv_chengjiao"));
        assertEquals("6267.00", text("tv_chengjiaojin"));
        assertEquals(List.of("陈晨", "林姐", "老赵"), names());
        app.page("tab", 1);
        assertEquals("2人", text("tv_num"));
        assertEquals(List.of("陈晨", "老赵"), names());
        // The third tab's one customer has no deals, so the amount is 0.00; opening its row loads
        // customer/baseinfo/3002 in the web view.
        app.page("tab", 2);
        assertEquals("0.00", text("tv_chengjiaojin"));
        assertEquals(List.of("林姐"), names());
        app.item("lv_opt", 0);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/3002",
                shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
    }

    @Test
    public void pullingRefreshesAndLoadsTwentyMoreUntilTheEnd() {
        openCustomers("13800000001");
        // Adds 25 customers for clerk WLS00103 bound on June 1 to 25, so after the refresh the
        // total is 3 + 25 = 28.
        for (int i = 1; i <= 25; i++) {
            server.store().insert("customUser", Map.of("clerkNo", "WLS00103", "realName", "新客户" + i, "bindTime",
                    String.format("2026-06-%02d 10:00:00", i)));
        }
        app.refresh("ll_smart");
        assertEquals("28人", text("tv_num"));
        // The first page holds 20, latest binding first; load more adds the other 8, and a further
        // one adds nothing and shows the no-more-data line.
        assertEquals(20, names().size());
        assertEquals("新客户25", names().get(0));
        app.more("ll_smart");
        assertEquals(28, names().size());
        app.more("ll_smart");
        assertEquals(28, names().size());
        assertEquals(View.VISIBLE, app.view("tv_more_data").getVisibility());
    }

    @Test
    public void labelsAndARangeOfBindingDatesFilterTheList() {
        openCustomers("13800000002");
        // Manager 13800000002 sees two customers; the tv_hy label keeps one of them, and reset
        // brings back both.
        app.click("tv_biaoqian");
        app.click("tv_hy");
        app.click("tv_ok");
        assertEquals(List.of("林姐"), names());
        assertEquals("1人", text("tv_num"));
        app.click("tv_biaoqian");
        app.click("tv_reset");
        assertEquals(List.of("陈晨", "林姐"), names());

        app.click("tv_shijian");
        app.click("tv_zidingyi");
        ((DatePicker) app.view("dp_start")).updateDate(2026, 1, 1);
        ((DatePicker) app.view("dp_end")).updateDate(2026, 1, 28);
        // DatePicker months start at 0, so 2026, 1, 1 is 1 February; the date dialog is confirmed
        // through the latest dialog and the range is written into tv_zidingyi.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("2026-02-01~2026-02-28", text("tv_zidingyi"));
        // A range alone is refused with a toast; the binding date type must be picked as well.
        app.click("tv_ok");
        assertEquals("请选择类型", app.toast());
        app.click("tv_bangding");
        app.click("tv_ok");
        assertEquals(List.of("林姐"), names());

        // cleared again with OK, the list shows everyone
        app.click("tv_shijian");
        // Tapping the binding type and the range again deselects both, so OK applies no time
        // filter.
        app.click("tv_bangding");
        app.click("tv_zidingyi");
        app.click("tv_ok");
        assertEquals(List.of("陈晨", "林姐"), names());
    }

    @Test
    public void rowDetailsOpenAndCloseAndTheExplanationsShow() {
        openCustomers("13800000002");
        View row = ((ListView) app.view("lv_opt")).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_ydl).getVisibility());
        // iv_state opens the details of the rows and stores the choice as isOpen; the row is
        // looked up again because the list redraws its children.
        app.click("iv_state");
        assertTrue(SPUtils.getInstance().getBoolean("isOpen"));
        row = ((ListView) app.view("lv_opt")).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_ydl).getVisibility());
        // The opened details show the amounts of the two lines, 299.00 and 368.00.
        assertEquals("299.00", ((TextView) row.findViewById(R.id.tv_jine_ydl)).getText().toString());
        assertEquals("368.00", ((TextView) row.findViewById(R.id.tv_jine_sml)).getText().toString());
        app.click("iv_state");
        assertEquals(View.GONE, ((ListView) app.view("lv_opt")).getChildAt(0).findViewById(R.id.ll_sml).getVisibility());

        // NotDoubleClickUtils keeps the last click time in a static field; zeroing it keeps the
        // next click from being taken as a repeat of the one before.
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        app.click("tv_jianshu");
        assertTrue(app.screen().contains("成交件数说明"));
        app.click("tv_ok");
        // OK closes the explanation popup.
        assertFalse(app.screen().contains("-- popup"));
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        app.click("iv_search");
        assertEquals(SearchCustomActivity.class, app.current().getClass());
    }
}
