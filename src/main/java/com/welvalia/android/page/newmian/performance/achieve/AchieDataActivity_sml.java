/*
 * Shows the period's achievement list for the sml variant and opens a detail screen for a tapped
 * row. initView reads the query values from the Intent and shows the date label. customUserShopNum
 * then opens the loading dialog and posts to myFortune/smlOrderAgentAchievement. On code 1000, the
 * "data" array becomes ClerkAchieveListBean_sml items in a ClerkAchieveListAdapter_sml, and
 * tvNoneDyyj marks an empty result. Other codes show the server's message. A row tap sends the
 * whole bean to AchieDataDetailActivity_sml.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.content.Intent;
import android.os.Bundle;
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
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListAdapter_sml;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_sml;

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
 * 我的业绩-个人月统计
 *
 * */
public class AchieDataActivity_sml extends BaseMvpActivity {


    /**
     * These four views are filled by AchieDataActivity_sml_ViewBinding and cleared to null by its
     * unbind, hence the null checks further down.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        // The layout must hold all four ids that the binding requires.
        setContentView(R.layout.activity_achie_data_sml);
    }

    @Override
    protected void initEvent() {
        // titlebar is used without a null check, so binding must already have happened; the left
        // button acts as Back.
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

        if (getIntent()!=null){
            Intent intent=getIntent();
            // The local names are swapped relative to the extras they read, and they are passed in
            // swapped order as well. The effect is that customUserShopNum's userType parameter
            // gets the "userType" extra and its dateType parameter gets the "dateType" extra.
            // Renaming only one side would mix the two up.
            int dateType=intent.getIntExtra("userType",0);
            int userType=intent.getIntExtra("dateType",0);
            String startDate=intent.getStringExtra("startDate");
            String endDate=intent.getStringExtra("endDate");
            String tv_data=intent.getStringExtra("date");
            if (tvData!=null){
                tvData.setText(tv_data);
            }
            customUserShopNum(dateType,userType,startDate,endDate);
        }
    }

    /**
     * The dialog opened here is closed in both callbacks. For example, dateType 5 adds startDate
     * and endDate to the form, while any other dateType sends only userType and dateType.
     */
    private void customUserShopNum(int userType,int dateType,String startDate,String endDate){
        showNewDialog();
        Map<String, Object> values = new HashMap<>();
        values.put("userType", userType);
        values.put("dateType", dateType);
        if (dateType==5){
            values.put("startDate", startDate);
            values.put("endDate", endDate);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/smlOrderAgentAchievement", values, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The toast and dialog must be handled on the main thread, so the failure path
                // goes through runOnUiThread.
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
                // The body is read once off the main thread, then the same string is logged and
                // parsed.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden before parsing, so it also closes when the reply is
                        // malformed.
                        hideNewDialog();
                        try {
                            JSONObject json = new JSONObject(string);
                            // A missing or non-numeric code throws into the catch below, which
                            // shows the same toast as a network failure.
                            int showapi_res_code= json.getInt("code");

                            if (showapi_res_code==1000){
                                List<ClerkAchieveListBean_sml> clerkAchieveBeans = new ArrayList<>();
                                // An absent or non-array data field gives null here, which leads
                                // to an empty list and a visible placeholder.
                                JSONArray data_data = json.optJSONArray("data");
                                if (data_data != null) {
                                    if (data_data.length() > 0) {
                                        for (int i = 0; i < data_data.length(); i++) {
                                            Gson gson = new Gson();
                                            ClerkAchieveListBean_sml clerkAchieveBean = gson.fromJson(data_data.get(i).toString(), ClerkAchieveListBean_sml.class);
                                            clerkAchieveBeans.add(clerkAchieveBean);
                                        }
                                    }
                                }
                                // For example, one or more entries hide tvNoneDyyj and zero
                                // entries show it; in both cases the new adapter replaces the old
                                // list.
                                if (clerkAchieveBeans.size() > 0) {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvNoneDyyj != null) {
                                        tvNoneDyyj.setVisibility(View.VISIBLE);
                                    }
                                }

                                ClerkAchieveListAdapter_sml clerkAchieveAdapter = new ClerkAchieveListAdapter_sml(clerkAchieveBeans, AchieDataActivity_sml.this);
                                if (listview != null) {
                                    listview.setAdapter(clerkAchieveAdapter);
                                    // The listener closes over this reply's list, so each
                                    // successful reply swaps the adapter and the listener
                                    // together.
                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                                            if (clerkAchieveBeans != null) {
                                                if (clerkAchieveBeans.size() > 0) {
                                                    // Rows whose list entry is null are skipped.
                                                    if (clerkAchieveBeans.get(index) != null) {
                                                        ClerkAchieveListBean_sml clerkAchieveBean = clerkAchieveBeans.get(index);

                                                        // Instead of separate extras, the whole row bean
                                                        // goes in a Bundle under "data", which compiles only
                                                        // because ClerkAchieveListBean_sml is Serializable.
                                                        // Only the shown date label is added beside it.
                                                        Intent intent = new Intent(AchieDataActivity_sml.this, AchieDataDetailActivity_sml.class);
                                                        intent.putExtra("date", tvData.getText().toString());
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("data",clerkAchieveBean);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }else {
                                // The message toast appears only when the reply has a message
                                // field; otherwise a non-1000 code changes nothing on screen.
                                if (json.has("message")){
                                    ToastUtils.showShort(""+json.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed replies get the same toast as network failures, so the
                            // user sees one message for both.
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * No presenter is used; the request is sent directly from this activity.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
