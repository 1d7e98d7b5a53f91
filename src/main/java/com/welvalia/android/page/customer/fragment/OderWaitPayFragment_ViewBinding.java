/*
 * Assigns the three views of OderWaitPayFragment by id and sets them back to null on unbind. After
 * unbind the fragment's null checks skip those views.
 */
package com.welvalia.android.page.customer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OderWaitPayFragment_ViewBinding implements Unbinder {
    private OderWaitPayFragment target;

    /**
     * findRequiredViewAsType fails during binding if an id is missing or its view has another
     * type, and the quoted field name appears in that error.
     */
    public OderWaitPayFragment_ViewBinding(OderWaitPayFragment target, View source) {
        this.target = target;

        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvList'", ListView.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OderWaitPayFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNone = null;
        target.lvList = null;
        target.llSmart = null;
    }
}
