/*
 * Wires ApplyHyActivity's views by resource id and routes tv_getcode clicks to its onClick through
 * a debouncing listener; unbind undoes all of it.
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

public class ApplyHyActivity_ViewBinding implements Unbinder {
    private ApplyHyActivity target;

    private View tvGetcodeView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public ApplyHyActivity_ViewBinding(ApplyHyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyHyActivity_ViewBinding(final ApplyHyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong type, so a
        // layout mismatch fails at bind time.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", CleanEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        tvGetcodeView = view;
        // setOnClickListener also marks the view clickable, so a disabled state set by checkBtn
        // holds only if checkBtn runs after this binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyHyActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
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
