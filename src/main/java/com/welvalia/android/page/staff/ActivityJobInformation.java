/*
 * Collects what a user must give before reaching the main screen: a real name, plus either a new
 * shop's name and address or, when an invitation came in, the shop to join. initView reads the
 * invitation once and hides the shop fields for it. Tapping commit runs userInit, which checks the
 * input, builds the request for one of the two cases and posts it to shop/userInit. On code 1000
 * it opens NewMainActivity and closes itself. The invitation fields are the state that initView
 * sets and userInit reads.
 */
package com.welvalia.android.page.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.NewMainActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the information of a user whose shop is not set up yet (shop/queryByUserInit gave 0):
 * the real name with the new shop's name and address, or, with a scanned invitation (extra
 * "content", JSON with the shop's clerkNoPrefix, the role isClerk and the inviter parentId), the
 * real name to join that shop. shop/userInit saves it; then the main screen opens.
 */
public class ActivityJobInformation extends BaseMvpActivity {
    private EditText etName;
    private EditText etShopName;
    private EditText etShopAddress;
    /**
     * Empty means no invitation, and userInit chooses between creating and joining a shop by this
     * value alone.
     */
    private String clerkNoPrefix = "";
    /**
     * Stays 1 when there is no invitation or the invitation has no isClerk; it is sent only when
     * joining a shop.
     */
    private int isClerk = 1;
    private String parentId = "";

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_job_information);
    }

    @Override
    protected void initView() {
        super.initView();
        etName = findViewById(R.id.et_name);
        etShopName = findViewById(R.id.et_shop_name);
        etShopAddress = findViewById(R.id.et_shop_address);
        String content = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(content)) {
            try {
                // Only this parse can throw, since the opt reads fall back to defaults; a
                // malformed invitation is logged and leaves all three fields at their defaults, so
                // the screen acts as if there were none.
                JSONObject invitation = new JSONObject(content);
                // optString gives an empty string for a missing key, which userInit treats the
                // same as no invitation.
                clerkNoPrefix = invitation.optString("clerkNoPrefix");
                isClerk = invitation.optInt("isClerk", 1);
                parentId = invitation.optString("parentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Joining needs no shop name or address, so that block is hidden and the shop being joined
        // is shown instead.
        if (!StringUtils.isEmpty(clerkNoPrefix)) {
            TextView tvShop = findViewById(R.id.tv_shop);
            tvShop.setText("加入店铺：" + clerkNoPrefix);
            tvShop.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_shop).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((BGATitleBar) findViewById(R.id.titlebar)).setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInit();
            }
        });
    }

    private void userInit() {
        String realName = etName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and nothing is sent.
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("realName", realName);
        // Creating a shop: only its name is required; the address is sent trimmed even when it is
        // empty.
        if (StringUtils.isEmpty(clerkNoPrefix)) {
            if (StringUtils.isEmpty(etShopName.getText().toString().trim())) {
                ToastUtils.showShort("请输入店铺名称");
                return;
            }
            params.put("shopName", etShopName.getText().toString().trim());
            params.put("shopAddress", etShopAddress.getText().toString().trim());
        } else {
            params.put("clerkNoPrefix", clerkNoPrefix);
            params.put("isClerk", isClerk);
            params.put("parentId", parentId);
        }
        // The dialog stays up until one of the callbacks below hides it on the UI thread.
        showDialog();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "shop/userInit", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so the dialog and toast are moved to the UI
                // thread.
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
                // Read here, off the UI thread, because OkHttp lets a body be read only once and
                // reading can block.
                String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Finishing after starting the main screen keeps Back from returning
                            // to this form; any other code shows the server's message if it sent
                            // one. A reply without a numeric code goes to the catch below.
                            if (jsonObject.getInt("code") == 1000) {
                                startActivity(NewMainActivity.class);
                                finish();
                            } else if (jsonObject.has("message")) {
                                ToastUtils.showShort(jsonObject.optString("message"));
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

    @Override
    public IPresenter createPresenter() {
        // No presenter; this screen posts to the server directly through OkhttpUtils.
        return null;
    }
}
