/*
 * Fills the four view fields of ClerkDataActivity_sml from a layout and clears them later. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set. Each lookup is required and fails, naming the quoted field, if the id is
 * missing or the view has a different type. unbind nulls the target first and then each field, and
 * a second call throws IllegalStateException.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ClerkDataActivity_sml_ViewBinding implements Unbinder {
    private ClerkDataActivity_sml target;

    public ClerkDataActivity_sml_ViewBinding(ClerkDataActivity_sml target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClerkDataActivity_sml_ViewBinding(ClerkDataActivity_sml target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvNoneSjmx = Utils.findRequiredViewAsType(source, R.id.tv_none_sjmx, "field 'tvNoneSjmx'", TextView.class);
    }

    @Override
    public void unbind() {
        ClerkDataActivity_sml target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvData = null;
        target.listview = null;
        target.tvNoneSjmx = null;
    }
}
