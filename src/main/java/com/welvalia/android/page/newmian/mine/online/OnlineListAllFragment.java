/*
 * Shows a paged list of online activities with pull-to-refresh and load-more, and lets the user
 * open an activity's web page or join it. initView wires the adapter, the click listeners and the
 * refresh layout, then loads page 1. listShop posts a page request and, back on the UI thread,
 * replaces or appends items in dataList, which the adapter reads directly. The shared num and
 * total fields drive paging: num is the last requested page and total is the server's item count,
 * and a failed page rolls num back so it is retried. A successful join triggers a refresh and
 * switches the host's pager.
 */
package com.welvalia.android.page.newmian.mine.online;

import android.content.Intent;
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
import com.welvalia.android.page.newmian.mine.online.adapter.OnlineAdapter;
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

public class OnlineListAllFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    private OnlineAdapter adapter;
    /**
     * Current page, starting at 1, kept as a double so it can be compared directly with total / 20
     * in the load-more check; raised before each load-more request and rolled back when that
     * request fails or is rejected.
     */
    double num = 1;//页数
    /**
     * Item count from the last successful list response; it is 0 until then, so a load-more before
     * the first response sees 0 <= 1 and stops at once.
     */
    private double total;
    /**
     * Same list instance handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged is what updates the ListView.
     */
    private List<OnLineBean> dataList;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_offline_ing, null, false);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Start in the empty state; the list is only shown once a response returns at least one
        // item.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline != null) {
            lvOffline.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        adapter = new OnlineAdapter(dataList, getActivity());
        if (lvOffline != null) {
            lvOffline.setAdapter(adapter);
        }
        adapter.setOnActivityClickListener(new OnlineAdapter.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int pos) {
                // Ignores clicks while the list is empty or holds a null entry at that position.
                if (dataList == null || dataList.size() <= 0 || dataList.get(pos) == null) {
                    return;
                }

                OnLineBean bean = dataList.get(pos);
                if (!StringUtils.isEmpty(bean.getId())) {
                    Intent  intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    // Detail URL is the H5 base, the activity id as a path segment, and the
                    // signed-in clerk number as the code query parameter, so user info must
                    // already be loaded.
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "online/activities/" + bean.getId()+"?code="+UserManager.getInstance().getUserInfo().getClerkNo());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnEntryClickListener(new OnlineAdapter.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int pos) {
                if (dataList == null || dataList.size() <= 0 || dataList.get(pos) == null) {
                    return;
                }
                OnLineBean bean = dataList.get(pos);
                // Already-joined items are ignored, so tapping the entry again does not send
                // another join request.
                if (bean == null || bean.isJoin()) {
                    return;
                }
                if (!StringUtils.isEmpty(bean.getId())) {
                    onlineEventInfo_join(bean.getId());
                }
            }
        });
        if (llSmart != null) {
            //刷新动画
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull-to-refresh restarts from page 1, which also makes listShop clear the
                    // old items before adding the new ones.
                    num = 1;
                    listShop(num);
                }
            });
            //加载动画
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load-more compares total / 20 (the page size) with the current page and only
                    // requests the next page while items remain. For total 45, total / 20 is 2.25:
                    // from page 1 it loads page 2, then page 3, and on the next pull 2.25 <= 3, so
                    // it just closes the footer. With total 20 the value is 1.0 and paging stops
                    // after page 1.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            // No further page: the footer animation is closed after a 2000 ms
                            // delay instead of sending a request.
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
        // Initial load of the first page when the view is set up.
        listShop(1);

    }

    // 活动列表
    private void listShop(double pageNum) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // pageNum is cast to int for the request body; pageSize must stay 20 to match the total /
        // 20 paging math.
        params.put("pageNum", (int) pageNum);
        params.put("pageSize", 20);
        // OkHttp calls back on a background thread, so both callbacks switch to the UI thread
        // before touching views or dataList, and do nothing further if the fragment is no longer
        // attached to an activity.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/queryList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            // Undo the load-more increment when this later page failed and no
                            // newer page has been requested since, so the next pull asks for the
                            // same page again; for example, num 3 fails and becomes 2, and the
                            // next load-more raises it back to 3.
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
                // The body is read here on the callback thread, because network reads are not
                // allowed on the UI thread.
                String string = response.body().string();
                LogUtils.e(string);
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
                                JSONObject jsonObject = new JSONObject(string);
                                // Code 1000 marks success; a missing code or a non-JSON body
                                // throws JSONException, which is caught below and leaves the list
                                // unchanged.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                                    total = optJSONObject.optInt("total");
                                    // An empty result lowers num (1 becomes 0 after a refresh),
                                    // empties the list and returns to the empty state; the next
                                    // load-more then sees 0 <= num and stops.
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
                                        JSONArray array = optJSONObject.optJSONArray("list");
                                        // A successful response with an empty or missing list
                                        // array changes nothing on screen.
                                        if (array != null && array.length() > 0) {
                                            List<OnLineBean> list = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                // Each array element is turned back into a JSON
                                                // string and mapped to OnLineBean by Gson.
                                                Gson gson = new Gson();
                                                OnLineBean bean = gson.fromJson(array.get(i).toString(), OnLineBean.class);
                                                list.add(bean);
                                            }
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline != null) {
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the current items; later pages are
                                            // appended after them.
                                            if (pageNum == 1) {
                                                if (dataList != null) {
                                                    if (dataList.size() > 0) {
                                                        dataList.clear();
                                                        if (adapter != null) {
                                                            adapter.notifyDataSetChanged();
                                                        }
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
                                    // A rejected later page rolls num back the same way as a
                                    // network failure, so that page is asked for again.
                                    if (pageNum > 1 && num == pageNum) {
                                        num = pageNum - 1;
                                    }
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

    // 参加活动
    private void onlineEventInfo_join(String id) {
        // Joins the activity with this id for the store given by the clerk number prefix; this
        // needs a logged-in user.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("shopCode", UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        LogUtils.e(params.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "onlineEventInfo/join", params, new Callback() {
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    // Reload the list so the joined item comes back with its new
                                    // state.
                                    if (llSmart != null) {
                                        llSmart.autoRefresh();
                                    }
                                    // Switch the host's pager to its second page; the cast
                                    // requires this fragment to be hosted by OnLineActActivity.
                                    if (getActivity() != null) {
                                        ((OnLineActActivity) getActivity()).viewpager.setCurrentItem(1);
                                    }
                                } else {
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

    @Override
    public IPresenter createPresenter() {
        // No presenter; this fragment makes its network calls directly.
        return null;
    }

}
