package com.welvalia.android.framework.utils;

import com.google.gson.Gson;
import com.welvalia.android.framework.http.interceptor.RequestInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server: GET with the parameters in the query, POST with them as a JSON
 * body. Every request carries the signed-in user's token in the "token" header (RequestInterceptor,
 * as for Retrofit). The callback runs on OkHttp's thread; a reply whose body can't be read ends in
 * its onFailure, as a failed call does.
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
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(failOnUnreadBody(callback));
    }

    public static void post(String url, Map<String, ?> params, Callback callback) {
        String body = new Gson().toJson(params);
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build()).enqueue(failOnUnreadBody(callback));
    }

    private static Callback failOnUnreadBody(Callback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.onResponse(call, response);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                }
            }
        };
    }
}
