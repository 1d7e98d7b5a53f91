/*
 * Loads the logged-in user's customers into a paged list, split between two tabs, and opens a
 * detail screen for a tapped row. Every load goes through listShop. It posts the user's
 * identifiers, the current tab and a page number with a page size of 20. Then, on the main thread,
 * it replaces the rows for page 1 or appends them for later pages. Pull-to-refresh, resume and tab
 * clicks reset num to 1 and reload, while load-more raises num while pages remain. The fields num,
 * total and listGeneration are shared between these callbacks and the network replies.
 */
package com.welvalia.android.page.customer;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.welvalia.android.page.customer.adapter.CustomerListAdapter;
import com.welvalia.android.page.customer.bean.CustomerListBean;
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
 * @describe 我的客户页
 */
public class CustomerListActivityC extends BaseMvpActivity {
    /**
     * These view fields are filled in by CustomerListActivityC_ViewBinding, which looks each one
     * up by id and sets it back to null in unbind; the null checks before each use below cover
     * that cleared state.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_xuanze)
    ImageView ivXuanze;
    @BindView(R.id.tv_huoke)
    TextView tvHuoke;
    @BindView(R.id.iv_xuanzehuoke)
    ImageView ivXuanzehuoke;
    @BindView(R.id.ll_huoke)
    LinearLayoutCompat llHuoke;
    @BindView(R.id.tv_suoke)
    TextView tvSuoke;
    @BindView(R.id.iv_xuanzesuoke)
    ImageView ivXuanzesuoke;
    @BindView(R.id.ll_suoke)
    LinearLayoutCompat llSuoke;
    @BindView(R.id.tv_shaixuannum)
    TextView tvShaixuannum;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.ll_shaixuan)
    LinearLayoutCompat llShaixuan;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    private CustomerListAdapter adapter;
    /**
     * dataList is handed to the adapter once in initView and afterwards is only cleared or
     * appended to, with each change followed by notifyDataSetChanged so the rows redraw.
     */
    private List<CustomerListBean> dataList;

    /**
     * Sent as the "tab" request field; only onClick changes it, switching between "0" and "1".
     */
    String tab = "0";
    /**
     * Page currently shown, held as a double. Load-more raises it by 1, while refresh, resume and
     * tab clicks set it back to 1, and listShop sends it cast to int as pageNum.
     */
    double num = 1;
    /**
     * Total item count from the last successful reply. Load-more compares total / 20 with num, and
     * because total is a double the division keeps its fraction, e.g. 45 / 20 = 2.25.
     */
    private double total;
    /**
     * Raised each time page 1 is requested, so a later page of an older list is dropped.
     */
    private int listGeneration;

    /**
     * No presenter is created; the list is loaded directly by listShop.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_customer_list_c);
    }

    @Override
    protected void initEvent() {
        // The title bar's left button behaves like the system back button.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // Start with the empty-state text showing and the list hidden; the first reply that
        // carries items swaps them.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvList != null) {
            lvList.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        adapter = new CustomerListAdapter(dataList, this);
        if (lvList != null) {
            lvList.setAdapter(adapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores a click that arrives while the list is empty or holds a null entry;
                    // otherwise the detail screen receives the row's id under the "id" extra.
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        CustomerListBean bean = dataList.get(position);
                        Intent intent = new Intent(CustomerListActivityC.this, ActivityMyClientInfomation.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }
            });
        }
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(this));
            // Pull-to-refresh restarts at page 1, which also begins a new list generation inside
            // listShop, so late replies for older later pages are dropped.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    //网络请求

                    num = 1;
                    listShop(num);

                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(this));
            // Fetches the next page only while total / 20 is greater than num; both branches make
            // that same test, the first with num equal to 1. With total 45: 2.25 > 1 loads page 2,
            // 2.25 > 2 loads page 3, then 2.25 <= 3 stops. With total 40: 2.0 > 1 loads page 2,
            // then 2.0 <= 2 stops. When no page remains the footer is closed after 2000 ms and no
            // request is made.
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {

                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000); // 显示一个动画至少两秒
                        } else {
                            LogUtils.e(total / 20);
                            num = num + 1;
                            listShop(num);
                        }
                    } else {
                        if (total / 20 <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000); // 显示一个动画至少两秒
                        } else {
                            LogUtils.e(total / 20);
                            num = num + 1;
                            listShop(num);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 every time the activity comes to the foreground, so the list is fetched
        // afresh after returning from the detail screen that a row click opens.
        num = 1;
        listShop(num);
    }

    /**
     * Tab clicks restyle the two headers only when the tab actually changes, but always reload
     * page 1, so tapping the active tab acts as a refresh. tab is set before listShop because
     * listShop reads it when building the request.
     */
    @OnClick({R.id.ll_huoke, R.id.ll_suoke, R.id.ll_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_huoke:
                // Moving from "1" to "0": the suoke header gets the unselected text colour,
                // background and hidden marker, and the huoke header gets the selected ones.
                if (tab.equals("1")) {

                    tab = "0";
                    if (tvSuoke != null) {
                        tvSuoke.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llSuoke != null) {
                        llSuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanzesuoke != null) {
                        ivXuanzesuoke.setVisibility(View.INVISIBLE);
                    }
                    if (tvHuoke != null) {
                        tvHuoke.setTextColor(Color.parseColor("#F57801"));
                    }
                    if (llHuoke != null) {
                        llHuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong));
                    }
                    if (ivXuanzehuoke != null) {
                        ivXuanzehuoke.setVisibility(View.VISIBLE);
                    }

                }
                num = 1;
                listShop(num);

