/*
 * Shows sales figures for the host PerformanceActivity's current user type: three summary counts,
 * a line chart of order counts and amounts over a period, a product detail list and, for user type
 * 2, a list of users with their orders. The period tabs and a start/end date picker set
 * seletedDayType and the range fields, then post several requests through OkhttpUtils. Each
 * callback reads the response body and then uses runOnUiThread to fill the views. The click
 * handlers and changeUserType cast getActivity() to PerformanceActivity and read its userType, so
 * the fragment must be hosted by that activity. For a picked range, customUserOrderNum and the
 * chart's deselect handler share the totals kept in priceNum5 and orderNum5.
 */
package com.welvalia.android.page.newmian.performance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.welvalia.android.page.newmian.performance.achieve.AchieDataActivity;
import com.welvalia.android.page.newmian.performance.achieve.AchieDataDetailActivity;
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListAdapter_ydl;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailListAdapter_ydl;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_ydl;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilBean_ydl;
import com.welvalia.android.page.newmian.performance.datadeatil.ClerkDataActivity;
import com.welvalia.android.page.newmian.performance.datadeatil.ClerkDataDetailActivity;
import com.welvalia.android.page.newmian.performance.line.KLineEntity;
import com.welvalia.android.page.newmian.performance.line.LineChartManager;

import java.io.IOException;
import java.math.BigDecimal;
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
 * 业绩管理-营多乐角色
 */

