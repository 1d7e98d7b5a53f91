/*
 * Connects ActivitySetActivity's view fields to the views in its layout and routes clicks to its
 * onClick. The constructor looks each view up by id under a source view, checks its type and
 * stores it on the target. For six clickable views it also attaches a listener that forwards to
 * target.onClick and keeps a reference to that view. unbind clears the target's fields and
 * detaches those listeners, and may be called only once.
 */
package com.welvalia.android.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ActivitySetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivitySetActivity target;

  /**
   * Each of the six view fields holds one clickable view so unbind can remove its listener; this
   * one is the ll_start_time view.
   */
  private View view7f0a023a;

  private View view7f0a0218;

  private View view7f0a01c0;

  private View view7f0a01a9;

  private View view7f0a04c8;

  private View view7f0a03c6;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public ActivitySetActivity_ViewBinding(ActivitySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySetActivity_ViewBinding(final ActivitySetActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in the message, if the id is absent or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The view is found first and cast separately because it is needed both as the typed field and
    // as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayoutCompat.class);
    view7f0a023a = view;
    // The debouncing listener drops repeat clicks arriving in quick succession before calling
    // doClick, so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayoutCompat.class);
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a01a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llShowCode is bound but gets no listener, so no view reference is kept for it.
    target.llShowCode = Utils.findRequiredViewAsType(source, R.id.ll_show_code, "field 'llShowCode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_yulan, "field 'tvYulan' and method 'onClick'");
    target.tvYulan = Utils.castView(view, R.id.tv_yulan, "field 'tvYulan'", TextView.class);
    view7f0a04c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    view7f0a03c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySetActivity target = this.target;
    // Clearing target right after this check makes any later call fail here instead of touching
    // already-cleared fields.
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

    // Each listener references the target activity, so it is detached before the view reference is
    // dropped.
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
    view7f0a01a9.setOnClickListener(null);
    view7f0a01a9 = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
    view7f0a03c6.setOnClickListener(null);
    view7f0a03c6 = null;
  }
}
