/*
 * Drives the course search screen as a signed-in user. It types a query in three growing steps,
 * then checks the result list, the saved search history and the course page that a tapped row
 * opens.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.flowlablesearchhistory.cache.SearchHistoryDataCache;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;

import java.util.List;

/** Courses by name on the course server; a row opens the course page; the text goes to the history. */
public class SearchClassActivityTest extends AppTest {
    @Test
    public void searchByNameOpensTheCourse() {
        signIn("13800000003");
        app.start(SearchClassActivity.class);
        // The query is typed one stage at a time, like live input. The history check below expects
        // only the final text to be kept, not the shorter prefixes.
        app.type("et_search", "训");
        app.type("et_search", "训练");
        app.type("et_search", "训练营");
        ListView results = app.view("lv_opt");
        assertEquals(2, results.getCount());
        assertEquals("精英主管训练营", ((TextView) results.getChildAt(0)).getText().toString());
        assertEquals(List.of("训练营"), SearchHistoryDataCache.getInstance().getHistoryCacheData());
        app.item("lv_opt", 0);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/class/detail/2214010000000014"));
    }
}
