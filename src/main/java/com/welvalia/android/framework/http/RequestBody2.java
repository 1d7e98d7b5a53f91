/*
 * Request body that also carries the JSON text it was built from and the nanoTime of its creation,
 * for interceptors to read.
 */
package com.welvalia.android.framework.http;

import okhttp3.RequestBody;

/**
 * description  携带原始请求JSON和请求时间的请求体
 */

public abstract class RequestBody2 extends RequestBody {
    public String rawQuery;
    public long requestTime;
}
