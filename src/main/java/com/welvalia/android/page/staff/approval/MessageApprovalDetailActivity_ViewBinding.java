/*
 * Connects the activity's annotated view fields and its click handler to the views in its layout,
 * and undoes the connection in unbind. The constructor looks up each view by id under source and
 * assigns it to the matching field. For both buttons it also keeps the view in a field and
 * installs a click listener that forwards to target.onClick. unbind clears every field and
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.welvalia.android.page.staff.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class MessageApprovalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private MessageApprovalDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0a0459;

  private View view7f0a0466;

  public MessageApprovalDetailActivity_ViewBinding(MessageApprovalDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageApprovalDetailActivity_ViewBinding(final MessageApprovalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks the id or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    // The view is fetched once, then cast for the field and given the listener, so the field and
    // the click source are the same view.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0a0459 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onClick only once.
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
    MessageApprovalDetailActivity target = this.target;
    // Reading and then clearing target makes a second unbind fail instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvDate = null;
    target.tvPhone = null;
    target.tvCardId = null;
    target.tvPass = null;
    target.tvReject = null;

    // Removing the listeners means the views no longer reach the activity through onClick.
    view7f0a0459.setOnClickListener(null);
    view7f0a0459 = null;
    view7f0a0466.setOnClickListener(null);
    view7f0a0466 = null;
  }
}
