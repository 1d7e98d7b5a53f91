/*
 * Shows one user's order list for a period, opened from a row in AchieDataActivity. initView reads
 * the query values and row fields from the Intent. It posts the query, with ydlUserId and clickNo,
 * to myFortune/customUserShopOrderList, then fills the header with avatar, name, price and count.
 * On code 1000, the "data" array becomes ClerkAchieveDeatilBean_ydl items shown through
 * ClerkAchieveListDeatilAdapter_ydl. tvNoneDyyj appears only when that list is empty.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListDeatilAdapter_ydl;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveDeatilBean_ydl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商圈-个人月统计下的详情
 *
 * */
public class AchieDataDetailActivity extends BaseMvpActivity {
    /**
     * These views are bound by id before initView uses them; the text fields are null-checked
     * before each use.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    /**
     * This avatar receives the img extra through Glide.
     */
    @BindView(R.id.iv_wuzhiwei)
    NiceImageView ivWuzhiwei;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * This placeholder is shown only when the last successful reply had no entries.
     */
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_achie_data_detail);
    }

    @Override
    protected void initEvent() {
        // titlebar is dereferenced directly, so it must already be bound; the left button behaves
        // as Back.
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
            Intent intent=getIntent();
            // Missing int extras become 0 and missing strings become null; these keys match what
            // AchieDataActivity puts into the Intent.
            int userType=intent.getIntExtra("userType",0);
            int dateType=intent.getIntExtra("dateType",0);
            String startDate=intent.getStringExtra("startDate");
            String endDate=intent.getStringExtra("endDate");
            // ydlUserId and clickNo pick out the tapped row's user, so this screen lists only that
            // user's orders.
            String ydlUserId=intent.getStringExtra("ydlUserId");
            String clickNo=intent.getStringExtra("clickNo");
            String tv_data=intent.getStringExtra("date");
            if (tvData!=null){
                tvData.setText(tv_data);
            }
            // The header below does not depend on the reply, so sending the request first does not
            // change what the header shows.
            customUserShopOrderList(userType,dateType,startDate,endDate,ydlUserId,clickNo);
            //接收从AchieDataActivity页面传递过来的数据
            String img=intent.getStringExtra("img");
            String name=intent.getStringExtra("name");
            String price=intent.getStringExtra("price");
            String num=intent.getStringExtra("num");
            // A null or empty img leaves the layout's default avatar. Otherwise the image is
            // cropped to a circle, and icon_header is shown if loading fails.
            if (!StringUtils.isEmpty(img)) {
                Glide.with(AchieDataDetailActivity.this).load(img)
                        .error(R.drawable.icon_header).circleCrop().into(ivWuzhiwei);
            }
            // Empty name, price or count extras leave the layout's default text in place.
            if (!StringUtils.isEmpty(name)) {
                if (tvName != null) {
                    tvName.setText(name);
                }
            }
            if (!StringUtils.isEmpty(price)) {
                if (tvJine != null) {
                    tvJine.setText(price);
                }
            }
            if (!StringUtils.isEmpty(num)) {
                if (tvCount != null) {
                    tvCount.setText(num);
                }
            }

        }
    }


    /**
     * ydlUserId and clickNo are sent on every request, even when the extras were null. startDate
     * and endDate are added only when dateType is 5; for example, dateType 2 sends four fields and
     * dateType 5 sends six.
     */
    private void customUserShopOrderList(int userType,int dateType,String startDate,String endDate,String ydlUserId,String clickNo){
        Map<String, Object> values = new HashMap<>();
        values.put("userType", userType);
        values.put("dateType", dateType);
        values.put("ydlUserId", ydlUserId);
        values.put("clickNo", clickNo);
        if (dateType==5){
            values.put("startDate", startDate);
            values.put("endDate", endDate);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserShopOrderList", values, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The toast and dialog calls are posted to the main thread, and a failure leaves
                // the list unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is captured as a string here and then
                // logged and parsed.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding the dialog first means it closes even if parsing throws.
                        hideNewDialog();
                        try {
                            JSONObject json = new JSONObject(string);
                            // A missing or non-numeric code throws into the catch. Only 1000
                            // updates the list, and any other code leaves the screen as it was.
                            int showapi_res_code= json.getInt("code");

                            if (showapi_res_code==1000){
                                List<ClerkAchieveDeatilBean_ydl> clerkAchieveBeans = new ArrayList<>();
                                // optJSONArray gives null for an absent or non-array data field,
                                // which leads to an empty list and the placeholder.
                                JSONArray data_data = json.optJSONArray("data");
                                if (data_data != null) {
                                    if (data_data.length() > 0) {
                                        for (int i = 0; i < data_data.length(); i++) {
                                            Gson gson = new Gson();
                                            ClerkAchieveDeatilBean_ydl clerkAchieveBean = gson.fromJson(data_data.get(i).toString(), ClerkAchieveDeatilBean_ydl.class);
                                            clerkAchieveBeans.add(clerkAchieveBean);
                                        }
                                    }
                                }
                                // For example, five orders hide tvNoneDyyj and none show it; the
                                // empty adapter still replaces any earlier rows.
                                if (clerkAchieveBeans.size() > 0) {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.VISIBLE);
                                    }
                                }

                                // No item click is set, so these rows open nothing further.
                                ClerkAchieveListDeatilAdapter_ydl clerkAchieveAdapter = new ClerkAchieveListDeatilAdapter_ydl(clerkAchieveBeans, AchieDataDetailActivity.this);
                                if (listview != null) {
                                    listview.setAdapter(clerkAchieveAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed, with no toast and no change to the
                            // list.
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
