/*
 * Sends debug and error messages to Android's Log under a single tag.
 */
package com.welvalia.android.framework.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "welvalia";

    public static void e(Object msg) {
        // String.valueOf turns a null message into "null", so Log always gets a string.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, json);
    }
}
