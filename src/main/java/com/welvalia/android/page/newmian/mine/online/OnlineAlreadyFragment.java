/*
 * Loads pages of 20 online events for the clerk's shop from the server with progressStatus 2, and
 * shows them in a ListView inside a pull-to-refresh layout. initView must create dataList and the
 * adapter before the first listShop(1), because the callbacks write into that list. Refresh,
 * load-more and the HTTP callbacks share num (the current page) and total (the server's item
 * count). A load-more request uses them to decide whether another page exists. Tapping a row's
 * activity part or entry part opens a web page built from the row's id. The clerk screen places
 * this fragment on its third tab.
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

/**
 * Its view fields are filled by the generated binding class; llSmart is also read directly by the
 * hosting activity.
 */
public class OnlineAlreadyFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * The adapter wraps the same list object as dataList, so changing dataList and calling
     * notifyDataSetChanged updates the rows.
     */
    private OnlineAdapterClerk adapter;
    private List<OnLineBean> dataList;
    /**
     * Current page number: reset to 1 on refresh, raised before each load-more request and lowered
     * again when that request fails.
     */
    double num = 1;
    /**
     * Total item count from the last successful response; it stays 0 until then, so a load-more
     * before any data stops at once.
     */
    private double total;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root parameters are not applied from a
        // container.
        return inflater.inflate(R.layout.fragment_offline_ing, null, false);
    }



    @Override
    protected void initView() {
        super.initView();

        // The empty-state text is shown and the list hidden until a response with data arrives.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);

        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);

        }

        dataList = new ArrayList<>();


        adapter=new OnlineAdapterClerk(dataList,getActivity());

        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }

        adapter.setOnActivityClickListener(new OnlineAdapterClerk.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                // Reads the tapped row's bean; nothing opens when the list is empty or that entry
                // is null.
                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OnLineBean shopOnLineBean = dataList.get(position);

                    if (!StringUtils.isEmpty(shopOnLineBean.getId())) {
                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                        // For example, id 42 and clerk number C7 give the H5 base plus
                        // online/activities/42?code=C7.
                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "online/activities/" + shopOnLineBean.getId() + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo());
                        startActivity(intent);
                    }

                }
            }
        });

        adapter.setOnEntryClickListener(new OnlineAdapterClerk.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int position) {

                if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                    OnLineBean shopOnLineBean = dataList.get(position);

                    if (!StringUtils.isEmpty(shopOnLineBean.getId())) {
                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                        // identity is 0 when getIsClerk() returns 0 and 1 for any other value;
                        // name and the start-end time pair are URL-encoded so spaces and non-ASCII
                        // text survive in the query.
                        if (UserManager.getInstance().getUserInfo().getIsClerk()==0){
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + shopOnLineBean.getId() + "&identity=0&name="+ Uri.encode(shopOnLineBean.getName())+"&time=" + Uri.encode(shopOnLineBean.getStartTime()+"-"+shopOnLineBean.getEndTime()));

                        }else {
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activityPerformance?id=" + shopOnLineBean.getId() + "&identity=1&name="+ Uri.encode(shopOnLineBean.getName())+"&time=" + Uri.encode(shopOnLineBean.getStartTime()+"-"+shopOnLineBean.getEndTime()));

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
                public void onRefresh(RefreshLayout refreshlayout) {

                    // A pull-down always starts again from page 1; the page-1 branch of the
                    // response replaces the old rows.
                    num = 1;
                    listShop(num);
                }
            });

            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {


                    // Pages hold 20 items. With total 45, total/20 is 2.25: from num 1 it loads
                    // page 2, then page 3, and at num 3 it stops because 2.25 <= 3. With total 20,
                    // 1.0 <= 1 stops at once.
                    if (num == 1) {

                        LogUtils.e(total / 20.0);
                        if (total / 20.0 <= 1) {
                            LogUtils.e(total / 20.0);
                            // No page is left, so only the loading footer is closed, 2000 ms
                            // later.
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20.0);
                            num++;
                            listShop(num);
                        }

                    } else {

                        if (total / 20.0 <= num) {
                            LogUtils.e(total / 20.0);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20.0);
                            num++;
                            listShop(num);
                        }

                    }

                }
            });


        }


        // The first load runs after the listeners are set, so its callback can stop the refresh
        // and load-more animations.
        listShop(1);

    }


    /**
     * pageNum is the page this request asks for; the callbacks compare it with num to undo a
     * failed load-more.
     */
    private void listShop(double pageNum) {
        // The progress dialog is hidden in both callbacks once they reach the UI thread.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        // num is a double, so the page is sent as an int.
        map.put("pageNum", (int) pageNum);
        map.put("pageSize", 20);
        map.put("progressStatus", 2);
        // The shop is taken from the logged-in clerk's number prefix.
        map.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/clerkEventList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread, so the work is posted back. It is skipped
                // when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Undoes the increment from load-more so that the next attempt asks
                            // for the same page; for example, num 3 failing goes back to 2.
                            if (pageNum > 1 && num == pageNum) {
                                num = num - 1;
                            }
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before the switch to the UI thread, and
                // reading consumes it.
                final String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both animations are stopped, because the response cannot tell
                            // whether a refresh or a load-more started it.
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();


                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // A code of 1000 is read as data; any other code shows the
                                // server's message if it has one.
                                if (jsonObject.getInt("code") == 1000) {

                                    JSONObject dataObject = jsonObject.optJSONObject("data");

                                    // optInt gives 0 when total is missing, which is then treated
                                    // as an empty result.
                                    total = dataObject.optInt("total");

                                    // An empty result clears the rows and shows the empty text.
                                    // num drops, for example from 1 to 0, so the next load-more
                                    // finds 0/20 <= 0 and stops until a refresh sets num back to
                                    // 1.
                                    if (total==0) {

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

                                    JSONArray jsonArray = dataObject.optJSONArray("list");

                                    // When total is non-zero but the list is missing or empty, the
                                    // shown rows and views stay as they were.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        List<OnLineBean> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each array element is turned back into JSON text and
                                            // parsed into an OnLineBean.
                                            OnLineBean object = new Gson().fromJson(jsonArray.get(i).toString(), OnLineBean.class);
                                            list.add(object);
                                        }

                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);

                                        }
                                        if (lvOffline != null) {
                                            lvOffline.setVisibility(View.VISIBLE);

                                        }
                                        // Page 1 replaces the current rows; any later page is
                                        // appended after them.
                                        if (pageNum == 1) {
                                            if (dataList != null && dataList.size() > 0) {
                                                dataList.clear();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }


                                        dataList.addAll(list);
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }


                                    }

                                }

                            } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort(""+jsonObject.optString("message"));
                                    }

                                }

                            } catch (JSONException e) {
                                // A parse error is only printed; the animations and dialog were
                                // already stopped before parsing began.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });


    }
}
