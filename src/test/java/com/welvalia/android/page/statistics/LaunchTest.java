/*
 * Starts the launcher activity in different stored states and checks where it routes. On a first
 * launch the consent dialog is shown. Accepting stores the isFirstDialog flag and, with no token
 * yet, leads to SMS sign-in that ends on the mine tab; refusing calls System.exit. Returning users
 * reach the main screen, users without a set-up shop get the job information form, and a 403
 * clears the token and opens sign-in. Tests that skip consent set isFirstDialog to false first.
 */
package com.welvalia.android.page.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.page.login.CodeActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.newmian.NewMainActivity;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;
import com.welvalia.android.page.newmian.mine.MineFragment;
import com.welvalia.android.page.staff.ActivityJobInformation;

import org.junit.Test;

import java.security.Permission;

/** The launcher: consent on the first launch, then the route by the stored sign-in and the shop's state. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchConsentThenSignInWithTheSmsCodeOpensTheMineTab() {
        app.start(app.launcher());
        assertTrue(app.screen().contains("#privacy_yes"));
        app.click("privacy_yes");
        // no token yet: the server answers 403, which leads to sign-in
        assertEquals(LoginActivity.class, app.current().getClass());
        // The flag is read with a default of true, so false proves that accepting stored it.
        assertFalse(SPUtils.getInstance().getBoolean("isFirstDialog", true));

        app.type("pass_word", "13800000002");
        app.click("checkbox");
        app.click("tv_getcode");
        assertEquals(CodeActivity.class, app.current().getClass());
        assertEquals("138****0002", app.<TextView>view("tv_phone").getText().toString());
        // Typing the code the server issued for this number completes sign-in; the next line
        // already finds the main screen.
        app.type("sp_ed", server.smsCode("13800000002"));

        NewMainActivity main = (NewMainActivity) app.current();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment") instanceof MineFragment);
        assertTrue(((android.view.ViewGroup) app.view("ll_mine_page")).getChildAt(1).isSelected());
        assertEquals("李晓梅", app.<TextView>view("tv_name").getText().toString());
        assertEquals(1, UserManager.getInstance().getUserInfo().getIsClerk());
        // The two back presses are expected to leave no activity on the screen.
        app.back();
        app.back();
        assertEquals(null, app.current());
    }

    @Test
    public void aReturningUserGoesStraightToTheMainScreen() {
        SPUtils.getInstance().putBoolean("isFirstDialog", false);
        signIn("13800000001");
        app.start(app.launcher());
        assertEquals(NewMainActivity.class, app.current().getClass());
    }

    @Test
    public void aUserWhoseShopIsNotSetUpGoesToTheJobInformation() {
        SPUtils.getInstance().putBoolean("isFirstDialog", false);
        signIn("13800000004");
        app.start(app.launcher());
        assertEquals(ActivityJobInformation.class, app.current().getClass());
    }

    @Test
    public void a403OnLaunchSignsOutAndOpensSignIn() {
        SPUtils.getInstance().putBoolean("isFirstDialog", false);
        signIn("13800000001");
        // Resetting the server drops the session made by signIn, so the launch request is expected
        // to get a 403.
        server.reset();
        app.start(app.launcher());
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("", UserManager.getInstance().getUserInfo().getToken());
    }

    @Test
    public void theConsentLinksOpenTheAgreementsAndRefusingEndsTheApp() {
        app.start(app.launcher());
        app.click("tv_yonghu");
        assertEquals("https://app.example/protocol?type=3", app.current().getIntent().getStringExtra("url"));
        assertEquals(StatisticsWebActivity.class, app.current().getClass());
        app.current().finish();
        app.settle();
        app.click("tv_yinsi");
        assertEquals("https://app.example/protocol?type=4", app.current().getIntent().getStringExtra("url"));
        app.current().finish();
        app.settle();

        // A SecurityManager whose checkExit throws turns System.exit into a catchable exception,
        // so refusing does not stop the JVM. The empty checkPermission allows everything else, and
        // the previous manager is restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            app.click("privacy_no");
            fail("refusing did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Refusing leaves the first-launch flag unstored, so the default true is read back.
        assertTrue(SPUtils.getInstance().getBoolean("isFirstDialog", true));
    }
}
