/*
 * Binds the views of CustomerListActivity to its fields by id, in the same pattern as the C
 * binding but with an extra ll_wode container and tv_wode text. The four containers ll_wode,
 * ll_huoke, ll_suoke and ll_shaixuan are each found once and cast into their fields. Each also
 * gets a debouncing click listener that calls the activity's onClick with the tapped view. unbind
 * nulls every bound field, detaches those four listeners and marks the binding spent by clearing
 * target.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomerListActivity_ViewBinding implements Unbinder {
    private CustomerListActivity target;
    /**
     * Saved references to the four clickable containers, kept after the activity's fields are
     * nulled so their listeners can still be detached.
     */
    private View llWodeView;
    private View llHuokeView;
    private View llSuokeView;
    private View llShaixuanView;

    /**
     * Convenience form that searches the activity window's decor view for every id.
     */
    public CustomerListActivity_ViewBinding(CustomerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up in this order, and a missing id or mismatched type fails the whole bind
     * at the first offending view, with the quoted field name in the message.
     */
    public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tvWode = Utils.findRequiredViewAsType(source, R.id.tv_wode, "field 'tvWode'", TextView.class);
        target.ivXuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'ivXuanze'", ImageView.class);
        // The message mentions both the field and onClick because this one view feeds both of
        // them.
        view = Utils.findRequiredView(source, R.id.ll_wode, "field 'llWode' and method 'onClick'");
        target.llWode = Utils.castView(view, R.id.ll_wode, "field 'llWode'", LinearLayoutCompat.class);
        llWodeView = view;
        // onClick receives the tapped view itself, so one activity method can serve all four
        // containers by checking which view arrived.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHuoke = Utils.findRequiredViewAsType(source, R.id.tv_huoke, "field 'tvHuoke'", TextView.class);
        target.ivXuanzehuoke = Utils.findRequiredViewAsType(source, R.id.iv_xuanzehuoke, "field 'ivXuanzehuoke'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_huoke, "field 'llHuoke' and method 'onClick'");
        target.llHuoke = Utils.castView(view, R.id.ll_huoke, "field 'llHuoke'", LinearLayoutCompat.class);
        llHuokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSuoke = Utils.findRequiredViewAsType(source, R.id.tv_suoke, "field 'tvSuoke'", TextView.class);
        target.ivXuanzesuoke = Utils.findRequiredViewAsType(source, R.id.iv_xuanzesuoke, "field 'ivXuanzesuoke'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_suoke, "field 'llSuoke' and method 'onClick'");
        target.llSuoke = Utils.castView(view, R.id.ll_suoke, "field 'llSuoke'", LinearLayoutCompat.class);
        llSuokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShaixuannum = Utils.findRequiredViewAsType(source, R.id.tv_shaixuannum, "field 'tvShaixuannum'", TextView.class);
        target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onClick'");
        target.llShaixuan = Utils.castView(view, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayoutCompat.class);
        llShaixuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomerListActivity target = this.target;
        // Calling unbind twice throws; target is cleared right after the check so any later call
        // fails it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each bound field is nulled so the activity stops holding its views once unbound.
        target.titlebar = null;
        target.tvWode = null;
        target.ivXuanze = null;
        target.llWode = null;
        target.tvHuoke = null;
        target.ivXuanzehuoke = null;
        target.llHuoke = null;
        target.tvSuoke = null;
        target.ivXuanzesuoke = null;
        target.llSuoke = null;
        target.tvShaixuannum = null;
        target.tvShaixuan = null;
        target.llShaixuan = null;
        target.tvNone = null;
        target.lvList = null;
        target.llSmart = null;

        // Each container is detached through its saved reference and then dropped, in the same
        // order they were bound.
        llWodeView.setOnClickListener(null);
        llWodeView = null;
        llHuokeView.setOnClickListener(null);
        llHuokeView = null;
        llSuokeView.setOnClickListener(null);
        llSuokeView = null;
        llShaixuanView.setOnClickListener(null);
        llShaixuanView = null;
    }
}
