package com.welvalia.android.page.staff.bean;

import java.io.Serializable;

/**
 * A clerk's request to change their information, from examine/examineList, filled by Gson and
 * passed to MessageApprovalDetailActivity as the Serializable extra "bean". isStatus: "0" pending,
 * "1" passed, "2" rejected, "3" passed on to the operations centre. info holds the new values.
 */
public class UserShenPiMessageBean implements Serializable {
    private String id;
    private String isStatus;
    private String clerkName;
    private String createTime;
    private InfoDTO info;

    public String getId() {
        return id;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public String getClerkName() {
        return clerkName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public InfoDTO getInfo() {
        return info;
    }

    public static class InfoDTO implements Serializable {
        private String occupationImage;
        private String realName;
        private String birthday;
        private String idCardNo;
        private String userPhone;
        private int sex;

        public String getOccupationImage() {
            return occupationImage;
        }

        public String getRealName() {
            return realName;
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

        public int getSex() {
            return sex;
        }
    }
}
