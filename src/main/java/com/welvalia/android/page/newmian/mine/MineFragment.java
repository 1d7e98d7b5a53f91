package com.welvalia.android.page.newmian.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.GuideView;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.framework.view.NoScrollGridView;
import com.welvalia.android.page.SettingActivity;
import com.welvalia.android.page.login.LoginActivity;
import com.welvalia.android.page.newmian.card.MyCardActivity;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;
import com.welvalia.android.page.newmian.home.bean.MyMenuBean;
import com.welvalia.android.page.staff.PersonnelApprovalActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "mine" tab shows the profile header, role-based statistics, the menu grid and the
 * unread-message icon. Every response is handled on the UI thread, and only while getActivity() is
 * non-null. Each bound view is null-checked before use because a response can arrive after the
 * views are released.
 */
public class MineFragment extends BaseMvpFragment {
    @BindView(R.id.tv_sml)
    TextView tvSml;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_zhiwei)
    ImageView ivZhiwei;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.head_image)
    NiceImageView headImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_fenxiangliang)
    TextView tvFenxiangliang;
    @BindView(R.id.tv_liulanliang)
    TextView tvLiulanliang;
    @BindView(R.id.tv_zhuanhualiang)
    TextView tvZhuanhualiang;
    @BindView(R.id.tv_zongrenshu)
    TextView tvZongrenshu;
    @BindView(R.id.tv_zongrenshu_up)
    TextView tvZongrenshuUp;
    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.tv_chengjiao_up)
    TextView tvChengjiaoUp;
    @BindView(R.id.tv_viprenshu)
    TextView tvViprenshu;
    @BindView(R.id.tv_vipzjxz)
    TextView tvVipzjxz;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.ll_ziliao)
    LinearLayoutCompat llZiliao;
    @BindView(R.id.tv_ydl)
    TextView tvYdl;
    @BindView(R.id.tv_ydl_recent)
    TextView tvYdlRecent;
    @BindView(R.id.tv_ydl_time)
    TextView tvYdlTime;
    @BindView(R.id.tv_wdl)
    TextView tvWdl;
    @BindView(R.id.tv_wdl_recent)
    TextView tvWdlRecent;
    @BindView(R.id.tv_zjxz_time)
    TextView tvZjxzTime;
    @BindView(R.id.tv_wdl_time)
    TextView tvWdlTime;
    @BindView(R.id.tv_sml_recent)
    TextView tvSmlRecent;
    @BindView(R.id.tv_sml_time)
    TextView tvSmlTime;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_vip_recent)
    TextView tvVipRecent;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_time2)
    TextView tvVipTime2;
    @BindView(R.id.ll_smljj)
    LinearLayoutCompat llSmljj;
    @BindView(R.id.ll_yuangong_parent)
    LinearLayoutCompat llYuangongParent;
    @BindView(R.id.ll_kehu)
    LinearLayoutCompat llKehu;
    @BindView(R.id.tv_kehushuju)
    TextView tvKehushuju;
    @BindView(R.id.ll_yeji)
    LinearLayoutCompat llYeji;
    @BindView(R.id.tv_yingxiaozhuanhua)
    TextView tvYingxiaozhuanhua;
    @BindView(R.id.ll_yingxiao)
    LinearLayoutCompat llYingxiao;
    /**
     * Set only by appUpConfig from sys.app.up.tencent; true means the llSmljj block is hidden. It
     * stays false until that response arrives, so a tap on ll_kehu before then opens state=1.
     */
    private boolean dataConfig;
    private GuideView build;
    private CustomPopWindow mCustomPopWindow;
    private CustomPopWindow mNoticePopWindow;

    /**
     * No presenter; every request in this page is made directly from the fragment.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container here.
        return inflater.inflate(R.layout.fragment_mine, null, false);
    }

    /**
     * Each navigation case proceeds only when NotDoubleClickUtils.isFastClick() returns true.
     */
    @OnClick({R.id.head_image, R.id.tv_name, R.id.ll_kehu, R.id.tv_id, R.id.tv_kehushuju, R.id.tv_yingxiaozhuanhua, R.id.iv_message, 2131362370})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_image:
            case R.id.tv_name:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), StatisticsWebActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/userInfo");
                    startActivity(intent);
                }
                break;
            case R.id.ll_kehu://点击客户数据
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), StatisticsWebActivity.class);

                    // The list page receives state=0 while the block is hidden and state=1 while
                    // it is shown.
                    if (dataConfig) {//true是隐藏
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/statistics/list?state=0");
                    } else {
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/statistics/list?state=1");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_id:
                // Copies the clerk number from the stored user info, not from the text view. An
                // empty number copies nothing.
                if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getClerkNo())) {
                    StringUtils.copyContent(UserManager.getInstance().getUserInfo().getClerkNo(), getActivity());
                }
                break;
            case R.id.iv_message:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/noticelist");
                    startActivity(intent);
                }
                break;
            case R.id.tv_kehushuju:
            case R.id.tv_yingxiaozhuanhua:
                // Both labels open the same notice popup.
                showNoticePop();
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a new full-screen popup centred on llSmart and overwrites
     * mNoticePopWindow. The OK button dismisses whichever popup that field holds when it is
     * tapped.
     */
    private void showNoticePop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop, null);
        mNoticePopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .create().showAtLocation(llSmart, Gravity.CENTER, 0, 0);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> {
            if (mNoticePopWindow != null) {
                mNoticePopWindow.dissmiss();
            }
        });

    }

    /**
     * appUpConfig runs only here, so the hidden state of llSmljj is decided once per view. The
     * menu config and the profile are fetched again in onResume.
     */
    @Override
    protected void initView() {
        super.initView();
        getMyIconConfig();//获取页面配置
        appUpConfig();

        if (llSmart != null) {
            // Pull-to-refresh reloads only the profile. The statistics follow from it by role; the
            // menu and app config are not reloaded.
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                    userInfoId();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyIconConfig();
        userInfoId();
    }

    /**
     * Loads the profile and drives the rest of the page. On code 1000 it stores the user, fills
     * the header and sets the push alias (sequence 1) to clerkNo. It then starts the three role
     * statistics requests and finally countNotice. The refresh spinner and dialog are closed
     * before parsing, so a malformed body still ends the refresh.
     */
    private void userInfoId() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "user/userInfoId", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                if (llSmart.isRefreshing()) {
                                    llSmart.finishRefresh();
                                }
                            }
                            if (ivMessage != null) {
                                ivMessage.setImageResource(R.drawable.mine_message);
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread before posting to the UI thread;
                // string() can be consumed only once.
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                if (llSmart.isRefreshing()) {
                                    llSmart.finishRefresh();
                                }
                            }
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // A body without code throws here and is only logged; the spinner
                                // and dialog are already closed at this point.
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    JSONObject data = jsonObject.getJSONObject("data");

                                    if (data != null) {


                                        // getString and getInt throw JSONException when a key is
                                        // absent. One missing field skips the header update, the
                                        // statistics requests and countNotice for the whole
                                        // response.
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


                                        // Token and userId are taken from the stored user info,
                                        // because this response does not carry them. Every other
                                        // field passed here comes from the response.
                                        UserManager.getInstance().loginSuccess(UserManager.getInstance().getUserInfo().getToken(),
                                                id, parentId, activityId, customerUserId,
                                                headImg, shopName, shopAddress, realName, userPhone, clerkNo,
                                                clerkNoPrefix, 0, sex, isClerk, UserManager.getInstance().getUserInfo().getUserId());
                                        if (!StringUtils.isEmpty(headImg)) {
                                            if (headImage != null) {

                                                // getActivity() was checked before posting, so Glide
                                                // gets a live activity. A failed load shows
                                                // icon_header.
                                                Glide.with(getActivity()).load(headImg).circleCrop().error(R.drawable.icon_header).into(headImage);
                                            }
                                        }
                                        if (!StringUtils.isEmpty(realName)) {
                                            if (tvName != null) {

                                                tvName.setText(realName + "");
                                            }
                                        }
                                        if (!StringUtils.isEmpty(clerkNo)) {
                                            if (tvId != null) {


                                                tvId.setText(clerkNo + "");
                                            }
                                        }


                                        //推送别名
                                        JPushInterface.setAlias(getActivity(), 1, clerkNo);

                                        // Roles 0, 1 and 2 load the same three statistics requests
                                        // and differ only in the badge drawable. Any other isClerk
                                        // value loads no statistics and leaves the badge as it
                                        // was.
                                        if (isClerk == 0) {
                                            statistics();//店长
                                            customUserNumList();
                                            achievementStaticIndex();
                                            if (ivZhiwei != null) {

                                                ivZhiwei.setBackgroundResource(R.drawable.icon_dianzhang);
                                            }
                                        } else if (isClerk == 1) {
                                            statistics();//店员
                                            customUserNumList();
                                            achievementStaticIndex();
                                            if (ivZhiwei != null) {

                                                ivZhiwei.setBackgroundResource(R.drawable.icon_dianyuan);
                                            }
                                        } else if (isClerk == 2) {
                                            statistics();//推首
                                            customUserNumList();
                                            achievementStaticIndex();
                                            if (ivZhiwei != null) {

                                                ivZhiwei.setBackgroundResource(R.drawable.icon_tuishou);
                                            }
                                        }

                                    } else {
                                        JPushInterface.deleteAlias(getActivity(), 1);
                                        UserManager.getInstance().exitLogin();
                                        startActivity(LoginActivity.class);
                                    }
                                    // Reached only for code 1000, so the unread badge is refreshed
                                    // only after a successful profile load.
                                    countNotice();//如果接口正常则去查询是否有信息
                                } else {
                                    // Any code other than 1000 shows the server message, if
                                    // present, and clears the unread badge.
                                    if (jsonObject.has("message")) {

                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    if (ivMessage != null) {
                                        ivMessage.setImageResource(R.drawable.mine_message);
                                    }
                                }
                                // This check runs after the if/else rather than inside it. A 403
                                // therefore first shows the server message and resets the badge,
                                // then deletes the push alias and opens the login screen.
                                if (code == 403) {
                                    JPushInterface.deleteAlias(getActivity(), 1);
                                    startActivity(LoginActivity.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Sets the message icon to mine_message_has when the unread count is non-zero. A zero or
     * missing count, an error code and a network failure all show the plain icon.
     */
    private void countNotice() {

        HashMap<String, Object> params = new HashMap<>();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "hpNotice/countNotice", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(e.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ivMessage != null) {
                                ivMessage.setImageResource(R.drawable.mine_message);
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {

                                    // optInt returns 0 when data is missing or not a number, which
                                    // shows the plain icon.
                                    int data = jsonObject.optInt("data");
                                    if (data != 0) {
                                        if (ivMessage != null) {
                                            ivMessage.setImageResource(R.drawable.mine_message_has);
                                        }
                                    } else {
                                        if (ivMessage != null) {
                                            ivMessage.setImageResource(R.drawable.mine_message);
                                        }
                                    }
                                } else {
                                    if (ivMessage != null) {
                                        ivMessage.setImageResource(R.drawable.mine_message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 浏览量等
     */
    private void statistics() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "activity/statistics", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {

                                    JSONObject datas = jsonObject.optJSONObject("data");

                                    if (datas != null) {
                                        //有data数据
                                        String lookNumStatistics = datas.optString("lookNumStatistics");
                                        String poUserNumStatistics = datas.optString("poUserNumStatistics");
                                        String peopleNumStatistics = datas.optString("peopleNumStatistics");
                                        String userNumStatistics = datas.optString("userNumStatistics");
                                        String shareNumStatistics = datas.optString("shareNumStatistics");

                                        if (tvFenxiangliang != null) {

                                            tvFenxiangliang.setText("" + shareNumStatistics);
                                        }
                                        if (tvLiulanliang != null) {

                                            tvLiulanliang.setText("" + lookNumStatistics);
                                        }
                                        if (tvZhuanhualiang != null) {

                                            tvZhuanhualiang.setText("" + peopleNumStatistics);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * 团队数据总集
     */
    private void customUserNumList() {
        showNewDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        params.put("userType", 1);
        params.put("type", 1);
        params.put("busType", 0);
        showDialog();
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserNumList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(e.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {

                                    JSONObject data = jsonObject.optJSONObject("data");

                                    if (data != null) {
                                        String priceNum = data.optString("priceNum");
                                        String priceNumToday = data.optString("priceNumToday");
                                        String userNum = data.optString("userNum");
                                        String userNumToday = data.optString("userNumToday");
                                        String userOrderNum = data.optString("userOrderNum");
                                        String userOrderNumToday = data.optString("userOrderNumToday");
                                        String vipTodayBuyCount = data.optString("vipTodayBuyCount");
                                        String vipBuyCount = data.optString("vipBuyCount");

                                        if (tvZongrenshu != null) {

                                            tvZongrenshu.setText("" + userNum);
                                        }
                                        if (tvZongrenshuUp != null) {
                                            tvZongrenshuUp.setText("" + userNumToday);
                                        }
                                        if (tvChengjiao != null) {

                                            tvChengjiao.setText("" + userOrderNum);
                                        }
                                        if (tvChengjiaoUp != null) {
                                            tvChengjiaoUp.setText("" + userOrderNumToday);
                                        }
                                        if (tvViprenshu != null) {

                                            tvViprenshu.setText("" + vipBuyCount);
                                        }
                                        if (tvVipzjxz != null) {
                                            tvVipzjxz.setText("" + vipTodayBuyCount);
                                        }
                                        if (tvZjxzTime != null) {

                                            // The date is formatted as MM.dd in the device's
                                            // default time zone; for example, 7 March shows
                                            // "03.07".
                                            tvZjxzTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }
                                        if (tvVipTime != null) {
                                            tvVipTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 业绩统计
     */
    private void achievementStaticIndex() {
        showNewDialog();
        HashMap<String, Object> params = new HashMap<>();
        showDialog();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/achievementStaticIndex", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {

                                    JSONObject data = jsonObject.optJSONObject("data");

                                    if (data != null) {
                                        String ydlAchievement = data.optString("ydlAchievementSumStr");
                                        String ydlTodayAchievement = data.optString("ydlTodayAchievementSumStr");
                                        String smlAchievement = data.optString("smlAchievementSumStr");
                                        String smlTodayAchievement = data.optString("smlTodayAchievementSumStr");
                                        String wdlAchievement = data.optString("wdlAchievementSumStr");
                                        String wdlTodayAchievement = data.optString("wdlTodayAchievementSumStr");
                                        String ydlVipAchievement = data.optString("ydlVipAchievementSumStr");
                                        String ydlVipTodayAchievement = data.optString("ydlVipTodayAchievementSumStr");


                                        if (tvYdl != null) {
                                            tvYdl.setText("" + ydlAchievement);
                                        }

                                        if (tvYdlRecent != null) {
                                            tvYdlRecent.setText("" + ydlTodayAchievement);
                                        }

                                        if (tvYdlTime != null) {
                                            tvYdlTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }

                                        if (tvSml != null) {
                                            tvSml.setText("" + smlAchievement);
                                        }
                                        if (tvSmlRecent != null) {

                                            tvSmlRecent.setText("" + smlTodayAchievement);
                                        }
                                        if (tvSmlTime != null) {

                                            tvSmlTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }

                                        if (tvWdl != null) {
                                            tvWdl.setText("" + wdlAchievement);
                                        }
                                        if (tvWdlRecent != null) {

                                            tvWdlRecent.setText("" + wdlTodayAchievement);
                                        }
                                        if (tvWdlTime != null) {

                                            tvWdlTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }

                                        if (tvVip != null) {

                                            tvVip.setText("" + ydlVipAchievement);
                                        }
                                        if (tvVipRecent != null) {
                                            tvVipRecent.setText("" + ydlVipTodayAchievement);
                                        }
                                        if (tvVipTime2 != null) {
                                            tvVipTime2.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM.dd")));
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * 腾讯接口是否隐藏
     */
    private void appUpConfig() {
        showDialog();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "sysConfig/androidAppUpConfig", new HashMap<>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();

                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {

                                    if (jsonObject.has("data")) {
                                        JSONArray data = jsonObject.optJSONArray("data");
                                        if (data != null) {

                                            if (data.length() > 0) {


                                                for (int i = 0; i < data.length(); i++) {
                                                    // Each array element is serialised back to text so
                                                    // that Gson can map it to Openbean.
                                                    Openbean openbean = new Gson().fromJson(data.get(i).toString(), Openbean.class);

                                                    if (openbean != null) {
                                                        if (!StringUtils.isEmpty(openbean.getConfigKey())) {

                                                            if (openbean.getConfigKey().equals("sys.app.up.tencent")) {
                                                                String configValue = openbean.getConfigValue();

                                                                if (configValue.equals("true")) {//true是隐藏
                                                                    dataConfig = true;
                                                                    if (llSmljj != null) {

                                                                        llSmljj.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    dataConfig = false;
                                                                    if (llSmljj != null) {

                                                                        llSmljj.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                            }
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
            }
        });
    }

    /**
     * Builds the menu grid from the server's icon config. The filter reads isClerk from the stored
     * user info, not from this response. initView and onResume both call this before userInfoId
     * returns, so the role used is the one stored at login or by the last profile fetch. Role 0
     * sees every entry; any other role drops entries whose auth is exactly "1".
     */
    private void getMyIconConfig() {
        showNewDialog();
        HashMap<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "app/getMyIconConfig", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hideNewDialog();
                                final JSONObject jsonObject = new JSONObject(string);
                                // optInt here turns a missing or non-numeric code into 0, which
                                // takes the error branch instead of throwing.
                                int code = jsonObject.optInt("code");
                                if (code == 1000) {
                                    final List<MyMenuBean> list = new ArrayList<>();
                                    JSONArray data1 = jsonObject.optJSONArray("data");
                                    if (data1 != null) {
                                        for (int i = 0; i < data1.length(); i++) {

                                            MyMenuBean myMenuBean = new Gson().fromJson(data1.get(i).toString(), MyMenuBean.class);


                                            // Role 0 gets every entry regardless of auth.
                                            if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                                                LogUtils.e("=======");
                                                list.add(myMenuBean);
                                            } else {
                                                //权限判断
                                                if (!StringUtils.isEmpty(myMenuBean.getAuth())) {
                                                    //0展示，1隐藏
                                                    if (!myMenuBean.getAuth().equals("1")) {//0展示，1隐藏
                                                        list.add(myMenuBean);
                                                    }
                                                } else {
                                                    list.add(myMenuBean);
                                                }
                                            }

                                        }
                                    }
                                    // The adapter is built even when data is missing, so an empty
                                    // response replaces the grid with an empty one.
                                    MyMenuAdapter adapter = new MyMenuAdapter(list, getActivity());
                                    if (gridview != null) {

                                        gridview.setAdapter(adapter);
                                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // list is the same instance handed to the adapter,
                                                // so the grid position indexes straight into it.
                                                if (list != null && list.size() > 0) {

                                                    if (list.get(position) != null) {

                                                        MyMenuBean myMenuBean = list.get(position);
                                                        // Type "1" opens the path in a web view; every other
                                                        // type is treated as a native screen chosen by name.
                                                        if (myMenuBean.getType().equals("1")) {
//跳webview

                                                            if (!StringUtils.isEmpty(myMenuBean.getPath())) {
                                                                Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                                // A web entry also needs a non-empty name. Without
                                                                // one, a toast is shown and no page opens, even when
                                                                // the path is set.
                                                                if (!StringUtils.isEmpty(myMenuBean.getName())) {


                                                                    // clerkNo is appended to the path with no separator,
                                                                    // so the configured path has to end exactly where
                                                                    // the number belongs.
                                                                    if (myMenuBean.getName().equals("邀请客户")) {
                                                                        intent.putExtra("url", myMenuBean.getPath() + UserManager.getInstance().getUserInfo().getClerkNo());

                                                                        startActivity(intent);
                                                                    }else if(myMenuBean.getName().equals("课程订单")){
                                                                        intent.putExtra("url", myMenuBean.getPath() + UserManager.getInstance().getUserInfo().getClerkNo());

                                                                        startActivity(intent);
                                                                    } else {

                                                                        intent.putExtra("url", myMenuBean.getPath());
                                                                        startActivity(intent);
                                                                    }
                                                                } else {

                                                                    ToastUtils.showShort("页面名称为空");
                                                                }
                                                            } else {
                                                                ToastUtils.showShort("页面链接为空");
                                                            }

                                                        } else {//跳原生

                                                            if (!StringUtils.isEmpty(myMenuBean.getName())) {

                                                                // Native screens are matched by exact display name.
                                                                // A name not listed here does nothing on tap.
                                                                switch (myMenuBean.getName()) {
                                                                    case "常见问题":
                                                                        startActivity(QuestionActivity.class);
                                                                        break;
                                                                    case "我的名片":
                                                                        startActivity(MyCardActivity.class);
                                                                        break;
                                                                    case "设置":
                                                                        startActivity(SettingActivity.class);
                                                                        break;
                                                                    case "流程审批":
                                                                        startActivity(PersonnelApprovalActivity.class);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }


                                            }
                                        });
                                    }

                                } else {

                                    // Both keys are checked, since an error body may carry its
                                    // text under either name.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    if (jsonObject.has("msg")) {
                                        ToastUtils.showShort("" + jsonObject.optString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


}
