/*
 * Completes the shop information form for a signed-in user whose shop is not set up yet, by two
 * paths. Creating a new shop checks for a missing shop name and then gets a shop code and first
 * clerk number. Joining from invitation JSON, passed as the content extra, hides the shop fields
 * and requires only the real name. Both paths end on the main screen. The asserts read the user
 * map returned by signIn, which the tests expect to reflect the server's changes.
 */
package com.welvalia.android.page.staff;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.page.newmian.NewMainActivity;

import org.junit.Test;

import java.util.Map;

/** Completing a new user's shop information: a new shop, or the shop of a scanned invitation; then the main screen. */
public class JobInformationTest extends AppTest {

    @Test
    public void aNewShopIsSetUpAndTheMainScreenOpens() {
        Map<String, Object> user = signIn("13800000004");
        app.start("page.staff.ActivityJobInformation");
        app.type("et_name", "赵敏");
        app.click("tv_commit");
        assertEquals("请输入店铺名称", app.toast());
        app.type("et_shop_name", "惠安保险望京店");
        app.type("et_shop_address", "北京市朝阳区望京街10号");
        app.click("tv_commit");
        assertEquals(NewMainActivity.class, app.current().getClass());
        // The clerk number extends the shop prefix by two digits: WLS002 becomes WLS00201 for this
        // first member.
        assertEquals("WLS002", user.get("clerkNoPrefix"));
        assertEquals("WLS00201", user.get("clerkNo"));
        assertEquals("惠安保险望京店", user.get("shopName"));
        assertEquals(1, user.get("init"));
    }

    @Test
    public void aScannedInvitationJoinsThatShopInItsRole() {
        Map<String, Object> user = signIn("13800000004");
        app.start("page.staff.ActivityJobInformation", "content", "{\"clerkNoPrefix\":\"WLS001\",\"isClerk\":2}");
        assertEquals("加入店铺：WLS001", app.<TextView>view("tv_shop").getText().toString());
        assertEquals(View.GONE, app.current().findViewById(com.welvalia.android.R.id.ll_shop).getVisibility());
        app.click("tv_commit");
        assertEquals("请输入真实姓名", app.toast());
        app.type("et_name", "赵敏");
        app.click("tv_commit");
        assertEquals(NewMainActivity.class, app.current().getClass());
        assertEquals("惠安保险服务店", user.get("shopName"));
        assertEquals(2, user.get("isClerk"));
        assertEquals("1001", user.get("parentId"));
    }
}
