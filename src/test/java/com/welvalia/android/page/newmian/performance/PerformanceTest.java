/*
 * Checks one screen's two performance dashboards, ydl for orders and sml for policies, together
 * with the list and detail screens they open. The seeded data places each sale a number of days
 * before today. Every expected date is built from TODAY, so the assertions hold on any run day.
 * Tests switch between the personal and shop views (tv_user_one, tv_user_two) and between periods
 * (tv_leiji for cumulative, pickRange for a custom span), and tap the chart through tapChart. They
 * read several text views joined by spaces, so one assertion covers a whole row or summary.
 */
package com.welvalia.android.page.newmian.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.charting.charts.LineChart;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

/**
 * The ydl and sml performance dashboards (PerformanceActivity), their full lists and detail
 * screens, against the seeded orders and policies (stubs/server/data/performance.json; a sale's
 * day is daysAgo before today).
 */
public class PerformanceTest extends AppTest {
    /**
     * Taken once when the class loads; every expected date in the tests is derived from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void ydlDashboardShowsTodayAndSwitchesToTheShop() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        // 张建国's own: 6 customers so far, today 韩雪's VIP年卡.
        assertEquals("6", text("tv_zongrenshu"));
        assertEquals("1", text("tv_chengjiaorenshu"));
        assertEquals("299.00", text("tv_jine_zong"));
        // The default ydl personal view covers seven days: the start is today minus 6 and the end
        // is today.
        assertEquals(TODAY.minusDays(6) + "|" + TODAY, text("tv_start_time") + "|" + text("tv_end_time"));
        assertEquals(TODAY + " 1 299.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        assertEquals("营多乐VIP年卡 VIP权益 1 299.00", row("listview_data", 0, "tv_type", "tv_name", "tv_num", "tv_jine"));
        // ll_yj is GONE in the personal view, and it is hidden again after switching back from the
        // shop view.
        assertEquals(View.GONE, app.view("ll_yj").getVisibility());

        app.click("tv_user_two");
        // The shop: today 3 paid orders of 3 staff (谢婷's is unpaid).
        assertEquals("3 597.00", text("tv_chengjiaorenshu") + " " + text("tv_jine_zong"));
        assertEquals(3, this.<ListView>view("listview_data").getCount());
        assertEquals("李晓梅 1 199.00", row("listview_achie", 1, "tv_name", "tv_count", "tv_jine"));

        app.click("tv_user_one");
        assertEquals(View.GONE, app.view("ll_yj").getVisibility());
        assertEquals("299.00", text("tv_jine_zong"));
    }

    @Test
    public void ydlCumulativeRunsUpToTodayAndTheChartShowsATappedDay() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_leiji");
        // 张建国's 7 paid orders since 30 days ago.
        assertEquals(TODAY.minusDays(30).toString(), text("tv_start_time"));
        assertEquals(TODAY + " 7 1382.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        assertEquals(5, this.<ListView>view("listview_data").getCount());

        // A tap at x 0 selects the oldest day, 30 days back, with one order of 199.00. A second
        // tap on the same spot clears the selection and restores the period totals.
        tapChart(0);
        assertEquals(TODAY.minusDays(30) + " 1 199.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        tapChart(0);
        assertEquals(TODAY + " 7 1382.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
    }

    @Test
    public void ydlCustomRangeSumsTheRangeAndItsChart() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        pickRange(TODAY.minusDays(6), TODAY.minusDays(1));
        // The custom range appears in tv_time as start~end and totals 4 orders for 725.00 in four
        // data rows.
        String range = TODAY.minusDays(6) + "~" + TODAY.minusDays(1);
        assertEquals(range, text("tv_time"));
        // 马超 99, 黄磊 128, 何军 299 and 吴敏 199 in those days.
        assertEquals(range + " 4 725.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        assertEquals(4, this.<ListView>view("listview_data").getCount());

        // Float.MAX_VALUE is clamped to the chart width, so this taps the last day; that point
        // shows the range total of 4 orders and 725.00.
        tapChart(Float.MAX_VALUE);
        assertEquals(TODAY.minusDays(1) + " 4 725.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        // Tapping x 0 picks the first day, with one order of 99.00. Tapping again deselects it,
        // and the date label returns to the range, now joined by a full-width ～ unlike tv_time's
        // ~.
        tapChart(0);
        assertEquals(TODAY.minusDays(6) + " 1 99.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        tapChart(0);
        assertEquals(TODAY.minusDays(6) + "～" + TODAY.minusDays(1) + " 4 725.00",
                text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefused() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        // An end date before the start is rejected with this toast.
        pickRange(TODAY.minusDays(1), TODAY.minusDays(6));
        assertEquals("开始日期不能晚于结束日期", app.toast());
    }

    @Test
    public void withoutSalesTheChartHasNoData() {
        // User 13800000004 has no sales. The chart's data is null rather than an empty set,
        // tv_start_time is hidden, and tv_none_sjmx shows.
        signIn("13800000004");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_leiji");
        assertNull(this.<LineChart>view("chart1").getData());
        assertEquals(View.GONE, app.view("tv_start_time").getVisibility());
        assertEquals(View.VISIBLE, app.view("tv_none_sjmx").getVisibility());
    }

    @Test
    public void ydlShopListsOpenTheirDetails() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_user_two");
        // From the shop view, tv_data_title opens the full product list (ClerkDataActivity), and
        // row 1 opens its detail with name, type, price, count and a buyer list showing payment
        // state.
        app.click("tv_data_title");
        assertEquals("ClerkDataActivity", app.current().getClass().getSimpleName());
        assertEquals("保险销售实务课程 课程 1 199.00", row("listview", 1, "tv_type", "tv_name", "tv_num", "tv_jine"));
        app.item("listview", 1);
        assertEquals("保险销售实务课程 课程 199.00 1", text("tv_name") + " " + text("tv_type") + " " + text("tv_price") + " " + text("tv_count"));
        assertEquals("罗斌 已支付 ¥199.00", row("listview", 0, "tv_name", "tv_state", "tv_price"));
        // Two backs leave the detail and then the list, so the staff title on the dashboard can be
        // clicked next.
        app.back();
        app.back();

        // tv_achie_title opens the full staff list; row 2 opens a staff member with 1 order of
        // 99.00 and that order's product row.
        app.click("tv_achie_title");
        assertEquals("AchieDataActivity", app.current().getClass().getSimpleName());
        app.item("listview", 2);
        assertEquals("王强 1 99.00", text("tv_name") + " " + text("tv_count") + " " + text("tv_jine"));
        assertEquals("VIP季度权益 VIP权益 1 99.00", row("listview", 0, "tv_type", "tv_name", "tv_num", "tv_jine"));
    }

    @Test
    public void ownOrderOpensItsDetail() {
        signIn("13800000002");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_leiji");
        // 李晓梅's 资格考试: 罗斌 paid 5 days ago, 谢婷's order of today unpaid.
        app.item("listview_data", 4);
        assertEquals("保险代理人资格考试 1", text("tv_name") + " " + text("tv_count"));
        app.item("listview", 0);
        assertEquals("ClerkOrderDeatilActivity", app.current().getClass().getSimpleName());
        assertEquals("YD20240003 职业考试 谢婷 -- 待支付 ¥128.00", text("tv_dingdanbianhao") + " " + text("tv_dingdanleix") + " "
                + text("tv_shuoshu") + " " + text("tv_zhifushijian") + " " + text("tv_dingdanzhuangtai") + " " + text("tv_jine"));
    }

    @Test
    public void theShopDashboardKeepsSixRowsAndTheFullListHasAll() {
        // Adds four clerks to shop WLS001. The dashboard's staff list still shows 6 rows, while
        // the full list's count equals every user stored with that prefix.
        for (int i = 0; i < 4; i++) {
            server.store().insert("users", Map.of("realName", "店员" + i, "clerkNo", "WLS0011" + i, "clerkNoPrefix", "WLS001", "isClerk", 1));
        }
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_user_two");
        assertEquals(6, this.<ListView>view("listview_achie").getCount());
        app.click("tv_achie_title");
        assertEquals(server.store().list("users", "clerkNoPrefix", "WLS001").size(), this.<ListView>view("listview").getCount());
    }

    @Test
    public void smlDashboardShowsOwnPoliciesAndTheAgentsCustomers() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        // tv_sml switches to the policy view. Its personal tab totals 4 customers, 1 policy and
        // 5200.00, and today's summary shows the same single policy.
        app.click("tv_sml");
        assertEquals("个人", text("tv_user_one"));
        assertEquals("4 1 5200.00", text("tv_zongrenshu") + " " + text("tv_chengjiaorenshu") + " " + text("tv_jine_zong"));
        assertEquals(TODAY + " 1 5200.00", text("tv_riqi") + " " + text("tv_shuliang") + " " + text("tv_jine"));
        // Data row 0 opens the policy product's detail, whose first customer row has 1 policy of
        // 5200.00.
        app.item("listview_data", 0);
        assertEquals(TODAY + " 安心终身寿险 终身 1 5200.00", text("tv_data") + " " + text("tv_name") + " " + text("tv_year") + " "
                + text("tv_num") + " " + text("tv_price"));
        assertEquals("韩雪 1 5200.00", row("listview", 0, "tv_type", "tv_num", "tv_price"));
        app.back();

        // The shop tab totals 3 policies for 12400.00. Its first staff row (2 for 7200.00) matches
        // the first product detail, where the second customer row holds 1 for 3600.00.
        app.click("tv_user_two");
        assertEquals("经纪人", text("tv_user_two"));
        assertEquals("3 12400.00", text("tv_chengjiaorenshu") + " " + text("tv_jine_zong"));
        assertEquals("李晓梅 2 7200.00", row("listview_achie", 0, "tv_name", "tv_count", "tv_jine"));
        app.item("listview_data", 0);
        assertEquals("康宁重大疾病保险 30年 2 7200.00", text("tv_name") + " " + text("tv_year") + " " + text("tv_num") + " " + text("tv_price"));
        assertEquals("谢婷 1 3600.00", row("listview", 1, "tv_type", "tv_num", "tv_price"));
        app.back();

        // A custom range from today-12 to today-1 in the shop view counts 6 policies for 34800.00.
        pickRange(TODAY.minusDays(12), TODAY.minusDays(1));
        // The shop's policies of 周杰, 吴敏, 郑浩, 王芳, 黄磊 and 林娜.
        assertEquals("6 34800.00", text("tv_shuliang") + " " + text("tv_jine"));
    }

    @Test
    public void smlAgentListsOpenTheirDetails() {
        signIn("13800000001");
        app.start("page.newmian.performance.PerformanceActivity");
        app.click("tv_sml");
        app.click("tv_user_two");
        // In the cumulative shop view, the staff list shows three members in a fixed order. Row 1
        // opens a detail with 4 policies for 16400.00, whose first product row has 2 for 10400.00.
        app.click("tv_leiji");
        app.click("tv_achie_title");
        assertEquals("AchieDataActivity_sml", app.current().getClass().getSimpleName());
        assertEquals("李晓梅 张建国 王强", row("listview", 0, "tv_name") + " " + row("listview", 1, "tv_name") + " " + row("listview", 2, "tv_name"));
        app.item("listview", 1);
        assertEquals("张建国 4 16400.00", text("tv_name") + " " + text("tv_count") + " " + text("tv_jine"));
        assertEquals("安心终身寿险 终身 2 10400.00", row("listview", 0, "tv_name", "tv_type", "tv_num", "tv_jine"));
        app.back();
        app.back();

        // The product list's first row opens a product with 2 policies for 20000.00 and two
        // customer rows.
        app.click("tv_data_title");
        assertEquals("ClerkDataActivity_sml", app.current().getClass().getSimpleName());
        app.item("listview", 0);
        assertEquals("福寿年金保险 2 20000.00", text("tv_name") + " " + text("tv_num") + " " + text("tv_price"));
        assertEquals("周杰 黄磊", row("listview", 0, "tv_type") + " " + row("listview", 1, "tv_type"));
    }

    @Test
    public void ydlOneselfStarts() {
        // Starts the screen without signing in and checks only that it opens.
        app.start("page.newmian.performance.oneself.YdlOneselfActivity");
        assertEquals("YdlOneselfActivity", app.current().getClass().getSimpleName());
    }

    /**
     * Passes the driver's generic lookup through, so a caller gets a typed view without a cast. A
     * wrong type fails with ClassCastException where the result is assigned.
     */
    private <T extends View> T view(String id) {
        return app.view(id);
    }

