/*
 * Looks up ApplyActivity's title bar and list view by id, assigns them to its fields, and sets
 * them to null on unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ApplyActivity_ViewBinding implements Unbinder {
    private ApplyActivity target;

    public ApplyActivity_ViewBinding(ApplyActivity target) {
        // The decor view is the search root, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source,
                R.id.titlebar, "field 'titlebar'", BGATitleBar.class);

        target.listview = Utils.findRequiredViewAsType(source,
                R.id.list, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        ApplyActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.listview = null;
    }
}
