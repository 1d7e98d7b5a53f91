/*
 * Holds one product category's id and name as strings, with getters only.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * A product category (insureProduct/queryCategoryList).
 */
public class InsTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
