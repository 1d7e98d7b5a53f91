/*
 * Shows a short toast from any thread by posting it to a handler on the main looper.
 */
package com.welvalia.android.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        // The toast is posted even when the caller is already on the main thread, so it appears on
        // a later turn of the loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
