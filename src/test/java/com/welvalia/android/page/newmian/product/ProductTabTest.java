/*
 * Checks the product tab of the main screen. It covers which top tabs appear for the sysConfigs
 * setting, how the category, label and company filters narrow the insurance list, who sees the
 * commission, and which page each row, banner and button opens. openProducts starts the main
 * screen and selects the product tab. tap clears NotDoubleClickUtils' last click time before each
 * click, so quick taps in a test are not dropped. assertOpened checks both the activity class and
 * the end of its url extra.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The product tab of the main screen: its tabs, the insurance page and the education page. */
public class ProductTabTest extends AppTest {
    @Test
    public void tabsFollowTheConfiguration() {
        signIn("13800000001");
        openProducts();
        TabLayout tabs = ((CustomTabLayout) app.view("tab")).getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("保险", tabText(tabs, 0));
        app.close();
        // Setting sys.app.up.tencent to "true" leaves only the education tab. The screen is closed
        // and reopened so the config is read again.
        server.store().find("sysConfigs", "configKey", "sys.app.up.tencent").put("configValue", "true");
        openProducts();
        tabs = ((CustomTabLayout) app.view("tab")).getTabLayout();
        assertEquals(1, tabs.getTabCount());
        assertEquals("教育", tabText(tabs, 0));
    }

