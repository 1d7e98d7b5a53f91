/*
 * Finds ApplyPhoneActivity's views under a root view, assigns them to its fields, and sends
 * debounced tv_getcode clicks to onClick. unbind detaches the listener and nulls every reference.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CleanEditText;

public class ApplyPhoneActivity_ViewBinding implements Unbinder {
    private ApplyPhoneActivity target;

    /**
     * Kept here so unbind can still remove the click listener after the activity's field has been
     * cleared.
     */
    private View tvGetcodeView;

    public ApplyPhoneActivity_ViewBinding(ApplyPhoneActivity target) {
        // Using the decor view as root means setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPhoneActivity_ViewBinding(final ApplyPhoneActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", CleanEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanEditText.class);
        // One lookup serves both the field and the click handler, which is why the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        tvGetcodeView = view;
        // The debouncing listener drops rapid repeat taps, which limits duplicate smsCode
        // requests. Setting it also makes the view clickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyPhoneActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.etId = null;
        target.etPhone = null;
        target.tvGetcode = null;

        tvGetcodeView.setOnClickListener(null);
        tvGetcodeView = null;
    }
}
