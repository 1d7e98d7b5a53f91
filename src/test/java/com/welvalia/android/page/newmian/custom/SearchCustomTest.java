/*
 * Checks SearchCustomActivity for clerk 13800000002: typing into et_search runs the search with no
 * button, results fill lv_opt, and a row opens the customer's H5 page. Only the signed-in clerk's
 * customers are found, by name or phone, and an emptied box clears the list and shows tv_none.
 * Results come 20 a page, with load more on ll_smart.
 */
package com.welvalia.android.page.newmian.custom;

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

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Searching the customers by keyword and opening one's H5 page. */
public class SearchCustomTest extends AppTest {

    /**
     * Reads tv_name from each laid-out row, so only rows the list has drawn are returned.
     */
    private List<String> names() {
        ListView list = app.view("lv_opt");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aKeywordFindsTheClerksCustomersAndOpensOne() {
        signIn("13800000002");
        app.start("page.newmian.custom.SearchCustomActivity");
        app.type("et_search", "林");
        // The keyword matches one of the clerk's customers, whose row opens
        // customer/baseinfo/3002.
        assertEquals(List.of("林姐"), names());
        app.item("lv_opt", 0);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/3002", shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
    }

    @Test
    public void otherStaffsCustomersAreNotFoundAndAClearedBoxEmptiesTheList() {
        signIn("13800000002");
        app.start("page.newmian.custom.SearchCustomActivity");
        // This customer belongs to other staff, so nothing is found and the none view shows.
        app.type("et_search", "老赵");
        assertEquals(List.of(), names());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        // A phone number finds the matching customer and hides the none view.
        app.type("et_search", "13712345678");
        assertEquals(List.of("陈晨"), names());
        assertEquals(View.GONE, app.view("tv_none").getVisibility());
        app.type("et_search", "");
        assertEquals(List.of(), names());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }

    @Test
    public void resultsComeTwentyAPageUntilTheLastOne() {
        // Adds 25 customers for clerk WLS00102 bound on June 1 to 25; the first page holds 20, led
        // by the latest binding, number 25.
        for (int i = 1; i <= 25; i++) {
            server.store().insert("customUser", Map.of("clerkNo", "WLS00102", "realName", "测试客户" + i, "sex", "女",
                    "bindTime", String.format("2026-06-%02d 10:00:00", i)));
        }
        signIn("13800000002");
        app.start("page.newmian.custom.SearchCustomActivity");
        app.type("et_search", "测试客户");
        assertEquals(20, names().size());
        assertEquals("测试客户25", names().get(0));
        app.more("ll_smart");
        assertEquals(25, names().size());
        // A load more after the last page adds nothing and shows the no-more-data line.
        app.more("ll_smart");
        assertEquals(25, names().size());
        assertEquals(View.VISIBLE, app.view("tv_more_data").getVisibility());
    }
}
