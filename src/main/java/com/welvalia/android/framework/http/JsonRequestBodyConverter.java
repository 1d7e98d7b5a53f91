/*
 * Turns a request parameter map into a request body. Two empty entries are added, the map is
 * serialized with Gson and written as UTF-8 bytes, and the JSON text and a nanoTime stamp are kept
 * on a RequestBody2 so interceptors can read them later.
 */
package com.welvalia.android.framework.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welvalia.android.framework.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final String PHONE_MODE = "packageType";
    public static final String TIME_ZONE = "timeZone";
    private static final String PHONE_APPVERSION = "appVersion";
    private static final String PHONE_NET = "net";
    private static final String PHONE_OS = "os";
    private static final String PHONE_PLATFORM = "platform";
    private static final String PHONE_CARRIER = "carrier";
    private static final String PHONE_VENDOR = "vendor";
    private static final String PHONE_LANG = "lang";
    private static final String PHONE_IMEI = "imei";
    private static final String PHONE_UUID = "uuid";
    private static final String PHONE_MAC = "mac";
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-sl-app");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The value must be a HashMap; any other request parameter type fails this cast with
        // ClassCastException.
        HashMap<String,Object> hashMap = (HashMap)value;
        // These puts replace whatever the caller stored under context and user, so both go out as
        // empty objects, e.g. {"service":...,"context":{},"user":{}}.
        hashMap.put("context",new HashMap<String,String>());
        hashMap.put("user",new HashMap<String,String>());
        // Serialization uses gson directly rather than the adapter, so the map's runtime contents
        // decide the JSON.
        String jsonResult =gson.toJson(value);
        LogUtils.d("\u52a0\u5bc6\u524d\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193");
        LogUtils.json(jsonResult);
        byte[] zip = jsonResult.getBytes("UTF-8");
        LogUtils.d("加密后=======" + new String(zip));

        RequestBody2 body = new RequestBody2() {
            @Override
            public MediaType contentType() {
                // With a null content type the body adds no Content-Type header of its own.
                return null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(zip);
            }
        };
        // rawQuery is what RetrofitUtilUnencrypt's interceptor parses to find the service name;
        // the nanoTime value means something only when compared with another nanoTime reading.
        body.rawQuery = jsonResult;
        body.requestTime = System.nanoTime();
        return body;
    }
}
