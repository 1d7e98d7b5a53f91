/*
 * Shows activity lists as three swipeable tabs, picking the tab set from the signed-in user's
 * getIsClerk() value in UserManager. A value of 0 gets a 新建 title button, the dropdown icon and
 * the 待发布/已发布/已取消 fragments. Any other value gets the staff fragments 未开始/进行中/已结束 and a right
 * title action that does nothing. initData builds a title list and a fragment list in matching
 * order, hands both to NewsAdapter and links the CustomTabLayout to the pager. A page-change
 * listener then reloads the list of whichever fragment is selected, and setPage lets callers
 * switch tabs.
 */
package com.welvalia.android.page.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.activity.fragment.CanceledFragment;
import com.welvalia.android.page.activity.fragment.CanceledFragmentStaff;
import com.welvalia.android.page.activity.fragment.PublishedFragment;
import com.welvalia.android.page.activity.fragment.PublishedFragmentStaff;
import com.welvalia.android.page.activity.fragment.PublishedFragmentStaff2;
import com.welvalia.android.page.activity.fragment.ToBePublishFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseMvpActivity {


    /**
     * Bound by ActivityListActivity_ViewBinding; the field must stay non-private for that
     * assignment to compile.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tab_view)
    CustomTabLayout tabView;

    @BindView(R.id.viewpager)
    ViewPager bodyVp;
    /**
     * 待发布
     */
    private ToBePublishFragment toBePublishFragment;
    /**
     * 已发布
     */
    private PublishedFragment publishedFragment;
    /**
     * 已取消
     */
    private CanceledFragment canceledFragment;

    @Override
    protected void setView() {
        setStatusBarLight();
        setContentView(R.layout.activity_list);
    }

    @Override
    protected void initEvent() {
        // Handles only the back arrow; initData also installs a delegate on the same title bar,
        // and the last one set wins.
        this.titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }


        });
    }

    @Override
    protected void initData() {
        List<String> title = new ArrayList<>();
        List<Fragment> layoutcontent = new ArrayList<>();
        // The same getIsClerk() == 0 test is repeated below to choose the start page and the
        // refresh listener, so the three branches must stay in step or listener indices would
        // point at null fragments and refresh nothing.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            if (this.titlebar != null) {
                this.titlebar.setRightText("新建");
                this.titlebar.setRightTextColor(Color.parseColor("#FFE67E30"));
                this.titlebar.setRightTtextsize(13);
                this.titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
                    @Override
                    public void onClickLeftCtv() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickRightCtv() {
                        // Calls AppManager's finishActivityMain before opening
                        // ActivityTypeActivity to create a new activity.
                        AppManager.getAppManager().finishActivityMain();
                        startActivity(ActivityTypeActivity.class);
                    }
                });
            }
            if (ivXiala != null) {
                ivXiala.setVisibility(View.VISIBLE);
                ivXiala.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup menu is shown only while the pager is on index 1, the 已发布 tab;
                        // on any other tab the icon click does nothing.
                        if (publishedFragment != null) {
                            if (bodyVp.getCurrentItem() == 1) {
                                publishedFragment.showPopMenu();
                            }
                        }
                    }
                });
            }

            // Titles, fragments and added tabs must use the same order, because the listener below
            // maps page index 0, 1 and 2 straight to these fragments.
            title.add("待发布");
            title.add("已发布");
            title.add("已取消");

            toBePublishFragment = new ToBePublishFragment();
            publishedFragment = new PublishedFragment();
            canceledFragment = new CanceledFragment();
            layoutcontent.add(toBePublishFragment);
            layoutcontent.add(publishedFragment);
            layoutcontent.add(canceledFragment);

            // Tabs are added here and titles are also handed to the adapter, so both sources
            // describe the same three pages.
            tabView.addTab("待发布");
            tabView.addTab("已发布");
            tabView.addTab("已取消");
        } else {
            if (ivXiala != null) {
                ivXiala.setVisibility(View.GONE);
            }
            if (this.titlebar != null) {
                // Clears the right label and installs an empty right-click handler, so staff users
                // cannot start a new activity from here.
                this.titlebar.setRightText("");
                this.titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
                    @Override
                    public void onClickLeftCtv() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickRightCtv() {
                    }
                });
            }
            title.add("未开始");
            title.add("进行中");
            title.add("已结束");

            // Kept in their own fields so the staff listener can refresh each page by index.
            publishedFragment1 = new PublishedFragmentStaff();
            publishedFragment2 = new PublishedFragmentStaff2();
            canceledFragment1 = new CanceledFragmentStaff();
            layoutcontent.add(publishedFragment1);
            layoutcontent.add(publishedFragment2);
            layoutcontent.add(canceledFragment1);

            tabView.addTab("未开始");
            tabView.addTab("进行中");
            tabView.addTab("已结束");
        }

        // NewsAdapter receives the parallel title and fragment lists; a mismatch in their lengths
        // or order would mislabel pages.
        NewsAdapter adapter = new NewsAdapter(getSupportFragmentManager(), title, layoutcontent, this);
        // Keeps the tab indicator following pager swipes.
        bodyVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabView.getTabLayout()));
        //预加载
        bodyVp.setOffscreenPageLimit(3);
        bodyVp.setAdapter(adapter);
        // Must run after setAdapter so the tab layout can read the pager's pages.
        tabView.setupWithViewPager(bodyVp);

        // Non-clerk users open on 待发布 at index 0; staff open on 进行中 at index 1.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            bodyVp.setCurrentItem(0);
        } else {
            bodyVp.setCurrentItem(1);
        }


        //切换页面时刷新对应列表
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            // Registered after setCurrentItem, so the initial page selection does not trigger a
            // reload; only later page changes call activitylist().
            bodyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    switch (i) {
                        case 0:
                            if (toBePublishFragment != null) {
                                toBePublishFragment.activitylist();
                            }
                            break;
                        case 1:
                            if (publishedFragment != null) {
                                // pubState is reset to 0 before the 已发布 list is reloaded.
                                publishedFragment.pubState = 0;
                                publishedFragment.activitylist();
                            }
                            break;
                        case 2:
                            if (canceledFragment != null) {
                                canceledFragment.activitylist();
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            bodyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Same index-to-fragment mapping as the staff lists built above: 0 未开始, 1 进行中,
                    // 2 已结束.
                    switch (i) {
                        case 0:
                            if (publishedFragment1 != null) {
                                publishedFragment1.activitylist();
                            }
                            break;
                        case 1:
                            if (publishedFragment2 != null) {
                                publishedFragment2.activitylist();
                            }
                            break;
                        case 2:
                            if (canceledFragment1 != null) {
                                canceledFragment1.activitylist();
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }


    }


    /**
     * Expects an index from 0 to 2; does nothing if the pager is not bound yet.
     */
    public void setPage(int page) {
        if (bodyVp != null) {
            bodyVp.setCurrentItem(page);
        }
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    /* 员工 */

    private PublishedFragmentStaff publishedFragment1;// 未开始


    private PublishedFragmentStaff2 publishedFragment2;// 进行中

    /**
     * The dropdown icon, visible only for non-clerk users; its click opens the 已发布 popup menu.
     */
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;


    /**
     * 已结束
     */
    private CanceledFragmentStaff canceledFragment1;

}
