/*
 * Binds the title bar, tab strip and pager of NewHomeClassActivity by id, and clears those three
 * fields again on unbind, which may run only once.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class NewHomeClassActivity_ViewBinding implements Unbinder {
  private NewHomeClassActivity target;

  public NewHomeClassActivity_ViewBinding(NewHomeClassActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewHomeClassActivity_ViewBinding(NewHomeClassActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewHomeClassActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab = null;
    target.viewpager = null;
  }
}