    @Test
    public void categoryLabelAndCompanyFilterTheProducts() {
        signIn("13800000001");
        openProducts();
        ListView products = app.view("list_product");
        assertEquals(3, products.getCount());
        // Category row 1 keeps the same three products. Label 1 narrows them to one, and tapping
        // it again removes the filter.
        tap(((ListView) app.view("list_type")).getChildAt(1));
        assertEquals(3, products.getCount());
        RecyclerView labels = app.view("ll_label_list");
        tap(labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content));
        assertEquals(1, products.getCount());
        assertEquals("小蜜蜂3号综合意外险", name(products, 0));
        tap(labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content));
        assertEquals(3, products.getCount());
        // The company filter opens the picker. Row 2 of its grid returns a company, which narrows
        // the list to one product.
        tap(app.view("tv_company"));
        assertEquals(CompanyNameActivity.class, app.current().getClass());
        app.item("listview", 2);
        assertEquals("中国平安", ((TextView) app.view("tv_company")).getText().toString());
        assertEquals(1, products.getCount());
        assertEquals("平安小顽童5号", name(products, 0));
        // Category row 4 shows the plan block, whose button opens the plan page with userId 1001.
        tap(((ListView) app.view("list_type")).getChildAt(4));
        assertEquals(View.VISIBLE, app.view("ll_jihua").getVisibility());
        tap(app.view("ll_zhuguang"));
        assertOpened(CustomWebDetilActivity.class, "/h5/insuranceplan/zgny?userId=1001");
    }

    @Test
    public void managerSeesCommissionAndItsTable() {
        signIn("13800000001");
        openProducts();
        // The manager's tv_bukejian tap reveals tv_kejian. Category 2 with label 1 then shows the
        // reward rate on the first product, and tapping that rate opens a three-row table.
        tap(app.view("tv_bukejian"));
        assertEquals(View.VISIBLE, app.view("tv_kejian").getVisibility());
        ListView products = app.view("list_product");
        tap(((ListView) app.view("list_type")).getChildAt(2));
        RecyclerView labels = app.view("ll_label_list");
        tap(labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content));
        TextView reward = products.getChildAt(0).findViewById(R.id.tv_jianglijin);
        assertEquals("奖励金45%", reward.getText().toString());
        tap(reward);
        ListView table = app.view("listview");
        assertEquals(3, table.getCount());
        assertEquals("健康有约重疾", ((TextView) app.view("tv_title")).getText().toString());
        assertEquals(View.VISIBLE, app.view("tv_nianling").getVisibility());
        tap(app.view("tv_xianqing"));
        assertOpened(NBWebActivity.class, "/h5/sml/product/2308010000000002");
    }

    @Test
    public void clerkAndPromoterSeeNoCommission() {
        signIn("13800000002");
        openProducts();
        // The clerk has neither toggle. The reward is INVISIBLE, so it keeps its space rather than
        // being GONE, and user 13800000003 gets the same.
        assertEquals(View.GONE, app.view("tv_kejian").getVisibility());
        assertEquals(View.GONE, app.view("tv_bukejian").getVisibility());
        ListView products = app.view("list_product");
        assertEquals(View.INVISIBLE, products.getChildAt(0).findViewById(R.id.tv_jianglijin).getVisibility());
        app.close();
        signIn("13800000003");
        openProducts();
        products = app.view("list_product");
        assertEquals(View.INVISIBLE, products.getChildAt(0).findViewById(R.id.tv_jianglijin).getVisibility());
    }

    @Test
    public void productRowMaterialsBannerAndSearchOpenTheirPages() {
        signIn("13800000002");
        openProducts();
        ListView products = app.view("list_product");
        // A row opens the product page with its title extra, and the materials icon opens the
        // detail page.
        app.item("list_product", 0);
        assertOpened(NBWebActivity.class, "/h5/sml/product/2308010000000004");
        assertEquals("众安尊享e生2023版", app.current().getIntent().getStringExtra("title"));
        app.back();
        tap(products.getChildAt(0).findViewById(R.id.iv_ziliao));
        assertOpened(CustomWebDetilActivity.class, "/h5/sml/detail/2308010000000004");
        app.back();
        // The banner's ViewPager2 holds a RecyclerView as its first child, and the holder at the
        // current item is the visible slide.
        ViewPager2 pager = ((Banner<?, ?>) app.view("ins_banner")).getViewPager2();
        tap(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);
        assertOpened(CustomWebDetilActivity.class, "/h5/productpreferenceplan");
        app.back();
        tap(app.view("et_search"));
        assertEquals(SearchInsActivity.class, app.current().getClass());
    }

    @Test
    public void educationPageOpensCoursesCampExamsAndNews() {
        signIn("13800000003");
        openProducts();
        app.page("viewpager", 1);
        ViewPager pages = app.view("viewpager");
        View study = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        TabLayout categories = ((CustomTabLayout) study.findViewById(R.id.tab)).getTabLayout();
        assertEquals(5, categories.getTabCount());
        assertEquals("全部", tabText(categories, 0));
        tap(app.view("tv_xly"));
        assertEquals(TrainingCampActivity.class, app.current().getClass());
        app.back();
        tap(app.view("tv_zyks"));
        assertEquals(WorkExamActivity.class, app.current().getClass());
        app.back();
        tap(app.view("tv_vip"));
        assertOpened(CustomWebDetilActivity.class, "/h5/vip");
        app.back();
        // Runs timed main-looper work for 3 seconds before ll_banner2 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(app.view("ll_banner2"));
        assertOpened(CustomWebDetilActivity.class, "/h5/news/detail/3102");
    }

    private void openProducts() {
        app.start("page.newmian.NewMainActivity");
        app.click("ll_cp_page");
    }

    /** Taps as a person does, a moment after the last tap (the pages let one tap through a second). */
    private void tap(View view) {
        // The last click time is a static field; zeroing it makes every tap count as far enough
        // from the previous one.
        ReflectionHelpers.setStaticField(NotDoubleClickUtils.class, "lastClickTime", 0L);
        view.performClick();
        app.settle();
    }

    private static String tabText(TabLayout tabs, int n) {
        // Each tab uses a custom view, so the text is read from its tab_item_text child.
        return ((TextView) tabs.getTabAt(n).getCustomView().findViewById(R.id.tab_item_text)).getText().toString();
    }

    private static String name(ListView products, int row) {
        return ((TextView) products.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private void assertOpened(Class<? extends Activity> screen, String urlEnd) {
        assertEquals(screen, app.current().getClass());
        String url = app.current().getIntent().getStringExtra("url");
        // The url is also the failure message, so a mismatch shows the address that was opened.
        assertTrue(url, url.endsWith(urlEnd));
    }
}
