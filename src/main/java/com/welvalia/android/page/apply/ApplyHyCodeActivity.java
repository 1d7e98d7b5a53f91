/*
 * Takes the phone and id passed in the intent, shows the phone through StringUtils.phoneTrim, and
 * waits for the SplitEditText to report a complete code. On completion the input is disabled and
 * the code is posted to promotionType/insert, together with the user's clerk flag, the phone, the
 * id and a fixed promotion type. On code 1000 AppManager finishes both ApplyHyActivity and this
 * activity. Every failure path re-enables the input so the user can retry. Network reads happen on
 * OkHttp's callback thread, and all view changes happen on the UI thread.
 */
package com.welvalia.android.page.apply;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NetworkUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.SplitEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyHyCodeActivity extends BaseMvpActivity implements SplitEditText.OnTextInputListener {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.sp_ed)
    SplitEditText spEd;
    /**
     * getStringExtra returns null for a missing extra, so this "" default lasts only until
     * initView reads the intent.
     */
    private String phone = "";
    /**
     * Holds the "id" extra, which is sent as openUserId.
     */
    private String openid;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_apply_hy_code);
    }

    @Override
    public IPresenter createPresenter() {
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
        if (getIntent() != null) {
            Intent intent = getIntent();
            phone = intent.getStringExtra("phone");
            openid = intent.getStringExtra("id");
            if (tvPhone != null) {
                tvPhone.setText(StringUtils.phoneTrim(phone));
            }
        }
        if (spEd != null) {
            // Readies the code box and registers this activity, so that onTextInputCompleted
            // starts the submission.
            spEd.setEnabled(true);
            spEd.setFocusable(true);
            spEd.setSelected(true);
            spEd.setOnTextInputListener(this);
        }
    }

    /**
     * Partial input is ignored; only a complete code triggers a request.
     */
    @Override
    public void onTextInputChanged(String charSequence, int i) {

    }

    private void insert(String code) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // Maps the stored clerk flag into the request: 0 and 1 pass through unchanged, and any
        // other value, say 3, is sent as 2.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            params.put("isClerk", 0);
        } else {
            if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
                params.put("isClerk", 1);
            } else {
                params.put("isClerk", 2);
            }
        }
        params.put("openPhone", phone);
        params.put("openUserId", openid);
        params.put("promotionType", 3);
        params.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/insert", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // let the user enter the code again
                        if (spEd != null) {
                            spEd.setEnabled(true);
                        }
                        // The toast appears only when the device reports no connection. Other I/O
                        // failures just dismiss the dialog and re-enable input.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 1000) {
                                // On success both screens of this flow are closed. The input stays
                                // disabled because this screen is finishing.
                                AppManager.getAppManager().finishActivity(ApplyHyActivity.class);
                                AppManager.getAppManager().finishActivity(ApplyHyCodeActivity.class);
                            } else {
                                if (spEd != null) {
                                    spEd.setEnabled(true);
                                }
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body, or one without "code", prints the trace and
                            // re-enables input, with no toast.
                            e.printStackTrace();
                            if (spEd != null) {
                                spEd.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onTextInputCompleted(String code) {
        // Disabling first blocks a second submission while the request is running.
        if (spEd != null) {
            spEd.setEnabled(false);
        }
        insert(code);
    }
}
