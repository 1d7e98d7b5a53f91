/*
 * Connects CustomFragment to its layout in the same way. Required views are looked up and stored
 * in its fields. The search icon and the two filter labels send their clicks to the fragment's
 * onClick through debouncing listeners. unbind clears those fields and listeners and throws if it
 * is called twice.
 */
package com.welvalia.android.page.newmian.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.CustomTabLayout;

public class CustomFragment_ViewBinding implements Unbinder {
    private CustomFragment target;

    private View ivSearchView;
    private View tvBiaoqianView;
    private View tvShijianView;

    public CustomFragment_ViewBinding(final CustomFragment target, View source) {
        this.target = target;

        View view;
        // tab, ivState and viewpager are bound without click handling. A missing or mistyped view
        // throws here.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // All three clickable views call the same target.onClick with the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_biaoqian, "field 'tvBiaoqian' and method 'onClick'");
        target.tvBiaoqian = Utils.castView(view, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
        tvBiaoqianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian' and method 'onClick'");
        target.tvShijian = Utils.castView(view, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
        tvShijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later unbind call fails fast.
        this.target = null;

        target.tab = null;
        target.ivState = null;
        target.viewpager = null;
        target.ivSearch = null;
        target.tvBiaoqian = null;
        target.tvShijian = null;

        // The stored views exist only so their listeners can be removed here.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvBiaoqianView.setOnClickListener(null);
        tvBiaoqianView = null;
        tvShijianView.setOnClickListener(null);
        tvShijianView = null;
    }
}
