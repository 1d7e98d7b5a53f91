/*
 * Shows customers as a paged list with 20 rows per page. The list reloads from page 1 when the
 * screen resumes, on pull-to-refresh, and when the wode, huoke or suoke toggle is tapped, and it
 * fetches further pages on load-more. The click handler and the loader share three fields: myTab
 * for the wode toggle, tab for the mutually exclusive huoke and suoke toggles, and num for the
 * page last requested. listShop builds the POST parameters from these fields, shows a dialog, and
 * handles the reply on the UI thread: page 1 replaces the rows and later pages are appended.
 * Tapping a row opens ActivityMyClientInfomation with that customer's id.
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

//顾客列表页面
public class CustomerListActivity extends BaseMvpActivity {
    @BindView(R.id.ll_shaixuan)
    LinearLayoutCompat llShaixuan;
    @BindView(R.id.iv_xuanze)
    ImageView ivXuanze;
    /**
     * Shows the number of active filters; listShop sets it before each request.
     */
    @BindView(R.id.tv_shaixuannum)
    TextView tvShaixuannum;
    @BindView(R.id.tv_wode)
    TextView tvWode;
    @BindView(R.id.ll_wode)
    LinearLayoutCompat llWode;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.tv_huoke)
    TextView tvHuoke;
    @BindView(R.id.ll_huoke)
    LinearLayoutCompat llHuoke;
    @BindView(R.id.iv_xuanzehuoke)
    ImageView ivXuanzehuoke;
    @BindView(R.id.tv_suoke)
    TextView tvSuoke;
    @BindView(R.id.ll_suoke)
    LinearLayoutCompat llSuoke;
    @BindView(R.id.iv_xuanzesuoke)
    ImageView ivXuanzesuoke;

    String myTab="0";//是否选中【我的】选择项卡，0-已选中 1-未选中
    String tab = "-1";//是否选中【活客】，【锁客】或均不选中，0-【活客】，1-【锁客】，-1-均不选中
    /**
     * This is compared with total/20 in the load-more listener. Each page-1 load resets it to 1,
     * and each load-more raises it before sending the request.
     */
    double num=1;
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    private CustomerListAdapter adapter;
    /**
     * These are the rows shown by adapter. The response handler clears this list and appends to it
     * in place, then notifies the adapter.
     */
    private List<CustomerListBean> dataList;
    /**
     * The total customer count from the last successful reply. With 20 rows per page, total/20 is
     * the page count that the load-more listener tests against.
     */
    private double total;
    // Raised each time page 1 is requested, so responses for later pages of an older list are dropped.
    private int listGeneration;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_customer_list);
    }

    @Override
    protected void initEvent() {
        // The title bar's left button acts like the system back key.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; listShop in this activity calls the server itself.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty-state text shows and the list stays hidden until a reply with items arrives.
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
                    // The guard makes a tap on an emptied list do nothing. The chosen customer's
                    // id goes to the detail screen as the "id" extra.
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        CustomerListBean customerListBean = dataList.get(position);
                        Intent intent=new Intent(CustomerListActivity.this,ActivityMyClientInfomation.class);
                        intent.putExtra("id",customerListBean.getId());
                        startActivity(intent);
                    }
                }
            });
        }
        if (llSmart != null) {
            //设置 Header 为 Material 样式
            llSmart.setRefreshHeader(new MaterialHeader(this));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh always reloads page 1, which also resets num and starts a
                    // new generation.
                    listShop(1);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(this));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The next page is requested only while num is below total/20. For example,
                    // total 45 gives 2.25, so pages 2 and 3 are fetched, and at num 3 the check
                    // 2.25 <= 3 stops. Total 40 gives 2.0 and stops at num 2. When no page is
                    // left, the footer is closed after a 2000 ms delay and nothing is sent.
                    if (num ==1){
                        LogUtils.e(total/20);
                        if (total/20<=1){
                            LogUtils.e(total/20);
                            llSmart.finishLoadMore(2000);
                        }else {
                            LogUtils.e(total/20);
                            //执行加载逻辑
                            num++;
                            listShop(num);
                        }
                    }else {
                        if (total/20<=num){
                            LogUtils.e(total/20);
                            llSmart.finishLoadMore(2000);
                        }else {
                            LogUtils.e(total/20);
                            //执行加载逻辑
                            num++;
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
        // Each time the screen resumes, including its first showing, page 1 reloads with the
        // current filters.
        listShop(1);
    }

    @OnClick({R.id.ll_wode, R.id.ll_huoke, R.id.ll_suoke,R.id.ll_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            //活客、锁客分别为0、1，双击后为都不选中
            case R.id.ll_huoke:
                // huoke and suoke are exclusive. Tapping huoke selects it when neither is selected
                // and clears it when it is already selected. If suoke was selected, the highlight
                // moves from suoke to huoke. Orange #F57801 with the kehu_xuanzhong background
                // marks selected, and grey #69696A with kehu_xuanzhong_no marks unselected.
                if (tab.equals("-1")) {
                    tab = "0";
                    if (tvHuoke != null) {
                        tvHuoke.setTextColor(Color.parseColor("#F57801"));
                    }
                    if (llHuoke != null) {
                        llHuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong));
                    }
                    if (ivXuanzehuoke != null) {
                        ivXuanzehuoke.setVisibility(View.VISIBLE);
                    }
                } else if (tab.equals("0")) {
                    tab = "-1";
                    if (tvHuoke != null) {
                        tvHuoke.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llHuoke != null) {
                        llHuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanzehuoke != null) {
                        ivXuanzehuoke.setVisibility(View.INVISIBLE);
                    }
                } else if (tab.equals("1")) {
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
                // Every branch above changes tab, so the list restarts at page 1 with the new
                // filter.
                listShop(1);
                break;
            case R.id.ll_suoke:
                // This mirrors the huoke case with the roles swapped; suoke is tab "1".
                if (tab.equals("-1")) {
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
                } else if (tab.equals("1")) {
                    tab = "-1";
                    if (tvSuoke != null) {
                        tvSuoke.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llSuoke != null) {
                        llSuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanzesuoke != null) {
                        ivXuanzesuoke.setVisibility(View.INVISIBLE);
                    }
                } else if (tab.equals("0")) {
                    tab = "1";
                    if (tvHuoke != null) {
                        tvHuoke.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llHuoke != null) {
                        llHuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanzehuoke != null) {
                        ivXuanzehuoke.setVisibility(View.INVISIBLE);
                    }
                    if (tvSuoke != null) {
                        tvSuoke.setTextColor(Color.parseColor("#F57801"));
                    }
                    if (llSuoke != null) {
                        llSuoke.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong));
                    }
                    if (ivXuanzesuoke != null) {
                        ivXuanzesuoke.setVisibility(View.VISIBLE);
                    }
                }
                listShop(1);
                break;
            case R.id.ll_wode:
                // Toggles myTab between "0" (selected, orange) and "1" (unselected, grey), and
                // each toggle reloads page 1.
                if (myTab.equals("0")) {
                    myTab = "1";
                    if (tvWode != null) {
                        tvWode.setTextColor(Color.parseColor("#69696A"));
                    }
                    if (llWode != null) {
                        llWode.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong_no));
                    }
                    if (ivXuanze != null) {
                        ivXuanze.setVisibility(View.INVISIBLE);
                    }
                    listShop(1);
                } else if (myTab.equals("1")) {
                    myTab = "0";
                    if (tvWode != null) {
                        tvWode.setTextColor(Color.parseColor("#F57801"));
                    }
                    if (llWode != null) {
                        llWode.setBackground(getResources().getDrawable(R.drawable.kehu_xuanzhong));
                    }
                    if (ivXuanze != null) {
                        ivXuanze.setVisibility(View.VISIBLE);
                    }
                    listShop(1);
                }
                break;
            // Tapping ll_shaixuan changes no state and sends no request.
            case R.id.ll_shaixuan:
                break;
        }
    }

    private void listShop(double nums) {
        // Page 1 (refresh, onResume, filter taps) starts the paging again, so load-more asks for page 2 next.
        if (nums == 1) {
            num = 1;
            listGeneration++;
        }
        // Each request keeps its own generation so its callbacks can tell whether a newer page-1
        // load has started since.
        final int generation = listGeneration;
        // The badge counts one for myTab "0" and one for any tab other than "-1". For example,
        // myTab "0" with tab "1" shows 2, and myTab "1" with tab "-1" shows 0.
        if (myTab.equals("0")) {
            if (tab.equals("-1")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("1");
                }
            } else if (tab.equals("0")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("2");
                }
            } else if (tab.equals("1")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("2");
                }
            }
        } else {
            if (tab.equals("-1")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("0");
                }
            } else if (tab.equals("0")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("1");
                }
            } else if (tab.equals("1")) {
                if (tvShaixuannum != null) {
                    tvShaixuannum.setText("1");
                }
            }
        }
        // Both callbacks hide this dialog, whatever the outcome.
        showDialog();
        Map<String, Object> params = new HashMap<>();
            // String concatenation sends the user fields as strings, while isClerk and pageSize go
            // as numbers.
            params.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
            params.put("userId", "" + UserManager.getInstance().getUserInfo().getUserId());
        params.put("isClerk", 1);
            params.put("myTab", myTab);
        // The "-1" state, where neither huoke nor suoke is selected, is sent as an empty tab value
        // rather than "-1".
        if (tab.equals("-1")) {
            params.put("tab", "");
        } else {
            params.put("tab", tab);
        }
        // num only ever holds whole numbers, so the int cast drops nothing. pageSize 20 must stay
        // in step with the /20 in the load-more listener.
        params.put("pageNum", (int)nums);
        params.put("pageSize", 20);
        // Both callbacks move their work onto the UI thread with runOnUiThread because they touch
        // views and the shared fields.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/getAndLockCustomer", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the refresh and the load-more indicators are ended, since either
                        // gesture may have started this request.
                        if (llSmart != null) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        // A failed later page is requested again by the next load-more.
                        if (nums > 1 && generation == listGeneration && num == nums) {
                            // Example: load-more raised num to 3 for page 3. If that request
                            // fails, and no page-1 load or further load-more has changed things
                            // since, num returns to 2 and the next load-more asks for page 3
                            // again.
                            num = nums - 1;
                        }
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string is handed
                // to the UI thread.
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
                        // The indicators and dialog are closed before this check, so a discarded
                        // reply still ends the spinner. Page-1 replies are never discarded here.
                        if (nums != 1 && generation != listGeneration) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(string);
                            int code = obj.getInt("code");
                            // Only code 1000 counts as success; any other code shows the server's
                            // message when one is present.
                            if (code == 1000) {
                                JSONObject dataJson = obj.optJSONObject("data");
                                total=dataJson.optInt("total");
                                // A total of zero empties the list and shows the empty-state text
                                // instead of the ListView.
                                if (total==0) {
                                    num=num-1;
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
                                }else{
                                    JSONArray jsonArray = dataJson.optJSONArray("items");
                                    // A reply with a nonzero total but no items leaves the rows
                                    // and their visibility as they were.
                                    if (jsonArray!=null&&jsonArray.length()>0) {
                                        List<CustomerListBean> dataListTemp = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is turned back into JSON text and
                                            // mapped onto CustomerListBean by Gson.
                                            CustomerListBean item = new Gson().fromJson(jsonArray.get(i).toString(), CustomerListBean.class);
                                            dataListTemp.add(item);
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (lvList != null) {
                                            lvList.setVisibility(View.VISIBLE);
                                        }
                                        // Page 1 replaces the current rows; later pages are
                                        // appended below them.
                                        if (nums == 1) {
                                            if (dataList != null && dataList.size() > 0) {
                                                dataList.clear();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        dataList.addAll(dataListTemp);
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                if (obj.has("message")) {
                                    ToastUtils.showShort(obj.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the indicators and dialog were
                            // already closed above.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }
}
