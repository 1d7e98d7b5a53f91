/*
 * Lets a user edit an activity record's start date, end date and mini-program-code visibility,
 * then preview or save it. initView reads a TypeListBean from the launching intent, trims both
 * times to their date part and seeds two pairs of fields. startTimeFirst and endTimeFirst stay
 * fixed as the allowed picker range. startTime, endTime and showMini track the user's edits and
 * are also written back into the same bean. Preview hands that bean to ActivityScanActivity. Save
 * posts every bean field to the server's activity/save endpoint and, on code 1000, calls
 * AppManager's finishActivityMain and opens ActivityListActivity.
 */
package com.welvalia.android.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.calendarpicker.CalendarPicker;
import com.welvalia.android.framework.view.calendarpicker.OnSingleDatePickListener;
import com.welvalia.android.framework.view.calendarpicker.core.ColorScheme;
import com.welvalia.android.page.activity.bean.TypeListBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySetActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayoutCompat llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayoutCompat llEndTime;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_show_code)
    LinearLayoutCompat llShowCode;
    @BindView(R.id.tv_yulan)
    TextView tvYulan;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    /**
     * Holds "1" or "0" once set; stays null if the incoming bean has no value, and then initView
     * leaves both icons' visibility as the layout sets it.
     */
    private String showMini;// 是否显示小程序码  0--否 1--是
    /**
     * startTime and endTime are the current date picks as yyyy-MM-dd text; startTimeFirst and
     * endTimeFirst are assigned only in initView, so they bound both pickers.
     */
    private String startTime, endTime, startTimeFirst, endTimeFirst;

    /**
     * No presenter is used; the network call is made directly in save().
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * The left title-bar button behaves like the system back button.
     */
    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_set);

    }


    /**
     * Read from the intent extra "typeListBean" and changed in place by the pickers, the toggle
     * and preview; save() reads every request field from it and assumes it is non-null.
     */
    private TypeListBean typeListBean;

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            typeListBean = (TypeListBean) getIntent().getSerializableExtra("typeListBean");
            if (typeListBean != null) {
                // Only the part before the first "T" is kept, so a value of the form
                // "<date>T<time>" leaves "<date>", and a value without "T" is kept whole. The
                // bean's own start time is not rewritten here, so an untouched date is saved in
                // its incoming form unless preview is pressed first.
                if (!StringUtils.isEmpty(typeListBean.getStartTime())) {
                    String[] ss = typeListBean.getStartTime().split("T");
                    startTime = ss[0];//开始时间
                    startTimeFirst = ss[0];//起始
                    if (tvStartTime != null) {
                        tvStartTime.setText("" + startTime);
                    }
                } else {
                    // An empty start time shows "--" and leaves startTime and startTimeFirst null,
                    // which disables both date pickers.
                    if (tvStartTime != null) {
                        tvStartTime.setText("--");
                    }
                }
                // Trimmed the same way as the start time; an empty end time likewise disables both
                // pickers.
                if (!StringUtils.isEmpty(typeListBean.getEndTime())) {
                    String[] ss1 = typeListBean.getEndTime().split("T");
                    endTime = ss1[0];//结束时间
                    endTimeFirst = ss1[0];//结束时间
                    if (tvEndTime != null) {
                        tvEndTime.setText("" + endTime);
                    }
                } else {
                    if (tvEndTime != null) {
                        tvEndTime.setText("--");
                    }
                }
                //是否显示小程序码
                if (!StringUtils.isEmpty(typeListBean.getShowMini())) {
                    // Any value other than "1", including "0", is shown as off: ivClose visible,
                    // ivOpen hidden.
                    showMini = typeListBean.getShowMini();
                    if (typeListBean.getShowMini().equals("1")) {
                        if (ivOpen != null) {
                            ivOpen.setVisibility(View.VISIBLE);
                        }
                        if (ivClose != null) {
                            ivClose.setVisibility(View.GONE);
                        }
                    } else {
                        if (ivClose != null) {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                        if (ivOpen != null) {
                            ivOpen.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }

    /**
     * One handler serves all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.iv_open, R.id.iv_close, R.id.tv_yulan, R.id.tv_baocun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                showStartDatePicker();
                break;
            case R.id.ll_end_time:
                showEndDatePicker();
                break;
            // ivClose is the visible icon while the option is off, so tapping it switches to "1"
            // and swaps which icon shows; iv_open below does the reverse. Both update the field
            // and the bean together so preview and save agree.
            case R.id.iv_close:
                //1--是
                showMini = "1";
                if (typeListBean != null) {
                    typeListBean.setShowMini("1");
                }
                if (ivOpen != null) {
                    ivOpen.setVisibility(View.VISIBLE);
                }
                if (ivClose != null) {
                    ivClose.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_open:
                //0--否 1--是
                showMini = "0";
                if (typeListBean != null) {
                    typeListBean.setShowMini("0");
                }
                if (ivOpen != null) {
                    ivOpen.setVisibility(View.GONE);
                }
                if (ivClose != null) {
                    ivClose.setVisibility(View.VISIBLE);
                }
                break;
            // Copies the current edits into the bean, skipping any that are still empty so the
            // existing bean values are kept, then passes the bean to ActivityScanActivity under
            // the same "typeListBean" key this screen reads.
            case R.id.tv_yulan://预览
                if (!StringUtils.isEmpty(startTime)) {
                    if (typeListBean != null) {
                        typeListBean.setStartTime(startTime);
                    }
                }
                if (!StringUtils.isEmpty(endTime)) {
                    if (typeListBean != null) {
                        typeListBean.setEndTime(endTime);
                    }
                }
                if (!StringUtils.isEmpty(showMini)) {
                    if (typeListBean != null) {
                        typeListBean.setShowMini(showMini);
                    }
                }
                Intent intent = new Intent(this, ActivityScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeListBean", typeListBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_baocun://保存
                save();
                break;
        }
    }

    /**
     * 开始时间
     */
    private void showStartDatePicker() {
        // Opens only when both boundary dates were read in initView; otherwise the tap does
        // nothing. startTime is assigned together with startTimeFirst, so it is non-empty here
        // too.
        if (!StringUtils.isEmpty(startTimeFirst) && !StringUtils.isEmpty(endTimeFirst)) {
            final CalendarPicker calendarPicker = new CalendarPicker(this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date selectStart = TimeUtils.string2Date(startTimeFirst, dateFormat);
            // Pre-selects the current start pick, which begins as startTimeFirst and changes after
            // each pick.
            Date selectEnd = TimeUtils.string2Date(startTime, dateFormat);
            Date selectFirst = TimeUtils.string2Date(endTimeFirst, dateFormat);
            // Selection is limited to the original start-to-end window from initView, not to the
            // end date currently picked.
            calendarPicker.setRangeDate(selectStart, selectFirst);
            calendarPicker.setSelectedDate(selectEnd);
            // Opaque ARGB color for the selected day's background, the same in both pickers.
            final ColorScheme colorScheme = new ColorScheme().daySelectBackgroundColor(0xffe67e30);
            calendarPicker.setColorScheme(colorScheme);
            calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
                @Override
                public void onSingleDatePicked(Date date) {
                    // Formatting with the same yyyy-MM-dd pattern used for parsing keeps startTime
                    // in the shape the picker reads back next time.
                    final String hmmss = TimeUtils.date2String(date, dateFormat);
                    startTime = hmmss;
                    if (tvStartTime != null) {
                        tvStartTime.setText(startTime);
                    }
                    if (typeListBean != null) {
                        typeListBean.setStartTime(startTime);
                    }
                }
            });
            calendarPicker.show();
        }
    }

    /**
     * 结束时间
     */
    private void showEndDatePicker() {
        // Uses the same guard and the same allowed window as the start picker; only the
        // pre-selected date and the field written on pick differ.
        if (!StringUtils.isEmpty(startTimeFirst) && !StringUtils.isEmpty(endTimeFirst)) {
            final CalendarPicker calendarPicker = new CalendarPicker(this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date selectStart = TimeUtils.string2Date(startTimeFirst, dateFormat);
            Date selectEnd = TimeUtils.string2Date(endTimeFirst, dateFormat);
            Date selectStartOne = TimeUtils.string2Date(endTime, dateFormat);
            calendarPicker.setRangeDate(selectStart, selectEnd);
            calendarPicker.setSelectedDate(selectStartOne);
            //1. 设置颜色
            final ColorScheme colorScheme = new ColorScheme().daySelectBackgroundColor(0xffe67e30);
            calendarPicker.setColorScheme(colorScheme);
            calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
                @Override
                public void onSingleDatePicked(Date date) {
                    final String hmmss = TimeUtils.date2String(date, dateFormat);
                    endTime = hmmss;
                    if (tvEndTime != null) {
                        tvEndTime.setText(endTime);
                    }
                    if (typeListBean != null) {
                        typeListBean.setEndTime(endTime);
                    }
                }
            });
            calendarPicker.show();
        }
    }

    //保存+修改
    private void save() {
        // The dialog shown here is hidden in both callbacks, on the UI thread.
        showDialog();
        // Keys are the server's field names and every value comes from typeListBean, so edits
        // reach the request only because the pickers and the toggle write into the bean as they
        // happen.
        Map paramsMap = new HashMap<>();
        paramsMap.put("summary", typeListBean.getSummary());//描述
        paramsMap.put("miniCodeImg", typeListBean.getMiniCodeImg());//小程序码
        paramsMap.put("topBanners", typeListBean.getTopBanners());//顶部海报
        paramsMap.put("content", typeListBean.getContent());//活动内容
        paramsMap.put("contentImg", typeListBean.getContentImg());//活动介绍背景
        paramsMap.put("userCodeImg", typeListBean.getUserCodeImg());//用户小程序码背景
        paramsMap.put("bottomBannners", typeListBean.getBottomBannners());//底部海报
        paramsMap.put("backImg", typeListBean.getBackImg());//背景图

        paramsMap.put("sysUpdated", typeListBean.getSysUpdated());//更新时间
        paramsMap.put("sysStatus", typeListBean.getSysStatus());//状态
        paramsMap.put("name", typeListBean.getName());//活动名字
        paramsMap.put("startTime", typeListBean.getStartTime());//开始时间
        paramsMap.put("endTime", typeListBean.getEndTime());//结束时间
        paramsMap.put("id", typeListBean.getId());//ID
        paramsMap.put("showMini", typeListBean.getShowMini());//是否显示小程序码

        paramsMap.put("sysCreated", typeListBean.getSysCreated());//创建时间
        // The callback may run off the main thread, so every UI change below is posted with
        // runOnUiThread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure such as no connection or a timeout only hides the dialog and
                // shows a network-error toast; no retry is made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching threads, because reading it is blocking
                // I/O; an OkHttp response body can be consumed only once.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jo = new JSONObject(string);
                            // The code is compared as text. A missing or non-integer "code" throws
                            // JSONException, which is printed and reported to the user as a failed save.
                            String code = jo.getInt("code") + "";
                            // 1000 is the only code treated as success.
                            if (code.equals("1000")) {
                                //修改成功
                                AppManager.getAppManager().finishActivityMain();
                                startActivity(ActivityListActivity.class);
                            } else {
                                // Any other code shows the server's message if one is present;
                                // otherwise nothing is shown beyond the dialog closing.
                                if (jo.has("message")) {
                                    ToastUtils.showShort("" + jo.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Also covers a body that is not JSON at all.
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败,请稍后再试");
                        }
                    }
                });
            }
        });
    }
}
