/*
 * Assigns TrainingCampActivity's three bound views from a root view and clears them again on
 * unbind.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class TrainingCampActivity_ViewBinding implements Unbinder {
    private TrainingCampActivity target;

    public TrainingCampActivity_ViewBinding(TrainingCampActivity target) {
        // An activity binds against its window's decor view, which contains the layout that
        // setView attached.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingCampActivity_ViewBinding(TrainingCampActivity target, View source) {
        this.target = target;

        // Each lookup fails with its description if the id is missing from the layout.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainingCampActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.listview = null;
        target.tvNone = null;
    }
}
