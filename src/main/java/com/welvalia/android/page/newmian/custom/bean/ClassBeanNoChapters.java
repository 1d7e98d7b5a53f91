package com.welvalia.android.page.newmian.custom.bean;

/**
 * A course without its chapters: what sharing it and listing it need.
 */
public class ClassBeanNoChapters {
    private String id;
    private String name;
    private String shareImg;
    private String summary;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getSummary() {
        return summary;
    }
}
