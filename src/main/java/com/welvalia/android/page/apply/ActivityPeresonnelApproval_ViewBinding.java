/*
 * Connects the four view fields of ActivityPeresonnelApproval to the views with matching ids and
 * clears them again on unbind. Each lookup throws if its id is missing from the layout or the view
 * has another type, so the layout and these field types must change together.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityPeresonnelApproval_ViewBinding implements Unbinder {
    private ActivityPeresonnelApproval target;

    public ActivityPeresonnelApproval_ViewBinding(ActivityPeresonnelApproval target) {
        // Uses the window's decor view as the search root, so it can only find the views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPeresonnelApproval_ViewBinding(ActivityPeresonnelApproval target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source,
                R.id.titlebar, "field 'titlebar'", BGATitleBar.class);

        target.tvNone = Utils.findRequiredViewAsType(source,
                R.id.tv_none, "field 'tvNone'", TextView.class);

        target.lvPersonnelApproval = Utils.findRequiredViewAsType(source,
                R.id.lv_personnel_approval, "field 'lvPersonnelApproval'", ListView.class);

        target.llSmart = Utils.findRequiredViewAsType(source,
                R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityPeresonnelApproval target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvNone = null;
        target.lvPersonnelApproval = null;
        // After unbind these fields are null, which is why the activity checks each view for null
        // before touching it.
        target.llSmart = null;
    }
}
