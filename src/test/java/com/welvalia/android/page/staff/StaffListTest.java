/*
 * Covers the team screen, its member detail screen and the invitation entry. The team is an
 * expandable list in which expanding a clerk shows a member under them. Tests check the title
 * count, details opened from a group row and from a child row, and paging by twenty members. They
 * also check that only the shop manager gets the invite button, and the detail shown for an
 * unknown id.
 */
package com.welvalia.android.page.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;

import org.junit.Test;

import java.util.Map;

/** The team list, a member's details and the invitation. */
public class StaffListTest extends AppTest {

    @Test
    public void aPromoterUnderAClerkOpensTheirDetails() {
        signIn("13800000001");
        app.start("page.staff.StaffMessageActivity");
        assertEquals("我的团队(4)", text("titlebar_title"));
        ExpandableListView list = app.view("lv_opt");
        assertEquals(4, list.getCount());
        // iv_shouqi expands a group, so the visible row count grows from four to five.
        app.click("iv_shouqi");
        assertEquals(5, list.getCount());

        app.item("lv_opt", 1);
        assertEquals(StaffMessageDetailActivity.class, app.current().getClass());
        assertEquals("刘洋", text("tv_name"));
        assertEquals("WLS00105", text("tv_bianhao"));
        app.back();
        list = app.view("lv_opt");
        // The child row is clicked on its content view directly, so settle is needed before the
        // opened details are read.
        list.getChildAt(1).findViewById(R.id.ll_content).performClick();
        app.settle();
        assertEquals("王强", text("tv_name"));
    }

    @Test
    public void theTeamLoadsTwentyAPageUntilTheTotalAgainAfterADetail() {
        // Twenty added clerks plus the four existing members make 24: a first page of twenty, one
        // more page of four, then nothing. After returning from a detail, the list is expected to
        // start again from its first page.
        for (int i = 0; i < 20; i++) {
            server.store().insert("users", Map.of("parentId", "1001", "realName", "店员" + i, "sex", "0", "isClerk", 1,
                    "clerkNoPrefix", "WLS001"));
        }
        signIn("13800000001");
        app.start("page.staff.StaffMessageActivity");
        ExpandableListView list = app.view("lv_opt");
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(24, list.getCount());
        app.more("ll_smart");
        assertEquals(24, list.getCount());

        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        app.settle();
        app.back();
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(24, list.getCount());
    }

    @Test
    public void aShopManagerInvitesAClerkWithTheShopsCode() {
        signIn("13800000002");
        app.start("page.staff.StaffMessageActivity");
        // An empty right title means no invite button for this account. app.close ends that
        // session before the manager signs in.
        assertEquals("", text("titlebar_right"));
        app.close();

        signIn("13800000001");
        app.start("page.staff.StaffMessageActivity");
        app.click("titlebar_right");
        assertEquals(ActivityClerkInvigation.class, app.current().getClass());
        assertEquals("店员邀请", text("titlebar_title"));
        assertNotNull(app.<ImageView>view("iv_code").getDrawable());
    }

    @Test
    public void detailShowsTheMemberAndTheShop() {
        signIn("13800000001");
        app.start("page.staff.StaffMessageDetailActivity", "id", "1002");
        assertEquals("李晓梅", text("tv_name"));
        assertEquals("女", text("tv_sex"));
        assertEquals("1992-05-14", text("tv_date"));
        assertEquals("WLS00102", text("tv_bianhao"));
        assertEquals("13800000002", text("tv_phone"));
        assertEquals("WLS001", text("tv_dianpucode"));
        assertEquals("惠安保险服务店", text("tv_dianpuname"));
    }

    @Test
    public void detailOfAnUnknownMemberToastsTheMessage() {
        signIn("13800000001");
        app.start("page.staff.StaffMessageDetailActivity", "id", "9999");
        assertEquals("用户不存在", app.toast());
        assertEquals("--", text("tv_name"));
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
