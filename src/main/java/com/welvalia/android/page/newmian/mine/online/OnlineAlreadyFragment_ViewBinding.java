/*
 * Fills the three view fields of OnlineAlreadyFragment from the fragment's inflated view and
 * clears them on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnlineAlreadyFragment_ViewBinding implements Unbinder {
    private OnlineAlreadyFragment target;

    /**
     * Every lookup is required, so a layout without one of these ids or with a different view type
     * fails here.
     */
    public OnlineAlreadyFragment_ViewBinding(OnlineAlreadyFragment target, View source) {
        this.target = target;

        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OnlineAlreadyFragment target = this.target;
        // target is cleared on the first call, so repeating unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNone = null;
        target.lvOffline = null;
        target.llSmart = null;
    }
}