                break;
            case R.id.ll_suoke:
                // Mirror of the case above, moving from "0" to "1" and giving the selected styling
                // to the suoke header.
                if (tab.equals("0")) {
                    tab = "1";
                    if (tvSuoke != null) {
                        tvSuoke.setTextColor(Color.parseColor("#F57801"));
                    }
                    if (llSuoke != null) {
                        llSuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong));
                    }
                    if (ivXuanzesuoke != null) {
                        ivXuanzesuoke.setVisibility(View.VISIBLE);
                    }
                    if (tvHuoke != null) {
                        tvHuoke.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llHuoke != null) {
                        llHuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanzehuoke != null) {
                        ivXuanzehuoke.setVisibility(View.INVISIBLE);
                    }

                }
                num = 1;
                listShop(num);
                break;
        }
    }

    /**
     * Requests page count and applies the reply to the shared list. Page 1 replaces the rows and
     * later pages append to them.
     */
    private void listShop(final double count) {
        // Page 1 starts a new generation. Each request remembers the generation it was sent in, so
        // its reply can be matched against the list currently shown.
        if (count == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // A loading dialog is shown for every request and hidden again in both the failure and the
        // response paths.
        showDialog();
        Map<String, Object> map = new HashMap<>();

        map.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        map.put("userId", "" + UserManager.getInstance().getUserInfo().getUserId());
        // The stored isClerk value is remapped before sending: 0 becomes 1, 1 becomes 2, and any
        // other value becomes 3.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            map.put("isClerk", 1);
        } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
            map.put("isClerk", 2);
        } else {
            map.put("isClerk", 3);
        }
        // tab: 0 货客, 1 锁客
        map.put("tab", tab);

        // pageNum is the double page number truncated to int, e.g. 3.0 becomes 3; pageSize 20
        // matches the divisor used in onLoadMore.
        map.put("pageNum", (int) count);
        map.put("pageSize", 20);
        // OkHttp calls both callbacks on a background thread, so each one moves its work onto the
        // main thread with runOnUiThread before touching views or the shared fields.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/getAndLockCustomer", map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends both the refresh and the load-more animations, whichever of them
                        // started this request.
                        if (llSmart != null) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        // A failed later page of the current list gives its page number back so
                        // the next load-more asks for it again: if page 3 fails while num is 3,
                        // num returns to 2. This is skipped when a refresh has started a new
                        // generation since, or when num no longer equals count.
                        if (count > 1 && generation == listGeneration && num == count) {
                            num = count - 1;
                        }
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here on the callback thread, before switching to
                // the main thread.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        // Drops the reply for a later page when a page-1 request has been sent
                        // after it; page-1 replies always go on to be applied.
                        if (count != 1 && generation != listGeneration) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int i = jsonObject.getInt("code");
                            // Only code 1000 changes the list. Any other code leaves the list as
                            // it was, apart from ending the animations and hiding the dialog
                            // above, and showing the server message if present.
                            if (i == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // total is stored before branching, so onLoadMore always works
                                // from the latest count the server reported.
                                total = data.optInt("total");
                                // An empty result clears every row and brings back the empty-state
                                // text in place of the list.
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
                                    JSONArray dataArray = data.optJSONArray("items");

                                    // A non-zero total with a missing or empty items array leaves
                                    // the list as it was.
                                    if (dataArray != null && dataArray.length() > 0) {
                                        List<CustomerListBean> customerListBeans = new ArrayList<>();
                                        for (int k = 0; k < dataArray.length(); k++) {
                                            // Each item is turned back into JSON text and parsed
                                            // into a CustomerListBean by Gson.
                                            CustomerListBean ListBean = new Gson().fromJson(dataArray.get(k).toString(), CustomerListBean.class);
                                            customerListBeans.add(ListBean);
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (lvList != null) {
                                            lvList.setVisibility(View.VISIBLE);
                                        }
                                        // Page 1 replaces the current rows and any later page is
                                        // appended after them. The old rows are cleared only after
                                        // the whole page has been read, so a JSONException while
                                        // reading items keeps them in place.
                                        if (count == 1) {
                                            if (dataList != null && dataList.size() > 0) {
                                                dataList.clear();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        dataList.addAll(customerListBeans);
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    String msg = jsonObject.optString("message");
                                    ToastUtils.showShort(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // Reached on malformed JSON or a missing integer "code"; the list is
                            // left as it was and the trace is only printed.
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }
}
