/*
 * Holds one product label's id and name as strings, with getters only.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * A product label (insureProduct/queryProductLabelList).
 */
public class LabelBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
