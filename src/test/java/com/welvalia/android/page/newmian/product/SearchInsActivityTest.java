/*
 * Exercises the product search screen. A name query lists products and opens the tapped one,
 * passing its identifiers as intent extras. The history tags fold and unfold, a tag runs its
 * search again, and the delete control clears the history. A signed-out search shows the server's
 * error message and the empty view. Each test starts the activity fresh.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.flowlablesearchhistory.cache.SearchHistoryDataCache;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;

import org.junit.Test;

import java.util.List;

/** From the search: products by name, newest first, a row opens the product; the history. */
public class SearchInsActivityTest extends AppTest {
    @Test
    public void searchByNameOpensTheProduct() {
        signIn("13800000002");
        app.start(SearchInsActivity.class);
        app.type("et_search", "意外");
        ListView results = app.view("lv_opt");
        assertEquals(3, results.getCount());
        assertEquals("小蜜蜂3号综合意外险", ((TextView) results.getChildAt(0)).getText().toString());
        app.item("lv_opt", 0);
        assertEquals(NBWebActivity.class, app.current().getClass());
        Intent intent = app.current().getIntent();
        // The product id at the end of the URL and the productId extra are expected to match, and
        // title and caseCode belong to the same first-row product.
        assertTrue(intent.getStringExtra("url").endsWith("/h5/sml/product/2307151751749903"));
        assertEquals("小蜜蜂3号综合意外险", intent.getStringExtra("title"));
        assertEquals("104523", intent.getStringExtra("caseCode"));
        assertEquals("2307151751749903", intent.getStringExtra("productId"));
    }

    @Test
    public void historyTagSearchesAgainFoldsAndDeleteClearsIt() {
        signIn("13800000002");
        app.start(SearchInsActivity.class);
        app.type("et_search", "重疾");
        // An empty query follows the real one, so the history tags are on screen for the clicks
        // below. The cache is expected to hold the first query once.
        app.type("et_search", "");
        assertEquals(List.of("重疾"), SearchHistoryDataCache.getInstance().getHistoryCacheData_INS());
        FlowLayout tags = app.view("flowlayout_history_search_2");
        // The same btn_V toggles between the two flow layouts. The first click is expected to hide
        // layout _2 and show layout _5, and the second brings _2 back.
        app.click("btn_V");
        assertEquals(View.GONE, tags.getVisibility());
        assertEquals(View.VISIBLE, app.view("flowlayout_history_search_5").getVisibility());
        app.click("btn_V");
        assertEquals(View.VISIBLE, tags.getVisibility());
        tags.getChildAt(0).findViewById(R.id.tv_content).performClick();
        // The tag is clicked directly on its view rather than through app.click, so settle lets
        // the queued search finish before the list count is read.
        app.settle();
        assertEquals(3, ((ListView) app.view("lv_opt")).getCount());
        app.type("et_search", "");
        app.click("iv_delete");
        assertEquals(View.GONE, app.view("ll_history_search_layout").getVisibility());
        assertTrue(SearchHistoryDataCache.getInstance().getHistoryCacheData_INS().isEmpty());
    }

    @Test
    public void signedOutSearchShowsTheServersMessage() {
        app.start(SearchInsActivity.class);
        app.type("et_search", "医疗");
        assertEquals("登录已失效", app.toast());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }
}
