/*
 * Assigns four view fields of PublishedFragment, including tvSpace, from the inflated layout by
 * id, and nulls all four on unbind. The layout must contain every id with the expected view type,
 * and unbind can be called once.
 */
package com.welvalia.android.page.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PublishedFragment_ViewBinding implements Unbinder {
  private PublishedFragment target;

  public PublishedFragment_ViewBinding(PublishedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, citing the field name, when an id is missing or its view is
    // of another type.
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.lvTobepublish = Utils.findRequiredViewAsType(source, R.id.lv_tobepublish, "field 'lvTobepublish'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishedFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.tvSpace = null;
    target.lvTobepublish = null;
    target.llSmart = null;
  }
}
