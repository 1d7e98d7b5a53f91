/*
 * Holds the team reply in two levels: top-level members carry their role and their own list of
 * members, while nested members carry only the shared fields.
 */
package com.welvalia.android.page.staff.bean;

import java.util.List;

/**
 * The shop's team from shop/listShopUser, filled by Gson: data.list holds the clerks and promoters
 * that report to the shop, each with the promoters that report to them as children.
 */
public class StaffMessageListBean {
    /**
     * Null when the reply has no data object, so a caller checks it before reading the list.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /** What a team member's row and detail read. */
    public static class MemberDTO {
        private String userId;
        private String realName;
        private String occupationImage;
        private String birthday;
        private String staffCode;
        private String idCardNo;
        private String userPhone;
        private String shopCode;
        private String shopName;
        private String shopAddress;
        /**
         * An int, unlike the string fields, so Gson expects a number here; a missing value reads
         * as 0.
         */
        private int sex;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getOccupationImage() {
            return occupationImage;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public int getSex() {
            return sex;
        }
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Extending MemberDTO lets Gson fill the shared fields on each row, with the role and
         * children beside them.
         */
        public static class ListDTO extends MemberDTO {
            /** "1" clerk, "2" promoter. */
            private String isClerk;
            private List<ChildrenDTO> children;

            public String getIsClerk() {
                return isClerk;
            }

            public List<ChildrenDTO> getChildren() {
                return children;
            }

            /**
             * Adds nothing, so the nesting stops at two levels: a child has no role or children of
             * its own.
             */
            public static class ChildrenDTO extends MemberDTO {
            }
        }
    }
}
