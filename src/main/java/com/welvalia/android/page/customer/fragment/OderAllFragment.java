/*
 * Shows a pull-to-refresh list of the shop's orders, twenty per page, with no state filter, and
 * opens OrderDetailActivity for a tapped row. initView shows the empty text, wires the list,
 * adapter and refresh layout, then requests page 1. orderShopList posts the page request and, on
 * the UI thread, either replaces or extends dataList and switches between the list and the empty
 * text. The refresh and load-more listeners share two values with the response handlers: num, the
 * page last asked for, and total, the count the server last reported. The handlers move num back
 * when a request does not succeed.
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

public class OderAllFragment extends BaseMvpFragment {
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_tobepublish)
    ListView lvList;
    /**
     * Adapter built over dataList; every change this class makes to dataList is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private OrderListAdapter adapter;
    private List<OrderListBean> dataList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Order count from the last successful response, 0 until one arrives; onLoadMore divides it by
     * the page size of 20 to decide whether another page exists.
     */
    private double total;
    /**
     * Page last requested, starting at 1; it is kept as a double and cast to int when sent.
     */
    public double num = 1;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_oder_all, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty text stays visible and the list hidden until a response with rows arrives.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvList != null) {
            lvList.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        adapter = new OrderListAdapter(dataList, getActivity());
        //设置适配器
        if (lvList != null) {
            lvList.setAdapter(adapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's bean is passed whole as a Serializable extra under the key "bena",
                    // so OrderListBean must stay Serializable for this to compile, and
                    // OrderDetailActivity must read the same key.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(position) != null) {
                            OrderListBean bena = dataList.get(position);
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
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
                public void onRefresh(RefreshLayout refreshlayout) {
                    // A refresh always restarts from page 1; the page-1 response clears the old
                    // rows before adding the new ones.
                    num = 1;
                    orderShopList(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Both branches apply the test total / 20 <= num, the first written out for
                    // num = 1. For total = 45 the ratio is 2.25: at num 1 page 2 is fetched, at
                    // num 2 page 3 is fetched, and at num 3 the footer is closed once pages 1 to 3
                    // have covered all 45 rows. For total = 40 the ratio is 2.0, so loading stops
                    // after page 2.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // No further page, so no request is sent; the footer is closed after a
                            // 2000 ms delay.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is advanced before the request so the handlers can compare it
                            // with the page they asked for.
                            num += 1;
                            orderShopList(num);
                        }
                    } else {
                        if (total / 20 <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num += 1;
                            orderShopList(num);
                        }
                    }
                }
            });
        }
        // Loads the first page as soon as the views are set up.
        orderShopList(1);
    }

    /**
     * The callbacks capture pageNum. It tells them whether to replace the rows (page 1) or append
     * them (later pages), and they roll num back only if num still points at this page.
     */
    public void orderShopList(double pageNum) {
        // hideDialog in either callback closes this dialog, but only while the fragment is still
        // attached to an activity.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", (int) pageNum);
        // Must match the 20 used as the divisor in onLoadMore, or pages would be skipped or
        // requested past the end.
        map.put("pageSize", 20);
        map.put("state", "");
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "order/orderShopList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, so view work is posted to the UI thread;
                // when the fragment is detached, getActivity() is null and the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            // Rolls back a failed load-more so the next pull asks for the same
                            // page again: if page 3 fails while num is 3, num returns to 2. The
                            // num == pageNum check leaves num alone if a refresh has already reset
                            // it to 1 in the meantime.
                            if (pageNum > 1 && num == pageNum) num = pageNum - 1;
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching threads, because
                // network reads are not allowed on the main thread and the body can be read only
                // once.
                String body = response.body().string();
                LogUtils.e(body);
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
                                JSONObject json = new JSONObject(body);
                                // Only code 1000 counts as success; any other code takes the else
                                // branch.
                                if (json.getInt("code") == 1000) {
                                    JSONObject data = json.optJSONObject("data");
                                    total = data.optInt("total");
                                    // Zero orders empties the list and shows the empty text. num
                                    // drops by one, so after a refresh it becomes 0. A later
                                    // load-more then finds 0 / 20 <= 0 and only closes the footer,
                                    // until the next refresh sets num back to 1.
                                    if (total == 0) {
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
                                        if (lvList != null) {
                                            lvList.setVisibility(View.GONE);
                                        }
                                    } else {
                                        //解析各种数据
                                        JSONArray rowsAry = data.optJSONArray("list");
                                        // If the list is null or empty while total is non-zero,
                                        // the current rows stay unchanged.
                                        if (rowsAry != null && rowsAry.length() > 0) {
                                            List<OrderListBean> salesBeans = new ArrayList<OrderListBean>();
                                            for (int i = 0; i < rowsAry.length(); i++) {
                                                // Each array element is turned back into a JSON
                                                // string and mapped onto OrderListBean by Gson.
                                                Gson gson = new Gson();
                                                OrderListBean resultsBean = gson.fromJson(rowsAry.get(i).toString(), OrderListBean.class);
                                                salesBeans.add(resultsBean);
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvList != null) {
                                                lvList.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the existing rows, so a refresh does
                                            // not duplicate them; any later page is appended
                                            // below.
                                            if(pageNum == 1){
                                                if(dataList != null && dataList.size() > 0){
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                            dataList.addAll(salesBeans);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // A non-success code gets the same rollback as a network
                                    // failure, and the server's message, when present, is shown as
                                    // a toast.
                                    if (pageNum > 1 && num == pageNum) num = pageNum - 1;
                                    if (json.has("message")) {
                                        ToastUtils.showShort("" + json.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not valid JSON, or has no int "code", also rolls
                                // num back; the footer, header and dialog were already reset
                                // before the try block.
                                if (pageNum > 1 && num == pageNum) num = pageNum - 1;
                            }
                        }
                    });
                }
            }
        });
    }
}
