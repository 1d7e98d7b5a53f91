/*
 * Holds one exam's id, name, price, discount price and head image as strings. WorkExamActivity
 * fills it with Gson from each row and uses the id to build the exam's detail page URL.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * An exam (exam/examPageInfo); prices are in cents.
 */
public class BookExamBean {
    private String id;
    private String name;
    private String price;
    private String discountPrice;
    private String headImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getHeadImg() {
        return headImg;
    }
}
