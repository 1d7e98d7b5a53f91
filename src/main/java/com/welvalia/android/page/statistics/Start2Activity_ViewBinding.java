/*
 * Butter Knife binding for Start2Activity. The constructor finds ll_parent in the given source
 * view, which defaults to the window's decor view, and assigns it to llParent. unbind clears both
 * that field and the stored target.
 */
package com.welvalia.android.page.statistics;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class Start2Activity_ViewBinding implements Unbinder {
  private Start2Activity target;

  public Start2Activity_ViewBinding(Start2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Start2Activity_ViewBinding(Start2Activity target, View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Start2Activity target = this.target;
    // A second unbind call throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
  }
}
