/*
 * Runs the offline-activities screen: three tab titles and three fragments are built in matching
 * order and handed to a pager adapter, and the tab strip and pager are linked so swiping and
 * tapping stay in step. The title bar's left button acts as back.
 */
package com.welvalia.android.page.newmian.mine.offline;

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

/**
 * Has no presenter; setView, initEvent and initData set up the views and listeners directly.
 */
public class OffLineActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;//自定义导航栏
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    public IPresenter createPresenter() {
        // Returns no presenter, so the activity drives its views itself.
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_off_line);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {

            @Override
            public void onClickLeftCtv() {
                // The left title-bar button behaves like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are added in the same order, so index i pairs the i-th title with
        // the i-th fragment in the adapter.
        List<String> list = new ArrayList<String>();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        list.add("未开始");
        list.add("进行中");
        list.add("已过期");
        OfflineNotStartFragment offlineNotStartFragment = new OfflineNotStartFragment();
        OfflineIngFragment offlineIngFragment = new OfflineIngFragment();
        OfflineAlreadyFragment offlineAlreadyFragment = new OfflineAlreadyFragment();
        fragmentList.add(offlineNotStartFragment);
        fragmentList.add(offlineIngFragment);
        fragmentList.add(offlineAlreadyFragment);
        tab.addTab("未开始");
        tab.addTab("进行中");
        tab.addTab("已过期");
        NewsAdapter adapter =new NewsAdapter(getSupportFragmentManager(),list,fragmentList,this);
        // Moves the tab indicator as pages are swiped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // A limit of 3 covers every other page of the three, so each fragment stays alive and does
        // not reload its list when the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        // The screen opens on the second tab rather than the first.
        viewpager.setCurrentItem(1);
    }
}
