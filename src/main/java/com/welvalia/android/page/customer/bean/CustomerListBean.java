/*
 * Holds one customer entry: string ids, names, a phone number, an avatar URL and WeChat
 * identifiers, plus two int flags. Each field has a getter and setter that pass values through
 * unchecked. CustomerListAdapter reads nickName, belongClerk, pushName, userPhone, memberLevel and
 * headImg, while the other fields simply travel with the object. It implements Serializable, and
 * every field is a String or an int, so an instance can be written whole by Java serialization.
 */
package com.welvalia.android.page.customer.bean;

import java.io.Serializable;

public class CustomerListBean implements Serializable {

    private String id;
    /**
     * Stored as an int, so an unset value reads back as 0.
     */
    private int isDealer;
    private String parentId;
    private String belongClerk;
    private String customerUserId;
    /**
     * Compared by CustomerListAdapter against 3 and 4 to decide whether the VIP icon shows; the
     * default 0 hides it.
     */
    private int memberLevel;
    private String nickName;
    private String realName;
    private String userPhone;
    private String wxUserId;
    private String wxUserToken;
    private String wxUserUnionId;
    /**
     * Passed straight to Glide as the load model for the round avatar.
     */
    private String headImg;

    /**
     * Read by CustomerListAdapter, which hides the push-name line when this is empty.
     */
    private String pushName; //所属推手

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }


    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getWxUserToken() {
        return wxUserToken;
    }

    public void setWxUserToken(String wxUserToken) {
        this.wxUserToken = wxUserToken;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getBelongClerk() {
        return belongClerk;
    }

    public void setBelongClerk(String belongClerk) {
        this.belongClerk = belongClerk;
    }

    public String getWxUserUnionId() {
        return wxUserUnionId;
    }

    public void setWxUserUnionId(String wxUserUnionId) {
        this.wxUserUnionId = wxUserUnionId;
    }

    public int getIsDealer() {
        return isDealer;
    }

    public void setIsDealer(int isDealer) {
        this.isDealer = isDealer;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
