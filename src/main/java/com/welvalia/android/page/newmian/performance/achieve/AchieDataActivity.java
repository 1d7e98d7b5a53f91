/*
 * Shows a list of per-user achievement entries for one period and opens a detail screen for a
 * tapped row. initView reads the query values from the launching Intent, shows the period label in
 * tvData, and posts the values to myFortune/customUserShopNum. The reply is parsed on the main
 * thread. When code is 1000, each element of the "data" array becomes a ClerkAchieveListBean_ydl
 * that feeds a ClerkAchieveListAdapter_ydl, and tvNoneDyyj is shown only when that list is empty.
 * Tapping a row starts AchieDataDetailActivity with the same query values plus that row's fields.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListAdapter_ydl;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_ydl;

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
 * 商圈-个人月统计
 *
 * */
public class AchieDataActivity extends BaseMvpActivity {


    /**
     * These four views are filled by AchieDataActivity_ViewBinding, and its unbind sets them back
     * to null, which is what the null checks below guard against.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * This placeholder is visible only when the last successful reply held no entries.
     */
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;


    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        // The binding requires each of titlebar, tv_data, listview and tv_none_dyyj, so this
        // layout must contain all of them with matching view types.
        setContentView(R.layout.activity_achie_data);
    }

    @Override
    protected void initEvent() {
        // titlebar is used without a null check, so the views must already be bound here; the left
        // title-bar button just acts as Back.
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
        // Missing int extras default to 0 and missing string extras come back null; the same
        // values are shown or sent on unchanged.
        if (getIntent()!=null){
            Intent intent=getIntent();
            int userType=intent.getIntExtra("userType",0);
            int dateType=intent.getIntExtra("dateType",0);
            String startDate=intent.getStringExtra("startDate");
            String endDate=intent.getStringExtra("endDate");
            String tv_data=intent.getStringExtra("date");
            if (tvData!=null){
                tvData.setText(tv_data);
            }
            customUserShopNum(userType,dateType,startDate,endDate);
        }
    }


    /**
     * Builds the form and renders the reply into the list. For example, dateType 2 sends only
     * userType and dateType, while dateType 5 also adds startDate and endDate, which are ignored
     * for any other type. The four arguments are also captured by the row-click listener, so the
     * detail screen repeats this exact query.
     */
    private void customUserShopNum(int userType,int dateType,String startDate,String endDate){
        Map<String, Object> values = new HashMap<>();
        values.put("userType", userType);
        values.put("dateType", dateType);
        if (dateType==5){
            values.put("startDate", startDate);
            values.put("endDate", endDate);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserShopNum", values, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The callback's work is handed to runOnUiThread because it touches a toast and
                // the dialog; a failed request leaves the current list as it was.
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
                // The body is read into a string once, before switching threads, and that single
                // string is both logged and parsed.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden before parsing starts, so it closes even when the
                        // reply is not valid JSON.
                        hideNewDialog();
                        try {
                            JSONObject json = new JSONObject(string);
                            // getInt throws when code is missing or not numeric, which lands in
                            // the catch below. Only 1000 updates the screen, and any other code
                            // leaves it unchanged.
                            int showapi_res_code= json.getInt("code");

                            if (showapi_res_code==1000){
                                List<ClerkAchieveListBean_ydl> clerkAchieveBeans = new ArrayList<>();
                                // optJSONArray yields null when data is absent or not an array, so
                                // that case ends with an empty list and the placeholder shown.
                                JSONArray data_data = json.optJSONArray("data");
                                if (data_data != null) {
                                    if (data_data.length() > 0) {
                                        for (int i = 0; i < data_data.length(); i++) {
                                            Gson gson = new Gson();
                                            ClerkAchieveListBean_ydl clerkAchieveBean = gson.fromJson(data_data.get(i).toString(), ClerkAchieveListBean_ydl.class);
                                            clerkAchieveBeans.add(clerkAchieveBean);
                                        }
                                    }
                                }
                                // For example, three entries hide tvNoneDyyj and zero entries show
                                // it; in both cases the adapter below replaces any earlier list.
                                if (clerkAchieveBeans.size() > 0) {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.VISIBLE);
                                    }
                                }

                                ClerkAchieveListAdapter_ydl clerkAchieveAdapter = new ClerkAchieveListAdapter_ydl(clerkAchieveBeans, AchieDataActivity.this);
                                if (listview != null) {
                                    listview.setAdapter(clerkAchieveAdapter);
                                    // The listener closes over this reply's list and the query
                                    // arguments, so each successful reply replaces the adapter and
                                    // the listener together.
                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                                            if (clerkAchieveBeans != null) {
                                                if (clerkAchieveBeans.size() > 0) {
                                                    // Rows whose list entry is null are ignored.
                                                    if (clerkAchieveBeans.get(index) != null) {
                                                        ClerkAchieveListBean_ydl clerkAchieveBean = clerkAchieveBeans.get(index);

                                                        // The keys below are the ones
                                                        // AchieDataDetailActivity reads. The date label is
                                                        // taken from what tvData currently shows, not from
                                                        // the Intent.
                                                        Intent intent = new Intent(AchieDataActivity.this, AchieDataDetailActivity.class);
                                                        intent.putExtra("userType",userType);
                                                        intent.putExtra("dateType",dateType);
                                                        intent.putExtra("startDate",startDate);
                                                        intent.putExtra("endDate",endDate);
                                                        intent.putExtra("ydlUserId",clerkAchieveBean.getUserId());
                                                        intent.putExtra("clickNo",clerkAchieveBean.getClickNo());
                                                        intent.putExtra("date", tvData.getText().toString());
                                                        intent.putExtra("img", clerkAchieveBean.getHeadImg());
                                                        intent.putExtra("name", clerkAchieveBean.getRealName());
                                                        intent.putExtra("price", clerkAchieveBean.getPriceNum());
                                                        intent.putExtra("num", clerkAchieveBean.getOrderNum());
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; the list and placeholder keep their
                            // previous state.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * No presenter is used; this screen sends its request directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
