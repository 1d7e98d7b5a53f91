/*
 * Exercises the web host screen through its JavaScript "android" bridge. The open helper signs in
 * and loads an H5 path under the H5 base; app.js then calls a bridge method as page script would.
 * Each test checks toasts, the clipboard, started screens or saved files. Sharing takes two steps:
 * a shareWebLink call, then a tap in the share sheet that picks link, poster, copy or save.
 * Storage and camera permission requests use a separate code on each path (0 for the file chooser,
 * 1 for poster save, 2 for picture save), so a test answers with that code before checking the
 * result.
 */
package com.welvalia.android.page.newmian.custom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The H5 host's "android" bridge: sharing as a link or a poster, pictures, and the screens a page opens. */
public class CustomWebDetilTest extends AppTest {
    /**
     * The permissions granted and reported back in every permission answer; the all-zero result
     * arrays in the tests have one entry per permission, in this order.
     */
    private static final String[] PERMS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    /**
     * Signs in with the given phone and starts the host on the H5 base plus the given page,
     * returning the activity for shadow checks.
     */
    private Activity open(String phone, String page) {
        signIn(phone);
        return app.start("page.newmian.custom.webview.CustomWebDetilActivity", "url", Constants.BASE_URL_SERVER_H5 + page);
    }

    /**
     * Text of the first item in the primary clip; it throws if nothing was copied, so reaching a
     * value already shows a copy happened.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void anOfflineActivityIsSharedAsALink() throws Exception {
        open("13800000001", "activity?id=501&code=WLS00101");
        // An empty id stops at the "activity id must not be empty" toast.
        app.js("shareWebLink", "{\"type\":\"1\",\"id\":\"\"}");
        assertEquals("活动id不能为空", app.toast());
        app.js("shareWebLink", "{\"type\":\"1\",\"id\":\"501\"}");
        // No sharing app is installed under Robolectric, so the share-to-app button only shows the
        // not-installed toast.
        app.click("tv_wechat");
        assertEquals("未安装此应用或版本过低", app.toast());
        app.click("tv_save");
        // The copied link is the URL the host was opened on, unchanged, including its code
        // parameter.
        assertEquals(Constants.BASE_URL_SERVER_H5 + "activity?id=501&code=WLS00101", clipboard());
        assertEquals("复制成功", app.toast());
    }

    @Test
    public void theVipPageIsSharedAsALink() throws Exception {
        open("13800000001", "vip");
        // Type 4 takes no id, and the copied link is the vip page with the signed-in user's code
        // WLS00101 appended.
        app.js("shareWebLink", "{\"type\":\"4\"}");
        app.click("tv_weblink");
        app.click("tv_save");
        assertEquals(Constants.BASE_URL_SERVER_H5 + "vip?code=WLS00101", clipboard());
    }

    @Test
    public void aCourseIsSharedAsAPosterAndSaved() throws Exception {
        // Inserts a course whose head image is served by the test server so a poster can be drawn;
        // the generated id then goes into the page path and the bridge call.
        Object id = server.store().insert("courses", Map.of("name", "保险入门十讲", "summary", "从原理到实战",
                "appHeadImg", "api/shop/card?chargeClerkNo=WLS00101&type=2")).get("id");
        Activity web = open("13800000001", "class/detail/" + id);
        app.js("shareWebLink", "{\"type\":\"2\",\"id\":\"" + id + "\"}");
        app.click("tv_poster");
        RecyclerView posters = app.view("postor_list");
        assertEquals(1, posters.getAdapter().getItemCount());
        // The upload button stays hidden for this user, unlike the allPeopleInsure poster for
        // 13800000002, where it leads to the QR upload page.
        assertEquals(View.GONE, app.view("tv_goto").getVisibility());
        app.click("tv_wechat0");
        assertEquals("未安装此应用或版本过低", app.toast());
        app.click("tv_save");
        // Saving first requests permission with code 1; the test grants all three and feeds the
        // result back as the system would.
        assertEquals(1, shadowOf(web).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        web.onRequestPermissionsResult(1, PERMS, new int[] {0, 0, 0});
        // Lets the queued save work run before the cache folder is listed.
        app.settle();
        String[] saved = new File(web.getExternalCacheDir(), "image").list();
        // Exactly one .jpg under the external cache's image folder shows the poster was written
        // once.
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
    }

    @Test
    public void withoutAnIssuingQrCodeThePosterOffersTheUpload() throws Exception {
        open("13800000002", "allPeopleInsure");
        app.js("shareWebLink", "{\"type\":\"12\"}");
        app.click("tv_poster");
        // The upload button opens the statistics host on the sml/qrCode page.
        app.click("tv_goto");
        assertEquals(StatisticsWebActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "sml/qrCode",
                shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
    }

    @Test
    public void anExamTheServerDoesNotKnowGivesItsMessage() throws Exception {
        open("13800000001", "exam/detail/9");
        // Exam 9 is unknown to the server, so the server's message is shown as a toast.
        app.js("shareWebLink", "{\"type\":\"3\",\"id\":\"9\"}");
        assertEquals("考试不存在", app.toast());
    }

    @Test
    public void aPictureIsSavedAfterThePermissionNotice() throws Exception {
        Activity web = open("13800000001", "sml/poster/list");
        app.js("sharePicture", "{\"url\":\"" + Constants.BASE_URL_SERVER + "shop/card?chargeClerkNo=WLS00101&type=1\"}");
        // Save first shows a notice about the permission; only its confirm button starts the
        // request with code 2.
        app.click("tv_save");
        app.click("tv_ok");
        assertEquals(2, shadowOf(web).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        web.onRequestPermissionsResult(2, PERMS, new int[] {0, 0, 0});
        // The picture is fetched from the test server before it is stored, so the test waits
        // briefly and settles before the "saved" toast can appear.
        Thread.sleep(500);
        app.settle();
        assertEquals("保存成功！", app.toast());
    }

    @Test
    public void thePageOpensTheAppsScreens() throws Exception {
        Activity web = open("13800000002", "customer/baseinfo/3001");
        // The token bridge call returns the signed-in user's token to the page as its result.
        assertEquals(UserManager.getInstance().getUserInfo().getToken(), app.js("getUserTokenFromAndroid", null));
        app.js("copyContent", "{\"content\":\"13712345678\"}");
        assertEquals("13712345678", clipboard());
        app.js("openOfflinEntryListActivity", "{\"id\":\"501\"}");
        assertEquals("page.newmian.mine.offline.entry.OfflineEntryActivity", name());
        app.back();
        // An empty linkUrl stops at a toast; a full one opens the product host.
        app.js("openInstureDeatil", "{\"linkUrl\":\"\"}");
        assertEquals("linkUrl为空", app.toast());
        app.js("openInstureDeatil", "{\"linkUrl\":\"https://insurer.example/p\",\"title\":\"众安尊享e生2023版\",\"caseCode\":\"180045\",\"productId\":\"2308010000000004\"}");
        assertEquals("page.newmian.custom.webview.NBWebActivity", name());
        app.back();
        app.js("openOnLineAct", "{}");
        assertEquals("page.newmian.mine.online.OnLineActClerkActivity", name());
        app.back();
        // Zeroes the double-click guard's static last time so this bridge call is not dropped as a
        // repeat of the one just before.
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        app.js("openOffLineAct", "{}");
        assertEquals("page.newmian.mine.offline.OffLineActivity", name());
        app.back();
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        app.js("openActivityList", "{}");
        assertEquals("page.activity.ActivityListActivity", name());
        app.back();
        app.js("openUserDeatil", "{\"id\":\"1003\"}");
        assertEquals("page.staff.StaffMessageDetailActivity", name());
        app.back();
        app.js("openEditCustomMessageActivity", "{\"id\":\"3001\"}");
        assertEquals("page.newmian.custom.detail.EditCustomMessageActivity", name());
        // Opening the edit screen also finishes the web host, while the screens opened above are
        // left under their own screen for back.
        assertTrue(web.isFinishing() || web.isDestroyed());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        Activity web = open("13800000001", "activity?id=501&code=WLS00101");
        WebView view = app.view("web_banner_detial");
        // A link on the H5 server is loaded in the same view and the override still returns true;
        // a link to another site goes to the browser as an ACTION_VIEW intent with the same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, Constants.BASE_URL_SERVER_H5 + "activity?id=502"));
        assertEquals(Constants.BASE_URL_SERVER_H5 + "activity?id=502", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://insurer.example/p"));
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://insurer.example/p", started.getDataString());
    }

    @Test
    public void aPagePicksAFileFromTheGallery() throws Exception {
        Activity web = open("13800000001", "customer/upload");
        WebView view = app.view("web_banner_detial");
        Uri[][] picked = new Uri[1][];
        // Calls the chrome client's chooser as a page's file input would and captures the chosen
        // URIs through the callback.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, null);
        assertEquals(0, shadowOf(web).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        web.onRequestPermissionsResult(0, PERMS, new int[] {0, 0, 0});
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // After item 1 of the source dialog, the result is delivered with request code 2, and its
        // data URI reaches the page's callback unchanged.
        shadowOf(choice).clickOnItem(1);
        app.settle();
        Intent photo = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // onActivityResult is protected on Activity, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(web, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 2),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK), ReflectionHelpers.ClassParameter.from(Intent.class, photo));
        assertEquals("content://media/external/images/media/7", picked[0][0].toString());
    }

    /**
     * Current screen's class name without the app package prefix, so assertions can name screens
     * without importing them.
     */
    private String name() {
        return app.current().getClass().getName().replace("com.welvalia.android.", "");
    }
}
