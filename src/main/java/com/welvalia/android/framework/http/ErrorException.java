/*
 * Lazily created singleton that reports request failures to the user. processServerException reads
 * a server reply and, when its status is nonzero, shows either a two-button dialog built from
 * errorInfo or a toast of its message. processErrorException picks a message on a pool thread and
 * posts it to mHandler, together with the listener set beforehand through
 * setOnRequestErrorMessage. mHandler then shows the toast and hands the text to that listener.
 * Only one error dialog is kept showing at a time, tracked in mCurrentDialog.
 */
package com.welvalia.android.framework.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.MyApplication;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.ThreadManager;
import com.welvalia.android.framework.utils.CircleAlertDialog;
import com.welvalia.android.framework.utils.NetworkUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorException {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ErrorException singInstance;
    private final int SHOW_TOAST_KEY = 100;
    private final int SHOW_DIALOG_KEY = 200;
    /**
     * Written by the pool task in processErrorException before it is copied into the message.
     */
    private String messageStr;
    /**
     * Stays set after use, so a later call that sets no listener reuses the previous one.
     */
    private OnRequestErrorMessage mOnRequestErrorMessage;
    /**
     * Dialog now showing; it is cleared on dismiss, and while it is showing, new dialogs are
     * refused.
     */
    private CircleAlertDialog mCurrentDialog;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that first calls getInstance; that thread needs a looper, and every message is handled on
     * it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries the listener that was set when its failure was processed, with
            // the text. Any other key, including SHOW_DIALOG_KEY, reports an empty message and
            // shows no toast.
            Pair<OnRequestErrorMessage, String> listenerAndText = (Pair<OnRequestErrorMessage, String>) msg.obj;
            if (msg.what != SHOW_TOAST_KEY) {
                listenerAndText.first.getErrorMessage("");
                return;
            }
            ToastUtils.showShort(listenerAndText.second);
            listenerAndText.first.getErrorMessage(listenerAndText.second);
        }
    };

    private ErrorException() {
    }

    public static ErrorException getInstance() {
        if (null == singInstance) {
            synchronized (ErrorException.class) {
                if (null == singInstance) {
                    singInstance = new ErrorException();
                }
            }
        }
        return singInstance;
    }

    public void processServerException(String jSONString) throws JSONException {
        if (StringUtils.isEmpty(jSONString)) {
            return;
        }
        // Throws JSONException when the text is not a JSON object; ApiCallback routes that
        // exception to onError.
        JSONObject jSONObject = new JSONObject(jSONString);
        // optInt gives 0 for a missing status, so such a reply counts as success and shows
        // nothing.
        if (jSONObject.optInt("status") == 0) {
            return;
        }
        final JSONObject errorInfo = jSONObject.optJSONObject("errorInfo");
        if (null != errorInfo) {
            final String title = errorInfo.optString("title");
            String text = errorInfo.optString("text");
            boolean showOne = false;
            String nameOne;
            String actionOne;
            String actionContentOne;
            {
                JSONObject jSONObjectOne = errorInfo.optJSONObject("buttonOne");
                if (null != jSONObjectOne) {
                    // optBoolean and optString give false and empty text for missing keys, so an
                    // absent field just leaves a blank.
                    showOne = jSONObjectOne.optBoolean("show");
                    nameOne = jSONObjectOne.optString("name");
                    actionOne = jSONObjectOne.optString("action");
                    actionContentOne = jSONObjectOne.optString("actionContent");
                } else {
                    nameOne = "";
                    actionOne = "";
                    actionContentOne = "";
                }
            }
            boolean showTwo = false;
            String nameTwo;
            String actionTwo;
            String actionContentTwo;
            {
                JSONObject jSONObjectTwo = errorInfo.optJSONObject("buttonTwo");
                if (null != jSONObjectTwo) {
                    showTwo = jSONObjectTwo.optBoolean("show");
                    nameTwo = jSONObjectTwo.optString("name");
                    actionTwo = jSONObjectTwo.optString("action");
                    actionContentTwo = jSONObjectTwo.optString("actionContent");
                } else {
                    nameTwo = "";
                    actionTwo = "";
                    actionContentTwo = "";
                }
            }
            // Button names are blanked unless their show flag is true, and button two's name goes
            // before button one's; actions are passed whatever the flags say. Example: buttonOne
            // {show:false, name:Retry} gives an empty buttonOneName but keeps actionOne.
            showErrorDialog(title, text, showTwo ? nameTwo : "", showOne ? nameOne : "", actionOne, actionTwo, actionContentOne, actionContentTwo);
        } else {
            String errorMessage = jSONObject.optString("message");
            ToastUtils.showShort(errorMessage);
        }
    }

    public void processErrorException(final Throwable throwable) {
        // Copied now, so the task and its message keep this listener even if another caller sets a
        // new one before the task runs.
        final OnRequestErrorMessage onRequestErrorMessage = mOnRequestErrorMessage;
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // In either branch the text is R.string.error; only the message key differs,
                // depending on connectivity.
                if (NetworkUtils.isConnected()) {
                    if (throwable instanceof HttpException) {
                        messageStr = MyApplication.getContext().getString(R.string.error);
                    } else if (throwable instanceof SocketTimeoutException) {//网络超时
                        messageStr = MyApplication.getContext().getString(R.string.error);
                    } else if (throwable instanceof ConnectException) {//均视为网络错误
                        messageStr = MyApplication.getContext().getString(R.string.error);
                    } else if (throwable instanceof IOException) {
                        messageStr = MyApplication.getContext().getString(R.string.error);
                    } else {
                        messageStr = MyApplication.getContext().getString(R.string.error);
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = SHOW_TOAST_KEY;
                    msg.obj = Pair.create(onRequestErrorMessage, messageStr);
                    // Posting moves delivery from the pool thread to the looper of mHandler, where
                    // the toast and the listener run.
                    mHandler.sendMessage(msg);
                } else {
                    messageStr = MyApplication.getContext().getString(R.string.error);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SHOW_DIALOG_KEY;
                    msg.obj = Pair.create(onRequestErrorMessage, messageStr);
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sets the listener for the next processErrorException call, which keeps it for its message.
     */
    public ErrorException setOnRequestErrorMessage(OnRequestErrorMessage onRequestErrorMessage) {
        this.mOnRequestErrorMessage = onRequestErrorMessage;
        // Returns the instance so that processErrorException can be chained, as
        // ApiCallback.onError does.
        return singInstance;
    }

    public void showErrorDialog(String title, String text, String buttonTwoName, String buttonOneName, final String actionOne, final String actionTwo, final String actionContentOne, final String actionContentTwo) {
        Activity currentActivity = AppManager.getAppManager().currentActivity();
        // A finishing top activity is removed through AppManager and the next current one is used
        // instead; if none is left, nothing is shown.
        if (currentActivity != null && currentActivity.isFinishing()) {
            AppManager.getAppManager().finishActivity(currentActivity);
            currentActivity = AppManager.getAppManager().currentActivity();
        }
        final Activity finalActivity = currentActivity;
        if (null == finalActivity) {
            return;
        }
        // While a dialog is showing, later errors are dropped, not queued.
        if (null != mCurrentDialog && mCurrentDialog.isShowing()) {
            return;
        }
        // The last flag is true only when the title is non-empty.
        final CircleAlertDialog circleAlertDialog = new CircleAlertDialog(currentActivity, title, buttonTwoName, buttonOneName, text, !StringUtils.isEmpty(title));
        circleAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing here lets the next error open a new dialog.
                mCurrentDialog = null;
            }
        });
        circleAlertDialog.setOnClickListener(new CircleAlertDialog.DialogClickListener() {
            @Override
            public void clickYes() {
                // Yes runs the action of button two and No runs that of button one, matching the
                // name order above. NO_NETWORK opens wireless settings, PHONE dials the action
                // content, and any other value does nothing.
                switch (actionTwo) {
                    case"NO_NETWORK":
                        NetworkUtils.openWirelessSettings();
                        break;
                    case"PHONE":
                        callPhone(finalActivity, actionContentTwo);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void clickNo() {
                switch (actionOne) {
                    case"NO_NETWORK":
                        NetworkUtils.openWirelessSettings();
                        break;
                    case"PHONE":
                        callPhone(finalActivity, actionContentOne);
                        break;
                    default:
                        break;
                }
            }
        });
        circleAlertDialog.show();
        mCurrentDialog = circleAlertDialog;
    }
    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param context
     * @param phoneNum 电话号码
     */
    private void callPhone(Context context,String phoneNum) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    } catch (Exception e) {
        // 无法打开拨号界面时忽略
    }

        }

    /**
     * Receives the toast text, or empty text when the device was offline.
     */
    interface OnRequestErrorMessage {
        void getErrorMessage(String message);
    }

}
