/*
 * Binds the three view fields of ToBePublishFragment to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.welvalia.android.page.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ToBePublishFragment_ViewBinding implements Unbinder {
  private ToBePublishFragment target;

  public ToBePublishFragment_ViewBinding(ToBePublishFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvTobepublish = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvTobepublish'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ToBePublishFragment target = this.target;
    // Unbind may run only once; the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvTobepublish = null;
    target.llSmart = null;
  }
}
