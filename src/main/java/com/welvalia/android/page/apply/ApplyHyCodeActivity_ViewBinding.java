/*
 * Assigns ApplyHyCodeActivity's three views by resource id and clears them in unbind. It attaches
 * no click listener, since the screen reacts only to SplitEditText callbacks.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.SplitEditText;

public class ApplyHyCodeActivity_ViewBinding implements Unbinder {
    private ApplyHyCodeActivity target;

    public ApplyHyCodeActivity_ViewBinding(ApplyHyCodeActivity target) {
        // Looks the views up under the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyHyCodeActivity_ViewBinding(ApplyHyCodeActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.spEd = Utils.findRequiredViewAsType(source, R.id.sp_ed, "field 'spEd'", SplitEditText.class);
    }

    @Override
    public void unbind() {
        ApplyHyCodeActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling spEd makes the activity's null checks skip view work in network callbacks that
        // arrive after unbinding.
        target.titlebar = null;
        target.tvPhone = null;
        target.spEd = null;
    }
}
