/*
 * Drives the customer-edit screen through the shared AppTest harness. Each test signs in as clerk
 * 13800000002 and starts the screen with a customer id. It then checks what the form shows, what a
 * save writes to the test server's store, and how the screen reacts when the server refuses the
 * id. The first test also goes back to the web host and reopens the form through the page's bridge
 * call, so the saved values are checked after a fresh load from the server.
 */
package com.welvalia.android.page.newmian.custom.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;

import java.util.Map;

/** Editing a customer's details: the form from customUser/customerDetail, the birthday picker, saving and cancelling. */
public class EditCustomMessageTest extends AppTest {

    /**
     * Reads a TextView's current text by its view id name; every form assertion here goes through
     * it.
     */
    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    @Test
    public void aSavedChangeShowsInTheCustomersDataAfterwards() throws Exception {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.EditCustomMessageActivity", "id", "3001");
        assertEquals("陈晨", text("tv_name"));
        assertEquals("微信昵称", text("tv_wenchattitle"));
        assertEquals("阳光小陈", text("tv_wechatnick"));
        assertTrue(app.<RadioButton>view("radioButton_nan").isChecked());
        app.type("edit_memoname", "陈先生");
        app.click("radioButton_nv");
        // Confirming the birthday picker without moving it leaves 1990-11-11 in the field, and
        // that is the birthday the save then sends.
        app.click("tv_brithday");
        app.click("tv_ok");
        assertEquals("1990-11-11", text("tv_brithday"));
        app.click("tv_save");
        assertEquals("保存成功", app.toast());
        // Reads the record back from the server's store, so these checks cover what the save
        // request carried, not just what the form displays.
        Map<String, Object> customer = server.store().find("customUser", "id", 3001);
        assertEquals("陈先生", customer.get("remarkName"));
        assertEquals("女", customer.get("sex"));
        assertEquals("1990-11-11", customer.get("birthday"));

        app.back();
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertEquals(Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/3001",
                shadowOf((WebView) app.view("web_banner_detial")).getLastLoadedUrl());
        // The bridge call opens a new edit screen that loads the details from the server again, so
        // these values come from the stored record.
        app.js("openEditCustomMessageActivity", "{\"id\":\"3001\"}");
        assertEquals("陈先生", text("edit_memoname"));
        assertEquals("1990-11-11", text("tv_brithday"));
    }

    @Test
    public void cancelPutsBackTheLoadedDetails() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.EditCustomMessageActivity", "id", "3002");
        assertEquals("星禾昵称", text("tv_wenchattitle"));
        assertEquals("用户5521", text("tv_wechatnick"));
        app.type("edit_phone", "13000000000");
        // Cancel discards the typed phone and puts back the value loaded at start.
        app.click("tv_cancel");
        assertEquals("13698765432", text("edit_phone"));
    }

    @Test
    public void anotherShopsCustomerIsNotShown() {
        signIn("13800000002");
        // The server refuses customer 3004 for this clerk, so the toast carries the server's
        // message and the name field stays empty.
        app.start("page.newmian.custom.detail.EditCustomMessageActivity", "id", "3004");
        assertEquals("客户不存在", app.toast());
        assertEquals("", text("tv_name"));
    }

    @Test
    public void savingBeforeTheDetailsLoadedGivesTheServersMessage() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.EditCustomMessageActivity", "id", "3004");
        // Save is pressed with no details loaded; the screen stays open and shows the server's
        // refusal.
        app.click("tv_save");
        assertEquals("客户不存在", app.toast());
        assertEquals(EditCustomMessageActivity.class, app.current().getClass());
    }
}
