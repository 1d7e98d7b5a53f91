/*
 * Binds five views of PerformanceActivity and attaches debounced listeners to the four tab views,
 * each passing the tapped view to onClick(View). unbind may run once after a completed
 * constructor: it clears the activity's fields and removes the listeners, and a second call
 * throws.
 */
package com.welvalia.android.page.newmian.performance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

/**
 * Binds PerformanceActivity's views and sends the dashboard and role taps to its onClick(View).
 */
public class PerformanceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, whose null check makes a second call throw.
   */
  private PerformanceActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. The title bar has none because
   * it takes no click here.
   */
  private View tvYdlView;
  private View tvSmlView;
  private View tvUserOneView;
  private View tvUserTwoView;

  public PerformanceActivity_ViewBinding(PerformanceActivity target) {
    // This form searches the window's decor view, so the content layout must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceActivity_ViewBinding(final PerformanceActivity target, View source) {
    this.target = target;

    View view;
    // Finds and type-checks in one call, and throws an IllegalStateException quoting the
    // description if titlebar is missing or is not a BGATitleBar.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ydl, "field 'tvYdl' and method 'onClick'");
    target.tvYdl = Utils.castView(view, R.id.tv_ydl, "field 'tvYdl'", TextView.class);
    tvYdlView = view;
    // The debouncer drops a click that arrives before the previous click's re-enable has run, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself so onClick can tell the four tabs apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sml, "field 'tvSml' and method 'onClick'");
    target.tvSml = Utils.castView(view, R.id.tv_sml, "field 'tvSml'", TextView.class);
    tvSmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_one, "field 'tvUserOne' and method 'onClick'");
    target.tvUserOne = Utils.castView(view, R.id.tv_user_one, "field 'tvUserOne'", TextView.class);
    tvUserOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_two, "field 'tvUserTwo' and method 'onClick'");
    target.tvUserTwo = Utils.castView(view, R.id.tv_user_two, "field 'tvUserTwo'", TextView.class);
    tvUserTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceActivity target = this.target;
    // The field was nulled by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are cleared, so activity code that reads them after unbind gets null.
    target.titlebar = null;
    target.tvYdl = null;
    target.tvSml = null;
    target.tvUserOne = null;
    target.tvUserTwo = null;

    // Listeners are removed before the views are dropped. Otherwise the views would keep
    // forwarding taps to the activity through the captured target.
    tvYdlView.setOnClickListener(null);
    tvYdlView = null;
    tvSmlView.setOnClickListener(null);
    tvSmlView = null;
    tvUserOneView.setOnClickListener(null);
    tvUserOneView = null;
    tvUserTwoView.setOnClickListener(null);
    tvUserTwoView = null;
  }
}
