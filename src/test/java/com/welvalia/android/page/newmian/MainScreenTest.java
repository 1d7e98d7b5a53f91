/*
 * Exercises NewMainActivity: its four bottom tabs and what it does at start, showing an update
 * popup when the server has a newer version and opening the notice list when launched with the
 * message extra. Tab fragments are found in the activity's FragmentManager by tag, and a tab
 * switch hides one fragment and shows another. The home tab picks HomeFragment or
 * HomeStudyFragment by the SHOWINS flag, which follows the sys.app.up.tencent config read from the
 * server. The last test recreates the activity to check that its restored fragments are reused.
 */
package com.welvalia.android.page.newmian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

/** The main screen: four tabs, the home tab by the app configuration, the update check and download, the notice list. */
public class MainScreenTest extends AppTest {

    @Test
    public void theTabsShowTheirFragmentsAndTheHomeTabFollowsTheConfiguration() {
        signIn("13800000001");
        NewMainActivity main = (NewMainActivity) app.start("page.newmian.NewMainActivity");
        FragmentManager fragments = main.getSupportFragmentManager();
        // Mine is the tab shown first.
        assertTrue(fragments.findFragmentByTag("MineFragment").isVisible());
        app.click("ll_custom_page");
        assertTrue(fragments.findFragmentByTag("CustomFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("MineFragment").isHidden());
        app.click("ll_cp_page");
        assertTrue(fragments.findFragmentByTag("ProductFragment").isVisible());
        // sys.app.up.tencent "false": the insurance home
        assertTrue(SPUtils.getInstance().getBoolean("SHOWINS", false));
        app.click("ll_home_page");
        assertTrue(fragments.findFragmentByTag("HomeFragment").isVisible());

        // The changed config only counts once the screen reads it again; after the trip to the
        // message screen and back, SHOWINS has become false.
        server.store().find("sysConfigs", "configKey", "sys.app.up.tencent").put("configValue", "true");
        app.click("ll_mine_page");
        app.click("iv_message");
        app.back();
        assertFalse(SPUtils.getInstance().getBoolean("SHOWINS", true));
        app.click("ll_home_page");
        // With SHOWINS false the home tab shows HomeStudyFragment and keeps HomeFragment hidden.
        assertTrue(fragments.findFragmentByTag("HomeStudyFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("HomeFragment").isHidden());
    }

    @Test
    public void anOptionalUpdateDownloadsTheNewVersion() {
        signIn("13800000002");
        // updateType 2 is an optional update: the popup names the version and shows the later
        // button.
        server.store().insert("appVersions", Map.of("version", "1.1.0", "updateType", "2", "file", "welvalia-1.1.0.apk"));
        NewMainActivity main = (NewMainActivity) app.start("page.newmian.NewMainActivity");
        assertEquals("发现新版本 v1.1.0", app.<TextView>view("tv_code").getText().toString());
        assertEquals(View.VISIBLE, app.view("tv_next").getVisibility());
        // The same PopupWindow must still be there after a trip to another screen, so coming back
        // does not stack a second update popup.
        PopupWindow popup = main.updatePop.getPopupWindow();
        app.click("iv_message");
        app.back();
        assertSame(popup, main.updatePop.getPopupWindow());
        // Update downloads the file; the progress reads 100% and the popup closes.
        app.click("tv_update");
        assertEquals("100%", main.tv_jindu.getText().toString());
        assertFalse(main.updatePop.getPopupWindow().isShowing());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "示例助手.apk");
        // The expected size is the 15 characters of that line times 4096, 15 × 4096 = 61440 bytes.
        assertEquals("welvalia 1.1.0\n".length() * 4096, apk.length());
    }

    @Test
    public void aForcedUpdateOffersNoLaterAndHoldsBack() {
        signIn("13800000002");
        server.store().insert("appVersions", Map.of("version", "1.0.1", "updateType", "3", "file", "welvalia-1.0.1.apk"));
        NewMainActivity main = (NewMainActivity) app.start("page.newmian.NewMainActivity");
        // updateType 3 hides the later button, and Back is held: onKeyDown returns false, no exit
        // toast appears and the screen does not finish.
        assertEquals(View.GONE, main.updatePop.getPopupWindow().getContentView().findViewById(com.welvalia.android.R.id.tv_next).getVisibility());
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(null, app.toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMessageExtraOpensTheNoticeList() {
        signIn("13800000002");
        // Launched with message=1, the main screen goes straight on to the notice list web page.
        app.start("page.newmian.NewMainActivity", "message", "1");
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "my/noticelist", app.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void aRecreatedScreenReusesItsTabsInsteadOfLayingNewOnesOverThem() {
        signIn("13800000001");
        // Built with Robolectric directly instead of through app, so that the controller can
        // recreate the activity.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().findViewById(R.id.ll_custom_page).performClick();
        app.settle();
        // After recreation Mine is shown and Customer hidden under the same tags, so the restored
        // fragments are reused rather than new ones laid on top.
        main.recreate();
        app.settle();
        FragmentManager fragments = main.get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("MineFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("CustomFragment").isHidden());
        // Takes the activity through its last lifecycle steps so it ends destroyed.
        main.pause().stop().destroy();
    }
}
