/*
 * Connects OnlineIngFragment's three view fields to views looked up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnlineIngFragment_ViewBinding implements Unbinder {
  private OnlineIngFragment target;

  public OnlineIngFragment_ViewBinding(OnlineIngFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so these
    // fields are non-null while bound.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOffline = Utils.findRequiredViewAsType(source, R.id.lv_offline, "field 'lvOffline'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineIngFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvOffline = null;
    target.llSmart = null;
  }
}
