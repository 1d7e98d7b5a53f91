/*
 * Reads and writes boolean settings in the app's private "settings" preferences file, through one
 * shared instance and the context that Utils supplies.
 */
package com.welvalia.android.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its preferences.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return Utils.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory value at once and writes the file in the background.
        preferences().edit().putBoolean(key, value).apply();
    }
}
