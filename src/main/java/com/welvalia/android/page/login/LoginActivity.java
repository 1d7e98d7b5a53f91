/*
 * Collects a phone number, requires agreement to two protocol pages, and asks the server to send a
 * code before it opens CodeActivity with that number. The get-code button follows the input: it is
 * clickable with one background when the field has text, and unclickable with another when the
 * field is empty. Pressing it with the checkbox unticked opens an agreement popup instead, whose
 * confirm button ticks the box and sends the same request. Back must be pressed twice within 1500
 * ms to exit the app.
 */
package com.welvalia.android.page.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.page.newmian.custom.webview.StatisticsWebActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity {

    /**
     * Its text is sent as the phone parameter in smsCode.
     */
    @BindView(R.id.pass_word)
    CleanEditText passWord;

    @BindView(R.id.tv_getcode)
    TextView tvGetcode;

    /**
     * smsCode is reached straight from the button only while this box is ticked.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;

    @BindView(R.id.tv_yinsixieyi)
    TextView tvYinsixieyi;

    /**
     * Anchor view over which the agreement popup is centered.
     */
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;


    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        super.initView();

        // Sets the starting state once here, since the watcher below fires only on later edits.
        if (passWord!=null&&tvGetcode!=null) {
            if (!StringUtils.isEmpty(passWord.getText().toString())) {
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit));
            }else {
                tvGetcode.setClickable(false);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit_no));
            }
        }

        // Called without a null check, so passWord must be bound before initView runs.
        passWord.addOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passWord!=null&&tvGetcode!=null) {
                    if (!StringUtils.isEmpty(passWord.getText().toString())) {
                        tvGetcode.setClickable(true);
                        tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit));
                    }else {
                        tvGetcode.setClickable(false);
                        tvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_commit_no));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_getcode,R.id.tv_yonghuxieyi,R.id.tv_yinsixieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // An unbound checkbox counts as unticked and shows the popup.
                if (checkbox!=null&&checkbox.isChecked()) {
                    smsCode();
                }else {
                    showToXY();
                }
                break;
            case R.id.tv_yonghuxieyi:
                // Both protocol links open the same web screen and differ only in type 3 or 4 in
                // the url extra.
                Intent intent2 = new Intent(LoginActivity.this, StatisticsWebActivity.class);
                intent2.putExtra("url", Constants.BASE_URL_SERVER_H5+"protocol?type=3");
                startActivity(intent2);
                break;
            case R.id.tv_yinsixieyi:
                Intent intent1 = new Intent(LoginActivity.this, StatisticsWebActivity.class);
                intent1.putExtra("url", Constants.BASE_URL_SERVER_H5+"protocol?type=4");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Sends the number as typed, with type 1; no format check happens here, so only the server
     * reply decides whether it is accepted.
     */
    private void smsCode(){
        showDialog();
        Map<String, Object> params = new HashMap<>();
        final String phone = passWord.getText().toString();
        params.put("phone", phone);
        params.put("type",1);
        // OkHttp calls these callbacks off the UI thread, so each posts its work with
        // runOnUiThread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "user/smsCode", params, new Callback() {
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
                String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only a code of 1000 moves on. LoginActivity stays open underneath,
                            // and CodeActivity later asks AppManager to finish it.
                            if (jsonObject.getInt("code") == 1000) {
                                Intent intent = new Intent(LoginActivity.this, CodeActivity.class);
                                // The number read when the request was sent is passed on, so an
                                // edit made while the request ran does not change it.
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            }else {
                                if (jsonObject.has("message")) {
                                    String message = jsonObject.optString("message");
                                    ToastUtils.showShort(""+message);
                                }
                            }
                        } catch (JSONException e) {
                            // Unlike the matching catch in CodeActivity, an unparsable body here
                            // also shows the toast, so the user always sees a result.
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    //双击退出逻辑
    private long exitTimeMillis;

    /**
     * Intercepts only the back key. For example, with exitTimeMillis at 0, a press at time 10000
     * shows the prompt and stores 10000. A press at 11000 has a gap of 1000, so AppManager.AppExit
     * runs; a press at 12000 instead has a gap of 2000 and prompts again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // A gap of exactly 0 is treated like a timeout, so two events in the same millisecond
            // do not exit.
            if (currentTimeMillis - exitTimeMillis == 0 || currentTimeMillis - exitTimeMillis > 1500) {
                exitTimeMillis = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出应用");
                // Returning without calling super skips the default back handling for this press.
                return false;
            } else {
                AppManager.getAppManager().AppExit();
            }

        }
        // After AppExit the press still reaches super, as does every key other than back.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a full-screen agreement popup over llParent, turns two parts of its text into links,
     * and wires its two buttons.
     */
    private void showToXY(){
        View inflate = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_login_xieyi, null);
        // Outside touches do not dismiss the popup, so the user must press one of its buttons.
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(LoginActivity.this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setClippingEnable(false)
                .setView(inflate)
                .create()
                .showAtLocation(llParent, Gravity.CENTER,0, 0);
        TextView tv_xieyi = inflate.findViewById(R.id.tv_xieyi);
        TextView tv_no = inflate.findViewById(R.id.tv_no);
        TextView tv_yes = inflate.findViewById(R.id.tv_yes);
        String content = tv_xieyi.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // The span covers six characters from the first 《; for example, an index of 10 marks
        // characters 10 to 15. The text must contain 《 with at least six characters starting
        // there, or setSpan rejects the range.
        int start = content.indexOf("《");
        int phoneForeignEnd = start +6;
        ClickableSpan phoneSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The page opens only when NotDoubleClickUtils.isFastClick() returns true.
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(LoginActivity.this, StatisticsWebActivity.class);
                    intent.putExtra("url", "https://h5.example/protocol?type=3");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF446CFE"));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(phoneSpan,start,phoneForeignEnd, 0);
        // lastIndexOf finds the second 《; if the text holds only one, both spans cover the same
        // range.
        int start2 = content.lastIndexOf("《");
        int phoneForeignEnd2 = start2 +6;
        ClickableSpan phoneSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(LoginActivity.this, StatisticsWebActivity.class);
                    intent.putExtra("url", "https://h5.example/protocol?type=4");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF446CFE"));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(phoneSpan2,start2,phoneForeignEnd2, 0);
        // LinkMovementMethod is what passes taps on to the ClickableSpans; the transparent
        // highlight color hides the tap background.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setHighlightColor(Color.parseColor("#00000000"));
        tv_xieyi.setText(builder, TextView.BufferType.SPANNABLE);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        // Ticking the box first means a later press of the get-code button goes straight to
        // smsCode.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox!=null) {
                    checkbox.setChecked(true);
                }
                smsCode();
                customPopWindow.dissmiss();
            }
        });
    }
}
