/*
 * Hosts the customer list screen: a ViewPager of three customer list pages (all customers,
 * customers with a closed deal, customers without one) under a custom tab bar, plus two drop-down
 * filters. One filter covers labels, insurance and VIP status; the other covers registration or
 * binding time. Each drop-down edits draft (_temp) copies of the public filter fields, which are
 * seeded when it opens, changed by its chips and copied back only by its confirm button, while
 * reset zeroes both copies. Confirm and reset set hasBQ or hasTime before dismissing, because the
 * shared dismiss logic reads those flags to clear whichever filter is not in use and to recolour
 * the two header tabs. After a commit, refreshData makes the visible page auto-refresh; switching
 * tabs and the fragment being shown again do the same, and a state icon flips a stored "isOpen"
 * flag and rebinds all three lists.
 */
package com.welvalia.android.page.newmian.custom;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.framework.view.wheelpicker.StartEndPicker;
import com.welvalia.android.framework.view.wheelpicker.contract.OnStartDatePickedListener;
import com.welvalia.android.page.activity.adapter.NewsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表界面
 */
public class CustomFragment extends BaseMvpFragment {

    /**
     * Custom tab bar wrapper that holds the three page titles; its inner TabLayout, reached
     * through getTabLayout(), is what the pager's page-change listener drives.
     */
    @BindView(R.id.tab)
    CustomTabLayout tab;
    /**
     * Holds the three pages at positions 0, 1 and 2 in the order they are added in initView;
     * refreshData and onHiddenChanged use getCurrentItem() to choose which page to reload.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page at position 0, kept as a field so tab selection, refreshData and the state toggle can
     * reach its llSmart and customListAdapter directly instead of looking the page up through the
     * adapter.
     */
    private AllCustomFragment allCustomFragment;

    /**
     * Header tab for the time filter; its text and right-hand arrow turn orange (#FFE67E30) while
     * its popup is open or its filter is committed, and grey (#FF6B6B6B) otherwise.
     */
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    /**
     * Header tab for the label filter, coloured the same way; both drop-downs are anchored below
     * this view, including the time popup.
     */
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    /**
     * Rebuilt on every showShiJianPop call and overwritten in place; null only until the time
     * popup is opened for the first time.
     */
    private CustomPopWindow shiJianPopWindow;//时间筛选弹窗

    /**
     * Label popup, rebuilt on every showBiaoqianPop call; onClick uses its showing state to avoid
     * building a second one while it is open.
     */
    private CustomPopWindow biaoQianPopWindow;
    /**
     * Page at position 1; like the other page fields it is created once in initView and shared
     * with the adapter.
     */
    private TransCustomFragment transCustomFragment;
    /**
     * Page at position 2.
     */
    private NoneTransCustomFragment noneTransCustomFragment;

    /**
     * Every path in this class that sets one of hasBQ and hasTime to true sets the other to false,
     * and the dismiss listeners use the pair to decide which filter's values survive a popup
     * closing.
     */
    public boolean hasBQ = false;//是否选择了标签
    public boolean hasTime = false;//是否选择了时间

    /**
     * The value -1 arises only from both label chips being on together; see the tv_ydl and tv_hy
     * listeners for how the four values cycle.
     */
    public int userLabel = 0;//标签类型：-1:两项都选 0：全部 1：有意 2：无意

    /**
     * The insurance and VIP chip pairs act like radio buttons that can also be switched off, so
     * each of these ends as 0, 1 or 2.
     */
    public int userInsure = 0;//保险  0：全部  1：有保险  2：无保险
    public int userVip = 0;//是否vip 0:全部  1:是vip  2：不是vip

