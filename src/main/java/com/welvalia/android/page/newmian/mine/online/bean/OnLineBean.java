/*
 * Carries one online activity's text fields plus its progress and participation flags. The getters
 * return the stored values unchanged.
 */
package com.welvalia.android.page.newmian.mine.online.bean;

/**
 * An online activity: progressStatus 0 not started, 1 running, 2 over; join when the shop takes part.
 */
public class OnLineBean {
    private String id;
    private String name;
    private String coverImg;
    private String createTime;
    private String startTime;
    private String endTime;
    /**
     * This is an int, so an unfilled value reads as 0, the same as not started.
     */
    private int progressStatus;
    /**
     * An unfilled value stays false, which reads as not taking part.
     */
    private boolean join;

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

    public int getProgressStatus() {
        return progressStatus;
    }

    public boolean isJoin() {
        return join;
    }
}
