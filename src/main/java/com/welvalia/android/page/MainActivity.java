/*
 * Runs the home screen for a signed-in user and decides which panels, labels and icons to show
 * from the server's profile flags. Each onResume calls userInfoId, which stores the profile
 * through UserManager and then, by isDealer and isClerk, calls statistics and listUser or calls
 * queryByUserInit. listUser sets isShenQi, and onClick reads it to allow several buttons or to
 * show a toast and a guide overlay. Pull-to-refresh also runs getLastedVersion, which can open an
 * update popup that binds UpdateService and shows its download progress. The scan button starts
 * CaptureActivity with request code 111, and onActivityResult handles what it returns.
 */
package com.welvalia.android.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import com.welvalia.android.framework.utils.PermissionUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.Utils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.GuideView;
import com.welvalia.android.framework.view.MagicProgressBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.framework.zxinglibrary.android.CaptureActivity;
import com.welvalia.android.framework.zxinglibrary.bean.ZxingConfig;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.activity.ActivityTypeActivity;
import com.welvalia.android.page.apply.ActivityPeresonnelApproval;
import com.welvalia.android.page.apply.ApplyActivity;
import com.welvalia.android.page.customer.CustomerListActivity;
import com.welvalia.android.page.customer.CustomerListActivityC;
import com.welvalia.android.page.customer.OderListActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.staff.ActivityClerkInvigation;
import com.welvalia.android.page.staff.ActivityJobInformation;
import com.welvalia.android.page.staff.PersonnelApprovalActivity;
import com.welvalia.android.page.staff.StaffMessageActivity;
import com.welvalia.android.page.staff.StaffMessageDetailActivity;
import com.welvalia.android.page.statistics.StatisticsActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseMvpActivity but uses no presenter, so every request is made directly in this class
 * through OkhttpUtils. Each request shows the progress dialog before it starts and hides it in
 * both the failure and the response callbacks. Callbacks null-check every bound view before
 * touching it, because a response can arrive after the layout is gone.
 */
public class MainActivity extends BaseMvpActivity {

