/*
 * Binds the title bar, tab layout and ViewPager of PersonnelApprovalActivity by id under a root
 * view, and nulls them again in unbind. Each lookup throws if its id is absent or the view has the
 * wrong type.
 */
package com.welvalia.android.page.staff;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class PersonnelApprovalActivity_ViewBinding implements Unbinder {

    private PersonnelApprovalActivity target;

    public PersonnelApprovalActivity_ViewBinding(PersonnelApprovalActivity target) {
        // Takes the decor view as root, so it needs the layout already set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PersonnelApprovalActivity_ViewBinding(PersonnelApprovalActivity target, View sources) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(sources, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.tabView = Utils.findRequiredViewAsType(sources, R.id.tab_view, "field 'tabView'", CustomTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(sources, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PersonnelApprovalActivity target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tabView = null;
        target.viewpager = null;
    }
}
