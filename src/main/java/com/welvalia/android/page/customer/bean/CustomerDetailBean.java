/*
 * Gson model that follows the reply's nesting. The outer object keeps only data, which holds the
 * customer's fields and a list of orders, each order with a product name, an amount and a creation
 * time. Keys missing from the JSON leave their object fields null and payPrice at 0.
 */
package com.welvalia.android.page.customer.bean;

import java.util.List;

/**
 * The whole reply of user/userDetailAndOrderList, filled by Gson: a customer's details and orders.
 */
public class CustomerDetailBean {
    /**
     * Null when the reply has no data key.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String headImg;
        private String nickName;
        private String belongClerk;
        private String pushName;
        private String userPhone;
        private String sysCreated;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<OrderListDTO> orderList;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBelongClerk() {
            return belongClerk;
        }

        public String getPushName() {
            return pushName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getSysCreated() {
            return sysCreated;
        }

        public List<OrderListDTO> getOrderList() {
            return orderList;
        }

        public static class OrderListDTO {
            private String productName;
            /** Whole cents. */
            private int payPrice;
            private String sysCreated;

            public String getProductName() {
                return productName;
            }

            /**
             * Divide by 100 for display; for example, 1999 shows as 19.99.
             */
            public int getPayPrice() {
                return payPrice;
            }

            public String getSysCreated() {
                return sysCreated;
            }
        }
    }
}
