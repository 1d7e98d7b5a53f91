/*
 * Checks the statistics host started with a url extra. The page loads that url, and its bridge
 * hands the token to the page only while it is on the H5 server. After the view navigates to
 * another site, the same call gives null. The page can also open a staff member's detail or close
 * the host.
 */
package com.welvalia.android.page.newmian.custom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.page.staff.StaffMessageDetailActivity;

import org.junit.Test;

/** Statistics, agreement and QR-upload pages: the page from "url" and what it may ask of the app. */
public class StatisticsWebTest extends AppTest {

    @Test
    public void thePageGetsTheTokenOnlyFromItsOwnServer() throws Exception {
        signIn("13800000001");
        app.start("page.newmian.custom.webview.StatisticsWebActivity", "url", Constants.BASE_URL_SERVER_H5 + "my/statistics/list?state=0");
        WebView web = app.view("web_banner_detial");
        assertEquals(Constants.BASE_URL_SERVER_H5 + "my/statistics/list?state=0", shadowOf(web).getLastLoadedUrl());
        assertEquals(UserManager.getInstance().getUserInfo().getToken(), app.js("getUserTokenFromAndroid", null));

        // After navigating to another site and settling, the token call returns null.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        app.settle();
        assertNull(app.js("getUserTokenFromAndroid", "{}"));
    }

    @Test
    public void thePageOpensAStaffMembersDetail() throws Exception {
        signIn("13800000001");
        app.start("page.newmian.custom.webview.StatisticsWebActivity", "url", Constants.BASE_URL_SERVER_H5 + "my/userInfo");
        // An empty id stops at the "user ID empty" toast before any screen opens.
        app.js("openUserDeatil", "{\"id\":\"\"}");
        assertEquals("用户ID为空", app.toast());
        app.js("openUserDeatil", "{\"id\":\"1002\"}");
        assertEquals(StaffMessageDetailActivity.class, app.current().getClass());
        app.back();
        // A back call from the page closes the host, leaving no current screen.
        app.js("onBackClicked", null);
        assertNull(app.current());
    }
}
