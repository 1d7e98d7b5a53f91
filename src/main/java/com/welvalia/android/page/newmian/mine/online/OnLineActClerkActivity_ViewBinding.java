/*
 * Binds the three view fields of OnLineActClerkActivity from a view tree and clears them on
 * unbind. The one-argument form looks up views in the window's decor view, so the content view
 * must already be set. A second unbind throws IllegalStateException.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class OnLineActClerkActivity_ViewBinding implements Unbinder {
    private OnLineActClerkActivity target;

    public OnLineActClerkActivity_ViewBinding(OnLineActClerkActivity target) {
        // Uses the decor view as the root, which only contains the views after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public OnLineActClerkActivity_ViewBinding(OnLineActClerkActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OnLineActClerkActivity target = this.target;
        // Clearing target on the first call makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tab = null;
        target.viewpager = null;
    }
}
