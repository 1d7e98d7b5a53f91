/*
 * Opens the main screen's home tab and taps its parts through helpers that first clear the
 * double-click guard. Each test then asserts which screen opened and how its url extra ends. The
 * tab's content comes from the test server's store, so tests edit store records before openHome to
 * reach the empty-link and config branches. Products open the product host with title, caseCode
 * and productId extras. News, notices, posters and plans open the general web host, and named menu
 * paths open native screens. User 13800000003, with the config switch set to true, gets the study
 * layout, where the same view ids open courses and study screens.
 */
package com.welvalia.android.page.newmian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.welvalia.android.page.newmian.mine.offline.OffLineActivity;
import com.welvalia.android.page.newmian.product.NewHomeClassActivity;
import com.welvalia.android.page.newmian.product.SearchClassActivity;
import com.welvalia.android.page.newmian.product.SearchInsActivity;
import com.welvalia.android.page.newmian.product.WorkExamActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** The home tab of the main screen: the insurance home page or, when configured, the study one. */
public class HomeTabTest extends AppTest {
    @Test
    public void insuranceHomeShowsItsPartsAndOpensProductsByTheirServerUrl() {
        signIn("13800000001");
        openHome();
        String screen = app.screen();
        // One string from each section: the menu, a product and a news item.
        assertTrue(screen.contains("邀请客户") && screen.contains("平安少儿安心成长教育金") && screen.contains("银保监会发布健康险新规解读"));
        // User 13800000001 has an unread notice, so the bell shows the "has" drawable.
        assertEquals(R.drawable.mine_message_has, shadowOf(((ImageView) app.view("iv_message")).getDrawable()).getCreatedFromResId());
        tap(app.view("baoxian1"));
        // Product links carry the user id 1001 added to the product path.
        assertOpened(NBWebActivity.class, "/h5/sml/product/2307150369166960?userId=1001");
        assertEquals("中国人保金医保百万医疗险", app.current().getIntent().getStringExtra("title"));
        assertEquals("174871", app.current().getIntent().getStringExtra("caseCode"));
        app.back();
        tapBanner("iv_center_banner");
        assertOpened(NBWebActivity.class, "/h5/sml/product/2307150369166960?userId=1001");
        app.back();
        tapBanner("banner_qmb");
        assertOpened(CustomWebDetilActivity.class, "/h5/activity/entry");
        app.back();
        tap(app.view("iv_jgjh"));
        assertOpened(CustomWebDetilActivity.class, "/h5/insuranceplan/zgny?userId=1001");
    }

    @Test
    public void menuOpensWebPagesAndScreensByName() {
        signIn("13800000001");
        Map<String, Object> posters = server.store().find("homeMenus", "name", "海报中心");
        // Clearing the poster centre menu's path before the tab loads makes its entry, column 1
        // entry 2, show the "page link empty" toast.
        posters.put("path", "");
        openHome();
        // Column 0 entry 1 opens the invite page with the clerk number, and entry 2 opens the
        // native exam screen.
        tapMenu(0, R.id.ll_menu1);
        assertOpened(CustomWebDetilActivity.class, "/h5/invite?clerkNo=WLS00101");
        app.back();
        tapMenu(0, R.id.ll_menu2);
        assertEquals(WorkExamActivity.class, app.current().getClass());
        app.back();
        tapMenu(1, R.id.ll_menu1);
        assertEquals(OffLineActivity.class, app.current().getClass());
        app.back();
        tapMenu(1, R.id.ll_menu2);
        assertEquals("页面链接为空", app.toast());
    }

