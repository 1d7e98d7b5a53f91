package com.welvalia.android.page.apply.bean;

import java.io.Serializable;

/**
 * A promotion application to approve, from promotionType/list, filled by Gson and passed to
 * TuiGuangPersonnelDetailActivity as the Serializable extra "bean", which posts it back with the
 * decision. status: "0" pending, "1" passed, "2" rejected.
 */
public class TuiGuangShenpiBean implements Serializable {
    private String id;
    private String userId;
    private String realName;
    private String isClerk;
    private String openPhone;
    private String openUserId;
    private String promotionType;
    private String status;
    private String sysCreated;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getIsClerk() {
        return isClerk;
    }

    public String getOpenPhone() {
        return openPhone;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSysCreated() {
        return sysCreated;
    }
}
