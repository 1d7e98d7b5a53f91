/*
 * Collects an id and a phone number, and keeps the get-code button enabled only while both fields
 * hold text. A tap posts the phone to user/smsCode. The reply body is read on OkHttp's callback
 * thread and handled on the UI thread after the dialog is dismissed. Code 1000 opens
 * ApplyCodeActivity with the entered phone and id as the "phone" and "id" extras. Other codes show
 * any server message, and an unparseable reply shows the network error toast.
 * ApplyPhoneActivity_ViewBinding supplies the views and routes clicks to onClick.
 */
package com.welvalia.android.page.apply;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPhoneActivity extends BaseMvpActivity {
    /**
     * Package-private so the generated binding can assign these views and clear them again.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.et_id)
    CleanEditText etId;
    @BindView(R.id.et_phone)
    CleanEditText etPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_apply_phone);
    }

    @Override
    public IPresenter createPresenter() {
        // Returns null, so there is no presenter; smsCode issues the request itself.
        return null;
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Applies the disabled look before any input, since the watchers react only to later
        // edits.
        checkBtn();
        // Re-checks the button after every edit to the id field.
        etId.addOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtn();
            }
        });
        // Re-checks after every edit to the phone field, so clearing either field disables the
        // button again.
        etPhone.addOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtn();
            }
        });
    }

    /**
     * Tests each field with StringUtils.isEmpty. For example, id "7" with phone "138" enables the
     * button and shows bg_commit, while an empty phone disables it and shows bg_commit_no. Nothing
     * happens while the views are unbound.
     */
    private void checkBtn() {
        if (etId != null && etPhone != null && !StringUtils.isEmpty(etId.getText().toString()) &&
                !StringUtils.isEmpty(etPhone.getText().toString())) {
            if (tvGetcode != null) {
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit));
            }
        } else {
            if (tvGetcode != null) {
                tvGetcode.setClickable(false);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit_no));
            }
        }
    }

    @OnClick(R.id.tv_getcode)
    public void onClick(View view) {
        // Only tv_getcode is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_getcode:
                smsCode();
                break;
        }
    }

    private void smsCode() {
        // Shown here and dismissed on the UI thread in both callbacks.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("type", 1);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/smsCode", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // Every I/O failure, whether a timeout or no connection, gets the same
                        // toast.
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read off the UI thread. A response body can be consumed only once,
                // so the string is kept for the Runnable.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 1000) {
                                Intent intent2 = new Intent(ApplyPhoneActivity.this, ApplyCodeActivity.class);
                                // Both values are read from the fields when the response arrives,
                                // not when the request was sent.
                                intent2.putExtra("phone", etPhone.getText().toString());
                                intent2.putExtra("id", etId.getText().toString());
                                startActivity(intent2);
                            } else {
                                // Other codes show the server message only if the key exists.
                                // Unparseable bodies, or bodies without "code", print the
                                // exception and show the network error toast.
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });

    }
}