    private String text(String id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** The texts of row n of a list, space-separated. */
    private String row(String list, int n, String... ids) {
        // getChildAt indexes the rows currently laid out, so n must be a row on screen; otherwise
        // the result is null and the lookup fails.
        View row = this.<ListView>view(list).getChildAt(n);
        StringBuilder out = new StringBuilder();
        for (String id : ids) {
            // Resolves each id name at run time against the app package, so callers can pass ids
            // as strings, as they do with the driver.
            int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
            // The separator goes before every text except the first, so three ids give "a b c".
            out.append(out.length() == 0 ? "" : " ").append(((TextView) row.findViewById(res)).getText());
        }
        return out.toString();
    }

    /** Taps the chart at x (clamped to its width). */
    private void tapChart(float x) {
        LineChart chart = view("chart1");
        // Clamping lets Float.MAX_VALUE mean the right edge; y is the chart's vertical middle.
        float at = Math.min(x, chart.getWidth());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap. settle then runs the pending
        // work before the texts are read.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at, chart.getHeight() / 2f, 0));
        app.settle();
    }

    /** 自定义: picks the range in the StartEndPicker and confirms it. */
    private void pickRange(LocalDate start, LocalDate end) {
        app.click("tv_zidingyi");
        // DatePicker months are zero-based, hence getMonthValue() - 1 (March, month 3, becomes 2).
        this.<DatePicker>view("dp_start").updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        this.<DatePicker>view("dp_end").updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        // The start-after-end check fires on this confirm, as the refused-range test shows.
        app.click("tv_ok");
    }
}
