/*
 * Read-only Gson model of a memo row; with no setters, its values come only from deserialization.
 */
package com.welvalia.android.page.newmian.custom.bean;

/**
 * One memo of a customer (userMemorandum/list).
 */
public class CustomMemoListBean {
    private String id;
    private String userId;
    private String memorandum;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemorandum() {
        return memorandum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
