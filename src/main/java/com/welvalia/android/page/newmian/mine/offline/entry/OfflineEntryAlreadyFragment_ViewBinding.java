/*
 * Looks up the fragment's three view fields by id in the inflated layout when created, and clears
 * them again on unbind so later null checks in the fragment skip the views.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineEntryAlreadyFragment_ViewBinding implements Unbinder {
  private OfflineEntryAlreadyFragment target;

  public OfflineEntryAlreadyFragment_ViewBinding(OfflineEntryAlreadyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type; the
    // string names the field in that error.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineEntryAlreadyFragment target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
