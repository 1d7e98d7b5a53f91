/*
 * Shows an activity screen with three tabs labelled not started, in progress and expired, each
 * paired with its own event-list fragment in a ViewPager. Views come from the generated binding
 * class, the title bar's left button goes back, and initData links titles, fragments, adapter and
 * tabs by index. Unlike the two-tab screen, switching pages here does not trigger a refresh.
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

public class OnLineActClerkActivity extends BaseMvpActivity {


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
        setContentView(R.layout.activity_on_line_act_clerk);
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
        // mTitles and mFragmentList are parallel lists, so page i uses title i and fragment i.
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();

        mTitles.add("未开始");
        mTitles.add("进行中");
        mTitles.add("已过期");

        OnlineNotFragment onlineNotFragment = new OnlineNotFragment();
        OnlineIngFragment onlineIngFragment = new OnlineIngFragment();
        OnlineAlreadyFragment onlineAlreadyFragment = new OnlineAlreadyFragment();

        mFragmentList.add(onlineNotFragment);
        mFragmentList.add(onlineIngFragment);
        mFragmentList.add(onlineAlreadyFragment);

        // These labels must match mTitles in order so that each tab points at the right fragment.
        tab.addTab("未开始");
        tab.addTab("进行中");
        tab.addTab("已过期");

        NewsAdapter newsAdapter = new NewsAdapter(getSupportFragmentManager(), mTitles, mFragmentList, this);

        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));


        viewpager.setAdapter(newsAdapter);        //给ViewPager设置适配器
        tab.setupWithViewPager(viewpager);        //将TabLayout和ViewPager关联起来

        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);

        // The screen opens on the middle, in-progress tab.
        viewpager.setCurrentItem(1);

    }


    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
