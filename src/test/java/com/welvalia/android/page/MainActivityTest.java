/*
 * Exercises the older home screen through AppDriver against AppTest's server, whose store is
 * seeded afresh before each test. Each test signs in a seeded phone number, starts
 * "page.MainActivity", and checks views by id, the current screen, toasts and rows in the server's
 * store. The labels, figures and entries shown depend on which user is signed in. Several tests
 * change the store partway through, inserting a promotion or an app version or updating a user,
 * before starting or refreshing the screen. The helpers wrap the click-and-return check, the
 * search for a GuideView attached to the window, and reading a TextView's text.
 */
package com.welvalia.android.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.view.GuideView;
import com.welvalia.android.framework.zxinglibrary.android.CaptureActivity;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.activity.ActivityTypeActivity;
import com.welvalia.android.page.apply.ActivityPeresonnelApproval;
import com.welvalia.android.page.apply.ApplyActivity;
import com.welvalia.android.page.customer.CustomerListActivity;
import com.welvalia.android.page.customer.CustomerListActivityC;
import com.welvalia.android.page.customer.OderListActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.newmian.NewMainActivity;
import com.welvalia.android.page.staff.ActivityClerkInvigation;
import com.welvalia.android.page.staff.ActivityJobInformation;
import com.welvalia.android.page.staff.PersonnelApprovalActivity;
import com.welvalia.android.page.staff.StaffMessageActivity;
import com.welvalia.android.page.staff.StaffMessageDetailActivity;
import com.welvalia.android.page.statistics.StatisticsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The older home screen: the role header and figures, its entries, the "+" menu, the guide, scanning to join, the update check, Back twice. */
public class MainActivityTest extends AppTest {

    @Test
    public void theHeaderShowsTheProfileTheRoleAndItsFigures() {
        // The first seeded user shows one set of labels and figures, the activity-setting entry
        // visible and the scan row hidden.
        signIn("13800000001");
        app.start("page.MainActivity");
        assertEquals("张建国", text("tv_name"));
        assertEquals("ID：WLS00101", text("tv_id"));
        assertEquals("店员信息", text("tv_dianyuan_message"));
        assertEquals("店员邀请", text("tv_dianyuan_invite"));
        assertEquals("7", text("tv_get_count"));
        assertEquals("3", text("tv_lock_count"));
        assertEquals("800", text("tv_liulan"));
        assertEquals("143", text("tv_fenxiang"));
        assertEquals("45", text("tv_zhuanhua"));
        assertEquals(View.VISIBLE, app.view("tv_huodong_set").getVisibility());
        assertEquals(View.GONE, app.view("ll_saoyisao_parent").getVisibility());
        // Each user has their own start and close, so the header being checked belongs to the
        // screen built for that user's profile.
        app.close();

        // For the second user the labels and figures change and the activity-setting entry is
        // hidden.
        signIn("13800000002");
        app.start("page.MainActivity");
        assertEquals("推手信息", text("tv_dianyuan_message"));
        assertEquals("推手邀请", text("tv_dianyuan_invite"));
        assertEquals("4", text("tv_get_count"));
        assertEquals("390", text("tv_liulan"));
        assertEquals(View.GONE, app.view("tv_huodong_set").getVisibility());
        app.close();

        signIn("13800000003");
        app.start("page.MainActivity");
        // For the third user the staff and process rows are hidden, and the first entry opens
        // CustomerListActivityC rather than CustomerListActivity.
        assertEquals(View.GONE, app.view("ll_renyuan").getVisibility());
        assertEquals(View.GONE, app.view("ll_liucheng").getVisibility());
        app.click("ll_huodong1");
        assertEquals(CustomerListActivityC.class, app.current().getClass());
    }

