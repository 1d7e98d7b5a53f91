/*
 * Builds a sales-performance panel for one product's orders from several POST requests to
 * "myFortune/..." endpoints. The panel has header totals, a line chart with a readout of the
 * selected point, a detail list and, when the host's userType is 2, an achievement list. A tap on
 * a period tab, or a range chosen in the picker, sets the shared filter fields (seletedDayType,
 * seletedStartDate, seletedEndDate), restyles the tabs and fires those requests again. Each
 * response is read on the OkHttp thread, then handled on the UI thread: a JSON "code" of 1000
 * fills views from "data", and most handlers toast "message" otherwise. The host must be a
 * PerformanceActivity, because its userType field is read through a cast. The flags isOkChart and
 * isOkData decide which chart or agent-list response closes the loading dialog, and
 * priceNum5/orderNum5 keep the custom-range totals for when a chart selection is cleared.
 */
package com.welvalia.android.page.newmian.performance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.charting.charts.LineChart;
import com.welvalia.android.framework.charting.data.Entry;
import com.welvalia.android.framework.charting.highlight.Highlight;
import com.welvalia.android.framework.charting.listener.OnChartValueSelectedListener;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.framework.view.wheelpicker.StartEndPicker;
import com.welvalia.android.framework.view.wheelpicker.contract.OnStartDatePickedListener;
import com.welvalia.android.page.newmian.performance.PerformanceActivity;
import com.welvalia.android.page.newmian.performance.achieve.AchieDataActivity_sml;
import com.welvalia.android.page.newmian.performance.achieve.AchieDataDetailActivity_sml;
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListAdapter_sml;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailListAdapter_sml;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailListAdapter_sml_self;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_sml;
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml_self;
import com.welvalia.android.page.newmian.performance.datadeatil.ClerkDataActivity_sml;
import com.welvalia.android.page.newmian.performance.datadeatil.ClerkDataDetailActivity_sml;
import com.welvalia.android.page.newmian.performance.line.KLineEntity;
import com.welvalia.android.page.newmian.performance.line.LineChartManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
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
 * No presenter is created, so the fragment posts each request itself through OkhttpUtils and binds
 * the results straight into the ButterKnife views below, most of which are null-checked before
 * use.
 */
public class SmlFragment extends BaseMvpFragment {

    /**
     * Header total amount, filled from "priceNum" by shopUserSmlOrderPriceNum.
     */
    @BindView(R.id.tv_jine_zong)
    TextView tvJineZong;
    /**
     * Header count of users who closed an order, filled from "orderUserNum".
     */
    @BindView(R.id.tv_chengjiaorenshu)
    TextView tvChengjiaorenshu;
    /**
     * Header total user count, filled from "userNum".
     */
    @BindView(R.id.tv_zongrenshu)
    TextView tvZongrenshu;
    /**
     * Period tab for dateType 1; when selected it gets white text and the bg_commit_16dp
     * background.
     */
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Period tab for dateType 4, styled the same way as tvDay when selected.
     */
    @BindView(R.id.tv_leiji)
    TextView tvLeiji;
    /**
     * Custom-range tab; its left compound icon switches between performance_zidingyi and
     * performance_zidingyi_ok, with an accent text color once a range is picked.
     */
    @BindView(R.id.tv_zidingyi)
    TextView tvZidingyi;
    /**
     * Date label above the detail list: today's date in yyyy-MM-dd, or "start~end" in custom mode.
     * Its text is forwarded as the "date" or "time" extra to detail screens.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Line chart of per-date order counts, drawn by LineChartManager in smlOrderLineChat.
     */
    @BindView(R.id.chart1)
    LineChart chart1;
    /**
     * Date of the first chart point, shown under the chart and hidden when the chart has no data.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Date of the last chart point. In custom mode it is copied back into seletedEndDate.
     */
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Readout date for the chart: either the tapped point's date, the last point's date, or the
     * custom range.
     */
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    /**
     * Readout order count: a point's insureNum, or orderNum5 for a custom range.
     */
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    /**
     * Readout amount: a point's payPremium, or priceNum5 for a custom range.
     */
    @BindView(R.id.tv_jine)
    TextView tvJine;
    /**
     * Detail list. Its adapter is DataDetailListAdapter_sml_self for personal data and
     * DataDetailListAdapter_sml for agent data, and it is replaced on each response.
     */
    @BindView(R.id.listview_data)
    MyListView listviewData;
    /**
     * Detail list title. It only opens ClerkDataActivity_sml for userType 2, and only then does
     * changeUserType give it a right-arrow icon.
     */
    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;
    /**
     * Container of the achievement section, made visible only in the agent branch of
     * changeUserType.
     */
    @BindView(R.id.ll_yj)
    LinearLayoutCompat llYj;
    /**
     * Achievement title; a tap opens AchieDataActivity_sml with the current filter.
     */
    @BindView(R.id.tv_achie_title)
    TextView tvAchieTitle;
    /**
     * Date label of the achievement section, kept in step with tvTime and sent as the "date"
     * extra.
     */
    @BindView(R.id.tv_achie_time)
    TextView tvAchieTime;
    /**
     * Achievement list, capped at six rows by smlOrderAgentAchievement.
     */
    @BindView(R.id.listview_achie)
    MyListView listviewAchie;
    @BindView(R.id.ll_zidingyi)
    LinearLayoutCompat llZidingyi;
    /**
     * Placeholder shown when the achievement list comes back empty.
     */
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;
    /**
     * Placeholder shown when either detail list comes back empty.
     */
    @BindView(R.id.tv_none_sjmx)
    TextView tvNoneSjmx;

