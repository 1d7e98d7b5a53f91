/*
 * ButterKnife binder for the customer detail activity. The constructor looks up each view by id in
 * the source view and stores it in the activity's field. It also wires both toggle icons to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching those listeners. The two icon views are also kept in this class's own fields, so
 * unbind can still reach them after the activity's fields are cleared.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

/**
 * Holds the activity and the two clickable views between binding and unbind; target is null once
 * unbound.
 */
public class ActivityMyClientInfomation_ViewBinding implements Unbinder {
    private ActivityMyClientInfomation target;

    private View viewZhankai;
    private View viewShouqi;

    public ActivityMyClientInfomation_ViewBinding(ActivityMyClientInfomation myClientInfomation) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(myClientInfomation, myClientInfomation.getWindow().getDecorView());
    }

    public ActivityMyClientInfomation_ViewBinding(ActivityMyClientInfomation target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or has
        // another type, so a layout change that drops an id breaks binding at startup.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvWechatname = Utils.findRequiredViewAsType(source, R.id.tv_wechatname, "field 'tvWechatname'", TextView.class);
        target.tvSuoshu = Utils.findRequiredViewAsType(source, R.id.tv_suoshu, "field 'tvSuoshu'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // Lookup and cast are split because the view is needed both as the typed field and, as a
        // plain View, for the click listener and for unbind.
        View viewZhankai1 = Utils.findRequiredView(source, R.id.iv_zhankai, "field 'ivZhankai' and method 'onClick'");
        target.ivZhankai = Utils.castView(viewZhankai1, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
        viewZhankai = viewZhankai1;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap toggles the
        // block only once.
        viewZhankai1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewShouqi1 = Utils.findRequiredView(source, R.id.iv_shouqi, "field 'ivShouqi' and method 'onClick'");
        target.ivShouqi = Utils.castView(viewShouqi1, R.id.iv_shouqi, "field 'ivShouqi'", ImageView.class);
        viewShouqi = viewShouqi1;
        viewShouqi1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayoutCompat.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayoutCompat.class);

        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ListView.class);
        target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
        target.tvSuoshuPush = Utils.findRequiredViewAsType(source, R.id.tv_suoshu_push, "field 'tvSuoshuPush'", TextView.class);
        target.rlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
    }

    /**
     * Can run only once: a second call throws because target has already been cleared. Setting
     * target to null first marks the binding as released before the fields are reset.
     */
    @Override
    public void unbind() {
        ActivityMyClientInfomation target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.ivIcon = null;
        target.tvWechatname = null;
        target.tvSuoshu = null;
        target.tvPhone = null;
        target.tvDate = null;
        target.ivZhankai = null;
        target.ivShouqi = null;
        target.llTop = null;
        target.ll_content = null;


        target.ivList = null;
        target.tv_none = null;
        target.tvSuoshuPush = null;
        target.rlPush = null;


        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        viewZhankai.setOnClickListener(null);
        viewZhankai = null;

        viewShouqi.setOnClickListener(null);
        viewShouqi = null;
    }
}
