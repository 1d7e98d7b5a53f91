/*
 * Wraps one loading Dialog for an Activity context. It is built lazily and shown according to a
 * mode. dismissDialog closes it and drops the reference, so the next show call builds a new one.
 * Cancelling by the back key is passed through this object to an optional external listener. The
 * context must be an Activity, because each show call casts it.
 */
package com.welvalia.android.framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.welvalia.android.R;

/**
 * loading加载动画
 */
public class CustomProgressDialog implements DialogInterface.OnCancelListener {

    private Dialog mDialog;
    private Context mContext;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Modes for showDialog(int): 0 builds the dialog without showing it, 1 shows it and makes it
     * non-cancelable, and 2 shows it cancelable. Any other value builds the dialog but does not
     * show it.
     */
    public static final int LOADING_NOSHOW_ZERO = 0;
    public static final int LOADING_SHOW_NOT_CANCELABLE = 1;
    public static final int LOADING_SHOW_NORMAL = 2;

    public CustomProgressDialog(Context context) {
        mContext = context;
    }


    public Dialog showDialog() {
        // Nothing is built while the Activity is finishing or destroyed, so the returned dialog
        // can be null. A context that is not an Activity makes this cast throw ClassCastException.
        if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
            initDialog();
        }
        return mDialog;
    }

    public Dialog showDialog(int mode) {
        if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
            initDialog(mode);
        }
        return mDialog;
    }

    private DialogInterface.OnCancelListener onCancelListener = null;

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    private void initDialog() {
        initDialog(LOADING_SHOW_NORMAL);
    }

    private void initDialog(int mode) {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.LoadingDialog);
            // Registering this object, not the external listener, lets setOnCancelListener be
            // called before or after the dialog exists.
            mDialog.setOnCancelListener(this);
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress_loading, null);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
        }

        // A dialog that is already visible is left as it is, so repeated calls never stack windows
        // or change whether it can be cancelled.
        if (mDialog != null && !mDialog.isShowing()) {
            switch (mode) {
                case LOADING_NOSHOW_ZERO:
                    break;
                case LOADING_SHOW_NOT_CANCELABLE:
                    mDialog.show();
                    // Non-cancelable stays in effect on this instance until dismissDialog discards
                    // it.
                    mDialog.setCancelable(false);
                    break;
                case LOADING_SHOW_NORMAL:
                    mDialog.show();
                    break;
            }
        }
    }

    public void dismissDialog() {
        // The dialog is dismissed and cleared even while the Activity is finishing or
        // destroyed, so its window does not outlive the Activity.
        if (mContext != null) {
            if (mDialog != null && mDialog.isShowing()) {
                if (mAnimationDrawable != null) {
                    mAnimationDrawable.stop();
                }
                mDialog.dismiss();
                // Clearing the reference makes the next show call build a new dialog. A dialog
                // built with mode 0 and never shown is not cleared here, because it is not
                // showing.
                mDialog = null;
            }
        }
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }

        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
