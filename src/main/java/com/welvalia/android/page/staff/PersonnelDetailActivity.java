/*
 * Shows a clerk info-change request entirely from the UserShenPiBean passed in extra "bean", with
 * no network fetch. A tap on pass or reject writes "1" or "2" into the bean's isStatus. The whole
 * bean is then posted field by field to shop/updateClerk. The screen closes when the reply has
 * code 1000; otherwise it shows the server message or a network-error toast.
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
import com.welvalia.android.page.staff.bean.UserShenPiBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonnelDetailActivity extends BaseMvpActivity {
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
     * Filled in initView and changed by onClick before each submission; null when no extra was
     * passed.
     */
    private UserShenPiBean userShenPiBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_personnel_detail);
    }

    @Override
    protected void initEvent() {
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
        // Every view is filled from the bean; empty text fields show "--" in the same way as on
        // the departure detail screen.
        if(getIntent() != null){
            userShenPiBean = (UserShenPiBean) getIntent().getSerializableExtra("bean");
            if(userShenPiBean != null){
                // A missing image URL leaves the layout's default image in place.
                if(!StringUtils.isEmpty(userShenPiBean.getOccupationImage()) && ivIcon != null){
                    Glide.with(this)
                            .load(userShenPiBean.getOccupationImage())
                            .into(ivIcon);
                }
                if(!StringUtils.isEmpty(userShenPiBean.getRealName())){
                    if(tvName != null) tvName.setText(userShenPiBean.getRealName());
                }else{
                    if(tvName != null) tvName.setText("--");
                }
                if(!StringUtils.isEmpty(userShenPiBean.getBirthday())){
                    if(tvDate != null) tvDate.setText(userShenPiBean.getBirthday());
                }else{
                    if(tvDate != null) tvDate.setText("--");
                }
                if(!StringUtils.isEmpty(userShenPiBean.getIdCardNo())){
                    if(tvCardId != null) tvCardId.setText(userShenPiBean.getIdCardNo());
                }else{
                    if(tvCardId != null) tvCardId.setText("--");
                }
                if(!StringUtils.isEmpty(userShenPiBean.getUserPhone())){
                    if(tvPhone != null) tvPhone.setText(userShenPiBean.getUserPhone());
                }else{
                    if(tvPhone != null) tvPhone.setText("--");
                }
                // Sex codes other than 0 and 1 leave tvSex as the layout set it.
                if(userShenPiBean.getSex() == 1){
                    if(tvSex != null) tvSex.setText("女");
                }else if(userShenPiBean.getSex() == 0){
                    if(tvSex != null) tvSex.setText("男");
                }
            }
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_pass, R.id.tv_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                if(userShenPiBean != null){
                    // The decision is stored on the bean rather than passed as an argument,
                    // because updateClerk sends the whole bean; each tap overwrites it, so a retry
                    // after a failure sends the latest choice.
                    userShenPiBean.setIsStatus("1");
                    updateClerk();
                }
                break;
            case R.id.tv_reject:
                if(userShenPiBean != null){
                    userShenPiBean.setIsStatus("2");
                    updateClerk();
                }
                break;
        }
    }

    private void updateClerk() {
        showNewDialog();
        Map<String,Object> params = new HashMap<>();
        // Every field of the record goes back to the server, not only the status, so the request
        // sends exactly what the bean held when it was received.
        params.put( "id",userShenPiBean.getId());
        params.put( "userId",userShenPiBean.getUserId());
        params.put( "parentId",userShenPiBean.getParentId());
        params.put( "shopId",userShenPiBean.getShopId());
        params.put( "shopName",userShenPiBean.getShopName());
        params.put( "shopCode",userShenPiBean.getShopCode());
        params.put( "shopAddress",userShenPiBean.getShopAddress());
        params.put( "occupationImage",userShenPiBean.getOccupationImage());
        params.put( "realName",userShenPiBean.getRealName());
        params.put( "staffCode",userShenPiBean.getStaffCode());
        params.put( "sex",userShenPiBean.getSex());
        params.put( "birthday",userShenPiBean.getBirthday());
        params.put( "idCardNo",userShenPiBean.getIdCardNo());
        params.put( "userPhone",userShenPiBean.getUserPhone());
        // The only value changed on this screen: "1" for pass, "2" for reject.
        params.put( "isStatus",userShenPiBean.getIsStatus());
        params.put( "isClerk",userShenPiBean.getIsClerk());
        params.put( "createTime",userShenPiBean.getCreateTime());
        params.put( "updateTime",userShenPiBean.getUpdateTime());
        // On failure the dialog is closed and a network-error toast shown; the bean keeps the
        // status written by the last tap.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "shop/updateClerk", params, new Callback() {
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
                // The body is read on the callback thread before switching to the UI thread, since
                // it can be consumed only once.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        try {
                            JSONObject jsonSingle = new JSONObject(string);
                            // getInt throws if "code" is missing, which ends in the catch with a
                            // general message shown.
                            if(jsonSingle.getInt("code") == 1000){
                                // On success the screen just closes; no result is returned to the
                                // caller.
                                finish();
                            }else{
                                if(jsonSingle.has("message")){
                                    // The empty-string prefix makes the toast text a plain String
                                    // concatenation.
                                    ToastUtils.showShort("" + jsonSingle.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Also reached when the body is not valid JSON at all.
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }
}
