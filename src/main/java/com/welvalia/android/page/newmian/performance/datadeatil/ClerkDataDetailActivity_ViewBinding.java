/*
 * Wires the eight view fields of ClerkDataDetailActivity to views found by id under a root view,
 * and nulls them again in unbind.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ClerkDataDetailActivity_ViewBinding implements Unbinder {
  private ClerkDataDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be attached by
   * setContentView.
   */
  public ClerkDataDetailActivity_ViewBinding(ClerkDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClerkDataDetailActivity_ViewBinding(ClerkDataDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  /**
   * Works only once, because target is cleared before the fields; a second call throws. After it
   * the activity's view fields are null, which the activity's null checks in late callbacks cover.
   */
  @Override
  public void unbind() {
    ClerkDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvData = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.listview = null;
    target.tvNone = null;
  }
}
