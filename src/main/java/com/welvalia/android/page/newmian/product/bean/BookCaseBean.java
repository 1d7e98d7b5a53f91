/*
 * Holds one course category's display name and code as strings, with getters only.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * A course category (course/cates).
 */
public class BookCaseBean {
    private String cateName;
    private String cateCode;

    public String getCateName() {
        return cateName;
    }

    public String getCateCode() {
        return cateCode;
    }
}