    @Test
    public void latestProductsTickerNoticesPostersAndSearch() {
        signIn("13800000001");
        // Empties one product's link so its tile in the latest-products pager shows the "LinkUrl
        // empty" toast.
        server.store().update("products", "2308010000000005", Map.of("linkUrl", ""));
        openHome();
        ViewPager latest = app.view("viewpager2");
        tap(latest.getChildAt(0).findViewById(R.id.ll_ins1));
        assertOpened(NBWebActivity.class, "/h5/sml/product/2308010000000006");
        assertEquals("2308010000000006", app.current().getIntent().getStringExtra("productId"));
        app.back();
        tap(latest.getChildAt(0).findViewById(R.id.ll_ins2));
        assertEquals("LinkUrl为空", app.toast());
        // Runs the main looper three seconds ahead so timed work posted by the tab has run before
        // the notice item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(app.view("ll_banner1"));
        assertOpened(CustomWebDetilActivity.class, "/h5/news/detail/3101");
        // The news detail gets type 5 and the news summary as extras along with its url.
        assertEquals("5", app.current().getIntent().getStringExtra("type"));
        assertEquals("新规对健康险产品设计和销售提出新要求", app.current().getIntent().getStringExtra("content"));
        app.back();
        tap(app.view("iv_message"));
        assertOpened(CustomWebDetilActivity.class, "/h5/my/noticelist");
        app.back();
        // Hot poster item 1 opens the poster page with index 1 and type 1.
        item("lisview_hot", 1);
        assertOpened(CustomWebDetilActivity.class, "/h5/sml/poster?index=1&type=1");
        app.back();
        tap(app.view("et_search"));
        assertEquals(SearchInsActivity.class, app.current().getClass());
    }

    @Test
    public void noUnreadNoticeShowsThePlainIcon() {
        signIn("13800000002");
        openHome();
        // User 13800000002 has no unread notice, so the plain bell drawable is shown.
        assertEquals(R.drawable.mine_message, shadowOf(((ImageView) app.view("iv_message")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void studyHomeWhenInsuranceIsHidden() {
        signIn("13800000003");
        // Turning the config on in the store before openHome switches this user to the study home.
        server.store().find("sysConfigs", "configKey", "sys.app.up.tencent").put("configValue", "true");
        openHome();
        tap(app.view("tv_qmb"));
        assertEquals(NewHomeClassActivity.class, app.current().getClass());
        // tv_qmb opens the class screen on its page at index 2.
        assertEquals(2, ((ViewPager) app.view("viewpager")).getCurrentItem());
        app.back();
        tap(app.view("baoxian1"));
        assertOpened(CustomWebDetilActivity.class, "/h5/class/detail/2203280629092288");
        app.back();
        item("lisview_hot", 0);
        assertOpened(CustomWebDetilActivity.class, "/h5/class/detail/2201130405815771");
        app.back();
        tap(app.view("tv_zyks"));
        assertEquals(WorkExamActivity.class, app.current().getClass());
        app.back();
        tap(app.view("et_search"));
        assertEquals(SearchClassActivity.class, app.current().getClass());
    }

    /**
     * Starts the main screen and switches to the home tab; tests that change the store do so
     * before calling this, so the tab loads the changed data.
     */
    private void openHome() {
        app.start("page.newmian.NewMainActivity");
        app.click("ll_home_page");
    }

    /** Taps as a person does, a moment after the last tap (the pages let one tap through a second). */
    private void tap(View view) {
        // Zeroing the guard's static last click time makes this click count as fresh, and settle
        // runs the work the click posted.
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        view.performClick();
        app.settle();
    }

    /**
     * The same guard reset, for taps on list items.
     */
    private void item(String id, int n) {
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        app.item(id, n);
    }

    /**
     * Looks the menu column up by adapter position, which needs it laid out; an off-screen column
     * gives a null holder.
     */
    private void tapMenu(int column, int entry) {
        RecyclerView menu = app.view("lisview_menu");
        tap(menu.findViewHolderForAdapterPosition(column).itemView.findViewById(entry));
    }

    private void tapBanner(String id) {
        // Taps the banner page currently shown, found through the RecyclerView that is the
        // ViewPager2's first child.
        ViewPager2 pager = ((Banner<?, ?>) app.view(id)).getViewPager2();
        tap(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);
    }

    /**
     * Checks the class and that the url extra ends with the given tail, so tests don't depend on
     * the server's host and port; the full url is the failure message.
     */
    private void assertOpened(Class<? extends Activity> screen, String urlEnd) {
        assertEquals(screen, app.current().getClass());
        String url = app.current().getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith(urlEnd));
    }
}
