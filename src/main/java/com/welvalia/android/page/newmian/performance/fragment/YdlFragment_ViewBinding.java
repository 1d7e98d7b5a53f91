/*
 * Binds YdlFragment's view fields to ids under the given root view and sends clicks on five of
 * them to the fragment's onClick. For plain fields the constructor does a typed lookup; for
 * clickable ones it looks up the raw view, casts it into the field, stores it privately and
 * attaches a listener. unbind first nulls all fragment fields, then detaches the five stored
 * listeners; the binding can be unbound only once.
 */
package com.welvalia.android.page.newmian.performance.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.charting.charts.LineChart;
import com.welvalia.android.framework.view.MyListView;

public class YdlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private YdlFragment target;

  /**
   * Private copies of the clickable views, kept only so unbind can clear their listeners.
   */
  private View tvDayView;
  private View tvLeijiView;
  private View tvZidingyiView;
  private View tvDataTitleView;
  private View tvAchieTitleView;

  /**
   * source must be the fragment's inflated root containing every id below; target is final so the
   * anonymous listeners can refer to it.
   */
  public YdlFragment_ViewBinding(final YdlFragment target, View source) {
    this.target = target;

    // Shared by every clickable lookup so one instance receives both the field assignment and the
    // listener.
    View view;
    target.tvZongrenshu = Utils.findRequiredViewAsType(source, R.id.tv_zongrenshu, "field 'tvZongrenshu'", TextView.class);
    target.tvChengjiaorenshu = Utils.findRequiredViewAsType(source, R.id.tv_chengjiaorenshu, "field 'tvChengjiaorenshu'", TextView.class);
    target.tvJineZong = Utils.findRequiredViewAsType(source, R.id.tv_jine_zong, "field 'tvJineZong'", TextView.class);
    // The raw View is fetched first and cast afterwards because the listener is set on it too; the
    // description mentions field and method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    // Rapid repeat taps are filtered by DebouncingOnClickListener before doClick forwards the
    // tapped view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvWeek and tvMonth are bound without listeners, so their clicks do not reach onClick through
    // this binding.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leiji, "field 'tvLeiji' and method 'onClick'");
    target.tvLeiji = Utils.castView(view, R.id.tv_leiji, "field 'tvLeiji'", TextView.class);
    tvLeijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zidingyi, "field 'tvZidingyi' and method 'onClick'");
    target.tvZidingyi = Utils.castView(view, R.id.tv_zidingyi, "field 'tvZidingyi'", TextView.class);
    tvZidingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llZidingyi = Utils.findRequiredViewAsType(source, R.id.ll_zidingyi, "field 'llZidingyi'", LinearLayoutCompat.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    // chart1 is checked against the project's LineChart class; any other view type under this id
    // makes the lookup throw.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_data_title, "field 'tvDataTitle' and method 'onClick'");
    target.tvDataTitle = Utils.castView(view, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    tvDataTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.listviewData = Utils.findRequiredViewAsType(source, R.id.listview_data, "field 'listviewData'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_achie_title, "field 'tvAchieTitle' and method 'onClick'");
    target.tvAchieTitle = Utils.castView(view, R.id.tv_achie_title, "field 'tvAchieTitle'", TextView.class);
    tvAchieTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAchieTime = Utils.findRequiredViewAsType(source, R.id.tv_achie_time, "field 'tvAchieTime'", TextView.class);
    target.listviewAchie = Utils.findRequiredViewAsType(source, R.id.listview_achie, "field 'listviewAchie'", MyListView.class);
    target.llYj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'llYj'", LinearLayoutCompat.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvNoneSjmx = Utils.findRequiredViewAsType(source, R.id.tv_none_sjmx, "field 'tvNoneSjmx'", TextView.class);
    target.tvNoneDyyj = Utils.findRequiredViewAsType(source, R.id.tv_none_dyyj, "field 'tvNoneDyyj'", TextView.class);
  }

  @Override
  public void unbind() {
    YdlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZongrenshu = null;
    target.tvChengjiaorenshu = null;
    target.tvJineZong = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvLeiji = null;
    target.tvZidingyi = null;
    target.llZidingyi = null;
    target.tvRiqi = null;
    target.tvShuliang = null;
    target.tvJine = null;
    target.chart1 = null;
    target.tvDataTitle = null;
    target.tvTime = null;
    target.listviewData = null;
    target.tvAchieTitle = null;
    target.tvAchieTime = null;
    target.listviewAchie = null;
    target.llYj = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvNoneSjmx = null;
    target.tvNoneDyyj = null;

    // The listeners capture the fragment, so removing them after nulling the fields drops that
    // reference even if the views themselves stay alive.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvLeijiView.setOnClickListener(null);
    tvLeijiView = null;
    tvZidingyiView.setOnClickListener(null);
    tvZidingyiView = null;
    tvDataTitleView.setOnClickListener(null);
    tvDataTitleView = null;
    tvAchieTitleView.setOnClickListener(null);
    tvAchieTitleView = null;
  }
}
