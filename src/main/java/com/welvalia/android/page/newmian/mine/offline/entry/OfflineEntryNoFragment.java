/*
 * Shows one page-driven list of offline activity entries, filtered to state 1 and visit state 0,
 * and lets the user flip an entry's visit state or entry state from the list. The host first calls
 * setFieldExtendBeanList, which sets the activity id and the extended-field layout, builds the
 * adapter, wires its two button callbacks and loads page 1. initView sets up pull-to-refresh,
 * which reloads page 1, and load-more, which asks for the next page until num reaches total/20.
 * Each POST answers on an OkHttp thread and hops to the UI thread before it touches views,
 * dataList, num or total. A successful toggle reloads page 1.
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

public class OfflineEntryNoFragment extends BaseMvpFragment {
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place so the adapter
     * sees every change after notifyDataSetChanged.
     */
    private List<EntryBean> dataList;
    private OfflineEntryAdapter adapter;
    String activityId;
    /**
     * Page number of the newest list request, starting at 1; it is raised before a load-more
     * request and stepped back when that request fails.
     */
    double num = 1;
    /**
     * Row count reported by the last successful list response; load-more divides it by the page
     * size 20 to decide whether another page exists.
     */
    private double total;
    /**
     * Per-row working list of extended fields with their values, rebuilt for each row when
     * fieldExtendBeanList is non-empty and handed to that row's bean.
     */
    private List<FieldExtendBean> list1;
    /**
     * Template from the host: each item gives a key in the row JSON, a label and a show flag, and
     * only shown items are copied per row.
     */
    private List<FieldExtendBean> fieldExtendBeanList;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent; the fragment base class is expected to attach the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_offline_entry_ing, null, false);
        return view;
    }


    /**
     * Each call makes a new dataList and adapter, so rows loaded earlier are dropped and page 1 is
     * fetched again. The list only gets the adapter here if the views are already bound, so call
     * it after the view exists.
     */
    public void setFieldExtendBeanList(List<FieldExtendBean> fieldExtendBeanList
            , String activityId) {
        this.fieldExtendBeanList = fieldExtendBeanList;
        this.activityId = activityId;
        dataList = new ArrayList<>();
        adapter = new OfflineEntryAdapter(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }

        adapter.setOnHFClickListener(new OfflineEntryAdapter.OnHFClickListener() {
            @Override
            public void OnClickHF(int position) {
                // Position comes from the adapter and indexes dataList directly; entries without
                // an id are ignored.
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(position) != null) {
                        EntryBean bean = dataList.get(position);
                        if (!StringUtils.isEmpty(bean.getId())) {
                            // Passes the current visit state, which setActivityVisitState flips
                            // before sending.
                            setActivityVisitState(bean.getId(), bean.getVisitState());
                        }
                    }
                }
            }
        });
        adapter.setOnBMClickListener(new OfflineEntryAdapter.OnBMClickListener() {
            @Override
            public void OnClickBM(int position) {
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(position) != null) {
                        EntryBean bean = dataList.get(position);
                        if (!StringUtils.isEmpty(bean.getId())) {
                            // Passes the current entry state, which setActivityState flips before
                            // sending.
                            setActivityState(bean.getId(), bean.getState());
                        }
                    }
                }
            }
        });
        listShop(1);
    }


    @Override
    public IPresenter createPresenter() {
        // No presenter is used; every request in this fragment goes straight through OkhttpUtils.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts on the empty hint; the list only becomes visible once a response brings at least
        // one row.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh always reloads page 1 and resets the page counter.
                    num = 1;
                    listShop(1);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // total/20.0 is the page count as a fraction. Example: total 45 gives 2.25;
                    // with num 1 it loads page 2, with num 2 it loads page 3, with num 3 it stops
                    // since 2.25 <= 3. Both branches use the same test, since num is 1 in the
                    // first.
                    if (num == 1) {
                        LogUtils.e(total / 20.0);
                        if (total / 20.0 <= 1) {
                            LogUtils.e(total / 20.0);
                            // No page left, so the footer is just closed after 2000 ms and no
                            // request is sent.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20.0);
                            num++;
                            listShop(num);
                        }
                    } else {
                        if (total / 20.0 <= num) {
                            LogUtils.e(total / 20.0);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20.0);
                            num++;
                            listShop(num);
                        }
                    }
                }
            });
        }
    }


    /**
     * 分页查活动报名列表
     *
     * @param pageNum 页码，1 为第一页
     */
    private void listShop(double pageNum) {
        // The loading dialog is hidden in both the failure and the response paths on the UI
        // thread.
        showDialog();
        // A page-1 request, whether from refresh, setup or a toggle, resets the counter so
        // load-more restarts from page 2.
        if (pageNum == 1) num = 1;
        Map<String, Object> map = new HashMap<>();
        // pageNum is kept as a double elsewhere; the server gets it cast to a whole number.
        map.put("pageNum", (int) (pageNum));
        map.put("pageSize", 20);
        if (!StringUtils.isEmpty(activityId)) {
            map.put("activityId", activityId);
        }
        // Fixed filters: only entries with state 1 and visit state 0 are asked for.
        map.put("state", 1);
        map.put("visitState", 0);
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/entryList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the fragment is detached, the callback drops the result entirely, including
                // closing the refresh header and footer.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            hideNewDialog();
                            // Only the newest page request rolls num back; example: failing page 3
                            // while num is 3 sets num to 2, so the next load-more asks for page 3
                            // again.
                            if (pageNum > 1 && pageNum == num) {
                                num = pageNum - 1;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, since reading it is blocking I/O,
                // and only the string is passed to the UI thread.
                String responseBody = response.body().string();
                LogUtils.e(responseBody);
                if (getActivity() != null) {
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
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // The list call treats code 200 as success, unlike the toggle
                                // calls, which expect 1000.
                                if (jsonObject.getInt("code") == 200) {
                                    total = jsonObject.optInt("total");
                                    if (total == 0) {
                                        // An empty result steps the page counter back by one (not
                                        // below 1), clears the list and shows the empty hint.
                                        num = Math.max(1, num - 1);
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
                                        // A non-zero total with a missing or empty rows array
                                        // leaves the current list and views unchanged.
                                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            List<EntryBean> datas = new ArrayList<>();
                                            for (int rowIndex = 0; rowIndex < jsonArray.length(); rowIndex++) {
                                                // Each row is read twice: once as a JSONObject for
                                                // the extended field values and once through Gson
                                                // into EntryBean.
                                                JSONObject jTmp = new JSONObject(jsonArray.get(rowIndex).toString());
                                                if (fieldExtendBeanList != null && fieldExtendBeanList.size() > 0) {
                                                    list1 = new ArrayList<>();
                                                    for (int i = 0; i < fieldExtendBeanList.size(); i++) {
                                                        FieldExtendBean extend = fieldExtendBeanList.get(i);
                                                        if (extend != null && extend.isShow()) {
                                                            // optString yields an empty string when the row
                                                            // lacks the key, so each shown field still gets an
                                                            // entry.
                                                            String value = jTmp.optString(fieldExtendBeanList.get(i).getKey());
                                                            FieldExtendBean extend1 = new FieldExtendBean();
                                                            extend1.setLable(extend.getLable());
                                                            extend1.setKey(extend.getKey());
                                                            extend1.setValue(value);
                                                            extend1.setShow(extend.isShow());
                                                            list1.add(extend1);
                                                        }
                                                    }
                                                }
                                                EntryBean bean = new Gson().fromJson(jsonArray.get(rowIndex).toString(), EntryBean.class);
                                                // The bean takes the current list1; when
                                                // fieldExtendBeanList is null or empty, list1 is not
                                                // rebuilt and keeps whatever it last held.
                                                bean.setFieldExtendBeanList(list1);
                                                datas.add(bean);
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the old rows; any later page is
                                            // appended after them.
                                            if (pageNum == 1) {
                                                if (dataList != null && dataList.size() > 0) {
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                            dataList.addAll(datas);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }

                                        }
                                    }
                                } else {
                                    // Same rollback as the network failure path, so a rejected
                                    // load-more page can be asked for again.
                                    if (pageNum > 1 && pageNum == num) {
                                        num = pageNum - 1;
                                    }
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }

                            } catch (JSONException e) {
                                // A malformed body is only logged; the dialogs and refresh
                                // indicators were already closed above.
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });

    }

    //设置活动报名访问状态，在 0 与 1 之间切换
    private void setActivityVisitState(String id, int visitState) {
        // Dialog is closed on the UI thread in both callbacks; on success the page-1 reload shows
        // its own dialog.
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
        // Toggle rule: 0 sends 1, and any other value sends 0.
        if (visitState == 0) {
            map.put("state", 1);
        } else {
            map.put("state", 0);
        }
        map.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/setActivityVisitState", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String responseBody = response.body().string();
                LogUtils.e(responseBody);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // Code 1000 means the change was saved; page 1 is reloaded, so an
                                // entry that no longer matches the filters leaves the list.
                                if (jsonObject.getInt("code") == 1000) {
                                    showNewDialog();
                                    listShop(1);
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    // A body can carry both message and msg, in which case both
                                    // are toasted in turn.
                                    if (jsonObject.has("msg")) {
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

    //设置活动报名状态，在 0 与 1 之间切换
    private void setActivityState(String id, int state) {
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
        // Same toggle rule as the visit state: 0 sends 1, anything else sends 0.
        if (state == 0) {
            map.put("state", 1);
        } else {
            map.put("state", 0);
        }
        map.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/setActivityState", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String responseBody = response.body().string();
                LogUtils.e(responseBody);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // On success the list is reloaded from page 1 so the changed entry
                                // is shown with its new state or leaves the filtered list.
                                if (jsonObject.getInt("code") == 1000) {
                                    showNewDialog();
                                    listShop(1);
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    if (jsonObject.has("msg")) {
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
