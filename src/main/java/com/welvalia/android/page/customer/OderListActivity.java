/*
 * Shows orders as four swipeable tabs (All, pending payment, paid, expired), each backed by its
 * own order fragment inside a ViewPager. setView installs the layout, initEvent wires the back and
 * search buttons, and initData builds the fragments, tab titles and adapter, then links the pager
 * to the tab bar. The activity keeps a reference to each fragment so that selecting a page can
 * reset that fragment's num to 1 and call its orderShopList(1). The tab titles, the fragment list
 * and the switch in onPageSelected must all use the same index order.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.customer.fragment.OderAllFragment;
import com.welvalia.android.page.customer.fragment.OderCancelFragment;
import com.welvalia.android.page.customer.fragment.OderPayedFragment;
import com.welvalia.android.page.customer.fragment.OderWaitPayFragment;
import com.welvalia.android.page.statistics.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 订单列表
 */
public class OderListActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_view)
    CustomTabLayout tabView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept as fields so the page-change listener in initData can reach the fragment shown at each
     * index. All four are created in initData.
     */
    private OderAllFragment oderAllFragment;
    private OderCancelFragment oderCancelFragment;
    private OderPayedFragment oderPayedFragment;
    private OderWaitPayFragment oderWaitPayFragment;

    @Override
    protected void setView() {
        super.setView();

        setStatusBarLight();
        setContentView(R.layout.activity_oder_list);
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are index-aligned: 0 All, 1 pending payment, 2 paid, 3 expired.
        // NewsAdapter receives both lists, and the same titles are also added to the tab bar.
        List<String> list = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        list.add("全部");
        list.add("待支付");
        list.add("已支付");
        list.add("已过期");
        oderAllFragment = new OderAllFragment();
        oderCancelFragment = new OderCancelFragment();
        oderPayedFragment = new OderPayedFragment();
        oderWaitPayFragment = new OderWaitPayFragment();
        // Added in tab order, not declaration order: the cancel fragment sits at index 3, under
        // the expired title.
        fragments.add(oderAllFragment);
        fragments.add(oderWaitPayFragment);
        fragments.add(oderPayedFragment);
        fragments.add(oderCancelFragment);

        tabView.addTab("全部");
        tabView.addTab("待支付");
        tabView.addTab("已支付");
        tabView.addTab("已过期");
        NewsAdapter newsAdapter = new NewsAdapter(getSupportFragmentManager(), list, fragments, this);

        // Forwards pager scrolls to the inner TabLayout so its indicator follows swipes.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabView.getTabLayout()));
        viewpager.setAdapter(newsAdapter);
        tabView.setupWithViewPager(viewpager);
        // A limit of 4 is more than the three other pages, so all four fragments stay alive while
        // switching tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the initial page does not trigger a reload here;
        // only later selections do.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection resets the chosen fragment's num to 1 and calls orderShopList(1).
                // For example, swiping to position 2 restarts the paid fragment at 1 every time it
                // is shown. Positions outside 0 to 3 do nothing.
                switch (position) {
                    case 0:
                        if (oderAllFragment != null) {
                            oderAllFragment.num = 1;
                            oderAllFragment.orderShopList(1);
                        }
                        break;
                    case 1:
                        if (oderWaitPayFragment != null) {
                            oderWaitPayFragment.num = 1;
                            oderWaitPayFragment.orderShopList(1);
                        }
                        break;
                    case 2:
                        if (oderPayedFragment != null) {
                            oderPayedFragment.num = 1;
                            oderPayedFragment.orderShopList(1);
                        }
                        break;
                    case 3:
                        if (oderCancelFragment != null) {
                            oderCancelFragment.num = 1;
                            oderCancelFragment.orderShopList(1);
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
        // Returns null: this screen uses no presenter.
        return null;
    }


}
