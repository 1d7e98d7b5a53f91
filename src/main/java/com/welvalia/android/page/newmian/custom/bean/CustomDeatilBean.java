/*
 * Gson model of one customer's profile: identity and contact fields, dates and three registration
 * times, all kept as the strings the server sends. Only ten fields have setters: phone,
 * anotherContact, remarkName, sex, age, birthday, idCardNo, address, email and remarks. This lets
 * a screen update the bean in place; every other field is fixed once Gson fills it.
 */
package com.welvalia.android.page.newmian.custom.bean;

/**
 * A customer's details, as customUser/customerDetail gives them.
 */
public class CustomDeatilBean {
    private String id;
    private String phone;
    private String anotherContact;
    private String nickname;
    private String name;
    private String realName;
    private String remarkName;
    /**
     * Dates are left as text and never parsed here, so any formatting is up to the screen showing
     * them.
     */
    private String bindTime;
    private String createTime;
    private String photo;
    private String avatar;
    /**
     * Sex and age are strings too, so a numeric age has to be parsed before any comparison.
     */
    private String sex;
    private String age;
    private String birthday;
    private String idCardNo;
    private String address;
    private String email;
    private String remarks;
    /**
     * Each of these three times is null when the reply omits its key.
     */
    private String ydlRegTime;
    private String hyPlanRegTime;
    private String smlRegTime;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAnotherContact() {
        return anotherContact;
    }

    public void setAnotherContact(String anotherContact) {
        this.anotherContact = anotherContact;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getYdlRegTime() {
        return ydlRegTime;
    }

    public String getHyPlanRegTime() {
        return hyPlanRegTime;
    }

    public String getSmlRegTime() {
        return smlRegTime;
    }
}
