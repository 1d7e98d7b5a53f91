/*
 * Covers the personnel approval screen: its first tab lists departure requests and its second
 * lists information changes. Tests check row states and approving in each detail screen, along
 * with the change written to the store. They also cover a request already handled on the server,
 * paging by twenty rows, and the empty views. Tests read and alter the server's store directly
 * between app steps.
 */
package com.welvalia.android.page.staff;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.page.staff.approval.MessageApprovalDetailActivity;

import org.junit.Test;

import java.util.Map;

/** Staff approvals: departure requests and information changes, each approved in its detail screen. */
public class StaffApprovalsTest extends AppTest {

    @Test
    public void passingADepartureTakesTheClerkOutOfTheShop() {
        signIn("13800000001");
        app.start("page.staff.PersonnelApprovalActivity");
        assertEquals("陈静", row(0, R.id.tv_name));
        assertEquals("待审批", row(0, R.id.tv_state));
        assertEquals("已拒绝", row(1, R.id.tv_state));

        app.item("lv_personnel_approval", 0);
        assertEquals(DepartDetailActivity.class, app.current().getClass());
        assertEquals("陈静", text("tv_name"));
        assertEquals("110101199007212028", text("tv_card_id"));
        // Passing returns to the list. The request is then expected to show as passed, and the
        // clerk's shop prefix is emptied in the store, taking them out of the shop.
        app.click("tv_pass");

        assertEquals(PersonnelApprovalActivity.class, app.current().getClass());
        assertEquals("已通过", row(0, R.id.tv_state));
        assertEquals("", server.store().find("users", "id", 1101).get("clerkNoPrefix"));
    }

    @Test
    public void aDepartureHandledMeanwhileStaysWithTheServersMessage() {
        signIn("13800000001");
        app.start("page.staff.PersonnelApprovalActivity");
        app.item("lv_personnel_approval", 0);
        // Changing the status in the store after the detail screen has opened imitates another
        // approver acting first. The reject then stays on the detail screen and shows the server's
        // message.
        server.store().update("departs", 1, Map.of("status", 2));
        app.click("tv_reject");
        assertEquals(DepartDetailActivity.class, app.current().getClass());
        assertEquals("该申请已处理", app.toast());
    }

    @Test
    public void passingAnInfoChangeSendsItToTheOperationsCentre() {
        signIn("13800000001");
        app.start("page.staff.PersonnelApprovalActivity");
        app.page("tab_view", 1);
        assertEquals("孙丽", row(0, R.id.tv_name));
        // Row 1 is expected to leave the list screen in place, unlike row 0 below, which opens the
        // change's detail.
        app.item("lv_personnel_approval", 1);
        assertEquals(PersonnelApprovalActivity.class, app.current().getClass());

        app.item("lv_personnel_approval", 0);
        assertEquals(MessageApprovalDetailActivity.class, app.current().getClass());
        assertEquals("13900000013", text("tv_phone"));
        app.click("tv_pass");
        assertEquals("待运营中心审批", row(0, R.id.tv_state));
        // Status "3" in the store is the state the list shows as awaiting the operations centre.
        assertEquals("3", server.store().find("examines", "id", 1).get("isStatus"));
    }

    @Test
    public void infoChangesLoadTwentyAPageUntilTheTotal() {
        // The 21 inserted changes join the ones already stored, 23 in all. The first page holds
        // twenty, one more page adds the last three, and a further load adds nothing. A refresh
        // goes back to the first page of twenty.
        for (int i = 0; i < 21; i++) {
            server.store().insert("examines", Map.of("clerkNo", "WLS00104", "clerkName", "陈静", "shopCode", "WLS001",
                    "createTime", "2024-01-01 08:" + (10 + i) + ":00", "isStatus", "1", "info", Map.of()));
        }
        signIn("13800000001");
        app.start("page.staff.PersonnelApprovalActivity");
        app.page("tab_view", 1);
        ListView list = app.view("lv_personnel_approval");
        assertEquals(20, list.getCount());
        app.more("ll_smart");
        assertEquals(23, list.getCount());
        app.more("ll_smart");
        assertEquals(23, list.getCount());
        app.refresh("ll_smart");
        assertEquals(20, list.getCount());
    }

    @Test
    public void aShopWithoutRequestsShowsTheEmptyViews() {
        signIn("13800000004");
        app.start("page.staff.PersonnelApprovalActivity");
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        app.page("tab_view", 1);
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
        assertEquals(View.GONE, app.view("lv_personnel_approval").getVisibility());
    }

    @Test
    public void departuresGoneMeanwhileLeaveTheEmptyViewOnRefresh() {
        signIn("13800000001");
        app.start("page.staff.PersonnelApprovalActivity");
        assertEquals(2, app.<ListView>view("lv_personnel_approval").getCount());
        server.store().remove("departs", 1);
        server.store().remove("departs", 2);
        app.refresh("ll_smart");
        assertEquals(0, app.<ListView>view("lv_personnel_approval").getCount());
        assertEquals(View.VISIBLE, app.view("tv_none").getVisibility());
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a list child, so any row can be
     * read whether or not the list has laid it out.
     */
    private String row(int n, int id) {
        ListView list = app.view("lv_personnel_approval");
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }
}
