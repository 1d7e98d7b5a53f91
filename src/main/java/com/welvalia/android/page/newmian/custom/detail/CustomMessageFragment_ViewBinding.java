/*
 * Binds CustomMessageFragment's sixteen TextView fields to layout views and routes taps on the two
 * phone views to its onClick. The constructor looks up each view by id and fails when one is
 * missing or is not a TextView. unbind nulls every field, detaches the two click listeners, and
 * throws if called a second time.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class CustomMessageFragment_ViewBinding implements Unbinder {
  private CustomMessageFragment target;

  /**
   * References to the two clickable views are kept so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvPhoneView;

  private View tvOtherphoneView;

  public CustomMessageFragment_ViewBinding(final CustomMessageFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWechatnick = Utils.findRequiredViewAsType(source, R.id.tv_wechatnick, "field 'tvWechatnick'", TextView.class);
    target.tvMemoname = Utils.findRequiredViewAsType(source, R.id.tv_memoname, "field 'tvMemoname'", TextView.class);
    // The view is looked up first and then cast, because the same view is needed both as the field
    // and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // Debounced, like the save button in the memo binding. The tapped view is passed on, and
    // onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherphone, "field 'tvOtherphone' and method 'onClick'");
    target.tvOtherphone = Utils.castView(view, R.id.tv_otherphone, "field 'tvOtherphone'", TextView.class);
    tvOtherphoneView = view;
    // The second number uses the same handler; only the view id differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvYdlTime = Utils.findRequiredViewAsType(source, R.id.tv_ydl_time, "field 'tvYdlTime'", TextView.class);
    target.tvSmlTime = Utils.findRequiredViewAsType(source, R.id.tv_sml_time, "field 'tvSmlTime'", TextView.class);
    target.tvHyghTime = Utils.findRequiredViewAsType(source, R.id.tv_hygh_time, "field 'tvHyghTime'", TextView.class);
    target.tvNamewx = Utils.findRequiredViewAsType(source, R.id.tv_namewx, "field 'tvNamewx'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomMessageFragment target = this.target;
    // This guard makes a second unbind fail instead of clearing an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, a later setData finds null views and skips them through its null
    // checks.
    target.tvName = null;
    target.tvWechatnick = null;
    target.tvMemoname = null;
    target.tvPhone = null;
    target.tvOtherphone = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvBirthday = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvMemo = null;
    target.tvYdlTime = null;
    target.tvSmlTime = null;
    target.tvHyghTime = null;
    target.tvNamewx = null;

    // Detaching each listener releases the anonymous listener, which holds the fragment.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvOtherphoneView.setOnClickListener(null);
    tvOtherphoneView = null;
  }
}
