package com.welvalia.android.page.newmian.home.bean;

/**
 * A banner slide (app/getConfigByKey): its image and the page a tap opens.
 */
public class HomeBannerBean {
    private String img;
    private String page;

    public String getImg() {
        return img;
    }

    public String getPage() {
        return page;
    }
}
