/*
 * Carries one clerk's record as read for approval: who they are, the shop they belong to and who
 * invited them. The review state is the only field that can change after Gson or deserialisation
 * fills it.
 */
package com.welvalia.android.page.staff.bean;

import java.io.Serializable;

/**
 * A clerk's record to approve, passed to PersonnelDetailActivity as the Serializable extra "bean"
 * and sent back whole with the decision. isStatus: "0" pending, "1" passed, "2" rejected, "3"
 * passed on to the operations centre.
 */
public class UserShenPiBean implements Serializable {
    /**
     * The record's own id, kept apart from userId, which is the clerk's account.
     */
    private String id;
    private String userId;
    private String parentId;
    private String shopId;
    private String shopName;
    private String shopCode;
    private String shopAddress;
    private String occupationImage;
    private String realName;
    private String staffCode;
    private String birthday;
    private String idCardNo;
    private String userPhone;
    private String isClerk;
    private String createTime;
    private String updateTime;
    private String isStatus;
    /**
     * Every field is a String or an int, so the whole object can travel through Serializable in an
     * Intent extra.
     */
    private int sex;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getOccupationImage() {
        return occupationImage;
    }

    public String getRealName() {
        return realName;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getIsClerk() {
        return isClerk;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIsStatus() {
        return isStatus;
    }

    /**
     * The only setter: a decision is recorded by setting isStatus to one of the codes above, while
     * every other field keeps what was received.
     */
    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public int getSex() {
        return sex;
    }
}
