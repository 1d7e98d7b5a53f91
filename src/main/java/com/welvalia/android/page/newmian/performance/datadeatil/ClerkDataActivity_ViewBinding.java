/*
 * Connects ClerkDataActivity's four view fields to views in a layout and clears them again later.
 * The one-argument constructor searches the window's decor view, so it finds the views only once
 * the content view is set. Each lookup is required and fails, naming the quoted field, when an id
 * is missing or has another type. unbind nulls the target and the fields, and throws if called a
 * second time.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ClerkDataActivity_ViewBinding implements Unbinder {
    private ClerkDataActivity target;

    public ClerkDataActivity_ViewBinding(ClerkDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClerkDataActivity_ViewBinding(ClerkDataActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvNoneSjmx = Utils.findRequiredViewAsType(source, R.id.tv_none_sjmx, "field 'tvNoneSjmx'", TextView.class);
    }

    @Override
    public void unbind() {
        ClerkDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvData = null;
        target.listview = null;
        target.tvNoneSjmx = null;
    }
}
