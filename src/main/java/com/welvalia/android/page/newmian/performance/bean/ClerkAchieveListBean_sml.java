package com.welvalia.android.page.newmian.performance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One agent's sml achievement: who, the policies and premium in the period, and a line per
 * product. Handed to the detail screen as an extra.
 */
public class ClerkAchieveListBean_sml implements Serializable {

    private String avatar;
    private String nickName;
    private String buyNum;
    private String amount;
    private List<ListResListDTO> listResList;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getAmount() {
        return amount;
    }

    public List<ListResListDTO> getListResList() {
        return listResList;
    }

    /** One product of the agent: its name, guarantee period, policies and premium. */
    public static class ListResListDTO implements Serializable {
        private String productName;
        private String guaranteePeriod;
        private String buyNum;
        private String amount;

        public String getProductName() {
            return productName;
        }

        public String getGuaranteePeriod() {
            return guaranteePeriod;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getAmount() {
            return amount;
        }
    }
}
