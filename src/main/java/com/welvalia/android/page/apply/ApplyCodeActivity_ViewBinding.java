/*
 * Binds ApplyCodeActivity's title bar, phone label and split code field by id, and clears them on
 * unbind. A missing id or a mismatched view type makes the lookup throw.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.SplitEditText;

public class ApplyCodeActivity_ViewBinding implements Unbinder {
    private ApplyCodeActivity target;

    public ApplyCodeActivity_ViewBinding(ApplyCodeActivity target) {
        // Searches from the decor view, so it needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyCodeActivity_ViewBinding(ApplyCodeActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source,
                R.id.titlebar, "field 'titlebar'", BGATitleBar.class);

        target.tvPhone = Utils.findRequiredViewAsType(source,
                R.id.tv_phone, "field 'tvPhone'", TextView.class);

        target.spEd = Utils.findRequiredViewAsType(source,
                R.id.sp_ed, "field 'spEd'", SplitEditText.class);
    }

    @Override
    public void unbind() {
        ApplyCodeActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvPhone = null;
        // After this, the activity's spEd is null, which its callbacks check before enabling the
        // field again.
        target.spEd = null;
    }
}
