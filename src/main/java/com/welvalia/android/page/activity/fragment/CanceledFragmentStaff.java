/*
 * Lists activities fetched with state 2 and pubState 3 and lets the user open one, with no delete
 * or notice action. initView shows the empty text, binds an ActivityListAdapterPublishedStaff over
 * dataList, and hooks pull-to-refresh to activitylist. activitylist is the only place data is
 * fetched: it posts to activity/list and, on the UI thread, either replaces dataList's contents
 * and shows the list or shows the empty text. Network callbacks reach the views only through
 * runOnUiThread, and only while the fragment has an activity.
 */
package com.welvalia.android.page.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.activity.adapter.ActivityListAdapterPublishedStaff;
import com.welvalia.android.page.activity.bean.ActivityListBean;
import com.welvalia.android.page.activity.fragment.act.ActivityListScanActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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

public class CanceledFragmentStaff extends BaseMvpFragment {

    @BindView(R.id.lv_tobepublish)
    ListView lvTobepublish;

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * Created once in initView and refilled in place by activitylist. The open callback checks it
     * for null and emptiness before indexing it.
     */
    private List<ActivityListBean> dataList;
    private ActivityListAdapterPublishedStaff activityListAdapters;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Uses the same layout as CanceledFragment, so the bound view ids are the same.
        return inflater.inflate(R.layout.fragment_canceled, null, false);
    }

    @Override
    protected void initView() {
        super.initView();

        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }

        if (lvTobepublish != null) {
            lvTobepublish.setVisibility(View.GONE);
        }

        dataList = new ArrayList<>();
        // The third constructor argument is 3. How it affects the rows is decided inside the
        // adapter.
        activityListAdapters = new ActivityListAdapterPublishedStaff(dataList, getActivity(), 3);

        if (lvTobepublish != null) {
            lvTobepublish.setAdapter(activityListAdapters);

            // Only the open action is wired. No delete or notice listener is registered on this
            // adapter here.
            activityListAdapters.setOnLookListener(new ActivityListAdapterPublishedStaff.OnLook() {
                @Override
                public void onLook(int position) {
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        ActivityListBean activityListBean = dataList.get(position);
                        Intent intent = new Intent(getActivity(), ActivityListScanActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", activityListBean);
                        // The row is handed to the detail activity under "bean", the same key
                        // CanceledFragment uses.
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        }

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            // Pulling down reruns activitylist, whose callbacks end the refresh animation.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    activitylist();
                }
            });
        }

    }


    /**
     * Dereferences UserManager's getUserInfo() directly for the prefix and user id, so a user must
     * be loaded first.
     */
    public void activitylist() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        // These two keys decide which rows appear. CanceledFragment sends state 3 and no pubState.
        map.put("state", 2);
        map.put("pubState", 3);
        map.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/list", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // On a network failure the refresh header stops, the list is hidden
                            // and the empty text shown, while dataList keeps its old rows.
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            if (tvNone != null) {
                                tvNone.setVisibility(View.VISIBLE);
                            }

                            if (lvTobepublish != null) {
                                lvTobepublish.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread before switching threads. The body can only be
                // consumed once.
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                List<ActivityListBean> activityListBeans = new ArrayList<>();

                                // Only code 1000 with a non-empty data array fills the list. For
                                // example, a two-element array gives two rows, while [] or a
                                // missing array shows the empty text.
                                if (code == 1000) {
                                    JSONArray dataArray = jsonObject.optJSONArray("data");
                                    if (dataArray != null && dataArray.length() > 0) {

                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }

                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.VISIBLE);
                                        }

                                        for (int i = 0; i < dataArray.length(); i++) {
                                            // Each element is re-serialized to text and mapped by
                                            // Gson onto the bean by field name. Null results are
                                            // skipped.
                                            ActivityListBean activityListBean = new Gson().fromJson(dataArray.get(i).toString(), ActivityListBean.class);
                                            if (activityListBean != null) {
                                                activityListBeans.add(activityListBean);
                                            }
                                        }

                                        if (dataList != null) {
                                            // Cleared and refilled rather than replaced, so the
                                            // adapter built over this list sees the change after
                                            // notifyDataSetChanged.
                                            dataList.clear();
                                            dataList.addAll(activityListBeans);
                                            if (activityListAdapters != null) {
                                                activityListAdapters.notifyDataSetChanged();
                                            }
                                        }
                                    } else {

                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }

                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    // Other codes only show the server's message when one is
                                    // present, and the screen stays as it was.
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
                                    }
                                }
                            } catch (JSONException e) {
                                // Unlike CanceledFragment, a parse failure here also switches to
                                // the empty text, though dataList keeps its old rows.
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                                if (tvNone != null) {
                                    tvNone.setVisibility(View.VISIBLE);
                                }

                                if (lvTobepublish != null) {
                                    lvTobepublish.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public IPresenter createPresenter() {
        // No presenter is supplied. Requests are made directly in this fragment.
        return null;
    }
}
