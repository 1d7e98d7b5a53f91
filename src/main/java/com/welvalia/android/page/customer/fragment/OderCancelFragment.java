/*
 * Shows a pull-to-refresh list of the shop's orders requested with state "1", twenty per page, and
 * opens OrderDetailActivity for a tapped row. initView sets up the views, adapter and listeners
 * but sends no request itself, so rows appear once orderShopList runs, for example from a
 * pull-to-refresh. orderShopList posts the page request and, on the UI thread, replaces or extends
 * dataList and switches between the list and the empty text. num, the page last asked for, and
 * total, the server's last reported count, are shared by the listeners and the handlers, which
 * roll num back when a request does not succeed.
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

public class OderCancelFragment extends BaseMvpFragment {
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_tobepublish)
    ListView lvList;
    /**
     * The adapter is handed dataList, and each change this class makes to dataList is followed by
     * notifyDataSetChanged.
     */
    private OrderListAdapter adapter;
    private List<OrderListBean> dataList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Order count from the last successful response, 0 before any arrives; the load-more test
     * divides it by 20.
     */
    private double total;
    /**
     * Page last requested, starting at 1; stored as a double and sent as an int.
     */
    public double num = 1;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_oder_cancel, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Until rows arrive, the empty text is shown and the list hidden; with no initial request
        // here, this state lasts until orderShopList is called.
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
                    // The tapped bean goes to the detail screen as a Serializable extra under the
                    // key "bena"; OrderDetailActivity must read that same key.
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
                    // Refresh always goes back to page 1, whose response clears the previous rows
                    // before adding new ones.
                    num = 1;
                    orderShopList(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Another page is fetched only while total / 20 is greater than num; the num
                    // == 1 branch is the same test with 1 written in. With total = 30 the ratio is
                    // 1.5: at num 1 page 2 is fetched, and at num 2 the footer is closed, since
                    // 1.5 <= 2.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // The footer is closed after a 2000 ms delay instead of sending a
                            // request, because the last page is already loaded.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is advanced before the call so that a failed response can
                            // compare num with pageNum and undo the step.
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
    }

    /**
     * pageNum is captured by the callbacks: page 1 replaces the rows, later pages append, and num
     * is only rolled back while it still equals pageNum.
     */
    public void orderShopList(double pageNum) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", (int) pageNum);
        // The 20 here must agree with the divisor in onLoadMore, or paging would stop early or run
        // past the last page.
        map.put("pageSize", 20);
        map.put("state", "1");
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "order/orderShopList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks arrive off the main thread, so UI work is posted to it; if the
                // fragment is detached, getActivity() is null and nothing is updated, including
                // the dialog.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            // After a failed load-more, num steps back so the same page is asked
                            // for next time: page 2 failing with num 2 sets num to 1. If a refresh
                            // has since set num to 1, the comparison fails and num is left as is.
                            if (pageNum > 1 && num == pageNum) {
                                num = pageNum - 1;
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before switching threads, keeping the network read off the main
                // thread; a body can be read only once.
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
                                // Any code other than 1000 is handled as a failure in the else
                                // branch.
                                if (json.getInt("code") == 1000) {
                                    JSONObject data = json.optJSONObject("data");
                                    total = data.optInt("total");
                                    // A total of 0 clears the rows and shows the empty text. num
                                    // is also decremented, so after a refresh it becomes 0;
                                    // load-more then only closes the footer (0 / 20 <= 0) until
                                    // the next refresh resets num to 1.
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
                                        // A missing or empty list with a non-zero total leaves the
                                        // rows already shown unchanged.
                                        if (rowsAry != null && rowsAry.length() > 0) {
                                            List<OrderListBean> salesBeans = new ArrayList<OrderListBean>();
                                            for (int i = 0; i < rowsAry.length(); i++) {
                                                // Each element is converted back to a JSON string
                                                // and mapped onto OrderListBean by Gson.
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
                                            // Rows are cleared only for page 1, so refreshing
                                            // replaces the list while later pages are appended.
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
                                    // A non-success code rolls num back as a network failure does,
                                    // and the server's message is shown when the response carries
                                    // one.
                                    if (pageNum > 1 && num == pageNum) {
                                        num = pageNum - 1;
                                    }
                                    if (json.has("message")) {
                                        ToastUtils.showShort("" + json.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, or a missing int "code", rolls num back too; the
                                // footer, header and dialog were already reset before the try
                                // block.
                                if (pageNum > 1 && num == pageNum) {
                                    num = pageNum - 1;
                                }
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
