package com.welvalia.android.page.newmian.performance.line;

/**
 * One day's point of the performance chart, as the server sends it: the day, its ydl order count
 * and amount (orderNum, priceNum) or its sml policy count and premium (insureNum, payPremium), all
 * as text. type 0 plots orderNum, any other insureNum.
 */
public class KLineEntity {

    private String date;
    private String orderNum;
    private String priceNum;
    private String insureNum;
    private String payPremium;
    private int type;

    public String getDate() {
        return date;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public String getInsureNum() {
        return insureNum;
    }

    public String getPayPremium() {
        return payPremium;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
