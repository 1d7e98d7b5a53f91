/*
 * Connects AchieDataActivity to its layout. The constructor looks up titlebar, tv_data, listview
 * and tv_none_dyyj by id in the source view and stores each one in the activity's matching field,
 * failing if any is missing or of the wrong type. unbind sets those fields back to null.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class AchieDataActivity_ViewBinding implements Unbinder {
  private AchieDataActivity target;

  public AchieDataActivity_ViewBinding(AchieDataActivity target) {
    // With no source view given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AchieDataActivity_ViewBinding(AchieDataActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoneDyyj = Utils.findRequiredViewAsType(source, R.id.tv_none_dyyj, "field 'tvNoneDyyj'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieDataActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvData = null;
    target.listview = null;
    target.tvNoneDyyj = null;
  }
}
