package com.welvalia.android.page.newmian.performance.bean;

/**
 * One product line of a staff member's ydl achievement: the product, its type (1 VIP权益, 2 课程,
 * 3 职业考试), the amount and the number of orders, the figures as text.
 */
public class ClerkAchieveDeatilBean_ydl {

    private String productName;
    private int productType;
    private String priceNum;
    private String orderNum;

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
