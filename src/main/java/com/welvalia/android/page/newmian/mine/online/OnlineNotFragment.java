/*
 * Shows the shop's online events requested with progressStatus 0, twenty per page, and opens a web
 * page when a row's buttons are tapped. initView sets up the list, the adapter, the click handlers
 * and the refresh layout, then asks for page 1. listShop posts the request and merges the result
 * into dataList on the UI thread. The load-more handler and the response code share the page
 * counter num and the server's total: num goes up before a request and back down when a later page
 * fails, and total decides whether another page exists.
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
import com.welvalia.android.page.newmian.mine.online.adapter.OnlineAdapterClerk;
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

public class OnlineNotFragment extends BaseMvpFragment {


    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    private List<OnLineBean> dataList;
    private OnlineAdapterClerk adapter;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Highest page requested so far, starting at 1. It is raised before a load-more request is
     * sent, so it can run ahead of the data until the response or failure settles it.
     */
    double num = 1;
    /**
     * Item count from the last successful response; total / 20 is the page count as a fraction,
     * and load-more uses it to decide whether to ask for another page.
     */
    private double total;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_offline_ing, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: this screen makes its own network calls in listShop.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();


        // The empty text starts visible and the list hidden; only a response with items swaps
        // them.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }
        // dataList is created once and afterwards only cleared and appended to in place, each
        // change followed by notifyDataSetChanged on the adapter it was handed to.
        dataList = new ArrayList<>();
        adapter = new OnlineAdapterClerk(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }

        adapter.setOnActivityClickListener(new OnlineAdapterClerk.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                // Rows whose item has an empty id open nothing.
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OnLineBean itemData = dataList.get(position);
                    if (!StringUtils.isEmpty(itemData.getId())) {


                        Intent intent = new Intent(OnlineNotFragment.this.getActivity(), CustomWebDetilActivity.class);
                        // Page address is the H5 base plus the item id, with the logged-in user's
                        // clerk number passed as code.
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "online/activities/" + itemData.getId() + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo());
                        startActivity(intent);
                    }
                }

            }
        });
        adapter.setOnEntryClickListener(new OnlineAdapterClerk.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int position) {
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OnLineBean itemData = dataList.get(position);
                    if (!StringUtils.isEmpty(itemData.getId())) {


                        Intent intent = new Intent(OnlineNotFragment.this.getActivity(), CustomWebDetilActivity.class);
                        // The two branches differ only in identity: 0 when the user's isClerk flag
                        // is 0, 1 otherwise. The name and the joined start-end time are
                        // URL-encoded so that spaces or symbols cannot break the query string.
                        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + itemData.getId() + "&identity=0" + "&name=" + Uri.encode(itemData.getName()) + "&time=" + Uri.encode(itemData.getStartTime() + "-" + itemData.getEndTime()));
                        } else {
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + itemData.getId() + "&identity=1" + "&name=" + Uri.encode(itemData.getName()) + "&time=" + Uri.encode(itemData.getStartTime() + "-" + itemData.getEndTime()));
                        }
                        startActivity(intent);

                    }
                }
            }
        });
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                    // Refresh resets the counter and reloads page 1, whose response replaces the
                    // list instead of appending to it.
                    num = 1;
                    listShop(1);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Both branches apply the same test, since num is 1 here: another page is
                    // fetched only while total / 20 exceeds num. With total 45 the ratio is 2.25,
                    // so pages 2 and 3 load and the next pull stops at num 3. With total 20 the
                    // ratio is 1.0 and no second page is requested. When no page is left, the
                    // footer closes after a 2000 ms delay.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num++;
                            listShop(num);
                        }
                    } else {
                        if (total / 20 <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num++;
                            listShop(num);
                        }
                    }
                }
            });
        }
        listShop(1);
    }

    private void listShop(double pages) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // num is a double, so it is cast to the int page number sent to the server.
        map.put("pageNum", (int) pages);
        map.put("pageSize", 20);
        map.put("progressStatus", 0);
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/clerkEventList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, so views are touched only through
                // runOnUiThread. Nothing is updated once the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            // A failed load-more gives back its page. If page 2 was requested (num
                            // 2) and failed, num returns to 1 so the next pull retries page 2. A
                            // failed page 1 leaves num alone.
                            if (pages > 1 && pages == num) {
                                num--;
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the background thread and
                // only the string goes to the UI thread.
                final String body = response.body().string();
                com.welvalia.android.framework.utils.LogUtils.e(body);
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
                                JSONObject jsonObject = new JSONObject(body);
                                // Only code 1000 is treated as data; any other code goes to the
                                // else branch. A non-JSON body or a missing code ends in the
                                // JSONException catch, with the refresh layout and dialog already
                                // closed and nothing else shown.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                                    // Every successful response overwrites total, so load-more
                                    // compares against the latest count.
                                    total = optJSONObject.optInt("total");
                                    // An empty result clears the list and shows the empty text.
                                    // num drops by one, so after an empty page 1 it is 0, and the
                                    // next load-more stops at once because total / 20 is 0 and 0
                                    // <= 0.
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
                                        if (lvOffline != null) {
                                            lvOffline.setVisibility(View.GONE);
                                        }
                                    } else {
                                        JSONArray listArray = optJSONObject.optJSONArray("list");
                                        // If total is non-zero but the list is missing or empty,
                                        // the current rows and views stay as they are.
                                        if (listArray != null && listArray.length() > 0) {
                                            List<OnLineBean> beans = new ArrayList<OnLineBean>();
                                            for (int i = 0; i < listArray.length(); i++) {
                                                OnLineBean bean = new Gson().fromJson(listArray.get(i).toString(), OnLineBean.class);
                                                beans.add(bean);
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the current rows; later pages are
                                            // appended after them.
                                            if (pages == 1) {
                                                if (dataList != null && dataList.size() > 0) {
                                                    dataList.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }

                                            }
                                            dataList.addAll(beans);
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }


                                        }
                                    }
                                } else {
                                    // A server-side error on a later page rolls num back the same
                                    // way a network failure does.
                                    if (pages > 1 && pages == num) {
                                        num--;
                                    }

                                    // The server's message, when present, is shown as a toast;
                                    // without one the error is silent.
                                    if (jsonObject.has("message")) {

                                        ToastUtils.showShort(jsonObject.optString("message") + "");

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

}
