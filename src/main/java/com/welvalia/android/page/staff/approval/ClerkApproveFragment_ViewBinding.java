/*
 * Connects ClerkApproveFragment's three annotated fields to views in its inflated layout, then
 * clears them again. The constructor looks up each view by id in source and casts it to the
 * field's type. unbind drops the references so the fragment keeps no views afterwards, and a
 * second call throws IllegalStateException.
 */
package com.welvalia.android.page.staff.approval;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClerkApproveFragment_ViewBinding implements Unbinder {
  private ClerkApproveFragment target;

  public ClerkApproveFragment_ViewBinding(ClerkApproveFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvPersonnelApproval = Utils.findRequiredViewAsType(source, R.id.lv_personnel_approval, "field 'lvPersonnelApproval'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClerkApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvPersonnelApproval = null;
    target.llSmart = null;
  }
}
