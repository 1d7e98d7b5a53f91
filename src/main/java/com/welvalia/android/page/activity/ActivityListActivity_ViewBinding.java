/*
 * Assigns ActivityListActivity's four bound view fields by looking up their IDs in a source view,
 * and sets them back to null when unbind is called.
 */
package com.welvalia.android.page.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class ActivityListActivity_ViewBinding implements Unbinder {
    private ActivityListActivity target;

    public ActivityListActivity_ViewBinding(ActivityListActivity target) {
        // With only an activity given, the window's decor view is used as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type, naming
        // the field in the message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", CustomTabLayout.class);
        target.bodyVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'bodyVp'", ViewPager.class);
        target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityListActivity target = this.target;
        // A second unbind throws because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tabView = null;
        target.bodyVp = null;
        target.ivXiala = null;
    }
}
