package com.welvalia.android.page.newmian.home.bean;

/**
 * An entry of the Mine tab's menu (app/getMyIconConfig): type "1" opens path as a web page, any
 * other type the native screen named name; auth "1" hides it from every role but the shop manager.
 */
public class MyMenuBean {
    private String name;
    private String icon;
    private String auth;
    private String type;
    private String path;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAuth() {
        return auth;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
