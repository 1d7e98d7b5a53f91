/*
 * Loads one customer's record by id from the server, shows it in an editable form, and posts the
 * edited values back. `firstBean` holds the last values the server confirmed and is the only
 * source both for Cancel, which puts them back into the widgets, and for Save, which copies them
 * before overlaying the form values. `initView` must read the `id` extra before anything else,
 * because both requests and the back navigation depend on it. Each network callback reads the
 * response body on its own thread, then moves to the UI thread before touching dialogs, toasts or
 * views.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.framework.view.dialog.DialogColor;
import com.welvalia.android.framework.view.dialog.DialogConfig;
import com.welvalia.android.framework.view.wheelpicker.BirthdayPicker;
import com.welvalia.android.framework.view.wheelpicker.contract.OnDatePickedListener;
import com.welvalia.android.page.newmian.custom.bean.CustomDeatilBean;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing a customer's profile fields; the widgets below are injected by ButterKnife
 * from `activity_edit_custom_message`, and each is null-checked before use, except the two sex
 * radio buttons.
 */
public class EditCustomMessageActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_wechatnick)
    TextView tvWechatnick;
    @BindView(R.id.tv_brithday)
    TextView tvBrithday;
    @BindView(R.id.edit_memoname)
    CleanEditText editMemoname;
    @BindView(R.id.radioButton_nan)
    RadioButton radioButtonNan;
    @BindView(R.id.radioButton_nv)
    RadioButton radioButtonNv;
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.edit_age)
    CleanEditText editAge;
    @BindView(R.id.edit_phone)
    CleanEditText editPhone;
    @BindView(R.id.edit_otherphone)
    CleanEditText editOtherphone;
    @BindView(R.id.edit_idcard)
    CleanEditText editIdcard;
    @BindView(R.id.edit_address)
    CleanEditText editAddress;
    @BindView(R.id.edit_email)
    CleanEditText editEmail;
    @BindView(R.id.tv_wenchattitle)
    TextView tvWenchattitle;
    @BindView(R.id.edit_memo)
    CleanEditText editMemo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_bottom)
    LinearLayoutCompat llBottom;

    /**
     * Last server-confirmed customer values: null until the detail request succeeds, replaced by
     * `changeBean` after a successful save, and read by Cancel to restore the form.
     */
    private CustomDeatilBean firstBean;
    /**
     * Collects the form values during a save. It is rebuilt as a copy of firstBean at each save.
     */
    private CustomDeatilBean changeBean;
    /**
     * Customer id from the launching intent's `id` extra; when it is null or empty, no detail
     * request is made and neither the title bar's left button nor the back key leaves the screen.
     */
    private String idvalues;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_edit_custom_message);
    }

    /**
     * No presenter is used; both requests are sent directly through `OkhttpUtils` from this class.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        // The left title-bar button behaves like the back key: it opens the web detail page for
        // the same id and finishes this screen, or does nothing when there is no id.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                Intent intent = new Intent(EditCustomMessageActivity.this, CustomWebDetilActivity.class);
                if (!StringUtils.isEmpty(idvalues)) {
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/" + idvalues);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_brithday, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel does not close the screen; it only overwrites the form with `firstBean`,
            // discarding unsaved edits, and does nothing if the detail has not loaded yet.
            case R.id.tv_cancel:
                setFirstBean();
                break;
            case R.id.tv_save:
                updateCustomer();
                break;
            case R.id.tv_brithday:
                // The picker colours are placed in the shared `DialogConfig` before the picker is
                // built in `showBirthDatePicker`.
                DialogColor dialogColor3 = new DialogColor()
                        .cancelTextColor(0xff101113)
                        .okTextColor(0xffe67e30);
                DialogConfig.setDialogColor(dialogColor3);
                showBirthDatePicker();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The id must be read here, before the detail request below, which is skipped when the id
        // is missing.
        if (getIntent() != null) {
            idvalues = getIntent().getStringExtra("id");

        }
        if (!StringUtils.isEmpty(idvalues)) {
            customerDetail(idvalues);
        }

        // The counter shows the remark length against 100, e.g. 37 characters give "37/100"; the
        // limit is only displayed, not enforced here.
        if (editMemo != null) {
            editMemo.addOnTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (tvNumber != null) {
                        tvNumber.setText(editMemo.getText().length() + "/" + 100);
                    }

                }
            });
        }

    }

    /**
     * Writes every field of `firstBean` into the widgets. Editable text fields are cleared when
     * the stored value is empty, so a Cancel wipes anything typed there, and the cursor is put at
     * the end of each field. The real-name label and the sex buttons are only changed when a value
     * exists, so they otherwise keep what they showed before.
     */
    private void setFirstBean() {
        if (firstBean != null) {
            if (!StringUtils.isEmpty(firstBean.getRealName())) {
                if (tvName != null) {
                    tvName.setText(firstBean.getRealName());
                }
            }
            // The nickname row prefers `nickname` under one title; only when it is empty and
            // `name` is not does it show `name` under the other title; when both are empty,
            // neither the title nor the text is changed.
            if (StringUtils.isEmpty(firstBean.getNickname())) {
                if (!StringUtils.isEmpty(firstBean.getName())) {
                    if (tvWenchattitle != null) {
                        tvWenchattitle.setText("星禾昵称");
                    }
                    if (tvWechatnick != null) {
                        tvWechatnick.setText(firstBean.getName());
                    }
                }
            } else {
                if (tvWenchattitle != null) {
                    tvWenchattitle.setText("微信昵称");
                }
                if (tvWechatnick != null) {
                    tvWechatnick.setText(firstBean.getNickname());
                }
            }

            if (!StringUtils.isEmpty(firstBean.getRemarkName())) {
                if (editMemoname != null) {
                    editMemoname.setText(firstBean.getRemarkName());
                    // Moving the selection to the text length puts the cursor after the restored
                    // text.
                    editMemoname.setSelection(editMemoname.getText().length());
                }
            } else {
                if (editMemoname != null) {
                    editMemoname.setText("");
                    editMemoname.setSelection(editMemoname.getText().length());
                }
            }
            if (!StringUtils.isEmpty(firstBean.getRemarks())) {
                if (editMemo != null) {
                    editMemo.setText(firstBean.getRemarks());
                    editMemo.setSelection(editMemo.getText().length());
                }
            } else {
                if (editMemo != null) {
                    editMemo.setText("");
                    editMemo.setSelection(editMemo.getText().length());
                }
            }

            if (!StringUtils.isEmpty(firstBean.getPhone())) {
                if (editPhone != null) {
                    editPhone.setText(firstBean.getPhone());
                    editPhone.setSelection(editPhone.getText().length());
                }
            } else {
                if (editPhone != null) {
                    editPhone.setText("");
                    editPhone.setSelection(editPhone.getText().length());
                }
            }
            if (!StringUtils.isEmpty(firstBean.getAnotherContact())) {
                if (editOtherphone != null) {
                    editOtherphone.setText(firstBean.getAnotherContact());
                    editOtherphone.setSelection(editOtherphone.getText().length());
                }
            } else {
                if (editOtherphone != null) {
                    editOtherphone.setText("");
                    editOtherphone.setSelection(editOtherphone.getText().length());
                }
            }

            // Exactly "男" checks the first button; any other non-empty value checks the second; an
            // empty value leaves the group as it was.
            if (!StringUtils.isEmpty(firstBean.getSex())) {
                if (firstBean.getSex().equals("男")) {
                    radioButtonNan.setChecked(true);
                } else {
                    radioButtonNv.setChecked(true);
                }
            }

            if (!StringUtils.isEmpty(firstBean.getAge())) {
                if (editAge != null) {
                    editAge.setText(firstBean.getAge());
                    editAge.setSelection(editAge.getText().length());
                }
            } else {
                if (editAge != null) {
                    editAge.setText("");
                    editAge.setSelection(editAge.getText().length());
                }
            }
            // When there is no birthday, the label shows the placeholder "请选择". `updateCustomer`
            // compares against this exact text to detect an unset birthday, so the two strings
            // must stay identical.
            if (!StringUtils.isEmpty(firstBean.getBirthday())) {
                if (tvBrithday != null) {
                    tvBrithday.setText(firstBean.getBirthday());
                }

            } else {
                if (tvBrithday != null) {
                    tvBrithday.setText("请选择");
                }
            }

            if (!StringUtils.isEmpty(firstBean.getIdCardNo())) {
                if (editIdcard != null) {
                    editIdcard.setText(firstBean.getIdCardNo());
                    editIdcard.setSelection(editIdcard.getText().length());
                }
            } else {
                if (editIdcard != null) {
                    editIdcard.setText("");
                    editIdcard.setSelection(editIdcard.getText().length());
                }
            }
            if (!StringUtils.isEmpty(firstBean.getAddress())) {
                if (editAddress != null) {
                    editAddress.setText(firstBean.getAddress());
                    editAddress.setSelection(editAddress.getText().length());
                }
            } else {
                if (editAddress != null) {
                    editAddress.setText("");
                    editAddress.setSelection(editAddress.getText().length());
                }
            }
            if (!StringUtils.isEmpty(firstBean.getEmail())) {
                if (editEmail != null) {
                    editEmail.setText(firstBean.getEmail());
                    editEmail.setSelection(editEmail.getText().length());
                }
            } else {
                if (editEmail != null) {
                    editEmail.setText("");
                    editEmail.setSelection(editEmail.getText().length());
                }
            }


        }
    }

    /**
     * Opens a date wheel preset to 1990, 11, 11 and writes the picked date as zero-padded
     * year-month-day into the birthday label, e.g. 1990, 3, 7 becomes "1990-03-07". Only the label
     * changes; nothing is stored until Save succeeds.
     */
    private void showBirthDatePicker() {
        BirthdayPicker picker = new BirthdayPicker(this);
        picker.setDefaultValue(1990, 11, 11);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                String monthStr = month < 10 ? "0" + month : "" + month;
                String dayStr = day < 10 ? "0" + day : "" + day;
                String time = year + "-" + monthStr + "-" + dayStr;
                LogUtils.e(time);
                if (tvBrithday != null) {
                    tvBrithday.setText(time + "");
                }
            }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }


    /**
     * Builds the update request from the current form. `changeBean` is a deep copy made by a Gson
     * round-trip, so setting form values on it never alters `firstBean` before the server accepts
     * them. When `firstBean` is null, the copy starts from an empty object and no `id` parameter
     * is sent. Every present field is sent as typed, including empty strings, so clearing a field
     * sends an empty value.
     */
    private void updateCustomer() {
        showNewDialog();
        changeBean = new Gson().fromJson(firstBean != null ? new Gson().toJson(firstBean) : "{}", CustomDeatilBean.class);
        Map<String, String> param = new HashMap<>();
        if (firstBean != null) {
            // The request identifies the customer by the id inside the loaded record, not by
            // `idvalues`.
            param.put("id", firstBean.getId());
        }
        if (editMemoname != null) {
            param.put("remarkName", editMemoname.getText().toString());
            changeBean.setRemarkName(editMemoname.getText().toString());
        }
        if (editPhone != null) {
            param.put("phone", editPhone.getText().toString());
            changeBean.setPhone(editPhone.getText().toString());
        }
        if (editOtherphone != null) {
            param.put("anotherContact", editOtherphone.getText().toString());
            changeBean.setAnotherContact(editOtherphone.getText().toString());
        }

        // Sex is derived only from the first button: if it is unchecked, "女" is sent, even when
        // neither button is checked.
        if (radioButtonNan.isChecked()) {
            param.put("sex", "男");
            changeBean.setSex("男");
        } else {
            param.put("sex", "女");
            changeBean.setSex("女");
        }

        if (editAge != null) {
            param.put("age", editAge.getText().toString());
            changeBean.setAge(editAge.getText().toString());
        }

        // the placeholder text means no birthday was picked
        if (tvBrithday != null && !tvBrithday.getText().equals("请选择")) {
            param.put("birthday", tvBrithday.getText().toString());
            changeBean.setBirthday(tvBrithday.getText().toString());
        } else {
            // An empty birthday is sent when the label still shows the placeholder or is missing,
            // so the server receives the key in every case.
            param.put("birthday", "");
            changeBean.setBirthday("");
        }
        if (editIdcard != null) {
            param.put("idCardNo", editIdcard.getText().toString());
            changeBean.setIdCardNo(editIdcard.getText().toString());
        }

        if (editAddress != null) {
            param.put("address", editAddress.getText().toString());
            changeBean.setAddress(editAddress.getText().toString());
        }
        if (editEmail != null) {
            param.put("email", editEmail.getText().toString());
            changeBean.setEmail(editEmail.getText().toString());
        }
        if (editMemo != null) {
            param.put("remarks", editMemo.getText().toString());
            changeBean.setRemarks(editMemo.getText().toString());
        }

        LogUtils.e(param.toString());
        // `onFailure` covers transport errors only. A response that arrives is judged by its JSON
        // `code` field, where 1000 means success.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/updateCustomer", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Dialogs and toasts must be touched on the UI thread, so the network callback
                // posts its work with `runOnUiThread`.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the callback thread, and the posted Runnable
                // uses that captured string.
                String entity = response.body().string();
                LogUtils.e(entity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(entity);
                            // On success, `changeBean` becomes the new baseline, so a later Cancel
                            // restores the just-saved values instead of the originally loaded
                            // ones.
                            if (jsonObject.getInt("code") == 1000) {
                                ToastUtils.showShort("保存成功");
                                firstBean = changeBean;
                            } else {
                                // For other codes, the server's `message` is shown only if the key
                                // exists; otherwise the save fails silently apart from the dialog
                                // closing.
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort(message + "");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败");
                        }

                    }
                });
            }
        });
    }

    /**
     * Fetches the customer record for `id` and, on code 1000 with non-empty `data`, parses it,
     * keeps it as the baseline and fills the form. The loading dialog here is the
     * `showDialog`/`hideDialog` pair, while saving uses the `showNewDialog`/`hideNewDialog` pair;
     * each request must close the same kind it opened.
     */
    private void customerDetail(String id) {
        showDialog();
        Map<String, String> param = new HashMap<>();
        param.put("id", id);

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customerDetail", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String entity = response.body().string();
                LogUtils.e(entity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(entity);
                            if (jsonObject.getInt("code") == 1000) {
                                // `optString` returns an empty string when `data` is absent, which
                                // the check below treats as nothing to show.
                                String data = jsonObject.optString("data");
                                if (!StringUtils.isEmpty(data)) {
                                    CustomDeatilBean customDeatilBean = new Gson().fromJson(data, CustomDeatilBean.class);
                                    if (customDeatilBean != null) {
                                        firstBean = customDeatilBean;
                                        // Both fields refer to the same object at this point;
                                        // `updateCustomer` replaces `changeBean` with a fresh copy
                                        // before writing into it.
                                        changeBean=customDeatilBean;
                                        setFirstBean();
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort(message + "");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * The back key takes the same route as the title-bar button, reopening the web detail page for
     * this id and finishing. It returns false whether or not an id exists and does not call
     * `super` for this key. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            Intent intent = new Intent(EditCustomMessageActivity.this, CustomWebDetilActivity.class);
            if (!StringUtils.isEmpty(idvalues)) {
                intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/" + idvalues);
                startActivity(intent);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
