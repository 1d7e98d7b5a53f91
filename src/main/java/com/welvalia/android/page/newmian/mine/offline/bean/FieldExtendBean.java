package com.welvalia.android.page.newmian.mine.offline.bean;

/**
 * A field of an offline activity's sign-up form (its key and label, and whether the list shows it),
 * with one sign-up's value for it.
 */
public class FieldExtendBean {
    private String key;
    private String lable;
    private boolean show;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
