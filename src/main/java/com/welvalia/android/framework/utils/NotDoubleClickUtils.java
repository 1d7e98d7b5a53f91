package com.welvalia.android.framework.utils;

/**
 * Lets one click through per second.
 */
public class NotDoubleClickUtils {
    private static final long MIN_DELAY = 1000;
    private static long lastClickTime;

    /** True when the click may go on: the last one let through was at least a second ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
