/*
 * Holds one latest product exactly as it was filled. There are no setters, and every getter
 * returns its stored string unchanged, or null when the field was never filled.
 */
package com.welvalia.android.page.newmian.home.bean;

/**
 * A latest product (insureProduct/getLatestUseInsure); createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class NewInsBean {
    private String id;
    private String insureName;
    private String advantage;
    /**
     * Kept as a raw string; this class never parses the text or checks its format.
     */
    private String createTime;
    private String linkUrl;
    private String caseCode;

    public String getId() {
        return id;
    }

    public String getInsureName() {
        return insureName;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCaseCode() {
        return caseCode;
    }
}
