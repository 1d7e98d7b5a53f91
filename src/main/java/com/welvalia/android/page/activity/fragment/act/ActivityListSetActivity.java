/*
 * Edits the start date, end date and a show flag of one activity record, which arrives as a
 * serialized "bean" extra, then either previews the record in ActivityListScanActivity or posts it
 * to the server. initView copies the bean's values into startTime, endTime and showMini and into
 * the matching views. The two date pickers and the open/close icons update both those fields and
 * the bean, and preview copies the fields back into the bean before passing it on. save() sends
 * the bean's fields as they stand, and on success calls AppManager's finishActivityMain and opens
 * ActivityListActivity.
 */
package com.welvalia.android.page.activity.fragment.act;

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
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.activity.bean.ActivityListBean;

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

public class ActivityListSetActivity extends BaseMvpActivity {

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
     * Holds the text before the first "T" of the bean's start time, or a picker's yyyy-MM-dd
     * result; it stays null when the bean has no start time, and then both pickers do nothing.
     */
    private String startTime;
    private String endTime;
    /**
     * Holds "1" while the open icon shows and "0" after a tap turns it off; any other non-empty
     * value from the bean is kept as is and shows the close icon.
     */
    private String showMini;
    /**
     * The record being edited; pickers and icons write into it directly, and save() reads every
     * parameter from it.
     */
    private ActivityListBean typeListBean;


    @Override
    protected void initEvent() {
        // The title bar's left button acts like the system back key.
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
        setContentView(R.layout.activity_list_set);
    }

