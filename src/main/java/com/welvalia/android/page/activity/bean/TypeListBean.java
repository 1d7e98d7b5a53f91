package com.welvalia.android.page.activity.bean;

import java.io.Serializable;

/**
 * An activity type (template) from activity/selectList, filled by Gson: field names are the JSON
 * keys. Passed to ActivitySetActivity and ActivityScanActivity under "typeListBean".
 */
public class TypeListBean implements Serializable {
    private String name;
    private String id;
    private String startTime;
    private String endTime;
    private String showMini;
    private String topBanners;
    private String contentImg;
    private String summary;
    private String miniCodeImg;
    private String content;
    private String userCodeImg;
    private String bottomBannners;
    private String backImg;
    private String sysUpdated;
    private String sysCreated;
    private int sysStatus;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShowMini() {
        return showMini;
    }

    public void setShowMini(String showMini) {
        this.showMini = showMini;
    }

    public String getTopBanners() {
        return topBanners;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getSummary() {
        return summary;
    }

    public String getMiniCodeImg() {
        return miniCodeImg;
    }

    public String getContent() {
        return content;
    }

    public String getUserCodeImg() {
        return userCodeImg;
    }

    public String getBottomBannners() {
        return bottomBannners;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getSysUpdated() {
        return sysUpdated;
    }

    public String getSysCreated() {
        return sysCreated;
    }

    public int getSysStatus() {
        return sysStatus;
    }
}
