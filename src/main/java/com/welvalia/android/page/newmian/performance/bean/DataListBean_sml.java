package com.welvalia.android.page.newmian.performance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One product's row of the sml data detail: a product line (name, guarantee period, policies and
 * premium in the period) with the customers who bought it. Handed to the detail screen as an extra.
 */
public class DataListBean_sml extends ClerkAchieveListBean_sml.ListResListDTO {

    private List<CustomerResListDTO> customerResList;

    public List<CustomerResListDTO> getCustomerResList() {
        return customerResList;
    }

    /** One customer of the product: name, avatar, policies and premium. */
    public static class CustomerResListDTO implements Serializable {
        private String nickName;
        private String buyNum;
        private String amount;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
