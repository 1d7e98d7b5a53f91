/*
 * Wires OffLineActivity's annotated fields to views looked up by id in a root view, and clears
 * those fields on unbind.
 */
package com.welvalia.android.page.newmian.mine.offline;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class OffLineActivity_ViewBinding implements Unbinder {
  private OffLineActivity target;

  public OffLineActivity_ViewBinding(OffLineActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OffLineActivity_ViewBinding(OffLineActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the quoted field name appears in the
    // error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OffLineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab = null;
    target.viewpager = null;
  }
}
