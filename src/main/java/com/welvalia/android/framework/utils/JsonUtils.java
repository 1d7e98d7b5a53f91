package com.welvalia.android.framework.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks on JSON text, such as the arguments that H5 pages pass to the app.
 */
public class JsonUtils {
    /** True when the text is a JSON object. */
    public static boolean isJsonSring(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
