/*
 * Covers NormalActivity for signed-in users: who goes straight on to NewMainActivity, and what a
 * user without a role sees, namely the copyable id, scanning an invitation after the camera notice
 * and permission, the waiting state once joined, and settings. It also checks that an optional
 * update popup shows and is cleared when the screen leaves, that Back must be pressed twice to
 * leave, and that a sign-in the server no longer knows goes to login with an empty token.
 */
package com.welvalia.android.page.newmian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.zxinglibrary.android.CaptureActivity;
import com.welvalia.android.page.SettingActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.staff.ActivityJobInformation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The older screen for users with no role: on to the main screen, scanning to join, waiting, settings, the update check, Back twice. */
public class NormalActivityTest extends AppTest {

    @Test
    public void aManagerOrAClerkGoesOnToTheMainScreen() {
        // User 13800000002 has a role, so NormalActivity passes on to the main screen.
        signIn("13800000002");
        app.start("page.newmian.NormalActivity");
        assertEquals(NewMainActivity.class, app.current().getClass());
    }

    @Test
    public void aUserWithNoRoleScansAnInvitationAfterTheCameraNotice() {
        signIn("13800000005");
        Activity normal = app.start("page.newmian.NormalActivity");
        assertEquals(View.VISIBLE, app.view("rl_none").getVisibility());
        // Tapping the id copies it, which the toast confirms.
        assertEquals("ID：1005", text("tv_id_sao"));
        app.click("tv_id_sao");
        assertEquals("复制成功", app.toast());

        // Scan first shows the camera notice; OK then asks for the camera with request code 1.
        app.click("tv_saoyisao");
        app.click("tv_ok");
        assertEquals(1, shadowOf(normal).getLastRequestedPermission().requestCode);
        // The grant is set on the shadow application and the result is delivered by hand with 0,
        // PERMISSION_GRANTED, as Robolectric shows no permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        normal.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        app.settle();
        assertEquals(CaptureActivity.class, app.current().getClass());
        // Types the invitation JSON into the capture screen's text box instead of scanning a code;
        // its clerkNoPrefix appears on the join screen's shop line.
        app.type("et_content", "{\"clerkNoPrefix\":\"WLS001\",\"shopName\":\"惠安保险服务店\",\"isClerk\":1,\"parentId\":\"1001\"}");
        app.click("tv_sure");
        assertEquals(ActivityJobInformation.class, app.current().getClass());
        assertEquals("加入店铺：WLS001", text("tv_shop"));
    }

    @Test
    public void aJoinedUserWaitsAndTheUpdateClosesWhenTheScreenLeaves() {
        server.store().insert("appVersions", Map.of("version", "1.0.1", "updateType", "2", "file", "welvalia-1.0.1.apk"));
        signIn("13800000003");
        NormalActivity normal = (NormalActivity) app.start("page.newmian.NormalActivity");
        // User 13800000003 has already joined, so the wait notice shows and the scan button is
        // gone.
        assertEquals(View.VISIBLE, app.view("tv_wait_shenpi").getVisibility());
        assertEquals(View.GONE, app.view("tv_saoyisao").getVisibility());
        assertEquals("发现新版本 v1.0.1", text("tv_code"));
        // Update is tapped and settings leaves the screen, after which updatePop is null.
        app.click("tv_update");
        app.click("tv_set_none");
        assertEquals(SettingActivity.class, app.current().getClass());
        assertNull(normal.updatePop);
        normal.finish();
        app.settle();
        // Finishing the screen unbinds exactly one service connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void backTwiceLeavesAndAnExpiredSignInGoesToLogin() {
        signIn("13800000003");
        Activity normal = app.start("page.newmian.NormalActivity");
        app.back();
        // The first Back only warns with the toast; the second finishes the screen.
        assertEquals("再按一次退出应用", app.toast());
        assertFalse(normal.isFinishing());
        app.back();
        assertTrue(normal.isFinishing());

        // After server.reset the stored token is no longer known, so starting the screen again
        // sends the user to login and leaves the token empty.
        server.reset();
        app.start("page.newmian.NormalActivity");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("", UserManager.getInstance().getUserInfo().getToken());
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
