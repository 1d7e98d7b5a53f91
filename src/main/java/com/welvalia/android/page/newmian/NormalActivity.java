/*
 * Runs the home screen for a signed-in user and issues three server calls each time it resumes or
 * is pulled to refresh: a user-info lookup, a shop-status lookup that follows it, and a version
 * check. The user-info response rewrites the cached user in UserManager. It then either forwards
 * to NewMainActivity or shows the waiting layout with the avatar and ID, and only in that second
 * case is the shop status fetched, which switches between the scan button and a waiting label. The
 * version check can open a full-screen update popup whose update button binds UpdateService and
 * shows download progress inside that popup. The scan button goes through a camera permission flow
 * that launches CaptureActivity, and a scanned text containing "clerkNoPrefix" is handed to
 * ActivityJobInformation.
 */
package com.welvalia.android.page.newmian;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.welvalia.android.framework.utils.Utils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.GuideView;
import com.welvalia.android.framework.view.MagicProgressBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.framework.zxinglibrary.android.CaptureActivity;
import com.welvalia.android.framework.zxinglibrary.bean.ZxingConfig;
import com.welvalia.android.page.SettingActivity;
import com.welvalia.android.page.UpdateService;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.staff.ActivityJobInformation;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission callback so that the camera request made from the notice popup comes
 * back to onRequestPermissionsResult in this class.
 */
