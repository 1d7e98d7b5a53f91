/*
 * Retrofit endpoints that post a map body to the base URL, returning the reply text either as an
 * Observable or as a plain Call.
 */
package com.welvalia.android.framework.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * API集合
 */
public interface ApiStores {
    @POST(" ")
    Observable<String> getJsonString(@Body Map<String, Object> params);

    @POST(" ")
    Call<String> getJsonStringRetrofit(@Body Map<String, Object> params);
}
