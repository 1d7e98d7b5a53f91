package com.welvalia.android.framework.http.interceptor;

import com.welvalia.android.framework.utils.StringUtils;

/**
 * Decides whether a reply is held back from the caller: an empty reply has nothing to hand on.
 */
public class ResponseInterceptor {
    public boolean intercept(String response) {
        return StringUtils.isEmpty(response);
    }
}
