/*
 * Sets up the approval screen as two swipeable tabs: clerk departure requests
 * (ClerkApproveFragment) and clerk info changes (ClerkMessageFragment). The titles and fragments
 * lists are index-aligned and handed to NewsAdapter. A page-change listener and setupWithViewPager
 * keep the CustomTabLayout and the ViewPager selecting the same position.
 */
package com.welvalia.android.page.staff;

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
import com.welvalia.android.page.staff.approval.ClerkApproveFragment;
import com.welvalia.android.page.staff.approval.ClerkMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonnelApprovalActivity  extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tab_view)
    CustomTabLayout tabView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_personnel_approval);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar is set up only if it was bound.
        if(titlebar != null){
            titlebar.setTitleText("审批");
            titlebar.setDelegate(new BGATitleBar.SimpleDelegate(){
                @Override
                public void onClickLeftCtv() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Position 0 in both lists is the departure tab and position 1 the info-change tab; adding
        // to one list without the other misaligns titles and pages.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("店员离职申请");
        titles.add("店员信息修改");
        ClerkApproveFragment clerkApproveFragment = new ClerkApproveFragment();
        ClerkMessageFragment clerkMessageFragment = new ClerkMessageFragment();
        fragments.add(clerkApproveFragment);
        fragments.add(clerkMessageFragment);
        //添加tab
        tabView.addTab("店员离职申请");
        tabView.addTab("店员信息修改");

        NewsAdapter adapter = new NewsAdapter(getSupportFragmentManager(), titles, fragments, this);
        // Moves the tab selection when the user swipes pages.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabView.getTabLayout()));
        viewpager.setAdapter(adapter);
        tabView.setupWithViewPager(viewpager);
        // The limit is at least the page count of two, so neither fragment's view is destroyed
        // while the other tab is shown.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }
}
