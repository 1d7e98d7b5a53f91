/*
 * Shows a paged list of the shop's orders fetched with state "2", with pull-to-refresh and
 * load-more. A refresh resets the page counter num to 1 and calls orderShopList. Load-more
 * compares total / 20 with num to decide whether another page exists. orderShopList posts the page
 * request, then on the UI thread it parses the reply, replaces rows (page 1) or appends them to
 * dataList, switches between the empty text and the list, and steps num back when a later page
 * fails. Tapping a row opens OrderDetailActivity with that row's bean.
 */
package com.welvalia.android.page.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.customer.OrderDetailActivity;
import com.welvalia.android.page.customer.adapter.OrderListAdapter;
import com.welvalia.android.page.customer.bean.OrderListBean;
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

public class OderPayedFragment extends BaseMvpFragment {
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_tobepublish)
    ListView lvList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    private OrderListAdapter adapter;
    /**
     * Rows shown by the adapter. Every change is made in this list and followed by
     * notifyDataSetChanged.
     */
    private List<OrderListBean> dataList;
    /**
     * Order count from the last reply with code 1000 (data.total). It is a double, so total / 20
     * gives a fractional page count: for example, 45 / 20 = 2.25.
     */
    private double total;
    /**
     * Highest page requested so far. It is raised before a load-more fetch and lowered again if
     * that fetch fails, so the next load-more builds on the last page that actually loaded.
     */
    public double num = 1;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated without a parent. The layout must contain tv_none, lv_tobepublish and ll_smart,
        // which the binding class requires.
        return inflater.inflate(R.layout.fragment_oder_payed, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; orderShopList calls the server directly.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Start in the empty state: the text shows and the list stays hidden until a page with
        // rows arrives.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvList != null) {
            lvList.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        adapter = new OrderListAdapter(dataList, getActivity());
        if (lvList != null) {
            lvList.setAdapter(adapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Ignores taps while the list holds no rows.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(i) != null) {
                            OrderListBean bena = dataList.get(i);
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The row is handed to OrderDetailActivity under the key "bena".
                            // putSerializable accepts it because OrderListBean is Serializable.
                            bundle.putSerializable("bena", bena);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // A refresh always restarts from page 1, and orderShopList then clears the old
                    // rows before adding new ones.
                    num = 1;
                    orderShopList(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // With total 45: num 1 gives 2.25 > 1, so page 2 is fetched; num 2 gives 2.25
                    // > 2, so page 3 is fetched; num 3 gives 2.25 <= 3, so loading stops. With
                    // total 20, 1.0 <= 1 stops at once. With total 40, only page 2 is added.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // No more pages, so no request is made. finishLoadMore(2000) ends the
                            // footer animation after 2000 ms.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is raised before the request, so the reply and any rollback
                            // compare against the page being fetched.
                            num = num + 1;
                            orderShopList(num);
                        }
                    } else {
                        if (total / 20 <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num = num + 1;
                            orderShopList(num);
                        }
                    }
                }
            });
        }
    }

    public void orderShopList(double count) {
        // Both UI-thread callbacks below hide this dialog again.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // count is cast to int for pageNum, so num 2.0 is sent as 2. Each page holds 20 orders,
        // which matches the divisor used in load-more.
        map.put("pageNum", (int) count);
        map.put("pageSize", 20);
        map.put("state", "2");
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "order/orderShopList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread. Views are touched only through
                // runOnUiThread, and nothing happens if the fragment no longer has an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                // Both the refresh and load-more animations are ended, whichever
                                // of them started the request.
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            // Undoes a failed later page. If load-more raised num from 1 to 2 and
                            // page 2 fails, num returns to 1, so the next load-more asks for page
                            // 2 again. The num == count test skips this when a refresh has reset
                            // num in the meantime.
                            if (count > 1 && num == count) {
                                num = count - 1;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, before switching to the UI thread.
                final String rs = response.body().string();
                LogUtils.e(rs);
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
                                JSONObject jsonObject = new JSONObject(rs);
                                int code = jsonObject.getInt("code");
                                // Only code 1000 is handled as success. Any other code takes the
                                // message branch below.
                                if (code == 1000) {
                                    JSONObject dataJson = jsonObject.optJSONObject("data");
                                    total = dataJson.optInt("total");
                                    // With no orders, the rows are cleared and the empty text
                                    // returns. num drops by one, so after a refresh num is 0, and
                                    // the next load-more sees total / 20 = 0 <= 0 and stops.
                                    if (total == 0) {
                                        num = num - 1;
                                        hideDialog();
                                        if(dataList != null){
                                            dataList.clear();
                                            if(adapter != null){
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (lvList != null) {
                                            lvList.setVisibility(View.GONE);
                                        }
                                    } else {
                                        JSONArray data = dataJson.optJSONArray("list");
                                        // A non-zero total with a missing or empty list leaves the
                                        // screen unchanged.
                                        if (data != null && data.length() > 0) {
                                            List<OrderListBean> da = new ArrayList<>();
                                            for (int i = 0; i < data.length(); i++) {
                                                // Each element is turned back into JSON text and
                                                // mapped to an OrderListBean by Gson.
                                                da.add(new Gson().fromJson(data.get(i).toString(), OrderListBean.class));
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvList != null) {
                                                lvList.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the existing rows; later pages are
                                            // appended after them.
                                            if (count == 1) {
                                                if (dataList != null) {
                                                    if (dataList.size() > 0) {
                                                        dataList.clear();
                                                        if (adapter != null) {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                            }
                                            dataList.addAll(da);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // Same rollback as in onFailure, applied to a reply whose code
                                    // is not 1000.
                                    if (count > 1 && num == count) {
                                        num = count - 1;
                                    }
                                    // The server's message is shown only when the reply carries
                                    // one.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing "code" ends here, with rows
                                // unchanged and a failed later page stepped back.
                                e.printStackTrace();
                                if (count > 1 && num == count) {
                                    num = count - 1;
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
