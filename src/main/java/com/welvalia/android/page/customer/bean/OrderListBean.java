/*
 * Holds one order entry with buyer, price and timing fields, each behind a getter and setter that
 * do no validation. OrderListAdapter reads realName, headImg, payPrice, productType and sysCreated
 * to fill a row. It implements Serializable, and every field is a String or an int.
 */
package com.welvalia.android.page.customer.bean;

import java.io.Serializable;

public class OrderListBean implements Serializable {

    private String id;
    private String realName;
    private String headImg;

    /**
     * An int status that defaults to 0 when never set.
     */
    private int state;
    /**
     * Both prices are ints; OrderListAdapter treats payPrice as cents, so 1999 is displayed as
     * "¥19.99".
     */
    private int standardPrice;
    private int payPrice;
    /**
     * Time values are kept as unparsed strings; the adapter shows sysCreated verbatim.
     */
    private String payTime;
    private String productType;
    private String sysCreated;

    private String userPhone;
    /**
     * The clerk name and phone are carried with the order but are not read by OrderListAdapter.
     */
    private String clerkName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(int standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSysCreated() {
        return sysCreated;
    }

    public void setSysCreated(String sysCreated) {
        this.sysCreated = sysCreated;
    }
}