    @Test
    public void afterAnApprovedApplicationTheEntriesOpenTheirScreens() {
        // A promotion row with status "1" for user 1001 is inserted before sign-in; with it every
        // entry below opens its screen instead of showing the toast seen in the next test.
        server.store().insert("promotions", Map.of("userId", 1001, "promotionType", "1", "status", "1", "shopCode", "WLS001"));
        signIn("13800000001");
        app.start("page.MainActivity");
        opens("ll_huodong1", CustomerListActivity.class);
        opens("ll_huodong2", StatisticsActivity.class);
        opens("tv_dianyuan_message", StaffMessageActivity.class);
        opens("tv_dianyuan_shenpi", PersonnelApprovalActivity.class);
        opens("tv_tuiguang_shenpi", ActivityPeresonnelApproval.class);
        opens("tv_huodong_list", ActivityListActivity.class);
        opens("tv_huodong_set", ActivityTypeActivity.class);
        opens("tv_kehu_message", CustomerListActivity.class);
        opens("tv_kehu_order", OderListActivity.class);
        opens("tv_set", SettingActivity.class);
        // The invitation entry is checked on its own because its title text is asserted as well.
        app.click("tv_dianyuan_invite");
        assertEquals(ActivityClerkInvigation.class, app.current().getClass());
        assertEquals("店员邀请", text("titlebar_title"));
        app.back();
        app.click("ll_ziliao");
        assertEquals(StaffMessageDetailActivity.class, app.current().getClass());
        // The detail screen shows the clerk number from the seeded profile.
        assertEquals("WLS00101", text("tv_bianhao"));
    }

    @Test
    public void withoutAnApprovedApplicationTheGuidePointsAtTheMenu() {
        signIn("13800000002");
        app.start("page.MainActivity");
        app.click("tv_huodong_list");
        // With no promotion row the entry only shows a toast, the screen stays, and a GuideView is
        // added to the window; clicking the guide removes it again.
        assertEquals("请先提交推广申请", app.toast());
        assertEquals(MainActivity.class, app.current().getClass());
        GuideView guide = guide();
        assertNotNull(guide);
        guide.performClick();
        assertNull(guide());
    }

    @Test
    public void thePlusMenuOpensApplicationsAndTheUsersCodes() {
        signIn("13800000001");
        app.start("page.MainActivity");
        // tv_add is clicked before each item, because every pick leaves for another screen and
        // back returns to MainActivity.
        app.click("tv_add");
        app.click("tv_shenqing");
        assertEquals(ApplyActivity.class, app.current().getClass());
        app.back();
        app.click("tv_add");
        app.click("tv_saoyisao");
        assertEquals(MineCodeActivity.class, app.current().getClass());
        assertEquals("张建国", text("tv_name"));
        // A non-null drawable shows that a code image was generated for the user.
        assertNotNull(app.<ImageView>view("iv_code").getDrawable());
        app.back();
        app.click("tv_add");
        app.click("tv_bianhao");
        assertEquals(GHCodeActivity.class, app.current().getClass());
        assertEquals("工号：WLS00101", text("tv_code"));
        assertNotNull(app.<ImageView>view("iv_code").getDrawable());
    }

    @Test
    public void aUserWithNoShopScansAnInvitationAndJoins() {
        signIn("13800000004");
        app.start("page.MainActivity");
        // User 1004 has no shop, so the header shows the plain id and the staff rows are hidden.
        assertEquals("ID：1004", text("tv_id_sao"));
        assertEquals(View.GONE, app.view("ll_yuangong_parent").getVisibility());
        app.click("tv_saoyisao");
        assertEquals(CaptureActivity.class, app.current().getClass());
        // Typing into et_content and pressing tv_sure gives CaptureActivity scanned text without a
        // camera; the JSON carries the fields the join screen reads.
        app.type("et_content", "{\"clerkNoPrefix\":\"WLS001\",\"shopName\":\"惠安保险服务店\",\"isClerk\":2,\"parentId\":\"1002\"}");
        app.click("tv_sure");
        assertEquals(ActivityJobInformation.class, app.current().getClass());
        assertEquals("加入店铺：WLS001", text("tv_shop"));
        app.type("et_name", "赵敏");
        app.click("tv_commit");
        assertEquals(NewMainActivity.class, app.current().getClass());
        // The user row on the server now holds the prefix, isClerk 2 and parentId from the code,
        // so the join reached the server and did not stay local.
        Map<String, Object> user = server.store().find("users", "id", "1004");
        assertEquals("WLS001", user.get("clerkNoPrefix"));
        assertEquals(2, ((Number) user.get("isClerk")).intValue());
        assertEquals("1002", user.get("parentId"));
    }