    /**
     * Current period filter, sent as "dateType" to the lists and forwarded to the detail
     * activities. The chart's onNothingSelected reads it when a selection is cleared, so it picks
     * the default readout for the filter active at that moment.
     */
    int seletedDayType = 1;//1 天 4 累计 5 自定义
    /**
     * Custom range, in the picker's date text. It is set by the picker and overwritten with the
     * first and last chart dates when a custom chart response arrives. changeUserType clears it;
     * the day and cumulative tabs leave it as is, but only dateType 5 requests send it.
     */
    String seletedStartDate = "";
    String seletedEndDate = "";

    /**
     * Custom-range totals from customUserSmlOrderNum. They are kept so onNothingSelected can
     * restore them, and an empty value is shown as "-".
     */
    private String priceNum5 = "";
    private String orderNum5 = "";
    /**
     * Largest insureNum in the last chart response. It sets the Y-axis top and is reset to 0 at
     * each request and again before parsing.
     */
    int maxOrder = 0;
    /**
     * Set false when a chart request starts and true when its response arrives. Together with
     * isOkData it decides whether that response hides the dialog.
     */
    private boolean isOkChart = false;
    /**
     * Starts true so that, in personal mode (no agent requests), the chart response alone may hide
     * the dialog. Each agent request sets it false, and each agent response sets it back to true.
     * The chart and agent responses hide the dialog only when both flags are true at that moment.
     */
    private boolean isOkData = true;

