/*
 * Connects StatisticsActivity's bound view fields to views in a layout, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the lookup root.
 * The two-argument one finds each ID under source with Utils.findRequiredViewAsType, which fails
 * if a view is missing or of the wrong type, and assigns it to the matching field.
 */
package com.welvalia.android.page.statistics;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Lookup must happen after the activity's content view is set, or the required views are not
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.lvStatistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lvStatistics'", ListView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
    target.tvsousuo = Utils.findRequiredViewAsType(source, R.id.tvsousuo, "field 'tvsousuo'", TextView.class);
    target.llSousuo = Utils.findRequiredViewAsType(source, R.id.ll_sousuo, "field 'llSousuo'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind call throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvStatistics = null;
    target.tvNone = null;
    target.llSmart = null;
    target.tvShaixuan = null;
    target.tvsousuo = null;
    target.llSousuo = null;
  }
}
