/*
 * Binds the three view fields of OnLineActActivity from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view, so it must run after the content view is
 * set. unbind works once: a second call throws IllegalStateException.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class OnLineActActivity_ViewBinding implements Unbinder {
    private OnLineActActivity target;

    public OnLineActActivity_ViewBinding(OnLineActActivity target) {
        // Searches the whole window, which is why setContentView has to come before this.
        this(target, target.getWindow().getDecorView());
    }

    public OnLineActActivity_ViewBinding(OnLineActActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OnLineActActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tab = null;
        target.viewpager = null;
    }
}
