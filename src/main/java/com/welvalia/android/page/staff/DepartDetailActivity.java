/*
 * Shows one clerk departure request and lets the user approve or reject it. A DepartBean arrives
 * in the intent extra "bean", and its userId drives a GET to shop/getShopOwner that fills the
 * profile views. A tap on pass or reject posts the request's id with status 1 or 2 to
 * shop/clerkDepartExamine, and the screen closes when the reply carries code 1000. Both network
 * callbacks read the body on their own thread, then switch to the UI thread with runOnUiThread
 * before touching dialogs, toasts or views. The bean field is set once in initView and read later
 * by the click handler and updateClerk.
 */
package com.welvalia.android.page.staff;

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
import com.welvalia.android.page.staff.bean.DepartBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartDetailActivity  extends BaseMvpActivity {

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
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    /**
     * Request passed in by the caller, or null if the extra is absent; while it is null, neither
     * tap sends anything.
     */
    private DepartBean userShenPiBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_depart_detail);
    }

    @Override
    protected void initEvent() {
        // Routes the title bar's left button to the normal back handling.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate(){
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast throws ClassCastException if "bean" holds a different Serializable type.
        userShenPiBean = (DepartBean) getIntent().getSerializableExtra("bean");
        // The profile is fetched only when there is a non-empty userId; otherwise the views keep
        // whatever the layout declares.
        if(userShenPiBean != null && !StringUtils.isEmpty(userShenPiBean.getUserId())){
            getShopOwner(userShenPiBean.getUserId());
        }
    }

    /**
     * 获取用户信息
     * @param userId
     */
    private void getShopOwner(String userId) {
        // The loading dialog opened here is closed by hideDialog in both the failure and response
        // paths; updateClerk uses the separate showNewDialog/hideNewDialog pair.
        showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put( "userId",userId);
        // Both branches of this callback post their work through runOnUiThread, so the UI is only
        // touched on the main thread.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "shop/getShopOwner", params, new Callback() {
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
                // The body is read here, before switching threads, so the network read stays off
                // the UI thread; the body can be read only once.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonSingle = new JSONObject(string);
                            // Only code 1000 counts as success. getInt throws if "code" is missing
                            // or not numeric; the catch then ends the call with a general message.
                            if(jsonSingle.getInt("code") == 1000){
                                JSONObject data = jsonSingle.getJSONObject("data");
                                // Missing text fields default to "", which the checks below turn
                                // into the "--" placeholder; for example, a reply without realName
                                // shows "--" in tvName.
                                String occupationImage = data.optString("occupationImage","");
                                String realName = data.optString("realName","");
                                String birthday = data.optString("birthday","");
                                String idCardNo = data.optString("idCardNo","");
                                String userPhone = data.optString("userPhone","");
                                // A missing "sex" defaults to 0 and so shows the male label; a
                                // value other than 0 or 1 leaves tvSex unchanged.
                                int sex = data.optInt("sex",0);        //0 男 1 女
                                // unbind sets the view fields to null, so these checks stop a late
                                // reply from writing into cleared fields.
                                if(!StringUtils.isEmpty(occupationImage) && ivIcon != null){
                                    // Glide.with(Activity) ties the image load to this activity's
                                    // lifecycle.
                                    Glide.with(DepartDetailActivity.this)
                                            .load(occupationImage)
                                            .into(ivIcon);
                                }
                                if(!StringUtils.isEmpty(realName)){
                                    if(tvName != null) tvName.setText(realName);
                                }else{
                                    if(tvName != null) tvName.setText("--");
                                }
                                if(!StringUtils.isEmpty(birthday)){
                                    if(tvDate != null) tvDate.setText(birthday);
                                }else{
                                    if(tvDate != null) tvDate.setText("--");
                                }
                                if(!StringUtils.isEmpty(idCardNo)){
                                    if(tvCardId != null) tvCardId.setText(idCardNo);
                                }else{
                                    if(tvCardId != null) tvCardId.setText("--");
                                }
                                if(!StringUtils.isEmpty(userPhone)){
                                    if(tvPhone != null) tvPhone.setText(userPhone);
                                }else{
                                    if(tvPhone != null) tvPhone.setText("--");
                                }
                                if(sex == 1){
                                    if(tvSex != null) tvSex.setText("女");
                                }else if(sex == 0){
                                    if(tvSex != null) tvSex.setText("男");
                                }
                            }else{
                                // A failure code with no "message" ends silently, since the dialog
                                // is already closed.
                                if(jsonSingle.has("message")){
                                    ToastUtils.showShort("" + jsonSingle.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Also reached when code is 1000 but "data" is missing or not an
                            // object, because getJSONObject throws.
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used here; the network helper is called directly.
        return null;
    }

    /**
     * Maps pass to status 1 and reject to status 2, and does nothing until a bean was received.
     */
    @OnClick({R.id.tv_pass, R.id.tv_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                if(userShenPiBean != null){
                    updateClerk(1);
                }
                break;
            case R.id.tv_reject:
                if(userShenPiBean != null){
                    updateClerk(2);
                }
                break;
        }
    }

    /**
     *   1 通过 2 拒绝
     *
     * @param isState
     */
    private void updateClerk(int isState) {
        showNewDialog();
        Map<String,Object> params = new HashMap<>();
        // Sends the request's own id, not the userId used for the profile fetch.
        params.put( "id",userShenPiBean.getId());
        params.put( "status",isState);

        // The form carries just the id and status; closing the screen on success is the only
        // result signal, and no result is set for the caller.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "shop/clerkDepartExamine", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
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
                        hideNewDialog();
                        try {
                            JSONObject jsonSingle = new JSONObject(string);
                            // The same rule as the detail request applies: a missing "code" lands
                            // in the catch, which shows a general message.
                            if(jsonSingle.getInt("code") == 1000){
                                finish();
                            }else{
                                if(jsonSingle.has("message")){
                                    ToastUtils.showShort("" + jsonSingle.optString("message"));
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