public class NormalActivity extends BaseMvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * These views are injected by ButterKnife from activity_normal, and every handler below still
     * null-checks them before use, including inside network callbacks.
     */
    @BindView(R.id.tv_id_sao)
    TextView tvIdSao;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_set_none)
    ImageView tvSetNone;
    @BindView(R.id.iv_wuzhiwei)
    NiceImageView ivWuzhiwei;
    @BindView(R.id.tv_saoyisao)
    TextView tvSaoyisao;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;
    @BindView(R.id.tv_wait_shenpi)
    TextView tvWaitShenpi;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.ll_saoyisao_parent)
    LinearLayoutCompat llSaoyisaoParent;
    /**
     * Time of the last back press that showed the exit hint; a second press within 1500 ms of it
     * exits the app.
     */
    private long exitTimeMillis;
    /**
     * The update popup currently built by showUpdate; onPause dismisses it and drops the
     * reference, and onKeyDown reads it to block back while it is showing.
     */
    CustomPopWindow updatePop;
    /**
     * Set once the bind made from the update button connects; the download is started and observed
     * through it.
     */
    UpdateService updateService;
    /** The download's binding: a new tap on update replaces it, and onDestroy releases it. */
    ServiceConnection updateConnection;
    private GuideView build;


    private TextView tv_update;
    private TextView tv_next;
    private View line_middle;



    LinearLayoutCompat ll_bottom;

    MagicProgressBar progessbar;

    View lin_heng;

    TextView tv_code;
    TextView tv_jindu;
    TextView tv_gengxin;
    /**
     * Overwritten by every successful version response, and the service connection reads this
     * field rather than the showUpdate argument, so the URL used is the latest one at connect
     * time.
     */
    String downloadUrl;
    /**
     * Starts at "0" and keeps its previous value when a response has no isUpdate key; only "2" or
     * "3" lead to the popup.
     */
    private String isUpdate = "0";

    @Override
    protected void onDestroy() {
        // Releases the download binding kept in updateConnection before the activity is torn down;
        // without it the connection would outlive the activity.
        if (updateConnection != null) {
            unbindService(updateConnection);
        }
        super.onDestroy();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_normal);
    }

    @Override
    protected void initView() {
        super.initView();

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(this));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    userInfoId();
                    getLastedVersion();
                }
            });
        }
    }

    @OnClick({R.id.tv_id_sao, R.id.tv_set_none, R.id.tv_saoyisao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_id_sao:
                if (tvIdSao != null) {
                    StringUtils.copyContent(tvIdSao.getText().toString(), this);
                }
                break;
            case R.id.tv_set_none:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_saoyisao:
                requestPower();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        getLastedVersion();
        userInfoId();
    }

    @Override
    protected void onPause() {
        // Dismissing and dropping the popup here is balanced by onResume, which calls
        // getLastedVersion again and rebuilds the popup if the response still asks for it.
        super.onPause();
        if (updatePop != null) {
            updatePop.dissmiss();
            updatePop = null;
        }
    }

    /**
     * 通过id查询员工状态
     */
    private void userInfoId() {
        // The loading dialog opened here is closed in both callbacks, which also end a running
        // pull-to-refresh because the refresh listener triggers this request.
        showDialog();
        Map<String, String> mMap = new HashMap<String, String>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "user/userInfoId", mMap, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back on a worker thread, so all view and toast work is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null && llSmart.isRefreshing()) {
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        LogUtils.e(e.toString());
                        //网络异常
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the worker thread and only the resulting string is
                // passed to the UI thread for parsing.
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null && llSmart.isRefreshing()) {
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        try {
                            // Expected shape is a code plus a data object; getString and getInt
                            // throw JSONException for a missing key, which the catch below only
                            // prints, leaving the views unchanged.
                            JSONObject mObject = new JSONObject(json);
                            int code = mObject.getInt("code");
                            if (code == 1000) {
                                JSONObject data = mObject.getJSONObject("data");
                                if (data != null) {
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

                                    // The cache keeps the current token and userId and takes every
                                    // other field from this response; status is stored as 0 here
                                    // and replaced by queryByUserInit when that call runs.
                                    UserManager.getInstance().loginSuccess(
                                            UserManager.getInstance().getUserInfo().getToken(),
                                            id, parentId, activityId,
                                            customerUserId, headImg, shopName,
                                            shopAddress, realName, userPhone,
                                            clerkNo, clerkNoPrefix, 0, sex, isClerk, UserManager.getInstance().getUserInfo().getUserId());

                                        // An isClerk of 0 or 1 forwards to NewMainActivity and
                                        // finishes this activity so back does not return here; any
                                        // other value keeps the user on this screen with the
                                        // waiting layout shown.
                                        if (isClerk == 0 || isClerk == 1) {
                                            startActivity(NewMainActivity.class);
                                            NormalActivity.this.finish();
                                        } else {
                                            if (rlNone != null)
                                                rlNone.setVisibility(View.VISIBLE);

                                            // The avatar is requested only for a non-empty URL,
                                            // cropped to a circle, and icon_header is shown if
                                            // loading fails.
                                            if (!StringUtils.isEmpty(headImg) && ivWuzhiwei != null) {
                                                Glide.with(NormalActivity.this).load(headImg).circleCrop().error(R.drawable.icon_header).into(ivWuzhiwei);
                                            }
                                            // The ID shown is the cached userId, which the
                                            // loginSuccess call above carried over unchanged from
                                            // before the request.
                                            if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId()) && tvIdSao != null) {
                                                tvIdSao.setText("ID：" + UserManager.getInstance().getUserInfo().getUserId());
                                            }

                                            // The shop status is fetched only on this branch, so
                                            // the scan button and waiting label are updated only
                                            // for users who stay on this screen.
                                            queryByUserInit();
                                        }

                                } else {
                                    UserManager.getInstance().exitLogin();
                                    startActivity(LoginActivity.class);
                                }

                            } else if (mObject.has("message")) {
                                //其他提示
                                ToastUtils.showShort("" + mObject.optString("message"));
                            }

                            // This check runs after the message branch, so a 403 with a message
                            // first shows the toast and then clears the login and opens
                            // LoginActivity.
                            if (code == 403) {
                                //token失效
                                UserManager.getInstance().exitLogin();
                                startActivity(LoginActivity.class);
                            }


                        } catch (JSONException e) {
                            // The dialog and refresh were already closed before parsing, so a
                            // parse error leaves no spinner behind.
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * 查询员工状态
     */
    private void queryByUserInit() {
        // userInfoId hides its own dialog before parsing and calling this method, so the dialog
        // shown here does not overlap it.
        showDialog();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/queryByUserInit", new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // The toast appears only when NetworkUtils reports no connection; other
                        // failures just close the dialog without notice.
                        if (!NetworkUtils.isConnected()) {
                            //网络异常
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideDialog();
                        try {
                            JSONObject mObject = new JSONObject(json);
                            int code = mObject.getInt("code");
                            if (code == 1000) {
                                //成功
                                int status = mObject.getInt("data");
                                UserManager.getInstance().loginSuccess(
                                        UserManager.getInstance().getUserInfo().getToken(),
                                        UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getParentId(), UserManager.getInstance().getUserInfo().getActivityId(),
                                        UserManager.getInstance().getUserInfo().getCustomerUserId(), UserManager.getInstance().getUserInfo().getHeadImg(), UserManager.getInstance().getUserInfo().getShopName(),
                                        UserManager.getInstance().getUserInfo().getShopAddress(), UserManager.getInstance().getUserInfo().getRealName(), UserManager.getInstance().getUserInfo().getUserPhone(),
                                        UserManager.getInstance().getUserInfo().getClerkNo(), UserManager.getInstance().getUserInfo().getClerkNoPrefix(), status,
                                        UserManager.getInstance().getUserInfo().getSex(), UserManager.getInstance().getUserInfo().getIsClerk(), UserManager.getInstance().getUserInfo().getUserId());

                                // Status 0 shows the scan button and hides the waiting label,
                                // status 1 does the opposite, and any other value leaves both
                                // views as they were.
                                if (status == 0) {
                                    //status 0 未认证
                                    if (llSaoyisaoParent != null) {
                                        llSaoyisaoParent.setVisibility(View.VISIBLE);
                                    }
                                    if (tvSaoyisao != null) {
                                        tvSaoyisao.setVisibility(View.VISIBLE);
                                    }
                                    if (tvWaitShenpi != null) {
                                        tvWaitShenpi.setVisibility(View.GONE);
                                    }
                                } else if (status == 1) {

                                    if (llSaoyisaoParent != null) {
                                        llSaoyisaoParent.setVisibility(View.VISIBLE);
                                    }
                                    if (tvSaoyisao != null) {
                                        tvSaoyisao.setVisibility(View.GONE);
                                    }
                                    if (tvWaitShenpi != null) {
                                        tvWaitShenpi.setVisibility(View.VISIBLE);
                                    }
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
     * 获取最新版本
     */
    private void getLastedVersion() {
        // The installed versionName is both appended to the path and sent as versionNumber in the
        // request map; if it cannot be read, the bare path and an empty versionNumber are used
        // instead.
        showDialog();
        String path = null;
        Map<String, String> mMap = new HashMap<>();
        PackageManager manager = Utils.getContext().getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 ask for basic package info; NameNotFoundException leaves info null, which
            // selects the bare path below.
            info = manager.getPackageInfo(Utils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null && !StringUtils.isEmpty(info.versionName)) {
            mMap.put("versionNumber", "" + info.versionName);
            path = "appVersion/getLastedVersion/" + info.versionName;
        } else {
            mMap.put("versionNumber", "");
            path = "appVersion/getLastedVersion";
        }

        OkhttpUtils.get(Constants.BASE_URL_SERVER + path, mMap, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed version check only closes the dialog and shows a toast; it does
                        // not end a pull-to-refresh, which userInfoId's callbacks handle.
                        hideDialog();
                        //网络异常
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject mObject = new JSONObject(json);

                            int code = mObject.getInt("code");
                            if (code == 1000) {
                                // optJSONObject and optString return null or an empty string
                                // instead of throwing, so missing fields yield an empty version
                                // text or download URL rather than an exception.
                                JSONObject data = mObject.optJSONObject("data");
                                if (data != null) {
                                    String latestVersion = data.optString("latestVersion");
                                    downloadUrl = data.optString("downloadUrl");

                                    if (data.has("isUpdate")) {
                                        isUpdate = data.optString("isUpdate");
                                    }

                                    // Only these two values open the popup, and showUpdate uses
                                    // the same value to decide whether the user may skip the
                                    // update.
                                    if (isUpdate.equals("2") || isUpdate.equals("3")) {
                                        showUpdate(isUpdate, downloadUrl, latestVersion);
                                    }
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

    //下载Apk
    private void showUpdate(String isUpdate, String downloadUrl, String latestVersion) {
        // The popup fills the screen, ignores outside touches, takes no focus and is anchored to
        // llSmart; the layout is inflated without a parent because the popup window supplies its
        // own.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog, null);
        updatePop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(inflate)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);

        tv_code = inflate.findViewById(R.id.tv_code);
        tv_next = inflate.findViewById(R.id.tv_next);
        tv_update = inflate.findViewById(R.id.tv_update);
        tv_jindu = inflate.findViewById(R.id.tv_jindu);
        tv_gengxin = inflate.findViewById(R.id.tv_gengxin);

        lin_heng = inflate.findViewById(R.id.lin_heng);

        line_middle = inflate.findViewById(R.id.line_middle);
        ll_bottom = (LinearLayoutCompat) inflate.findViewById(R.id.ll_bottom);

        progessbar = inflate.findViewById(R.id.progessbar);


        tv_code.setText("发现新版本 v" + latestVersion);
        // With "2" the skip button and its divider are shown; with "3" both are hidden, so the
        // popup closes only when the download reaches 100 or the activity pauses, and onKeyDown
        // blocks back meanwhile.
        if (isUpdate.equals("2")) {
            tv_next.setVisibility(View.VISIBLE);
            line_middle.setVisibility(View.VISIBLE);
        } else if (isUpdate.equals("3")) {
            tv_next.setVisibility(View.GONE);
            line_middle.setVisibility(View.GONE);
        }


        // Skipping dismisses the popup but keeps the reference; onKeyDown checks isShowing, so
        // back works normally again afterwards.
        tv_next.setOnClickListener((view) -> {
            if (updatePop != null) {
                updatePop.dissmiss();
            }

        });

        tv_update.setOnClickListener((view1) -> {

            // Each tap first releases any earlier binding, and the assignment inside bindService
            // keeps the new connection so a later tap or onDestroy can release it; at most one
            // connection is held.
            if (updateConnection != null) {
                unbindService(updateConnection);
            }
            bindService(new Intent(NormalActivity.this, UpdateService.class), updateConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The cast requires UpdateService's onBind to return its MsgBinder.
                    UpdateService.MsgBinder binder = (UpdateService.MsgBinder) service;

                    updateService = binder.getService();


                    // The download starts only if the last version response supplied a non-empty
                    // URL; otherwise the service stays bound with nothing started.
                    if (!StringUtils.isEmpty(NormalActivity.this.downloadUrl)) {
                        //路径
                        updateService.onStartIns(NormalActivity.this.downloadUrl, "恒亿运管助手");

                        //服务监听下载进度
                        updateService.setOnProgressListener(new UpdateService.OnProgressListener() {
                            @Override
                            public void onProgress(int progress) {

                                //更新Ui
                                NormalActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On the first progress update the version text, divider
                                        // and buttons are hidden and the progress bar and labels
                                        // take their place.
                                        if (tv_code != null) {
                                            tv_code.setVisibility(View.GONE);
                                        }
                                        if (lin_heng != null) {
                                            lin_heng.setVisibility(View.GONE);
                                        }
                                        if (ll_bottom != null) {
                                            ll_bottom.setVisibility(View.GONE);
                                        }
                                        if (progessbar != null) {
                                            progessbar.setVisibility(View.VISIBLE);
                                            //进度条百分比
                                            float percent = ((float) progress / 100);
                                            progessbar.setSmoothPercent(percent);
                                        }

                                        if (tv_gengxin != null) {
                                            tv_gengxin.setVisibility(View.VISIBLE);
                                        }

                                        if (tv_jindu != null) {
                                            tv_jindu.setVisibility(View.VISIBLE);
                                            tv_jindu.setText(progress + "%");
                                        }

                                        //进度满了,
                                        if (progress == 100) {
                                            if (updatePop != null) {
                                                updatePop.dissmiss();
                                            }
                                        }
                                    }
                                });

                            }
                        });
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, Context.BIND_AUTO_CREATE);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A result without an Intent is ignored, whatever its request code.
        if (data == null) {
            return;
        }
        /**
         * 处理扫描结果
         */
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                if (data.hasExtra("codedContent")) {
                    String code = data.getStringExtra("codedContent");
                    if (!StringUtils.isEmpty(code)) {
                        //扫码界面回调
                        LogUtils.e(code);
                        // A scan is accepted only if its text contains "clerkNoPrefix", and the
                        // whole text is then passed as the "content" extra; any other text shows a
                        // format error toast.
                        if (code.contains("clerkNoPrefix")) {

                            Intent intent = new Intent(NormalActivity.this, ActivityJobInformation.class);
                            intent.putExtra("content", code);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("二维码格式错误");
                        }

                    }
                }
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the update popup is showing. Otherwise the first press records
        // the time and shows a hint; a second press within 1500 ms calls AppExit and falls through
        // to super. For example, presses 900 ms apart exit, while presses 2000 ms apart show the
        // hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (updatePop != null) {
                if (updatePop.getPopupWindow() != null && updatePop.getPopupWindow().isShowing()) {
                    return false;
                }
            }
            if (System.currentTimeMillis() - exitTimeMillis == 0 || System.currentTimeMillis() - exitTimeMillis > 1500) {
                exitTimeMillis = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出应用");
                return false;
            }
            AppManager.getAppManager().AppExit();
        }

        return super.onKeyDown(keyCode, event);
    }


    public void requestPower() {
        // Without camera permission the notice popup is shown first in both branches, and its OK
        // button makes the system request; with permission already granted the scanner opens at
        // once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(NormalActivity.this, Manifest.permission.CAMERA)) {
                showNoticePop();
            } else {
                showNoticePop();
            }
        } else {
            //Already granted
            Intent intent = new Intent(this, CaptureActivity.class);

            // The scanner is configured without full-screen scanning and receives the config under
            // the "zxingConfig" key, the same way as after a fresh grant.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, 111);
        }
    }

    private void showNoticePop() {
        // This popup fills the screen over llSmart, and tapping OK dismisses it before asking for
        // the permission with request code 1.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.cearm_pop, null);
        CustomPopWindow cearmPop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(inflate)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);

        TextView tv_ok = inflate.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener((view -> {
            if (cearmPop != null) {
                cearmPop.dissmiss();
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches showNoticePop; the scanner opens once for each granted entry,
            // so with only CAMERA requested it opens at most once, and a denial or empty result
            // arrays open nothing.
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //Granted. Open the scanner
                        Intent intent = new Intent(this, CaptureActivity.class);

                        ZxingConfig config = new ZxingConfig();
                        config.setFullScreenScan(false);//是否全屏扫描
                        intent.putExtra("zxingConfig", config);

                        startActivityForResult(intent, 111);
                    }
                }
            }
            break;
        }
    }
}
