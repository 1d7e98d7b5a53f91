/*
 * Lists the signed-in clerk's ongoing online events in a pull-to-refresh ListView and opens each
 * event in an in-app web page. initView first shows the empty view and wires the adapter's two
 * click callbacks and the refresh and load-more listeners. It then asks for page 1. listShop posts
 * a page request and, back on the UI thread, replaces or appends rows. num (the last requested
 * page) and total (the server's item count) are shared by the load-more check, listShop and
 * rollbackPage.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.content.Intent;
import android.net.Uri;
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
import com.welvalia.android.page.newmian.mine.online.adapter.OnlineAdapterClerk;
import com.welvalia.android.page.newmian.mine.online.bean.OnLineBean;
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

public class OnlineIngFragment extends BaseMvpFragment {
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    private OnlineAdapterClerk adapter;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Backing list shared with the adapter. It is created once in initView and afterwards only
     * cleared or appended to, never reassigned, so the adapter always sees the current rows.
     */
    private List<OnLineBean> dataList;
    /**
     * Page number of the last request, kept as a double so it compares directly with total / 20 in
     * the load-more check. It is reset to 1 on refresh and incremented before each load-more
     * request. It is stepped back by rollbackPage or when the server reports no items.
     */
    double num = 1;
    /**
     * Item count from the last successful response's data.total. Load-more reads it to decide
     * whether another page of 20 exists.
     */
    private double total;

    @Override
    public View setInflateView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_offline_ing, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        adapter = new OnlineAdapterClerk(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }
        adapter.setOnActivityClickListener(new OnlineAdapterClerk.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                // Clicks are ignored while the list is empty or the row is null, and no page opens
                // for an empty id.
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(position) != null) {
                        // 查看活动
                        OnLineBean dataBean = dataList.get(position);
                        if (!StringUtils.isEmpty(dataBean.getId())) {
                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            // The event page URL carries the event id in the path and the clerk
                            // number as the code query parameter.
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "online/activities/" + dataBean.getId() + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        adapter.setOnEntryClickListener(new OnlineAdapterClerk.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int position) {
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(position) != null) {
                        // 代表录入
                        OnLineBean dataBean = dataList.get(position);
                        if (!StringUtils.isEmpty(dataBean.getId())) {
                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            // identity is 0 when getIsClerk() returns 0 and 1 otherwise. The name
                            // and the "start-end" time are Uri.encode'd so spaces and separators
                            // survive the query string.
                            if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                                intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + dataBean.getId() + "&identity=0&name=" + Uri.encode(dataBean.getName()) + "&time=" + Uri.encode(dataBean.getStartTime() + "-" + dataBean.getEndTime()));
                            } else {
                                intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + dataBean.getId() + "&identity=1&name=" + Uri.encode(dataBean.getName()) + "&time=" + Uri.encode(dataBean.getStartTime() + "-" + dataBean.getEndTime()));
                            }
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    //下拉刷新
                    num = 1;
                    listShop(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    //加载更多
                    //判断是否有下一页
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // No request is made here; the footer animation is simply closed after
                            // 2000 ms.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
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
        // Initial load, independent of the refresh header.
        listShop(1);
    }

    /**
     * Undoes load-more's increment when the request for page count fails. For example, if page 3
     * fails while num is 3, num returns to 2 so the next pull-up asks for page 3 again. Page 1 is
     * never rolled back, and num is left alone if it has moved since the request.
     */
    private void rollbackPage(double count) {
        if (count > 1 && num == count) {
            num = count - 1;
        }
    }

    /**
     * count is captured by the callbacks, which use it to choose replace or append and to know
     * which page to roll back.
     */
    private void listShop(double count) {
        showDialog();

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageNum", (int) count);
        // This must match the 20 used in the load-more arithmetic, or pages would be skipped or
        // repeated.
        bodyMap.put("pageSize", 20);
        bodyMap.put("progressStatus", 1);
        bodyMap.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());

        // OkHttp runs these callbacks off the main thread, so each one hops to the UI thread. If
        // the fragment has no activity any more, the result is dropped without touching views.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/clerkEventList", bodyMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both indicators are closed because listShop does not know whether
                            // refresh or load-more triggered it.
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            rollbackPage(count);
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread; string() can consume it only
                // once.
                final String string1 = response.body().string();
                LogUtils.e(string1);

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
                                JSONObject jsonObject = new JSONObject(string1);
                                // Only code 1000 counts as success. Any other code keeps the
                                // current rows, rolls back the page and shows the server's message
                                // if one is present.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    total = data.optInt("total");
                                    if (total == 0) {
                                        // 没有数据：回退页码并显示空视图
                                        num = (num - 1);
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
                                        JSONArray list = data.optJSONArray("list");
                                        // Each element is parsed separately with Gson from its
                                        // JSON text. If total is above 0 but the list is missing
                                        // or empty, the rows and view visibility stay unchanged.
                                        if (list != null && list.length() > 0) {
                                            List<OnLineBean> lists = new ArrayList<>();
                                            for (int i = 0; i < list.length(); i++) {
                                                Object o1 = list.get(i);
                                                OnLineBean onLineBean = new Gson().fromJson(o1.toString(), OnLineBean.class);
                                                lists.add(onLineBean);
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the existing rows; every other page
                                            // appends to the end.
                                            if (count == 1) {
                                                if (dataList != null && dataList.size() > 0) {
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                            dataList.addAll(lists);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    rollbackPage(count);
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort(jsonObject.optString("message") + "");
                                    }
                                }
                            } catch (JSONException exception) {
                                // A malformed body or a missing code key is handled like a server
                                // error: the page is rolled back and nothing is shown to the user.
                                rollbackPage(count);
                                exception.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


}
