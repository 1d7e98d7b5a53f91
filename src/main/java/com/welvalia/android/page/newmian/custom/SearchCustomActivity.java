/*
 * Searches a customer list as the user types and pages through the results. Each text edit,
 * pull-to-refresh or load-more calls customUserOrderNum, which posts the current box text and page
 * number num to the server. Back on the UI thread, it drops any reply whose sequence number is no
 * longer requestSeq or whose key no longer matches the box. Accepted rows replace dataList on page
 * 1 or are appended on later pages, and the adapter is notified; a failed or empty later page
 * rolls num back. tvNone and tv_more_data are then toggled according to whether dataList holds any
 * rows, and tapping a row opens a web detail page built from that row's id.
 */
package com.welvalia.android.page.newmian.custom;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.page.newmian.custom.adapter.CustomListAdapterSearch;
import com.welvalia.android.page.newmian.custom.bean.CustomListBean;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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
 * Has no presenter, so every request and every list update is done directly inside the activity.
 */
public class SearchCustomActivity extends BaseMvpActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    MyListView lvOpt;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.tv_more_data)
    TextView tv_more_data;

    /**
     * The adapter is handed this exact instance in initView, so every change is made in place
     * (clear, addAll) and followed by notifyDataSetChanged rather than by assigning a new list.
     */
    private List<CustomListBean> dataList;

    /**
     * One-based page number sent as pageNum. It is reset to 1 by each edit or refresh, raised
     * before a load-more, and lowered again when that page fails or comes back empty. For example,
     * a load-more from 3 sends 4, and num returns to 3 if page 4 has no rows.
     */
    int num = 1;

    /** Raised for every request sent, so only the latest request's outcome is applied. */
    private int requestSeq;


    /**
     * Built in initView over dataList and shared with every reply handler, which notifies it after
     * changing the list.
     */
    public CustomListAdapterSearch customListAdapter;

    @Override
    protected void setView() {
        super.setView();
        // The window feature is requested before setContentView, since a window feature must be
        // requested before content is set on that window.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));
        setStatusBarLight();
        setContentView(R.layout.activity_search_custom);


    }


    /**
     * The back arrow and the cancel text both close the search the same way.
     */
    @OnClick({R.id.left, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }

    }


    /**
     * Builds the adapter over dataList and wires up the three paths that feed customUserOrderNum:
     * refresh, load-more and text changes. Item clicks only read from dataList.
     */
    @Override
    protected void initView() {
        super.initView();

        dataList = new ArrayList<>();
        customListAdapter = new CustomListAdapterSearch(dataList, SearchCustomActivity.this);

        if (lvOpt != null) {
            lvOpt.setAdapter(customListAdapter);
            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (dataList != null && dataList.size() > 0 && dataList.get(i) != null) {
                        Intent intent = new Intent(SearchCustomActivity.this, CustomWebDetilActivity.class);
                        CustomListBean bean = dataList.get(i);
                        // The detail URL is the H5 base followed by customer/baseinfo/ and the row
                        // id; for example, id 42 ends the URL with customer/baseinfo/42.
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/" + bean.getId());
                        startActivity(intent);
                    }
                }
            });
        }

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(this));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // A refresh always restarts at page 1. With an empty box it sends no request;
                    // it only clears the list, shows tvNone and hides tv_more_data.
                    num = 1;
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        customUserOrderNum(etSearch.getText().toString());
                    } else {
                        if (dataList != null) {
                            dataList.clear();
                            if (customListAdapter != null) {
                                customListAdapter.notifyDataSetChanged();
                            }
                        }
                        if (tvNone != null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        if (tv_more_data != null) {
                            tv_more_data.setVisibility(View.GONE);
                        }
                    }
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(this));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more does nothing while the box is empty. Otherwise num is advanced
                    // before the request, and the reply handler undoes that step if the page
                    // brings no rows.
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {

                        num++;
                        customUserOrderNum(etSearch.getText().toString());
                    }
                }
            });
        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (etSearch != null) {
                    num = 1;
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        customUserOrderNum(etSearch.getText().toString());
                    } else {
                        if (dataList != null) {
                            dataList.clear();
                            if (customListAdapter != null) {
                                customListAdapter.notifyDataSetChanged();
                            }
                        }
                        if (tvNone != null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        if (tv_more_data != null) {
                            tv_more_data.setVisibility(View.GONE);
                        }
                    }
                }
            }

        });


    }


    /**
     * Posts one page request for searchKey using the current num, a fixed pageSize of 20 and fixed
     * type and userType values. Both callbacks switch to the UI thread with runOnUiThread before
     * touching any view or dataList. Every outcome other than rows on code 1000 is handled as an
     * empty page.
     */
    private void customUserOrderNum(String searchKey) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", num);
        params.put("pageSize", "20");
        params.put("type", 1);
        params.put("userType", 2);
        params.put("searchKey", searchKey);
        LogUtils.e(params.toString());
        // Each call raises requestSeq, and seq keeps this call's number. For example, typing a and
        // then ab sends seq 1 and 2; if seq 1 answers last, seq != requestSeq and its result is
        // dropped.
        final int seq = ++requestSeq;
        // Captured so a reply can also be rejected when the box no longer holds the text it was
        // sent for.
        final String key = searchKey;

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderNum", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast, the dialog hide and the refresh and load-more finishes run
                        // before the staleness check, so the indicators stop even for replies that
                        // are dropped.
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                        if (llSmart != null) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        if (seq != requestSeq || !key.equals(etSearch.getText().toString())) {
                            return;
                        }
                        // On page 1 a failure empties the list. On a later page num steps back, so
                        // the next load-more asks again for the page that failed.
                        if (num == 1) {
                            if (dataList != null) {
                                dataList.clear();
                                if (customListAdapter != null) {
                                    customListAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            num--;
                        }

                        if (dataList.size() != 0) {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.GONE);
                            }
                            if (tv_more_data != null) {
                                tv_more_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.VISIBLE);
                            }
                            if (tv_more_data != null) {
                                tv_more_data.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before the thread switch, because OkHttp's string() reads
                // the whole body with blocking I/O and the body can be consumed only once.
                final String responseData = response.body().string();
                LogUtils.e(responseData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        if (llSmart != null) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        if (seq != requestSeq || !key.equals(etSearch.getText().toString())) {
                            return;
                        }
                        List<CustomListBean> beanList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            int code = jsonObject.getInt("code");

                            // Only code 1000 leads to row parsing. Any other code takes the same
                            // path as an empty page.
                            if (code == 1000) {
                                // A data field that is missing or empty goes to the same handling
                                // as an empty array.
                                if (!StringUtils.isEmpty(jsonObject.optString("data"))) {

                                    // optJSONArray yields null when data is not an array, for
                                    // example an object or a plain string, which also falls into
                                    // the empty-page branch.
                                    JSONArray array = jsonObject.optJSONArray("data");
                                    if (array != null && array.length() > 0) {
                                        tvNone.setVisibility(View.GONE);
                                        for (int j = 0; j < array.length(); j++) {
                                            // Each element is mapped with Gson one at a time. A
                                            // null result is skipped, so beanList can end up
                                            // shorter than the array.
                                            CustomListBean bean = new Gson().fromJson(array.get(j).toString(), CustomListBean.class);
                                            if (bean != null) {
                                                beanList.add(bean);
                                            }
                                        }

                                        // Clearing happens only after parsing succeeds, so page 1
                                        // replaces the old rows only when the new page has at
                                        // least one element. Later pages are appended to the
                                        // existing rows.
                                        if (num == 1 && dataList != null) {
                                            dataList.clear();
                                        }

                                        if (dataList != null) {
                                            dataList.addAll(beanList);
                                            if (customListAdapter != null) {
                                                customListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // An empty page 1 clears the old results. An empty later
                                        // page rolls num back, so the next pull on the footer asks
                                        // for the same page again.
                                        if (num == 1) {
                                            if (dataList != null) {
                                                dataList.clear();
                                                if (customListAdapter != null) {
                                                    customListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            num--;
                                        }

                                        // Visibility depends on the whole of dataList, not on this
                                        // page. After an empty page 3, the rows from pages 1 and 2
                                        // remain, so tv_more_data stays shown and tvNone stays
                                        // hidden.
                                        if (dataList.size() != 0) {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (tv_more_data != null) {
                                                tv_more_data.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                            if (tv_more_data != null) {
                                                tv_more_data.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    if (num == 1) {
                                        if (dataList != null) {
                                            dataList.clear();
                                            if (customListAdapter != null) {
                                                customListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        num--;
                                    }

                                    if (dataList.size() != 0) {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (tv_more_data != null) {
                                            tv_more_data.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (tv_more_data != null) {
                                            tv_more_data.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // A code other than 1000 is treated exactly like a missing data
                                // field: page 1 clears the list and a later page rolls num back.
                                if (num == 1) {
                                    if (dataList != null) {
                                        dataList.clear();
                                        if (customListAdapter != null) {
                                            customListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    num--;
                                }

                                if (dataList.size() != 0) {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                    if (tv_more_data != null) {
                                        tv_more_data.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                    if (tv_more_data != null) {
                                        tv_more_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Lands here on text that is not valid JSON, or when code is missing
                            // or not a number, since getInt throws in that case. It is then
                            // handled like an empty page.
                            e.printStackTrace();
                            if (num == 1) {
                                if (dataList != null) {
                                    dataList.clear();
                                    if (customListAdapter != null) {
                                        customListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                num--;
                            }
                            // Makes the same visibility choice as the other branches, driven only
                            // by whether any rows remain.
                            boolean hasRows = dataList != null && dataList.size() != 0;
                            if (tvNone != null) {
                                tvNone.setVisibility(hasRows ? View.GONE : View.VISIBLE);
                            }
                            if (tv_more_data != null) {
                                tv_more_data.setVisibility(hasRows ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * No presenter is created, because this screen calls the server directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
