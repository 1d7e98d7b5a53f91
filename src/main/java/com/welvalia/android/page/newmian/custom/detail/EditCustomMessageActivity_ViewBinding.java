/*
 * Attaches the views of a contact-editing screen to fields of EditCustomMessageActivity and
 * connects three of them (tv_brithday, tv_cancel, tv_save) to the activity's single onClick
 * handler. The constructor looks up every view by id in the given root, so the layout must contain
 * all of them before binding. unbind later nulls the fields and detaches the click listeners. The
 * three clickable views are also kept in this object, so their listeners can be removed after the
 * target's fields have been cleared.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CleanEditText;

public class EditCustomMessageActivity_ViewBinding implements Unbinder {
  private EditCustomMessageActivity target;

  private View brithdayClickView;

  private View cancelClickView;

  private View saveClickView;

  /**
   * Uses the activity's window decor view as the root, so it must run after setContentView has
   * installed the layout; otherwise the required lookups below fail.
   */
  public EditCustomMessageActivity_ViewBinding(EditCustomMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCustomMessageActivity_ViewBinding(final EditCustomMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, and the quoted field text appears in that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWechatnick = Utils.findRequiredViewAsType(source, R.id.tv_wechatnick, "field 'tvWechatnick'", TextView.class);
    target.editMemoname = Utils.findRequiredViewAsType(source, R.id.edit_memoname, "field 'editMemoname'", CleanEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", CleanEditText.class);
    target.editOtherphone = Utils.findRequiredViewAsType(source, R.id.edit_otherphone, "field 'editOtherphone'", CleanEditText.class);
    target.radioButtonNan = Utils.findRequiredViewAsType(source, R.id.radioButton_nan, "field 'radioButtonNan'", RadioButton.class);
    target.radioButtonNv = Utils.findRequiredViewAsType(source, R.id.radioButton_nv, "field 'radioButtonNv'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", CleanEditText.class);
    // For clickable views the lookup and the cast are separate steps, so one View both fills the
    // field and receives the listener. The description names the method as well, so an error for a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_brithday, "field 'tvBrithday' and method 'onClick'");
    target.tvBrithday = Utils.castView(view, R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
    brithdayClickView = view;
    // The debouncing listener suppresses rapid repeat clicks and then forwards to target.onClick.
    // Because all three views share that method, it must tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editIdcard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'editIdcard'", CleanEditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", CleanEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", CleanEditText.class);
    target.editMemo = Utils.findRequiredViewAsType(source, R.id.edit_memo, "field 'editMemo'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayoutCompat.class);
    target.tvWenchattitle = Utils.findRequiredViewAsType(source, R.id.tv_wenchattitle, "field 'tvWenchattitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCustomMessageActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvName = null;
    target.tvWechatnick = null;
    target.editMemoname = null;
    target.editPhone = null;
    target.editOtherphone = null;
    target.radioButtonNan = null;
    target.radioButtonNv = null;
    target.radioGroupGender = null;
    target.editAge = null;
    target.tvBrithday = null;
    target.editIdcard = null;
    target.editAddress = null;
    target.editEmail = null;
    target.editMemo = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.tvNumber = null;
    target.llBottom = null;
    target.tvWenchattitle = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    brithdayClickView.setOnClickListener(null);
    brithdayClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
