package com.welvalia.android.framework.manager;

/**
 * Where the app finds its server. The address comes from the setting "welvalia.server" (a system
 * property), by default a server on this machine; every base URL ends with "/".
 */
public class Constants {
    private static final String SERVER = System.getProperty("welvalia.server", "http://localhost:8080/");

    /** The JSON API. */
    public static final String BASE_URL_SERVER = SERVER + "api/";
    /** The course and news API. */
    public static final String BASE_URL_SERVER_BOOK = SERVER + "book/";
    /** The H5 pages shown in the web screens. */
    public static final String BASE_URL_SERVER_H5 = SERVER + "h5/";
}
