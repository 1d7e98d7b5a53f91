/*
 * Binds LoginActivity's six view fields to the views found by id, and routes clicks on three of
 * them to its onClick. Those three views are also kept here, so unbind can remove their listeners
 * after clearing the fields. Each click listener is a DebouncingOnClickListener, which drops a
 * click that arrives before the previous click's posted reset has run on the main thread.
 */
package com.welvalia.android.page.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.CleanEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View tvGetcodeView;

  private View tvYonghuxieyiView;

  private View tvYinsixieyiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.passWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'passWord'", CleanEditText.class);
    // findRequiredView throws when the id is missing, and castView then checks the type; each
    // reports the field name in its message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onClick'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    tvYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "field 'tvYinsixieyi' and method 'onClick'");
    target.tvYinsixieyi = Utils.castView(view, R.id.tv_yinsixieyi, "field 'tvYinsixieyi'", TextView.class);
    tvYinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passWord = null;
    target.tvGetcode = null;
    target.checkbox = null;
    target.tvYonghuxieyi = null;
    target.tvYinsixieyi = null;
    target.llParent = null;

    // The listeners are removed so these views no longer hold a reference back to the activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvYonghuxieyiView.setOnClickListener(null);
    tvYonghuxieyiView = null;
    tvYinsixieyiView.setOnClickListener(null);
    tvYinsixieyiView = null;
  }
}
