/*
 * Checks the achievement statistics list as a signed-in user, starting with its four rows. It
 * covers the date filter, which needs both a begin and an end date, resetting the picked dates,
 * and a refresh that drops the filter. It also checks the search screen that finds campaigns by
 * name and the empty view for a user without campaigns. Dates are set through the pick helper's
 * wheels.
 */
package com.welvalia.android.page.statistics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;

import org.junit.Test;

/** Achievement statistics: the list, its date filter and the search. */
public class StatisticsTest extends AppTest {

    @Test
    public void theDateFilterNeedsBothDatesAndRefreshDropsIt() {
        signIn("13800000001");
        app.start("page.statistics.StatisticsActivity");
        assertEquals(4, app.<ListView>view("lv_statistics").getCount());
        assertEquals("养老规划咨询日", row(0, R.id.tv_name));

        app.click("tv_shaixuan");
        pick("tv_begin_time", 2024, 3, 1);
        assertEquals("2024-03-01", text("tv_begin_time"));
        app.click("tv_reset");
        assertEquals("开始时间", text("tv_begin_time"));
        app.click("tv_sure");
        // With neither date set after the reset, confirming is refused with a toast.
        assertEquals("请选择活动日期范围", app.toast());

        pick("tv_begin_time", 2024, 3, 1);
        pick("tv_end_time", 2024, 5, 28);
        app.click("tv_sure");
        // From 2024-03-01 to 2024-05-28, three of the four campaigns are expected to remain.
        assertEquals(3, app.<ListView>view("lv_statistics").getCount());
        assertEquals("少儿教育金规划沙龙", row(0, R.id.tv_name));

        app.refresh("ll_smart");
        assertEquals(4, app.<ListView>view("lv_statistics").getCount());
    }

    @Test
    public void searchFindsCampaignsByName() {
        signIn("13800000001");
        app.start("page.statistics.StatisticsActivity");
        app.click("tvsousuo");
        assertEquals(SearchActActivity.class, app.current().getClass());
        app.type("et_search", "讲座");
        app.click("tv_search");
        assertEquals(2, app.<ListView>view("lv_statistics").getCount());
        assertEquals("2024-03-16  李晓梅", row(0, R.id.tv_date));
    }

    @Test
    public void noCampaignsShowTheEmptyView() {
        signIn("13800000004");
        app.start("page.statistics.StatisticsActivity");
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        assertEquals(View.GONE, app.view("lv_statistics").getVisibility());
    }

    /** Opens the date picker of the field, turns its wheels to the date and confirms. */
    private void pick(String field, int year, int month, int day) {
        app.click(field);
        // The month wheel takes the calendar month as shown, 3 for March, with no zero-based
        // shift, matching "2024-03-01" above.
        app.<NumberPicker>view("wheel_year").setValue(year);
        app.<NumberPicker>view("wheel_month").setValue(month);
        app.<NumberPicker>view("wheel_day").setValue(day);
        app.click("tv_ok");
    }

    /**
     * Row views come from the adapter, so any row can be read whether or not the list has laid it
     * out.
     */
    private String row(int n, int id) {
        ListView list = app.view("lv_statistics");
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
