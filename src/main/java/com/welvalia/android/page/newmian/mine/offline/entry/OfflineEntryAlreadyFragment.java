/*
 * Shows a paged, pull-to-refresh list of entries loaded from the entryList endpoint, filtered by
 * activity id with state 1 and visitState 1, and lets the user flip an entry's visit state or
 * state from buttons on each row. setFieldExtendBeanList must be called to supply the field
 * definitions and activity id; it builds the list and adapter and loads page 1. Each response is
 * parsed on the UI thread, and for every row the shown field definitions are copied with that
 * row's values and attached to the bean. The field num holds the last requested page and is shared
 * by the load-more listener and the response handlers, which step it back when that page fails.
 * After either toggle call returns code 1000, the list reloads from page 1.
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
 * 线下活动已报名
 */
public class OfflineEntryAlreadyFragment extends BaseMvpFragment {
    /**
     * Empty-state label, visible when there are no rows and hidden once rows arrive; assigned by
     * the generated binding class and null until then, which is why every use is null-checked.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Created only in setFieldExtendBeanList, so it is null until that method runs.
     */
    private OfflineEntryAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged so the ListView sees the changes.
     */
    private List<EntryBean> dataList;
    /**
     * Row count from the last successful response's "total"; load-more divides it by the page size
     * of 20 to decide whether another page exists.
     */
    private double total;
    /**
     * Field definitions supplied from outside; only those with isShow() true are copied into each
     * row.
     */
    private List<FieldExtendBean> fieldExtendBeanList;
    /**
     * Last requested page number, kept as a double to match listShop's parameter; reset to 1 for
     * page 1 and incremented before each further page.
     */
    double num = 1;
    /**
     * Scratch list rebuilt for each row; when no definitions are set it is not rebuilt, so a row
     * receives whatever it last held.
     */
    List<FieldExtendBean> list1;
    /**
     * Sent as the activityId filter only when non-empty.
     */
    String activityId;


    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_offline_entry_ing, null, false);
    }

    /**
     * Stores the definitions and activity id, replaces any previous list and adapter with fresh
     * empty ones, wires both row-button callbacks and requests page 1; if the ListView is not yet
     * bound the adapter is not attached here.
     */
    public void setFieldExtendBeanList(List<FieldExtendBean> fieldExtendBeans, String activityId) {
        fieldExtendBeanList = fieldExtendBeans;
        this.activityId = activityId;
        dataList = new ArrayList<>();
        adapter = new OfflineEntryAdapter(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }
        adapter.setOnHFClickListener(new OfflineEntryAdapter.OnHFClickListener() {
            @Override
            public void OnClickHF(int position) {
                // Skips the click when the list is empty or the item at that position is null.
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    EntryBean ticketBeans = dataList.get(position);
                    if (!StringUtils.isEmpty(ticketBeans.getId())) {
                        // Passes the current visit state; setActivityVisitState sends the opposite
                        // value.
                        setActivityVisitState(ticketBeans.getId(), ticketBeans.getVisitState());
                    }
                }
            }
        });
        adapter.setOnBMClickListener(new OfflineEntryAdapter.OnBMClickListener() {
            @Override
            public void OnClickBM(int position) {
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    EntryBean ticketBeans = dataList.get(position);
                    if (!StringUtils.isEmpty(ticketBeans.getId())) {
                        // Passes the current state; setActivityState sends the opposite value.
                        setActivityState(ticketBeans.getId(), ticketBeans.getState());
                    }
                }
            }
        });
        //网络请求
        listShop(1);
    }


    @Override
    protected void initView() {
        super.initView();
        // The fragment starts in the empty state until a page with rows arrives.
        if (tvNone != null) tvNone.setVisibility(View.VISIBLE);
        if (lvOffline != null) lvOffline.setVisibility(View.GONE);

        //设置 Header 为 Material 样式
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pulling down always restarts from page 1, which also resets num inside
                    // listShop.
                    listShop(1);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            // Example with total 45 (2.25 pages): num 1 gives 2.25 > 1, so num becomes 2 and page
            // 2 loads; next 2.25 > 2 loads page 3; then 2.25 <= 3 stops. With total 20, 1.0 <= 1
            // means no second page.
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // When num is 1 this branch makes the same test as the else branch, comparing
                    // the page count against the current page.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20.0 <= 1) {
                            LogUtils.e(total / 20);
                            // No further pages: the footer animation is closed after a 2000 ms
                            // delay without any request.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is raised before the request so the failure handlers can match
                            // page against num and undo the step.
                            num++;
                            listShop(num);
                        }
                    } else {
                        if ((total / 20.0) <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num++;
                            listShop(num);
                        }
                    }

                }
            });
        }
    }

    /**
     * Requests one page of 20 entries; page is cast to int for pageNum. Results either replace the
     * list (page 1) or are appended (later pages).
     */
    private void listShop(double page) {
        showDialog();
        // Resetting num here makes a refresh restart paging from the first page.
        if (page == 1) num = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", (int) page);
        map.put("pageSize", 20);
        if (!StringUtils.isEmpty(activityId)) map.put("activityId", activityId);
        map.put("state", 1);
        map.put("visitState", 1);
        LogUtils.e(map.toString());
        // OkHttp callbacks run off the main thread, so all view work is posted with runOnUiThread
        // and skipped once the fragment has no activity.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/entryList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                // Both the load-more and refresh indicators are closed, since
                                // either one may have started this request.
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            hideNewDialog();
                            // If the failed page is still the latest requested, num steps back so
                            // the next load-more asks for it again; for example page 3 failing
                            // with num 3 leaves num at 2.
                            if (page > 1 && page == num) {
                                num = page - 1;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, on the background thread, and the resulting string is
                // captured for the UI-thread runnable.
                String string = response.body().string();
                LogUtils.e(string);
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
                                JSONObject json = new JSONObject(string);
                                // This endpoint treats 200 as success, while the two toggle
                                // endpoints check for 1000.
                                if (json.getInt("code") == 200) {
                                    total = json.optInt("total");
                                    // An empty result clears any shown rows and switches back to
                                    // the empty label; num is also decremented.
                                    if (total == 0) {
                                        num--;
                                        hideDialog();
                                        if (dataList != null) {
                                            dataList.clear();
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (tvNone != null) tvNone.setVisibility(View.VISIBLE);
                                        if (lvOffline != null) lvOffline.setVisibility(View.GONE);
                                    } else {
                                        // If "rows" is missing or empty while total is non-zero,
                                        // the list is left unchanged.
                                        JSONArray records = json.optJSONArray("rows");
                                        if (records != null && records.length() > 0) {
                                            List<EntryBean> list = new ArrayList<>();
                                            for (int i = 0; i < records.length(); i++) {
                                                // Each row is re-parsed as a JSONObject so values
                                                // can be read by keys that come from the field
                                                // definitions.
                                                JSONObject banner = new JSONObject(records.get(i).toString());
                                                if (fieldExtendBeanList != null && fieldExtendBeanList.size() > 0) {
                                                    list1 = new ArrayList<>();
                                                    for (int x = 0; x < fieldExtendBeanList.size(); x++) {
                                                        FieldExtendBean fieldExtendBean = fieldExtendBeanList.get(x);
                                                        if (fieldExtendBean != null) {
                                                            if (fieldExtendBean.isShow()) {
                                                                // optString yields an empty string when the row
                                                                // lacks that key, so every shown field still gets an
                                                                // entry.
                                                                String value = banner.optString(fieldExtendBeanList.get(x).getKey());
                                                                // A new bean is built per row so the shared
                                                                // definitions are never given row values.
                                                                FieldExtendBean fieldExtendBean1 = new FieldExtendBean();
                                                                fieldExtendBean1.setLable(fieldExtendBean.getLable());
                                                                fieldExtendBean1.setKey(fieldExtendBean.getKey());
                                                                fieldExtendBean1.setValue(value);
                                                                fieldExtendBean1.setShow(fieldExtendBean.isShow());
                                                                list1.add(fieldExtendBean1);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Gson maps the same row JSON onto EntryBean, and
                                                // the row's field list is attached afterwards.
                                                EntryBean itemBanner = new Gson().fromJson(records.get(i).toString(), EntryBean.class);
                                                itemBanner.setFieldExtendBeanList(list1);
                                                list.add(itemBanner);
                                            }
                                            if (tvNone != null) tvNone.setVisibility(View.GONE);
                                            if (lvOffline != null) lvOffline.setVisibility(View.VISIBLE);
                                            // Page 1 replaces the existing rows; later pages keep
                                            // them and append.
                                            if (page == 1 && dataList != null && dataList.size() > 0) {
                                                dataList.clear();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                            dataList.addAll(list);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // A non-200 code undoes the page step the same way as a
                                    // network failure and shows the server's message if present.
                                    if (page > 1 && page == num) {
                                        num = page - 1;
                                    }
                                    if (json.has("message")) {
                                        ToastUtils.showShort(json.optString("message") + "");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed response also undoes the page step, but without a
                                // toast.
                                if (page > 1 && page == num) {
                                    num = page - 1;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends "state" as 1 when visitState is 0 and as 0 for any other value, along with the entry
     * id.
     */
    private void setActivityVisitState(String id, int visitState) {
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject object = new JSONObject(string);
                                // On code 1000 the list is reloaded from page 1 so the changed
                                // entry shows its new state; paging restarts.
                                if (object.getInt("code") == 1000) {
                                    // listShop shows a different dialog via showDialog; its
                                    // handlers hide both dialogs.
                                    showNewDialog();
                                    listShop(1);
                                } else {
                                    if (object.has("message")) {
                                        ToastUtils.showShort(object.optString("message") + "");
                                    }
                                    // Both keys are checked; when a response has both, two toasts
                                    // are shown in order.
                                    if (object.has("msg")) {
                                        ToastUtils.showShort(object.optString("msg") + "");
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

    /**
     * Same flow as setActivityVisitState, but for the entry's state: 0 sends 1, anything else
     * sends 0.
     */
    private void setActivityState(String id, int state) {
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject object = new JSONObject(string);
                                // Success reloads page 1; any other code only shows the server's
                                // message or msg.
                                if (object.getInt("code") == 1000) {
                                    showNewDialog();
                                    listShop(1);
                                } else {
                                    if (object.has("message")) {
                                        ToastUtils.showShort(object.optString("message") + "");
                                    }
                                    if (object.has("msg")) {
                                        ToastUtils.showShort(object.optString("msg") + "");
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

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; the fragment makes its own network calls.
        return null;
    }
}
