/*
 * Checks MyCardActivity for a signed-in manager: the two card images toggle, sharing to WeChat
 * ends with the not-installed toast, and saving to the gallery waits for the storage and camera
 * permissions in PERMS.
 */
package com.welvalia.android.page.newmian.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.welvalia.android.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My business card: the two cards, sharing to WeChat, saving to the gallery after the permissions. */
public class MyCardTest extends AppTest {
    /**
     * The permissions saving asks for, in the order the result is delivered in.
     */
    private static final String[] PERMS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    @Test
    public void theCardsSwitchAndSharingSaysThereIsNoWeChat() {
        signIn("13800000002");
        app.start("page.newmian.card.MyCardActivity");
        ImageView ydl = app.view("ivcard_ydl");
        assertEquals(View.VISIBLE, ydl.getVisibility());
        app.click("tv_hyCard");
        assertEquals(View.GONE, ydl.getVisibility());
        assertEquals(View.VISIBLE, app.view("ivcard_hy").getVisibility());
        app.click("titlebar_right");
        app.click("tv_wechat");
        assertEquals("未安装此应用或版本过低", app.toast());
    }

    @Test
    public void savingAsksForThePermissionsFirst() throws Exception {
        signIn("13800000002");
        Activity card = app.start("page.newmian.card.MyCardActivity");
        app.click("titlebar_right");
        app.click("tv_save");
        // Saving asks with request code 124; the same code and three grants of 0 are passed back
        // by hand.
        assertEquals(124, shadowOf(card).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        card.onRequestPermissionsResult(124, PERMS, new int[] {0, 0, 0});
        // Sleeping before settle gives work outside the main looper time to end before the toast
        // is read.
        Thread.sleep(500);
        app.settle();
        assertEquals("保存成功！", app.toast());
    }
}
