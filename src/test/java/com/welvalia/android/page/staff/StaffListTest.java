package com.welvalia.android.page.staff;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.welvalia.android.AppTest;

import org.junit.Test;

/** A staff member's details (J8). */
public class StaffListTest extends AppTest {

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
