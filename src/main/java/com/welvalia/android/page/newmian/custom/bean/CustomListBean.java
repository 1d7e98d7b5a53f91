/*
 * Gson model of a customer row. Counts and totals all arrive as strings: one overall pair, and one
 * pair each under the sml and ydl prefixes, plus a type field.
 */
package com.welvalia.android.page.newmian.custom.bean;

/**
 * One customer row of the customer lists and the search (customUser/customUserOrderNum).
 */
public class CustomListBean {
    private String id;
    private String name;
    private String avatar;
    private String sex;
    /**
     * Strings as received, so parse them before any arithmetic; a missing key leaves null.
     */
    private String orderNum;
    private String priceNum;
    private String smlOrderNum;
    private String smlPriceNum;
    private String ydlOrderNum;
    private String ydlPriceNum;
    /**
     * Kept as an untyped string; its values are not checked here.
     */
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public String getSmlOrderNum() {
        return smlOrderNum;
    }

    public String getSmlPriceNum() {
        return smlPriceNum;
    }

    public String getYdlOrderNum() {
        return ydlOrderNum;
    }

    public String getYdlPriceNum() {
        return ydlPriceNum;
    }

    public String getType() {
        return type;
    }
}
