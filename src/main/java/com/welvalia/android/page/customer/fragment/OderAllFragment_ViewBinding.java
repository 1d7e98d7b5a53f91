/*
 * Binds OderAllFragment's empty text, list and refresh layout by id when constructed, and clears
 * those fields on unbind.
 */
package com.welvalia.android.page.customer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OderAllFragment_ViewBinding implements Unbinder {
  private OderAllFragment target;

  public OderAllFragment_ViewBinding(OderAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // fragment_oder_all must contain all three views.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvList'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OderAllFragment target = this.target;
    // Each binding can be released once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, which is why the fragment checks each view
    // before touching it.
    target.tvNone = null;
    target.lvList = null;
    target.llSmart = null;
  }
}
