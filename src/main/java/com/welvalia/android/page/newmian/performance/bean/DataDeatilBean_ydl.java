package com.welvalia.android.page.newmian.performance.bean;

/**
 * One product's row of the ydl data detail: a product line as a staff member's achievement shows
 * it, with the product's id for opening its detail.
 */
public class DataDeatilBean_ydl extends ClerkAchieveDeatilBean_ydl {

    private String productId;

    public String getProductId() {
        return productId;
    }

    /** The amount, as the data detail hands it on. */
    public String getPrice() {
        return getPriceNum();
    }
}
