/*
 * Collects a verification code for a phone number passed in by the previous screen and submits it
 * to promotionType/insert. The SplitEditText calls back here once its input is complete.
 * onTextInputCompleted locks the field and calls insert. The reply either closes
 * ApplyPhoneActivity and this screen through AppManager, or unlocks the field for another try.
 * phone and openid come from the launching Intent and are sent with every submission.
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

public class ApplyCodeActivity extends BaseMvpActivity implements SplitEditText.OnTextInputListener {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.sp_ed)
    SplitEditText spEd;

    /**
     * Starts as an empty string but is replaced in initView by the "phone" extra, which
     * getStringExtra returns as null if the caller did not set it.
     */
    private String phone = "";
    /**
     * Read from the Intent's "id" extra and sent as openUserId.
     */
    private String openid;

    @Override
    public IPresenter createPresenter() {
        // No presenter; insert talks to the server directly.
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_code);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                ApplyCodeActivity.this.onBackPressed();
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
            // Input starts enabled. It is disabled when the code is completed and re-enabled after
            // a failed request or a rejected response.
            spEd.setEnabled(true);
            spEd.setFocusable(true);
            spEd.setSelected(true);
            spEd.setOnTextInputListener(this);
        }
    }

    private void insert(String code) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // isClerk is reduced to three values: 0 and 1 are sent unchanged, and any other value is
        // sent as 2, so a stored 5, for example, becomes 2.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            map.put("isClerk", 0);
        } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
            map.put("isClerk", 1);
        } else {
            map.put("isClerk", 2);
        }
        map.put("openPhone", phone);
        map.put("openUserId", openid);
        // promotionType is fixed at 1 on this screen. It is sent with the code, the phone and id
        // from the Intent, and the current user id.
        map.put("promotionType", 1);
        map.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/insert", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                if (spEd != null) {
                                    spEd.setEnabled(true);
                                }
                                // A toast appears only when NetworkUtils reports no connection, so
                                // when a connection is up the user gets no message for a failed
                                // call.
                                if (!NetworkUtils.isConnected()) {
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {


                        // Read once on the callback thread; only the String is used inside the UI
                        // Runnable.
                        final String string = response.body().string();
                        LogUtils.e(string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                try {
                                    JSONObject object = new JSONObject(string);
                                    if (object.getInt("code") == 1000) {
                                        // On code 1000, finishActivity is called for
                                        // ApplyPhoneActivity and then for this class, so the input
                                        // field stays locked.
                                        AppManager.getAppManager().finishActivity(ApplyPhoneActivity.class);
                                        AppManager.getAppManager().finishActivity(ApplyCodeActivity.class);
                                    } else {
                                        if (spEd != null) {
                                            spEd.setEnabled(true);
                                        }
                                        if (object.has("message")) {
                                            ToastUtils.showShort("" + object.optString("message"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply, or one without a numeric "code", unlocks
                                    // the input without showing any toast.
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
    public void onTextInputChanged(String s, int i) {

    }

    @Override
    public void onTextInputCompleted(String s) {
        LogUtils.e(s);
        if (spEd != null) {
            // Disabled before the request is sent, so further typing cannot complete the code
            // again while this submission is pending.
            spEd.setEnabled(false);
        }
        insert(s);
    }


}
