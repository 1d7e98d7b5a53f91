package com.welvalia.android.page.newmian.performance.bean;

/**
 * One product's row of the ydl data detail: the product, its type (1 VIP权益, 2 课程, 3 职业考试),
 * the amount and the number of orders in the period, the figures as text.
 */
public class DataDeatilBean_ydl {

    private String productId;
    private String productName;
    private int productType;
    private String price;
    private String orderNum;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
