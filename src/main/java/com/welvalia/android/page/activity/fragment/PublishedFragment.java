/*
 * Lists activities fetched from the activity/list endpoint in a pull-to-refresh list, filtered by
 * a pubState value chosen in a drop-down menu. Each row can be edited, viewed, deleted or
 * canceled. initView builds the adapter over dataList and wires the row callbacks and the refresh
 * listener. Edit and view pass the row bean to another screen. Delete (after a confirm popup) and
 * cancel post the whole bean to activity/save and reload the list on success. Network callbacks do
 * their UI work through runOnUiThread, and listRequestSeq lets only the newest list request change
 * the screen.
 */
package com.welvalia.android.page.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvalia.android.page.activity.adapter.ActivityListAdapterPublished;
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

//已发布的活动
public class PublishedFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_tobepublish)
    ListView lvTobepublish;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    /**
     * Rows shown by the adapter. The row callbacks index into it by position, and activitylist
     * refills it after each successful load.
     */
    private List<ActivityListBean> dataList;
    /**
     * Filter sent as pubState in every list request. It is 0 when no menu entry is selected,
     * otherwise 1, 2 or 3 for tv_wei, tv_ing or tv_jieshu. showPopMenu toggles it and
     * pull-to-refresh resets it to 0.
     */
    public int pubState = 0;
    private ActivityListAdapterPublished activityListAdapters;
    /**
     * Anchor view for the drop-down filter menu built in showPopMenu.
     */
    @BindView(R.id.tv_space)
    TextView tvSpace;
    /**
     * Delete-confirmation popup. It is held in a field so the popup's own buttons can dismiss it.
     */
    private CustomPopWindow customPopWindow;
    private CustomPopWindow menuPopWindow;
    /**
     * Counts list requests. Each activitylist call takes the next number, and its callbacks
     * compare that number with the current value to ignore responses that a newer request has
     * overtaken.
     */
    private int listRequestSeq;

    /**
     * No presenter is created; this fragment makes its requests directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }


    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the returned view is handed back to the base
        // class to use as the fragment's content.
        View view = inflater.inflate(R.layout.fragment_published, null, false);

        return view;
    }

    /**
     * The screen starts in the empty state, with the placeholder shown and the list hidden, until
     * a list response with rows arrives.
     */
    protected void initView() {
        super.initView();
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvTobepublish != null) {
            lvTobepublish.setVisibility(View.GONE);
        }
        // dataList is created here, so the adapter callbacks and activitylist's refill only work
        // once initView has run.
        dataList = new ArrayList<>();
        activityListAdapters = new ActivityListAdapterPublished(dataList, getActivity());
        if (lvTobepublish != null) {
            lvTobepublish.setAdapter(activityListAdapters);
            //修改
            activityListAdapters.setOnUpdataListener(new ActivityListAdapterPublished.OnUpdata() {
                @Override
                public void onUpdata(int j) {
                    // j is the row position reported by the adapter. An empty list or a null entry
                    // is skipped. Otherwise the bean is sent serialized under the key "bean".
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(j) != null) {
                            ActivityListBean activityBean = dataList.get(j);
                            Intent intent = new Intent(getActivity(), ActivityListSetActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", activityBean);
                            intent.putExtras(bundle);

                            // Opens the edit screen. Nothing here reloads the list when that
                            // screen returns.
                            startActivity(intent);
                        }
                    }
                }
            });
            //查看
            activityListAdapters.setOnLookListener(new ActivityListAdapterPublished.OnLook() {
                @Override
                public void onLook(int j) {
                    // Same guard and extra as the edit path, but it opens the read-only view
                    // screen.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(j) != null) {
                            ActivityListBean activityBean = dataList.get(j);
                            Intent intent = new Intent(getActivity(), ActivityListScanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", activityBean);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                }
            });
            //删除
            activityListAdapters.setOnDeleteListener(new ActivityListAdapterPublished.OnDelete() {
                @Override
                public void onDelete(int i) {
                    // Nothing is sent yet. The confirm popup opens first, and only its confirm
                    // button calls save.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(i) != null) {
                            showNoticePop(i);
                        }
                    }
                }
            });
            //取消按钮
            activityListAdapters.setOnCancelListener(new ActivityListAdapterPublished.OnCancel() {
                @Override
                public void onCancel(int j) {
                    // Cancel posts at once, with no confirmation step, through saveCancel.
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList.get(j) != null) {
                            saveCancel(dataList.get(j));
                        }
                    }
                }
            });
        }
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            // A pull clears the filter before reloading, so refreshed data is unfiltered whatever
            // the menu last showed. The spinner is stopped inside activitylist's callbacks.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pubState = 0;
                    activitylist();
                }
            });
        }
    }


    /**
     * Builds a new filter menu under tvSpace on each call. The entry matching pubState gets the
     * highlight color and the others the plain one; pubState 0 leaves all three plain.
     */
    public void showPopMenu() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.act_al_pop, null);
        menuPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .create()
                .showAsDropDown(tvSpace, -120, -20, Gravity.CENTER);

        TextView tv_wei = contentView.findViewById(R.id.tv_wei);
        TextView tv_ing = contentView.findViewById(R.id.tv_ing);
        TextView tv_jieshu = contentView.findViewById(R.id.tv_jieshu);
        // A pubState outside 0 to 3 matches no branch and leaves the colors from the layout.
        if (pubState == 0) {
            tv_wei.setTextColor(Color.parseColor("#FF444444"));
            tv_ing.setTextColor(Color.parseColor("#FF444444"));
            tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
        } else if (pubState == 1) {
            tv_wei.setTextColor(Color.parseColor("#FFE67E30"));
            tv_ing.setTextColor(Color.parseColor("#FF444444"));
            tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
        } else if (pubState == 2) {
            tv_wei.setTextColor(Color.parseColor("#FF444444"));
            tv_ing.setTextColor(Color.parseColor("#FFE67E30"));
            tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
        } else if (pubState == 3) {
            tv_wei.setTextColor(Color.parseColor("#FF444444"));
            tv_ing.setTextColor(Color.parseColor("#FF444444"));
            tv_jieshu.setTextColor(Color.parseColor("#FFE67E30"));
        }

        // Tapping tv_wei toggles filter 1. From 1 it returns to 0; from any other value it becomes
        // 1 (for example 2 becomes 1, and a second tap gives 0). The colors are updated to match.
        tv_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pubState == 1) {
                    pubState = 0;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
                    }
                } else {
                    pubState = 1;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FFE67E30"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
                    }
                }
                // Reloads in both branches, so deselecting also fetches fresh data, now with
                // pubState 0.
                activitylist();
            }
        });
        // Same toggle as tv_wei, for filter 2: 2 becomes 0, anything else becomes 2.
        tv_ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pubState == 2) {
                    pubState = 0;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
                    }
                } else {
                    pubState = 2;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FFE67E30"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
                    }
                }
                activitylist();
            }
        });
        // Same toggle for filter 3: 3 becomes 0, anything else becomes 3.
        tv_jieshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pubState == 3) {
                    pubState = 0;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FF444444"));
                    }
                } else {
                    pubState = 3;
                    if (tv_wei != null) {
                        tv_wei.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_ing != null) {
                        tv_ing.setTextColor(Color.parseColor("#FF444444"));
                    }
                    if (tv_jieshu != null) {
                        tv_jieshu.setTextColor(Color.parseColor("#FFE67E30"));
                    }
                }
                activitylist();
            }
        });
    }

    /**
     * i is a row position already checked by onDelete. The popup fills the screen, is centered
     * over llSmart, and is set neither outside-touchable nor focusable, so its two buttons are the
     * intended way out.
     */
    private void showNoticePop(int i) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.delete_pop, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setView(contentView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER, 0, 0);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_dialog_confirm);
        tv_cancel.setOnClickListener(v -> {
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
        // dataList.get(i) is read once here and kept as bean for the confirm button.
        final ActivityListBean bean = dataList.get(i);
        tv_confirm.setOnClickListener(v -> {
            // The row is taken from dataList when the popup opened, not when confirm is tapped.
            save(bean);
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * Deletes a row by posting every bean field to activity/save with sysStatus forced to 0 and no
     * state field. On code 1000 the list reloads with the current pubState. Any other code shows
     * the server's message when one is present.
     */
    private void save(ActivityListBean activityBean) {
        showDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("summary", activityBean.getSummary());
        maps.put("miniCodeImg", activityBean.getMiniCodeImg());
        maps.put("topBanners", activityBean.getTopBanners());
        maps.put("content", activityBean.getContent());
        maps.put("contentImg", activityBean.getContentImg());
        maps.put("userCodeImg", activityBean.getUserCodeImg());
        maps.put("bottomBannners", activityBean.getBottomBannners());
        maps.put("backImg", activityBean.getBackImg());
        maps.put("sysUpdated", activityBean.getSysUpdated());
        maps.put("name", activityBean.getName());
        maps.put("startTime", activityBean.getStartTime());
        maps.put("endTime", activityBean.getEndTime());
        maps.put("id", activityBean.getId());
        maps.put("showMini", activityBean.getShowMini());
        maps.put("sysCreated", activityBean.getSysCreated());
        maps.put("sysStatus", 0);   //0删除

        // OkHttp invokes these callbacks off the main thread, so every view and toast change is
        // posted with runOnUiThread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", maps, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no activity the callback does nothing, and that includes not calling
                // hideDialog.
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
                // The body is read on the callback thread, before switching threads, and the
                // response text is logged.
                String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // A missing or non-integer code throws JSONException, which is only
                            // printed. The dialog is hidden before parsing, so it closes either
                            // way.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    ToastUtils.showShort("成功");
                                    activitylist();
                                } else if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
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
     * Cancels a row. The payload is the same as save's, except that the bean's own sysStatus is
     * kept and state is set to 5. Success reloads the list, and failures toast as in save.
     */
    private void saveCancel(ActivityListBean activityBean) {
        showDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("summary", activityBean.getSummary());
        maps.put("miniCodeImg", activityBean.getMiniCodeImg());
        maps.put("topBanners", activityBean.getTopBanners());
        maps.put("content", activityBean.getContent());
        maps.put("contentImg", activityBean.getContentImg());
        maps.put("userCodeImg", activityBean.getUserCodeImg());
        maps.put("bottomBannners", activityBean.getBottomBannners());
        maps.put("backImg", activityBean.getBackImg());
        maps.put("sysUpdated", activityBean.getSysUpdated());
        maps.put("name", activityBean.getName());
        maps.put("startTime", activityBean.getStartTime());
        maps.put("endTime", activityBean.getEndTime());
        maps.put("id", activityBean.getId());
        maps.put("showMini", activityBean.getShowMini());
        maps.put("sysCreated", activityBean.getSysCreated());
        maps.put("sysStatus", activityBean.getSysStatus());
        maps.put("state", 5);

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", maps, new Callback() {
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
                String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    ToastUtils.showShort("成功");
                                    activitylist();
                                } else if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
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


    //已发布的数据
    public void activitylist() {

        // The request carries clerkNoPrefix as a string, state fixed at 2, the current pubState
        // filter and the user id. The values come from UserManager's current user.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("clerkNoPrefix", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        params.put("state", 2);
        params.put("pubState", pubState);
        params.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        LogUtils.e(params.toString());
        // Example: a refresh sends seq 3, then a menu tap sends seq 4 before 3 returns. When 3
        // arrives, 3 != 4, so it only hides the dialog and stops the spinner, and it leaves the
        // list and visibility alone.
        final int seq = ++listRequestSeq;
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/list", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            // The spinner and dialog are cleared before the seq check, so even a
                            // stale failure ends the loading state.
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            // Only the newest request may toast the error and switch to the empty
                            // state.
                            if (seq != listRequestSeq) {
                                return;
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
                String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading state is cleared first, for stale responses too. Only
                            // the newest response reaches the parsing below.
                            if (llSmart != null && llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            if (seq != listRequestSeq) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // Rows are collected in a separate list, so dataList changes only
                                // after the whole array parsed. A JSONException partway through
                                // leaves the displayed rows as they were.
                                List<ActivityListBean> dataList2 = new ArrayList<>();
                                if (code == 1000) {
                                    // A missing data key gives null here rather than throwing, and
                                    // that falls into the empty-state branch.
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.VISIBLE);
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            Gson gson = new Gson();
                                            ActivityListBean activityBean =
                                                    gson.fromJson(jsonArray.get(i).toString(), ActivityListBean.class);
                                            // Null beans are dropped, so dataList can end up
                                            // shorter than the array.
                                            if (activityBean != null) {
                                                dataList2.add(activityBean);
                                            }
                                        }
                                        // dataList is cleared and refilled rather than replaced,
                                        // so the list object given to the adapter in initView
                                        // stays the one being updated.
                                        if (dataList != null) {
                                            dataList.clear();
                                            dataList.addAll(dataList2);
                                            if (activityListAdapters != null) {
                                                activityListAdapters.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // With an empty or missing array only the visibility
                                        // changes. dataList keeps its previous rows while hidden.
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (lvTobepublish != null) {
                                            lvTobepublish.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (jsonObject.has("message")) {
                                    // Any code other than 1000 leaves the rows and visibility
                                    // unchanged and at most shows the message.
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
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
