/*
 * Shows a list of activity statistics fetched from the server, with pull-to-refresh and a
 * drop-down date filter. initView sets up an empty list and adapter, then calls achievementPage.
 * achievementPage posts the user's clerk fields and any committed date range, then on the main
 * thread either refills the shared dataList and notifies the adapter or shows the empty-state
 * text. showPop builds a fresh popup each time: its date pickers write pending dates into the
 * _temp fields, and only the confirm button copies both into startTime and endTime and reloads.
 * Pull-to-refresh clears all four date fields before reloading, and onPause dismisses any open
 * popup, which restores the window alpha.
 */
package com.welvalia.android.page.statistics;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.wheelpicker.DatePicker;
import com.welvalia.android.framework.view.wheelpicker.contract.OnDatePickedListener;
import com.welvalia.android.framework.view.wheelpicker.entity.DateEntity;
import com.welvalia.android.framework.view.wheelpicker.impl.UnitDateFormatter;
import com.welvalia.android.framework.view.wheelpicker.widget.DateWheelLayout;
import com.welvalia.android.page.statistics.adapter.StatisticsListAdapter;
import com.welvalia.android.page.statistics.bean.StatisticListBean;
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

public class StatisticsActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.lv_statistics)
    ListView lvStatistics;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.tvsousuo)
    TextView tvsousuo;
    @BindView(R.id.ll_sousuo)
    LinearLayoutCompat llSousuo;

    /**
     * Backing list handed to the adapter at construction; each successful load clears and refills
     * it in place, then notifies the adapter, rather than replacing the list.
     */
    private List<StatisticListBean.DataDTO> dataList;
    private StatisticsListAdapter activityTypeAdapter;


    private PopupWindow popupWindow;
    /**
     * Committed filter range as year-MM-dd text; empty means no bound, and achievementPage then
     * leaves the matching key out of the request.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Pending picks from the popup's date pickers. They are copied into startTime/endTime only
     * when both are non-empty at confirm, and they keep their value between popup openings until
     * the reset button or a pull-to-refresh clears them.
     */
    private String startTime_temp = "";
    private String endTime_temp = "";

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; the network request is made directly in achievementPage.
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_statistics);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        tvsousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActActivity.class);
            }
        });
        tvShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }


    /**
     * Dims or restores the whole activity window by writing the alpha of its layout params: 0.5f
     * while the filter popup is open, 1.0f when it is dismissed.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    private void showPop() {
        // Inflated with a null parent, so the popup's own size settings below decide its
        // dimensions.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This overrides the constructor's MATCH_PARENT height, so the popup ends up full width
        // and only as tall as its content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with the non-null background set below, these let a tap outside the popup or
        // the back key dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        TextView tv_begin_time = view.findViewById(R.id.tv_begin_time);
        TextView tv_end_time = view.findViewById(R.id.tv_end_time);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        // The labels show the committed range, not any pending _temp pick, so after an unconfirmed
        // pick a reopened popup shows the last applied dates or whatever text the layout sets.
        if (!StringUtils.isEmpty(startTime)) {
            tv_begin_time.setText(startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            tv_end_time.setText(endTime);
        }

        tv_begin_time.setOnClickListener(new View.OnClickListener() { //开始时间
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap, so no picker state carries over between taps.
                final DatePicker picker = new DatePicker(StatisticsActivity.this);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(0);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                wheelLayout.setRange(DateEntity.target(2000, 1, 1),
                        DateEntity.target(2040, 1, 1),
                        DateEntity.today());
                wheelLayout.setCurtainEnabled(true);//显示幕帘
                wheelLayout.setCurtainColor(0xFFE67E30);
                wheelLayout.setIndicatorEnabled(true);
                wheelLayout.setIndicatorColor(0xFFF5BC92);
                // Indicator thickness is two density-independent pixels converted to pixels; the
                // text size is 14 sp converted with scaledDensity, so it follows the user's font
                // scale.
                wheelLayout.setIndicatorSize(getResources().getDisplayMetrics().density * 2f);
                wheelLayout.setTextColor(0xCCE67E30);
                wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
                wheelLayout.setSelectedTextColor(0xFFE67E30);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Month and day are zero-padded to two digits, so month 3 and day 17 give
                        // "03" and "17"; the year is used as given.
                        String mString = "";
                        if (month < 10) {
                            mString = "0" + month;
                        } else {
                            mString = "" + month;
                        }
                        String dString = "";
                        if (day < 10) {
                            dString = "0" + day;
                        } else {
                            dString = "" + day;
                        }
                        // Only the pending value changes here; startTime stays untouched until the
                        // confirm button accepts both dates.
                        startTime_temp = year + "-" + mString + "-" + dString;
                        if (tv_begin_time != null) {
                            tv_begin_time.setText(startTime_temp);
                        }
                    }
                });
                wheelLayout.setResetWhenLinkage(false);
                picker.show();
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() { //截止时间
            @Override
            public void onClick(View v) {
                // Same picker setup as the start-date picker; only the field and label it writes
                // differ.
                final DatePicker picker = new DatePicker(StatisticsActivity.this);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(0);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                wheelLayout.setRange(DateEntity.target(2000, 1, 1),
                        DateEntity.target(2040, 1, 1),
                        DateEntity.today());
                wheelLayout.setCurtainEnabled(true);//显示幕帘
                wheelLayout.setCurtainColor(0xFFE67E30);
                wheelLayout.setIndicatorEnabled(true);
                wheelLayout.setIndicatorColor(0xFFF5BC92);
                wheelLayout.setIndicatorSize(getResources().getDisplayMetrics().density * 2f);
                wheelLayout.setTextColor(0xCCE67E30);
                wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
                wheelLayout.setSelectedTextColor(0xFFE67E30);
                picker.setOnDatePickedListener(new OnDatePickedListener() {

                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        String mString = "";
                        if (month < 10) {
                            mString = "0" + month;
                        } else {
                            mString = "" + month;
                        }
                        String dString = "";
                        if (day < 10) {
                            dString = "0" + day;
                        } else {
                            dString = "" + day;
                        }
                        // Held as pending until the confirm button copies it into endTime.
                        endTime_temp = year + "-" + mString + "-" + dString;
                        if (tv_end_time != null) {
                            tv_end_time.setText(endTime_temp);
                        }
                    }
                });
                wheelLayout.setResetWhenLinkage(false);
                picker.show();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the pending picks and resets the labels; the committed range and the
                // listed data stay as they are until a confirmed pick or a refresh.
                startTime_temp = "";
                endTime_temp = "";
                if (tv_begin_time != null) {
                    tv_begin_time.setText("开始时间");
                }
                if (tv_end_time != null) {
                    tv_end_time.setText("截止时间");
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pending dates are required; with one or none picked, a toast asks for a
                // date range and the popup stays open. With both picked, the committed range is
                // replaced and the list reloaded before the popup closes.
                if (!StringUtils.isEmpty(startTime_temp) && !StringUtils.isEmpty(endTime_temp)) {
                    startTime = startTime_temp;
                    endTime = endTime_temp;
                    achievementPage();

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    ToastUtils.showShort("请选择活动日期范围");
                }

            }
        });

        popupWindow.setContentView(view);
        // The popup drops down below the search row llSousuo.
        popupWindow.showAsDropDown(llSousuo);
        if (popupWindow != null) {
            // On dismissal, whether by an outside tap, the back key, confirm or onPause, full
            // window opacity is restored and the reference dropped, so the next showPop builds a
            // new popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Starts in the empty state; achievementPage shows the list only when the server returns a
        // non-empty data array.
        if (tvNone != null) {
            tvNone.setVisibility(View.VISIBLE);
        }

        if (lvStatistics != null) {
            lvStatistics.setVisibility(View.GONE);
        }

        dataList = new ArrayList<StatisticListBean.DataDTO>();
        activityTypeAdapter = new StatisticsListAdapter(dataList, StatisticsActivity.this);
        if (lvStatistics != null) {
            lvStatistics.setAdapter(activityTypeAdapter);
        }

        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(this));
            // A pull-to-refresh drops both the committed and the pending filters, so the reload
            // fetches the unfiltered list and the popup no longer shows the old dates.
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    startTime = "";
                    endTime = "";
                    startTime_temp = "";
                    endTime_temp = "";
                    achievementPage();
                }
            });
        }

        // Initial load, unfiltered because both committed dates start empty.
        achievementPage();
    }


    /*查询我的业绩列表*/
    private void achievementPage() {
        // The progress dialog shown here is hidden in each result branch below: failure, data,
        // empty data, error code and JSON error.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("clerkNoPrefix", UserManager.getInstance().getUserInfo().getClerkNoPrefix());

        // isClerk is sent as 0 or 1 when the stored value is exactly that, and as 2 for any other
        // value, so a stored 5 or -1 is sent as 2.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            map.put("isClerk", 0);
        } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
            map.put("isClerk", 1);
        } else {
            map.put("isClerk", 2);
        }


        // Date bounds are sent only when committed; the confirm button sets both together and a
        // refresh clears both together.
        if (!StringUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }

        if (!StringUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }

        // UI changes in these callbacks are posted with runOnUiThread so they run on the main
        // thread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/achievementPage", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On transport failure the list is hidden and the empty text shown, while dataList
                // keeps its old rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        if (llSmart != null) {
                            if (llSmart.isRefreshing()) {
                                llSmart.finishRefresh();
                            }
                        }
                        if (tvNone != null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        if (lvStatistics != null) {
                            lvStatistics.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The whole body is read once into a string, because it is needed both for the
                // JSONObject checks and for the Gson parse below.
                String string = response.body().string();
                LogUtils.e(string);
                try {
                    JSONObject object = new JSONObject(string);
                    // Only a code of 1000 counts as success; a missing or non-numeric code throws
                    // JSONException and ends in the generic toast below.
                    if (object.getInt("code") == 1000) {
                        JSONArray arrayData = object.optJSONArray("data");
                        // A null, absent or empty data array takes the empty-state branch without
                        // touching dataList; only a non-empty array is mapped to beans, with Gson
                        // reading the same string.
                        if (arrayData != null && arrayData.length() > 0) {
                            StatisticListBean statisticListBean = new Gson().fromJson(string, StatisticListBean.class);
                            List<StatisticListBean.DataDTO> data = statisticListBean.getData();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (llSmart != null) {
                                        if (llSmart.isRefreshing()) {
                                            llSmart.finishRefresh();
                                        }
                                    }
                                    hideDialog();
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                    if (lvStatistics != null) {
                                        lvStatistics.setVisibility(View.VISIBLE);
                                    }

                                    // The clear, the refill and notifyDataSetChanged all run in
                                    // one main-thread task, so the adapter is notified right after
                                    // the list changes.
                                    if (dataList != null) {
                                        dataList.clear();
                                        if (data != null) {
                                            dataList.addAll(data);
                                        }

                                        if (activityTypeAdapter != null) {
                                            activityTypeAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        } else {//数据为空
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (llSmart != null) {
                                        if (llSmart.isRefreshing()) {
                                            llSmart.finishRefresh();
                                        }
                                    }
                                    hideDialog();
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                    if (lvStatistics != null) {
                                        lvStatistics.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        // For a non-success code, list visibility is left as it was, and the
                        // server's message is toasted only when the message key is present.
                        final boolean hasMessage = object.has("message");
                        String message = object.optString("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                if (llSmart != null) {
                                    if (llSmart.isRefreshing()) {
                                        llSmart.finishRefresh();
                                    }
                                }
                                if (hasMessage) {
                                    ToastUtils.showShort(message + "");
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing code lands here and shows the same toast as a
                    // transport failure, leaving list visibility unchanged.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            if (llSmart != null) {
                                if (llSmart.isRefreshing()) {
                                    llSmart.finishRefresh();
                                }
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here fires the popup's dismiss listener, which resets the window alpha to
        // 1.0f and clears popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
