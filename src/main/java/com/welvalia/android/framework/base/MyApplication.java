package com.welvalia.android.framework.base;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * The application. The context (getContext) is ready from onCreate; the outside SDKs start in
 * initSdks, which runs only once the user has agreed to the privacy terms.
 */
public class MyApplication extends Application {
    private static Context context;
    private static boolean sdkReady;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "welvalia");
    }

    public static Context getContext() {
        return context;
    }

    /** Starts the analytics SDK; runs on every start after consent, and only once. */
    public static void initSdks() {
        if (!sdkReady) {
            sdkReady = true;
            UMConfigure.init(context, "YOUR_UMENG_APPKEY", "welvalia", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }
}
