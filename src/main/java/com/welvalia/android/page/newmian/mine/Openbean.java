/*
 * Carries one configuration key and value pair. Both are read-only strings here and stay null
 * until filled.
 */
package com.welvalia.android.page.newmian.mine;

/**
 * A configuration entry (sysConfig/androidAppUpConfig).
 */
public class Openbean {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
