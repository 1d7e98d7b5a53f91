package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android SDK (not served by a registry): there is no push service here.
 * It records the alias and the badge number the app asks for, so the app's code runs.
 */
public class JPushInterface {
    private static String alias;
    private static int badgeNumber;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setBadgeNumber(Context context, int num) {
        badgeNumber = num;
    }

    /** The alias set last, or null. */
    public static String getAlias() {
        return alias;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }
}
