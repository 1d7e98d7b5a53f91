/*
 * Connects AchieDataActivity_sml to its layout. The constructor finds titlebar, tv_data, listview
 * and tv_none_dyyj by id in the source view and assigns them to the activity's fields, failing on
 * a missing view or a wrong type. unbind clears those fields again.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class AchieDataActivity_sml_ViewBinding implements Unbinder {
  private AchieDataActivity_sml target;

  public AchieDataActivity_sml_ViewBinding(AchieDataActivity_sml target) {
    // When no source view is passed, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AchieDataActivity_sml_ViewBinding(AchieDataActivity_sml target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoneDyyj = Utils.findRequiredViewAsType(source, R.id.tv_none_dyyj, "field 'tvNoneDyyj'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieDataActivity_sml target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvData = null;
    target.listview = null;
    target.tvNoneDyyj = null;
  }
}
