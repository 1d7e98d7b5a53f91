package com.welvalia.android.framework.zxinglibrary.bean;

import java.io.Serializable;

/**
 * How the scanner is set up; the caller hands it over as the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {
    /** Whether the whole camera picture is scanned, not just the frame in its middle. */
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
