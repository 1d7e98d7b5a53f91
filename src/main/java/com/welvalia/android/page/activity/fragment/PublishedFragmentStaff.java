/*
 * Shows a pull-to-refresh list of activities that the server's activity/list endpoint returns for
 * the signed-in user, filtered by state 2 and pubState 1. initView puts the screen in its empty
 * state, wires the adapter and the refresh header, and starts the first load. Every pull calls
 * activitylist again. activitylist posts the query, then moves to the UI thread to stop the
 * spinner, hide the dialog, and either refill dataList or show the empty view. Tapping an item's
 * look action opens ActivityListScanActivity with that item's bean.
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

public class PublishedFragmentStaff extends BaseMvpFragment{

    /**
     * Empty-state text, shown when a load returns nothing or fails.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;

    /**
     * Visible only after a successful load returns at least one item.
     */
    @BindView(R.id.lv_tobepublish)
    ListView lvTobepublish;

    /**
     * Pull-to-refresh container; its refresh gesture re-runs activitylist.
     */
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    private ActivityListAdapterPublishedStaff activityListAdapters;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the instance
     * given to the adapter constructor stays the one that holds the current rows.
     */
    private List<ActivityListBean> dataList;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflates with a null root and attachToRoot false, so the view comes back unattached.
        return inflater.inflate(R.layout.fragment_published, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created; this fragment makes its request itself through OkhttpUtils.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();

        // The screen starts empty until a load returns items. Bound views are null-checked before
        // every use in this class.
        if (tvNone != null){
            tvNone.setVisibility(View.VISIBLE);
        }

        if (lvTobepublish != null){
            lvTobepublish.setVisibility(View.GONE);
        }

        dataList = new ArrayList<>();
        activityListAdapters = new ActivityListAdapterPublishedStaff(dataList, getActivity(),1);
        if (lvTobepublish != null){
            lvTobepublish.setAdapter(activityListAdapters);
            activityListAdapters.setOnLookListener(new ActivityListAdapterPublishedStaff.OnLook() {
                @Override
                public void onLook(int position) {
                    // Passes the whole bean as a Serializable extra under the key "bean". An empty
                    // list is skipped.
                    if (dataList != null && dataList.size() > 0&& dataList.get(position) != null){
                        ActivityListBean bean = dataList.get(position);
                        Intent intent = new Intent(getActivity(), ActivityListScanActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean",bean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        }

        if (llSmart != null){
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    activitylist();
                }
            });
        }

        // First load; after this the list changes only through pull-to-refresh.
        activitylist();
    }


    /**
     * Posts the list query and renders the reply. A successful non-empty reply replaces dataList
     * outright, so repeated calls do not pile up duplicates.
     */
    public void activitylist(){
        // The dialog is hidden again in both callbacks, but only while the fragment still has an
        // activity.
        showDialog();
        Map<String,Object> params = new HashMap<>();

        // Concatenating with an empty string makes a null prefix arrive as the text "null" rather
        // than as a null map value.
        params.put("clerkNoPrefix",""+ UserManager.getInstance().getUserInfo().getClerkNoPrefix());//业务员前缀
        params.put("state",2);
        params.put("pubState",1);
        params.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/list", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread. Without an attached activity there is no
                // UI to update, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                // On failure the spinner stops, a network-error toast appears and the list is
                // hidden, but dataList keeps its previous items.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();

                        if (llSmart != null && llSmart.isRefreshing()){
                            llSmart.finishRefresh();
                        }
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        if (tvNone != null){
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        if (lvTobepublish != null){
                            lvTobepublish.setVisibility(View.GONE);
                        }
                    }
                });



            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before the attachment check, so it is
                // consumed even when the result is then dropped.
                final String string = response.body().string();
                LogUtils.e(string);

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llSmart != null && llSmart.isRefreshing()) {
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // getInt throws JSONException when "code" is missing or not numeric.
                            // That case ends in the catch below, which shows the same toast as a
                            // network failure.
                            int code = jsonObject.getInt("code");
                            List<ActivityListBean> list = new ArrayList<ActivityListBean>();
                            // Only code 1000 takes the data path. Any other code shows the
                            // server's message if there is one and leaves the current list and
                            // visibility untouched.
                            if (code == 1000) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // A missing or empty data array switches to the empty view without
                                // clearing dataList. The old rows stay in the adapter, hidden.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                    if (lvTobepublish != null) {
                                        lvTobepublish.setVisibility(View.VISIBLE);
                                    }
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        // Each element is turned into a string and parsed on its
                                        // own; a JSON null element gives a null bean that is
                                        // skipped. For example, an array of three with one null
                                        // leaves two beans.
                                        ActivityListBean bean = new Gson().fromJson(jsonArray.get(j).toString(), ActivityListBean.class);
                                        if (bean != null) {
                                            list.add(bean);
                                        }
                                    }

                                    // Clearing and refilling the same list keeps the adapter's
                                    // reference valid; notifyDataSetChanged then redraws the rows.
                                    if (dataList != null) {
                                        dataList.clear();
                                        dataList.addAll(list);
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

                            } else if (jsonObject.has("message")) {
                                ToastUtils.showShort(jsonObject.optString("message") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });




            }
        });
    }

}
