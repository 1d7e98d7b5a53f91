package com.welvalia.android.page.apply.bean;

/**
 * One of the user's promotion applications, from promotionType/listUser. status: "0" applying,
 * "1" applied, "2" or "4" open for an application; promotionType: "1", "2" or "3".
 */
public class ApplyBean {
    private String status;
    private String promotionType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
