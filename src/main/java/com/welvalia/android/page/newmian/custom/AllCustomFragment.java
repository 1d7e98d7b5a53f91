/*
 * Shows a paged list of customers with three summary totals above it, both filtered by the state
 * of the parent CustomFragment. On creation, and again on pull-to-refresh, it posts two requests:
 * one for the totals, which always asks for page 1, and one for the list page held in num.
 * Load-more asks only for the next list page. Both requests copy the parent's label and time
 * filters into the request map, and their callbacks move to the UI thread before touching any
 * view. Tapping a row opens a web detail page for that customer, and the two info labels open
 * full-screen notice popups.
 */
package com.welvalia.android.page.newmian.custom;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.page.newmian.custom.adapter.CustomListAdapter;
import com.welvalia.android.page.newmian.custom.bean.CustomListBean;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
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

public class AllCustomFragment extends BaseMvpFragment {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.tv_chengjiaojin)
    TextView tvChengjiaojin;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_more_data)
    TextView tv_more_data;
    @BindView(R.id.lv_opt)
    MyListView lvOpt;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;



    /**
     * Backing list for customListAdapter, which is built with this same instance, so it is changed
     * in place with clear and addAll followed by notifyDataSetChanged rather than replaced.
     */
    private List<CustomListBean> dataList;
    public CustomListAdapter customListAdapter;

    /**
     * 1-based page number for the list request. Refresh resets it to 1 and load-more increments it
     * before calling. A later page that fails, comes back empty or cannot be parsed decrements it
     * again, so the next load-more asks for the same page. For example, num 2 becomes 3 on
     * load-more; if page 3 is empty, num drops back to 2.
     */
    int num = 1;
    @BindView(R.id.tv_jianshu)
    TextView tvJianshu;
    @BindView(R.id.tv_jine)
    TextView tvJine;

    /**
     * Both popups are kept in fields so the OK button listener in each popup can dismiss the
     * window it belongs to.
     */
    private CustomPopWindow jianShuPop;
    private CustomPopWindow jinePop;//金额弹框

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_custom, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before the adapter is created, because the adapter is given this
        // exact instance.
        dataList = new ArrayList<>();

        customListAdapter = new CustomListAdapter(dataList, getActivity());
        if (lvOpt != null) {
            lvOpt.setAdapter(customListAdapter);

            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes dataList directly, so the list and the adapter must
                    // stay in the same order.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(position) != null) {
                            Intent intent;
                            intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            CustomListBean bean = dataList.get(position);
                            // The detail URL is the H5 base, then customer/baseinfo/, then the
                            // bean id. For example, id 42 gives the base followed by
                            // customer/baseinfo/42.
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "customer/baseinfo/" + bean.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        // The totals request shows its own dialog with showDialog. The dialog from showNewDialog
        // belongs to the list request, whose callbacks close it with hideNewDialog.
        customUserOrderNumList();
        showNewDialog();
        customUserOrderNum();
        //下拉刷新
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to page 1 before the list call makes its callback clear dataList
                    // instead of appending to it.
                    num = 1;
                    customUserOrderNumList();
                    customUserOrderNum();
                }
            });
        }

        //上拉加载更多

        if (llSmart != null) {
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Only the list page advances here; the totals are not fetched again on
                    // load-more.
                    num++;
                    customUserOrderNum();
                }
            });
        }
    }


    @Override
    public IPresenter createPresenter() {
        // No presenter is used; both requests below are made directly from the fragment.
        return null;
    }


    /**
     * Fetches the summary totals and writes them into tvNum, tvChengjiao and tvChengjiaojin. It
     * never reads or changes dataList or num.
     */
    private void customUserOrderNumList() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Always page 1, independent of num.
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("type", 1);
        map.put("userType", 2);

        // Assumes the parent fragment is a CustomFragment, since the cast throws
        // ClassCastException otherwise. Its public fields hold the filters currently selected.
        if (getParentFragment() != null) {
            CustomFragment customFragment = ((CustomFragment) getParentFragment());
            if (customFragment != null) {
                // Label filters are sent only while hasBQ is set. Inside that, a userInsure or
                // userVip of 0, and a userLabel of 0 or below, leave the key out of the map.
                if (customFragment.hasBQ) {

                    if (customFragment.userInsure != 0) {
                        map.put("userInsure", customFragment.userInsure);
                    }
                    if (customFragment.userLabel > 0) {
                        map.put("userLabel", customFragment.userLabel);
                    }
                    if (customFragment.userVip != 0) {
                        map.put("userVip", customFragment.userVip);
                    }
                }
                //时间
                if (customFragment.hasTime) {
                    // Time filters apply only while hasTime is set. A timeType of 0 and empty
                    // start or end strings are left out, so a set startTime with an empty endTime
                    // sends only startTime.
                    if (customFragment.timeType != 0) {
                        map.put("timeType", customFragment.timeType);
                    }
                    //时间
                    if (!StringUtils.isEmpty(customFragment.startTime)) {
                        map.put("startTime", customFragment.startTime);
                    }
                    if (!StringUtils.isEmpty(customFragment.endTime)) {
                        map.put("endTime", customFragment.endTime);
                    }
                }

            }
        }
        LogUtils.e(map.toString());
        // OkHttp calls back on a background thread, so both callbacks post their work to the UI
        // thread. They skip it entirely when getActivity() returns null because the fragment is
        // detached.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderNumList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // On network failure the dialog closes and a network-error toast is
                            // shown; the totals keep their old values.
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching threads. It is held in
                // a final local so the Runnable can capture it.
                final String string = response.body().string();
                LogUtils.e(string);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is hidden before parsing so that it closes on every
                            // outcome, including a parse error.
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);

                                // getInt throws JSONException when code is missing; the catch then
                                // leaves the totals unchanged.
                                int code = jsonObject.getInt("code");
                                // Only code 1000 counts as success. Any other code shows the
                                // server's message, when one is present.
                                if (code == 1000) {

                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    if (dataObj == null) {
                                        return;
                                    }

                                    // optString returns an empty string for a missing key, so a
                                    // missing userNum displays only the unit suffix.
                                    String userNum = dataObj.optString("userNum");
                                    String priceNum = dataObj.optString("priceNum");
                                    String orderNum = dataObj.optString("orderNum");

                                    if (tvNum != null) {
                                        tvNum.setText(userNum + "人");
                                    }
                                    if (tvChengjiao != null) {
                                        tvChengjiao.setText(orderNum + "");
                                    }
                                    if (tvChengjiaojin != null) {
                                        tvChengjiaojin.setText(priceNum + "");
                                    }
                                } else if (jsonObject.has("message")) {
                                    ToastUtils.showShort(jsonObject.optString("message") + "");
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
     * Fetches page num of the customer list, 20 rows per page, using the same filters as the
     * totals request, and merges it into dataList. Page 1 replaces the list and later pages are
     * appended.
     */
    private void customUserOrderNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", num);
        map.put("pageSize", "20");
        map.put("type", 1);
        map.put("userType", 2);

        if (getParentFragment() != null) {
            // Same filter rules as in customUserOrderNumList; a change to one of them has to be
            // made in the other as well.
            CustomFragment customFragment = ((CustomFragment) getParentFragment());
            if (customFragment != null) {
                if (customFragment.hasBQ) {

                    if (customFragment.userInsure != 0) {
                        map.put("userInsure", customFragment.userInsure);
                    }
                    if (customFragment.userLabel > 0) {
                        map.put("userLabel", customFragment.userLabel);
                    }
                    if (customFragment.userVip != 0) {
                        map.put("userVip", customFragment.userVip);
                    }
                }
                //时间
                if (customFragment.hasTime) {
                    if (customFragment.timeType != 0) {
                        map.put("timeType", customFragment.timeType);
                    }
                    //时间
                    if (!StringUtils.isEmpty(customFragment.startTime)) {
                        map.put("startTime", customFragment.startTime);
                    }
                    if (!StringUtils.isEmpty(customFragment.endTime)) {
                        map.put("endTime", customFragment.endTime);
                    }
                }

            }
        }
        LogUtils.e(map.toString());

        // Like the totals request, both callbacks do nothing when the fragment is detached.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            // Closes the dialog that initView opened with showNewDialog.
                            hideNewDialog();

                            // After a failure, page 1 empties the list. A later page only undoes
                            // the increment from load-more and keeps the rows already shown, so
                            // num 3 goes back to 2.
                            if (num == 1) {
                                //如果为第一页就清空数据
                                if (dataList != null) {
                                    dataList.clear();
                                    if (customListAdapter != null)
                                        customListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //否则吧当前页码回退
                                num = num - 1;
                            }

                            // An empty list shows tvNone and hides tv_more_data; a non-empty list
                            // does the reverse.
                            if (dataList.size() != 0) {
                                if (tvNone != null) {
                                    tvNone.setVisibility(View.GONE);
                                }
                                if (tv_more_data != null) {
                                    tv_more_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tvNone != null) {
                                    tvNone.setVisibility(View.VISIBLE);
                                }
                                if (tv_more_data != null) {
                                    tv_more_data.setVisibility(View.GONE);
                                }
                            }

                            // Both spinners are finished because this callback serves refresh and
                            // load-more alike and does not track which one started it.
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog and spinners are closed before parsing, so every outcome
                            // below, including a parse error, leaves the screen idle.
                            hideNewDialog();

                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }

                            // Rows are collected into a temporary list first, so dataList changes
                            // only after the whole array has been read.
                            List<CustomListBean> tempList = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(string);

                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    // A missing data key takes the outer no-data branch. A data
                                    // value that is not a non-empty array takes the inner one.
                                    // Both branches treat the list and num in the same way.
                                    if (!StringUtils.isEmpty(jsonObject.optString("data"))) {
                                        JSONArray dataArray = jsonObject.optJSONArray("data");
                                        if (dataArray != null && dataArray.length() > 0) {
                                            tvNone.setVisibility(View.GONE);
                                            for (int i = 0; i < dataArray.length(); i++) {
                                                // Each element is serialised back to JSON text and
                                                // mapped with Gson; a null bean is skipped.
                                                CustomListBean bean = new Gson().fromJson(dataArray.get(i).toString(), CustomListBean.class);
                                                if (bean != null) {
                                                    tempList.add(bean);
                                                }
                                            }
                                            // Page 1 replaces the rows and later pages append to
                                            // them. For example, a 20-row page 2 grows a 20-row
                                            // list to 40.
                                            if (num == 1) {
                                                //如果为第一页就清空数据
                                                if (dataList != null) {
                                                    dataList.clear();
                                                }
                                            }
                                            if (dataList != null) {
                                                dataList.addAll(tempList);
                                                if (customListAdapter != null)
                                                    customListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // An empty later page means there are no more rows, so
                                            // num is rolled back and the list is left as it is.
                                            if (num == 1) {
                                                //如果为第一页就清空数据
                                                if (dataList != null) {
                                                    dataList.clear();
                                                    if (customListAdapter != null)
                                                        customListAdapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                //否则吧当前页码回退
                                                num = num - 1;
                                            }

                                            if (dataList.size() != 0) {
                                                if (tvNone != null) {
                                                    tvNone.setVisibility(View.GONE);
                                                }
                                                if (tv_more_data != null) {
                                                    tv_more_data.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                if (tvNone != null) {
                                                    tvNone.setVisibility(View.VISIBLE);
                                                }
                                                if (tv_more_data != null) {
                                                    tv_more_data.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        if (num == 1) {
                                            //如果为第一页就清空数据
                                            if (dataList != null) {
                                                dataList.clear();
                                                if (customListAdapter != null)
                                                    customListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            //否则吧当前页码回退
                                            num = num - 1;
                                        }

                                        if (dataList.size() != 0) {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (tv_more_data != null) {
                                                tv_more_data.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                            if (tv_more_data != null) {
                                                tv_more_data.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {

                                    // A code other than 1000 is handled like an empty page. Unlike
                                    // the totals request, it shows no server message.
                                    if (num == 1) {
                                        //如果为第一页就清空数据
                                        if (dataList != null) {
                                            dataList.clear();
                                            if (customListAdapter != null)
                                                customListAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        //否则吧当前页码回退
                                        num = num - 1;
                                    }

                                    if (dataList.size() != 0) {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (tv_more_data != null) {
                                            tv_more_data.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (tv_more_data != null) {
                                            tv_more_data.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed body rolls a later page back, as a failed request
                                // does. The spinners and dialog were already dismissed above.
                                e.printStackTrace();
                                if (num > 1) {
                                    num = num - 1;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Both labels open an explanatory popup. Each opens only when
     * NotDoubleClickUtils.isFastClick() returns true, and the binding also wraps these clicks in a
     * debouncing listener.
     */
    @OnClick({R.id.tv_jianshu, R.id.tv_jine})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_jianshu:
                if (NotDoubleClickUtils.isFastClick()) {
                    showJianShuNoticePop();
                }
                break;
            case R.id.tv_jine:
                if (NotDoubleClickUtils.isFastClick()) {
                    showJineNoticePop();
                }
                break;
        }
    }


    /**
     * Builds a new full-screen popup from notice_pop_jianshu on every call and centres it over
     * llSmart. jianShuPop is overwritten each time, so the OK button dismisses whichever popup was
     * shown last.
     */
    private void showJianShuNoticePop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jianshu, null);
        jianShuPop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);


        // The layout must contain tv_ok; otherwise findViewById returns null and setting the
        // listener throws.
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> {
            if (jianShuPop != null) {
                jianShuPop.dissmiss();
            }
        });

    }

    //金额
    private void showJineNoticePop() {
        // Same pattern as showJianShuNoticePop, using the notice_pop_jine layout and the jinePop
        // field.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jine, null);
        jinePop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);


        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> {
            if (jinePop != null) {
                jinePop.dissmiss();
            }
        });

    }
}
