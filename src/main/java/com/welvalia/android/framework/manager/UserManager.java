/*
 * Keeps the signed-in user in the "user" preferences file. getUserInfo loads the file into one
 * cached UserInfo. loginSuccess and exitLogin rewrite the file and drop the cache, so the next
 * getUserInfo call reloads it. The token that requests send comes from that cached snapshot.
 */
package com.welvalia.android.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvalia.android.framework.base.MyApplication;

/**
 * The signed-in user, kept in the app's preferences so that it survives a restart. Signed out,
 * getUserInfo() returns an empty UserInfo.
 */
public class UserManager {
    /**
     * Built eagerly when the class loads, so getInstance needs no lock.
     */
    private static final UserManager instance = new UserManager();
    /**
     * A null value means the snapshot must be rebuilt from preferences on the next read.
     */
    private UserInfo userInfo;

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // MyApplication.getContext() must already be set when any method here runs.
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            SharedPreferences sp = preferences();
            // Missing keys fall back to "" and 0, which is how a signed-out user gets an empty
            // UserInfo, with a token of "". The keys and argument order here must match
            // loginSuccess and the UserInfo constructor. Swapping two String arguments would still
            // compile.
            userInfo = new UserInfo(sp.getString("token", ""), sp.getString("id", ""), sp.getString("parentId", ""),
                    sp.getString("activityId", ""), sp.getString("customerUserId", ""), sp.getString("headImg", ""),
                    sp.getString("shopName", ""), sp.getString("shopAddress", ""), sp.getString("realName", ""),
                    sp.getString("userPhone", ""), sp.getString("clerkNo", ""), sp.getString("clerkNoPrefix", ""),
                    sp.getInt("initStatus", 0), sp.getString("sex", ""), sp.getInt("isClerk", 0), sp.getString("userId", ""));
        }
        return userInfo;
    }

    public void loginSuccess(String token, String id, String parentId, String activityId, String customerUserId,
                             String headImg, String shopName, String shopAddress, String realName, String userPhone,
                             String clerkNo, String clerkNoPrefix, int initStatus, String sex, int isClerk, String userId) {
        // commit writes to disk before it returns, so it blocks the calling thread until the data
        // is stored.
        preferences().edit()
                .putString("token", token).putString("id", id).putString("parentId", parentId)
                .putString("activityId", activityId).putString("customerUserId", customerUserId)
                .putString("headImg", headImg).putString("shopName", shopName).putString("shopAddress", shopAddress)
                .putString("realName", realName).putString("userPhone", userPhone).putString("clerkNo", clerkNo)
                .putString("clerkNoPrefix", clerkNoPrefix).putInt("initStatus", initStatus).putString("sex", sex)
                .putInt("isClerk", isClerk).putString("userId", userId)
                .commit();
        // Clearing the cache makes the next getUserInfo read the values just written, instead of
        // the old snapshot.
        userInfo = null;
    }

    public void exitLogin() {
        // clear removes every key in the file, so the next getUserInfo returns all defaults.
        preferences().edit().clear().commit();
        userInfo = null;
    }

    /**
     * An immutable snapshot. To change one field, call loginSuccess again with every value, which
     * rebuilds the snapshot.
     */
    public static class UserInfo {
        private final String token;
        private final String id;
        private final String parentId;
        private final String activityId;
        private final String customerUserId;
        private final String headImg;
        private final String shopName;
        private final String shopAddress;
        private final String realName;
        private final String userPhone;
        private final String clerkNo;
        private final String clerkNoPrefix;
        private final int initStatus;
        private final String sex;
        private final int isClerk;
        private final String userId;

        /**
         * Package-private, so instances come only from code in this package, such as getUserInfo.
         */
        UserInfo(String token, String id, String parentId, String activityId, String customerUserId, String headImg,
                 String shopName, String shopAddress, String realName, String userPhone, String clerkNo,
                 String clerkNoPrefix, int initStatus, String sex, int isClerk, String userId) {
            this.token = token;
            this.id = id;
            this.parentId = parentId;
            this.activityId = activityId;
            this.customerUserId = customerUserId;
            this.headImg = headImg;
            this.shopName = shopName;
            this.shopAddress = shopAddress;
            this.realName = realName;
            this.userPhone = userPhone;
            this.clerkNo = clerkNo;
            this.clerkNoPrefix = clerkNoPrefix;
            this.initStatus = initStatus;
            this.sex = sex;
            this.isClerk = isClerk;
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getClerkNo() {
            return clerkNo;
        }

        public String getClerkNoPrefix() {
            return clerkNoPrefix;
        }

        public String getSex() {
            return sex;
        }

        public int getIsClerk() {
            return isClerk;
        }

        public String getUserId() {
            return userId;
        }
    }
}
