package com.welvalia.android.page.newmian.performance.bean;

import java.io.Serializable;

/**
 * One ydl order, handed to the order detail screen as an extra: its number, product type (1
 * VIP权益, 2 课程, 3 职业考试), customer, times, state ("0" unpaid, "1" expired, "2" paid) and price.
 */
public class DataDeatilDeatilBean_ydl implements Serializable {

    private String orderId;
    private int productType;
    private String realName;
    private String payTime;
    private String orderTime;
    private String state;
    private String orderPrice;

    public String getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getRealName() {
        return realName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getState() {
        return state;
    }

    public String getOrderPrice() {
        return orderPrice;
    }
}
