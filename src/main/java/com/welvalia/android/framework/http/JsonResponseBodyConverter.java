/*
 * Converts a response body into the interface's return value: the whole body is read as UTF-8 text
 * and offered to a ResponseInterceptor that can swallow it. It is then either returned as that
 * text in json mode or parsed with the Gson adapter.
 */
package com.welvalia.android.framework.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welvalia.android.framework.http.interceptor.ResponseInterceptor;
import com.welvalia.android.framework.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * description  返回数据转换
 */

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson mGson;
    private final TypeAdapter<T> adapter;
    private String responType;
    private ResponseInterceptor respInterceptor = null;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter,String responType) {
        this.mGson = gson;
        this.adapter = adapter;
        this.responType = responType;
        respInterceptor = new ResponseInterceptor();
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        byte[] bytes = value.bytes();
        String response = new String(bytes, "UTF-8");
        LogUtils.d("解密前====="+ new String(bytes));

        // An intercepted response reaches the caller as null, so callers must handle a null
        // result.
        if (respInterceptor.intercept(response)){ //判断此次请求是否需要被拦截
            return null ;
        }

        // In json mode the String is cast unchecked to T, so the interface method must declare
        // String or the caller gets a ClassCastException.
        if ("json".equals(responType))
            return (T) response;
        else
            return adapter.fromJson(response);
    }
}
