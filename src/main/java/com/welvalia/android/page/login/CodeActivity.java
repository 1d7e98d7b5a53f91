/*
 * Signs a user in with a phone number passed in the launching intent and a code typed into a split
 * input box, then loads a profile and an init flag before choosing the next screen. A complete
 * code disables the box and starts a chain of three requests: login, then userInfoId, then
 * queryByUserInit. Each one starts from the UI-thread handler of the one before. Every step saves
 * the user through UserManager.loginSuccess, and later steps read the token and userId back from
 * UserManager, so the order cannot change. A reply whose code is not 1000 stops the chain at that
 * step.
 */
package com.welvalia.android.page.login;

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
import com.welvalia.android.page.newmian.NewMainActivity;
import com.welvalia.android.page.staff.ActivityJobInformation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the input listener so the box's completion event drives login.
 */
public class CodeActivity extends BaseMvpActivity implements SplitEditText.OnTextInputListener {


    /**
     * The left button of this bar is wired in initEvent to act as back.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * The code box; it is disabled while a login request is in flight.
     */
    @BindView(R.id.sp_ed)
    SplitEditText spEd;


    /**
     * Starts empty and is replaced by the "phone" extra in initView, which gives null if the extra
     * is absent; it is sent as the mobile parameter.
     */
    private String phone="";

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_code);
    }

    @Override
    protected void initEvent() {
        // Left-button clicks go through onBackPressed, so leaving this screen behaves like the
        // system back key.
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

        if (getIntent()!=null) {
            phone = getIntent().getStringExtra("phone");
            if (tvPhone!=null) {
                // The raw value stays in phone for the request; only the displayed text goes
                // through StringUtils.phoneTrim.
                tvPhone.setText(StringUtils.phoneTrim(phone));
            }
        }

        // The input is enabled here and disabled in onTextInputCompleted while login runs. A
        // non-1000 login reply or a failed login request re-enables it.
        if (spEd!=null) {
            spEd.setEnabled(true);
            spEd.setFocusable(true);
            spEd.setSelected(true);
            spEd.setOnTextInputListener(this);
        }
    }


    private void login(String code){
        // The dialog opened here is closed in both callbacks; on success queryByUserInit opens it
        // again later.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("code",code);
        params.put("mobile",phone);
        // OkHttp calls these callbacks off the UI thread, so each one passes its work to
        // runOnUiThread before it touches views or toasts.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/login", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // The toast shows only when the device reports no connection. Any IO
                        // failure enables the input again so the code can be re-entered.
                        if (spEd!=null) {
                            spEd.setEnabled(true);
                        }
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread because reading it is blocking IO
                // and it can be consumed only once; only the resulting string goes to the UI
                // thread.
                String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt throws JSONException when "code" is absent or not a number.
                            // That case and an unparsable body both land in the catch, which only
                            // logs, so the box stays disabled.
                            if (jsonObject.getInt("code") == 1000) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String token = data.getString("token");
                                String userId = data.getString("userId");
                                // Saves only the token and userId, with empty strings and zeros in
                                // every other slot; userInfoId fills in the rest and reads these
                                // two values back.
                                UserManager.getInstance().loginSuccess(token, "", "", "", "", "", "", "", "", "","", "", 0, "", 0, userId);
                                userInfoId();
                            }else {
                                if (spEd!=null) {
                                    spEd.setEnabled(true);
                                }
                                // A rejected reply without a "message" key re-enables the box but
                                // shows nothing.
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort(""+message);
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
     * Partial input is ignored; only a full entry sends a request.
     */
    @Override
    public void onTextInputChanged(String text, int count) {
        
    }

    @Override
    public void onTextInputCompleted(String text) {
        // Disabling the box before the request stops a second completion event from sending a
        // duplicate login while this one runs. If the box is not bound, no request is sent.
        if (spEd!=null) {
            spEd.setEnabled(false);
            login(text);
        }
    }

    /**
     * Second step, called only after login has stored the token. It sends no parameters and opens
     * no progress dialog, because login's dialog is already hidden.
     */
    private void userInfoId(){
        Map<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "user/userInfoId", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other failure handlers, this toast appears for any IO error,
                        // not only when the device is offline.
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("code") == 1000) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data!=null) {
                                    String id = data.getString("id");
                                    String parentId = data.getString("parentId");
                                    String activityId = data.getString("activityId");
                                    String customerUserId = data.getString("customerUserId");
                                    String headImg = data.getString("headImg");
                                    String shopName = data.getString("shopName");
                                    String shopAddress = data.getString("shopAddress");
                                    String realName = data.getString("realName");
                                    String userPhone = data.getString("userPhone");
                                    String clerkNo = data.getString("clerkNo");
                                    String clerkNoPrefix = data.getString("clerkNoPrefix");
                                    String sex = data.getString("sex");
                                    int isClerk = data.getInt("isClerk");
                                    // Rewrites the whole record. The token and userId come back
                                    // from the state saved by login, the profile fields come from
                                    // this reply, and the slot that queryByUserInit fills later is
                                    // set to 0 here.
                                    UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(), id,
                                            parentId, activityId, customerUserId, headImg, shopName, shopAddress, realName, userPhone,
                                            clerkNo, clerkNoPrefix, 0, sex, isClerk, UserManager.getInstance().getUserInfo().getUserId());
                                    // The third step runs only after the profile is stored,
                                    // because it copies every stored field back.
                                    queryByUserInit();
                                }
                            }else {
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort(""+message);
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
     * Reads a single integer from the reply's "data" and uses it to pick the next screen.
     */
    private void queryByUserInit(){
        showDialog();
        Map<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/queryByUserInit", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("code") == 1000) {
                                int data = jsonObject.getInt("data");
                                // Copies every stored field back unchanged and replaces only the
                                // thirteenth argument with data, so the value is kept in
                                // UserManager.
                                UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(), UserManager.getInstance().getUserInfo().getId(),
                                        UserManager.getInstance().getUserInfo().getParentId(), UserManager.getInstance().getUserInfo().getActivityId(),
                                        UserManager.getInstance().getUserInfo().getCustomerUserId(), UserManager.getInstance().getUserInfo().getHeadImg(), UserManager.getInstance().getUserInfo().getShopName(),
                                        UserManager.getInstance().getUserInfo().getShopAddress(), UserManager.getInstance().getUserInfo().getRealName(),
                                        UserManager.getInstance().getUserInfo().getUserPhone(),
                                        UserManager.getInstance().getUserInfo().getClerkNo(), UserManager.getInstance().getUserInfo().getClerkNoPrefix(), data, UserManager.getInstance().getUserInfo().getSex(), UserManager.getInstance().getUserInfo().getIsClerk(),
                                        UserManager.getInstance().getUserInfo().getUserId());
                                // For example, data 0 opens ActivityJobInformation and data 1
                                // opens NewMainActivity. Both branches then ask AppManager to
                                // finish LoginActivity and this activity. Any other value, such as
                                // 2, leaves the user on this screen with the box still disabled.
                                if (data == 0) {
                                    Intent intent = new Intent(CodeActivity.this,ActivityJobInformation.class);
                                    startActivity(intent);
                                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                                    AppManager.getAppManager().finishActivity(CodeActivity.class);
                                }else if (data == 1) {
                                    Intent intent = new Intent(CodeActivity.this, NewMainActivity.class);
                                    startActivity(intent);
                                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                                    AppManager.getAppManager().finishActivity(CodeActivity.class);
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

    @Override
    public IPresenter createPresenter() {
        return null;
    }

}
