/*
 * Hands out Retrofit instances for the server base URL. Each comes with a client that applies the
 * given timeout in seconds to connect, write and read, the TLS setup from HttpZipUtil and a
 * RequestInterceptor. Any mode other than "json" shares one cached model instance with no call
 * adapter, while the json mode adds the RxJava call adapter. Both paths use JsonConverterFactory
 * with the mode string passed in.
 */
package com.welvalia.android.framework.http;

import com.welvalia.android.framework.http.interceptor.RequestInterceptor;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitUtil {


    /**
     * Seconds, applied to connect, write and read timeouts alike.
     */
    private static final int DEFAULT_TIME = 600;

    public static final String TYPE_JSON = "json";
    public static final String TYPE_MODEL = "model";

    public static volatile Retrofit sRetrofitJson;

    public static volatile Retrofit sRetrofitModel;

    public static Retrofit getInstance(String responType) {
        return getInstanceSetTimeout(responType, DEFAULT_TIME);
    }

    public static Retrofit getInstanceSetTimeout(String responType, int time) {
        // Clearing this on every call means the json branch below builds a new Retrofit, with this
        // call's timeout, each time.
        sRetrofitJson = null;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(time, TimeUnit.SECONDS);
        builder.writeTimeout(time, TimeUnit.SECONDS);
        builder.readTimeout(time, TimeUnit.SECONDS);
        HttpZipUtil.setTls12SocketFactory(builder);
        builder.addInterceptor(new RequestInterceptor());
        OkHttpClient client = builder.build();

        // Null, empty or any unknown mode, such as "model", takes the model branch.
        if (StringUtils.isEmpty(responType) || !TYPE_JSON.equals(responType)) {
            // The model instance is built once; later calls get it back with the first call's
            // client and timeout, and the client built above goes unused.
            if (sRetrofitModel == null) {
                synchronized (RetrofitUtil.class) {
                    if (sRetrofitModel == null) {
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        retrofitBuilder.baseUrl(Constants.BASE_URL_SERVER);
                        retrofitBuilder.addConverterFactory(JsonConverterFactory.create(responType));
                        retrofitBuilder.client(client);
                        sRetrofitModel = retrofitBuilder.build();
                    }

                }
            }
            return sRetrofitModel;
        } else {
            // The volatile field is read into a local before and inside the lock, so the value
            // returned is the one that was checked.
            Retrofit retrofitJson = sRetrofitJson;
            if (retrofitJson == null) {
                synchronized (RetrofitUtil.class) {
                    retrofitJson = sRetrofitJson;
                    if (retrofitJson == null) {
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        retrofitBuilder.baseUrl(Constants.BASE_URL_SERVER);
                        retrofitBuilder.addConverterFactory(JsonConverterFactory.create(responType));
                        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory2.create());
                        retrofitBuilder.client(client);
                        retrofitJson = retrofitBuilder.build();
                        sRetrofitJson = retrofitJson;
                    }

                }
            }
            return retrofitJson;
        }
    }
}