    /**
     * No presenter is used; save() makes its request directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing intent or bean leaves all three fields null, so neither picker opens and
        // preview passes a null bean.
        if (getIntent() != null) {
            typeListBean = (ActivityListBean) getIntent().getSerializableExtra("bean");
            if (typeListBean != null) {
                if (!StringUtils.isEmpty(typeListBean.getStartTime())) {
                    // Keeps only the text before the first "T", so a date-time value shows as its
                    // date part, while a value without "T" is kept whole. The bean keeps its
                    // original value until preview or a picker writes the trimmed one back.
                    startTime = typeListBean.getStartTime().split("T")[0].toString();
                    if (tvStartTime != null) {
                        tvStartTime.setText("" + startTime);
                    }
                } else {
                    if (tvStartTime != null) {
                        tvStartTime.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(typeListBean.getEndTime())) {
                    endTime = typeListBean.getEndTime().split("T")[0].toString();
                    if (tvEndTime != null) {
                        tvEndTime.setText("" + endTime);
                    }
                } else {
                    if (tvEndTime != null) {
                        tvEndTime.setText("--");
                    }
                }
                // An empty flag leaves both icons at their layout visibility and showMini null.
                if (!StringUtils.isEmpty(typeListBean.getShowMini())) {
                    showMini = typeListBean.getShowMini();
                    // Only "1" shows the open icon; every other non-empty value shows the close
                    // icon.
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

    @OnClick({R.id.tv_yulan, R.id.tv_baocun, R.id.iv_open, R.id.iv_close, R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        // Taps from all six bound ids arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_yulan:
                // Copies each non-empty field back into the bean, so the preview shows the trimmed
                // dates even when no picker was used.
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


                Intent intent = new Intent(this, ActivityListScanActivity.class);
                Bundle bundle = new Bundle();
                // Passes the bean under the same "bean" key this screen reads, so
                // ActivityListScanActivity can read it the same way.
                bundle.putSerializable("bean", typeListBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_baocun:
                save();
                break;
            // Tapping the visible open icon turns the flag off: showMini and the bean both become
            // "0" and the close icon takes its place. iv_close does the reverse with "1", so the
            // pair acts as one switch.
            case R.id.iv_open:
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
            case R.id.iv_close:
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
            case R.id.ll_start_time:
                showStartDatePicker();
                break;
            case R.id.ll_end_time:
                showEndDatePicker();
                break;
        }
    }

    /**
     * Opens only when both dates are known. The picker gets the current start and end as its range
     * and preselects the start, and each pick narrows the bounds later pickers get. For example,
     * moving the start three days forward makes that day the earliest bound the end picker
     * receives.
     */
    private void showStartDatePicker() {
        if (StringUtils.isEmpty(startTime)) {
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            return;
        }
        CalendarPicker calendarPicker = new CalendarPicker(this);
        // The same pattern parses the stored strings and formats the picked date, so the values
        // keep the yyyy-MM-dd form through each pick.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date minDate = TimeUtils.string2Date(startTime, dateFormat);
        Date maxDate = TimeUtils.string2Date(endTime, dateFormat);
        calendarPicker.setRangeDate(minDate, maxDate);
        calendarPicker.setSelectedDate(minDate);
        calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFFE67E30));
        calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                String selectTime = TimeUtils.date2String(date, dateFormat);
                startTime = selectTime;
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

    /**
     * Mirrors the start picker with the same range of the current start and end, but preselects
     * the end and writes the pick to endTime.
     */
    private void showEndDatePicker() {
        if (StringUtils.isEmpty(startTime)) {
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            return;
        }
        CalendarPicker calendarPicker = new CalendarPicker(this);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date minDate = TimeUtils.string2Date(startTime, dateFormat);
        Date maxDate = TimeUtils.string2Date(endTime, dateFormat);
        calendarPicker.setRangeDate(minDate, maxDate);
        calendarPicker.setSelectedDate(maxDate);
        calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFFE67E30));
        calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                String selectTime = TimeUtils.date2String(date, dateFormat);
                endTime = selectTime;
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


    /**
     * Shows the progress dialog first. Both callbacks hide it through runOnUiThread, since OkHttp
     * calls them off the main thread.
     */
    private void save() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // Every parameter is read straight from typeListBean, so this method needs a non-null
        // bean.
        params.put("summary", typeListBean.getSummary());
        params.put("miniCodeImg", typeListBean.getMiniCodeImg());
        params.put("topBanners", typeListBean.getTopBanners());
        params.put("content", typeListBean.getContent());
        params.put("contentImg", typeListBean.getContentImg());
        params.put("userCodeImg", typeListBean.getUserCodeImg());
        params.put("bottomBannners", typeListBean.getBottomBannners());
        params.put("backImg", typeListBean.getBackImg());
        params.put("sysUpdated", typeListBean.getSysUpdated());
        params.put("sysStatus", typeListBean.getSysStatus());
        params.put("name", typeListBean.getName());
        params.put("startTime", typeListBean.getStartTime());
        params.put("endTime", typeListBean.getEndTime());
        params.put("id", typeListBean.getId());
        params.put("showMini", typeListBean.getShowMini());
        params.put("sysCreated", typeListBean.getSysCreated());
        params.put("clickCount", typeListBean.getClickCount());
        params.put("contactsAddr", typeListBean.getContactsAddr());
        params.put("contactsName", typeListBean.getContactsName());

        params.put("sysUpdator", typeListBean.getSysUpdator());
        params.put("contactsPhone", typeListBean.getContactsPhone());
        // state is sent as "1" whatever the bean holds.
        params.put("state", "1");
        params.put("sysCreator", typeListBean.getSysCreator());

        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                // Reads the body on the callback's thread before switching to the UI thread,
                // because OkHttp response bodies are read with blocking I/O and can be read only
                // once.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject obj = new JSONObject(string);
                            // Code 1000 means success: AppManager's finishActivityMain runs, then
                            // ActivityListActivity opens. Other codes show the server's message if
                            // one is present. A non-JSON body shows the network error message.
                            if (obj.getInt("code") == 1000) {
                                AppManager.getAppManager().finishActivityMain();
                                startActivity(ActivityListActivity.class);
                            } else {
                                if (obj.has("message"))
                                    ToastUtils.showShort("" + obj.optString("message"));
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
