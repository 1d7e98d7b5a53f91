/*
 * Connects ActivityTypeActivity's four @BindView fields to views found by id. With only an
 * activity, the lookup runs in the window's decor view. unbind nulls those fields and drops the
 * target reference. A second unbind throws IllegalStateException, because the cleared target marks
 * the bindings as already released.
 */
package com.welvalia.android.page.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityTypeActivity_ViewBinding implements Unbinder {
  private ActivityTypeActivity target;

  public ActivityTypeActivity_ViewBinding(ActivityTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTypeActivity_ViewBinding(ActivityTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong view type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.typeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'typeList'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvNone = null;
    target.typeList = null;
    target.llSmart = null;
  }
}
