/*
 * Loads one staff member's details from the server and shows them on a detail screen. initView
 * reads the "id" extra and passes it to getShopOwner, which sends a GET request with a loading
 * dialog showing. Both network callbacks move back to the UI thread before they touch views. On
 * success each field in the response's "data" object goes into its bound view, with "--" for empty
 * text. A failure or an unreadable body shows a toast instead.
 */
package com.welvalia.android.page.staff;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.welvalia.android.framework.view.NiceImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工信息详情
 */
public class StaffMessageDetailActivity extends BaseMvpActivity {

    /**
     * StaffMessageDetailActivity_ViewBinding fills these fields by id from
     * activity_staff_message_detail, and its unbind sets them back to null. That is why the
     * response handler checks each view for null before it writes to it.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_icon)
    NiceImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dianpucode)
    TextView tvDianpucode;
    @BindView(R.id.tv_dianpuname)
    TextView tvDianpuname;
    @BindView(R.id.tv_dianpudizhi)
    TextView tvDianpudizhi;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_cardcode)
    RelativeLayout rlCardcode;

    /**
     * Sets the content layout whose ids the bound view fields refer to. A light status bar is set
     * up first.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_staff_message_detail);
    }

    /**
     * The title bar's left button behaves like the system Back action.
     */
    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    /**
     * getStringExtra returns null when the "id" extra is absent, and that null is passed on
     * unchanged as the userId query value.
     */
    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            String id = getIntent().getStringExtra("id");
            getShopOwner(id);
        }
    }

    //店员推手详情
    private void getShopOwner(String userId) {
        // The loading dialog opened here is closed by hideDialog inside the UI-thread runnable of
        // both callbacks, so it closes whether the request succeeds or fails.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The URL is BASE_URL_SERVER plus "shop/getShopOwner", with the map supplying the userId
        // parameter.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/getShopOwner", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks can arrive off the main thread, so closing the dialog and
                // showing the toast is posted to the UI thread.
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
                // string() reads and consumes the body, so it is read once here on the callback
                // thread and kept in a final local for the UI runnable to parse.
                final String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt throws if "code" is missing or not a number. The catch below
                            // then shows a toast to the user.
                            int code = jsonObject.getInt("code");
                            // Only code 1000 fills the screen. For any other code the server's
                            // "message" is shown as a toast when that key exists; otherwise the
                            // only visible effect is that the dialog closes.
                            if (code == 1000) {
                                // optJSONObject returns null when "data" is missing or is not an
                                // object; in that case nothing is filled and the views keep their
                                // layout text.
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String link = data.optString("occupationImage");
                                    String realname = data.optString("realName");
                                    String birthday = data.optString("birthday");
                                    String idCardNo = data.optString("idCardNo");
                                    String userPhone = data.optString("userPhone");
                                    String staffCode = data.optString("staffCode");//员工编号
                                    String shopCode = data.optString("shopCode");//店铺编号
                                    String shopName = data.optString("shopName");//店铺名称
                                    String shopAddress = data.optString("shopAddress");//店铺地址
                                    // optInt returns 0 when "sex" is missing or not numeric, so
                                    // such a response takes the sex == 0 branch below.
                                    int sex = data.optInt("sex");
                                    // Each text field follows the same pattern: a non-empty value
                                    // is shown as is, and an empty one shows "--". For example, a
                                    // shopName of "" puts "--" in tvDianpuname.
                                    if (!StringUtils.isEmpty(staffCode)) {
                                        if (tvBianhao != null) {
                                            tvBianhao.setText(staffCode + "");
                                        }
                                    } else {
                                        if (tvBianhao != null) {
                                            tvBianhao.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(shopCode)) {
                                        if (tvDianpucode != null) {
                                            tvDianpucode.setText(shopCode + "");
                                        }
                                    } else {
                                        if (tvDianpucode != null) {
                                            tvDianpucode.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(shopName)) {
                                        if (tvDianpuname != null) {
                                            tvDianpuname.setText(shopName + "");
                                        }
                                    } else {
                                        if (tvDianpuname != null) {
                                            tvDianpuname.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(shopAddress)) {
                                        if (tvDianpudizhi != null) {
                                            tvDianpudizhi.setText(shopAddress + "");
                                        }
                                    } else {
                                        if (tvDianpudizhi != null) {
                                            tvDianpudizhi.setText("--");
                                        }
                                    }
                                    // The avatar is loaded only for a non-empty link and is
                                    // cropped to a circle; with no link, ivIcon keeps whatever
                                    // image the layout gives it.
                                    if (!StringUtils.isEmpty(link)) {
                                        if (ivIcon != null) {
                                            Glide.with(StaffMessageDetailActivity.this)
                                                    .load(link)
                                                    .circleCrop()
                                                    .into(ivIcon);
                                        }
                                    }
                                    if (!StringUtils.isEmpty(realname)) {
                                        if (tvName != null) {
                                            tvName.setText(realname);
                                        }
                                    } else {
                                        if (tvName != null) {
                                            tvName.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(birthday)) {
                                        if (tvDate != null) {
                                            tvDate.setText(birthday);
                                        }
                                    } else {
                                        if (tvDate != null) {
                                            tvDate.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(idCardNo)) {
                                        if (tvCardId != null) {
                                            tvCardId.setText(idCardNo);
                                        }
                                    } else {
                                        if (tvCardId != null) {
                                            tvCardId.setText("--");
                                        }
                                    }
                                    if (!StringUtils.isEmpty(userPhone)) {
                                        if (tvPhone != null) {
                                            tvPhone.setText(userPhone);
                                        }
                                    } else {
                                        if (tvPhone != null) {
                                            tvPhone.setText("--");
                                        }
                                    }
                                    // A sex of 1 maps to 女 and 0 to 男; any other value leaves
                                    // tvSex unchanged.
                                    if (sex == 1) {
                                        if (tvSex != null) {
                                            tvSex.setText("女");
                                        }
                                    } else if (sex == 0) {
                                        if (tvSex != null) {
                                            tvSex.setText("男");
                                        }
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort("" + message);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON also ends up here and shows the same
                            // toast as a network failure.
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * The screen uses no presenter; all loading happens directly in getShopOwner.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
