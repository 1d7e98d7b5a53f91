/*
 * Tests CustomDeatilActivity, started with a customer id extra: the header, the phone dialog and
 * its dial intent, copying the nickname, the edit screen, an unknown id, the orders of the two
 * product lines on tab 1, and the memos on tab 2. column reads one view's text from each laid-out
 * row of a list. touch sends a single MotionEvent at a given x, halfway down a view, so a swipe is
 * built from down, move and up calls.
 */
package com.welvalia.android.page.newmian.custom.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.page.newmian.custom.CustomOrderDeatilActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The native customer detail: header, dialling, copying, editing; its orders and memos. */
public class CustomDeatilTest extends AppTest {

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    /** The texts of one view in each row of the list. */
    private List<String> column(String list, int id) {
        ListView view = app.view(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theHeaderShowsTheCustomerWhoIsDialledAndWhoseNicknameIsCopied() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3002");
        assertEquals("林姐", text("tv_name"));
        assertEquals("注册时间｜2026-01-20 15:40:00", text("tv_zhuce_time"));
        assertEquals("绑定时间｜2026-02-01 11:00:00", text("tv_bind_time"));
        // tv_copy is hidden for customer 3002, while for 3001 below it can be tapped.
        assertEquals(View.GONE, app.view("tv_copy").getVisibility());
        assertEquals("010-65001234", text("tv_otherphone"));
        // The phone tap opens a dialog listing the mobile in tv_1 and the other phone in tv_2;
        // choosing tv_2 starts ACTION_DIAL with tel: and that number, read from the shadow
        // application's started activities.
        app.click("tv_phone");
        assertEquals("13698765432", text("tv_1"));
        app.click("tv_2");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65001234", dial.getDataString());

        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3001");
        assertEquals("陈晨", text("tv_name"));
        // Copy puts the nickname on the system clipboard as the first clip item and confirms it
        // with a toast.
        app.click("tv_copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("阳光小陈", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", app.toast());
        // The title bar's right button opens the edit screen for the same customer.
        app.click("titlebar_right");
        assertEquals(EditCustomMessageActivity.class, app.current().getClass());
        assertEquals("陈晨", text("tv_name"));
    }

    @Test
    public void anUnknownCustomerGivesTheServersMessage() {
        signIn("13800000002");
        // With id 9999 the server's message is the toast, the name stays "-", and a phone tap
        // opens no dialog.
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "9999");
        assertEquals("客户不存在", app.toast());
        assertEquals("-", text("tv_name"));
        app.click("tv_phone");
        assertFalse(app.screen().contains("-- dialog"));
    }

    @Test
    public void theOrdersOfBothLinesListAndOneOpens() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3001");
        // Tab 1 holds the orders; the ydl list shows first and tv_sml switches to the sml list.
        app.page("tab", 1);
        assertEquals(List.of("VIP权益年卡"), column("listview_ydl", R.id.tv_name));
        assertEquals(List.of("VIP权益"), column("listview_ydl", R.id.tv_type));
        assertEquals(List.of("299.00元"), column("listview_ydl", R.id.tv_price));
        app.click("tv_sml");
        assertEquals(List.of("惠民健康百万医疗险"), column("listview_sml", R.id.tv_name));
        assertEquals(List.of("1年"), column("listview_sml", R.id.tv_type));
        assertEquals(List.of("陈晨"), column("listview_sml", R.id.tv_people));
        // Switches back to the ydl list before tapping the row's ll_parent, which opens the order
        // detail once the start has settled.
        app.click("tv_ydl");
        ((ListView) app.view("listview_ydl")).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        app.settle();
        assertEquals(CustomOrderDeatilActivity.class, app.current().getClass());
        // The detail shows that order's number, type, payment time, paid state and amount.
        assertEquals("YD20260305100001", text("tv_dingdanbianhao"));
        assertEquals("VIP权益", text("tv_dingdanleix"));
        assertEquals("2026-03-05 10:01:12", text("tv_zhifushijian"));
        assertEquals("已支付", text("tv_dingdanzhuangtai"));
        assertEquals("¥299.00", text("tv_jine"));
    }

    @Test
    public void aCustomerWithoutOrdersOfALineShowsNone() {
        signIn("13800000001");
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3003");
        app.page("tab", 1);
        // tv_none sits in the list's parent, so it is found from there; customer 3003 has no ydl
        // orders but one sml order, which hides it again.
        View none = ((View) app.view("listview_ydl").getParent()).findViewById(R.id.tv_none);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(0, ((ListView) app.view("listview_ydl")).getCount());
        app.click("tv_sml");
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(List.of("安享终身寿险"), column("listview_sml", R.id.tv_name));
    }

    @Test
    public void memosAreAddedAndDeleted() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3001");
        app.page("tab", 2);
        assertEquals(List.of("对少儿教育金感兴趣，下周发计划书"), column("listview", R.id.tv_content));
        // Saving an empty memo is refused with a toast and nothing is stored.
        app.click("tv_save");
        assertEquals("请输入备忘内容", app.toast());
        app.type("edit_memo", "周五电话回访，确认计划书");
        app.click("tv_save");
        // A saved memo clears the box, goes to the top of the list and is stored for user 3001,
        // two memos in all.
        assertEquals("", text("edit_memo"));
        assertEquals(List.of("周五电话回访，确认计划书", "对少儿教育金感兴趣，下周发计划书"), column("listview", R.id.tv_content));
        assertEquals(2, server.store().list("userMemorandum", "userId", "3001").size());
        ((ListView) app.view("listview")).getChildAt(1).findViewById(R.id.tv_delete).performClick();
        app.settle();
        assertEquals(List.of("周五电话回访，确认计划书"), column("listview", R.id.tv_content));
        assertNull(server.store().find("userMemorandum", "id", "1"));
    }

    @Test
    public void aTapOnTheRowClosesTheSwipedOpenMemoMenu() {
        signIn("13800000002");
        app.start("page.newmian.custom.detail.CustomDeatilActivity", "id", "3001");
        app.page("tab", 2);
        View row = ((ListView) app.view("listview")).getChildAt(0);
        // Drags from 10 px inside the right edge to 200 px inside it, 190 px to the left, which
        // opens the menu: the row scrolls by exactly the menu's width.
        touch(row, MotionEvent.ACTION_DOWN, row.getWidth() - 10);
        touch(row, MotionEvent.ACTION_MOVE, row.getWidth() - 200);
        touch(row, MotionEvent.ACTION_UP, row.getWidth() - 200);
        assertEquals(row.findViewById(R.id.ll_menu).getWidth(), row.getScrollX());
        // A tap near the left edge closes the menu and scrolls the row back to 0.
        touch(row, MotionEvent.ACTION_DOWN, 20);
        touch(row, MotionEvent.ACTION_UP, 20);
        assertEquals(0, row.getScrollX());
    }

    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and metaState is 0; y is half the view's height so
        // the touch lands inside the row.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }
}
