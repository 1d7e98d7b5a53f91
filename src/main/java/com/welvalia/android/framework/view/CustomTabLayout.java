/*
 * Wraps a Material TabLayout inflated from a layout resource and gives every tab a custom text
 * view, so the selected tab is drawn larger and bold and the others smaller and plain. addTab
 * keeps the title list, the custom view list and the TabLayout's tabs in the same order, so list
 * index equals tab position. Both selection listeners rely on that when they restyle tabs.
 * setupWithViewPager only drives the pager from the tabs: selecting a tab moves the ViewPager to
 * the same index.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvalia.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 增强的TabLayout
 */
public class CustomTabLayout extends FrameLayout {

    private int mUnSelectTextColor;
    private int mSelectTextColor;
    private int mTabTextSize;
    private int mTabMode;
    private TabLayout mTabLayout;
    private List<String> mTabList;
    private List<View> mCustomViewList;

    public CustomTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads styled values by raw index into the EnhanceTabLayout styleable array. Defaults apply
     * when an attribute is absent, which includes a null attrs from the one-argument constructor.
     * The text size default is 16 pixels, not sp.
     */
    private void readAttr(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        mUnSelectTextColor = typedArray.getColor(4,
                Color.parseColor("#FF666666"));
        mSelectTextColor = typedArray.getColor(3,
                Color.parseColor("#FF333333"));
        mTabTextSize = typedArray.getDimensionPixelSize(5, 16);
        mTabMode = typedArray.getInt(6, TabLayout.MODE_AUTO);
        typedArray.recycle();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        readAttr(context, attrs);
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();
        mTabLayout = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true).findViewById(R.id.enhance_tab_view);
        // Only a mode value of 1 gives fixed tabs. Any other value, including the MODE_AUTO
        // default, gives scrollable tabs.
        if (mTabMode == 1) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Every tab is restyled on each selection, not just the two that changed, so tabs added in
        // between also end up with consistent styles.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    // A tab without a custom view ends the loop, so later tabs keep their old
                    // style for this selection.
                    if (view == null) {
                        return;
                    }
                    TextView textView = view.findViewById(R.id.tab_item_text);
                    int position = tab.getPosition();
                    if (i == position) {
                        textView.setTextColor(Color.parseColor("#FF101113"));
                        // setTextSize(float) takes sp, so the 16 sp selected and 13 sp unselected
                        // sizes follow the user's font scale.
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        textView.setTextColor(Color.parseColor("#FF6B6B6B"));
                        textView.setTextSize(13);
                        textView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }


    public void setupWithViewPager(ViewPager viewPager) {
        // This adds a second selection listener. Both listeners run on each selection and apply
        // the same styles; this one works through mCustomViewList.
        mTabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager, this));
    }

    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;
        /**
         * Held weakly so a listener kept by the TabLayout does not by itself keep the wrapper
         * alive. Once the wrapper is collected, only the page switch still happens.
         */
        private final WeakReference<CustomTabLayout> mTabLayoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager, CustomTabLayout customTabLayout) {
            mViewPager = viewPager;
            mTabLayoutRef = new WeakReference<>(customTabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Page index equals tab position; for example, selecting the third tab (position 2)
            // shows page 2.
            mViewPager.setCurrentItem(tab.getPosition());
            CustomTabLayout customTabLayout = mTabLayoutRef.get();
            if (customTabLayout != null) {
                List<View> list = customTabLayout.getCustomViewList();
                if (list == null || list.size() == 0) {
                    return;
                }
                // Index i stands for tab position i only because addTab appends the view and the
                // tab together.
                for (int i = 0; i < list.size(); i++) {
                    View view = list.get(i);
                    if (view == null) {
                        return;
                    }
                    TextView textView = view.findViewById(R.id.tab_item_text);
                    int position = tab.getPosition();
                    if (i == position) {
                        textView.setTextColor(Color.parseColor("#FF101113"));
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        textView.setTextColor(Color.parseColor("#FF6B6B6B"));
                        textView.setTextSize(13);
                        textView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * 外部调用添加方法
     */
    public void addTab(String tabTitle) {
        mTabList.add(tabTitle);
        View view = getTabView(getContext(), tabTitle);
        // The view is appended to the list before the tab is added. Index and tab position stay
        // aligned, and a selection callback fired while the tab is being added already finds the
        // view.
        mCustomViewList.add(view);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
    }

    /**
     * 获取tab的样式
     */
    public static View getTabView(Context context, String tabTitle) {
        // Inflated with a null parent because TabLayout attaches it as the tab's custom view. It
        // starts in the unselected style until a selection restyles it.
        View view = LayoutInflater.from(context).inflate(R.layout.customtab_item_layout, null);
        TextView textView = view.findViewById(R.id.tab_item_text);
        textView.setTextColor(Color.parseColor("#FF6B6B6B"));
        textView.setTextSize(13);
        textView.setText(tabTitle);
        textView.setTypeface(Typeface.DEFAULT);
        return view;
    }
}
