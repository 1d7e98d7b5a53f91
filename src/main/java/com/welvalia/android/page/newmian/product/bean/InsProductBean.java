/*
 * Holds one insurance product's fields behind read-only getters: its names, link, case code, two
 * int flags, minimum purchase amount, commission figures, feature and highlight text, and its
 * commission table. Nearly every value is kept as a string, so any arithmetic on amounts or
 * commissions needs parsing first. SearchInsAdapter shows insureName in search results.
 */
package com.welvalia.android.page.newmian.product.bean;

import java.util.List;

/**
 * An insurance product (insureProduct/queryList): type 1 is sold online, sellStatus 0 hides the status label.
 */
public class InsProductBean {
    private String id;
    private String insureName;
    private String selfInsureName;
    private String linkUrl;
    private String caseCode;
    /**
     * An int field that is never set stays 0, which for type and sellStatus is a value of its own
     * rather than "unknown".
     */
    private int type;
    private int sellStatus;
    private String minPurchaseAmount;
    private String commission;
    private String secondCommission;
    private String feature;
    private String highlight;
    /**
     * Stays null unless set, so readers must check it before iterating.
     */
    private List<CommissionListDTO> commissionList;

    public String getId() {
        return id;
    }

    public String getInsureName() {
        return insureName;
    }

    public String getSelfInsureName() {
        return selfInsureName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public int getType() {
        return type;
    }

    public int getSellStatus() {
        return sellStatus;
    }

    public String getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getSecondCommission() {
        return secondCommission;
    }

    public String getFeature() {
        return feature;
    }

    public String getHighlight() {
        return highlight;
    }

    public List<CommissionListDTO> getCommissionList() {
        return commissionList;
    }

    /**
     * A row of the product's commission table.
     */
    public static class CommissionListDTO {
        /**
         * Each row pairs a guarantee and payment period with first- and second-year rewards, a
         * term and an age, all kept as text.
         */
        private String guaranteePeriod;
        private String paymentPeriod;
        private String firstYearReward;
        private String secondYearReward;
        private String term;
        private String age;

        public String getGuaranteePeriod() {
            return guaranteePeriod;
        }

        public String getPaymentPeriod() {
            return paymentPeriod;
        }

        public String getFirstYearReward() {
            return firstYearReward;
        }

        public String getSecondYearReward() {
            return secondYearReward;
        }

        public String getTerm() {
            return term;
        }

        public String getAge() {
            return age;
        }
    }
}
