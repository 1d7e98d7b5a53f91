/*
 * Holds one row of per-clerk achievement data as seven string fields, each with a getter and a
 * setter. Nothing converts, checks or defaults the values: a setter stores whatever it is given,
 * null included, and the matching getter returns it unchanged.
 */
package com.welvalia.android.page.newmian.performance.bean;

public class ClerkAchieveListBean_ydl {

    /**
     * Values that look numeric, such as the order and price figures, are still strings here, so a
     * caller that needs a number has to parse them and handle empty or non-numeric text.
     */
    private String clickNo;
    private String date;
    private String headImg;
    private String orderNum;
    private String priceNum;
    private String realName;
    private String userId;

    public String getClickNo() {
        return clickNo;
    }

    public void setClickNo(String clickNo) {
        this.clickNo = clickNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
