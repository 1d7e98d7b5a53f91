package com.welvalia.android.page.newmian.custom.webview;

/**
 * A poster to share: its background picture.
 */
public class PosterBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
