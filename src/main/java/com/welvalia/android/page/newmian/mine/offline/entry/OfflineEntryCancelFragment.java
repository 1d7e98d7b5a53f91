/*
 * Shows a paged list of offline-activity entries fetched from the server with state 0, and lets
 * each row flip either its visit state or its sign-up state. setFieldExtendBeanList creates the
 * list and adapter, wires the two row callbacks and loads page 1. initView adds pull-to-refresh
 * and load-more, and both of them call listShop. listShop shares the page counter num and the
 * server total with load-more, and on page 1 it replaces the list rather than appending to it. A
 * successful toggle request reloads page 1.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.newmian.mine.offline.adapter.OfflineEntryAdapter;
import com.welvalia.android.page.newmian.mine.offline.bean.EntryBean;
import com.welvalia.android.page.newmian.mine.offline.bean.FieldExtendBean;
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
 * Layout views are injected by the generated binding class, and the fragment works without a
 * presenter.
 */
public class OfflineEntryCancelFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Field definitions. For each row, the definitions marked as shown are copied, together with
     * the row's matching values, into that entry's own field list.
     */
    private List<FieldExtendBean> fieldExtendBeanList;
    /**
     * Sent as activityId with each list request, but only when it is non-empty.
     */
    String activityId;
    /**
     * Scratch list rebuilt for each parsed row. After parsing, it still holds the last row's
     * fields.
     */
    private List<FieldExtendBean> list1;
    private OfflineEntryAdapter adapter;
    /**
     * Backing list shared with the adapter. It is null until setFieldExtendBeanList runs, and
     * listShop appends to it.
     */
    private List<EntryBean> dataList;
    /**
     * Row count from the last successful list response. Load-more divides it by the page size 20
     * to find the last page.
     */
    private double total;
    /**
     * Number of the last page requested, held as a double. Pages start at 1, and the value is sent
     * truncated to an int.
     */
    double num = 1;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_offline_entry_ing, null, false);
    }

    /**
     * Must run before any list request, because it creates the dataList and the adapter that
     * listShop fills. Calling it again replaces both and reloads page 1. The adapter is attached
     * here only if the list view is already bound.
     */
    public void setFieldExtendBeanList(List<FieldExtendBean> fieldExtendBeanList,String activityId) {
        this.fieldExtendBeanList = fieldExtendBeanList ;
        this.activityId = activityId;

        dataList = new ArrayList<EntryBean>();
        adapter = new OfflineEntryAdapter(dataList,getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }
        adapter.setOnHFClickListener(new OfflineEntryAdapter.OnHFClickListener() {
            @Override
            public void OnClickHF(int position) {
                // Rows without an id send no request.
                if (dataList!=null&&dataList.size()>0) {
                    if (dataList.get(position) != null) {
                        EntryBean entryBean = dataList.get(position);
                        if (!StringUtils.isEmpty(entryBean.getId())){
                            // Passes the row's current visit state, and setActivityVisitState
                            // sends the opposite value.
                            setActivityVisitState(entryBean.getId(),entryBean.getVisitState());
                        }
                    }
                }
            }
        });
        adapter.setOnBMClickListener(new OfflineEntryAdapter.OnBMClickListener() {
            @Override
            public void OnClickBM(int position) {
                if (dataList!=null&&dataList.size()>0) {
                    if (dataList.get(position) != null) {
                        EntryBean entryBean = dataList.get(position);
                        if (!StringUtils.isEmpty(entryBean.getId())){
                            // Passes the row's current state, and setActivityState sends the
                            // opposite value.
                            setActivityState(entryBean.getId(),entryBean.getState());
                        }
                    }
                }
            }
        });

        // Page 1 also resets num inside listShop.
        listShop(1);
    }
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty text starts visible and the list starts hidden, until a response brings rows.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh restarts paging. listShop(1) clears the old rows only once new rows
                    // arrive.
                    num = 1;
                    listShop(1);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // With 20 rows per page, a total of 20 gives 1.0, so there is no second page
                    // and the footer closes after 2000 ms. A total of 21 gives 1.05, so num
                    // becomes 2 and page 2 is requested.
                    if (num == 1) {
                        LogUtils.e(total / (double) 20);
                        if (total / (double) 20 <= 1) {
                            LogUtils.e(total / (double) 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / (double) 20);
                            num = num + 1;
                            listShop(num);
                        }

                    } else {

                        // total is a double, so this division does not truncate. A total of 45
                        // gives 2.25: at num 2, page 3 is loaded, and at num 3 nothing more is
                        // requested.
                        if (total / 20 <= num) {
                            LogUtils.e(total / (double) 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / (double) 20);
                            num = num + 1;
                            listShop(num);
                        }
                    }

                }
            });


        }
    }
    /**
     * Posts a request for one page, with pageSize 20 and state 0. Later, pagenum decides whether
     * the returned rows replace the list or extend it, and num is reset when pagenum is 1.
     */
    private void listShop(double pagenum) {
        showDialog();
        if (pagenum == 1) num = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", (int)pagenum);
        params.put("pageSize", 20);
        if (!StringUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        params.put("state",0);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/entryList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks arrive off the main thread. Views are touched only through
                // runOnUiThread, and only while the fragment is still attached to an activity.
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            // Rolls back the page counter that load-more advanced before the
                            // request, so the next load-more retries the same page. For example,
                            // num 3 becomes 2.
                            if (pagenum > 1) {
                                num = num - 1;
                            }
                            hideDialog();
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, before the switch to the UI
                // thread.
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideNewDialog();
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // The list endpoint signals success with 200, while the toggle
                                // endpoints below use 1000.
                                if (jsonObject.getInt("code") == 200) {
                                    // optInt yields 0 when total is missing, which leads into the
                                    // empty branch.
                                    total = jsonObject.optInt("total");
                                    // A total of 0 clears the list and shows the empty text. num
                                    // is also reset to 1.
                                    if (total == 0) {
                                        num = 1;
                                        hideDialog();
                                        if (dataList != null) {
                                            dataList.clear();
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (lvOffline != null) {
                                            lvOffline.setVisibility(View.GONE);
                                        }
                                    } else {
                                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                                        // If the total is non-zero but there are no rows, the list
                                        // and the views are left as they were.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            List<EntryBean> entries = new ArrayList<EntryBean>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = new JSONObject(jsonArray.get(i).toString());

                                                list1 = new ArrayList<>();
                                                if (fieldExtendBeanList != null && fieldExtendBeanList.size() > 0) {

                                                    // list1 is a field. It is reset for every row, so
                                                    // a row gets an empty list when
                                                    // fieldExtendBeanList is null or empty.
                                                    for (int j = 0; j < fieldExtendBeanList.size(); j++) {
                                                        FieldExtendBean fieldExtensionBean = fieldExtendBeanList.get(j);
                                                        if (fieldExtensionBean != null&&fieldExtensionBean.isShow()) {
                                                            // optString gives an empty string when the row lacks
                                                            // that key.
                                                            String s = object.optString( fieldExtendBeanList.get(j).getKey());

                                                            FieldExtendBean fieldExtendBean1 = new FieldExtendBean();
                                                            fieldExtendBean1.setLable(fieldExtensionBean.getLable());
                                                            fieldExtendBean1.setKey(fieldExtensionBean.getKey());
                                                            fieldExtendBean1.setValue(s);
                                                            fieldExtendBean1.setShow(fieldExtensionBean.isShow());
                                                            list1.add(fieldExtendBean1);
                                                        }
                                                    }
                                                }
                                                // Gson parses the same row a second time to build
                                                // the entry, which then receives the extended fields
                                                // built above.
                                                EntryBean entry = new Gson().fromJson(jsonArray.get(i).toString(), EntryBean.class);
                                                entry.setFieldExtendBeanList(list1);

                                                entries.add(entry);
                                            }

                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the old rows, and later pages append
                                            // to them.
                                            if (pagenum == 1) {
                                                if (dataList != null&&dataList.size()>0) {
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }


                                            // This relies on setFieldExtendBeanList having created
                                            // dataList.
                                            dataList.addAll(entries);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // Any other code only shows the server message, if there is
                                    // one, and the list is kept as it was.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }

                            } catch (JSONException e) {
                                // A malformed body is only printed, and the list stays unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
    //签到
    private void setActivityVisitState(String id,int visitState) {
        showNewDialog();
        Map<String, Object> params = new HashMap<>();
        // Visit state 0 sends 1, and any other value sends 0.
        if (visitState == 0) {
            params.put("state", 1);
        }else {
            params.put("state", 0);
        }
        params.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/setActivityVisitState", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only closes the dialog and shows a network-error toast. The list is
                // not changed.
                if (getActivity()!=null) {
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
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // On success the dialog is shown again and page 1 is reloaded, so
                                // the row shows its new state.
                                if (jsonObject.getInt("code") == 1000) {
                                   showNewDialog();
                                   listShop(1);
                                } else {
                                    // When the body has both message and msg, both are shown, with
                                    // msg last.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }if (jsonObject.has("msg")) {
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
    //报名
    private void setActivityState(String id,int state) {
        showNewDialog();
        Map<String, Object> params = new HashMap<>();
        // Same toggle as for the visit state: 0 sends 1, and any other value sends 0.
        if (state == 0) {
            params.put("state", 1);
        }else {
            params.put("state", 0);
        }
        params.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/setActivityState", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null) {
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
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // On success (code 1000) the dialog is shown again and page 1 is
                                // reloaded.
                                if (jsonObject.getInt("code") == 1000) {
                                    showNewDialog();
                                    listShop(1);
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }if (jsonObject.has("msg")) {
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
