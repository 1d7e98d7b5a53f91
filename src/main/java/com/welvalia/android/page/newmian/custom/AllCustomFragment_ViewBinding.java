/*
 * Connects AllCustomFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also sends clicks on the two info labels to the
 * fragment's onClick through debouncing listeners. unbind reverses all of this and may run only
 * once.
 */
package com.welvalia.android.page.newmian.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.MyListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllCustomFragment_ViewBinding implements Unbinder {
    private AllCustomFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View tvJianshuView;
    private View tvJineView;

    public AllCustomFragment_ViewBinding(final AllCustomFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
        target.tvChengjiaojin = Utils.findRequiredViewAsType(source, R.id.tv_chengjiaojin, "field 'tvChengjiaojin'", TextView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.tv_more_data = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tv_more_data'", TextView.class);
        target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", MyListView.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
        // The view is looked up once and used both as the fragment's field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_jianshu, "field 'tvJianshu' and method 'onClick'");
        target.tvJianshu = Utils.castView(view, R.id.tv_jianshu, "field 'tvJianshu'", TextView.class);
        tvJianshuView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it. This
        // happens before the fragment's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jine, "field 'tvJine' and method 'onClick'");
        target.tvJine = Utils.castView(view, R.id.tv_jine, "field 'tvJine'", TextView.class);
        tvJineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCustomFragment target = this.target;
        // The first call clears target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the fragment's null checks skip view updates from network
        // callbacks that arrive after unbinding.
        target.tvNum = null;
        target.tvChengjiao = null;
        target.tvChengjiaojin = null;
        target.tvNone = null;
        target.tv_more_data = null;
        target.lvOpt = null;
        target.llSmart = null;
        target.tvJianshu = null;
        target.tvJine = null;

        // Removing the listeners stops the views from calling back into a fragment that has been
        // unbound.
        tvJianshuView.setOnClickListener(null);
        tvJianshuView = null;
        tvJineView.setOnClickListener(null);
        tvJineView = null;
    }
}
