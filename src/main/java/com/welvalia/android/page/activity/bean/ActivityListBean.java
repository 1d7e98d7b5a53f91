/*
 * Holds one activity record as the list screens receive it. Gson fills each instance from one
 * element of the "data" array of an activity/list response, matching JSON keys to the field names
 * below. Instances are passed whole to ActivityListScanActivity as an extra under the key "bean".
 * CanceledFragment.save copies most fields back into the activity/save request. Times and image
 * references stay as the strings the server sent, and int fields absent from the JSON keep Java's
 * default 0.
 */
package com.welvalia.android.page.activity.bean;

import java.io.Serializable;

/**
 * Serializable is needed because both fragments put the bean into a Bundle with putSerializable,
 * and every field here is a String or an int, so it serializes as is.
 */
public class ActivityListBean implements Serializable {

    /**
     * Not copied by save. The staff list request filters on a pubState key with value 3, while
     * this field carries whatever value the server returns for each row.
     */
    private int pubState;
    private String summary;
    /**
     * contactsPhone, contactsAddr, contactsName, sysUpdator, sysCreator and clickCount are read
     * from the list but never copied into the save request.
     */
    private String contactsPhone;
    private String userCodeImg;
    private String miniCodeImg;
    /**
     * Gson matches this field to the JSON key spelled exactly like the field name. save writes its
     * key as a separate string literal, so renaming the field breaks parsing without changing the
     * request.
     */
    private String bottomBannners;
    private String sysCreated;
    private String backImg;
    private String endTime;
    private String contactsAddr;
    /**
     * Not copied by save. The list requests filter on a state key, 3 in CanceledFragment and 2 in
     * CanceledFragmentStaff.
     */
    private int state;
    private String topBanners;
    private String showMini;
    private String sysUpdated;
    private String sysUpdator;
    private String startTime;
    private String contactsName;
    /**
     * save ignores this value and always sends sysStatus 0 for the row.
     */
    private int sysStatus;
    private int clickCount;
    private String sysCreator;
    private String content;
    private String name;
    private String id;
    private String contentImg;

    public int getPubState() {
        return pubState;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMiniCodeImg() {
        return miniCodeImg;
    }

    public void setMiniCodeImg(String miniCodeImg) {
        this.miniCodeImg = miniCodeImg;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getTopBanners() {
        return topBanners;
    }

    public void setTopBanners(String topBanners) {
        this.topBanners = topBanners;
    }

    public String getContactsAddr() {
        return contactsAddr;
    }

    public void setContactsAddr(String contactsAddr) {
        this.contactsAddr = contactsAddr;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getSysUpdator() {
        return sysUpdator;
    }

    public void setSysUpdator(String sysUpdator) {
        this.sysUpdator = sysUpdator;
    }

    public String getUserCodeImg() {
        return userCodeImg;
    }

    public void setUserCodeImg(String userCodeImg) {
        this.userCodeImg = userCodeImg;
    }

    public String getBottomBannners() {
        return bottomBannners;
    }

    public void setBottomBannners(String bottomBannners) {
        this.bottomBannners = bottomBannners;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getSysUpdated() {
        return sysUpdated;
    }

    public void setSysUpdated(String sysUpdated) {
        this.sysUpdated = sysUpdated;
    }

    public int getSysStatus() {
        return sysStatus;
    }

    public void setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSysCreator() {
        return sysCreator;
    }

    public void setSysCreator(String sysCreator) {
        this.sysCreator = sysCreator;
    }

    public String getShowMini() {
        return showMini;
    }

    public void setShowMini(String showMini) {
        this.showMini = showMini;
    }

    public String getSysCreated() {
        return sysCreated;
    }

    public void setSysCreated(String sysCreated) {
        this.sysCreated = sysCreated;
    }
}
