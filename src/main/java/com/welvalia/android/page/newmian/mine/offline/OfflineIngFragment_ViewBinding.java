/*
 * Binds the fragment's empty-state TextView, ListView and SmartRefreshLayout by ID when
 * constructed, failing if any is absent or of the wrong type, and nulls all three fields on
 * unbind.
 */
package com.welvalia.android.page.newmian.mine.offline;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineIngFragment_ViewBinding implements Unbinder {
  private OfflineIngFragment target;

  public OfflineIngFragment_ViewBinding(OfflineIngFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineIngFragment target = this.target;
    // A second unbind throws; clearing the fields leaves the fragment with no references to the
    // old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
