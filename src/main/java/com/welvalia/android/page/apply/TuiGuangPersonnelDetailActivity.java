/*
 * Shows one promotion applicant's details, passed in through the launching Intent, and lets the
 * user approve or reject them. initView reads a serialized TuiGuangShenpiBean from the "bean"
 * extra and fills the bound text views. onClick writes the chosen status into that same bean, and
 * updateClerk posts the bean's fields to the promotionType/update endpoint. The network callback
 * runs off the main thread, so each UI step it takes is posted back with runOnUiThread; a success
 * code closes the screen.
 */
package com.welvalia.android.page.apply;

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
import com.welvalia.android.page.apply.bean.TuiGuangShenpiBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广人员详情
 */
public class TuiGuangPersonnelDetailActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    /**
     * Set once in initView and read by onClick and updateClerk; it stays null when the Intent
     * carries no "bean" extra, and then both buttons do nothing.
     */
    private TuiGuangShenpiBean userShenPiBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_tui_guang_personnel_detail);
    }

    @Override
    protected void initEvent() {
        // Routes the title bar's left button to the normal back behaviour, so it leaves the screen
        // without sending any decision.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is supplied; the screen's only request is made directly in updateClerk.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // getSerializableExtra gives null when no "bean" extra was set; the cast still
            // succeeds and the null check below then skips every field.
            userShenPiBean = (TuiGuangShenpiBean) getIntent().getSerializableExtra("bean");
            if (userShenPiBean != null) {
                // Only promotion types "1" and "3" set a label; any other value, or an empty one,
                // leaves tvType with the text the layout gives it.
                if (!StringUtils.isEmpty(userShenPiBean.getPromotionType())) {
                    if (userShenPiBean.getPromotionType().equals("1")) {
                        if (tvType != null) {
                            tvType.setText("明德书院");
                        }
                    } else if (userShenPiBean.getPromotionType().equals("3")) {
                        if (tvType != null) {
                            tvType.setText("远帆筹划");
                        }
                    }
                }
                // Name, ID and phone each fall back to "--" when empty, so a missing field shows a
                // placeholder instead of blank text.
                if (!StringUtils.isEmpty(userShenPiBean.getRealName())) {
                    if (tvName != null) {
                        tvName.setText(userShenPiBean.getRealName());
                    }
                } else {
                    if (tvName != null) {
                        tvName.setText("--");
                    }
                }

                if (!StringUtils.isEmpty(userShenPiBean.getOpenUserId())) {
                    if (tvCardId != null) {
                        tvCardId.setText(userShenPiBean.getOpenUserId());
                    }
                } else {
                    if (tvCardId != null) {
                        tvCardId.setText("--");
                    }
                }

                if (!StringUtils.isEmpty(userShenPiBean.getOpenPhone())) {
                    if (tvPhone != null) {
                        tvPhone.setText(userShenPiBean.getOpenPhone());
                    }
                } else {
                    if (tvPhone != null) {
                        tvPhone.setText("--");
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_pass, R.id.tv_reject})
    public void onClick(View view) {
        // Each branch writes the status into the bean before calling updateClerk, because
        // updateClerk copies every field, status included, from the bean; "1" is approved and "2"
        // rejected per the legend in updateClerk.
        switch (view.getId()) {
            case R.id.tv_pass://通过
                if (userShenPiBean != null) {
                    userShenPiBean.setStatus("1");
                    updateClerk();
                }
                break;
            case R.id.tv_reject://拒绝
                if (userShenPiBean != null) {
                    userShenPiBean.setStatus("2");
                    updateClerk();
                }
                break;
        }
    }

    /**
     * Sends the current bean as form fields and shows a progress dialog until one of the callbacks
     * hides it. It requires userShenPiBean to be non-null, which both callers check first.
     */
    private void updateClerk() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", userShenPiBean.getId());
        map.put("userId", userShenPiBean.getUserId());
        map.put("isClerk", userShenPiBean.getIsClerk());
        map.put("openPhone", userShenPiBean.getOpenPhone());
        map.put("openUserId", userShenPiBean.getOpenUserId());
        map.put("promotionType", userShenPiBean.getPromotionType());
        map.put("status", userShenPiBean.getStatus());// 0待审批  1已通过  2已拒绝

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/update", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp delivers callbacks on a background thread, so hiding the dialog and
                // showing the toast are posted to the UI thread.
                TuiGuangPersonnelDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string;
                try {
                    // Reading the body can fail after a response has arrived; that case is handed
                    // to onFailure, so the dialog is still hidden and the same network error toast
                    // appears.
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                LogUtils.e(string);
                TuiGuangPersonnelDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Code 1000 is treated as success and closes the screen; any other
                            // code keeps the screen open and shows the server's message when one
                            // is present, so the user can try again.
                            if (jsonObject.getInt("code") == 1000) {
                                finish();
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or has no integer code, is only logged; the
                            // dialog was already hidden above, so the screen stays usable.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
