/*
 * Hosts the bottom-tab main screen and passes tab clicks to MainPresenter. Each resume asks the
 * server for a config flag and for the latest version. The config reply stores the SHOWINS flag
 * that MainPresenter reads for the home tab. The version reply may open an update popup, whose
 * update button binds UpdateService and starts the download. Download progress is written back
 * into the popup's views, which are kept in fields for that purpose. Back needs two presses within
 * 1500 ms to exit, and is ignored while the popup is showing.
 */
package com.welvalia.android.page.newmian;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.Utils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.GuideView;
import com.welvalia.android.framework.view.MagicProgressBar;
import com.welvalia.android.page.UpdateService;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.mine.Openbean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends BaseMvpActivity {
    @BindView(R.id.ll_home_page)
    LinearLayout llHomePage;
    @BindView(R.id.ll_custom_page)
    LinearLayout llCustomPage;
    @BindView(R.id.ll_cp_page)
    LinearLayout llCpPage;
    @BindView(R.id.ll_mine_page)
    LinearLayout llMinePage;
    @BindView(R.id.ll_fragment)
    LinearLayout llFragment;
    @BindView(R.id.mRootView)
    FrameLayout mRootView;
    /**
     * Set by createPresenter; changeTab relies on it being non-null.
     */
    public MainPresenter mMainPresenter = null;

    /**
     * These are views of the update popup: looked up each time showUpdate inflates it, then
     * changed by the download progress callback.
     */
    LinearLayoutCompat ll_bottom;
    MagicProgressBar progessbar;
    TextView tv_code;
    TextView tv_gengxin;
    TextView tv_jindu;
    CustomPopWindow updatePop;

    View lin_heng;
    private View line_middle;

    private TextView tv_next;
    private TextView tv_update;
    /**
     * Last isUpdate value from the server, starting at "0"; when a response omits the key, the
     * previous value is kept.
     */
    private String isUpdate = "0";
    String downloadUrl;

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long exitTimeMillis;

    UpdateService updateService;
    /** The download's binding: a new tap on update replaces it, and onDestroy releases it. */
    ServiceConnection updateConnection;
    private GuideView build;

    @Override
    protected void onDestroy() {
        // Releases only the newest download binding; earlier ones were unbound when a new tap
        // replaced them.
        if (updateConnection != null) {
            unbindService(updateConnection);
        }
        super.onDestroy();
    }

    @Override
    public IPresenter createPresenter() {
        // Stores the presenter in a field as well as returning it to the base class, so changeTab
        // can call selectTab.
        return mMainPresenter = new MainPresenter(this);
    }

    @Override
    protected void setView() {
        setStatusBarLight();
        setContentView(R.layout.activity_new_main);
    }

    @Override
    protected void initView() {
        super.initView();

        // A launch intent carrying a message extra opens the notice list page on top of this
        // screen; the extra's value itself is not read.
        if (getIntent() != null && getIntent().hasExtra("message")) {
            Intent mintent = new Intent(this, CustomWebDetilActivity.class);
            mintent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/noticelist");
            startActivity(mintent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling for an intent delivered to an already running instance.
        if (intent != null && intent.hasExtra("message")) {
            Intent mintent = new Intent(this, CustomWebDetilActivity.class);
            mintent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/noticelist");
            startActivity(mintent);
        }
    }

    private void handleOpenClick(Intent intent) {
        JPushInterface.setBadgeNumber(NewMainActivity.this, 0);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // The click goes through changeTab, so the screen opens on the Mine fragment.
        if (llMinePage != null){
            llMinePage.performClick();
        }
    }

    @OnClick({R.id.ll_home_page, R.id.ll_custom_page, R.id.ll_cp_page, R.id.ll_mine_page})
    public void changeTab(View view) {
        // Each tab id is passed unchanged to the presenter; any other view id is ignored.
        switch (view.getId()) {
            case R.id.ll_home_page:
                mMainPresenter.selectTab(R.id.ll_home_page);
                break;
            case R.id.ll_custom_page:
                mMainPresenter.selectTab(R.id.ll_custom_page);
                break;
            case R.id.ll_cp_page:
                mMainPresenter.selectTab(R.id.ll_cp_page);
                break;
            case R.id.ll_mine_page:
                mMainPresenter.selectTab(R.id.ll_mine_page);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取版本更新
        appUpConfig();
        // Both requests run on every resume, including returns from other screens. The guard in
        // showUpdate keeps a second popup from opening.
        getLastedVersion();
    }


    private void getLastedVersion() {
        // Shows the loading dialog; every response and failure path hides it again on the UI
        // thread.
        showDialog();
        Map<String, String> map = new HashMap<>();
        PackageManager packageManager = Utils.getContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(Utils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String cmd;
        // With a version name such as 2.1.0, the path becomes appVersion/getLastedVersion/2.1.0
        // and versionNumber is 2.1.0. Without one, the bare path is used with an empty
        // versionNumber.
        if (packInfo != null && !StringUtils.isEmpty(packInfo.versionName)) {
            //汇报给服务器
            map.put("versionNumber", packInfo.versionName);
            cmd = "appVersion/getLastedVersion/" + packInfo.versionName;
        } else {
            map.put("versionNumber", "");
            cmd = "appVersion/getLastedVersion";
        }

        OkhttpUtils.get(Constants.BASE_URL_SERVER + cmd, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp callback thread, then parsed on the UI thread
                // because the result changes fields and views.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Only code 1000 is handled. A missing code, or a body that is not
                            // JSON, throws JSONException, which is caught below, so no popup
                            // appears.
                            if (jsonObject.getInt("code") == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String code = data.optString("latestVersion");
                                    downloadUrl = data.optString("downloadUrl");

                                    // When isUpdate is absent, the field keeps its earlier value,
                                    // so a previous 2 or 3 can still open the popup.
                                    if (data.has("isUpdate")) {
                                        isUpdate = data.optString("isUpdate");
                                    }

                                    // 2 lets the user postpone and 3 forces the update, as
                                    // showUpdate shows or hides the later button; any other value
                                    // shows nothing.
                                    if (isUpdate.equals("2") || isUpdate.equals("3")) {
                                        showUpdate(isUpdate, downloadUrl, code);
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

    private void showUpdate(String isUpdate, String downloadUrl, String code) {
        // onResume asks again each time; a popup that is still showing stays the only one.
        if (updatePop != null && updatePop.getPopupWindow() != null && updatePop.getPopupWindow().isShowing()) {
            return;
        }
        // A fresh view is inflated each time and the field views below are pointed at it, so the
        // progress callback updates the popup now on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog, null);
        // Full screen, not focusable and not closed by outside touches, so it closes only through
        // its buttons or when the download reaches 100.
        updatePop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(view)
                .create().showAtLocation(mRootView, Gravity.CENTER, 0, 0);

        tv_code = view.findViewById(R.id.tv_code);
        tv_next = view.findViewById(R.id.tv_next);
        tv_update = view.findViewById(R.id.tv_update);
        tv_jindu = view.findViewById(R.id.tv_jindu);
        tv_gengxin = view.findViewById(R.id.tv_gengxin);
        lin_heng = view.findViewById(R.id.lin_heng);
        line_middle = view.findViewById(R.id.line_middle);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        progessbar = view.findViewById(R.id.progessbar);

        // A code of 2.2.0 gives the title 发现新版本 v2.2.0.
        tv_code.setText("发现新版本 v" + code);

        // Uses the parameter, not the field: 2 shows the later button and its divider, 3 hides
        // both so only the update button remains.
        if (isUpdate.equals("2")) {
            tv_next.setVisibility(View.VISIBLE);
            line_middle.setVisibility(View.VISIBLE);
        } else if (isUpdate.equals("3")) {
            tv_next.setVisibility(View.GONE);
            line_middle.setVisibility(View.GONE);

        }

        tv_next.setOnClickListener(v -> {
            if (updatePop != null) {
                updatePop.dissmiss();
            }
        });

        tv_update.setOnClickListener(v -> {
            // Unbinding the previous connection first keeps a single binding across repeated taps,
            // and the field then holds the new one for onDestroy.
            if (updateConnection != null) {
                unbindService(updateConnection);
            }
            bindService(new Intent(this, UpdateService.class), updateConnection = new ServiceConnection() {
                //服务断开
                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

                //绑定成功
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The cast only works for a binder from the local UpdateService, and it hands
                    // back the service object itself.
                    updateService = ((UpdateService.MsgBinder) service).getService();
                    // Reads the field, which holds the URL from the latest version reply, rather
                    // than showUpdate's parameter. With an empty URL nothing starts and the popup
                    // stays as it was.
                    if (!StringUtils.isEmpty(NewMainActivity.this.downloadUrl)) {
                        updateService.onStartIns(NewMainActivity.this.downloadUrl, "示例助手");
                        updateService.setOnProgressListener(new UpdateService.OnProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                // Progress is applied on the UI thread because it changes views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first progress report swaps the popup from the
                                        // version prompt to the progress display.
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
                                            // The listener reports 0 to 100 and the bar takes a
                                            // fraction: 45 becomes 0.45, and the label shows 45%.
                                            float percent = progress / (float) 100;
                                            progessbar.setSmoothPercent(percent);
                                        }
                                        if (tv_gengxin != null) {
                                            tv_gengxin.setVisibility(View.VISIBLE);
                                        }
                                        if (tv_jindu != null) {
                                            tv_jindu.setVisibility(View.VISIBLE);
                                            tv_jindu.setText(progress + "%");
                                        }

                                        // Only an exact 100 closes the popup; the service binding
                                        // remains until onDestroy or the next tap.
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
            }, BIND_AUTO_CREATE);

        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is showing, back returns false without calling super, so the default
            // back handling is skipped.
            if (updatePop != null && updatePop.getPopupWindow() != null && updatePop.getPopupWindow().isShowing()) {
                return false;
            }
            //如果两次按键时间间隔大于1500毫秒，则不退出
            if ((System.currentTimeMillis() - exitTimeMillis) == 0 || (System.currentTimeMillis() - exitTimeMillis) > 1500) {
                exitTimeMillis = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出应用");
                return false;
            }
            // Tells the analytics library the process is ending before AppExit closes the screens;
            // super still runs afterwards.
            MobclickAgent.onKillProcess(getApplicationContext());
            //清楚界面
            AppManager.getAppManager().AppExit();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void appUpConfig() {
        showDialog();

        String cmd = "sysConfig/androidAppUpConfig";
        // Sent with no parameters; the reply's data array holds key and value config entries.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + cmd, new HashMap<>(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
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

                                if (jsonObject.has("data")) {

                                    JSONArray data = jsonObject.optJSONArray("data");

                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            Object o = data.get(i);
                                            // Each element is turned back into JSON text and
                                            // mapped to Openbean with Gson.
                                            Openbean openbean = new Gson().fromJson(o.toString(), Openbean.class);
                                            if (openbean != null && !StringUtils.isEmpty(openbean.getConfigKey())) {
                                                // Only the key sys.app.up.tencent is used: value
                                                // true stores SHOWINS false, and any other value
                                                // stores true.
                                                if (openbean.getConfigKey().equals("sys.app.up.tencent")) {
                                                    if (openbean.getConfigValue().equals("true")) {
                                                        isShowtrue();
                                                    } else {
                                                        isShowfalse();
                                                    }
                                                }
                                            }
                                        }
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
     * Stores SHOWINS false, so the home tab uses HomeStudyFragment the next time it is selected.
     */
    public void isShowtrue() {
        SPUtils.getInstance().putBoolean("SHOWINS", false);
    }

    /**
     * Stores SHOWINS true, so the home tab uses HomeFragment the next time it is selected.
     */
    public void isShowfalse() {
        SPUtils.getInstance().putBoolean("SHOWINS", true);
    }
}
