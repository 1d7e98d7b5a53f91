/*
 * Binds SmlFragment's view fields to ids under the given root view and routes clicks on five of
 * them to the fragment's onClick. The constructor resolves each id and assigns the field, and for
 * clickable views it also keeps the view in a private field so unbind can later detach its
 * listener. unbind nulls every field on the fragment, then removes those five listeners; after it
 * runs the object is spent and a second call throws.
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

public class SmlFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is also what makes a repeated unbind fail.
   */
  private SmlFragment target;

  /**
   * These five views are held here only so unbind can remove their click listeners.
   */
  private View tvDayView;
  private View tvLeijiView;
  private View tvZidingyiView;
  private View tvDataTitleView;
  private View tvAchieTitleView;

  /**
   * source must be the inflated fragment root holding every id below; target is final so the
   * anonymous listeners can capture it.
   */
  public SmlFragment_ViewBinding(final SmlFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance is both cast into the field and given
    // the listener.
    View view;
    target.tvZongrenshu = Utils.findRequiredViewAsType(source, R.id.tv_zongrenshu, "field 'tvZongrenshu'", TextView.class);
    target.tvChengjiaorenshu = Utils.findRequiredViewAsType(source, R.id.tv_chengjiaorenshu, "field 'tvChengjiaorenshu'", TextView.class);
    target.tvJineZong = Utils.findRequiredViewAsType(source, R.id.tv_jine_zong, "field 'tvJineZong'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw View is also needed for the listener; the description names both the field and onClick
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has
    // finished dispatching, then calls doClick, which passes the tapped view to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvWeek and tvMonth get no listener, so this binding does not route their clicks to onClick.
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
    // chart1 must be the project's LineChart class; a different view type under this id fails the
    // type check.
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
    SmlFragment target = this.target;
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

    // Listeners are removed after the fields are nulled; each listener holds the fragment, so
    // detaching them drops that reference even if the views outlive the binding.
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
