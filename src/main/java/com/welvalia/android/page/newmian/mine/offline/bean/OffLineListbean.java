/*
 * Carries one offline activity's id, name, cover image and three times as plain strings. There are
 * no setters, and each getter returns its stored value unchanged, or null when the field is
 * absent.
 */
package com.welvalia.android.page.newmian.mine.offline.bean;

/**
 * An offline activity in the lists.
 */
public class OffLineListbean {
    private String id;
    private String name;
    private String coverImg;
    private String createTime;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
