/*
 * Tests the insurer picker screen: the grid of companies, the typed search with its result list,
 * and the history tags kept in the SearchHistoryDataCache singleton. A pick ends the screen with
 * result code 1000, puts the chosen name in the company extra, and adds it to the cached history.
 * History is seeded through the cache before the screen starts, so the tags are built from it, and
 * it is read back from the cache after a pick or a delete.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.flowlablesearchhistory.cache.SearchHistoryDataCache;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;

import org.junit.Test;

import java.util.List;

/** The insurer picker: the full grid, the search, the history tags; the pick goes back as result 1000. */
public class CompanyNameActivityTest extends AppTest {
    @Test
    public void searchPicksACompanyAndRemembersIt() {
        signIn("13800000001");
        // The company extra carries the current pick. The grid holds six cells, with the
        // all-companies cell first.
        Activity picker = app.start(CompanyNameActivity.class, "company", "中国平安");
        GridView grid = app.view("listview");
        assertEquals(6, grid.getCount());
        assertEquals("全部公司", ((TextView) grid.getChildAt(0)).getText().toString());
        // Typing filters into lv_opt. Choosing its single match sets result 1000 and records the
        // name as the only history entry.
        app.type("et_search", "平安");
        ListView found = app.view("lv_opt");
        assertEquals(1, found.getCount());
        app.item("lv_opt", 0);
        assertEquals(1000, shadowOf(picker).getResultCode());
        assertEquals("中国平安", shadowOf(picker).getResultIntent().getStringExtra("company"));
        assertEquals(List.of("中国平安"), SearchHistoryDataCache.getInstance().getHistoryCacheData_Company());
    }

    @Test
    public void historyTagPicksAndDeleteClearsHistory() {
        signIn("13800000001");
        // Two names are added in order. The tag at index 1 is the first one added, so the tags
        // list the newest first.
        SearchHistoryDataCache.getInstance().addSearchHistoryContent_Company("泰康人寿");
        SearchHistoryDataCache.getInstance().addSearchHistoryContent_Company("众安保险");
        Activity picker = app.start(CompanyNameActivity.class, "company", "全部公司");
        FlowLayout tags = app.view("flowlayout_history_search_2");
        assertEquals(2, tags.getChildCount());
        // The click target is the tag's tv_content child, not the tag itself; settle lets the pick
        // finish the screen.
        tags.getChildAt(1).findViewById(com.welvalia.android.R.id.tv_content).performClick();
        app.settle();
        assertEquals("泰康人寿", shadowOf(picker).getResultIntent().getStringExtra("company"));
        // Picking a name already in history leaves the cached list unchanged, with no duplicate
        // and no reordering.
        assertEquals(List.of("泰康人寿", "众安保险"), SearchHistoryDataCache.getInstance().getHistoryCacheData_Company());

        app.start(CompanyNameActivity.class, "company", "全部公司");
        // On a fresh picker, iv_delete empties the cache and hides the whole history block.
        app.click("iv_delete");
        assertEquals(View.GONE, app.view("ll_history_search_layout").getVisibility());
        assertTrue(SearchHistoryDataCache.getInstance().getHistoryCacheData_Company().isEmpty());
    }

    @Test
    public void searchWithoutMatchShowsNone() {
        signIn("13800000001");
        app.start(CompanyNameActivity.class, "company", "全部公司");
        // A term with no match leaves lv_opt empty and shows tv_none.
        app.type("et_search", "友邦");
        assertEquals(0, ((ListView) app.view("lv_opt")).getCount());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }

    @Test
    public void searchWithoutMatchDropsTheEarlierResults() {
        signIn("13800000001");
        app.start(CompanyNameActivity.class, "company", "全部公司");
        app.type("et_search", "平安");
        assertEquals(1, ((ListView) app.view("lv_opt")).getCount());
        // A failed search after a successful one empties the list instead of keeping the earlier
        // match.
        app.type("et_search", "友邦");
        assertEquals(0, ((ListView) app.view("lv_opt")).getCount());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }
}
