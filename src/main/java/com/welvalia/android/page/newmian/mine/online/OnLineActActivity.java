/*
 * Shows an activity screen with a title bar, a tab strip and a ViewPager that holds two event-list
 * fragments. The generated binding class fills titlebar, tab and viewpager from the layout that
 * setView inflates. initEvent makes the title bar's left button act as back, and initData builds
 * the pages. initData relies on two parallel lists: index i of mTitles labels the fragment at
 * index i of mFragmentList. Selecting a page asks that page's refresh layout to refresh itself, so
 * switching tabs reloads the visible list.
 */
package com.welvalia.android.page.newmian.mine.online;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnLineActActivity extends BaseMvpActivity {


    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_on_line_act);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are matched by index, so both lists must be added to in the same
        // order.
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();

        mTitles.add("活动中心");
        mTitles.add("门店活动");


        OnlineListAllFragment onlineListAllFragment = new OnlineListAllFragment();
        OnlineListShopAllFragment onlineListShopAllFragment = new OnlineListShopAllFragment();

        mFragmentList.add(onlineListAllFragment);
        mFragmentList.add(onlineListShopAllFragment);

        // The custom tab view gets the same labels in the same order as mTitles, so each tab lines
        // up with its page.
        tab.addTab("活动中心");
        tab.addTab("门店活动");


        NewsAdapter newsAdapter = new NewsAdapter(getSupportFragmentManager(), mTitles, mFragmentList, this);

        // Forwards swipe and selection events to the inner TabLayout, so its indicator follows the
        // pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));


        viewpager.setAdapter(newsAdapter);        //给ViewPager设置适配器
        tab.setupWithViewPager(viewpager);        //将TabLayout和ViewPager关联起来

        // With only two pages, a limit of 2 keeps both fragments and their views alive, so llSmart
        // stays bound on the page that is not showing.
        viewpager.setOffscreenPageLimit(2);

        // The refresh listener is added only after this call, so choosing the first page here
        // triggers no autoRefresh.
        viewpager.setCurrentItem(0);


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 refreshes the first fragment and page 1 the second, matching the order of
                // mFragmentList.
                switch (position) {
                    case 0:
                        /**
                         * 刷新
                         */

                        if (onlineListAllFragment != null &&onlineListAllFragment.llSmart != null) {
                            onlineListAllFragment.llSmart.autoRefresh();
                        }

                        break;
                    case 1:
                        /**
                         * 刷新
                         */

                        if (onlineListShopAllFragment != null &&onlineListShopAllFragment.llSmart != null) {
                            onlineListShopAllFragment.llSmart.autoRefresh();
                        }

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
