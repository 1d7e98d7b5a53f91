/*
 * Shows the user's activities in state 1 as a pull-to-refresh list and lets each row be edited,
 * previewed, published or deleted. initView wires the adapter callbacks and the refresh header,
 * then calls activitylist. activitylist posts to activity/list and, on a success code, refills
 * dataList in place. publish and save each post one row and call activitylist again on success.
 * Each request shows a loading dialog. The callbacks hide it and touch views only through
 * runOnUiThread, and only while getActivity() is non-null.
 */
package com.welvalia.android.page.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.activity.adapter.ActivityListAdapters;
import com.welvalia.android.page.activity.bean.ActivityListBean;
import com.welvalia.android.page.activity.fragment.act.ActivityListScanActivity;
import com.welvalia.android.page.activity.fragment.act.ActivityListSetActivity;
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

/**
 * The fragment keeps no presenter: its requests are built here and sent with OkhttpUtils, and each
 * reply is parsed here as JSON with org.json and Gson.
 */
public class ToBePublishFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_tobepublish)
    ListView lvTobepublish;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * The adapter is built with this same list object, so activitylist clears and refills it
     * rather than assigning a new list, then calls notifyDataSetChanged.
     */
    private List<ActivityListBean> dataList;
    private ActivityListAdapters activityListAdapters;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root without
        // placing it in a container.
        return inflater.inflate(R.layout.fragment_tobepublish, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment starts in the empty state, with the placeholder shown and the list hidden,
        // until activitylist receives a non-empty data array.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvTobepublish != null) {
            lvTobepublish.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        activityListAdapters = new ActivityListAdapters(dataList, getActivity());
        if (lvTobepublish != null) {
            lvTobepublish.setAdapter(activityListAdapters);
            // The edit callback passes the whole row to ActivityListSetActivity as a Serializable
            // extra under the key "bean".
            activityListAdapters.setOnUpdataListener(new ActivityListAdapters.OnUpdata() {
                @Override
                public void onUpdata(int position) {
                    if (dataList != null && dataList.size() > 0) {
                        ActivityListBean activityListBean = dataList.get(position);
                        if (activityListBean != null) {
                            Intent intent = new Intent(getActivity(), ActivityListSetActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", activityListBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
            // The preview callback passes the row under the same "bean" key, but to
            // ActivityListScanActivity.
            activityListAdapters.setOnLookListener(new ActivityListAdapters.OnLook() {
                @Override
                public void onLook(int position) {
                    if (dataList != null && dataList.size() > 0) {
                        ActivityListBean activityListBean = dataList.get(position);
                        if (activityListBean != null) {
                            Intent intent = new Intent(getActivity(), ActivityListScanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", activityListBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
            activityListAdapters.setOnReleaseListener(new ActivityListAdapters.OnRelease() {
                @Override
                public void onRelease(int position) {
                    if (dataList != null && dataList.size() > 0) {
                        ActivityListBean activityListBean = dataList.get(position);
                        // Rows whose pubState is 3 are skipped, so tapping release on them sends
                        // no request.
                        if (activityListBean != null && activityListBean.getPubState() != 3) {
                            publish(dataList.get(position));
                        }
                    }
                }
            });
            activityListAdapters.setOnDeleteListener(new ActivityListAdapters.OnDelete() {
                @Override
                public void onDelete(int position) {
                    if (dataList != null && dataList.size() > 0) {
                        ActivityListBean activityListBean = dataList.get(position);
                        if (activityListBean != null) {
                            // Nothing is deleted here; the request is sent only when the user
                            // confirms in the popup.
                            showNoticePop(position);
                        }
                    }
                }
            });
        }
        if (llSmart != null) {
            // Pulling down reruns the same list request, and both activitylist callbacks end the
            // refresh animation.
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    activitylist();
                }
            });
        }
        // The first load runs on every initView call, with the loading dialog shown.
        activitylist();
    }

    // 删除的弹出
    private void showNoticePop(int position) {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.delete_pop, null, false);
        // A new popup is built from the delete_pop layout on each delete tap, and its cancel and
        // confirm views are found in that inflated view.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(-1, -1)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(contentView)
                .create();
        customPopWindow.showAtLocation(llSmart, Gravity.CENTER, 0, 0);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_dialog_confirm);
        // Cancel only closes the popup and sends no request.
        tvCancel.setOnClickListener((View.OnClickListener) v -> {
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
        final ActivityListBean bean = dataList.get(position);
        tvConfirm.setOnClickListener((View.OnClickListener) v -> {
            // The row is taken from dataList when the popup opened, not when confirm is tapped.
            save(bean);
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * Confirmed deletes come here. Every field of the row is sent back to activity/save as the row
     * holds it, except sysStatus.
     */
    private void save(ActivityListBean activityListBean) {
        showDialog();
        Map map = new HashMap<>();
        map.put("summary", activityListBean.getSummary());
        map.put("miniCodeImg", activityListBean.getMiniCodeImg());
        map.put("topBanners", activityListBean.getTopBanners());
        map.put("content", activityListBean.getContent());
        map.put("contentImg", activityListBean.getContentImg());
        map.put("userCodeImg", activityListBean.getUserCodeImg());
        map.put("bottomBannners", activityListBean.getBottomBannners());
        map.put("backImg", activityListBean.getBackImg());
        map.put("sysUpdated", activityListBean.getSysUpdated());
        map.put("name", activityListBean.getName());
        map.put("startTime", activityListBean.getStartTime());
        map.put("endTime", activityListBean.getEndTime());
        map.put("id", activityListBean.getId());
        map.put("showMini", activityListBean.getShowMini());
        map.put("sysCreated", activityListBean.getSysCreated());
        // sysStatus is the only value not taken from the row; forcing it to 0 is what turns this
        // save into the delete.
        map.put("sysStatus", 0);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the fragment is detached, getActivity() is null and the failure is dropped,
                // including the dialog hide.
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
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before posting to the UI thread, and the Runnable captures only
                // the resulting string.
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                // Only code 1000 counts as success. Any other code shows the
                                // server's "message" if present and otherwise shows nothing,
                                // leaving the list as it is.
                                if (code == 1000) {
                                    ToastUtils.showShort("成功");
                                    // A successful save reloads the list, so the row drops out if
                                    // the server no longer returns it with state 1.
                                    activitylist();
                                } else {
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
                                    }
                                }
                            } catch (JSONException e) {
                                // Unparseable JSON or a missing "code" shows a notice and reloads
                                // the list. The dialog has already been hidden.
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                                activitylist();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Publishing sends only the row's id with state "2". Note that this is a string here, while
     * the list request sends state 1 as an int.
     */
    private void publish(ActivityListBean activityListBean) {
        showDialog();
        Map map = new HashMap<>();
        map.put("id", activityListBean.getId());
        map.put("state", "2");
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/publish", map, new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                // A reply is treated as success only when its code is 1000, as in
                                // save and activitylist.
                                if (code == 1000) {
                                    ToastUtils.showShort("成功");
                                    activitylist();
                                    // After a successful publish, the list reloads and the host is
                                    // moved to page 1. The cast requires the host activity to be
                                    // an ActivityListActivity, or it throws ClassCastException.
                                    if (getActivity() != null) {
                                        ((ActivityListActivity) getActivity()).setPage(1);
                                    }
                                } else {
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
                                    }
                                }
                            } catch (JSONException e) {
                                // Unlike save, a malformed reply is only printed here. No notice
                                // is shown and the list is not reloaded.
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * This method is public, so other code can trigger a reload. It requests the current user's
     * activities in state 1 and needs UserManager to hold user info.
     */
    public void activitylist() {
        showDialog();
        Map map = new HashMap<>();
        // Concatenating with "" turns a null prefix into the text "null" rather than leaving the
        // value null.
        map.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        map.put("state", 1);
        map.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/list", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // On failure, the refresh ends and the fragment switches to the empty
                            // state. The rows already in dataList are kept, only hidden.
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
            public void onResponse(Call call, final Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh animation is ended before parsing, so it stops even when
                            // the reply is not valid JSON.
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                // Rows are parsed into a separate list and copied into dataList
                                // only after the loop. If a JSONException interrupts parsing, the
                                // rows the adapter shows stay unchanged.
                                List<ActivityListBean> list = new ArrayList<>();
                                if (code == 1000) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    // A missing or empty "data" array, for example "data": [],
                                    // switches to the empty state without clearing dataList.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.VISIBLE);
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is converted from its own JSON text
                                            // with Gson, and null results are skipped. Three
                                            // elements with one null give a list of two.
                                            ActivityListBean activityListBean = new Gson().fromJson(jsonArray.get(i).toString(), ActivityListBean.class);
                                            if (activityListBean != null) {
                                                list.add(activityListBean);
                                            }
                                        }
                                        if (dataList != null) {
                                            // Clearing and then adding all rows replaces the old
                                            // contents completely, so rows the server no longer
                                            // returns disappear.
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
                                } else {
                                    // A non-success code leaves both the views and dataList as
                                    // they were.
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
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
        // No presenter is created; this fragment issues its requests directly.
        return null;
    }
}
