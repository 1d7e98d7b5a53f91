package com.welvalia.android.framework.http.interceptor;

import com.welvalia.android.framework.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the signed-in user's token with every request of Retrofit and of OkhttpUtils.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("token", UserManager.getInstance().getUserInfo().getToken()).build());
    }
}
