/*
 * Exercises the poster screens for existing activities and for new ones made from templates. The
 * tests check text fields, QR code images, sharing and saving, and then what the server store
 * holds. Most tests reach a poster through open, which signs in as the manager and taps a button
 * on a row of the waiting tab; template tests go through the type list instead. pick drives the
 * open calendar by scanning its day grid, and assertLoaded idles the main looper until a server
 * image arrives. Store edits are made before signIn so that the screens load them.
 */
package com.welvalia.android.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.page.activity.fragment.act.ActivityListScanActivity;
import com.welvalia.android.page.activity.fragment.act.ActivityListSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** An activity's poster, editing one and creating one from a template. */
public class ActivityPosterTest extends AppTest {

    @Test
    public void thePosterShowsTheContactTheBannersAndEitherQrCode() {
        // The look button on the first waiting row opens the poster preview.
        open(0, R.id.tv_look);
        assertEquals(ActivityListScanActivity.class, app.current().getClass());
        assertEquals("张建国", text("tv_lianxiren"));
        assertEquals("店长", text("tv_zhiwei"));
        assertEquals("13800000001", text("tv_phone"));
        // The date line joins start and end, with dots in place of dashes: 2025-06-01 and
        // 2099-12-31 show as 2025.06.01-2099.12.31.
        assertEquals("活动时间 2025.06.01-2099.12.31", text("tv_huoqiqizhishijian"));
        // Two banner images are added as children of iv_content.
        assertEquals(2, app.<LinearLayoutCompat>view("iv_content").getChildCount());
        assertLoaded("erweima");
        // tv_hyCard hides erweima and shows erweima_hy, which must load its own image.
        app.click("tv_hyCard");
        assertEquals(View.GONE, app.view("erweima").getVisibility());
        assertLoaded("erweima_hy");
    }

    @Test
    public void sharingNeedsThePermissionsAndWeChatWhileSavingGoesToTheGallery() {
        open(0, R.id.tv_look);
        app.click("titlebar_right");
        // Without the storage and camera permissions, picking this share shows no toast.
        app.click("tv_wechat");
        assertEquals(null, app.toast());
        // The Robolectric shadow application grants the permissions, so the next share gets as far
        // as the app check, which fails because nothing is installed in the test environment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        app.click("titlebar_right");
        app.click("tv_wechat0");
        assertEquals("未安装此应用或版本过低", app.toast());
        app.click("tv_save");
        // The save result arrives later, so the loop calls settle until the earlier toast is
        // replaced or five seconds pass.
        for (long end = System.currentTimeMillis() + 5000; app.toast().equals("未安装此应用或版本过低") && System.currentTimeMillis() < end; ) {
            app.settle();
        }
        assertEquals("保存成功！", app.toast());
    }

    @Test
    public void savingAPublishedPosterAgainPutsItBackToWaiting() {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        app.page("tab_view", 1);
        // Opens the second published activity from page 1.
        row(1, 1, R.id.tv_look).performClick();
        app.settle();
        // Saving it again returns to the list, sets its stored state back to 1 and puts it first
        // on the waiting tab.
        app.click("tv_baocun");
        assertEquals(ActivityListActivity.class, app.current().getClass());
        assertEquals("1", String.valueOf(server.store().find("activities", "id", 2002).get("state")));
        assertEquals("会员日专享", row(0, 0, R.id.tv_name).getText().toString());
    }

    @Test
    public void editingNarrowsTheDatesTurnsTheCodeOffAndSaves() {
        // The update button opens the edit screen, filled in with the activity's dates.
        open(0, R.id.tv_updata);
        assertEquals(ActivityListSetActivity.class, app.current().getClass());
        assertEquals("2025-06-01", text("tv_start_time"));
        app.click("ll_end_time");
        // With the end date at 2099-12-31, picking day 30 moves it back one day.
        pick(30);
        assertEquals("2099-12-30", text("tv_end_time"));
        // iv_open turns the code off and shows iv_close in its place. After that, the preview
        // hides erweima and the save stores showMini as 0.
        app.click("iv_open");
        assertEquals(View.VISIBLE, app.view("iv_close").getVisibility());
        app.click("tv_yulan");
        assertEquals("活动时间 2025.06.01-2099.12.30", text("tv_huoqiqizhishijian"));
        assertEquals(View.GONE, app.view("erweima").getVisibility());
        // back leaves the preview for the edit screen, where tv_baocun saves.
        app.back();
        app.click("tv_baocun");
        assertEquals(ActivityListActivity.class, app.current().getClass());
        Map<String, Object> saved = server.store().find("activities", "id", 2001);
        assertEquals("2099-12-30", saved.get("endTime"));
        assertEquals("0", saved.get("showMini"));
    }

