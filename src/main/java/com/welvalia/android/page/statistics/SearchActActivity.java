/*
 * Searches the statistics list. Tapping search posts the signed-in user's shop and role, with the
 * typed name if any, to activity/achievementPage and puts the reply's rows into the list. dataList
 * is the one list the adapter reads, so each reply clears and refills it in place and then
 * notifies the adapter. The empty label follows the list's size. Nothing loads before the first
 * search.
 */
package com.welvalia.android.page.statistics;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.statistics.adapter.StatisticsListAdapter;
import com.welvalia.android.page.statistics.bean.StatisticListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the achievement statistics by campaign name, with the same list as StatisticsActivity.
 */
public class SearchActActivity extends BaseMvpActivity {
    private BGATitleBar titlebar;
    private EditText etSearch;
    private ListView lvStatistics;
    private TextView tvNone;
    /**
     * Created in initView and handed to the adapter; it is changed in place, never replaced, so
     * the adapter always reads the current rows.
     */
    private List<StatisticListBean.DataDTO> dataList;
    private StatisticsListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_search_act);
    }

    @Override
    protected void initView() {
        super.initView();
        titlebar = findViewById(R.id.titlebar);
        etSearch = findViewById(R.id.et_search);
        lvStatistics = findViewById(R.id.lv_statistics);
        tvNone = findViewById(R.id.tv_none);
        dataList = new ArrayList<>();
        adapter = new StatisticsListAdapter(dataList, this);
        lvStatistics.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a blank field searches with no name.
                search(etSearch.getText().toString().trim());
            }
        });
    }

    /** The campaigns whose name contains the text, as activity/achievementPage gives them. */
    private void search(String name) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The shop code and role are read from the signed-in user on each search, so UserManager
        // must hold a user by then.
        map.put("clerkNoPrefix", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        int isClerk = UserManager.getInstance().getUserInfo().getIsClerk();
        // Roles 0 and 1 are sent unchanged; any other value is sent as 2, for example 3 becomes 2
        // and -1 becomes 2.
        map.put("isClerk", isClerk == 0 || isClerk == 1 ? isClerk : 2);
        // An empty name leaves the key out instead of sending an empty filter.
        if (!StringUtils.isEmpty(name)) {
            map.put("name", name);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/achievementPage", map, new Callback() {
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
                // Read on the OkHttp thread and kept as a string, because the body can be read
                // only once and is needed for both the code check and Gson.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            if (object.getInt("code") == 1000) {
                                // The same string is parsed twice: org.json for the code, Gson for
                                // the typed rows.
                                List<StatisticListBean.DataDTO> data = new Gson().fromJson(string, StatisticListBean.class).getData();
                                dataList.clear();
                                // A reply with code 1000 but no data empties the list and shows
                                // the empty label.
                                if (data != null) {
                                    dataList.addAll(data);
                                }
                                adapter.notifyDataSetChanged();
                                tvNone.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                            } else if (object.has("message")) {
                                ToastUtils.showShort(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that can't be parsed, or one without a numeric code, clears
                            // the rows and is reported as a network error.
                            e.printStackTrace();
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }
}