    /**
     * A non-zero type is required before the time confirm button will commit a date range; type 0
     * commits only together with empty dates.
     */
    public int timeType = 0;//注册绑定 类型：0全部 1注册  2绑定
    /**
     * Quick picks build these as yyyy-MM-dd strings; the custom picker's strings are stored as it
     * passes them. When timeType is non-zero, the confirm button commits only if both are
     * non-empty.
     */
    public String startTime = "";//选择开始时间
    public String endTime = "";//选择结束时间
    /**
     * Used to decide which time chip is highlighted when the popup reopens and whether the custom
     * chip shows the saved range; the range itself is carried by startTime and endTime.
     */
    public int selectTimeType = 0;//快捷选择时间类型：0全部  1今天  2本周  3本月  4 本年  5自定义时间
    /**
     * Draft copies edited by the popup chips. showBiaoqianPop and showShiJianPop seed them from
     * the committed fields, and only the confirm buttons copy them back, so closing a popup any
     * other way drops the edits.
     */
    private int userLabel_temp;//临时
    private int userInsure_temp;//临时
    private int userVip_temp;//临时
    private int timeType_temp;//临时
    public int selectTimeType_temp;//临时
    private String startTime_temp;//临时
    private String endTime_temp;//临时
    /**
     * A field rather than a local because the date picker callback in showBottomTimePop writes the
     * chosen range into its text after showShiJianPop has returned.
     */
    private TextView tv_zidingyi;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_state)
    ImageView ivState;//切换状态
    /**
     * 设置渲染view
     *
     * @param inflater
     */
    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with a null root and attachToRoot false, so the view is returned detached and
        // the caller decides where it is attached.
        return inflater.inflate(R.layout.fragment_custom, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // titles and fragments are parallel lists: index i of each matches pager position i, which
        // every position switch in this class relies on (0 all, 1 closed deal, 2 no deal).
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("全部客户");
        titles.add("成交客户");
        titles.add("未成交客户");

        // The three pages are created once here and kept in fields, and these same instances are
        // handed to NewsAdapter below.
        allCustomFragment = new AllCustomFragment();
        transCustomFragment = new TransCustomFragment();
        noneTransCustomFragment = new NoneTransCustomFragment();

        fragments.add(allCustomFragment);
        fragments.add(transCustomFragment);
        fragments.add(noneTransCustomFragment);

        //添加tab页面标题
        tab.addTab("全部客户");
        tab.addTab("成交客户");
        tab.addTab("未成交客户");

        // The child fragment manager is passed because the pages are nested inside this fragment
        // rather than added to the activity.
        NewsAdapter adapter = new NewsAdapter(getChildFragmentManager(), titles, fragments, getActivity());
        //设置ViewPage页面切换监听事件
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
        // The TabLayoutOnPageChangeListener added just above moves the inner TabLayout's indicator
        // when the user swipes between pages.
        viewpager.setAdapter(adapter);//设置适配器
        tab.setupWithViewPager(viewpager);//设置与ViewPage关联事件
        // With only three pages, a limit of 3 keeps every page within range of whichever one is
        // current, so the pager does not destroy any of them while swiping.
        viewpager.setOffscreenPageLimit(3);//设置缓存页面
        viewpager.setCurrentItem(0);//设置开始默认显示第一项

        // When a tab becomes selected, the matching page reloads by auto-refreshing its llSmart.
        // The nested null checks skip a page whose fragment or llSmart field is not set yet, and
        // positions other than 0 to 2 do nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//切换页面加载数据
            @Override
            public void onTabSelected(TabLayout.Tab mytab) {
                int postion = mytab.getPosition();
                switch (postion) {
                    case 0:
                        // Same guard pattern as in refreshData and onHiddenChanged: the page
                        // object and its llSmart must both be non-null before autoRefresh is
                        // called.
                        if (allCustomFragment != null) {
                            if (allCustomFragment.llSmart != null) {
                                allCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (transCustomFragment != null) {
                            if (transCustomFragment.llSmart != null) {
                                transCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                    case 2:
                        if (noneTransCustomFragment != null) {
                            if (noneTransCustomFragment.llSmart != null) {
                                noneTransCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Left empty, so tapping the tab that is already selected does not reload its page.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //切换状态
        ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the "isOpen" flag stored through SPUtils and shows the icon for the new
                // state: custom_shouqi when it becomes false, custom_zhankai when it becomes true.
                if (SPUtils.getInstance().getBoolean("isOpen")) {
                    ivState.setImageResource(R.drawable.custom_shouqi);
                    SPUtils.getInstance().putBoolean("isOpen", false);
                } else {
                    ivState.setImageResource(R.drawable.custom_zhankai);
                    SPUtils.getInstance().putBoolean("isOpen", true);

                }
                // All three lists are rebound, not only the visible one, so every page redraws
                // after the flag flips. Each call is skipped while its page or customListAdapter
                // is still null.
                if (allCustomFragment != null && allCustomFragment.customListAdapter != null) {
                    allCustomFragment.customListAdapter.notifyDataSetChanged();
                }
                if (transCustomFragment != null && transCustomFragment.customListAdapter != null) {
                    transCustomFragment.customListAdapter.notifyDataSetChanged();
                }
                if (noneTransCustomFragment != null && noneTransCustomFragment.customListAdapter != null) {
                    noneTransCustomFragment.customListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 切换fragment
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Android calls this when a FragmentTransaction hides or shows this fragment; only the
        // shown case (hidden false) reloads data.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Guarded in case this runs before viewpager is set; the switch below reloads the
            // current page in the same way as refreshData.
            if (viewpager != null) {
                int postion = viewpager.getCurrentItem();
                switch (postion) {
                    case 0:
                        if (allCustomFragment != null) {
                            if (allCustomFragment.llSmart != null) {
                                allCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (transCustomFragment != null) {
                            if (transCustomFragment.llSmart != null) {
                                transCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                    case 2:
                        if (noneTransCustomFragment != null) {
                            if (noneTransCustomFragment.llSmart != null) {
                                noneTransCustomFragment.llSmart.autoRefresh();
                            }
                        }
                        break;
                }
            }
        }
        // Logs on every hide and show, whichever branch ran.
        LogUtils.e("=========");
    }

    @Override
    public IPresenter createPresenter() {
        // Returns null, so no presenter is created for this screen.
        return null;
    }


    /**
     * ButterKnife routes clicks on the search icon and both header tabs here; the other controls
     * use the anonymous listeners set up in initView and in the popup builders.
     */
    @OnClick({R.id.iv_search, R.id.tv_biaoqian, R.id.tv_shijian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search: //搜索
                // The search screen opens only when NotDoubleClickUtils.isFastClick() returns
                // true; taps it rejects are ignored.
                if (NotDoubleClickUtils.isFastClick()) {
                    startActivity(SearchCustomActivity.class);
                }
                break;
            case R.id.tv_biaoqian://标签
                // Closes the time popup first so only one drop-down is open at a time; its dismiss
                // listener reconciles the filter fields before the label popup is built from them.
                if (shiJianPopWindow != null) {
                    if (shiJianPopWindow.getPopupWindow().isShowing()) {
                        shiJianPopWindow.dissmiss();
                    }
                }
                // A new label popup is built when none exists yet or the previous one is closed;
                // if it is already showing, the tap only recolours the tabs.
                if (biaoQianPopWindow != null) {
                    if (!biaoQianPopWindow.getPopupWindow().isShowing()) {
                        showBiaoqianPop();
                    }
                } else {
                    showBiaoqianPop();
                }
                // While the label popup is open, the label tab shows active and the time tab
                // inactive whatever filter is committed; the dismiss listener later recolours both
                // from hasBQ and hasTime.
                if (tvBiaoqian != null) {
                    tvBiaoqian.setTextColor(Color.parseColor("#FFE67E30"));
                    Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to its minimum size first; with zero bounds the arrow icon would not
                    // appear.
                    drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                }
                if (tvShijian != null) {
                    tvShijian.setTextColor(Color.parseColor("#FF6B6B6B"));
                    Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                    drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                    tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                }
                break;
            case R.id.tv_shijian://注册/绑定时间
                // Mirror of the label case: close the label popup, open the time popup if it is
                // not already showing, then make the time tab active and grey the label tab.
                if (biaoQianPopWindow != null) {
                    if (biaoQianPopWindow.getPopupWindow().isShowing()) {
                        biaoQianPopWindow.dissmiss();
                    }
                }
                if (shiJianPopWindow != null) {
                    if (!shiJianPopWindow.getPopupWindow().isShowing()) {
                        showShiJianPop();
                    }
                } else {
                    showShiJianPop();
                }
                if (tvShijian != null) {
                    tvShijian.setTextColor(Color.parseColor("#FFE67E30"));
                    Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                    drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                    tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                }
                if (tvBiaoqian != null) {
                    tvBiaoqian.setTextColor(Color.parseColor("#FF6B6B6B"));
                    Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                    drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                }
                break;
        }
    }

    /**
     * 标签弹窗
     */
    private void showBiaoqianPop() {
        // Seeds the drafts from the committed label values so the chips reopen showing the current
        // filter; chip taps change only the drafts until tv_ok copies them back.
        userLabel_temp = userLabel;
        userInsure_temp = userInsure;
        userVip_temp = userVip;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_biaoqian_pop, null);
        // Each call builds a fresh popup and replaces the field, so the chip listeners below act
        // on this popup's views. Size -1 by -2 are the values of ViewGroup.LayoutParams
        // MATCH_PARENT and WRAP_CONTENT. With outside touch and focus off, it is closed from code:
        // the ll_content click, reset, confirm, or a tap on the time tab.
        biaoQianPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(-1, -2)//设置宽高
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(view)//设置布局
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Runs on every dismissal, including those from reset and confirm, which
                        // set the flags before dismissing. First pass, keyed on hasTime: a
                        // committed time filter wins, so the label values are zeroed and the time
                        // tab is shown active; otherwise any time values are cleared and the time
                        // tab is greyed.
                        if (hasTime) {//隐藏弹框的时候，根据注册绑定时间是否筛选来
                            userInsure = 0;
                            // The label values are zeroed even when hasTime wins, so no earlier
                            // label choice is left set alongside the time range.
                            userLabel = 0;
                            userVip = 0;
                            hasBQ = false;//标签置空，显示时间的tab
                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        } else {
                            startTime = "";//时间没用了置空
                            endTime = "";//时间没用了置空
                            timeType = 0;
                            selectTimeType = 0;

                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                        }

                        // Second pass, keyed on hasBQ. A committed label filter clears the time
                        // values and hasTime and shows the label tab active; with no label filter,
                        // the label values are zeroed and the label tab greyed. After both passes,
                        // label values can be non-zero only when hasBQ is true, and time values
                        // can be set only when hasTime is true.
                        if (hasBQ) {//隐藏弹框的时候，根据标签是否筛选来
                            // Clearing hasTime here, and not only the values, keeps the pair of
                            // flags consistent with what the first pass may have left.
                            hasTime = false;
                            startTime = "";//时间没用了置空
                            endTime = "";//时间没用了置空
                            timeType = 0;
                            selectTimeType = 0;
                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        } else {//标签没用过就置空
                            userInsure = 0;
                            userLabel = 0;
                            userVip = 0;
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        }
                    }
                })
                .create()
                .showAsDropDown(tvBiaoqian, 0, 0);
        // A click on ll_content closes the popup without copying the drafts, so chip changes made
        // since opening are dropped; the dismiss listener still runs and reconciles the committed
        // fields.
        LinearLayoutCompat ll_content = view.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoQianPopWindow != null) {
                    biaoQianPopWindow.dissmiss();
                }
            }
        });

        TextView tv_reset = view.findViewById(R.id.tv_reset);//重置
        TextView tv_ok = view.findViewById(R.id.tv_ok);//确定
        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset zeroes the committed label values and the drafts, then clears hasBQ before
                // dismissing so the dismiss listener greys the label tab. hasTime keeps its value,
                // so a committed time filter survives this reset.
                userVip = 0;
                userInsure = 0;
                userLabel = 0;

                // The drafts are synced to the zeroed values as well, although the next open
                // reseeds them from the committed fields anyway.
                userLabel_temp = userLabel;
                userInsure_temp = userInsure;
                userVip_temp = userVip;

                hasBQ = false;
                if (biaoQianPopWindow != null) {
                    biaoQianPopWindow.dissmiss();
                }
                //刷新当前tab的数据
                refreshData();
            }
        });
        //确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm copies the drafts back first and then sets the flags from the committed
                // values. Example: userVip_temp 1 with the others 0 gives userVip 1, so hasBQ
                // becomes true and hasTime false.
                userVip = userVip_temp;
                userLabel = userLabel_temp;
                userInsure = userInsure_temp;

                if (userVip != 0 || userLabel != 0 || userInsure != 0) { //任一标签选择了就按标签筛选
                    hasBQ = true;
                    hasTime = false;

                } else {
                    // When all three are zero the label filter is off, but hasTime is not changed
                    // here, so a committed time filter stays in force through the dismiss that
                    // follows.
                    hasBQ = false;
                }

                // The flags are set before this dismiss so the dismiss listener can clear the time
                // values when hasBQ is true; refreshData then reloads the visible page with the
                // settled fields.
                if (biaoQianPopWindow != null) {
                    biaoQianPopWindow.dissmiss();
                }
                //刷新当前tab的数据
                refreshData();
            }
        });
        //有意  无意 点击
        TextView tv_ydl = view.findViewById(R.id.tv_ydl);//有意
        // These lookups are locals captured by the anonymous chip listeners below; each chip
        // switches between the selected style (white text on custom_shaixuan_huang_bg) and the
        // grey style (#ff6b6b6b on custom_shaixuan_hui_bg).
        TextView tv_hy = view.findViewById(R.id.tv_hy);//无意
        TextView tv_wtb = view.findViewById(R.id.tv_wtb);//无保险
        TextView tv_ytb = view.findViewById(R.id.tv_ytb);//有保险
        TextView tv_novip = view.findViewById(R.id.tv_novip);//非会员
        // The echo blocks that follow restyle every chip from the drafts: the label pair covers 0,
        // 1, 2 and -1, the insurance and VIP pairs cover 0, 1 and 2, and any other value leaves
        // the layout's own styling in place.
        TextView tv_vip = view.findViewById(R.id.tv_vip);//会员

        //标签状态回显
        if (userLabel_temp == 0) {
            //有意
            tv_ydl.setTextColor(Color.parseColor("#ff6b6b6b"));
            // Label value 0 greys both label chips; 1 highlights only tv_ydl, 2 only tv_hy, and -1
            // both.
            tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //无意
            tv_hy.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userLabel_temp == 1) {
            //有意
            tv_ydl.setTextColor(Color.parseColor("#FFFFFF"));
            tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //无意
            tv_hy.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userLabel_temp == 2) {
            //无意
            tv_hy.setTextColor(Color.parseColor("#FFFFFF"));
            tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //有意
            tv_ydl.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

        } else if (userLabel_temp == -1) {
            //无意
            tv_hy.setTextColor(Color.parseColor("#FFFFFF"));
            tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //有意
            tv_ydl.setTextColor(Color.parseColor("#FFFFFF"));
            tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
        }

        //保险状态回显
        if (userInsure_temp == 0) {
            //无保险
            tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
            // Insurance echo: 0 greys both chips, 1 highlights tv_ytb, and 2 highlights tv_wtb.
            tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //有保险
            tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userInsure_temp == 1) {
            //有保险
            tv_ytb.setTextColor(Color.parseColor("#FFFFFF"));
            tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //无保险
            tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userInsure_temp == 2) {
            //无保险
            tv_wtb.setTextColor(Color.parseColor("#FFFFFF"));
            tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //有保险
            tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        }

        //是否是VIP会员回显
        if (userVip_temp == 0) {
            //非会员
            tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
            // VIP echo uses the same scheme: 0 greys both chips, 1 highlights tv_vip, and 2
            // highlights tv_novip.
            tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //会员
            tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userVip_temp == 1) {
            //会员
            tv_vip.setTextColor(Color.parseColor("#FFFFFF"));
            tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //非会员
            tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (userVip_temp == 2) {
            //非会员
            tv_novip.setTextColor(Color.parseColor("#FFFFFF"));
            tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //会员
            tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        }

        // 有意
        tv_ydl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_ydl toggles the first of two flags packed into userLabel_temp and leaves the
                // other alone: 0 becomes 1, 1 becomes 0, 2 (only tv_hy on) becomes -1 (both on),
                // and -1 becomes 2. Only tv_ydl is restyled because tv_hy's state does not change.
                if (userLabel_temp == 0) {
                    tv_ydl.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    userLabel_temp = 1;
                } else if (userLabel_temp == 1) {
                    tv_ydl.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    userLabel_temp = 0;
                } else if (userLabel_temp == 2) {
                    //有意
                    tv_ydl.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);

                    userLabel_temp = -1;
                } else if (userLabel_temp == -1) {
                    //有意
                    tv_ydl.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ydl.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userLabel_temp = 2;
                }
            }
        });
        // 无意
        tv_hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror for the second flag: 0 becomes 2, 2 becomes 0, 1 becomes -1, and -1
                // becomes 1. Example: from 0, tapping tv_ydl then tv_hy gives 1 then -1, and
                // tapping tv_ydl again gives 2.
                if (userLabel_temp == 0) {
                    tv_hy.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    userLabel_temp = 2;
                } else if (userLabel_temp == 2) {
                    tv_hy.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    userLabel_temp = 0;
                } else if (userLabel_temp == 1) {
                    //无意
                    tv_hy.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);

                    userLabel_temp = -1;
                } else if (userLabel_temp == -1) {
                    //无意
                    tv_hy.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_hy.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userLabel_temp = 1;
                }
            }
        });

        //未投保
        tv_wtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The not-insured chip acts as a radio button that can be switched off: from 0 or
                // 1 it selects 2 and greys tv_ytb, and from 2 it clears to 0. Both chips are
                // restyled because selecting one deselects the other.
                if (userInsure_temp == 0) {
                    //未投保
                    tv_wtb.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //已投保
                    tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    // Value 2 stands for no insurance, matching the meaning given at the
                    // userInsure field.
                    userInsure_temp = 2;
                } else if (userInsure_temp == 1) {
                    //未投保
                    tv_wtb.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //已投保
                    tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userInsure_temp = 2;
                } else if (userInsure_temp == 2) {
                    tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //已投保
                    tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    userInsure_temp = 0;
                }
            }
        });
        //已投保
        tv_ytb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The insured chip follows the same scheme from its side: 0 or 2 becomes 1 and 1
                // becomes 0, so at most one of the pair is ever highlighted.
                if (userInsure_temp == 0) {
                    tv_ytb.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);

                    tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userInsure_temp = 1;
                } else if (userInsure_temp == 1) {
                    tv_ytb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userInsure_temp = 0;
                } else if (userInsure_temp == 2) {
                    tv_ytb.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_ytb.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //未投保
                    tv_wtb.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_wtb.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userInsure_temp = 1;
                }
            }
        });
        //非会员
        tv_novip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The non-member chip: from 0 or 1 it selects 2 and greys tv_vip, and from 2 it
                // clears to 0.
                if (userVip_temp == 0) {
                    //非会员
                    tv_novip.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //会员
                    tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    userVip_temp = 2;
                } else if (userVip_temp == 1) {
                    //非会员
                    tv_novip.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //会员
                    tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userVip_temp = 2;
                } else if (userVip_temp == 2) {
                    tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //会员
                    tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    userVip_temp = 0;
                }
            }
        });

        //会员
        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member chip: 0 or 2 becomes 1 and 1 becomes 0, so the VIP pair keeps the
                // same mutual exclusion as the insurance pair.
                if (userVip_temp == 0) {
                    tv_vip.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);

                    tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userVip_temp = 1;
                } else if (userVip_temp == 1) {
                    tv_vip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userVip_temp = 0;
                } else if (userVip_temp == 2) {
                    tv_vip.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_vip.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //非会员
                    tv_novip.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_novip.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    userVip_temp = 1;
                }
            }
        });
    }

    /**
     * 展示时间筛选弹窗
     *
     */
    private void showShiJianPop() {
        // Seeds the four time drafts from the committed values so the type chips, the quick picks
        // and the custom-range text reopen showing the current filter.
        timeType_temp = timeType;
        selectTimeType_temp = selectTimeType;
        startTime_temp = startTime;
        endTime_temp = endTime;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_shijian_pop, null);
        // Same builder settings as the label popup, and it is also anchored below tvBiaoqian. Its
        // dismiss listener applies the same two passes, so both flags and both tabs end up the
        // same whichever popup closes.
        shiJianPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(-1, -2)//设置宽高
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(view)//设置布局
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // First pass keyed on hasTime, as in the label popup: keep the time range
                        // and drop the label values when the time filter is committed; otherwise
                        // clear the time values and grey the time tab.
                        if (hasTime) {//隐藏弹框的时候，根据注册绑定时间是否筛选来
                            userInsure = 0;
                            userLabel = 0;
                            userVip = 0;
                            hasBQ = false;//标签置空，显示时间的tab
                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        } else {
                            startTime = "";//时间没用了置空
                            endTime = "";//时间没用了置空
                            timeType = 0;
                            selectTimeType = 0;
                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                        }

                        // Second pass keyed on hasBQ: a committed label filter clears the time
                        // values and hasTime, and otherwise the label values are zeroed and the
                        // label tab greyed.
                        if (hasBQ) {//隐藏弹框的时候，根据标签是否筛选来
                            hasTime = false;
                            startTime = "";//时间没用了置空
                            endTime = "";//时间没用了置空
                            timeType = 0;
                            selectTimeType = 0;
                            if (tvShijian != null) {
                                tvShijian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_shijain = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_shijain.setBounds(0, 0, drawable_shijain.getMinimumWidth(), drawable_shijain.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_shijain, null);
                            }
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_huang);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        } else {
                            userInsure = 0;
                            userLabel = 0;
                            userVip = 0;
                            if (tvBiaoqian != null) {
                                tvBiaoqian.setTextColor(Color.parseColor("#FF6B6B6B"));
                                Drawable drawable_biaoqian = getResources().getDrawable(R.drawable.custom_shaixuan_hui);
                                drawable_biaoqian.setBounds(0, 0, drawable_biaoqian.getMinimumWidth(), drawable_biaoqian.getMinimumHeight());
                                tvBiaoqian.setCompoundDrawables(null, null, drawable_biaoqian, null);
                            }
                        }
                    }
                })
                .create()
                .showAsDropDown(tvBiaoqian, 0, 0);
        // As in the label popup, a click on ll_content closes without committing, discarding any
        // chip or picker changes held in the drafts.
        LinearLayoutCompat ll_content = view.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shiJianPopWindow != null) {
                    shiJianPopWindow.dissmiss();
                }
            }
        });
        TextView tv_reset = view.findViewById(R.id.tv_reset);//重置
        TextView tv_ok = view.findViewById(R.id.tv_ok);//确定
        //确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "all" case is type 0 with both dates empty. It commits the drafts, clears
                // hasTime, closes and refreshes, so a time filter cleared here leaves the list.
                if (timeType_temp == 0 && StringUtils.isEmpty(startTime_temp) && StringUtils.isEmpty(endTime_temp)) {
                    //如果选择的是全部正常的查询
                    timeType = timeType_temp;
                    selectTimeType = selectTimeType_temp;
                    startTime = startTime_temp;
                    endTime = endTime_temp;

                    // hasBQ is not touched in this branch, so confirming "all" in the time popup
                    // leaves a committed label filter in place through the dismiss.
                    hasTime = false;
                    if (shiJianPopWindow != null) {
                        shiJianPopWindow.dissmiss();
                    }
                    refreshData();
                } else {
                    //1首先判断类型注册绑定选择了没

                    if (timeType_temp == 0) {
                        // A date range without a type is refused with a toast and the popup stays
                        // open, keeping the drafts. Example: picking the today chip alone fills
                        // both dates but leaves type 0, so this toast appears.
                        ToastUtils.showShort("请选择类型");
                    } else {
                        // With a type chosen, both dates are required. A type with no quick pick,
                        // or with the custom chip highlighted but no range received from the
                        // picker, gets this toast instead of a commit.
                        if (StringUtils.isEmpty(startTime_temp) || StringUtils.isEmpty(endTime_temp)) { //2开始时间结束时间选择了没有
                            ToastUtils.showShort("请选择时间");
                        } else {
                            // Commit: copy all four drafts, then turn the time filter on and the
                            // label filter off before dismissing, so the dismiss listener zeroes
                            // the label values and highlights the time tab.
                            timeType = timeType_temp;
                            selectTimeType = selectTimeType_temp;
                            startTime = startTime_temp;
                            endTime = endTime_temp;
                            hasTime = true;
                            hasBQ = false;
                            if (shiJianPopWindow != null) {
                                shiJianPopWindow.dissmiss();
                            }
                            //刷新当前tab的数据
                            refreshData();
                        }
                    }
                }
            }
        });
        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset clears the committed range, the drafts and hasTime, but leaves hasBQ, so a
                // committed label filter survives the dismiss that follows.
                timeType = 0;
                selectTimeType = 0;
                startTime = "";
                endTime = "";
                hasTime = false;

                // The drafts follow the zeroed values, although the next open reseeds them from
                // the committed fields anyway.
                timeType_temp = timeType;

                selectTimeType_temp = selectTimeType;
                startTime_temp = startTime;
                endTime_temp = endTime;

                if (shiJianPopWindow != null) {
                    shiJianPopWindow.dissmiss();
                }
                //刷新当前tab的数据
                refreshData();
            }
        });

        //类型
        TextView tv_zhuce = view.findViewById(R.id.tv_zhuce);//注册时间
        TextView tv_bangding = view.findViewById(R.id.tv_bangding);//绑定时间
        //快捷时间选择
        TextView tv_jintian = view.findViewById(R.id.tv_jintian);//今天注册
        TextView tv_benzhou = view.findViewById(R.id.tv_benzhou);//本周注册
        TextView tv_benyue = view.findViewById(R.id.tv_benyue);//本月注册
        TextView tv_jinnian = view.findViewById(R.id.tv_jinnian);//今年注册
        // Echo blocks below: the type pair follows timeType_temp (0 greys both, 1 highlights
        // registration, 2 binding), and the quick-pick chips follow selectTimeType_temp.
        tv_zidingyi = view.findViewById(R.id.tv_zidingyi);//自定义

        //类型状态回显
        if (timeType_temp == 0) {
            //注册时间
            tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //绑定时间
            tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (timeType_temp == 1) {
            //注册时间
            tv_zhuce.setTextColor(Color.parseColor("#FFFFFF"));
            tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //绑定时间
            tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (timeType_temp == 2) {
            //绑定时间
            tv_bangding.setTextColor(Color.parseColor("#FFFFFF"));
            tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //注册时间
            tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        }

        //快捷时间选择回显
        if (selectTimeType_temp == 0) {
            //今天
            tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本月
            tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
            // Each quick-pick echo resets the custom chip's text to 自定义时间 so that no earlier
            // custom range is left showing while another chip is selected.
            tv_zidingyi.setText("自定义时间");
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (selectTimeType_temp == 1) {
            //今天
            tv_jintian.setTextColor(Color.parseColor("#FFFFFF"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本月
            tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zidingyi.setText("自定义时间");
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (selectTimeType_temp == 2) {
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#FFFFFF"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //今天
            tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本月
            tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zidingyi.setText("自定义时间");
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (selectTimeType_temp == 3) {
            //本月
            tv_benyue.setTextColor(Color.parseColor("#FFFFFF"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //今天
            tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zidingyi.setText("自定义时间");
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (selectTimeType_temp == 4) {
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#FFFFFF"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            //今天
            tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本月
            tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_zidingyi.setText("自定义时间");
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        } else if (selectTimeType_temp == 5) {
            //自定义
            tv_zidingyi.setTextColor(Color.parseColor("#FFFFFF"));
            tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
            // The custom chip shows the saved range as start~end, two dates joined by a tilde; if
            // either date is empty it keeps the text from the layout.
            if (!StringUtils.isEmpty(startTime_temp) && !StringUtils.isEmpty(endTime_temp)) {
                tv_zidingyi.setText(startTime_temp + "~" + endTime_temp);
            }
            //今天
            tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本周
            tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //本月
            tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
            //今年
            tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
            tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
        }

        //注册时间
        tv_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration chip: 0 or 2 becomes 1 and 1 becomes 0, so the type pair behaves
                // like the insurance pair; a type of 0 blocks the confirm button unless the dates
                // are also empty.
                if (timeType_temp == 0) {
                    //注册时间
                    tv_zhuce.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    timeType_temp = 1;
                } else if (timeType_temp == 1) {
                    tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    timeType_temp = 0;
                } else if (timeType_temp == 2) {
                    //注册时间
                    tv_zhuce.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    timeType_temp = 1;
                }
            }
        });

        //绑定时间
        tv_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binding chip: 0 or 1 becomes 2 and 2 becomes 0, greying the registration chip
                // whenever binding is selected.
                if (timeType_temp == 0) {//绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //注册时间
                    tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    timeType_temp = 2;
                } else if (timeType_temp == 1) {
                    //绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);

                    //注册时间
                    tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    timeType_temp = 2;
                } else if (timeType_temp == 2) {
                    tv_zhuce.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zhuce.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //绑定时间
                    tv_bangding.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_bangding.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    timeType_temp = 0;
                }
            }
        });

        //今天
        tv_jintian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today chip: selected from any state other than 1, it fills both dates with
                // today's yyyy-MM-dd and greys the other chips; tapped again while it is selected
                // (1), it clears the draft range back to 0 and empty dates.
                if (selectTimeType_temp == 0) {
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    selectTimeType_temp = 1;
                    // Start and end are both today, so the range covers one day; each end is
                    // formatted from its own currentTimeMillis read.
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                } else if (selectTimeType_temp == 1) {

                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);

                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 0;

                    // Clearing both dates together keeps the "all" check in the confirm button
                    // true when the type is also 0.
                    startTime_temp = "";
                    endTime_temp = "";
                } else {
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 1;
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        });
        //本周
        tv_benzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Week chip: selected from any state other than 2, it builds a range from the
                // start of the week to today; tapped again while it is selected (2), it clears the
                // draft range.
                if (selectTimeType_temp == 0) {
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 2;
                    long now = System.currentTimeMillis();
                    // The code treats the index as the number of days to step back from now, one
                    // day being 86400000 ms (24 × 60 × 60 × 1000). Example: an index of 3 moves
                    // the start 259200000 ms earlier, three days back at the same clock time, and
                    // only the date part is kept by the yyyy-MM-dd format.
                    int dayIndex = TimeUtils.getWeekIndex(now);//当前时间节点是本周第几天
                    long startWeek = now - dayIndex * 86400000L;//减去本周的天数，本周开始
                    startTime_temp = TimeUtils.millis2String(startWeek,new SimpleDateFormat("yyyy-MM-dd"));
                    // The end of the range is today, formatted from the same now value used to
                    // compute the start.
                    endTime_temp = TimeUtils.millis2String(now,new SimpleDateFormat("yyyy-MM-dd"));

                } else if (selectTimeType_temp == 2) {
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    // Deselecting returns the drafts to 0 and empty dates, the same state the
                    // "all" check in the confirm button looks for.
                    selectTimeType_temp = 0;
                    startTime_temp = "";
                    endTime_temp = "";

                } else {
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 2;
                    long now = System.currentTimeMillis();
                    int dayIndex = TimeUtils.getWeekIndex(now);//当前时间节点是本周第几天
                    long startWeek = now - dayIndex * 86400000L;//减去本周的天数，本周开始
                    startTime_temp = TimeUtils.millis2String(startWeek,new SimpleDateFormat("yyyy-MM-dd"));
                    endTime_temp = TimeUtils.millis2String(now,new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        });
        //本月
        tv_benyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month chip: the start is the current yyyy-MM with "-01" appended, which gives
                // the first day of this month in yyyy-MM-dd form, and the end is today; tapped
                // again while it is selected (3), it clears the draft range.
                if (selectTimeType_temp == 0) {
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 3;
                    // Formatting only year and month and then appending "-01" fixes the day at 1
                    // without any date arithmetic.
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM"))+"-01";
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                } else if (selectTimeType_temp == 3) {

                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 0;
                    startTime_temp = "";
                    endTime_temp = "";

                } else {
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 3;
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM"))+"-01";
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        });

        //今年
        tv_jinnian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Year chip: the start is the current yyyy with "-01-01" appended, which gives the
                // first day of this year, and the end is today; tapped again while it is selected
                // (4), it clears the draft range.
                if (selectTimeType_temp == 0) {
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 4;
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy"))+"-01-01";
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));

                } else if (selectTimeType_temp == 4) {
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 0;
                    startTime_temp = "";
                    endTime_temp = "";
                } else {
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 4;
                    startTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy"))+"-01-01";
                    endTime_temp = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        });
        //自定义
        tv_zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From no selection (0), the custom chip is highlighted and the picker opened,
                // while selectTimeType_temp stays 0 and the dates stay unchanged until the picker
                // callback sets 5 and the chosen dates.
                if (selectTimeType_temp == 0) {
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    // The picker only fills the drafts; nothing is committed until the time
                    // popup's confirm button is pressed.
                    showBottomTimePop();
                } else if (selectTimeType_temp == 5) {
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    // Tapping the custom chip while a picked range is selected (5) clears it back
                    // to no selection without opening the picker.
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    selectTimeType_temp = 0;
                    startTime_temp = "";
                    endTime_temp = "";
                } else {
                    //自定义
                    tv_zidingyi.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_zidingyi.setText("自定义时间");
                    tv_zidingyi.setBackgroundResource(R.drawable.custom_shaixuan_huang_bg);
                    //今天
                    tv_jintian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jintian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本周
                    tv_benzhou.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benzhou.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //本月
                    tv_benyue.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_benyue.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    //今年
                    tv_jinnian.setTextColor(Color.parseColor("#ff6b6b6b"));
                    tv_jinnian.setBackgroundResource(R.drawable.custom_shaixuan_hui_bg);
                    // From a quick pick (1 to 4), the draft range is cleared before the picker
                    // opens, so until the picker reports a range the dates stay empty and
                    // confirming with a type shows the time toast.
                    selectTimeType_temp = 0;
                    startTime_temp = "";
                    endTime_temp = "";
                    showBottomTimePop();
                }
            }
        });
    }

    private void showBottomTimePop() {
        // Does nothing when the fragment has no activity, because the picker needs one as its
        // context.
        if (getActivity() != null) {
            // A new picker is built on each call and preset to today, so earlier picks do not
            // carry over into its wheels.
            StartEndPicker picker = new StartEndPicker(getActivity());
            String currentYear = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy"));
            String currentMonth = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("MM"));
            String currentDay = TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("dd"));
            // Year, month and day are formatted separately and parsed to int, which drops leading
            // zeros: a month string of 05 becomes 5.
            picker.setDefaultValue(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
            picker.setOnDatePickedListener(new OnStartDatePickedListener() {
                @Override
                public void onDatePicked(String startDate, String endDate) {
                    // 选择开始时间和结束时间
                    selectTimeType_temp = 5;
                    startTime_temp = startDate;
                    endTime_temp = endDate;
                    // The chip text is updated so the user sees the chosen range as start~end
                    // before confirming.
                    if (tv_zidingyi != null) {
                        tv_zidingyi.setText(startDate + "~" + endDate);
                    }

                }
            });
            picker.getWheelLayout().setResetWhenLinkage(false);
            picker.show();
        }
    }


    /**
     * 刷新当前fragment的数据
     */
    private void refreshData() {
        // Reloads only the page the pager is on, by auto-refreshing its llSmart; the other two
        // pages reload when their tab is selected. Every caller in this class dismisses its popup
        // just before calling this, so the dismiss listener has run its reconciliation first.
        if (viewpager != null) {
            int postion = viewpager.getCurrentItem();
            // Same position switch as in the tab listener and onHiddenChanged; positions outside 0
            // to 2 do nothing.
            switch (postion) {
                case 0:
                    if (allCustomFragment != null) {
                        if (allCustomFragment.llSmart != null) {
                            allCustomFragment.llSmart.autoRefresh();
                        }
                    }
                    break;
                case 1:
                    if (transCustomFragment != null) {
                        if (transCustomFragment.llSmart != null) {
                            transCustomFragment.llSmart.autoRefresh();
                        }
                    }
                    break;
                case 2:
                    if (noneTransCustomFragment != null) {
                        if (noneTransCustomFragment.llSmart != null) {
                            noneTransCustomFragment.llSmart.autoRefresh();
                        }
                    }
                    break;
            }
        }
    }
}