    /**
     * Inflates fragment_sml with no parent, so the root view's layout_ attributes are not applied
     * at inflate time.
     */
    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sml, null, false);
    }

    /**
     * Handles the two period tabs, the custom-range picker and the two section titles. Each period
     * change updates the shared filter fields and then reloads the chart and the lists for the
     * host's userType.
     */
    @OnClick({R.id.tv_day, R.id.tv_leiji, R.id.tv_zidingyi, R.id.tv_achie_title, R.id.tv_data_title})
    public void onClick(View view) {
        switch (view.getId()) {
            // Today tab: sets dateType 1, resets both date labels to today, marks this tab
            // selected and restores the other two. The header totals are not requested again here,
            // only the chart and the lists.
            case R.id.tv_day://今天
                seletedDayType = 1;
                if (getActivity() != null) {
                    // The cast assumes the host is PerformanceActivity, whose userType picks the
                    // request set below.
                    PerformanceActivity p = (PerformanceActivity) getActivity();
                    if (tvTime != null) {
                        // A new SimpleDateFormat is built for each use; the pattern yields
                        // year-month-day digits.
                        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvAchieTime != null) {
                        tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvDay != null) {
                        // Selected-tab style: white text on the bg_commit_16dp background.
                        // Unselected tabs get gray text and no background.
                        tvDay.setTextColor(Color.parseColor("#FFFFFFFF"));
                        Drawable drawable = p.getDrawable(R.drawable.bg_commit_16dp);
                        tvDay.setBackground(drawable);
                    }
                    if (tvLeiji != null) {
                        tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                        tvLeiji.setBackground(null);
                    }
                    if (tvZidingyi != null) {
                        tvZidingyi.setTextColor(Color.parseColor("#FF333333"));
                        Drawable drawable = getResources().getDrawable(R.drawable.performance_zidingyi);
                        // setCompoundDrawables uses the drawable's bounds as they stand, so they
                        // are set to the minimum size first; otherwise the icon would have empty
                        // bounds and not draw.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvZidingyi.setCompoundDrawables(drawable, null, null, null);
                    }
                    //今天生命险订单折线
                    smlOrderLineChat(p.userType,1,"","");
                    // userType 2 loads the agent detail list (first six rows) and the achievement
                    // list. Any other value loads the personal detail list only, so the
                    // achievement section is not refreshed.
                    if (p.userType == 2) {
                        //经纪人数据明细
                        smlOrderDataListForAgent(p.userType, 1, "", "");
                        //经纪人的业绩列表
                        smlOrderAgentAchievement(p.userType, 1, "", "");
                    } else {
                        //个人的数据明细
                        smlOrderDataListForPersonal(p.userType, 1, "", "");
                    }
                }
                break;

            // Cumulative tab: the same steps as the today tab but with dateType 4. The date labels
            // still show today's date until the chart response writes the readout.
            case R.id.tv_leiji://累计
                seletedDayType = 4;
                if (getActivity() != null) {
                    PerformanceActivity p = (PerformanceActivity) getActivity();
                    if (tvLeiji != null) {
                        tvLeiji.setTextColor(Color.parseColor("#FFFFFFFF"));
                        Drawable drawable = p.getDrawable(R.drawable.bg_commit_16dp);
                        tvLeiji.setBackground(drawable);
                    }
                    if (tvTime != null) {
                        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvAchieTime != null) {
                        tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvDay != null) {
                        tvDay.setTextColor(Color.parseColor("#FF979899"));
                        tvDay.setBackground(null);
                    }
                    if (tvZidingyi != null) {
                        tvZidingyi.setTextColor(Color.parseColor("#FF333333"));
                        Drawable drawable = getResources().getDrawable(R.drawable.performance_zidingyi);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvZidingyi.setCompoundDrawables(drawable, null, null, null);
                    }

                    //累计生命险订单折线
                    smlOrderLineChat(p.userType,4,"","");
                    if (p.userType == 2) {
                        //经纪人数据明细
                        smlOrderDataListForAgent(p.userType, 4, "", "");
                        //经纪人的业绩列表
                        smlOrderAgentAchievement(p.userType, 4, "", "");
                    } else {
                        //个人的数据明细
                        smlOrderDataListForPersonal(p.userType, 4, "", "");
                    }
                }
                break;

            // Opens the start/end picker. The range only takes effect in the callback, so
            // dismissing the picker without choosing leaves the filter unchanged.
            case R.id.tv_zidingyi:
                if (getActivity() != null) {
                    StartEndPicker picker = new StartEndPicker(getActivity());
                    // Today's year, month and day are formatted separately and parsed to ints for
                    // the picker default. For example, the "MM" text "03" parses to 3.
                    String yearMillis = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy"));
                    String monthMillis = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM"));
                    String dayMillis = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("dd"));
                    picker.setDefaultValue(Integer.parseInt(yearMillis), Integer.parseInt(monthMillis), Integer.parseInt(dayMillis));
                    // A previous range is preloaded only while custom mode is active and both ends
                    // are non-empty; otherwise the picker opens on today.
                    if (seletedDayType == 5 && !StringUtils.isEmpty(seletedStartDate) && !StringUtils.isEmpty(seletedEndDate)) {
                        picker.setStartAndEndTime(seletedStartDate, seletedEndDate);
                    }
                    // Runs when a range is confirmed. It commits dateType 5 and the dates, writes
                    // them to the labels, marks the custom tab, then fires the chart, custom
                    // totals and list requests. The chart response only fills tvShuliang/tvJine
                    // for types 1 and 4, so in this mode the readout numbers come from
                    // customUserSmlOrderNum.
                    picker.setOnDatePickedListener(new OnStartDatePickedListener() {
                        @Override
                        public void onDatePicked(String seletedStartDateSelf, String seletedEndDateSelf) {
                            //dateType 5 自定义
                            seletedDayType = 5;
                            seletedStartDate = seletedStartDateSelf;
                            seletedEndDate = seletedEndDateSelf;
                            PerformanceActivity p = (PerformanceActivity) getActivity();
                            if (tvLeiji != null) {
                                tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                                tvLeiji.setBackground(null);
                            }
                            if (tvTime != null) {
                                // Labels join the ends with "~": start "A" and end "B" show as
                                // "A~B".
                                tvTime.setText(seletedStartDate + "~" + seletedEndDate);
                            }
                            if (tvAchieTime != null) {
                                tvAchieTime.setText(seletedStartDate + "~" + seletedEndDate);
                            }
                            if (tvStartTime != null) {
                                tvStartTime.setText(seletedStartDate);
                            }
                            if (tvEndTime != null) {
                                tvEndTime.setText(seletedEndDate);
                            }
                            if (tvRiqi != null) {
                                tvRiqi.setText(seletedStartDate + "~" + seletedEndDate);
                            }
                            if (tvDay != null) {
                                tvDay.setTextColor(Color.parseColor("#FF979899"));
                                tvDay.setBackground(null);
                            }
                            if (tvZidingyi != null) {
                                tvZidingyi.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable drawable = getResources().getDrawable(R.drawable.performance_zidingyi_ok);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvZidingyi.setCompoundDrawables(drawable, null, null, null);
                            }

                            //自定义日期生命险订单折线
                            smlOrderLineChat(p.userType,5,seletedStartDate,seletedEndDate);
                            //自定义订单
                            customUserSmlOrderNum(p.userType, seletedStartDate, seletedEndDate);

                            if (p.userType == 2) {
                                //经纪人数据明细
                                smlOrderDataListForAgent(p.userType, 5, seletedStartDate, seletedEndDate);
                                //经纪人的业绩列表
                                smlOrderAgentAchievement(p.userType, 5, seletedStartDate, seletedEndDate);
                            } else {
                                //个人的数据明细
                                smlOrderDataListForPersonal(p.userType, 5, seletedStartDate, seletedEndDate);
                            }
                        }
                    });
                    picker.getWheelLayout().setResetWhenLinkage(false);
                    picker.show();
                }
                break;

            // Opens the achievement overview with the current filter. The "date" extra is the
            // displayed label, not a parsed date.
            case R.id.tv_achie_title:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), AchieDataActivity_sml.class);
                    PerformanceActivity p = (PerformanceActivity) getActivity();
                    intent.putExtra("userType", p.userType);
                    intent.putExtra("dateType", seletedDayType);
                    intent.putExtra("startDate", seletedStartDate);
                    intent.putExtra("endDate", seletedEndDate);
                    intent.putExtra("date", tvAchieTime.getText().toString());
                    startActivity(intent);
                }
                break;
            // Only userType 2 navigates; for personal data a tap on this title does nothing.
            case R.id.tv_data_title:
                if (getActivity() != null) {
                    PerformanceActivity p = (PerformanceActivity) getActivity();
                    if (p.userType == 2) {
                        Intent intent2 = new Intent(getActivity(), ClerkDataActivity_sml.class);
                        intent2.putExtra("userType", p.userType);
                        intent2.putExtra("dateType", seletedDayType);
                        intent2.putExtra("startDate", seletedStartDate);
                        intent2.putExtra("endDate", seletedEndDate);
                        intent2.putExtra("date", tvTime.getText().toString());
                        startActivity(intent2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * First load always uses userType 1 and today (dateType 1), whatever the host's userType.
     * Header totals, chart and personal detail list are requested; the agent-only views change
     * only through changeUserType.
     */
    @Override
    protected void initView() {
        super.initView();
        if (tvTime != null) {
            tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        if (tvAchieTime != null) {
            tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        //个人今天生命险订单金额，个数
        shopUserSmlOrderPriceNum(1);
        //个人今天生命险订单折线
        smlOrderLineChat(1,1,"","");
        //个人的数据明细
        smlOrderDataListForPersonal(1, 1, "", "");
    }

    /**
     * Resets the filter to today, clears the custom range and the tab styles, then reloads
     * everything for the host's current userType. Any value other than 1 takes the agent branch,
     * which sends a hard-coded 2.
     */
    public void changeUserType() {
        seletedDayType = 1;
        seletedStartDate = "";
        seletedEndDate = "";
        if (getActivity() != null) {
            PerformanceActivity p = (PerformanceActivity) getActivity();
            if (tvTime != null) {
                tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (tvAchieTime != null) {
                tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (tvDay != null) {
                tvDay.setTextColor(Color.parseColor("#FFFFFFFF"));
                Drawable drawable = p.getDrawable(R.drawable.bg_commit_16dp);
                tvDay.setBackground(drawable);
            }
            if (tvLeiji != null) {
                tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                tvLeiji.setBackground(null);
            }
            if (tvZidingyi != null) {
                tvZidingyi.setTextColor(Color.parseColor("#FF333333"));
                Drawable drawable = getResources().getDrawable(R.drawable.performance_zidingyi);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZidingyi.setCompoundDrawables(drawable, null, null, null);
            }

            // Personal branch: hides the achievement section and removes the detail title's arrow,
            // matching onClick, where only userType 2 can open ClerkDataActivity_sml.
            if (p.userType == 1) {
                if (llYj != null) {
                    llYj.setVisibility(View.GONE);
                }
                if (tvDataTitle != null) {
                    tvDataTitle.setCompoundDrawables(null, null, null, null);
                }
                //个人今天生命险订单金额，个数
                shopUserSmlOrderPriceNum(1);
                //个人今天生命险订单折线
                smlOrderLineChat(1,1,"","");
                //个人的数据明细
                smlOrderDataListForPersonal(1, 1, "", "");
            } else {
                // Agent branch: shows the achievement section and adds a right-arrow icon to the
                // detail title, with bounds set as setCompoundDrawables needs.
                if (llYj != null) {
                    llYj.setVisibility(View.VISIBLE);
                }
                if (tvDataTitle != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.perfermance_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDataTitle.setCompoundDrawables(null, null, drawable, null);
                }
                //经纪人今天生命险订单金额，个数
                shopUserSmlOrderPriceNum(2);
                //经纪人今天生命险订单折线
                smlOrderLineChat(2,1,"","");
                //经纪人数据明细
                smlOrderDataListForAgent(2, 1, "", "");
                //经纪人的业绩列表
                smlOrderAgentAchievement(2, 1, "", "");
            }
        }
    }

    /**
     * 经纪人，个人今日生命险订单金额，个数
     *
     * @param userType 个人1  经纪人2
     */
    private void shopUserSmlOrderPriceNum(int userType) {
        // Posts only "userType"; no dateType or range is sent. This request never shows the
        // dialog, yet hides it on both success and failure, so its reply can close a dialog opened
        // by the chart or list requests.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        String url = Constants.BASE_URL_SERVER + "myFortune/shopUserSmlOrderPriceNum";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Network failure: a toast on the UI thread, then the dialog is
                            // hidden. The header keeps its previous values.
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, before switching threads. An
                // OkHttp body can be consumed only once, so this string is captured for the UI
                // runnable.
                final String string = response.body().string();
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is hidden before parsing. A code other than 1000 changes
                            // nothing here and shows no message, unlike the other requests.
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // optString returns "" when a key is missing, so an absent
                                        // field blanks its label and causes no error.
                                        String priceNum = data.optString("priceNum");//    金额  string
                                        String userNum = data.optString("userNum");//    总人数  string
                                        String orderUserNum = data.optString("orderUserNum");//    成交人数  string
                                        if (tvZongrenshu != null) {
                                            tvZongrenshu.setText("" + userNum);
                                        }
                                        if (tvChengjiaorenshu != null) {
                                            tvChengjiaorenshu.setText("" + orderUserNum);
                                        }
                                        if (tvJineZong != null) {
                                            tvJineZong.setText("" + priceNum);
                                        }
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

    /**
     * 个人，个人生命险订单折线
     *
     * @param userType  个人1  经纪人2
     * @param dateType  类型 1天 4累计   5自定义
     * @param startDate dateType为5时使用 //开始时间（年月日）
     * @param endDate   dateType为5时使用 //结束时间（年月日）
     */
    private void smlOrderLineChat(int userType, int dateType, String startDate, String endDate) {
        // Shows the dialog and marks the chart pending. The entry list is a fresh local that the
        // selection listener installed on response will close over, so each response's listener
        // reads only its own points.
        showNewDialog();
        isOkChart = false;
        maxOrder = 0;
        List<KLineEntity> kLinedataBeta = new ArrayList<KLineEntity>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        paramsMap.put("dateType", dateType);
        // Range keys are sent only for dateType 5; for types 1 and 4 the server gets only userType
        // and dateType.
        if (dateType == 5) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
        }

        LogUtils.e(paramsMap.toString());
        String url = Constants.BASE_URL_SERVER + "myFortune/smlOrderLineChat";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the chart done before parsing. The dialog is hidden here only
                            // if isOkData is also true, meaning no agent request is still marked
                            // pending.
                            isOkChart = true;
                            if (isOkData && isOkChart) {
                                hideNewDialog();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    // Non-empty data shows the start/end labels and builds one
                                    // KLineEntity per element. A missing or empty array goes to
                                    // the no-data branch.
                                    if (data != null && data.length() > 0) {
                                        if (tvStartTime != null) {
                                            tvStartTime.setVisibility(View.VISIBLE);
                                        }
                                        if (tvEndTime != null) {
                                            tvEndTime.setVisibility(View.VISIBLE);
                                        }

                                        maxOrder = 0;
                                        for (int i = 0; i < data.length(); i++) {
                                            // Each element is parsed by Gson. insureNum is
                                            // expected to be a decimal integer string, since
                                            // parseInt is applied to it to track the maximum.
                                            KLineEntity kLineEntity = new Gson().fromJson(data.get(i).toString(), KLineEntity.class);
                                            kLineEntity.setType(1);
                                            String insureNum = kLineEntity.getInsureNum();
                                            int insureNumInt = Integer.parseInt(insureNum);
                                            if (insureNumInt > maxOrder) {
                                                maxOrder = insureNumInt;
                                            }
                                            kLinedataBeta.add(kLineEntity);

                                            // The first point's date labels the chart's left end.
                                            if (i == 0) {
                                                if (tvStartTime != null) {
                                                    tvStartTime.setText(kLineEntity.getDate());
                                                }
                                            }
                                            // Last point. For types 1 and 4 the readout defaults
                                            // to this point. For custom mode the range text is
                                            // rebuilt from the first and last point dates instead.
                                            if (i == data.length() - 1) {
                                                //最后一个
                                                if (tvEndTime != null) {
                                                    tvEndTime.setText(kLineEntity.getDate());
                                                }
                                                if (dateType == 1 || dateType == 4) {
                                                    if (tvRiqi != null) {
                                                        tvRiqi.setText(kLineEntity.getDate());
                                                    }
                                                    if (tvShuliang != null) {
                                                        tvShuliang.setText(kLineEntity.getInsureNum());
                                                    }
                                                    if (tvJine != null) {
                                                        tvJine.setText(kLineEntity.getPayPremium());
                                                    }
                                                } else {
                                                    // Reads the two labels just written, so
                                                    // seletedStartDate/seletedEndDate become the
                                                    // server's first and last dates. Later navigation
                                                    // and picker prefill use these values.
                                                    seletedStartDate = tvStartTime.getText().toString();
                                                    seletedEndDate = tvEndTime.getText().toString();
                                                    if (tvTime != null) {
                                                        tvTime.setText(seletedStartDate + "~" + seletedEndDate);
                                                    }
                                                    if (tvAchieTime != null) {
                                                        tvAchieTime.setText(seletedStartDate + "~" + seletedEndDate);
                                                    }
                                                    if (tvRiqi != null) {
                                                        tvRiqi.setText(tvStartTime.getText().toString() + "~" + tvEndTime.getText().toString());
                                                    }
                                                }
                                            }

                                        }
                                        if (chart1 != null) {

                                            // Installed before redrawing. Tapping a point fills
                                            // the readout from that point; clearing the selection
                                            // restores the filter's default readout.
                                            chart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                @Override
                                                public void onValueSelected(Entry e, Highlight h) {
                                                    //点击折线图
                                                    if (e.getkLineEntity() != null) {
                                                        KLineEntity kLineEntity = e.getkLineEntity();
                                                        if (tvRiqi != null) {
                                                            tvRiqi.setText(kLineEntity.getDate());
                                                        }
                                                        if (tvShuliang != null) {
                                                            tvShuliang.setText(kLineEntity.getInsureNum());
                                                        }
                                                        if (tvJine != null) {
                                                            tvJine.setText(kLineEntity.getPayPremium());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected() {
                                                    //取消折线图点击。默认选项处理
                                                    if (seletedDayType == 1 || seletedDayType == 4) {
                                                        if (kLinedataBeta != null && kLinedataBeta.size() > 0 && kLinedataBeta.get(kLinedataBeta.size() - 1) != null) {
                                                            KLineEntity kLineEntity = kLinedataBeta.get(kLinedataBeta.size() - 1);
                                                            if (tvRiqi != null) {
                                                                tvRiqi.setText(kLineEntity.getDate());
                                                            }
                                                            if (tvShuliang != null) {
                                                                tvShuliang.setText(kLineEntity.getInsureNum());
                                                            }
                                                            if (tvJine != null) {
                                                                tvJine.setText(kLineEntity.getPayPremium());
                                                            }
                                                        }
                                                    } else if (seletedDayType == 5) {
                                                        if (tvRiqi != null) {
                                                            tvRiqi.setText(startDate + "\uff5e" + endDate);
                                                        }
                                                        if (!StringUtils.isEmpty(orderNum5)) {
                                                            if (tvShuliang != null) {
                                                                tvShuliang.setText(orderNum5);
                                                            }
                                                        } else {
                                                            if (tvShuliang != null) {
                                                                tvShuliang.setText("-");
                                                            }
                                                        }
                                                        if (!StringUtils.isEmpty(priceNum5)) {
                                                            if (tvJine != null) {
                                                                tvJine.setText(priceNum5);
                                                            }
                                                        } else {
                                                            if (tvJine != null) {
                                                                tvJine.setText("-");
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            // Clears the old data and redraws before
                                            // LineChartManager applies the new list with its line
                                            // color.
                                            chart1.clear();
                                            chart1.invalidate();
                                            LineChartManager lineChartManager = new LineChartManager(chart1, getActivity());
                                            lineChartManager.showLineChart(kLinedataBeta, "K", Color.parseColor("#FF505C9A"));
                                            // The Y-axis top is at least 50, with 10 added above
                                            // larger maxima. For example, maxOrder 73 gives a top
                                            // of 83, and maxOrder 30 gives a top of 50. The bottom
                                            // is 0 in both cases.
                                            if (maxOrder > 50) {
                                                lineChartManager.setYAxisData(maxOrder + 10, 0f, 5);
                                            } else {
                                                lineChartManager.setYAxisData(50f, 0f, 5);
                                            }
                                        }
                                    } else {
                                        // No data: sets the empty text, lets LineChartManager draw
                                        // its no-data state and hides the start/end date labels.
                                        // The readout keeps whatever it showed before.
                                        if (chart1 != null) {
                                            chart1.setNoDataText("暂无数据");
                                        }
                                        LineChartManager lineChartManager = new LineChartManager(chart1, getActivity());
                                        lineChartManager.showNoneData();

                                        if (tvStartTime != null) {
                                            tvStartTime.setVisibility(View.GONE);
                                        }
                                        if (tvEndTime != null) {
                                            tvEndTime.setVisibility(View.GONE);
                                        }
                                    }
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
     * 个人，个人的生命险数据明细
     *
     * @param userType  个人1  经纪人2
     * @param dateType  类型 1天 4累计   5自定义
     * @param startDate dateType为5时使用 //开始时间（年月日）
     * @param endDate   dateType为5时使用 //结束时间（年月日）
     */
    private void smlOrderDataListForPersonal(int userType, int dateType, String startDate, String endDate) {
        // Personal detail list. It hides the dialog on every response or failure without checking
        // isOkChart, and it does not touch isOkData.
        showNewDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        paramsMap.put("dateType", dateType);
        if (dateType == 5) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
        }

        String url = Constants.BASE_URL_SERVER + "myFortune/smlOrderDataListForPersonal";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    List<DataListBean_sml_self> list = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            DataListBean_sml_self dataListBean = new Gson().fromJson(data.get(i).toString(), DataListBean_sml_self.class);
                                            list.add(dataListBean);
                                        }
                                    }

                                    // Shows the empty placeholder when nothing parsed and hides it
                                    // otherwise.
                                    if (list.size() > 0) {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // A new adapter and click listener replace the previous ones
                                    // on each successful response.
                                    DataDetailListAdapter_sml_self dataDetailListAdapter_sml_self = new DataDetailListAdapter_sml_self(list, getActivity());
                                    if (listviewData != null) {
                                        listviewData.setAdapter(dataDetailListAdapter_sml_self);
                                        // The row opens ClerkDataDetailActivity_sml with type 1,
                                        // the row bean and tvTime's text as "time". The listener
                                        // reads the list built by this response.
                                        listviewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (list != null && list.size() > 0 && list.get(position) != null) {
                                                    DataListBean_sml_self dataListBeanSelf = list.get(position);
                                                    Intent intent = new Intent(getActivity(), ClerkDataDetailActivity_sml.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", 1);
                                                    bundle.putSerializable("data", dataListBeanSelf);
                                                    bundle.putString("time", tvTime.getText().toString());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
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
     * 经纪人，经纪人的生命险数据明细（最多取前6条）
     *
     * @param userType  个人1  经纪人2
     * @param dateType  类型 1天 4累计   5自定义
     * @param startDate dateType为5时使用 //开始时间（年月日）
     * @param endDate   dateType为5时使用 //结束时间（年月日）
     */
    private void smlOrderDataListForAgent(int userType, int dateType, String startDate, String endDate) {
        // Agent detail list. It marks isOkData pending; because smlOrderAgentAchievement also sets
        // the flag, either of the two agent responses can set it back to true.
        showNewDialog();
        isOkData = false;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        paramsMap.put("dateType", dateType);
        if (dateType == 5) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
        }

        String url = Constants.BASE_URL_SERVER + "myFortune/smlOrderDataListForAgent";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the data done, then hides the dialog only if the chart
                            // response has already arrived.
                            isOkData = true;
                            if (isOkChart && isOkData) {
                                hideNewDialog();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    List<DataListBean_sml> list = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            // Only indices 0 to 5 are parsed; for example, 10
                                            // elements give a list of 6 and the remaining 4 are
                                            // skipped.
                                            if (i < 6) {
                                                DataListBean_sml dataListBean = new Gson().fromJson(data.get(i).toString(), DataListBean_sml.class);
                                                list.add(dataListBean);
                                            }
                                        }
                                    }

                                    if (list.size() > 0) {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    DataDetailListAdapter_sml dataDetailListAdapter_sml = new DataDetailListAdapter_sml(list, getActivity());
                                    if (listviewData != null) {
                                        listviewData.setAdapter(dataDetailListAdapter_sml);
                                        // The row opens ClerkDataDetailActivity_sml with type 2
                                        // and the row bean. Unlike the personal list, no "time"
                                        // extra is sent.
                                        listviewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (list != null && list.size() > 0 && list.get(position) != null) {
                                                    DataListBean_sml dataListBean = list.get(position);
                                                    Intent intent = new Intent(getActivity(), ClerkDataDetailActivity_sml.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", 2);
                                                    bundle.putSerializable("data", dataListBean);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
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
     * 经纪人，生命险业绩（最多取前6条）
     *
     * @param userType  个人1  经纪人2
     * @param dateType  类型 1天 4累计   5自定义
     * @param startDate dateType为5时使用 //开始时间（年月日）
     * @param endDate   dateType为5时使用 //结束时间（年月日）
     */
    private void smlOrderAgentAchievement(int userType, int dateType, String startDate, String endDate) {
        // Agent achievement list: the same request, flag and six-row pattern as
        // smlOrderDataListForAgent, filling listviewAchie and tvNoneDyyj.
        showNewDialog();
        isOkData = false;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        paramsMap.put("dateType", dateType);
        if (dateType == 5) {
            paramsMap.put("startDate", startDate);
            paramsMap.put("endDate", endDate);
        }

        String url = Constants.BASE_URL_SERVER + "myFortune/smlOrderAgentAchievement";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                // Logs the request parameters captured from the enclosing call next to the raw
                // response.
                LogUtils.e(paramsMap.toString());
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isOkData = true;
                            if (isOkChart && isOkData) {
                                hideNewDialog();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    List<ClerkAchieveListBean_sml> list = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    // Keeps the first six achievement rows, by the same i < 6 rule
                                    // as the agent detail list.
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            if (i < 6) {
                                                ClerkAchieveListBean_sml clerkAchieveListBeanSml = new Gson().fromJson(data.get(i).toString(), ClerkAchieveListBean_sml.class);
                                                list.add(clerkAchieveListBeanSml);
                                            }
                                        }
                                    }

                                    if (list.size() > 0) {
                                        if (tvNoneDyyj != null) {
                                            tvNoneDyyj.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (tvNoneDyyj != null) {
                                            tvNoneDyyj.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    ClerkAchieveListAdapter_sml clerkAchieveListAdapter_sml = new ClerkAchieveListAdapter_sml(list, getActivity());
                                    if (listviewAchie != null) {
                                        listviewAchie.setAdapter(clerkAchieveListAdapter_sml);
                                        // The row opens AchieDataDetailActivity_sml with the row
                                        // bean and tvAchieTime's current text as "date".
                                        listviewAchie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (list != null && list.size() > 0 && list.get(position) != null) {
                                                    ClerkAchieveListBean_sml clerkAchieveListBean = list.get(position);
                                                    Intent intent = new Intent(getActivity(), AchieDataDetailActivity_sml.class);
                                                    intent.putExtra("date", tvAchieTime.getText().toString());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("data", clerkAchieveListBean);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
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
     * 自定义日期段的订单数和金额，startDate、endDate 为年月日
     *
     * @param userType  个人1  经纪人2
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    private void customUserSmlOrderNum(int userType, String startDate, String endDate) {
        // Custom-range totals: it sends a fixed dateType of 5 with the range and hides the dialog
        // on every response or failure. It runs alongside the chart request from the picker
        // callback, and it is the one that writes the order count and amount into the readout.
        showNewDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userType", userType);
        paramsMap.put("dateType", 5);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        String url = Constants.BASE_URL_SERVER + "myFortune/customUserSmlOrderNum";
        OkhttpUtils.post(url, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络请求错误
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                //网络请求结果
                if (getActivity() != null) {
                    //子线程回到主线程操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 1000) {
                                    //获取成功
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // Cached for onNothingSelected; a missing key gives "",
                                        // which that handler shows as "-".
                                        priceNum5 = data.optString("priceNum");
                                        orderNum5 = data.optString("orderNum");

                                        if (tvShuliang != null) {
                                            tvShuliang.setText("" + orderNum5);
                                        }
                                        if (tvJine != null) {
                                            tvJine.setText("" + priceNum5);
                                        }
                                    }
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
     * Returns no presenter; all loading is done by the request methods above.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
