/*
 * Shows a list of activity types fetched from the server and opens ActivitySetActivity for the
 * tapped type. initView shows the empty placeholder, connects the ListView to an adapter over
 * dataList and starts the first load. Pull-to-refresh repeats the same load. selectList posts to
 * activity/selectList. Its OkHttp callbacks switch to the UI thread, close the dialog and the
 * refresh spinner, then either refill dataList in place and notify the adapter or show the
 * placeholder. createPresenter returns null, so the request is made directly in this activity.
 */
package com.welvalia.android.page.activity;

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
import com.welvalia.android.page.activity.adapter.ActivityTypeAdapter;
import com.welvalia.android.page.activity.bean.TypeListBean;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTypeActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.type_list)
    ListView typeList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * The adapter holds this same list instance. Responses clear and refill it in place, so
     * notifyDataSetChanged picks up the new rows. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<TypeListBean> dataList;
    private ActivityTypeAdapter activityTypeAdapter;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_type);
    }

    @Override
    protected void initEvent() {
        // Only the left title-bar button is handled, and it acts like the system back button.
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
        // Until a non-empty response arrives, the placeholder is shown and the list is hidden.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (typeList != null) {
            typeList.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        activityTypeAdapter = new ActivityTypeAdapter(dataList, this);
        if (typeList != null) {
            typeList.setAdapter(activityTypeAdapter);
            typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against taps while the list is empty. A tapped position is a row
                    // index, so it maps directly onto dataList.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(position) != null) {
                            TypeListBean typeListBean = dataList.get(position);
                            Intent intent = new Intent(ActivityTypeActivity.this, ActivitySetActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole bean travels as a Serializable extra under the key
                            // "typeListBean", so the receiving screen has to read it under that
                            // key.
                            bundle.putSerializable("typeListBean", typeListBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        // The first load starts before the refresh listener is attached. Later loads come from
        // pull-to-refresh.
        selectList();
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(this));
            // A pull reruns the same request. Both callbacks call finishRefresh, so the header
            // spinner stops on success and on failure.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    selectList();
                }
            });
        }
    }

    /**
     * 获取活动类型列表
     */
    private void selectList() {
        // Every showDialog here is matched by hideDialog in each callback.
        showDialog();
        // The request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/selectList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks on a background thread, so every view change is posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        if (llSmart != null) {
                            if (llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                        }
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        // On failure dataList keeps its previous rows, but the list is hidden
                        // behind the placeholder.
                        if (tvNone != null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        if (typeList != null) {
                            typeList.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string;
                try {
                    // The body is read on the background thread. A read error goes through
                    // onFailure, so the UI is reset exactly as it is for a network error.
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null) {
                            if (llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                        }
                        hideDialog();
                        try {
                            // The dialog and spinner are already closed at this point, so any
                            // parse error below leaves them closed.
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            List<TypeListBean> typeListBeanList = new ArrayList<>();
                            // Only code 1000 counts as success. Any other code shows the server's
                            // "message" text when present and leaves the list and placeholder as
                            // they were.
                            if (code == 1000) {
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                // A missing or empty "data" array shows the placeholder without
                                // clearing dataList, so the previous rows stay in the hidden list.
                                if (dataArray != null && dataArray.length() > 0) {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                    if (typeList != null) {
                                        typeList.setVisibility(View.VISIBLE);
                                    }
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each array element is converted back to JSON text and
                                        // parsed with Gson on its own. Elements that parse to null
                                        // are skipped.
                                        TypeListBean typeListBean = new Gson().fromJson(dataArray.get(i).toString(), TypeListBean.class);
                                        if (typeListBean != null) {
                                            typeListBeanList.add(typeListBean);
                                        }
                                    }
                                    // New rows are gathered in a temporary list first and swapped
                                    // in at once. A failure partway through parsing therefore
                                    // leaves dataList untouched.
                                    if (dataList != null) {
                                        dataList.clear();
                                        dataList.addAll(typeListBeanList);
                                        if (activityTypeAdapter != null) {
                                            activityTypeAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                    if (typeList != null) {
                                        typeList.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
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
