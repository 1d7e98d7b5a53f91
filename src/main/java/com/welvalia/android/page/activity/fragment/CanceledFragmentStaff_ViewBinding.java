/*
 * Binds three widgets from an inflated layout into a CanceledFragmentStaff: the views with ids
 * tv_none, lv_tobepublish and ll_smart. The constructor fills the target's fields and unbind
 * clears them again. The constructor therefore has to run after the layout is inflated and before
 * the fragment reads those fields.
 */
package com.welvalia.android.page.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CanceledFragmentStaff_ViewBinding implements Unbinder {
  private CanceledFragmentStaff target;

  public CanceledFragmentStaff_ViewBinding(CanceledFragmentStaff target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from source or the view
    // has another type. The quoted field name is only used in that error message.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvTobepublish = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvTobepublish'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CanceledFragmentStaff target = this.target;
    // Only the first unbind does the work. It nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvTobepublish = null;
    target.llSmart = null;
  }
}
