/*
 * Finds the activity's title bar, tab layout and view pager in its view tree and stores them in
 * its fields. unbind sets those fields back to null and throws if called a second time.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;

public class OfflineEntryActivity_ViewBinding implements Unbinder {
  private OfflineEntryActivity target;

  @UiThread
  public OfflineEntryActivity_ViewBinding(OfflineEntryActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineEntryActivity_ViewBinding(OfflineEntryActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with an error message naming the
    // field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineEntryActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab = null;
    target.viewpager = null;
  }
}
