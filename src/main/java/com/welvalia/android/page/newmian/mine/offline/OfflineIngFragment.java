/*
 * Shows a paged list of the offline activities the server reports with state 1, fetched from
 * offlineActivityEntry/activityList twenty rows at a time. initView wires the adapter, two
 * row-click navigations and the pull-to-refresh and load-more gestures, then requests page 1;
 * every request goes through listShop. The fields num (page last requested) and total (row count
 * from the last good reply) are shared by the load-more listener, listShop's callback and
 * rollbackPage, and all of them update these fields on the main thread. A page 1 reply replaces
 * dataList, while higher pages append to it.
 */
package com.welvalia.android.page.newmian.mine.offline;

import android.content.Intent;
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
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.mine.offline.adapter.OfflineAdapter;
import com.welvalia.android.page.newmian.mine.offline.bean.OffLineListbean;
import com.welvalia.android.page.newmian.mine.offline.entry.OfflineEntryActivity;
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
 * 进行中的线下活动列表
 */
public class OfflineIngFragment extends BaseMvpFragment {

    /**
     * These views are assigned by OfflineIngFragment_ViewBinding and set back to null on unbind,
     * so each use below checks for null first.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * The adapter holds this same list instance, which is only cleared or appended to and never
     * replaced, so notifyDataSetChanged is enough to show changes.
     */
    private List<OffLineListbean> dataList;

    private OfflineAdapter adapter;


    @Override
    public View setInflateView(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root view is returned without
        // being attached to any parent.
        View view = inflater.inflate(R.layout.fragment_offline_ing, null, false);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Empty view visible and list hidden until a reply brings rows, which swaps the two.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }


        dataList = new ArrayList<>();
        adapter = new OfflineAdapter(dataList, getActivity(),1);
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }

        adapter.setOnActivityClickListener(new OfflineAdapter.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                // Rows whose id is empty are ignored; the guard only checks that the list has
                // items and that the row at this position is not null.
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OffLineListbean offLineListbean = dataList.get(position);

                    if (!StringUtils.isEmpty(offLineListbean.getId())) {
                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                        // For id 42 the url ends in activity?id=42&code= followed by the current
                        // user's clerk number.
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activity?id=" + offLineListbean.getId() + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo());
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnEntryClickListener(new OfflineAdapter.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int position) {
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OffLineListbean offLineListbean = dataList.get(position);

                    if (!StringUtils.isEmpty(offLineListbean.getId())) {
                        Intent intent = new Intent(getActivity(), OfflineEntryActivity.class);
                        // Concatenating with an empty string passes the id as a String extra named
                        // id, whatever type getId returns.
                        intent.putExtra("id", "" + offLineListbean.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        if (llSmart != null) {
            // Pull-to-refresh always restarts from page 1, and listShop clears the list when a
            // page 1 reply has rows.
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            //下拉刷新
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting num also stops a late load-more failure from rolling it back,
                    // because rollbackPage only acts while num still equals the failed page.
                    num = 1;
                    listShop(num);
                }
            });

            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            //加载更多
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // A further page is fetched only while total/20 exceeds num, and total is a
                    // double so the fraction is kept. With total 45: num 1 gives 2.25 > 1, so page
                    // 2 loads; num 2 gives 2.25 > 2, so page 3 loads; num 3 gives 2.25 <= 3, so
                    // loading stops. With total 40 and num 2, 2.0 <= 2 stops, since two full pages
                    // already hold every row.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // Closes the footer after 2000 ms without a request, leaving num
                            // unchanged.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is raised before the request so that a failure can step it back
                            // through rollbackPage.
                            num++;
                            listShop(num);
                        }

                    } else {
                        if (total / 20 <= num) {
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


        listShop(1);
    }

    /**
     * Page most recently requested, kept as a double for the comparison with total/20.
     */
    double num = 1;
    /**
     * Row count from the last code-200 reply, or 0 when that reply had no total field.
     */
    private double total;

    /**
     * The callbacks capture page, so a late reply is handled by the page it asked for, not by the
     * current num.
     */
    private void listShop(double page) {
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();

        // page always holds a whole number; the cast sends it as an int.
        map.put("pageNum", (int) page);
        map.put("pageSize", 20);
        map.put("state", 1);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "offlineActivityEntry/activityList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so UI work is posted to the main
                // thread; if the fragment is no longer attached to an activity, the result is
                // dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                // Both the footer and the header are finished because this one
                                // callback serves refresh and load-more alike.
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            rollbackPage(page);
                            ToastUtils.showShort("当前网络异常,请稍后再试");

                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the hop to the main thread, because reading it is
                // network I/O, and it can be read only once.
                String str = response.body().string();
                LogUtils.e(str);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject object = new JSONObject(str);
                                // getInt throws JSONException when code is missing. The catch
                                // below prints it and shows a toast.
                                int code = object.getInt("code");
                                if (code == 200) {
                                    total = object.optInt("total");
                                    if (total == 0) {
                                        // After a refresh, num goes from 1 to 0, so the next
                                        // load-more takes the else branch, where 0 <= 0 ends it
                                        // without a request.
                                        num = num - 1;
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
                                        JSONArray rows = object.optJSONArray("rows");
                                        // If total is nonzero but rows is missing or empty, the
                                        // list and the two views are left as they were.
                                        if (rows != null && rows.length() > 0) {

                                            List<OffLineListbean> modelList = new ArrayList<>();
                                            for (int i = 0; i < rows.length(); i++) {
                                                // modelList is filled completely before dataList is
                                                // touched, so a JSONException thrown by rows.get
                                                // leaves the shown list unchanged.
                                                OffLineListbean model = new Gson().fromJson(rows.get(i).toString(), OffLineListbean.class);
                                                modelList.add(model);
                                            }

                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // A page 1 reply replaces the old rows; any other page
                                            // appends after them.
                                            if (page == 1) {
                                                if (dataList != null && dataList.size() > 0) {
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                            dataList.addAll(modelList);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // A code other than 200 undoes the load-more increment, and
                                    // the server's message is shown if it sent one.
                                    rollbackPage(page);
                                    if (object.has("message")) {
                                        ToastUtils.showShort("" + object.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed reply also undoes the increment, so the next
                                // load-more asks for the same page again.
                                rollbackPage(page);
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Steps the page counter back when a load-more page did not arrive.
     */
    private void rollbackPage(double page) {
        // Example: load-more raises num to 3 and requests page 3; if that fails, num becomes 2 and
        // the next load-more requests page 3 again. Page 1 is never rolled back, and if a refresh
        // set num to 1 before the failure arrived, num no longer equals 3 and is left alone.
        if (page > 1 && num == page) {
            num = page - 1;
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
