/*
 * Decides where the user goes at startup. On first run, when the isFirstDialog preference is still
 * true, it shows a full-screen consent popup; accepting clears the flag, initialises the SDKs and
 * then follows the same path as later launches. That path is two chained GET requests: userInfoId
 * refreshes the stored user profile, and only on success does queryByUserInit fetch a shop-setup
 * flag, store it and open either the job-information screen or the main screen. Both network
 * callbacks switch to the UI thread before showing toasts, starting activities or finishing. The
 * token and user id are carried over from the stored user info rather than taken from either
 * response.
 */
package com.welvalia.android.page.statistics;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.base.MyApplication;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NetworkUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.newmian.NewMainActivity;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;
import com.welvalia.android.page.staff.ActivityJobInformation;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Start2Activity extends BaseMvpActivity {
    /**
     * Anchor for the consent popup. If it is still null when showPrivacyDialog runs, no popup
     * appears and neither request is made, so a first-run user is left on this screen.
     */
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_start2);
    }

    @Override
    protected void initView() {
        super.initView();

        // Defaults to true, so a fresh install or cleared preferences shows the dialog. Only the
        // accept button writes false.
        boolean isDialog = SPUtils.getInstance().getBoolean("isFirstDialog", true);
        if (isDialog) {
            showPrivacyDialog();
        } else {
            // Returning users initialise the SDKs here. First-run users reach the same two calls
            // only from the accept button.
            MyApplication.initSdks();
            userInfoId();
        }
    }

    /**
     * Fetches the current user's profile with an empty parameter map, rewrites the stored user
     * through loginSuccess, then chains to queryByUserInit. The shop-setup argument is written as
     * 0 here and replaced by the second request.
     */
    private void userInfoId() {
        // OkHttp calls these callbacks off the main thread, which is why every branch wraps its UI
        // work in runOnUiThread.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "user/userInfoId", new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure only logs and shows a network-error toast. Nothing
                        // retries, and the user stays on this screen.
                        LogUtils.e(e.toString());
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread because string() does blocking I/O.
                // Only the resulting text is handed to the UI runnable.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject1 = new JSONObject(string);

                            // A missing or non-integer code throws JSONException, which ends in
                            // the catch toast.
                            int code = jsonObject1.getInt("code");//1000成功
                            if (code == 1000) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                if (jsonObject != null) {
                                    // getString and getInt throw JSONException on a missing key.
                                    // The catch below then shows a message and the user stays on
                                    // this screen.
                                    String id = jsonObject.getString("id");
                                    String parentId = jsonObject.getString("parentId");
                                    String activityId = jsonObject.getString("activityId");
                                    String customerUserId = jsonObject.getString("customerUserId");
                                    String headImg = jsonObject.getString("headImg");
                                    String shopName = jsonObject.getString("shopName");
                                    String shopAddress = jsonObject.getString("shopAddress");
                                    String realName = jsonObject.getString("realName");
                                    String userPhone = jsonObject.getString("userPhone");
                                    String clerkNo = jsonObject.getString("clerkNo");
                                    String clerkNoPrefix = jsonObject.getString("clerkNoPrefix");
                                    String sex = jsonObject.getString("sex");
                                    int isClerk = jsonObject.getInt("isClerk");

                                    // The token and userId are read back from the already stored
                                    // user info, so this rewrite keeps them unchanged.
                                    UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(), id, parentId, activityId, customerUserId,
                                            headImg, shopName, shopAddress, realName,
                                            userPhone, clerkNo, clerkNoPrefix, 0, sex, isClerk,UserManager.getInstance().getUserInfo().getUserId());

                                    // Started only after the profile is stored, because
                                    // queryByUserInit copies every field back out of UserManager.
                                    queryByUserInit();

                                } else {
                                    //退出登录
                                    UserManager.getInstance().exitLogin();
                                    Intent intent = new Intent(Start2Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (jsonObject1.has("message")) {
                                // For any code other than 1000 the server message is only logged.
                                // The user sees nothing unless the code is 403.
                                LogUtils.e(jsonObject1.optString("message"));
                            }

                            //403时退出登录
                            if (code == 403) {
                                // Checked separately from the 1000 branch. A 403 clears the
                                // session, opens login and finishes this screen so Back does not
                                // return to it. Any other non-1000 code leaves the user here.
                                UserManager.getInstance().exitLogin();
                                Intent intent = new Intent(Start2Activity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                }); }
        });
    }


    /**
     * Fetches an integer setup flag for the user's shop and stores it by calling loginSuccess
     * again, copying every other field from the current user info. For example, data 0 opens
     * ActivityJobInformation, data 1 opens NewMainActivity, and data 2 or a non-1000 code leaves
     * this screen open without a message.
     */
    private void queryByUserInit() {
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/queryByUserInit", new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike userInfoId, this shows a toast only when NetworkUtils reports no
                        // connection. Other failures are silent and the screen stays as it is.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject1 = new JSONObject(string);

                            int code = jsonObject1.getInt("code");//1000成功
                            if (code == 1000) {

                                // Throws if data is missing or not numeric, which ends in the
                                // catch toast without navigating.
                                int data = jsonObject1.getInt("data");

                                UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(),
                                        UserManager.getInstance().getUserInfo().getId(),
                                        UserManager.getInstance().getUserInfo().getParentId(),
                                        UserManager.getInstance().getUserInfo().getActivityId(),
                                        UserManager.getInstance().getUserInfo().getCustomerUserId(),
                                        UserManager.getInstance().getUserInfo().getHeadImg(),
                                        UserManager.getInstance().getUserInfo().getShopName(),
                                        UserManager.getInstance().getUserInfo().getShopAddress(),
                                        UserManager.getInstance().getUserInfo().getRealName(),
                                        UserManager.getInstance().getUserInfo().getUserPhone(),
                                        UserManager.getInstance().getUserInfo().getClerkNo(),
                                        UserManager.getInstance().getUserInfo().getClerkNoPrefix(),
                                        data,
                                        UserManager.getInstance().getUserInfo().getSex(), UserManager.getInstance().getUserInfo().getIsClerk(),
                                        UserManager.getInstance().getUserInfo().getUserId());

                                //0待完善
                                if (data == 0) {
                                    // Each branch finishes this screen after starting the next
                                    // one, so Back from either target leaves the app instead of
                                    // returning here.
                                    Intent intent = new Intent(Start2Activity.this, ActivityJobInformation.class);
                                    startActivity(intent);
                                    finish();
                                    //1已完善
                                } else if (data == 1) {
                                    Intent intent = new Intent(Start2Activity.this, NewMainActivity.class);
                                    startActivity(intent);
                                    finish();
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

    /**
     * Shows the consent popup full screen with outside touches off, so the user has to choose one
     * of its buttons to move on.
     */
    private void showPrivacyDialog() {
        if (llParent != null) {

            // Deferred with post so that llParent is laid out and attached to a window before
            // showAtLocation uses it as the anchor.
            llParent.post(new Runnable() {
                @Override
                public void run() {
                    View contentView = LayoutInflater.from(Start2Activity.this).inflate(R.layout.safe_dialog, null);
                    CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(Start2Activity.this)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .setOutsideTouchable(false)
                            .setClippingEnable(false)
                            .setView(contentView)//显示的布局，还可以通过设置一个View
                            .create()//创建PopupWindow
                            .showAtLocation(llParent, Gravity.CENTER, 0, 0);

                    TextView tvYonghu = (TextView) contentView.findViewById(R.id.tv_yonghu);
                    TextView tvYinsi = (TextView) contentView.findViewById(R.id.tv_yinsi);
                    TextView privacyYes = (TextView) contentView.findViewById(R.id.privacy_yes);
                    TextView privacyNo = (TextView) contentView.findViewById(R.id.privacy_no);

                    // Both link handlers open StatisticsWebActivity with a url extra and leave the
                    // popup open, so the user comes back to the same choice.
                    tvYonghu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(Start2Activity.this, StatisticsWebActivity.class);
                            intent.putExtra("url", "https://app.example/protocol?type=3");
                            startActivity(intent);
                        }
                    });

                    tvYinsi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Start2Activity.this, StatisticsWebActivity.class);
                            intent.putExtra("url", "https://app.example/protocol?type=4");
                            startActivity(intent);
                        }
                    });

                    privacyYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses first, then saves the flag so later launches skip the
                            // dialog, then runs the same startup as the returning-user branch of
                            // initView.
                            customPopWindow.dissmiss();
                            SPUtils.getInstance().putBoolean("isFirstDialog", false);

                            MyApplication.initSdks();
                            userInfoId();

                        }
                    });

                    // No preference is written on this path, so the dialog appears again on the
                    // next launch.
                    privacyNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rejecting ends the process. MyApplication.initSdks has not run on
                            // this path.
                            System.exit(0);
                        }
                    });
                }
            });
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
