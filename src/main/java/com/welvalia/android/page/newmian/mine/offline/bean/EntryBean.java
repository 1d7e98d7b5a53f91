package com.welvalia.android.page.newmian.mine.offline.bean;

import java.util.List;

/**
 * A sign-up for an offline activity: state 1 signed up, 0 cancelled; visitState 1 followed up, 0 not;
 * and the form fields that the list shows.
 */
public class EntryBean {
    private String id;
    private int state;
    private int visitState;
    private String createTime;
    private String updateTime;
    private List<FieldExtendBean> fieldExtendBeanList;

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getVisitState() {
        return visitState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<FieldExtendBean> getFieldExtendBeanList() {
        return fieldExtendBeanList;
    }

    public void setFieldExtendBeanList(List<FieldExtendBean> fieldExtendBeanList) {
        this.fieldExtendBeanList = fieldExtendBeanList;
    }
}
