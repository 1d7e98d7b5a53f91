package com.welvalia.android.framework.utils;

import com.google.gson.Gson;
import com.welvalia.android.framework.http.interceptor.RequestInterceptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's calls to its server: GET with the parameters in the query, POST with them as a JSON
 * body. Every request carries the signed-in user's token in the "token" header (RequestInterceptor,
 * as for Retrofit). The callback runs on OkHttp's thread.
 */
public class OkhttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new RequestInterceptor())
            .build();

    public static void get(String url, Map<String, ?> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(callback);
    }

    public static void post(String url, Map<String, ?> params, Callback callback) {
        String body = new Gson().toJson(params);
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build()).enqueue(callback);
    }
}
