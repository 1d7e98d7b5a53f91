/*
 * Holds one news item's id, title and summary as strings, readable only through getters.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * A news item of the ticker (news/newsPageInfo).
 */
public class BookNewsBean {
    private String id;
    private String title;
    private String summary;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
