package com.welvalia.android.framework.utils;

import android.content.Context;

import com.welvalia.android.framework.base.MyApplication;

/**
 * The application context for the helpers that take none: the one MyApplication holds.
 */
public class Utils {
    public static Context getContext() {
        return MyApplication.getContext();
    }
}
