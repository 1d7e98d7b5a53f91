/*
 * Binds the fragment's three annotated view fields to views found by id in the given root, and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of the ids fails
 * in the constructor rather than leaving a null field.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineEntryNoFragment_ViewBinding implements Unbinder {
  private OfflineEntryNoFragment target;

  public OfflineEntryNoFragment_ViewBinding(OfflineEntryNoFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineEntryNoFragment target = this.target;
    // Unbinding twice is rejected, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
