/*
 * Checks the phone login screen and the step to the code screen against the test server, which
 * records the SMS code it sends to a number. Each test starts LoginActivity by its class name,
 * types a phone into pass_word and goes through tv_getcode; the code typed into sp_ed on
 * CodeActivity is checked as soon as it is entered, with no submit tap.
 */
package com.welvalia.android.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.page.newmian.NewMainActivity;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;

import org.junit.Test;

/** Sign-in with an SMS code: the phone screen's rules, the agreement, the code screen. */
public class SignInTest extends AppTest {

    @Test
    public void getCodeIsClickableOnlyWithANumberAndTheLinksOpenTheAgreements() {
        app.start("page.login.LoginActivity");
        TextView getCode = app.view("tv_getcode");
        // Get code is unclickable while the box is empty, and clearing the number makes it
        // unclickable again.
        assertFalse(getCode.isClickable());
        app.type("pass_word", "13800000003");
        assertTrue(getCode.isClickable());
        app.type("pass_word", "");
        assertFalse(getCode.isClickable());

        app.click("tv_yonghuxieyi");
        assertEquals(StatisticsWebActivity.class, app.current().getClass());
        // The user agreement and privacy links open the same web screen and differ only in the
        // type query, 3 and 4.
        assertEquals(Constants.BASE_URL_SERVER_H5 + "protocol?type=3", app.current().getIntent().getStringExtra("url"));
        app.back();
        app.click("tv_yinsixieyi");
        assertEquals(Constants.BASE_URL_SERVER_H5 + "protocol?type=4", app.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void withoutTheBoxTheAgreementPopupTicksItAndSendsTheCode() {
        CheckBox box = app.start("page.login.LoginActivity").findViewById(R.id.checkbox);
        app.type("pass_word", "13800000003");
        // With the agreement box unticked, get code stays on the login screen and sends nothing,
        // so the server holds no code for the number; the popup with the privacy policy appears
        // instead.
        app.click("tv_getcode");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals(null, server.smsCode("13800000003"));
        assertTrue(app.<TextView>view("tv_xieyi").getText().toString().contains("《隐私政策》"));
        // Agreeing in the popup ticks the box and goes on to the code screen, passing the number
        // as the phone extra.
        app.click("tv_yes");
        assertTrue(box.isChecked());
        assertEquals(CodeActivity.class, app.current().getClass());
        assertEquals("13800000003", app.current().getIntent().getStringExtra("phone"));
    }

    @Test
    public void aWrongCodeShowsTheServerMessageAndTheUserTypesAgain() {
        app.start("page.login.LoginActivity");
        app.type("pass_word", "13800000003");
        app.click("checkbox");
        app.click("tv_getcode");
        String code = server.smsCode("13800000003");
        // Types whichever of 000000 and 111111 differs from the real code, so the entry is wrong
        // even if the server sent 000000.
        app.type("sp_ed", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", app.toast());
        assertEquals(CodeActivity.class, app.current().getClass());
        // After the error the box stays enabled, so the right code can be typed on the same
        // screen; that code signs in and shows the user's name on the main screen.
        assertTrue(app.view("sp_ed").isEnabled());
        app.type("sp_ed", code);
        assertEquals(NewMainActivity.class, app.current().getClass());
        assertEquals("王强", app.<TextView>view("tv_name").getText().toString());
    }
}
