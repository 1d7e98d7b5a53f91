/*
 * Carries one book-list entry as plain fields with get/set pairs and no logic of its own. Prices,
 * chapter count and order total are kept as strings exactly as received, while saleCount is an int
 * and training a boolean, so readers such as BookClassItemAdapter handle null and empty strings
 * themselves.
 */
package com.welvalia.android.page.newmian.product.adapter;

import java.util.List;

public class BookCaseItemBean {
    /**
     * 图书列表
     */
    private String id;
    private String name;
    private String teacherId;
    /**
     * Image URL that BookClassItemAdapter passes to Glide for the row thumbnail; headImg is a
     * separate field that adapter does not read.
     */
    private String appHeadImg;
    private String headImg;
    /**
     * Kept as text; BookClassItemAdapter shows it unchanged and compares it to discountPrice by
     * string equality, so "30" and "30.00" count as different prices.
     */
    private String price;
    private String discountPrice;
    /**
     * Text shown as is in the chapter-count view, with "--" substituted when it is null or empty.
     */
    private String numberOfChapters;
    private String summary;
    private String listImg;
    private String cateCode;
    private String totalOrderCount;

    public String getAppHeadImg() {
        return appHeadImg;
    }

    public void setAppHeadImg(String appHeadImg) {
        this.appHeadImg = appHeadImg;
    }

    public String getCateCode() {
        return cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The element type is a wildcard, so callers can only read entries as Object and cannot add
     * non-null elements through this type.
     */
    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberOfChapters() {
        return numberOfChapters;
    }

    public void setNumberOfChapters(String numberOfChapters) {
        this.numberOfChapters = numberOfChapters;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Primitive, so it reads 0 until set, unlike the String fields, which read null.
     */
    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public boolean isTraining() {
        return training;
    }

    public void setTraining(boolean training) {
        this.training = training;
    }

    /**
     * These fields sit after the accessors; Java lets the methods above use them regardless of
     * declaration order.
     */
    private String comment;
    private String heat;
    private List<?> list;
    private int saleCount;
    private boolean training;
}
