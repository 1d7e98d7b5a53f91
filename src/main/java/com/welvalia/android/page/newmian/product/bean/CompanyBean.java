/*
 * Holds one company's name; SearchComPanyAdapter shows it, and setName lets code set it.
 */
package com.welvalia.android.page.newmian.product.bean;

/**
 * An insurance company (insureProduct/insureCompany).
 */
public class CompanyBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
