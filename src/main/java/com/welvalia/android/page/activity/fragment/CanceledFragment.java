/*
 * Shows the activities fetched with state 3 and lets the user open or delete one. initView only
 * wires things up: it shows the empty-state text, binds an adapter over dataList, and registers
 * the row callbacks and a pull-to-refresh listener. Rows arrive only when activitylist runs, which
 * posts to activity/list and, on the UI thread, replaces dataList's contents and switches between
 * the list and the empty text. Deleting goes through a confirmation popup, after which save
 * re-posts the row to activity/save with sysStatus 0 and reloads the list. OkHttp callbacks run
 * off the main thread, so every view change goes through runOnUiThread and is skipped once the
 * fragment has no activity.
 */
package com.welvalia.android.page.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.welvalia.android.page.activity.adapter.ActivityListAdapterCanceled;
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

public class CanceledFragment extends BaseMvpFragment {

    @BindView(R.id.lv_tobepublish)
    ListView lvTobepublish;

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * A single list created in initView and refilled in place by activitylist. The click callbacks
     * check it for null and emptiness before indexing it with the adapter position.
     */
    private List<ActivityListBean> dataList;
    private ActivityListAdapterCanceled activityListAdapters;
    /**
     * The delete confirmation popup, reassigned on every showNoticePop call. Its buttons dismiss
     * whichever instance was stored last.
     */
    private CustomPopWindow customPopWindow;
    /**
     * The notice popup from showXiajiaPop, likewise overwritten on each call.
     */
    private CustomPopWindow mXiajiaPopWindow;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_canceled, null, false);
    }

    @Override
    protected void initView() {
        // The base initView runs first. The @BindView fields are still null-checked below before
        // use.
        super.initView();

        // Starts in the empty state. The list becomes visible only after a successful load that
        // returns at least one row.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }

        if (lvTobepublish != null) {
            lvTobepublish.setVisibility(View.GONE);
        }

        dataList = new ArrayList<>();
        // The adapter is given dataList itself. activitylist later clears and refills this same
        // list and calls notifyDataSetChanged instead of creating a new list.
        activityListAdapters = new ActivityListAdapterCanceled(dataList, getActivity());

        if (lvTobepublish != null) {
            lvTobepublish.setAdapter(activityListAdapters);

            activityListAdapters.setOnLookListener(new ActivityListAdapterCanceled.OnLook() {
                @Override
                public void onLook(int position) {
                    // Rejects a null or empty list and a null row before reading the row at the
                    // adapter's position.
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        ActivityListBean activityListBean = dataList.get(position);
                        Intent intent = new Intent(getActivity(), ActivityListScanActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean travels in the intent extras under "bean", so the
                        // receiving activity must read it with that key.
                        bundle.putSerializable("bean", activityListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            activityListAdapters.setOnDeleteListener(new ActivityListAdapterCanceled.OnDelete() {
                @Override
                public void onDelete(int position) {
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        // Only opens the confirmation. The save request is sent from the popup's
                        // confirm button.
                        showNoticePop(position);
                    }
                }
            });


            activityListAdapters.setOnCLickNotice(new ActivityListAdapterCanceled.OnCLickNotice() {
                @Override
                public void onCLickNotice(int position) {
                    // Shows the xiajia_pop notice. The row position is not used.
                    showXiajiaPop();
                }
            });
        }

        if (llSmart != null) {
            // Pull-to-refresh just reruns activitylist, whose callbacks call finishRefresh to stop
            // the header.
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    activitylist();
                }
            });
        }

    }

    private void showXiajiaPop() {
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.xiajia_pop, null);
        // A full-screen popup anchored on llSmart. Its tv_ok button is the handler set here to
        // close it.
        mXiajiaPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setView(bottomView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);

        TextView tv_ok = bottomView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(view -> {
            if (mXiajiaPopWindow != null) {
                mXiajiaPopWindow.dissmiss();
            }
        });
    }

    /**
     * Full-screen confirmation for deleting a row. The row is taken from dataList now, not when
     * confirm is tapped.
     */
    private void showNoticePop(int position) {
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.delete_pop, null);
        // Outside touch and focus are turned off. The cancel and confirm buttons below each
        // dismiss it.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(bottomView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);

        TextView cancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        TextView delete = (TextView) bottomView.findViewById(R.id.tv_dialog_confirm);

        cancel.setOnClickListener(view -> {
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });

        // Because the row is captured once, a refresh that refills dataList while the popup is
        // open does not change which row confirm sends.
        final ActivityListBean bean = dataList.get(position);
        delete.setOnClickListener(view -> {
            // save runs before the dismiss. It shows its own progress dialog and reloads the list
            // when the reply arrives.
            save(bean);


            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * Delete is done only by this request: it posts the row to activity/save with sysStatus forced
     * to 0, and every other key copies the bean's value, nulls included. For example, a bean with
     * id "a1" and sysStatus 1 goes out with id "a1" and sysStatus 0.
     */
    private void save(ActivityListBean dataBean) {
        // Both callbacks hide this dialog, but only while the fragment still has an activity.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("summary", dataBean.getSummary());
        map.put("miniCodeImg", dataBean.getMiniCodeImg());
        map.put("topBanners", dataBean.getTopBanners());
        map.put("content", dataBean.getContent());
        map.put("contentImg", dataBean.getContentImg());
        map.put("userCodeImg", dataBean.getUserCodeImg());
        map.put("bottomBannners", dataBean.getBottomBannners());
        map.put("backImg", dataBean.getBackImg());
        map.put("sysUpdated", dataBean.getSysUpdated());
        map.put("name", dataBean.getName());
        map.put("startTime", dataBean.getStartTime());
        map.put("endTime", dataBean.getEndTime());
        map.put("id", dataBean.getId());
        map.put("showMini", dataBean.getShowMini());
        map.put("sysCreated", dataBean.getSysCreated());
        // A constant, not taken from the bean.
        map.put("sysStatus", 0);

        // Results come back through the OkHttp Callback on a background thread, which is why both
        // branches hop to the UI thread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", map, new Callback() {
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
                // The body is read on the callback thread before switching threads. OkHttp's
                // string() consumes the body, so it can only be read once.
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // A missing or non-numeric "code" throws and lands in the catch.
                                // The dialog is already hidden by then; the catch shows a toast and reloads.
                                int code = jsonObject.getInt("code");

                                // Code 1000 shows a success toast and reloads the list. Any other
                                // code only shows the server's message when one is present and
                                // leaves the list as it is.
                                if (code == 1000) {
                                    ToastUtils.showShort("成功");
                                    activitylist();
                                } else {
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                                // Unlike activitylist's own catch, this one also reloads the list
                                // after the toast.
                                activitylist();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the rows for this tab and replaces dataList. In this class it runs on
     * pull-to-refresh and after a save reply. It dereferences UserManager's getUserInfo()
     * directly, so a user must be loaded before it is called.
     */
    public void activitylist() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The "" + turns the prefix into a String, so a null prefix is sent as the text "null".
        map.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        // Selects which rows this tab lists. CanceledFragmentStaff sends state 2 with pubState 3
        // instead.
        map.put("state", 3);
        map.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/list", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // Stops the refresh header only if this load came from a pull. Loads
                            // started elsewhere leave the header alone.
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            // After a network failure the list is hidden and the empty text shown,
                            // but dataList keeps its previous rows.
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

                                // For {"code":1000,"data":[{"id":"a1"},{"id":"b2"}]}, two beans
                                // are built, the list becomes visible and dataList holds exactly
                                // those two rows. {"code":1000,"data":[]} or a missing data key
                                // falls to the else branch and shows the empty text.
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
                                            // Each element is turned back into JSON text and
                                            // parsed by a new Gson into a bean. Null results are
                                            // dropped, so dataList can end up shorter than the
                                            // array.
                                            ActivityListBean activityListBean = new Gson().fromJson(dataArray.get(i).toString(), ActivityListBean.class);
                                            if (activityListBean != null) {
                                                activityListBeans.add(activityListBean);
                                            }
                                        }

                                        if (dataList != null) {
                                            // Cleared and refilled in place, so the adapter built
                                            // over this list sees the new rows after
                                            // notifyDataSetChanged.
                                            dataList.clear();
                                            dataList.addAll(activityListBeans);
                                            if (activityListAdapters != null) {
                                                activityListAdapters.notifyDataSetChanged();
                                            }
                                        }
                                    } else {

                                        // An empty or missing data array only switches visibility.
                                        // dataList keeps the previous rows behind the hidden list.
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }

                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    // Any code other than 1000 leaves both dataList and the
                                    // visibility untouched.
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.optString("message");
                                        ToastUtils.showShort("" + message);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure, including a missing code, only shows a toast.
                                // dataList and the visibility stay as they were.
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public IPresenter createPresenter() {
        // No presenter is supplied. The fragment makes its network calls itself through
        // OkhttpUtils.
        return null;
    }
}
