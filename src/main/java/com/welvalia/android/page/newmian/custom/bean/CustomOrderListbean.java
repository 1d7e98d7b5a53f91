/*
 * Read-only Gson model of one order row. It is Serializable so it can travel in an Intent extra.
 * That only works while every field stays serializable, and all of them are Strings.
 */
package com.welvalia.android.page.newmian.custom.bean;

import java.io.Serializable;

/**
 * One order of a customer (customUser/customUserOrderList), handed to CustomOrderDeatilActivity as "bena".
 */
public class CustomOrderListbean implements Serializable {
    private String orderId;
    private String productName;
    private String productType;
    private String productYear;
    private String applicant;
    private String orderTime;
    private String payTime;
    /**
     * The price stays text as received, so parse it before any arithmetic or formatting.
     */
    private String orderPrice;
    /**
     * State is a string whose values are not checked here.
     */
    private String state;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductYear() {
        return productYear;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getState() {
        return state;
    }
}
