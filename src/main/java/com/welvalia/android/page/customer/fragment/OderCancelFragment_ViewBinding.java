/*
 * Binds OderCancelFragment's empty text, list and refresh layout by id when constructed, and sets
 * those fields to null on unbind.
 */
package com.welvalia.android.page.customer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OderCancelFragment_ViewBinding implements Unbinder {
  private OderCancelFragment target;

  public OderCancelFragment_ViewBinding(OderCancelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so
    // fragment_oder_cancel must hold all three views.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvList'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OderCancelFragment target = this.target;
    // A binding can be released once; target is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the fragment sees null view fields, which its null checks before each view use
    // account for.
    target.tvNone = null;
    target.lvList = null;
    target.llSmart = null;
  }
}
