/*
 * Binds the four views StaffMessageActivity uses (title bar, empty-state text, expandable list and
 * refresh layout) to its fields through ButterKnife, and clears them again on unbind. No click
 * listeners are attached here.
 */
package com.welvalia.android.page.staff;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StaffMessageActivity_ViewBinding implements Unbinder {
  private StaffMessageActivity target;

  /**
   * Looks every view up under the activity window's decor view.
   */
  public StaffMessageActivity_ViewBinding(StaffMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffMessageActivity_ViewBinding(StaffMessageActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", ExpandableListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  /**
   * Only the first call clears the fields; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    StaffMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvNone = null;
    target.lvOpt = null;
    target.llSmart = null;
  }
}
