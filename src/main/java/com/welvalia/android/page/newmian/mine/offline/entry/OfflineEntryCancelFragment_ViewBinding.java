/*
 * Looks up the three views that the fragment annotates, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineEntryCancelFragment_ViewBinding implements Unbinder {
  private OfflineEntryCancelFragment target;

  /**
   * Each lookup fails with an error naming the field if the view id is missing from the inflated
   * layout or has a different type.
   */
  public OfflineEntryCancelFragment_ViewBinding(OfflineEntryCancelFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineEntryCancelFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
