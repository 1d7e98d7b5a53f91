/*
 * Binds the fragment's three view fields from the inflated layout by id and clears them again on
 * unbind; a missing view or one of the wrong type fails at bind time.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnlineListShopAllFragment_ViewBinding implements Unbinder {
  private OnlineListShopAllFragment target;

  public OnlineListShopAllFragment_ViewBinding(OnlineListShopAllFragment target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineListShopAllFragment target = this.target;
    // unbind works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
