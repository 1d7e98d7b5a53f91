/*
 * Checks the product web host started as open() does, with url, title, caseCode and productId
 * extras. The title bar shows the title, the page loads the url, and the title bar's right button
 * opens the share sheet. A payment-scheme link leaves the web view for the app that handles it.
 */
package com.welvalia.android.page.newmian.custom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An insurer's product page: its title, its share menu as a link or posters, payment links left to their apps. */
public class NBWebTest extends AppTest {

    private Activity open() {
        signIn("13800000001");
        // These extras feed the title bar and also the share link that the first test copies.
        return app.start("page.newmian.custom.webview.NBWebActivity", "url", "https://insurer.example/product/1", "title", "众安尊享e生2023版",
                "caseCode", "180045", "productId", "2308010000000004");
    }

    @Test
    public void theProductIsSharedAsALinkOrAsPosters() {
        open();
        assertEquals("众安尊享e生2023版", app.<TextView>view("titlebar_title").getText().toString());
        assertEquals("https://insurer.example/product/1", shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
        app.click("titlebar_right");
        app.click("tv_weblink");
        app.click("tv_save");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared link is built from the extras, not the loaded URL: caseCode forms the path,
        // the title is URL-encoded as UTF-8, and the signed-in user's id 1001 and code WLS00101
        // are added.
        assertEquals(Constants.BASE_URL_SERVER_H5 + "product/180045?userId=1001&title=%E4%BC%97%E5%AE%89%E5%B0%8A%E4%BA%ABe%E7%94%9F2023%E7%89%88"
                + "&code=WLS00101&productId=2308010000000004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.click("titlebar_right");
        app.click("tv_poster");
        // The poster choice offers two posters for the product.
        assertEquals(2, app.<RecyclerView>view("postor_list").getAdapter().getItemCount());
    }

    @Test
    public void aPaymentLinkOpensItsApp() {
        Activity page = open();
        WebView web = app.view("web_banner_detial");
        // A non-http scheme is overridden and sent out as an ACTION_VIEW intent carrying the same
        // URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", started.getDataString());
    }
}
