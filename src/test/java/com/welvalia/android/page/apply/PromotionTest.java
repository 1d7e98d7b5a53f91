/*
 * Runs promotion applications from the apply list through the phone and SMS code screens, and then
 * through the approval list and its detail screen. The tests check row text and the promotions
 * records in the server store. Each test signs in by phone number and starts a screen by
 * class-name string or by class. row builds a fresh row view from a list's adapter. The SMS code
 * is read from the server fixture with smsCode, so it is fetched only after tv_getcode has been
 * clicked.
 */
package com.welvalia.android.page.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;

import org.junit.Test;

import java.util.Map;

/** Promotion applications and their approval. */
public class PromotionTest extends AppTest {

    @Test
    public void applyingWithThePhonesCodeLeavesTheApplicationPending() {
        signIn("13800000001");
        app.start("page.apply.ApplyActivity");
        assertEquals("明德书院推广申请", row("list", 0, R.id.tv_name));
        assertEquals("去申请", row("list", 0, R.id.tv_state));

        app.item("list", 0);
        assertEquals(ApplyPhoneActivity.class, app.current().getClass());
        // The code button stays unclickable until both et_id and et_phone hold text, and it turns
        // off again when either is cleared.
        assertFalse(app.view("tv_getcode").isClickable());
        app.type("et_id", "MD2024060101");
        assertFalse(app.view("tv_getcode").isClickable());
        app.type("et_phone", "13800000001");
        assertTrue(app.view("tv_getcode").isClickable());
        app.type("et_id", "");
        assertFalse(app.view("tv_getcode").isClickable());
        app.type("et_id", "MD2024060101");

        app.click("tv_getcode");
        assertEquals(ApplyCodeActivity.class, app.current().getClass());
        // The code screen masks the middle four digits of the phone number.
        assertEquals("138****0001", app.<TextView>view("tv_phone").getText().toString());
        // Typing the code into sp_ed submits it with no button tap and returns to the apply list.
        app.type("sp_ed", server.smsCode("13800000001"));

        assertEquals(ApplyActivity.class, app.current().getClass());
        assertEquals("申请中", row("list", 0, R.id.tv_state));
        // The stored application is found by the entered id, with promotionType 1 and isClerk 0.
        Map<String, Object> application = server.store().find("promotions", "openUserId", "MD2024060101");
        assertEquals("1", application.get("promotionType"));
        assertEquals("0", application.get("isClerk"));
    }

    @Test
    public void aWrongCodeKeepsTheCodeScreenOpenForAnother() {
        signIn("13800000002");
        app.start("page.apply.ApplyActivity");
        assertEquals("远帆筹划推广申请", row("list", 2, R.id.tv_name));
        app.item("list", 2);
        assertEquals(ApplyHyActivity.class, app.current().getClass());
        app.type("et_id", "YF2024060102");
        app.type("et_phone", "13800000002");
        app.click("tv_getcode");
        assertEquals(ApplyHyCodeActivity.class, app.current().getClass());

        String code = server.smsCode("13800000002");
        // The wrong code can never equal the real one: it is 000000 unless that is the real code,
        // and then 111111.
        app.type("sp_ed", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", app.toast());
        assertEquals(ApplyHyCodeActivity.class, app.current().getClass());
        // The code screen stays open and its input stays enabled, ready for another try.
        assertTrue(app.view("sp_ed").isEnabled());

        app.type("sp_ed", code);
        assertEquals(ApplyActivity.class, app.current().getClass());
        assertEquals("申请中", row("list", 2, R.id.tv_state));
    }

    @Test
    public void passingAPendingApplicationShowsItPassed() {
        signIn("13800000001");
        app.start("page.apply.ActivityPeresonnelApproval");
        assertEquals("李晓梅", row("lv_personnel_approval", 0, R.id.tv_name));
        // The date pattern allows the 17th or 18th and any hour and minute, with the seconds fixed
        // at 00.
        assertTrue(row("lv_personnel_approval", 0, R.id.tv_date).matches("2024-05-1[78] \\d\\d:\\d\\d:00"));
        assertEquals("待审批", row("lv_personnel_approval", 0, R.id.tv_state));
        // Tapping row 1 leaves the approval list open, while row 0 opens the detail screen.
        app.item("lv_personnel_approval", 1);
        assertEquals(ActivityPeresonnelApproval.class, app.current().getClass());

        app.item("lv_personnel_approval", 0);
        assertEquals(TuiGuangPersonnelDetailActivity.class, app.current().getClass());
        assertEquals("明德书院", app.<TextView>view("tv_type").getText().toString());
        assertEquals("MD2024031102", app.<TextView>view("tv_card_id").getText().toString());
        // Passing returns to the list, where the row reads passed and the stored status of
        // promotion 1 becomes 1.
        app.click("tv_pass");
        assertEquals(ActivityPeresonnelApproval.class, app.current().getClass());
        assertEquals("已通过", row("lv_personnel_approval", 0, R.id.tv_state));
        assertEquals("1", server.store().find("promotions", "id", 1).get("status"));
    }

    @Test
    public void aClerkSeesTheApplicationsOfThePromotersUnderHer() {
        signIn("13800000002");
        app.start("page.apply.ActivityPeresonnelApproval");
        // This clerk's list holds a single application.
        assertEquals(1, app.<ListView>view("lv_personnel_approval").getCount());
        assertEquals("刘洋", row("lv_personnel_approval", 0, R.id.tv_name));
    }

    private String row(String listId, int n, int id) {
        ListView list = app.view(listId);
        // Passing null as convertView makes the adapter build a new row view on each call.
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }
}
