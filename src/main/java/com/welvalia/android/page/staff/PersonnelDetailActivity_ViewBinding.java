/*
 * Connects the views of the PersonnelDetailActivity layout to the activity's fields through
 * ButterKnife, and sends clicks on the pass and reject text views to the activity's onClick. The
 * constructor looks up each required view under the source view. unbind later clears the same
 * fields and detaches both click listeners, and it may run only once per binding.
 */
package com.welvalia.android.page.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class PersonnelDetailActivity_ViewBinding implements Unbinder {
  private PersonnelDetailActivity target;

  /**
   * Kept so unbind can detach the click listener of the pass view.
   */
  private View view7f0a0459;

  /**
   * Kept so unbind can detach the click listener of the reject view.
   */
  private View view7f0a0466;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PersonnelDetailActivity_ViewBinding(PersonnelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelDetailActivity_ViewBinding(final PersonnelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup fills the tvPass field and also receives the click listener; castView checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0a0459 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one. Both
    // buttons share target.onClick, which receives the clicked view.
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

  /**
   * A second call throws. Otherwise it nulls every bound field and removes both click listeners,
   * so the views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    PersonnelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvDate = null;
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
