/*
 * Supplies Retrofit with Gson-backed converters for both directions: request objects go through
 * JsonRequestBodyConverter and response bodies through JsonResponseBodyConverter, and both share
 * the one Gson instance held here. The response mode string is fixed when the factory is created
 * and handed to every response converter, where "json" yields the raw body text instead of a
 * parsed object.
 */
package com.welvalia.android.framework.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * description  请求参数和返回数据拦截
 */

public class JsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static JsonConverterFactory create(String responType) {
        return create(new Gson(),responType);
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static JsonConverterFactory create(Gson gson,String responType) {
        return new JsonConverterFactory(gson,responType);
    }

    private final Gson gson;
    private String mResponType;

    private JsonConverterFactory(Gson gson,String responType) {
        // A null Gson is rejected here, at construction, instead of failing at the first
        // conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.mResponType=responType;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter matches the interface method's declared return type; in json mode it is
        // carried along but not used.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter,mResponType);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }
}
