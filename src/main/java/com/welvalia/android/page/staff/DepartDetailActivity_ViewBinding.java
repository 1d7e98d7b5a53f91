/*
 * Finds each view field of DepartDetailActivity by id under a root view, assigns it, and sends
 * taps on the pass and reject views to the activity's onClick. The findRequired calls throw if an
 * id is missing or has the wrong type, so the layout must contain all nine ids. unbind undoes the
 * work: it nulls the fields and detaches both click listeners.
 */
package com.welvalia.android.page.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class DepartDetailActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a second unbind finds it null and throws.
     */
    private DepartDetailActivity target;

    /**
     * Kept only so unbind can detach the listener set below.
     */
    private View passView;
    private View rejectView;

    public DepartDetailActivity_ViewBinding(DepartDetailActivity target) {
        // Uses the window's decor view as the root, so this must run after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public DepartDetailActivity_ViewBinding(final DepartDetailActivity target, View sources) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(sources, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.ivIcon = Utils.findRequiredViewAsType(sources, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(sources, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(sources, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(sources, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCardId = Utils.findRequiredViewAsType(sources, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(sources, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View view;
        // The description text appears in the exception message if the view cannot be found.
        view = Utils.findRequiredView(sources, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
        target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
        passView = view;
        // The debouncing listener filters rapid repeated taps, which keeps a double tap from
        // sending two examine requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(sources, R.id.tv_reject, "field 'tvReject' and method 'onClick'");
        target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DepartDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvDate = null;
        target.tvCardId = null;
        target.tvPhone = null;
        target.tvPass = null;
        target.tvReject = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        passView.setOnClickListener(null);
        passView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
    }
}
