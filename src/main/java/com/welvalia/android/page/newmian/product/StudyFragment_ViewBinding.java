/*
 * Connects StudyFragment's annotated fields and click handler to the inflated view. The
 * constructor looks up each id in the source view, writes the typed views straight into the
 * fragment's package-private fields, and routes the four shortcut views to target.onClick. unbind
 * reverses all of this and must follow construction exactly once.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.framework.view.ScrollTextView;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null target means the bindings are already cleared.
     */
    private StudyFragment target;

    /**
     * The click views are kept separately so unbind can detach their listeners after the fragment
     * fields are nulled.
     */
    private View tvXlyClickView;
    private View tvZyksClickView;
    private View tvVipClickView;
    private View tvQbClickView;

    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so binding stops here if tv_xly is absent.
        view = Utils.findRequiredView(source, R.id.tv_xly, "field 'tvXly' and method 'onClick'");
        target.tvXly = Utils.castView(view, R.id.tv_xly, "field 'tvXly'", TextView.class);
        tvXlyClickView = view;
        // ButterKnife's debouncing listener forwards to the fragment's single onClick, which tells
        // the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zyks, "field 'tvZyks' and method 'onClick'");
        target.tvZyks = Utils.castView(view, R.id.tv_zyks, "field 'tvZyks'", TextView.class);
        tvZyksClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        tvVipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb, "field 'tvQb' and method 'onClick'");
        target.tvQb = Utils.castView(view, R.id.tv_qb, "field 'tvQb'", TextView.class);
        tvQbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views have no click handler, so each is looked up and cast in one call.
        target.llZaobao = Utils.findRequiredViewAsType(source, R.id.ll_zaobao, "field 'llZaobao'", LinearLayoutCompat.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvZaobao = Utils.findRequiredViewAsType(source, R.id.tv_zaobao, "field 'tvZaobao'", ScrollTextView.class);
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields lets StudyFragment's network callbacks detect released views and
        // skip their updates.
        target.tvXly = null;
        target.tvZyks = null;
        target.tvVip = null;
        target.tvQb = null;
        target.llZaobao = null;
        target.tab = null;
        target.viewpager = null;
        target.tvZaobao = null;
        // Removing the listeners stops late clicks from reaching a fragment whose views are gone.
        tvXlyClickView.setOnClickListener(null);
        tvXlyClickView = null;

        tvZyksClickView.setOnClickListener(null);
        tvZyksClickView = null;

        tvVipClickView.setOnClickListener(null);
        tvVipClickView = null;

        tvQbClickView.setOnClickListener(null);
        tvQbClickView = null;
    }
}
