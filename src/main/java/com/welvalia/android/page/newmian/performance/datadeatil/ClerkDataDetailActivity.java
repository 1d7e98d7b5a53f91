/*
 * Shows one employee's performance detail. The header fields (date, type, name, price, count) come
 * straight from Intent extras, while the order list is fetched with a POST to
 * myFortune/customUserOrderTypeList. initView reads the extras and starts the request. The OkHttp
 * callback runs off the main thread, so every UI change is posted back through runOnUiThread. The
 * reply's "data" array becomes a list of DataDeatilDeatilBean_ydl, and userType picks the adapter:
 * 1 gets a clickable list that opens ClerkOrderDeatilActivity with the tapped bean, 2 gets a list
 * with no click listener.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailDeatilListAdapter_ydl;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailDeatilListAdapter_ydl_self;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilDeatilBean_ydl;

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
 * 模块:员工绩效数据详情
 * <p>
 */

public class ClerkDataDetailActivity extends BaseMvpActivity {

    /**
     * Title bar whose left button is wired to onBackPressed in initEvent.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;

    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Holds the order rows; a new adapter is set only after a reply with code 1000 and a userType
     * of 1 or 2.
     */
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Empty-state label, shown when the parsed list has no rows and hidden otherwise; a network
     * failure or a code other than 1000 leaves it as it was.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;


    /**
     * The layout set here must contain every id that ClerkDataDetailActivity_ViewBinding looks up;
     * each lookup is required, so dropping an id from the layout makes binding throw.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_data_detail);
    }

    /**
     * titlebar is dereferenced without a null check, so this relies on the views having been bound
     * first.
     */
    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    /**
     * Missing int extras default to 0. A 0 userType matches neither adapter branch, and a 0
     * dateType sends no dates, so the request still goes out but the list stays empty. The request
     * starts before the header text is filled. Its reply is posted back to the UI thread, so it is
     * handled after this method returns.
     */
    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            Intent intent = getIntent();
            int userType = intent.getIntExtra("userType", 0);
            int dateType = intent.getIntExtra("dateType", 0);
            String startDate = intent.getStringExtra("startDate");
            String endDate = intent.getStringExtra("endDate");
            String productId = intent.getStringExtra("productId");
            String date = intent.getStringExtra("date");
            if (tvData!=null) {
                tvData.setText(date);
            }
            // The product id may be null when the extra is absent; it is put into the params map
            // as is.
            LogUtils.e(productId);
            customUserOrderTypeList(userType, dateType, startDate, endDate, productId);

            String type = intent.getStringExtra("type");
            String name = intent.getStringExtra("name");
            String price = intent.getStringExtra("price");
            String num = intent.getStringExtra("num");
            // For each header value, StringUtils.isEmpty returning true leaves that view's current
            // text unchanged instead of clearing it.
            if (!StringUtils.isEmpty(type)) {
                if (tvType!=null) {
                    tvType.setText(type);
                }
            }
            if (!StringUtils.isEmpty(name)) {
                if (tvName!=null) {
                    tvName.setText(name);
                }
            }
            if (!StringUtils.isEmpty(price)) {
                if (tvPrice!=null) {
                    tvPrice.setText(price + "");
                }
            }
            if (!StringUtils.isEmpty(num)) {
                if (tvCount!=null) {
                    tvCount.setText(num);
                }
            }
        }

    }

    /**
     * Builds the form parameters and posts them. Nothing is returned; the result is applied to the
     * views inside the callback. Example: userType 2 with dateType 5 sends five params. dateType 3
     * sends only userType, dateType and productId, and any dates passed in are dropped.
     */
    private void customUserOrderTypeList(int userType, int dateType, String startDate, String endDate, String productId) {
        Map<String, Object> params = new HashMap<>();

        params.put("userType", userType);
        params.put("dateType", dateType);
        params.put("productId", productId);
        // dateType 5 is a custom date range
        if (dateType == 5) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);

        }
        LogUtils.e(params.toString());
        // Both callback methods run on an OkHttp worker thread, so neither touches a view
        // directly.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserOrderTypeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only a toast is shown and the dialog hidden; the list and
                // empty label keep their previous state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() does I/O and may
                // throw IOException; only the finished string is handed to the UI thread.
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden first so that it closes on every later path, including a parse
                        // error and a code other than 1000.
                        hideNewDialog();
                        try {
                            JSONObject object = new JSONObject(json);
                            // Any code other than 1000 skips the whole block, so neither the list
                            // nor the empty label is updated.
                            if (object.getInt("code") == 1000) {
                                List<DataDeatilDeatilBean_ydl> list = new ArrayList<>();
                                // optJSONArray yields null for a missing or non-array "data"; list
                                // then stays empty and the empty label is shown.
                                JSONArray jsonArray = object.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into JSON text with toString
                                        // and mapped by Gson onto the bean class, preserving array
                                        // order.
                                        DataDeatilDeatilBean_ydl databean = new Gson().fromJson(jsonArray.get(i).toString(), DataDeatilDeatilBean_ydl.class);
                                        list.add(databean);
                                    }
                                }


                                if(list.size() > 0){
                                    if (tvNone!=null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                }else{
                                    if (tvNone!=null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any userType other than 1 or 2 sets no adapter.
                                if (userType == 1) {
                                    DataDetailDeatilListAdapter_ydl_self dataDetailDeatilListAdapter_ydl_self = new DataDetailDeatilListAdapter_ydl_self(list, ClerkDataDetailActivity.this);
                                    if (listview!=null) {
                                        listview.setAdapter(dataDetailDeatilListAdapter_ydl_self);
                                        // The listener captures this reply's list, the same one
                                        // the adapter was built from, so a tapped position indexes
                                        // the row that was drawn.
                                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (list != null && list.size() > 0) {
                                                    if (list.get(position) != null) {
                                                        DataDeatilDeatilBean_ydl dataDeatilDeatilBean_ydl = list.get(position);

                                                        // The bean is passed under the key "bena", so the
                                                        // receiving activity must read that exact key.
                                                        // putSerializable needs the bean class to be
                                                        // Serializable.
                                                        Intent intent = new Intent(ClerkDataDetailActivity.this, ClerkOrderDeatilActivity.class);
                                                        Bundle bundle =new Bundle();
                                                        bundle.putSerializable("bena",dataDeatilDeatilBean_ydl);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }

                                                }

                                            }
                                        });
                                    }


                                } else if (userType == 2) {
                                    // Rows in this branch are not clickable, since no item
                                    // listener is set.
                                    DataDetailDeatilListAdapter_ydl dataDetailDeatilListAdapter_ydl = new DataDetailDeatilListAdapter_ydl(list, ClerkDataDetailActivity.this);
                                    if (listview!=null) {
                                        listview.setAdapter(dataDetailDeatilListAdapter_ydl);
                                    }
                                }

                            }


                        } catch (JSONException e) {
                            // Malformed JSON, or a reply with no "code", ends here, is printed
                            // and reported to the user. The dialog was already hidden at the start of run().
                            e.printStackTrace();
                            ToastUtils.showShort("数据加载失败,请稍后再试");
                        }
                    }
                });


            }
        });
    }

    /**
     * No presenter is used; loading and display are done directly in this activity.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
