package com.welvalia.android.page.staff.bean;

import java.io.Serializable;

/**
 * A clerk's departure request from shop/listClerkDepart, filled by Gson and passed to
 * DepartDetailActivity as the Serializable extra "bean". status: 0 pending, 1 passed, 2 rejected.
 */
public class DepartBean implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String createTime;
    private int status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
