/*
 * Shows one customer's profile and order list. When the screen starts, initView takes the "id"
 * extra and userDetailAndOrderList posts it to the user/userDetailAndOrderList endpoint. The
 * OkHttp callback reads the reply body on its own thread, then switches to the UI thread to hide
 * the loading dialog and fill the bound views from a CustomerDetailBean. The views are injected by
 * the ButterKnife binding class, which sets them back to null on unbind, so every UI write checks
 * its field for null first. Two icons switch the detail block between shown and hidden.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.customer.adapter.OrderListSimpleAdapter;
import com.welvalia.android.page.customer.bean.CustomerDetailBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详情
 */
public class ActivityMyClientInfomation extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_wechatname)
    TextView tvWechatname;
    @BindView(R.id.tv_suoshu)
    TextView tvSuoshu;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_zhankai)
    ImageView ivZhankai;
    @BindView(R.id.iv_shouqi)
    ImageView ivShouqi;
    @BindView(R.id.ll_top)
    LinearLayoutCompat llTop;
    @BindView(R.id.ll_content)
    LinearLayoutCompat ll_content;
    @BindView(R.id.iv_list)
    ListView ivList;

    @BindView(R.id.tv_none)
    TextView tv_none;
    @BindView(R.id.tv_suoshu_push)
    TextView tvSuoshuPush;
    @BindView(R.id.rl_push)
    RelativeLayout rlPush;

    /**
     * No presenter is created; the request below is made directly from the activity.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_my_client_information);
    }

    @Override
    protected void initEvent() {
        // Only the left title-bar action is handled, and it behaves like the system back button.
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





        // Without an intent no request is sent and the views keep their layout defaults; a missing
        // "id" extra passes null into the request.
        if (getIntent() != null) {
            userDetailAndOrderList(getIntent().getStringExtra("id"));
        }

    }

    /**
     * Fetches the detail and the orders in one call, asking for page 1 with a page size of 100.
     * The loading dialog shown here is hidden on both the failure path and the response path,
     * before any parsing starts.
     */
    private void userDetailAndOrderList(String id) {
        showDialog();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id", id);
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", 100);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/userDetailAndOrderList", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks arrive off the main thread, so the dialog and the toast are
                // handled through runOnUiThread.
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
                // The body is read here, on the callback thread, because reading it is blocking
                // network I/O; only the resulting string is handed to the UI thread.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding the dialog before parsing means it is closed even when the reply
                        // is malformed and a JSONException follows.
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // getInt throws JSONException when "code" is missing or not numeric,
                            // which drops to the catch below with nothing shown; 1000 is the only
                            // code treated as success.
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                if (jsonObject.optJSONObject("data") != null) {
                                    // Gson maps the whole reply, not just "data", so the bean
                                    // mirrors the outer envelope; this line is reached only when
                                    // "data" is a JSON object.
                                    CustomerDetailBean customerDetailBean = new Gson().fromJson(string, CustomerDetailBean.class);
                                    if (customerDetailBean != null && customerDetailBean.getData() != null) {
                                        CustomerDetailBean.DataDTO data = customerDetailBean.getData();
                                        // A missing or empty order list hides the list and shows
                                        // the tv_none placeholder instead; for example, a list of
                                        // size 0 goes to the else branch.
                                        if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                                            OrderListSimpleAdapter adapter = new OrderListSimpleAdapter(data.getOrderList(), ActivityMyClientInfomation.this);
                                            if(ivList!=null){
                                                ivList.setVisibility(View.VISIBLE);
                                                ivList.setAdapter(adapter);
                                            }
                                            if(tv_none!=null){
                                                tv_none.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if(ivList!=null){
                                                ivList.setVisibility(View.GONE);
                                            }
                                            if(tv_none!=null){
                                                tv_none.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        if (ivIcon!=null) {
                                            Glide.with(ActivityMyClientInfomation.this).load(data.getHeadImg()).error(R.drawable.icon_header).into(ivIcon);
                                        }

                                        // Each text field is written only when its value is
                                        // non-empty, so an empty value keeps whatever text the
                                        // layout already had.
                                        if (!StringUtils.isEmpty(data.getNickName())) {
                                            if (tvWechatname!=null) {
                                                tvWechatname.setText(data.getNickName());
                                            }
                                        }
                                        if (!StringUtils.isEmpty(data.getBelongClerk())) {
                                            if(tvSuoshu!=null){
                                                tvSuoshu.setText(data.getBelongClerk());
                                            }

                                        }
                                        // The push row is the one field that is hidden, rather
                                        // than left alone, when its value is empty.
                                        if (!StringUtils.isEmpty(data.getPushName())) {
                                            if (rlPush!=null) {
                                                rlPush.setVisibility(View.VISIBLE);
                                            }
                                            if(tvSuoshuPush!=null){
                                                tvSuoshuPush.setText(data.getPushName());
                                            }

                                        }else{
                                            if (rlPush!=null) {
                                                rlPush.setVisibility(View.GONE);
                                            }
                                        }
                                        if (!StringUtils.isEmpty(data.getUserPhone())) {
                                            if(tvPhone!=null){
                                                tvPhone.setText(data.getUserPhone());
                                            }
                                        }
                                        if (!StringUtils.isEmpty(data.getSysCreated())) {
                                            if(tvDate!=null){
                                                tvDate.setText(data.getSysCreated());
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                // For any other code the server's message is toasted if the key
                                // exists; with no "message" key nothing is shown.
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed, and the views keep whatever they
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Both icons share this handler and are kept in opposite visibility states. Tapping iv_shouqi
     * shows ll_content and swaps to iv_zhankai; tapping iv_zhankai hides ll_content and swaps
     * back.
     */
    @OnClick({R.id.iv_shouqi, R.id.iv_zhankai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shouqi:
                if(ivZhankai!=null){
                    ivZhankai.setVisibility(View.VISIBLE);
                }
                if(ivShouqi!=null){
                    ivShouqi.setVisibility(View.GONE);
                }
                if (ll_content!=null) {
                    ll_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_zhankai:
                if(ivZhankai!=null){
                    ivZhankai.setVisibility(View.GONE);
                }
                if(ivShouqi!=null){
                    ivShouqi.setVisibility(View.VISIBLE);
                }
                if(ll_content!=null){
                    ll_content.setVisibility(View.GONE);
                }
                break;
        }
    }

}
