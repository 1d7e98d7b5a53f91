package com.welvalia.android.framework.utils;

import android.content.Context;

/**
 * Holds the application context for the helpers that take none.
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
