package com.welvalia.android.page.newmian.home.bean;

import java.util.List;

/**
 * One column of the home menu (app/getHomeIconConfig): its first two entries are shown.
 */
public class MenuBean {
    private List<MenuListDTO> menuList;

    public List<MenuListDTO> getMenuList() {
        return menuList;
    }

    /**
     * A menu entry: type "1" opens path as a web page, any other type the native screen named name.
     */
    public static class MenuListDTO {
        private String type;
        private String path;
        private String name;
        private String icon;

        public String getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
