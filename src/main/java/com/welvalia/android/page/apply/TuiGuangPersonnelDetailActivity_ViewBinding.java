/*
 * Connects TuiGuangPersonnelDetailActivity's annotated fields and its onClick method to the views
 * of its layout, and later releases them. The constructor looks up each view by id, failing if a
 * required one is absent or of the wrong type. It then installs click listeners on the pass and
 * reject views that forward to target.onClick. unbind reverses this: it clears the target's
 * fields, detaches both listeners and can run only once.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class TuiGuangPersonnelDetailActivity_ViewBinding implements Unbinder {
  private TuiGuangPersonnelDetailActivity target;

  private View view7f0a0459;

  private View view7f0a0466;

  public TuiGuangPersonnelDetailActivity_ViewBinding(TuiGuangPersonnelDetailActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TuiGuangPersonnelDetailActivity_ViewBinding(TuiGuangPersonnelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    // Kept so unbind can remove this listener later.
    view7f0a0459 = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a fast
    // double tap from triggering onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onClick'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    view7f0a0466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuiGuangPersonnelDetailActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvName = null;
    target.tvType = null;
    target.tvCardId = null;
    target.tvPhone = null;
    target.tvPass = null;
    target.tvReject = null;

    view7f0a0459.setOnClickListener(null);
    view7f0a0459 = null;
    view7f0a0466.setOnClickListener(null);
    view7f0a0466 = null;
  }
}
