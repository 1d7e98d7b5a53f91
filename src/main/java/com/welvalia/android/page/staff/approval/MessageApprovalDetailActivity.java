/*
 * Shows one approval request's applicant details, passed in through the launching intent, and lets
 * the user approve or reject it with a POST to the server. initView reads the serializable "bean"
 * extra into userShenPiBean and fills the avatar and text views, using "--" for empty text.
 * onClick writes a status string into that same bean, and examine sends the bean's id and status.
 * The reply is handled on the UI thread: code 1000 closes the screen, and any other code toasts
 * the server's message if it sent one.
 */
package com.welvalia.android.page.staff.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.staff.bean.UserShenPiMessageBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageApprovalDetailActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    /**
     * Request read from the intent extra; it stays null if the extra is missing, and then both
     * buttons do nothing. onClick also changes its status before examine reads it.
     */
    private UserShenPiMessageBean userShenPiBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_message_approval_detail);
    }

    @Override
    protected void initEvent() {
        // The title bar's left action behaves like the system back key.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                MessageApprovalDetailActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: this screen calls the server itself through OkhttpUtils in examine.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // The caller must put a UserShenPiMessageBean under the key "bean"; a value of another
            // type fails this cast.
            userShenPiBean = (UserShenPiMessageBean) getIntent().getSerializableExtra("bean");
            if (userShenPiBean != null) {
                if (userShenPiBean.getInfo() != null) {
                    UserShenPiMessageBean.InfoDTO info = userShenPiBean.getInfo();
                    // The avatar is loaded only for a non-empty URL, so otherwise ivIcon keeps its
                    // layout image; circleCrop draws it as a circle.
                    if (!StringUtils.isEmpty(info.getOccupationImage())) {
                        if (ivIcon != null) {
                            Glide.with(this).load(info.getOccupationImage()).circleCrop().into(ivIcon);
                        }
                    }
                    // Each text field below follows the same rule: the value when non-empty,
                    // otherwise "--".
                    if (!StringUtils.isEmpty(info.getRealName())) {
                        if (tvName != null) {
                            tvName.setText(info.getRealName());
                        }
                    } else {
                        if (tvName != null) {
                            tvName.setText("--");
                        }
                    }
                    if (!StringUtils.isEmpty(info.getBirthday())) {
                        if (tvDate != null) {
                            tvDate.setText(info.getBirthday());
                        }
                    } else {
                        if (tvDate != null) {
                            tvDate.setText("--");
                        }
                    }
                    if (!StringUtils.isEmpty(info.getIdCardNo())) {
                        if (tvCardId != null) {
                            tvCardId.setText(info.getIdCardNo());
                        }
                    } else {
                        if (tvCardId != null) {
                            tvCardId.setText("--");
                        }
                    }
                    if (!StringUtils.isEmpty(info.getUserPhone())) {
                        if (tvPhone != null) {
                            tvPhone.setText(info.getUserPhone());
                        }
                    } else {
                        if (tvPhone != null) {
                            tvPhone.setText("--");
                        }
                    }
                    // Sex 1 shows 女 (female) and 0 shows 男 (male); any other value leaves tvSex
                    // with its layout text.
                    if (info.getSex() == 1) {
                        if (tvSex != null) {
                            tvSex.setText("女");
                        }
                    } else if (info.getSex() == 0) {
                        if (tvSex != null) {
                            tvSex.setText("男");
                        }
                    }
                }

            }
        }
    }

    /**
     * Both buttons share this handler. Pass writes status "3" and reject writes "2" into the bean
     * before examine sends it, so the bean keeps the last chosen status even if the request fails.
     */
    @OnClick({R.id.tv_pass, R.id.tv_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                if (userShenPiBean != null) {
                    userShenPiBean.setIsStatus("3");
                    examine();
                }
                break;
            case R.id.tv_reject:
                if (userShenPiBean != null) {
                    userShenPiBean.setIsStatus("2");
                    examine();
                }
                break;
        }
    }

    /**
     * Expects userShenPiBean to be non-null, which onClick checks. The progress dialog shown here
     * is hidden in both callbacks, whichever one runs.
     */
    private void examine() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", userShenPiBean.getId());
        map.put("isStatus", userShenPiBean.getIsStatus());
        // Each callback below uses runOnUiThread before touching the dialog, a toast or finish,
        // because those calls need the UI thread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "examine/examine", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // The toast says, in Chinese, that the network is abnormal and to try
                        // again later.
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here, before posting to the UI thread, and the
                // Runnable only uses that string.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // getInt throws JSONException if "code" is missing or not a number,
                            // and a body that is not JSON throws as well; both end in the catch
                            // below with the network error toast.
                            int code = jsonObject.getInt("code");
                            String message = "";
                            // Only code 1000 closes the screen. For any other code a toast appears
                            // only if the reply has a "message" key; otherwise the user sees
                            // nothing and the screen stays open.
                            if (code == 1000) {
                                finish();
                            } else {
                                if (jsonObject.has("message")) {
                                    message = jsonObject.optString("message");
                                    ToastUtils.showShort(message + "");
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
