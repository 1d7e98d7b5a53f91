/*
 * Shows the shop's paged list of online activities, 20 per page, requested by the user's clerk
 * number prefix, with pull-to-refresh, load-more, an empty-state label and three per-row actions.
 * initView builds the adapter over dataList, wires the row callbacks and the refresh and load-more
 * listeners, then fetches page 1. listShop posts the page request and, on the UI thread, replaces
 * the rows (page 1), appends to them, or shows the empty label. The fields total and num carry the
 * server's record count and the current page between calls. Cancelling an activity posts to the
 * server and, on success, triggers a refresh that reloads from page 1.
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
import com.welvalia.android.page.newmian.mine.online.adapter.OnlineAdapterCancel;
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

public class OnlineListShopAllFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * Handed to the adapter in initView and afterwards only cleared or appended in place, each
     * time followed by notifyDataSetChanged.
     */
    private List<OnLineBean> dataList;
    private OnlineAdapterCancel adapter;


    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent root and attachToRoot false, so the view is returned unattached.
        View view = inflater.inflate(R.layout.fragment_offline_ing, null, false);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        // The empty label starts visible and the list hidden; they swap only when a page with at
        // least one item arrives.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }

        dataList = new ArrayList<>();
        adapter = new OnlineAdapterCancel(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }
        // Activity tap opens the web detail screen on online/activities/{id}, passing the user's
        // clerk number as code; a null bean or an empty id does nothing.
        adapter.setOnActivityClickListener(new OnlineAdapterCancel.
                OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                if (dataList != null && dataList.size() > 0 &&
                        dataList.get(position) != null) {
                    OnLineBean beans = dataList.get(position);
                    if (!StringUtils.isEmpty(beans.getId())) {
                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                        intent.putExtra("url",
                                Constants.BASE_URL_SERVER_H5 + "online/activities" + "/" + beans.getId()
                                        + "?code=" + (UserManager.getInstance().getUserInfo().getClerkNo()));
                        startActivity(intent);
                    }
                }
            }
        });
        // Data tap opens the activityPerformance page. identity is 0 when the user's isClerk flag
        // is 0 and 1 for any other value. startTime, a hyphen and endTime are joined and then
        // encoded as one value, so the hyphen stays inside the single time parameter.
        adapter.setOnDataClickListener(new OnlineAdapterCancel.
                OnDataClickListener() {
            @Override
            public void OnClickData(int position) {
                if (dataList != null && dataList.size() > 0 &&
                        dataList.get(position) != null) {
                    OnLineBean beans = dataList.get(position);
                    if (!StringUtils.isEmpty(beans.getId())) {
                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                            intent.putExtra("url",
                                    Constants.BASE_URL_SERVER_H5 + "activityPerformance?id="
                                            + beans.getId() + "&identity=" + 0
                                            + "&name=" + Uri.encode(beans.getName())
                                            + "&time=" + Uri.encode(beans.getStartTime() + "-" + beans.getEndTime())
                            );
                        } else {
                            intent.putExtra("url",
                                    Constants.BASE_URL_SERVER_H5 + "activityPerformance?id="
                                            + beans.getId() + "&identity=" + 1
                                            + "&name=" + Uri.encode(beans.getName())
                                            + "&time=" + Uri.encode(beans.getStartTime() + "-" + beans.getEndTime())
                            );
                        }
                        startActivity(intent);
                    }

                }
            }
        });
        // Cancel tap sends the row's id to the cancel endpoint; the row is not edited locally but
        // reloaded after the server confirms.
        adapter.setOnCancelClickListener(new OnlineAdapterCancel.
                OnCancelClickListener() {
            @Override
            public void OnClickCancel(int position) {
                if (dataList != null && dataList.size() > 0 &&
                        dataList.get(position) != null) {
                    OnLineBean beans = dataList.get(position);
                    if (!StringUtils.isEmpty(beans.getId())) {
                        onlineEventInfo_cancleJoin(beans.getId());
                    }

                }
            }
        });
        if (llSmart != null) {
            /**
             * 下拉刷新
             */
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            // Pull-down resets the page counter to 1, so the response handler clears the rows
            // before adding the new page.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    num = 1;
                    listShop(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            /**
             * 加载更多
             */
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page count total/20 is a floating division because total is a double.
                    // With total 45 it is 2.25: it exceeds page 1, so page 2 loads; it still
                    // exceeds 2, so page 3 loads; then 2.25 <= 3 stops. With total 20 it is 1.0,
                    // so page 1 already holds everything.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {//产看完毕就缩回去
                            LogUtils.e(total / 20);
                            // Closes the footer after 2000 ms instead of requesting another page.
                            llSmart.finishLoadMore(2000);//关闭加载更多
                        } else {
                            LogUtils.e(total / 20);
                            // num is advanced before the request; listShop rolls it back if the
                            // request or the server fails.
                            num = num + 1;
                            listShop(num);
                        }
                    } else {
                        if (total / 20 <= num) {//产看完毕就缩回去
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);//关闭加载更多
                        } else {
                            LogUtils.e(total / 20);
                            num = num + 1;
                            listShop(num);
                        }
                    }
                }
            });
        }
        // Initial load of page 1 once views and listeners are in place.
        listShop(1);
    }

    /**
     * Record count from the last successful response; load-more uses it to decide whether another
     * page exists.
     */
    private double total;//总数据
    /**
     * Page most recently requested, 1-based; kept as a double and cast to int when sent.
     */
    double num = 1;

    /**
     * 分页获取门店活动列表
     */
    private void listShop(double nums) {
        // The dialog is hidden on every callback path, but only when getActivity() is non-null at
        // that time.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // pageSize 20 here must match the divisor 20 in the load-more listener, or pages are
        // skipped or requested past the end.
        params.put("pageNum", (int) nums);
        params.put("pageSize", 20);
        params.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/shopEventList",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run off the main thread, so view updates are posted to
                        // the activity; if the fragment is no longer attached, the result is
                        // dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (llSmart != null) {
                                        llSmart.finishLoadMore();
                                        llSmart.finishRefresh();
                                    }
                                    hideDialog();
                                    // A failed later page is rolled back, so the next pull-up
                                    // requests the same page again; a failed page 1 leaves num
                                    // unchanged.
                                    if (nums > 1) {
                                        num = nums - 1;
                                    }
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the callback thread, before switching to the UI
                        // thread; OkHttp allows reading it only once.
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both indicators are closed whichever gesture started the
                                    // request.
                                    if (llSmart != null) {
                                        llSmart.finishLoadMore();
                                        llSmart.finishRefresh();
                                    }
                                    hideDialog();
                                    try {
                                        JSONObject json = new JSONObject(string);
                                        // 1000 marks success. A missing or non-numeric code throws
                                        // JSONException, which is caught below and only printed,
                                        // leaving the rows as they were.
                                        if (json.getInt("code") == 1000) {
                                            JSONObject data = json.optJSONObject("data");
                                            // total is refreshed on every successful page, so a
                                            // changed server count takes effect on the next
                                            // load-more.
                                            total = data.optInt("total");
                                            if (total == 0) {

                                                // After a refresh num drops from 1 to 0 here; the
                                                // next load-more then takes the else-branch, where
                                                // 0/20 <= 0 stops it.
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
                                                if (lvOffline != null) {
                                                    lvOffline.setVisibility(View.GONE);
                                                }

                                            } else {
                                                // If total is non-zero but the list is missing or
                                                // empty, the rows and labels stay as they were.
                                                JSONArray jsonArray = data.optJSONArray("list");
                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    List<OnLineBean> lists = new ArrayList<>();
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        // Each element is turned back into JSON text and
                                                        // mapped onto OnLineBean by Gson.
                                                        lists.add(new Gson().fromJson(jsonArray.get(i).toString(), OnLineBean.class));
                                                    }

                                                    if (tvNone != null) {
                                                        tvNone.setVisibility(View.GONE);
                                                    }
                                                    if (lvOffline != null) {
                                                        lvOffline.setVisibility(View.VISIBLE);
                                                    }
                                                    // Only page 1 replaces existing rows; later pages
                                                    // append. The check uses the nums argument, not the
                                                    // num field, so it reflects the page this response
                                                    // answers.
                                                    if (nums == 1) {//清空数据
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
                                            // A server error rolls the page counter back the same
                                            // way a network failure does.
                                            if (nums > 1) {
                                                num = nums - 1;
                                            }
                                            if (json.has("message")) {
                                                ToastUtils.showShort(json.optString("message") + "");
                                            }

                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON is only printed; the dialog and
                                        // indicators were already closed above.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 取消参加活动
     */
    private void onlineEventInfo_cancleJoin(String id) {
        // Cancels this shop's participation in the activity with the given id, sending the same
        // shop code as the list request.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/cancleJoin",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                    try {
                                        JSONObject json = new JSONObject(string);
                                        if (json.getInt("code") == 1000) {
                                            if (llSmart != null) {
                                                // autoRefresh fires the refresh listener set in
                                                // initView, which resets num to 1 and reloads page
                                                // 1, so the cancelled row's new state comes from the
                                                // server; with no refresh layout nothing reloads.
                                                llSmart.autoRefresh();
                                            }

                                        } else {
                                            // Other codes show the server message only when one is
                                            // present; otherwise the user sees no feedback.
                                            if (json.has("message")) {
                                                ToastUtils.showShort(json.optString("message") + "");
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

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