    @Override
    protected void setView() {
        // The base setup runs first, then the light status bar, then activity_main. Every BindView
        // field and every id in the OnClick list below refers to a view in that layout.
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_main);
    }

    /**
     * Each of the fifteen ids here has a matching case in the switch below. A new clickable view
     * needs both an entry in this list and a case, or its taps never reach this method.
     */
    @OnClick({R.id.ll_huodong1, R.id.ll_huodong2, R.id.tv_dianyuan_message, R.id.tv_saoyisao, R.id.ll_ziliao,
            R.id.tv_add, R.id.tv_dianyuan_invite, R.id.tv_set, R.id.tv_huodong_list, R.id.tv_huodong_set, R.id.tv_tuiguang_shenpi, R.id.tv_dianyuan_shenpi, R.id.tv_set_none, R.id.tv_kehu_message, R.id.tv_kehu_order})
    public void onClick(View view) {
        // Switching on R.id values works only while those ids are compile-time constants, as they
        // are in an application module.
        switch (view.getId()) {
            case R.id.ll_huodong1:
                // The role code comes from the UserInfo held by UserManager, which userInfoId
                // rewrites on every resume. Codes 0 and 1 both open CustomerListActivity. Every
                // other value, such as 2, opens CustomerListActivityC. The tv_kehu_message case
                // below follows the same rule.
                if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                    startActivity(CustomerListActivity.class);
                } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
                    startActivity(CustomerListActivity.class);
                } else {
                    startActivity(CustomerListActivityC.class);
                }
                break;
            case R.id.ll_huodong2:
                // isShenQi starts false and only becomes true after listUser reads status "1". A
                // tap that comes before that response is treated the same as having no
                // application.
                if (isShenQi) {
                    //活动管理
                    startActivity(StatisticsActivity.class);
                } else {
                    ToastUtils.showShort("请先提交推广申请");
                    // The guide circles the add button, whose popup menu holds the entry that
                    // opens ApplyActivity.
                    showYIndao();
                }
                break;
            case R.id.ll_ziliao:
                //资料
                Intent intent = new Intent(this, StaffMessageDetailActivity.class);
                // Builds the detail screen from the stored profile rather than from a new request.
                // The date and idcard extras are always sent as empty strings.
                intent.putExtra("id", UserManager.getInstance().getUserInfo().getUserId());
                // Appending "" turns each value into a String. A null getter result becomes the
                // text "null", not an empty value.
                intent.putExtra("icon", UserManager.getInstance().getUserInfo().getHeadImg() + "");
                intent.putExtra("name", UserManager.getInstance().getUserInfo().getRealName() + "");
                // Sex code "1" is sent as 女. Any other code, such as "0" or an empty string, is
                // sent as 男.
                if (UserManager.getInstance().getUserInfo().getSex().equals("1")) {
                    intent.putExtra("sex", "女");
                } else {
                    intent.putExtra("sex", "男");
                }
                intent.putExtra("date", "");
                intent.putExtra("bianhao", UserManager.getInstance().getUserInfo().getClerkNo() + "");
                intent.putExtra("idcard", "");
                intent.putExtra("phone", UserManager.getInstance().getUserInfo().getUserPhone() + "");
                intent.putExtra("dianbianhao", UserManager.getInstance().getUserInfo().getClerkNoPrefix() + "");
                intent.putExtra("dianname", UserManager.getInstance().getUserInfo().getShopName() + "");
                intent.putExtra("diandizhi", UserManager.getInstance().getUserInfo().getShopAddress() + "");
                startActivity(intent);
                break;
            case R.id.tv_add:
                //添加
                showPopMenu();
                break;
            case R.id.tv_dianyuan_invite:
                if (isShenQi) {
                    // The button text is set by userInfoId for the role: "店员邀请" for a dealer gives
                    // isClerk 1, and "推手邀请" for isClerk 1 gives isClerk 2. Any other text, such as
                    // the layout default before the first response, starts nothing.
                    if (tvDianyuanInvite != null) {
                        if (tvDianyuanInvite.getText().equals("店员邀请")) {
                            //店员邀请
                            Intent intent1 = new Intent(this, ActivityClerkInvigation.class);
                            intent1.putExtra("isClerk", 1);
                            startActivity(intent1);
                        } else if (tvDianyuanInvite.getText().equals("推手邀请")) {
                            Intent intent1 = new Intent(this, ActivityClerkInvigation.class);
                            intent1.putExtra("isClerk", 2);
                            startActivity(intent1);
                        }
                    }
                } else {
                    ToastUtils.showShort("请先提交推广申请");
                    showYIndao();
                }
                break;
            case R.id.tv_dianyuan_message:
                // Not gated by isShenQi. The button text is "店员信息" or "推手信息" depending on role,
                // but the same screen opens either way.
                startActivity(StaffMessageActivity.class);
                break;
            case R.id.tv_dianyuan_shenpi:
                //人员审批
                startActivity(PersonnelApprovalActivity.class);
                break;
            case R.id.tv_huodong_list:
                if (isShenQi) {
                    //活动列表
                    startActivity(ActivityListActivity.class);
                } else {
                    ToastUtils.showShort("请先提交推广申请");
                    showYIndao();
                }
                break;
            case R.id.tv_huodong_set:
                if (isShenQi) {
                    //活动配置
                    startActivity(ActivityTypeActivity.class);
                } else {
                    ToastUtils.showShort("请先提交推广申请");
                    showYIndao();
                }
                break;
            case R.id.tv_tuiguang_shenpi:
                //推广审批
                startActivity(ActivityPeresonnelApproval.class);
                break;
            case R.id.tv_set:
            case R.id.tv_set_none:
                // tv_set and tv_set_none both lead to the same settings screen.
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_saoyisao:
                // requestPower only starts the asynchronous permission flow. The scanner is
                // launched straight after it, without waiting for the user's answer.
                requestPower();
                Intent intent4 = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                // The config object travels as the "zxingConfig" extra, which CaptureActivity
                // reads to decide on a full-screen scan area.
                config.setFullScreenScan(false);
                intent4.putExtra("zxingConfig", config);
                // The request code 111 must match the check in onActivityResult, or the scan
                // result is ignored.
                startActivityForResult(intent4, 111);
                break;
            case R.id.tv_kehu_order:
                startActivity(OderListActivity.class);
                break;
            case R.id.tv_kehu_message:
                if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                    //客户列表
                    startActivity(CustomerListActivity.class);
                } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
                    //客户列表
                    startActivity(CustomerListActivity.class);
                } else {
                    //客户列表
                    startActivity(CustomerListActivityC.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the guide's own click callback can reach it and hide it. Each call to
     * showYIndao replaces it with a new instance.
     */
    private GuideView build;

    /**
     * Does nothing while tvAdd is unbound. Otherwise it darkens the screen with the shadow colour
     * and leaves a circular hole over tvAdd. It places the icon_jzhishi image to the left and
     * below the hole, and a tap anywhere on the guide hides it.
     */
    private void showYIndao() {
        if (tvAdd != null) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.icon_jzhishi);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            build = GuideView.Builder
                    .newInstance(this)
                    .setTargetView(tvAdd)
                    .setCustomGuideView(imageView)
                    .setDirction(GuideView.Direction.LEFT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)//设置透明区域形状为圆形
                    .setBgColor(getResources().getColor(R.color.shadow))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            if (build != null) {
                                build.hide();
                            }
                        }
                    })
                    .build();//引导图创建完成
            build.show();//弹出引导图
        }
    }

    /**
     * Holds the popup from the latest showPopMenu call so that each menu item's listener can
     * dismiss it.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * 添加菜单
     */
    private void showPopMenu() {
        //加载PopupWindow布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.home_pop, null);

        //处理popWindow 显示内容
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(tvAdd, 0, 20);//显示PopupWindow

        // The views are looked up on contentView after the popup is shown. home_pop reuses the id
        // tv_saoyisao, but because the search is limited to the popup layout it never returns the
        // main screen's scan button. Each item dismisses the popup before starting its screen, so
        // it is not still open on return.
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_shenqing);
        TextView tvTaixian = (TextView) contentView.findViewById(R.id.tv_saoyisao);
        TextView tvJindou = (TextView) contentView.findViewById(R.id.tv_bianhao);

        tvName.setOnClickListener(v -> {
            if (null != mCustomPopWindow) {
                mCustomPopWindow.dissmiss();
            }
            //申请
            startActivity(ApplyActivity.class);
        });

        tvTaixian.setOnClickListener(v -> {
            if (null != mCustomPopWindow) {
                mCustomPopWindow.dissmiss();
            }
            //二维码
            startActivity(MineCodeActivity.class);
        });

        tvJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                //工号
                startActivity(GHCodeActivity.class);

            }
        });

    }

    /**
     * The popup fills the screen, is anchored at the centre of llSmart, and ignores outside
     * touches. Because it is not focusable, the back key reaches onKeyDown, which ignores it while
     * this popup is showing. The download later uses the downloadUrl field set by
     * getLastedVersion.
     */
    private void showUpdate(String isUpdateInt, String url, String version) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog, null);
        //处理popWindow 显示内容
        updatePop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .setOutsideTouchable(false)//设置不可被外部触摸
                .setFocusable(false)
                .setView(contentView)//设置PopupWindow布局
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);//显示PopupWindow
        // The views are kept in fields so the progress callback, which runs later, can switch the
        // dialog from the prompt to the progress display.
        tv_code = contentView.findViewById(R.id.tv_code);
        tv_next = contentView.findViewById(R.id.tv_next);
        tv_update = contentView.findViewById(R.id.tv_update);
        tv_jindu = contentView.findViewById(R.id.tv_jindu);
        tv_gengxin = contentView.findViewById(R.id.tv_gengxin);
        lin_heng = contentView.findViewById(R.id.lin_heng);
        line_middle = contentView.findViewById(R.id.line_middle);
        ll_bottom = contentView.findViewById(R.id.ll_bottom);
        progessbar = contentView.findViewById(R.id.progessbar);

        tv_code.setText("发现新版本 v" + version);
        // "2" shows the later button and its divider line. "3" hides both, so the user can only
        // choose update. Any other value keeps the layout defaults, but getLastedVersion only
        // calls this method with "2" or "3".
        if (isUpdateInt.equals("2")) {
            //2 建议更新（不强更）
            tv_next.setVisibility(View.VISIBLE);
            line_middle.setVisibility(View.VISIBLE);
        } else if (isUpdateInt.equals("3")) {
            //3 强制更新
            tv_next.setVisibility(View.GONE);
            line_middle.setVisibility(View.GONE);
        }

        // The only way to close the popup without downloading. It is hidden under "3", so a forced
        // update otherwise closes only when progress reaches 100.
        tv_next.setOnClickListener(v -> {
            if (null != updatePop) {
                updatePop.dissmiss();
            }
        });

        tv_update.setOnClickListener(v -> {
            //下载
            Intent downloadIntent = new Intent(this, UpdateService.class);
            if (updateConnection != null) {
                unbindService(updateConnection);
            }
            // The connection is assigned inside the call so that a later tap and onDestroy can
            // unbind this exact object. BIND_AUTO_CREATE creates the service if it is not already
            // running.
            bindService(downloadIntent, updateConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is cast to UpdateService.MsgBinder to reach the service instance.
                    // The download starts only when downloadUrl is non-empty. With an empty URL
                    // the binding stays open, but nothing is downloaded and the popup stays as it
                    // is.
                    updateService = ((UpdateService.MsgBinder) service).getService();
                    if (!StringUtils.isEmpty(downloadUrl)) {
                        updateService.onStartIns(downloadUrl, "示例应用");
                        updateService.setOnProgressListener(new UpdateService.OnProgressListener() {
                            @SuppressLint("UseCompatLoadingForDrawables")
                            @Override
                            public void onProgress(int result) {
                                // runOnUiThread posts the view changes to the main thread when
                                // progress arrives from another thread, and runs them at once when
                                // it is already on the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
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
                                            // The bar takes a fraction while the text takes the
                                            // raw percentage. For example, result 45 gives a
                                            // smooth percent of 0.45 and the text "45%".
                                            float f = result / 100f;
                                            progessbar.setSmoothPercent(f);
                                        }
                                        if (tv_gengxin != null) {
                                            tv_gengxin.setVisibility(View.VISIBLE);
                                        }
                                        if (tv_jindu != null) {
                                            tv_jindu.setVisibility(View.VISIBLE);
                                            tv_jindu.setText(result + "%");
                                        }
                                        // At exactly 100 the popup closes. The service stays bound
                                        // until the next update tap or onDestroy.
                                        if (result == 100) {
                                            if (null != updatePop) {
                                                updatePop.dissmiss();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }, Context.BIND_AUTO_CREATE);
        });

    }

    @BindView(R.id.ll_renyuan)
    LinearLayoutCompat llRenyuan;
    @BindView(R.id.tv_renyuan)
    TextView tvRenyuan;
    @BindView(R.id.ll_liucheng)
    LinearLayoutCompat llLiucheng;
    @BindView(R.id.tv_liucheng)
    TextView tvLiucheng;

    @BindView(R.id.head_image)
    NiceImageView headImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_id_sao)
    TextView tvIdSao;
    @BindView(R.id.tv_get_count)
    TextView tvGetCount;
    @BindView(R.id.tv_lock_count)
    TextView tvLockCount;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.ll_huodong1)
    LinearLayoutCompat llHuodong1;
    @BindView(R.id.ll_huodong2)
    LinearLayoutCompat llHuodong2;
    @BindView(R.id.ll_ziliao)
    LinearLayoutCompat llZiliao;

    @BindView(R.id.tv_liulan)
    TextView tvLiulan;
    @BindView(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @BindView(R.id.tv_zhuanhua)
    TextView tvZhuanhua;
    @BindView(R.id.tv_dianyuan_message)
    TextView tvDianyuanMessage;
    @BindView(R.id.tv_dianyuan_shenpi)
    TextView tvDianyuanShenpi;
    @BindView(R.id.tv_saoyisao)
    TextView tvSaoyisao;
    @BindView(R.id.tv_tuiguang_shenpi)
    TextView tvTuiguangShenpi;
    @BindView(R.id.tv_wait_shenpi)
    TextView tvWaitShenpi;
    @BindView(R.id.ll_yuangong_parent)
    LinearLayoutCompat llYuangongParent;
    @BindView(R.id.ll_saoyisao_parent)
    LinearLayoutCompat llSaoyisaoParent;
    @BindView(R.id.iv_zhiwei)
    ImageView ivZHiwei;
    @BindView(R.id.tv_huodong_set)
    TextView tvHuodongSet;
    @BindView(R.id.iv_wuzhiwei)
    NiceImageView ivWuzhiwei;
    @BindView(R.id.tv_dianyuan_invite)
    TextView tvDianyuanInvite;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_huodong_list)
    TextView tvHuodongList;
    @BindView(R.id.tv_kehu_message)
    TextView tvKehuMessage;
    @BindView(R.id.tv_kehu_order)
    TextView tvKehuOrder;
    /**
     * Written only by listUser from the first entry's status: "1" sets it true, and "0" or an
     * empty list sets it false. Any other status, or an error code, leaves the previous value. It
     * gates ll_huodong2, tv_dianyuan_invite, tv_huodong_list and tv_huodong_set.
     */
    private boolean isShenQi = false;
    @BindView(R.id.tv_add)
    ImageView tvAdd;

    /**
     * Pull-to-refresh reloads the profile and checks for a new version, while onResume only
     * reloads the profile. The refresh indicator is stopped only in userInfoId's callbacks, not in
     * getLastedVersion's.
     */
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again every time the user returns from another screen, so
        // role-based labels and the stored profile stay current.
        userInfoId();
    }

    /**
     * Fetches the profile with no query parameters. On success it stores the profile, fills the
     * header views and applies the role layout. A non-1000 code shows the server's message. Both
     * callbacks stop a running pull-to-refresh before anything else.
     */
    private void userInfoId() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "user/userInfoId", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null) {
                            if (llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                        }
                        hideDialog();
                        LogUtils.e(e.toString());
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, before posting to the UI thread.
                // An OkHttp response body can be read only once, so the text is kept in a final
                // local.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void run() {
                        if (llSmart != null) {
                            if (llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                        }
                        hideDialog();
                        try {
                            // 1000 means success. Any other code shows the "message" field if
                            // present. Code 403 additionally opens LoginActivity after that toast,
                            // because the 403 check runs separately from the success check.
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    //登录成功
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
                                    int isDealer = data.getInt("isDealer");

                                    //本地存储信息
                                    UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(), id, parentId,
                                            activityId, customerUserId, headImg, shopName, shopAddress, realName, userPhone, clerkNo, clerkNoPrefix, 0, sex, isClerk, UserManager.getInstance().getUserInfo().getUserId());
                                    // The loginSuccess call just above keeps the current token and
                                    // userId and passes 0 in the slot where queryByUserInit later
                                    // stores the scan status. Every profile refresh therefore
                                    // resets that status until queryByUserInit runs again.
                                    if (!StringUtils.isEmpty(headImg)) {
                                        if (headImage != null) {
                                            Glide.with(MainActivity.this)
                                                    .load(headImg).circleCrop()
                                                    .error(R.drawable.icon_header).into(headImage);
                                        }
                                    }
                                    if (!StringUtils.isEmpty(realName)) {
                                        if (tvName != null) {
                                            tvName.setText(realName + "");
                                        }
                                    }
                                    // The scan-panel label shows the stored userId, while tvId
                                    // below shows the clerk number from this response.
                                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())) {
                                        if (tvIdSao != null) {
                                            tvIdSao.setText("ID：" + UserManager.getInstance().getUserInfo().getUserId());
                                        }
                                    }
                                    if (!StringUtils.isEmpty(clerkNo)) {
                                        if (tvId != null) {
                                            tvId.setText("ID：" + clerkNo);
                                        }
                                    }

                                    // isDealer is checked before isClerk, so a dealer gets the
                                    // dealer layout whatever its isClerk value. Only dealers see
                                    // tvHuodongSet. isClerk 1 gets the same sections with its own
                                    // labels and icons. isClerk 2 hides the personnel and process
                                    // sections. Any other isClerk value calls queryByUserInit,
                                    // which decides the scan panel.
                                    if (isDealer == 1) {
                                        //店长
                                        listUser();
                                        statistics();
                                        if (ivZHiwei != null) {
                                            ivZHiwei.setBackgroundResource(R.drawable.icon_dianzhang);
                                        }
                                        if (llSaoyisaoParent != null) {
                                            llSaoyisaoParent.setVisibility(View.GONE);
                                        }
                                        if (llYuangongParent != null) {
                                            llYuangongParent.setVisibility(View.VISIBLE);
                                        }
                                        if (tvHuodongSet != null) {
                                            tvHuodongSet.setVisibility(View.VISIBLE);
                                        }
                                        if (tvDianyuanMessage != null) {
                                            tvDianyuanMessage.setText("店员信息");
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_message);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这个是方法是最重要的,没有的话显示不了，不能设置宽高
                                            tvDianyuanMessage.setCompoundDrawables(null, drawable, null, null);
                                        }
                                        if (tvDianyuanInvite != null) {
                                            tvDianyuanInvite.setText("店员邀请");
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_invite);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这个是方法是最重要的,没有的话显示不了，不能设置宽高
                                            tvDianyuanInvite.setCompoundDrawables(null, drawable, null, null);
                                        }
                                        if (tvDianyuanShenpi != null) {
                                            tvDianyuanShenpi.setText("店员审批");
                                        }
                                        if (tvTuiguangShenpi != null) {
                                            tvTuiguangShenpi.setText("推广审批");
                                        }
                                        if (llRenyuan != null) {
                                            llRenyuan.setVisibility(View.VISIBLE);
                                        }
                                        if (tvRenyuan != null) {
                                            tvRenyuan.setVisibility(View.VISIBLE);
                                        }
                                        if (llLiucheng != null) {
                                            llLiucheng.setVisibility(View.VISIBLE);
                                        }
                                        if (tvLiucheng != null) {
                                            tvLiucheng.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        //店员or推手
                                        if (isClerk == 1) {
                                            //1-店员
                                            statistics();
                                            listUser();
                                            if (ivZHiwei != null) {
                                                ivZHiwei.setBackgroundResource(R.drawable.icon_dianyuan);
                                            }
                                            if (llSaoyisaoParent != null) {
                                                llSaoyisaoParent.setVisibility(View.GONE);
                                            }
                                            if (llYuangongParent != null) {
                                                llYuangongParent.setVisibility(View.VISIBLE);
                                            }
                                            if (tvHuodongSet != null) {
                                                tvHuodongSet.setVisibility(View.GONE);
                                            }
                                            if (tvDianyuanMessage != null) {
                                                tvDianyuanMessage.setText("推手信息");
                                                Drawable drawable = getResources().getDrawable(R.drawable.icon_tuishouxinxi);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这个是方法是最重要的,没有的话显示不了，不能设置宽高
                                                tvDianyuanMessage.setCompoundDrawables(null, drawable, null, null);
                                            }
                                            if (tvDianyuanInvite != null) {
                                                tvDianyuanInvite.setText("推手邀请");
                                                Drawable drawable = getResources().getDrawable(R.drawable.icon_tuishouyaoq);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这个是方法是最重要的,没有的话显示不了，不能设置宽高
                                                tvDianyuanInvite.setCompoundDrawables(null, drawable, null, null);
                                            }
                                            if (tvDianyuanShenpi != null) {
                                                tvDianyuanShenpi.setText("推手审批");
                                            }
                                            if (tvTuiguangShenpi != null) {
                                                tvTuiguangShenpi.setText("推广审批");
                                            }
                                            if (llRenyuan != null) {
                                                llRenyuan.setVisibility(View.VISIBLE);
                                            }
                                            if (tvRenyuan != null) {
                                                tvRenyuan.setVisibility(View.VISIBLE);
                                            }
                                            if (llLiucheng != null) {
                                                llLiucheng.setVisibility(View.VISIBLE);
                                            }
                                            if (tvLiucheng != null) {
                                                tvLiucheng.setVisibility(View.VISIBLE);
                                            }
                                        } else if (isClerk == 2) {
                                            //2-推手
                                            statistics();
                                            listUser();
                                            if (ivZHiwei != null) {
                                                ivZHiwei.setBackgroundResource(R.drawable.icon_tuishou);
                                            }
                                            if (llSaoyisaoParent != null) {
                                                llSaoyisaoParent.setVisibility(View.GONE);
                                            }
                                            if (llYuangongParent != null) {
                                                llYuangongParent.setVisibility(View.VISIBLE);
                                            }
                                            if (tvHuodongSet != null) {
                                                tvHuodongSet.setVisibility(View.GONE);
                                            }

                                            // This branch sets no labels on the message, invite
                                            // and approval buttons. They keep the layout text or
                                            // whatever an earlier response set on them.
                                            if (llRenyuan != null) {
                                                llRenyuan.setVisibility(View.GONE);
                                            }
                                            if (tvRenyuan != null) {
                                                tvRenyuan.setVisibility(View.GONE);
                                            }
                                            if (llLiucheng != null) {
                                                llLiucheng.setVisibility(View.GONE);
                                            }
                                            if (tvLiucheng != null) {
                                                tvLiucheng.setVisibility(View.GONE);
                                            }
                                        } else {
                                            //无职能人员
                                            queryByUserInit();
                                        }
                                    }

                                } else {
                                    //销毁
                                    UserManager.getInstance().exitLogin();
                                    startActivity(LoginActivity.class);
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort(jsonObject.optString("message") + "");
                                }
                            }
                            // The toast above has already shown the message for this code, so the
                            // login screen opens on top of it.
                            if (code == 403) {
                                startActivity(LoginActivity.class);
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
     * 查询扫码状态
     */
    private void queryByUserInit() {
        // Only called for users who are neither dealers nor role 1 or 2. It re-saves the whole
        // stored profile with the returned status in the status slot, then shows the scan button
        // for status 0 or the waiting label for status 1. Other status values are stored but
        // change nothing on screen.
        showDialog();
        Map<String, String> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/queryByUserInit", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // Unlike the other requests, a failure shows a toast only when
                        // NetworkUtils reports no connection.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            if (object.getInt("code") == 1000) {
                                // Here "data" is a bare integer, not an object. If it is anything
                                // else, getInt throws and the catch leaves the screen as it was.
                                int status = object.getInt("data");

                                UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(), UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getParentId(),
                                        UserManager.getInstance().getUserInfo().getActivityId(),
                                        UserManager.getInstance().getUserInfo().getCustomerUserId(), UserManager.getInstance().getUserInfo().getHeadImg(), UserManager.getInstance().getUserInfo().getShopName(), UserManager.getInstance().getUserInfo().getShopAddress(), UserManager.getInstance().getUserInfo().getRealName(), UserManager.getInstance().getUserInfo().getUserPhone(), UserManager.getInstance().getUserInfo().getClerkNo(), UserManager.getInstance().getUserInfo().getClerkNoPrefix(), status, UserManager.getInstance().getUserInfo().getSex(), UserManager.getInstance().getUserInfo().getIsClerk(), UserManager.getInstance().getUserInfo().getUserId());

                                if (status == 0) {
                                    //去扫码
                                    if (llSaoyisaoParent != null) {
                                        llSaoyisaoParent.setVisibility(View.VISIBLE);
                                    }
                                    if (tvSaoyisao != null) {
                                        tvSaoyisao.setVisibility(View.VISIBLE);
                                    }
                                    if (tvWaitShenpi != null) {
                                        tvWaitShenpi.setVisibility(View.GONE);
                                    }
                                    if (llYuangongParent != null) {
                                        llYuangongParent.setVisibility(View.GONE);
                                    }
                                } else if (status == 1) {
                                    //待审批
                                    if (llSaoyisaoParent != null) {
                                        llSaoyisaoParent.setVisibility(View.VISIBLE);
                                    }
                                    if (tvSaoyisao != null) {
                                        tvSaoyisao.setVisibility(View.GONE);
                                    }
                                    if (tvWaitShenpi != null) {
                                        tvWaitShenpi.setVisibility(View.VISIBLE);
                                    }
                                    if (llYuangongParent != null) {
                                        llYuangongParent.setVisibility(View.GONE);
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
     * Posts the stored userId and reads only the first element of the returned array. An empty
     * array means no application has been submitted.
     */
    private void listUser() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/listUser", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                //正常返回
                                JSONArray data = jsonObject.optJSONArray("data");
                                if (data != null) {
                                    if (data.length() > 0) {
                                        // The element is turned to text and parsed again into a
                                        // new JSONObject. optString then gives "" for a missing
                                        // status, which matches neither branch.
                                        JSONObject application = new JSONObject(data.get(0).toString());
                                        String status = application.optString("status");
                                        if (status.equals("0")) {
                                            isShenQi = false;
                                        } else if (status.equals("1")) {
                                            isShenQi = true;
                                        }
                                    } else {
                                        //未提交申请
                                        isShenQi = false;
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort(jsonObject.optString("message") + "");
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
     * Fetches five counters and copies each one, unchanged, into its label. lookNum goes to
     * tvLiulan, poUserNum to tvGetCount, userNum to tvLockCount, shareNum to tvFenxiang and
     * peopleNum to tvZhuanhua. optString gives "" for a missing key, so a missing counter shows as
     * blank.
     */
    private void statistics() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "activity/statistics", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                //正常返回
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String lookNumStatistics = data.optString("lookNumStatistics");
                                    String poUserNumStatistics = data.optString("poUserNumStatistics");
                                    String peopleNumStatistics = data.optString("peopleNumStatistics");
                                    String userNumStatistics = data.optString("userNumStatistics");
                                    String shareNumStatistics = data.optString("shareNumStatistics");
                                    if (tvGetCount != null) {
                                        tvGetCount.setText(poUserNumStatistics + "");
                                    }
                                    if (tvLockCount != null) {
                                        tvLockCount.setText(userNumStatistics + "");
                                    }
                                    if (tvLiulan != null) {
                                        tvLiulan.setText(lookNumStatistics + "");
                                    }
                                    if (tvFenxiang != null) {
                                        tvFenxiang.setText(shareNumStatistics + "");
                                    }
                                    if (tvZhuanhua != null) {
                                        tvZhuanhua.setText(peopleNumStatistics + "");
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    jsonObject.optString("message");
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
     * Set by each version response and read when the download service connects. A later check can
     * replace it before a pending bind completes.
     */
    String downloadUrl;
    /**
     * Obtained from the binder in onServiceConnected and replaced on each new binding.
     */
    UpdateService updateService;
    /** The download's binding: a new tap on update replaces it, and onDestroy releases it. */
    ServiceConnection updateConnection;
    /**
     * onKeyDown checks this popup's visibility to decide whether to ignore the back key.
     */
    CustomPopWindow updatePop;
    private TextView tv_update;
    private TextView tv_next;
    TextView tv_gengxin;
    TextView tv_jindu;
    TextView tv_code;
    MagicProgressBar progessbar;
    LinearLayoutCompat ll_bottom;
    /**
     * Starts as "0" and is overwritten only when a response includes the isUpdate key. A later
     * response without that key keeps the last value. For example, after an earlier "2", the popup
     * opens again.
     */
    private String isUpdate = "0";
    private View line_middle;
    View lin_heng;

    /**
     * Sends the installed versionName both as a path segment and as a query parameter. If the
     * package info or the name is unavailable, it calls the bare path with an empty versionNumber.
     * A popup opens only when isUpdate ends up as "2" or "3".
     */
    private void getLastedVersion() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        //检查版本是否有更新版本
        PackageManager manager = Utils.getContext().getPackageManager();
        // 获取包信息
        PackageInfo info = null;
        try {

            // Flags 0 asks only for basic package fields, which is enough to read versionName.
            info = manager.getPackageInfo(Utils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String url = "";
        if (info != null && !StringUtils.isEmpty(info.versionName)) {
            params.put("versionNumber", info.versionName);
            url = "appVersion/getLastedVersion/" + info.versionName;
        } else {
            params.put("versionNumber", "");
            url = "appVersion/getLastedVersion";
        }
        OkhttpUtils.get(Constants.BASE_URL_SERVER + url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                //正常返回
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String latestVersion = data.optString("latestVersion");
                                    downloadUrl = data.optString("downloadUrl");
                                    if (data.has("isUpdate")) {
                                        isUpdate = data.optString("isUpdate");
                                    }
                                    //弹出窗口提示去更新   2-建议更新（不强更）3-强制更新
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

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always falls into the hint branch.
     */
    private long exitTimeMillis;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键
            // While the update popup is showing, the method returns false without calling the
            // superclass, so the default back handling is skipped and the popup stays.
            if ((updatePop != null && updatePop.getPopupWindow() != null && updatePop.getPopupWindow().isShowing())) {
                return false;
            }
            // A press more than 1500 ms after the last hint, or in the same millisecond, starts a
            // new window and shows the hint. For example, a hint at 10000 followed by a press at
            // 11200 gives 1200 and exits. A press at 11600 gives 1600 and shows the hint again.
            if ((System.currentTimeMillis() - exitTimeMillis == 0) || (System.currentTimeMillis() - exitTimeMillis) > 1500) {
                exitTimeMillis = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出应用");
                return false;
            } else {
                //退出应用
                AppManager.getAppManager().AppExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 111 that carries data is handled. Cancelled
        // scans and other requests do nothing here.
        if (data != null && requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("codedContent")) {
                    String codeData = data.getStringExtra("codedContent");
                    if (!StringUtils.isEmpty(codeData)) {
                        LogUtils.e(codeData);
                        // Only a substring test on the raw scanned text. The whole text is passed
                        // on as "content", and ActivityJobInformation parses it.
                        if (codeData.contains("clerkNoPrefix")) {
                            //扫码成功,直接解析
                            //个人信息
                            Intent intent = new Intent(MainActivity.this, ActivityJobInformation.class);
                            intent.putExtra("content", codeData);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("二维码格式错误");
                        }
                    }
                }
            }
        }
    }

    /**
     * 动态获取权限
     */
    public void requestPower() {
        //判断是否具有权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again. In both cases the system dialog is
            // requested directly with code 1.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA}, 1);
            } else {
                // Refused once: the reason is shown, then the permission is asked for again.
                PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", new String[]{Manifest.permission.CAMERA}, 1);
            }
        }

    }

    /**
     * 动态获取存储空间读写权限
     */
    public void requestAllPower() {
        //判断是否具有权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only write access is checked, but read and write are requested together. After a
            // refusal for which the system suggests a rationale, this method asks for nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the download binding before the activity is torn down, so the service
        // connection does not outlive this activity.
        if (updateConnection != null) {
            unbindService(updateConnection);
        }
        super.onDestroy();
    }

    @Override
    public IPresenter createPresenter() {
        // Returning null tells the base class there is no presenter for this screen.
        return null;
    }

}
