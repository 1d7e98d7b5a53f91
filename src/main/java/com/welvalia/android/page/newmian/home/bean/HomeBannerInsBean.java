package com.welvalia.android.page.newmian.home.bean;

/**
 * A centre banner slide (app/getConfigByKey): its image and the product a tap opens.
 */
public class HomeBannerInsBean {
    private String img;
    private String id;
    private String title;
    private String caseCode;

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCaseCode() {
        return caseCode;
    }
}
