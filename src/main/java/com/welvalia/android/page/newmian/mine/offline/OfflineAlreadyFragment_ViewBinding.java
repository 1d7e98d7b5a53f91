/*
 * Wires OfflineAlreadyFragment's annotated fields to views found by id in the fragment's inflated
 * root view, and sets them back to null on unbind so the fragment no longer refers to them.
 */
package com.welvalia.android.page.newmian.mine.offline;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineAlreadyFragment_ViewBinding implements Unbinder {
  private OfflineAlreadyFragment target;

  /**
   * Any of the three views missing, or of the wrong type, throws here, naming the field.
   */
  public OfflineAlreadyFragment_ViewBinding(OfflineAlreadyFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineAlreadyFragment target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