public class YdlFragment extends BaseMvpFragment {
    /**
     * The view fields are bound by ButterKnife from the ids in their annotations, and most uses
     * null-check them, so a missing binding skips that one update instead of failing. This field
     * and the next two show userNum, orderUserNum and priceNum from shopUserOrderPriceNum.
     */
    @BindView(R.id.tv_zongrenshu)
    TextView tvZongrenshu;
    @BindView(R.id.tv_chengjiaorenshu)
    TextView tvChengjiaorenshu;
    @BindView(R.id.tv_jine_zong)
    TextView tvJineZong;
    /**
     * tvDay and tvLeiji are the dateType 1 and dateType 4 tabs. The chosen tab gets the
     * bg_commit_16dp background and its own text color, and the other tab's background is cleared.
     */
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_leiji)
    TextView tvLeiji;
    /**
     * Opens the range picker. Its left drawable switches to performance_zidingyi_ok once a range
     * is picked, and back to performance_zidingyi when a tab or changeUserType resets the period.
     */
    @BindView(R.id.tv_zidingyi)
    TextView tvZidingyi;
    /**
     * tvTime and tvAchieTime show the period above the two lists: today's date as yyyy-MM-dd, or
     * start~end for a range. Their text is passed on as the date extra when a list screen opens.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * tvRiqi, tvShuliang and tvJine form the chart readout: the date, order count and amount of
     * the selected point, of the last point for dateType 1 and 4, or of the whole range from
     * customUserOrderNum.
     */
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    /**
     * Product rows from customUserOrderTypeNum. tvNoneSjmx is shown in their place when that list
     * is empty.
     */
    @BindView(R.id.listview_data)
    MyListView listviewData;
    /**
     * Block holding the user list. changeUserType makes it visible for user type 2 and hides it
     * for type 1.
     */
    @BindView(R.id.ll_yj)
    LinearLayoutCompat llYj;
    @BindView(R.id.tv_achie_title)
    TextView tvAchieTitle;
    @BindView(R.id.tv_achie_time)
    TextView tvAchieTime;
    /**
     * User rows from customUserShopNum. tvNoneDyyj is shown in their place when that list is
     * empty.
     */
    @BindView(R.id.listview_achie)
    MyListView listviewAchie;
    @BindView(R.id.tv_none_sjmx)
    TextView tvNoneSjmx;
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;
    @BindView(R.id.ll_zidingyi)
    LinearLayoutCompat llZidingyi;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    /**
     * tvStartTime and tvEndTime show the first and last dates of the chart points.
     * customUserDateShopNum hides both when a response has no points and shows them again when it
     * has points.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Redrawn through a new LineChartManager on every non-empty customUserDateShopNum response.
     */
    @BindView(R.id.chart1)
    LineChart chart1;
    /**
     * Carries the perfermance_right drawable only for user type 2, the one type for which tapping
     * this title opens ClerkDataActivity.
     */
    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;


    /**
     * Returns the fragment_ydl layout, inflated without a parent view, as this fragment's content.
     */
    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ydl, null, false);
    }

    /**
     * No presenter is created. Each request in this fragment is posted directly with OkhttpUtils
     * from the private methods below.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * Current period selection, read by the picker and by the screens opened from the two list
     * titles. tv_day sets 1, tv_leiji sets 4, a picked range sets 5 and changeUserType resets it
     * to 1.
     */
    int seletedDayType = 1;//1.今天 2.本周 3.本月 4.累计 5.自定义
    /**
     * Both range fields stay empty until a range is picked. changeUserType clears them, but the
     * tabs do not, so the title clicks still pass the last range along with dateType 1 or 4.
     * customUserDateShopNum overwrites them with the first and last dates the server returns for a
     * range.
     */
    String seletedStartDate = "";//2020-08-20
    String seletedEndDate = "";//2021-08-29

    /**
     * Handles the period tabs, the range picker and the two list titles. Every period change
     * reloads the chart and the product list for the host's userType and, for user type 2, the
     * user list as well.
     */
    @OnClick({R.id.tv_day, R.id.tv_leiji, R.id.tv_zidingyi, R.id.tv_data_title, R.id.tv_achie_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                seletedDayType = 1;
                // Without an activity nothing happens, because every request below needs the
                // host's userType.
                if (getActivity() != null) {
                    PerformanceActivity activity = (PerformanceActivity) getActivity();
                    if (tvTime != null) {
                        // Both period labels return to today's date formatted as yyyy-MM-dd;
                        // customUserDateShopNum later fills the readout from the last point.
                        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvAchieTime != null) {
                        tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                    if (tvDay != null) {
                        tvDay.setTextColor(Color.parseColor("#FFFFFFFF"));
                        // Highlights this tab, clears tv_leiji and puts the un-picked drawable
                        // back on tvZidingyi.
                        tvDay.setBackground(activity.getDrawable(R.drawable.bg_commit_16dp));
                    }
                    if (tvLeiji != null) {
                        tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                        tvLeiji.setBackground(null);
                    }
                    if (tvZidingyi != null) {
                        tvZidingyi.setTextColor(Color.parseColor("#FF333333"));
                        Drawable nav_up = getResources().getDrawable(R.drawable.performance_zidingyi);
                        // setCompoundDrawables draws a drawable only within bounds already set on
                        // it, so the bounds are set to its minimum size first.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvZidingyi.setCompoundDrawables(nav_up, null, null, null);
                    }
                    //数据明细和订阅业绩
                    customUserDateShopNum(activity.userType, 1, "", "");
                    // Reloads the product list after the chart request above. dateType 1 needs no
                    // range, so empty strings are passed; these methods add startDate and endDate
                    // to the request map only for dateType 5.
                    customUserOrderTypeNum(activity.userType, 1, "", "");
                    // Only user type 2 has a user list. For type 1 its block is hidden by
                    // changeUserType, so nothing is requested.
                    if (activity.userType == 2) {
                        customUserShopNum(activity.userType, 1, "", "");
                    }
                }
                break;
            case R.id.tv_leiji:
                // Same flow as tv_day with dateType 4. The period labels are still set to today's
                // date, and the readout again shows the last point returned.
                seletedDayType = 4;
                if (getActivity() != null) {
                    PerformanceActivity activity = (PerformanceActivity) getActivity();
                    if (tvLeiji != null) {
                        tvLeiji.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tvLeiji.setBackground(activity.getDrawable(R.drawable.bg_commit_16dp));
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
                        Drawable nav_up = getResources().getDrawable(R.drawable.performance_zidingyi);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvZidingyi.setCompoundDrawables(nav_up, null, null, null);
                    }
                    //数据明细和订阅业绩
                    customUserDateShopNum(activity.userType, 4, "", "");
                    customUserOrderTypeNum(activity.userType, 4, "", "");
                    if (activity.userType == 2) {
                        customUserShopNum(activity.userType, 4, "", "");
                    }
                }
                break;
            case R.id.tv_zidingyi:
                if (getActivity() != null) {
                    //自定义的开始日期和结束日期
                    StartEndPicker picker = new StartEndPicker(getActivity());
                    // Today's year, month and day are parsed into ints so the picker opens on
                    // today. parseInt drops a leading zero, so a month string of "08" becomes 8.
                    String year = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy"));
                    String month = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("MM"));
                    String day = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("dd"));
                    int startYear = Integer.parseInt(year);
                    int startM = Integer.parseInt(month);
                    int startD = Integer.parseInt(day);
                    picker.setDefaultValue(startYear, startM, startD);
                    // A previous range is shown again only while the selection is still a range
                    // and both ends are non-empty. After a tab click the picker starts from today
                    // alone.
                    if (seletedDayType == 5 && !StringUtils.isEmpty(seletedStartDate) && !StringUtils.isEmpty(seletedEndDate)) {
                        picker.setStartAndEndTime(seletedStartDate, seletedEndDate);
                    }
                    picker.setOnDatePickedListener(new OnStartDatePickedListener() {
                        @Override
                        public void onDatePicked(String startDate, String endDate) {
                            // The picked range is recorded first, so the title clicks and the next
                            // opening of the picker see it even before any response arrives.
                            seletedDayType = 5;
                            seletedStartDate = startDate;
                            seletedEndDate = endDate;
                            PerformanceActivity activity = (PerformanceActivity) getActivity();
                            if (tvLeiji != null) {
                                tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                                tvLeiji.setBackground(null);
                            }
                            // Every range label uses start~end. tvStartTime and tvEndTime get the
                            // raw picked ends until customUserDateShopNum replaces them with the
                            // first and last dates it receives.
                            if (tvRiqi != null) {
                                tvRiqi.setText(startDate + "~" + endDate);
                            }
                            if (tvTime != null) {
                                tvTime.setText(startDate + "~" + endDate);
                            }
                            if (tvAchieTime != null) {
                                tvAchieTime.setText(startDate + "~" + endDate);
                            }
                            if (tvStartTime != null) {
                                tvStartTime.setText(startDate);
                            }
                            if (tvEndTime != null) {
                                tvEndTime.setText(endDate);
                            }
                            if (tvDay != null) {
                                tvDay.setTextColor(Color.parseColor("#FF979899"));
                                tvDay.setBackground(null);
                            }
                            if (tvZidingyi != null) {
                                // The tab switches to its picked-state text color and the
                                // performance_zidingyi_ok drawable; the tabs and changeUserType
                                // undo this.
                                tvZidingyi.setTextColor(Color.parseColor("#FFE67E30"));
                                Drawable nav_up = getResources().getDrawable(R.drawable.performance_zidingyi_ok);
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                tvZidingyi.setCompoundDrawables(nav_up, null, null, null);
                            }
                            //数据明细和订阅业绩
                            customUserDateShopNum(activity.userType, 5, startDate, endDate);
                            customUserOrderTypeNum(activity.userType, 5, startDate, endDate);
                            // Only a range also asks customUserOrderNum for totals over the whole
                            // span. Those totals fill tvShuliang and tvJine and are kept for when
                            // the chart selection is cleared.
                            customUserOrderNum(activity.userType, startDate, endDate);
                            if (activity.userType == 2) {
                                customUserShopNum(activity.userType, 5, startDate, endDate);
                            }
                        }
                    });
                    picker.getWheelLayout().setResetWhenLinkage(false);
                    picker.show();
                }

                break;
            case R.id.tv_data_title:
                if (getActivity() != null) {
                    PerformanceActivity activity = (PerformanceActivity) getActivity();
                    // Only user type 2 opens ClerkDataActivity. For type 1 the title has no
                    // drawable and a tap does nothing.
                    if (activity.userType == 2) {
                        Intent intent = new Intent(getActivity(), ClerkDataActivity.class);
                        //1.营多乐 2.店员
                        intent.putExtra("userType", activity.userType);
                        //1.今天 2.本周 3.本月 4.累计 5.自定义
                        intent.putExtra("dateType", seletedDayType);
                        intent.putExtra("startDate", seletedStartDate);
                        intent.putExtra("endDate", seletedEndDate);
                        // The date extra is the label's current text: either today's date or
                        // start~end.
                        intent.putExtra("date", tvTime.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_achie_title:
                if (getActivity() != null) {
                    // Opens AchieDataActivity for either user type, with the same period extras
                    // and the text of tvAchieTime as the date.
                    Intent intent = new Intent(getActivity(), AchieDataActivity.class);
                    PerformanceActivity activity = (PerformanceActivity) getActivity();
                    //1.营多乐 2.店员
                    intent.putExtra("userType", activity.userType);
                    //1.今天 2.本周 3.本月 4.累计 5.自定义
                    intent.putExtra("dateType", seletedDayType);
                    intent.putExtra("startDate", seletedStartDate);
                    intent.putExtra("endDate", seletedEndDate);
                    intent.putExtra("date", tvAchieTime.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Sets both period labels to today. It then loads the summary, chart and product list with
        // user type 1 and dateType 1, whatever the host's userType. The user list is first
        // requested by changeUserType or a period change for type 2.
        super.initView();
        if (tvTime != null) {
            tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        if (tvAchieTime != null) {
            tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        shopUserOrderPriceNum(1);
        customUserDateShopNum(1, 1, "", "");
        customUserOrderTypeNum(1, 1, "", "");
    }

    //切换身份
    public void changeUserType() {
        // The selection goes back to today and the range is cleared before reloading, so figures
        // for the new user type do not start from a range picked under the old one. priceNum5 and
        // orderNum5 are not cleared.
        seletedDayType = 1;
        seletedStartDate = "";
        seletedEndDate = "";
        if (getActivity() != null) {
            PerformanceActivity activity = (PerformanceActivity) getActivity();
            if (tvTime != null) {
                tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (tvAchieTime != null) {
                tvAchieTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (tvDay != null) {
                tvDay.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvDay.setBackground(activity.getDrawable(R.drawable.bg_commit_16dp));
            }
            if (tvLeiji != null) {
                tvLeiji.setTextColor(Color.parseColor("#FF979899"));
                tvLeiji.setBackground(null);
            }
            if (tvZidingyi != null) {
                tvZidingyi.setTextColor(Color.parseColor("#FF333333"));
                Drawable nav_up = getResources().getDrawable(R.drawable.performance_zidingyi);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvZidingyi.setCompoundDrawables(nav_up, null, null, null);
            }
            //1.营多乐 2.店员
            if (activity.userType == 1) {
                if (llYj != null) {
                    llYj.setVisibility(View.GONE);
                }
                if (tvDataTitle != null) {
                    tvDataTitle.setCompoundDrawables(null, null, null, null);
                }
                shopUserOrderPriceNum(1);
                customUserDateShopNum(1, 1, "", "");
                customUserOrderTypeNum(1, 1, "", "");
            } else {
                if (llYj != null) {
                    llYj.setVisibility(View.VISIBLE);
                }
                if (tvDataTitle != null) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.perfermance_right);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvDataTitle.setCompoundDrawables(null, null, nav_up, null);
                }
                shopUserOrderPriceNum(2);
                customUserDateShopNum(2, 1, "", "");
                customUserOrderTypeNum(2, 1, "", "");
                customUserShopNum(2, 1, "", "");
            }
        }
    }

    /**
     * Fetches the three summary figures for a user type. dateType is fixed at 1, so these figures
     * do not follow the tabs or the picker. It opens no loading dialog of its own, but its
     * callbacks call hideNewDialog like the others.
     */
    private void shopUserOrderPriceNum(int userType) {
        Map<String, Object> map = new HashMap<>();
        //1.营多乐 2.店员
        map.put("userType", userType);
        //1.今天 2.本周 3.本月 4.累计 5.自定义
        map.put("dateType", 1);

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/shopUserOrderPriceNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure, and only while the fragment has an activity, a network-error
                // toast is shown and the loading dialog is hidden. Each request method below
                // handles failure the same way.
                if (getActivity() != null) {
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
                // string() consumes the body, so it is read once here and the resulting text is
                // captured by the Runnable that updates the views.
                String string = response.body().string();
                LogUtils.e(string);
                // When getActivity() is null the fragment is detached, and the response is dropped
                // after being logged.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is hidden before parsing, so it closes even when the JSON
                            // is rejected.
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // getInt throws JSONException when code is missing or not a
                                // number. That exception, or malformed JSON, goes to the catch
                                // below and leaves the views unchanged.
                                int code = jsonObject.getInt("code");
                                // Only code 1000 updates the labels. Unlike the other request
                                // methods, this one shows nothing for any other code.
                                if (code == 1000) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // optString returns an empty string for a missing key, so
                                        // an absent field blanks its label instead of throwing.
                                        String priceNum = data.optString("priceNum");
                                        String userNum = data.optString("userNum");
                                        String orderUserNum = data.optString("orderUserNum");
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
     * Largest orderNum among the points of the latest chart response, used to size the y axis. It
     * is reset when a chart request starts and again when its data arrives.
     */
    int maxOrder = 0;

    /**
     * Loads the chart points for a user type and period, fills the readout and redraws chart1.
     * kLinedataBeta is created for each call and captured by both the response handler and the
     * selection listener, so a listener reads the points of the response that installed it.
     */
    private void customUserDateShopNum(int userType, int dateType, String startTime, String endTime) {
        // The dialog opened here is hidden by this request's failure or response callback.
        showNewDialog();
        maxOrder = 0;
        List<KLineEntity> kLinedataBeta = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        //1.营多乐 2.店员
        map.put("userType", userType);
        //1.今天 2.本周 3.本月 4.累计 5.自定义
        map.put("dateType", dateType);
        // The range is sent only for dateType 5; for other types the empty strings passed by
        // callers are never added to the map.
        if (dateType == 5) {
            map.put("startDate", startTime);
            map.put("endDate", endTime);
        }
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserDateShopNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    // A missing or empty data array takes the no-data branch
                                    // further down.
                                    if (data != null && data.length() > 0) {
                                        if (tvStartTime != null) {
                                            tvStartTime.setVisibility(View.VISIBLE);
                                        }
                                        if (tvEndTime != null) {
                                            tvEndTime.setVisibility(View.VISIBLE);
                                        }
                                        // maxOrder is reset again on arrival, so only this
                                        // response's points decide the peak.
                                        maxOrder = 0;
                                        for (int i = 0; i < data.length(); i++) {
                                            // Each array element is turned back into JSON text and
                                            // parsed with Gson into a KLineEntity, and every point
                                            // gets setType(0) before it is stored.
                                            KLineEntity kLineEntity = new Gson().fromJson(data.get(i).toString(), KLineEntity.class);
                                            kLineEntity.setType(0);
                                            //自定义时间段则累加下金额和数量
                                            if (dateType == 5) {
                                                // For a range the points become running totals.
                                                // Point i adds point i-1, which is already a total,
                                                // because kLinedataBeta holds the earlier points at
                                                // matching indexes. For example, daily orders 2, 3,
                                                // 1 with amounts 10.5, 4, 0 become 2, 5, 6 and 10.5,
                                                // 14.5, 14.5.
                                                if (i != 0) {
                                                    if (kLinedataBeta != null && kLinedataBeta.size() > 0) {
                                                        if (kLinedataBeta.get(i - 1) != null) {
                                                            KLineEntity previous = kLinedataBeta.get(i - 1);
                                                            // The sum is skipped when either priceNum is empty,
                                                            // so that point keeps its own daily values and later
                                                            // points add onto it. BigDecimal keeps decimal
                                                            // amounts exact, so 10.5 plus 4 gives 14.5.
                                                            if (!StringUtils.isEmpty(previous.getPriceNum()) && !StringUtils.isEmpty(kLineEntity.getPriceNum())) {
                                                                BigDecimal orderNum = new BigDecimal(kLineEntity.getOrderNum());
                                                                BigDecimal priceNum = new BigDecimal(kLineEntity.getPriceNum());
                                                                BigDecimal prevOrderNum = new BigDecimal(previous.getOrderNum());
                                                                BigDecimal prevPriceNum = new BigDecimal(previous.getPriceNum());
                                                                BigDecimal orderSum = orderNum.add(prevOrderNum);
                                                                BigDecimal priceSum = priceNum.add(prevPriceNum);
                                                                kLineEntity.setOrderNum(orderSum + "");
                                                                kLineEntity.setPriceNum(priceSum + "");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // orderNum is parsed as an int here; after a sum it
                                            // holds BigDecimal text, such as "5". The largest
                                            // count across the points becomes maxOrder.
                                            int orders = Integer.parseInt(kLineEntity.getOrderNum());
                                            if (orders > maxOrder) {
                                                maxOrder = orders;
                                            }
                                            kLinedataBeta.add(kLineEntity);
                                            // The first point's date goes to tvStartTime and,
                                            // further down, the last point's date goes to
                                            // tvEndTime, so the labels bracket the plotted span.
                                            if (i == 0) {
                                                if (tvStartTime != null) {
                                                    tvStartTime.setText(kLineEntity.getDate());
                                                }
                                            }
                                            if (i == (data.length() - 1)) {
                                                if (tvEndTime != null) {
                                                    tvEndTime.setText(kLineEntity.getDate());
                                                }
                                                // For dateType 1 and 4 the readout shows the last
                                                // point. Other types show the span instead and leave
                                                // tvShuliang and tvJine to customUserOrderNum.
                                                if (dateType == 1 || dateType == 4) {
                                                    if (tvRiqi != null) {
                                                        tvRiqi.setText(kLineEntity.getDate());
                                                    }
                                                    if (tvShuliang != null) {
                                                        tvShuliang.setText(kLineEntity.getOrderNum());
                                                    }
                                                    if (tvJine != null) {
                                                        tvJine.setText(kLineEntity.getPriceNum());
                                                    }
                                                } else {
                                                    // The stored range is replaced by the first and last
                                                    // dates returned. The picker pre-fill and the title
                                                    // clicks then use the span the server answered with,
                                                    // and both period labels show it.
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
                                            // The listener is replaced on every non-empty
                                            // response, so it always works on the newest
                                            // kLinedataBeta.
                                            chart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                @Override
                                                public void onValueSelected(Entry e, Highlight h) {
                                                    // A selected point shows its own date, count and
                                                    // amount. For a range these are the running totals
                                                    // up to that date.
                                                    if (e.getkLineEntity() != null) {
                                                        KLineEntity kLineEntity = e.getkLineEntity();
                                                        if (tvRiqi != null) {
                                                            tvRiqi.setText(kLineEntity.getDate());
                                                        }
                                                        if (tvShuliang != null) {
                                                            tvShuliang.setText(kLineEntity.getOrderNum());
                                                        }
                                                        if (tvJine != null) {
                                                            tvJine.setText(kLineEntity.getPriceNum());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected() {
                                                    // Clearing the selection checks the current
                                                    // seletedDayType field, not this request's dateType.
                                                    // Values 1 and 4 restore the last point; 5 restores
                                                    // the range and the totals saved by
                                                    // customUserOrderNum, or "-" when those are empty.
                                                    if (seletedDayType == 1 || seletedDayType == 4) {
                                                        if (kLinedataBeta != null && kLinedataBeta.size() > 0) {
                                                            if (kLinedataBeta.get(kLinedataBeta.size() - 1) != null) {
                                                                KLineEntity kLineEntity = kLinedataBeta.get(kLinedataBeta.size() - 1);
                                                                if (tvRiqi != null) {
                                                                    tvRiqi.setText(kLineEntity.getDate());
                                                                }
                                                                if (tvShuliang != null) {
                                                                    tvShuliang.setText(kLineEntity.getOrderNum());
                                                                }
                                                                if (tvJine != null) {
                                                                    tvJine.setText(kLineEntity.getPriceNum());
                                                                }
                                                            }
                                                        }
                                                    } else if (seletedDayType == 5) {
                                                        if (tvRiqi != null) {
                                                            // The span shown here is this request's own
                                                            // startTime and endTime as picked, not the dates in
                                                            // the response.
                                                            tvRiqi.setText(startTime + "～" + endTime);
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
                                            if (chart1 != null) {
                                                // The old data is cleared and the chart invalidated
                                                // before a new LineChartManager receives the points,
                                                // "K" and a color through showLineChart.
                                                chart1.clear();
                                                chart1.invalidate();
                                            }
                                            //初始化
                                            LineChartManager lineChartManager = new LineChartManager(chart1, getActivity());
                                            lineChartManager.showLineChart(kLinedataBeta, "K", Color.parseColor("#FF505C9A"));
                                            // When maxOrder exceeds 50, the first argument is
                                            // maxOrder plus 10; otherwise it is 50f, followed by
                                            // 0f and 5. A peak of 73 passes 83, while peaks of 30
                                            // or exactly 50 pass 50.
                                            if (maxOrder > 50) {
                                                lineChartManager.setYAxisData((maxOrder + 10), 0f, 5);
                                            } else {
                                                lineChartManager.setYAxisData(50f, 0f, 5);
                                            }

                                        }
                                    } else {
                                        // With no points, chart1 gets the no-data text,
                                        // LineChartManager shows its empty state and the start/end
                                        // labels are hidden. The readout labels and the previous
                                        // selection listener are left as they were.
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
                                    // Codes other than 1000 toast the server's message when one is
                                    // present; without a message nothing is shown.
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
     * Loads the per-product rows for a user type and period into listviewData and links each row
     * to ClerkDataDetailActivity. Every code-1000 response installs a fresh adapter and click
     * listener, both bound to that response's list.
     */
    private void customUserOrderTypeNum(int userType, int dateType, String startTime, String endTime) {
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
        //1.营多乐 2.店员
        map.put("userType", userType);
        //1.今天 2.本周 3.本月 4.累计 5.自定义
        map.put("dateType", dateType);
        if (dateType == 5) {
            map.put("startDate", startTime);
            map.put("endDate", endTime);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserOrderTypeNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    List<DataDeatilBean_ydl> list = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    if (data != null && data.length() > 0) {
                                        // User type 1 keeps every row. Type 2 keeps the first six,
                                        // i from 0 to 5. Any other type keeps none, which shows
                                        // the empty label.
                                        for (int i = 0; i < data.length(); i++) {
                                            //1.营多乐 2.店员
                                            if (userType == 1) {
                                                //营多乐角色-显示所有数据
                                                list.add(new Gson().fromJson(data.get(i).toString(), DataDeatilBean_ydl.class));
                                            } else if (userType == 2) {
                                                if ((i + 1) <= 6) {
                                                    //店员角色-只显示前6条
                                                    list.add(new Gson().fromJson(data.get(i).toString(), DataDeatilBean_ydl.class));
                                                }
                                            }
                                        }
                                    }
                                    // An empty list, including one from a missing data array,
                                    // still gets an adapter below, so the previous rows disappear.
                                    if (list != null && list.size() > 0) {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (tvNoneSjmx != null) {
                                            tvNoneSjmx.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    DataDetailListAdapter_ydl dataDetailListAdapter_ydl = new DataDetailListAdapter_ydl(list, getActivity());
                                    if (listviewData != null) {
                                        listviewData.setAdapter(dataDetailListAdapter_ydl);
                                        listviewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The extras carry this request's userType, dateType
                                                // and range, fixed when the request was sent, plus
                                                // the text of tvTime at the time of the tap.
                                                if (list != null && list.size() > 0) {
                                                    if (list.get(position) != null) {
                                                        DataDeatilBean_ydl dataDeatilBean_ydl = list.get(position);
                                                        Intent intent = new Intent(getActivity(), ClerkDataDetailActivity.class);
                                                        //1.营多乐 2.店员
                                                        intent.putExtra("userType", userType);
                                                        //1.今天 2.本周 3.本月 4.累计 5.自定义
                                                        intent.putExtra("dateType", dateType);
                                                        intent.putExtra("startDate", startTime);
                                                        intent.putExtra("endDate", endTime);
                                                        intent.putExtra("productId", dataDeatilBean_ydl.getProductId());
                                                        intent.putExtra("date", tvTime.getText().toString());
                                                        // productType 1, 2 and 3 each map to a fixed type
                                                        // label; any other value adds no type extra.
                                                        switch (dataDeatilBean_ydl.getProductType()) {
                                                            case 1:
                                                                intent.putExtra("type", "VIP权益");
                                                                break;
                                                            case 2:
                                                                intent.putExtra("type", "课程");
                                                                break;
                                                            case 3:
                                                                intent.putExtra("type", "职业考试");
                                                                break;
                                                        }
                                                        intent.putExtra("name", dataDeatilBean_ydl.getProductName());
                                                        intent.putExtra("price", dataDeatilBean_ydl.getPrice());
                                                        intent.putExtra("num", dataDeatilBean_ydl.getOrderNum());
                                                        startActivity(intent);
                                                    }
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
     * Same request and list flow as customUserOrderTypeNum, applied to the user list in
     * listviewAchie, with a tapped row opening AchieDataDetailActivity. Each call in this class
     * passes user type 2, so at most six users are listed.
     */
    private void customUserShopNum(int userType, int dateType, String startTime, String endTime) {
        showNewDialog();
        Map<String, Object> map = new HashMap<>();
        //1.营多乐 2.店员
        map.put("userType", userType);
        //1.今天 2.本周 3.本月 4.累计 5.自定义
        map.put("dateType", dateType);
        if (dateType == 5) {
            map.put("startDate", startTime);
            map.put("endDate", endTime);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserShopNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String string = response.body().string();
                LogUtils.e(string);
                LogUtils.e(map.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    List<ClerkAchieveListBean_ydl> list = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            //1.营多乐 2.店员
                                            if (userType == 1) {
                                                //营多乐角色-显示所有数据
                                                list.add(new Gson().fromJson(data.get(i).toString(), ClerkAchieveListBean_ydl.class));
                                            } else if (userType == 2) {
                                                if ((i + 1) <= 6) {
                                                    //店员角色-只显示前6条
                                                    list.add(new Gson().fromJson(data.get(i).toString(), ClerkAchieveListBean_ydl.class));
                                                }
                                            }
                                        }
                                    }

                                    // An empty or missing data array shows tvNoneDyyj, and the
                                    // empty adapter installed below clears the old rows.
                                    if (list != null && list.size() > 0) {
                                        if (tvNoneDyyj != null) {
                                            tvNoneDyyj.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (tvNoneDyyj != null) {
                                            tvNoneDyyj.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    ClerkAchieveListAdapter_ydl clerkAchieveListAdapter_ydl = new ClerkAchieveListAdapter_ydl(list, getActivity());
                                    if (listviewAchie != null) {
                                        listviewAchie.setAdapter(clerkAchieveListAdapter_ydl);
                                        listviewAchie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (list != null && list.size() > 0) {
                                                    if (list.get(position) != null) {
                                                        ClerkAchieveListBean_ydl clerkAchieveListBean_ydl = list.get(position);
                                                        // Besides the period extras, the row's userId,
                                                        // clickNo, head image, name, amount and order count
                                                        // are passed, with the text of tvAchieTime as the
                                                        // date.
                                                        Intent intent = new Intent(getActivity(), AchieDataDetailActivity.class);
                                                        //1.营多乐 2.店员
                                                        intent.putExtra("userType", userType);
                                                        //1.今天 2.本周 3.本月 4.累计 5.自定义
                                                        intent.putExtra("dateType", dateType);
                                                        //ydl角色的id
                                                        intent.putExtra("ydlUserId", clerkAchieveListBean_ydl.getUserId());
                                                        intent.putExtra("clickNo", clerkAchieveListBean_ydl.getClickNo());
                                                        intent.putExtra("startDate", startTime);
                                                        intent.putExtra("endDate", endTime);
                                                        intent.putExtra("date", tvAchieTime.getText().toString());
                                                        intent.putExtra("img", clerkAchieveListBean_ydl.getHeadImg());
                                                        intent.putExtra("name", clerkAchieveListBean_ydl.getRealName());
                                                        intent.putExtra("price", clerkAchieveListBean_ydl.getPriceNum());
                                                        intent.putExtra("num", clerkAchieveListBean_ydl.getOrderNum());
                                                        startActivity(intent);
                                                    }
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
     * Range totals from the latest customUserOrderNum response. The chart's deselect handler shows
     * them for a range, or "-" while they are empty. A tab click does not reset them, and neither
     * does changeUserType.
     */
    private String priceNum5 = "";
    private String orderNum5 = "";

    /**
     * Fetches order and amount totals over a picked range, with dateType fixed at 5. It writes
     * them to tvShuliang and tvJine and keeps copies for the chart. Only the picker listener calls
     * it, after the chart and list requests.
     */
    private void customUserOrderNum(int userType, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        //1.营多乐 2.店员
        map.put("userType", userType);
        //1.今天 2.本周 3.本月 4.累计 5.自定义
        map.put("dateType", 5);
        map.put("startDate", startTime);
        map.put("endDate", endTime);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserOrderNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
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
                String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // The totals are stored before the labels are set, so
                                        // onNothingSelected can later restore the same values
                                        // after a point was selected.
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
}
