/*
 * Builds a Retrofit in json mode with the RxJava call adapter for a caller-given base URL. Its
 * client adds an X-SL-Service header taken from the "service" field of each request's JSON. The
 * method clears the cached instance first and is synchronized, so every call builds a fresh client
 * and Retrofit with that call's URL and timeout.
 */
package com.welvalia.android.framework.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * description  不加密
 */

public class RetrofitUtilUnencrypt {


    private static final int DEFAULT_TIME = 600;

    public static final String TYPE_JSON = "json";

    public static Retrofit sRetrofitJsonUnencrypt;

    public static Retrofit getInstanceUnencrypt(String baseUrl) {
        return getInstanceUnencryptSetTimeout(baseUrl, DEFAULT_TIME);
    }

    /**
     * 不加密
     */
    public static synchronized Retrofit getInstanceUnencryptSetTimeout(String baseUrl, int time) {
        sRetrofitJsonUnencrypt = null;
        // Retrofit rejects a base URL without a trailing slash, so one is added, e.g. a URL ending
        // in api becomes one ending in api/; a null baseUrl throws here.
        if (!baseUrl.endsWith("/"))
            baseUrl += "/";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(time, TimeUnit.SECONDS);
        builder.writeTimeout(time, TimeUnit.SECONDS);
        builder.readTimeout(time, TimeUnit.SECONDS);
        HttpZipUtil.setTls12SocketFactory(builder);
        Interceptor addQueryParameterInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request request = originalRequest;
                try {
                    // Every request body must be a RequestBody2 built by JsonRequestBodyConverter;
                    // only JSONException is caught, so a null or other body type makes this cast
                    // or the rawQuery read throw.
                    RequestBody2 req = (RequestBody2) request.body();
                    String service;
                    JSONObject mJsonObj = new JSONObject(req.rawQuery);
                    // optString gives an empty string when the field is missing, so the header is
                    // then added with an empty value.
                    service = mJsonObj.optString("service");
                    request = originalRequest.newBuilder().addHeader("X-SL-Service", service).build();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Response response = chain.proceed(request);
                return response;
            }
        };
        builder.addInterceptor(addQueryParameterInterceptor);


        OkHttpClient client = builder.build();
        if (sRetrofitJsonUnencrypt == null) {
            synchronized (RetrofitUtilUnencrypt.class) {
                if (sRetrofitJsonUnencrypt == null) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(baseUrl);
                    retrofitBuilder.addConverterFactory(JsonConverterFactory.create(TYPE_JSON));
                    retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory2.create());
                    retrofitBuilder.client(client);
                    sRetrofitJsonUnencrypt = retrofitBuilder.build();
                }

            }
        }
        return sRetrofitJsonUnencrypt;

    }
}
