/*
 * Looks up the shop's orders by a typed keyword. search posts the keyword with the signed-in
 * user's shop code to order/orderShopList and turns each entry of data.list into an OrderListBean.
 * It then shows the results, switching between the list and an empty label. Tapping a row hands
 * that OrderListBean to OrderDetailActivity. The adapter, the search callback and the row click
 * share dataList, so it is only cleared and refilled.
 */
package com.welvalia.android.page.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.customer.OrderDetailActivity;
import com.welvalia.android.page.customer.adapter.OrderListAdapter;
import com.welvalia.android.page.customer.bean.OrderListBean;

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
 * Searches the shop's orders by customer name, phone or order number (order/orderShopList with a
 * keyword); tapping a result opens the order.
 */
public class SearchActivity extends BaseMvpActivity {
    private BGATitleBar titlebar;
    private EditText etSearch;
    private ListView lvList;
    private TextView tvNone;
    /**
     * Final and changed in place, since the adapter and the click listener both read this same
     * list.
     */
    private final List<OrderListBean> dataList = new ArrayList<>();
    private OrderListAdapter adapter;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_search);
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
                // Trimmed, and sent even when empty.
                search(etSearch.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        titlebar = findViewById(R.id.titlebar);
        etSearch = findViewById(R.id.et_search);
        lvList = findViewById(R.id.lv_list);
        tvNone = findViewById(R.id.tv_none);
        adapter = new OrderListAdapter(dataList, this);
        lvList.setAdapter(adapter);
        // position indexes dataList directly; this list has no headers, so row n is
        // dataList.get(n).
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The order goes under the key "bena", and the detail screen has to read that same
                // key.
                bundle.putSerializable("bena", dataList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /** The shop's orders whose customer name, phone or number contains the keyword, newest first. */
    private void search(String keyword) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // One page of up to 100 orders; there is no further paging, so results after the first 100
        // are not fetched.
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        map.put("state", "");
        // The shop is identified by the user's clerkNoPrefix, sent under the name shopCode.
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        map.put("keyword", keyword);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "order/orderShopList", map, new Callback() {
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
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 1000) {
                                // getJSONObject throws when data is missing, which lands in the
                                // catch; a missing list inside data gives null instead, and so an
                                // empty result.
                                JSONArray list = jsonObject.getJSONObject("data").optJSONArray("list");
                                dataList.clear();
                                for (int i = 0; list != null && i < list.length(); i++) {
                                    // Each entry is turned back into JSON text with toString and
                                    // parsed by Gson on its own.
                                    dataList.add(new Gson().fromJson(list.get(i).toString(), OrderListBean.class));
                                }
                                adapter.notifyDataSetChanged();
                                // The list and the empty label are toggled together, so exactly
                                // one of them shows.
                                tvNone.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                                lvList.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
                            } else if (jsonObject.has("message")) {
                                ToastUtils.showShort("" + jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            // The rows are cleared and the error is shown as a network problem;
                            // the visibility of the list and label stays as the last search left
                            // it.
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

    @Override
    public IPresenter createPresenter() {
        // No presenter; the request is made directly from search.
        return null;
    }
}