    @Test
    public void aTemplateBecomesANewActivityWaitingToBePublished() {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        app.click("titlebar_right");
        // The type list holds three templates, and item 2 opens the setting screen for a new
        // activity with that template's start date.
        assertEquals(3, app.<ListView>view("type_list").getCount());
        app.item("type_list", 2);
        assertEquals(ActivitySetActivity.class, app.current().getClass());
        assertEquals("2025-05-01", text("tv_start_time"));
        app.click("tv_yulan");
        assertEquals(ActivityScanActivity.class, app.current().getClass());
        assertEquals("活动时间 2025.05.01-2099.06.30", text("tv_huoqiqizhishijian"));
        assertLoaded("erweima");
        app.click("tv_baocun");
        assertEquals(ActivityListActivity.class, app.current().getClass());
        // The new record is found by id 2006. It carries the template's name and the contact name
        // the poster shows for this manager.
        Map<String, Object> created = server.store().find("activities", "id", 2006);
        assertEquals("家庭保障讲座", created.get("name"));
        assertEquals("张建国", created.get("contactsName"));
        assertEquals("家庭保障讲座", row(0, 0, R.id.tv_name).getText().toString());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        // Template 103 is narrowed to May 2025, and then the end is picked as the 10th and the
        // start as the 20th, so saving is refused with a toast and the setting screen stays open.
        server.store().update("activityTypes", 103, Map.of("startTime", "2025-05-01", "endTime", "2025-05-31"));
        signIn("13800000001");
        app.start(ActivityTypeActivity.class);
        app.item("type_list", 2);
        app.click("ll_end_time");
        pick(10);
        app.click("ll_start_time");
        pick(20);
        app.click("tv_baocun");
        assertEquals("结束时间不能早于开始时间", app.toast());
        assertEquals(ActivitySetActivity.class, app.current().getClass());
    }

    @Test
    public void aBannerWithoutItsListStillShowsThePoster() {
        // A topBanners value holding only a url must not stop the preview from rendering its date
        // line.
        server.store().update("activityTypes", 103, Map.of("topBanners", "[{\"url\": \"https://img.welvalia.example/activity/banner-103.jpg\"}]"));
        signIn("13800000001");
        app.start(ActivityTypeActivity.class);
        app.item("type_list", 2);
        app.click("tv_yulan");
        assertEquals(ActivityScanActivity.class, app.current().getClass());
        assertEquals("活动时间 2025.05.01-2099.06.30", text("tv_huoqiqizhishijian"));
    }

    /** Opens the manager's list and taps the button of the first activity waiting to be published. */
    private void open(int n, int button) {
        signIn("13800000001");
        app.start(ActivityListActivity.class);
        // n picks the row on page 0, and every caller passes 0.
        row(0, n, button).performClick();
        app.settle();
    }

    /** Taps the day in the open calendar. */
    private void pick(int day) {
        GridView days = app.view("calendar_days");
        // Scanning starts at index 7, so the first seven cells are never matched. The first cell
        // whose text equals the day is clicked, and a missing day fails the test.
        for (int i = 7; i < days.getCount(); i++) {
            if (String.valueOf(day).equals(((TextView) days.getAdapter().getView(i, null, days)).getText().toString())) {
                app.item("calendar_days", i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Waits for the QR code image from the server to show. */
    private void assertLoaded(String id) {
        ImageView code = app.view(id);
        assertEquals(View.VISIBLE, code.getVisibility());
        // Idling the main looper runs the queued work that sets the image. After five seconds the
        // loop gives up and assertNotNull fails.
        for (long end = System.currentTimeMillis() + 5000; code.getDrawable() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(code.getDrawable());
    }

    private String text(String id) {
        return app.<TextView>view(id).getText().toString();
    }

    private TextView row(int page, int i, int id) {
        ViewPager pager = app.view("viewpager");
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.lv_tobepublish);
        // Builds a fresh row view with the list's adapter, so the returned button has the
        // adapter's listeners set.
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }
}
