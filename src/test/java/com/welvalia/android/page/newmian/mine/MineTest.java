/*
 * Drives the Mine tab of the main screen for three signed-in roles. 13800000001 sees manager
 * figures and a seven-entry menu, 13800000002 a clerk's five-entry menu, and 13800000003 another
 * role's badge. Figures and menus come from the test server's store, and refreshing ll_smart
 * reloads them, so a test edits the store and then refreshes. Signing out and a token rejected by
 * the server both end on the login screen with the push alias cleared.
 */
package com.welvalia.android.page.newmian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.page.SettingActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.newmian.card.MyCardActivity;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;
import com.welvalia.android.page.staff.PersonnelApprovalActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The Mine tab: profile and role figures, the notice badge and list, the clerk number, the menu, signing out. */
public class MineTest extends AppTest {

    /**
     * Reads a TextView's current text by its view id name.
     */
    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    @Test
    public void aManagerSeesTheProfileTheShopsFiguresAndTheUnreadBadge() {
        signIn("13800000001");
        app.start("page.newmian.NewMainActivity");
        assertEquals("张建国", text("tv_name"));
        assertEquals("WLS00101", text("tv_id"));
        // Signing in sets the push alias to the clerk number.
        assertEquals("WLS00101", JPushInterface.getAlias());
        // The manager role shows its badge as the iv_zhiwei background.
        assertEquals(R.drawable.icon_dianzhang, shadowOf(app.view("iv_zhiwei").getBackground()).getCreatedFromResId());
        // the shop's campaigns, customers and sales
        assertEquals("143", text("tv_fenxiangliang"));
        assertEquals("800", text("tv_liulanliang"));
        assertEquals("45", text("tv_zhuanhualiang"));
        assertEquals("3", text("tv_zongrenshu"));
        assertEquals("2", text("tv_chengjiao"));
        assertEquals("1", text("tv_viprenshu"));
        // Amounts are shown with two decimals.
        assertEquals("357.00", text("tv_wdl"));
        assertEquals("199.00", text("tv_wdl_recent"));
        // The recent-date label is today's date as month.day, so this check follows the test's run
        // date.
        assertEquals(new SimpleDateFormat("MM.dd").format(new Date()), text("tv_wdl_time"));
        assertEquals(R.drawable.mine_message_has, shadowOf(app.<ImageView>view("iv_message").getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, app.view("ll_smljj").getVisibility());

        // Changing the name in the store and refreshing ll_smart shows the new name without
        // restarting the screen.
        server.store().find("users", "id", 1001).put("realName", "张建华");
        app.refresh("ll_smart");
        assertEquals("张建华", text("tv_name"));
    }

    @Test
    public void theNoticesTheExplanationTheClerkNumberAndTheCustomerPages() throws Exception {
        signIn("13800000002");
        app.start("page.newmian.NewMainActivity");
        app.click("iv_message");
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "my/noticelist", app.current().getIntent().getStringExtra("url"));
        app.back();
        // Sleeps a second so the double-click guard, which lets one tap through a second, accepts
        // the next click.
        Thread.sleep(1000);
        app.click("ll_kehu");
        assertEquals(StatisticsWebActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "my/statistics/list?state=1", app.current().getIntent().getStringExtra("url"));
        app.back();

        // tv_kehushuju opens the data explanation, and its ok button closes it again.
        app.click("tv_kehushuju");
        assertTrue(app.screen().contains("数据说明"));
        app.click("tv_ok");
        assertTrue(!app.screen().contains("数据说明"));

        // Tapping the clerk number copies this clerk's number to the clipboard.
        app.click("tv_id");
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WLS00102", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", app.toast());
    }

    @Test
    public void theMenuFollowsTheRoleAndOpensPagesAndScreens() throws Exception {
        signIn("13800000002");
        app.start("page.newmian.NewMainActivity");
        GridView grid = app.view("gridview");
        // a clerk: the manager-only entries are left out
        assertEquals(5, grid.getCount());
        // Entry 0 opens the invite page on the test server's port with this clerk's number.
        app.item("gridview", 0);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals("http://localhost:" + server.port() + "/h5/invite?clerkNo=WLS00102", app.current().getIntent().getStringExtra("url"));
        app.back();
        // the menu is read again whenever the tab shows
        server.store().find("myMenus", "name", "课程订单").put("path", "");
        // Entry 3 still opens the card screen, while entry 1 now gives the empty-link toast, since
        // its path was cleared in the store.
        app.item("gridview", 3);
        assertEquals(MyCardActivity.class, app.current().getClass());
        app.back();
        app.item("gridview", 1);
        assertEquals("页面链接为空", app.toast());
    }

    @Test
    public void aManagerApprovesFromTheMenuAndSignsOutInTheSettings() {
        signIn("13800000001");
        app.start("page.newmian.NewMainActivity");
        GridView grid = app.view("gridview");
        // A manager has seven entries, two more than the clerk's five.
        assertEquals(7, grid.getCount());
        app.item("gridview", 5);
        assertEquals(PersonnelApprovalActivity.class, app.current().getClass());
        app.back();
        app.item("gridview", 6);
        assertEquals(SettingActivity.class, app.current().getClass());
        // Signing out clears the push alias and the stored token and returns to login.
        app.click("tv_exit");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals(null, JPushInterface.getAlias());
        assertEquals("", UserManager.getInstance().getUserInfo().getToken());
        // Back from login does not return to the main screen: two backs leave no screen open.
        app.back();
        app.back();
        assertEquals(null, app.current());
    }

    @Test
    public void aRejectedTokenShowsTheMessageAndOpensSignIn() {
        signIn("13800000003");
        app.start("page.newmian.NewMainActivity");
        assertEquals(R.drawable.icon_tuishou, shadowOf(app.view("iv_zhiwei").getBackground()).getCreatedFromResId());
        // Resetting the server drops the signed-in token, so the refresh is rejected with the
        // server's message.
        server.reset();
        app.refresh("ll_smart");
        assertEquals("登录已失效", app.toast());
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals(null, JPushInterface.getAlias());
    }
}
