/*
 * Shows a paged list of customers and three summary totals, filtered by values held on the parent
 * CustomFragment. initView binds the list adapter and the pull-to-refresh layout, then fires two
 * POST requests: customUserOrderNumList fills the summary TextViews, and customUserOrderNum
 * replaces or appends pages in dataList. The page counter num is shared by the refresh and
 * load-more handlers, and it is rolled back when a later page fails, comes back empty or returns
 * an error code. Each network callback moves to the UI thread before it touches any view, and does
 * nothing once the fragment has no activity.
 */
package com.welvalia.android.page.newmian.custom;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

/**
 * Fragment with no presenter: both requests are made directly here, and the two labels open notice
 * popups.
 */
public class TransCustomFragment extends BaseMvpFragment {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.tv_chengjiaojin)
    TextView tvChengjiaojin;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    MyListView lvOpt;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.tv_more_data)
    TextView tv_more_data;

    /**
     * The list handed to CustomListAdapter. The code only clears and adds to it in place and then
     * calls notifyDataSetChanged, so the instance the adapter was given is never replaced.
     */
    private List<CustomListBean> dataList;
    public CustomListAdapter customListAdapter;
    /**
     * One-based page number sent as pageNum by customUserOrderNum. Refresh resets it to 1 and
     * load-more increments it; a failed or empty later page decrements it again, e.g. 3 falls back
     * to 2, so the next load-more asks for page 3 once more.
     */
    int num = 1;
    @BindView(R.id.tv_jianshu)
    TextView tvJianshu;
    @BindView(R.id.tv_jine)
    TextView tvJine;

    private CustomPopWindow jianShuPop,jinePop;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_custom, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        dataList = new ArrayList<>();
        customListAdapter = new CustomListAdapter(dataList, getActivity());
        if (lvOpt != null) {
            lvOpt.setAdapter(customListAdapter);
            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is read from dataList only when the list has rows and
                    // that entry is not null.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(position) != null) {
                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            CustomListBean customListBean  = dataList.get(position);
                            // The detail page URL ends with the bean's id, e.g. an id of 42 gives
                            // BASE_URL_SERVER_H5 + "customer/baseinfo/42".
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5+"customer/baseinfo/"+customListBean.getId());
                            startActivity(intent);
                        }

                    }
                }
            });
        }
        // Both requests start together with no order between them. Only the totals request shows
        // the loading dialog.
        customUserOrderNumList();
        customUserOrderNum();
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // num goes back to 1 before the list is requested, so the response replaces
                    // dataList instead of appending to it.
                    num = 1;
                    customUserOrderNumList();
                    customUserOrderNum();
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more fetches only the next list page; the totals are not requested
                    // again. After page 1 has loaded, num becomes 2 and pageNum 2 is sent.
                    num++;
                    customUserOrderNum();
                }
            });
        }

    }

    /**
     * Requests the totals (customer count, order count and amount) with the same filters as the
     * list but always page 1 of size 20. The dialog shown here is hidden in both callbacks on the
     * UI thread.
     */
    private void customUserOrderNumList() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        params.put("type", 2);
        params.put("userType", 2);
        // The parent must be a CustomFragment, or the cast throws ClassCastException. Label
        // filters are sent only when hasBQ is set: userInsure and userVip when non-zero, userLabel
        // only when positive. Time filters are sent only when hasTime is set: timeType when
        // non-zero, startTime and endTime when non-empty.
        if (getParentFragment() != null) {
            CustomFragment customFragment = (CustomFragment) getParentFragment();
            if (customFragment != null) {
                if (customFragment.hasBQ) {
                    if (customFragment.userInsure != 0) {
                        params.put("userInsure", customFragment.userInsure);
                    }
                    if (customFragment.userLabel > 0) {
                        params.put("userLabel", customFragment.userLabel);
                    }
                    if (customFragment.userVip != 0) {
                        params.put("userVip", customFragment.userVip);
                    }
                }
                if (customFragment.hasTime) {
                    if (customFragment.timeType != 0) {
                        params.put("timeType", customFragment.timeType);
                    }
                    if (!StringUtils.isEmpty(customFragment.startTime)) {
                        params.put("startTime", customFragment.startTime);
                    }
                    if (!StringUtils.isEmpty(customFragment.endTime)) {
                        params.put("endTime", customFragment.endTime);
                    }
                }
            }

        }
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderNumList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the fragment has no activity by now, the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before switching threads, so the Runnable captures only the
                // finished String. Views may only be changed on the main thread, hence
                // runOnUiThread.
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // Only a code of 1000 counts as success; otherwise the server's
                                // message is toasted if it has one. Malformed JSON or a missing
                                // "code" or "data" throws JSONException, which is printed and
                                // leaves the totals as they were.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // optString yields an empty string for a missing key, so a
                                    // missing userNum shows just "人". A userNum of "15" shows
                                    // "15人".
                                    String userNum = data.optString("userNum");
                                    String priceNum = data.optString("priceNum");
                                    String orderNum = data.optString("orderNum");
                                    if (tvNum != null) {
                                        tvNum.setText(userNum + "人");
                                    }
                                    if (tvChengjiao != null) {
                                        tvChengjiao.setText("" + orderNum);
                                    }
                                    if (tvChengjiaojin != null) {
                                        tvChengjiaojin.setText("" + priceNum);
                                    }
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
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
     * Requests page num (20 rows) of the customer list with the same filters as the totals and
     * merges it into dataList. Every UI-thread path stops both the refresh and the load-more
     * animations, and the empty-state views are switched according to whether dataList has rows.
     */
    private void customUserOrderNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", num);
        params.put("pageSize", "20");
        params.put("type", 2);
        params.put("userType", 2);
        // Same filter rules as in customUserOrderNumList, so the list and the totals describe the
        // same customers.
        if (getParentFragment() != null) {
            CustomFragment customFragment = (CustomFragment) getParentFragment();
            if (customFragment != null) {
                if (customFragment.hasBQ) {
                    if (customFragment.userInsure != 0) {
                        params.put("userInsure", customFragment.userInsure);
                    }
                    if (customFragment.userLabel > 0) {
                        params.put("userLabel", customFragment.userLabel);
                    }
                    if (customFragment.userVip != 0) {
                        params.put("userVip", customFragment.userVip);
                    }
                }
                if (customFragment.hasTime) {
                    if (customFragment.timeType != 0) {
                        params.put("timeType", customFragment.timeType);
                    }
                    if (!StringUtils.isEmpty(customFragment.startTime)) {
                        params.put("startTime", customFragment.startTime);
                    }
                    if (!StringUtils.isEmpty(customFragment.endTime)) {
                        params.put("endTime", customFragment.endTime);
                    }
                }
            }

        }
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderNum", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, page 1 clears the list so no stale rows remain. A later page undoes
                // the increment so that load-more retries the same page.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                            if (num == 1) {
                                if (dataList != null) {
                                    dataList.clear();
                                    if (customListAdapter != null) {
                                        customListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                num--;
                            }
                            // Empty-state toggle, repeated in each branch that leaves the list
                            // unchanged or empty: tvNone shows when there are no rows, and
                            // tv_more_data shows when there are.
                            if(dataList.size()!=0) {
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
                            hideNewDialog();
                            // The animations are stopped before parsing, so a JSON exception below
                            // cannot leave the spinner running.
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }

                            // Rows are parsed into newList first; dataList is cleared for page 1
                            // only after the whole array has been parsed.
                            List<CustomListBean> newList = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    // A missing or empty "data" falls to the branch below. A
                                    // "data" value that is present but not an array makes
                                    // optJSONArray return null and falls to the empty-page branch.
                                    if (!StringUtils.isEmpty(jsonObject.optString("data"))) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            tvNone.setVisibility(View.GONE);

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each element is turned back into a JSON string and
                                                // parsed by Gson into a CustomListBean. Null results
                                                // are skipped.
                                                CustomListBean customListBean = new Gson().fromJson(jsonArray.get(i).toString(), CustomListBean.class);
                                                if (customListBean != null) {
                                                    newList.add(customListBean);
                                                }
                                            }
                                            // Page 1 replaces the list and later pages append to
                                            // it, e.g. a second page of 20 rows grows dataList
                                            // from 20 to 40.
                                            if (num == 1) {
                                                if (dataList != null) {
                                                    dataList.clear();
                                                }
                                            }
                                            if (dataList != null) {
                                                dataList.addAll(newList);
                                                if (customListAdapter != null) {
                                                    customListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            // Empty page: on page 1 the list is cleared; on a
                                            // later page num is decremented, so it stays on the
                                            // last page that had rows.
                                            if (num == 1) {
                                                if (dataList != null) {
                                                    dataList.clear();
                                                    if (customListAdapter != null) {
                                                        customListAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } else {
                                                num--;
                                            }

                                            if(dataList.size()!=0) {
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
                                        // No "data" at all is handled the same way as an empty
                                        // page.
                                        if (num == 1) {
                                            if (dataList != null) {
                                                dataList.clear();
                                                if (customListAdapter != null) {
                                                    customListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            num--;
                                        }
                                        if(dataList.size()!=0) {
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
                                    // A non-success code is handled like an empty page. Unlike the
                                    // totals request, no server message is shown.
                                    if (num == 1) {
                                        if (dataList != null) {
                                            dataList.clear();
                                            if (customListAdapter != null) {
                                                customListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        num--;
                                    }
                                    if(dataList.size()!=0) {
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
                                e.printStackTrace();
                                // On a parse failure, num is rolled back for pages after the
                                // first; the list and the empty-state views stay as they were.
                                if (num > 1) {
                                    num--;
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Both labels route here through the binding's debouncing listener.
     */
    @OnClick({R.id.tv_jianshu, R.id.tv_jine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jianshu:
                // The popup opens only when NotDoubleClickUtils.isFastClick() returns true.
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
     * Inflates notice_pop_jianshu into a full-screen popup centred over llSmart; its tv_ok button
     * dismisses it. Each call inflates a new view and replaces jianShuPop.
     */
    private void showJianShuNoticePop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jianshu, null);
        jianShuPop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setView(view)
                .create().showAtLocation(llSmart, Gravity.CENTER, 0, 0);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // The lambda reads jianShuPop at click time, so it dismisses whichever popup the field
        // holds then.
        tvOk.setOnClickListener(v -> {
            if (jianShuPop != null) {
                jianShuPop.dissmiss();
            }
        });
    }

    /**
     * Same as showJianShuNoticePop, but with notice_pop_jine and jinePop.
     */
    private void showJineNoticePop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jine, null);
        jinePop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setView(view)
                .create().showAtLocation(llSmart, Gravity.CENTER, 0, 0);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> {
            if (jinePop != null) {
                jinePop.dissmiss();
            }
        });
    }

}
