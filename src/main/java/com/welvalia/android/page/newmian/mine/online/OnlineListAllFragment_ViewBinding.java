/*
 * Binds the three view fields of OnlineListAllFragment from its inflated layout and clears them
 * again on unbind.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnlineListAllFragment_ViewBinding implements Unbinder {
  private OnlineListAllFragment target;

  public OnlineListAllFragment_ViewBinding(OnlineListAllFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes ButterKnife throw an error
    // that names the field.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineListAllFragment target = this.target;
    // Unbinding twice throws; nulling the fields lets the fragment's null checks skip these views
    // after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
