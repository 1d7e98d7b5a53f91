/*
 * Checks the course category screen. It opens on the tab that matches the code extra, each tab's
 * page is a fragment whose course list loads ten at a time, and an empty category shows its
 * placeholder. Pages are reached through the pager's FragmentPagerAdapter. pull drives the page's
 * SmartRefreshLayout and advances the main looper so the pull and its load finish before counts
 * are read.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;

import java.time.Duration;

/** The course categories open at the given one; each page lists its courses 10 at a time. */
public class NewHomeClassActivityTest extends AppTest {
    @Test
    public void opensAtTheGivenCategoryWithItsCourses() {
        signIn("13800000001");
        // Code Y0004 selects index 2 of five tabs, and that page lists 4 courses.
        app.start(NewHomeClassActivity.class, "code", "Y0004");
        TabLayout tabs = ((CustomTabLayout) app.view("tab")).getTabLayout();
        assertEquals(5, tabs.getTabCount());
        ViewPager pager = app.view("viewpager");
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, page(pager).getCount());
        // A click on position 0 opens the web detail page, whose url ends with the course id.
        page(pager).performItemClick(null, 0, 0);
        app.settle();
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/class/detail/2210010000000010"));
    }

    @Test
    public void allPageLoadsMoreUntilTheTotalAndRefreshStartsOver() {
        signIn("13800000001");
        app.start(NewHomeClassActivity.class, "code", "Y0001");
        ViewPager pager = app.view("viewpager");
        // Page 0 lists the first 10. A load-more adds the last 4 (14 rows), another adds nothing,
        // and a refresh returns to one page of 10.
        app.page("viewpager", 0);
        assertEquals(10, page(pager).getCount());
        pull(pager, false);
        assertEquals(14, page(pager).getCount());
        pull(pager, false);
        assertEquals(14, page(pager).getCount());
        pull(pager, true);
        assertEquals(10, page(pager).getCount());
    }

    @Test
    public void categoryWithoutCoursesShowsNone() {
        signIn("13800000001");
        // Every Y0002 course is removed before the screen starts, so the first load is empty:
        // ll_none shows and the list is GONE.
        server.store().list("courses", "cateCode", "Y0002").forEach(c -> server.store().remove("courses", c.get("id")));
        app.start(NewHomeClassActivity.class, "code", "Y0002");
        View page = current(app.view("viewpager"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_none).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.listview).getVisibility());
    }

    private static View current(ViewPager pager) {
        // Returns the root view of the fragment the adapter gives for the pager's current item.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static ListView page(ViewPager pager) {
        return current(pager).findViewById(R.id.listview);
    }

    /** Pulls the current page to refresh or to load more, as AppDriver's refresh and more do. */
    private void pull(ViewPager pager, boolean refresh) {
        // autoRefresh and autoLoadMore start animated pulls. Idling the main looper for 3 seconds
        // lets them reach their listeners, and settle then finishes the loads.
        SmartRefreshLayout layout = current(pager).findViewById(R.id.ll_smart);
        if (refresh) {
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.settle();
    }
}
