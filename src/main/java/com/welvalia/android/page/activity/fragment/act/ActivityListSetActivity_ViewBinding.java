/*
 * Looks up the ActivityListSetActivity layout's views by id, stores them in the activity's fields,
 * and routes taps on six of them to the activity's onClick: the two date rows, the two flag icons,
 * preview and save. The constructor binds everything at once. unbind clears the fields and
 * detaches the listeners, and it throws if called twice. The six clickable views are kept in
 * private fields so unbind can still reach them after the activity's fields are nulled.
 */
package com.welvalia.android.page.activity.fragment.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ActivityListSetActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, and unbind checks it to refuse a second call.
   */
  private ActivityListSetActivity target;

  /**
   * This and the next five View fields keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View llStartTimeView;

  private View llEndTimeView;

  private View ivOpenView;

  private View ivCloseView;

  private View tvYulanView;

  private View tvBaocunView;

  /**
   * Searches the window's decor view, so setContentView must have run first or the required
   * lookups throw.
   */
  public ActivityListSetActivity_ViewBinding(ActivityListSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListSetActivity_ViewBinding(final ActivityListSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or the view has another type; the
    // quoted text names the field, and where relevant the method, in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayoutCompat.class);
    llStartTimeView = view;
    // The debounced listener drops a repeat tap arriving before the previous one is handled, and
    // passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayoutCompat.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShowCode is bound to its field without a click listener, so unbind only nulls it.
    target.llShowCode = Utils.findRequiredViewAsType(source, R.id.ll_show_code, "field 'llShowCode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_yulan, "field 'tvYulan' and method 'onClick'");
    target.tvYulan = Utils.castView(view, R.id.tv_yulan, "field 'tvYulan'", TextView.class);
    tvYulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    tvBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityListSetActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.ivOpen = null;
    target.ivClose = null;
    target.llShowCode = null;
    target.tvYulan = null;
    target.tvBaocun = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // view reference is dropped.
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvYulanView.setOnClickListener(null);
    tvYulanView = null;
    tvBaocunView.setOnClickListener(null);
    tvBaocunView = null;
  }
}