    @Test
    public void aCodeThatIsNoInvitationIsRefusedAndAJoinedUserWaits() {
        signIn("13800000004");
        app.start("page.MainActivity");
        app.click("tv_saoyisao");
        // A URL is not invitation JSON, so the scan is refused with a toast and the home screen
        // stays.
        app.type("et_content", "https://example.com/");
        app.click("tv_sure");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("二维码格式错误", app.toast());

        // After init is set to 1 on the server, pulling to refresh ll_smart replaces the scan
        // button with the waiting-for-approval label.
        server.store().update("users", "1004", Map.of("init", 1));
        app.refresh("ll_smart");
        assertEquals(View.GONE, app.view("tv_saoyisao").getVisibility());
        assertEquals(View.VISIBLE, app.view("tv_wait_shenpi").getVisibility());
    }

    @Test
    public void aRefusedCameraIsExplainedAndAskedForAgain() {
        signIn("13800000004");
        app.start("page.MainActivity");
        app.click("tv_saoyisao");
        app.back();
        // The first request is denied. With the rationale flag set, the next click shows a dialog
        // whose positive button, android:id/button1, asks again, and this time the grant is given.
        app.answerPermissions(false);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        app.click("tv_saoyisao");
        app.back();
        app.click("android:id/button1");
        app.answerPermissions(true);
        assertEquals(PackageManager.PERMISSION_GRANTED, app.current().checkSelfPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void aNewVersionFoundOnRefreshIsDownloaded() {
        signIn("13800000001");
        MainActivity main = (MainActivity) app.start("page.MainActivity");
        // The version row is inserted after start, so only the refresh finds it; for this row the
        // popup offers v1.0.1 and hides tv_next.
        server.store().insert("appVersions", Map.of("version", "1.0.1", "updateType", "3", "file", "welvalia-1.0.1.apk"));
        app.refresh("ll_smart");
        assertEquals("发现新版本 v1.0.1", text("tv_code"));
        assertEquals(View.GONE, app.view("tv_next").getVisibility());
        app.click("tv_update");
        // Progress at 100% and the popup closed show that the download ran to the end.
        assertEquals("100%", main.tv_jindu.getText().toString());
        assertFalse(main.updatePop.getPopupWindow().isShowing());
    }

    @Test
    public void backTwiceLeavesAndAnExpiredSignInGoesToLogin() {
        signIn("13800000001");
        Activity main = app.start("page.MainActivity");
        // The first Back only shows a toast and keeps the screen; a second Back finishes it.
        app.back();
        assertEquals("再按一次退出应用", app.toast());
        assertFalse(main.isFinishing());
        app.back();
        assertTrue(main.isFinishing());

        // Resetting the server drops its state, and the test expects the stored sign-in to count
        // as expired, so the start ends on LoginActivity.
        server.reset();
        app.start("page.MainActivity");
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    /**
     * Checks that the click lands on the given screen and that Back returns to MainActivity, so
     * the next entry starts from the home screen.
     */
    private void opens(String id, Class<? extends Activity> screen) {
        app.click(id);
        assertEquals(screen, app.current().getClass());
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /**
     * Looks only at the decor view's direct children and gives null when there is no GuideView
     * among them.
     */
    private GuideView guide() {
        ViewGroup decor = (ViewGroup) app.current().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
