/*
 * Connects CodeActivity's three view fields to the views with matching ids, and clears them again
 * on unbind.
 */
package com.welvalia.android.page.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.SplitEditText;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  /**
   * With only the activity given, views are looked up in its window's decor view, so the content
   * view must already be set.
   */
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.spEd = Utils.findRequiredViewAsType(source, R.id.sp_ed, "field 'spEd'", SplitEditText.class);
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPhone = null;
    target.spEd = null;
  }
}
