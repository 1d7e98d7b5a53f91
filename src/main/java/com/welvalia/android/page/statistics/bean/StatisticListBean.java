package com.welvalia.android.page.statistics.bean;

import java.util.List;

/**
 * The reply of activity/achievementPage, filled by Gson: one row per campaign and member, with the
 * campaign's views, shares and conversions.
 */
public class StatisticListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String name;
        private String realName;
        private String startTime;
        private String lookNum;
        private String shareNum;
        private String peopleNum;

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getLookNum() {
            return lookNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getPeopleNum() {
            return peopleNum;
        }
    }
}
