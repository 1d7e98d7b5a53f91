/*
 * Fills the three bound view fields of PublishedFragmentStaff by id lookups in the inflated layout
 * and releases them on unbind. Construction requires the inflated view, and unbind may run only
 * once.
 */
package com.welvalia.android.page.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PublishedFragmentStaff_ViewBinding implements Unbinder {
  private PublishedFragmentStaff target;

  public PublishedFragmentStaff_ViewBinding(PublishedFragmentStaff target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field named in the
    // message.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvTobepublish = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvTobepublish'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishedFragmentStaff target = this.target;
    // Repeated unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.lvTobepublish = null;
    target.llSmart = null;
  }
}
