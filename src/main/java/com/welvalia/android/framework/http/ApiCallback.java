/*
 * Rx subscriber that turns each emitted Retrofit response into success or failure callbacks for
 * subclasses. onStart runs beforeStart. onNext stores the item and checks the body text with
 * ErrorException.processServerException, which shows any server error itself, then passes the body
 * to onSuccess. Any exception on that path is sent to onError. onError hands the throwable to
 * ErrorException, which later delivers a message through onFailure(String), and onError also calls
 * onFailure(Throwable) at once.
 */
package com.welvalia.android.framework.http;

import java.lang.reflect.Field;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Retrofit 返回数据处理类
 * <p>
 * 用户可以根据情况自行实现
 */
public abstract class ApiCallback<M> extends Subscriber<M> {
    //    Retrofit2 jar包中没有这些错误码,自定义个常量
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int UNAUTHORIZED = 401;
    /**
     * Last item from onNext, stored before the null check, so a null item is kept too.
     */
    private M m;
    /**
     * Action handed out by getCancelCallback; its body is empty, so invoking it has no effect
     * here.
     */
    private Action0 unSubscribeCallback = new Action0() {
        @Override
        public void call() {
        }
    };

    /**
     * The tag is the toString() text of this callback.
     */
    public Object getTag() {
        return this.toString();
    }

    protected void onCancel(Object tag) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after Subscriber's own onStart, before Rx delivers any item.
        this.beforeStart();
    }

    @Override
    public void onNext(M m) {
        //保存m
        this.m = m;
        // A null item is stored but reaches neither onSuccess nor onError.
        if (m != null) {
            try {
                // M is the retrofit2.Response that RxJavaCallAdapterFactory2 emits; any other type
                // throws here and goes to onError instead of onSuccess.
                retrofit2.Response response = (retrofit2.Response) m;
                String requestMsg = String.valueOf(response.body());
                reflectRetrofitResponse(response);
                // A nonzero status only shows a dialog or toast and returns, so onSuccess still
                // runs; only text that is not a JSON object throws here and lands in onError.
                ErrorException.getInstance().processServerException(requestMsg);
                // The cast back to M is unchecked, so subclasses receive the body itself, not the
                // Response that came in.
                onSuccess((M) response.body());
            } catch (Exception e) {
                onError(e);
            }
        }
    }

    // 通过反射取出 retrofit2.Response 内部的 okhttp3.Response，并重新读取请求体
    private boolean reflectRetrofitResponse(retrofit2.Response response) {
        // Scans the declared fields of the Response for one typed okhttp3.Response, making each
        // field accessible first; if several matched, the last one would win.
        Field[] fields = response.getClass().getDeclaredFields();
        okhttp3.Response mResponse = null;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            try {
                if ("okhttp3.Response".equals(field.getType().getName())) {
                    mResponse = (okhttp3.Response) field.get(response);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (mResponse != null) {
            long nowNanos = System.nanoTime();
            Request oldRequest = mResponse.request();
            // Rebuilds an equal request from the old request's URL, method and body, so that the
            // body can be written out again.
            Request.Builder builder = oldRequest.newBuilder();
            builder.url(oldRequest.url());
            builder.method(oldRequest.method(), oldRequest.body());
            Request newRequest = builder.build();

            try {
                Buffer buffer = new Buffer();
                RequestBody requestBody = newRequest.body();
                // A null body, or a body that is not RequestBody2, throws here or at the cast
                // below; the catch only prints it.
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (null != contentType) {
                    // Takes the charset from the content type, keeping UTF-8 when there is no
                    // content type or it names no charset.
                    charset = contentType.charset(charset);
                }
                String newRequestStr = buffer.readString(charset);
                RequestBody2 requestBody2 = (RequestBody2) requestBody;
                JSONObject jsonObject = new JSONObject(requestBody2.rawQuery);//就是原始的json数据
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True means the okhttp3.Response field was found, whether or not reading the body
            // succeeded.
            return true;
        }
        return false;
    }

    @Override
    public void onCompleted() {
        // Rx delivers either this or onError, so onFinished does not run after a failed request;
        // a reply that onNext hands to onError still ends here.
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The listener must be set first, because processErrorException captures it when called;
        // its message arrives later on the handler's thread, so onFailure(String) runs after
        // onFailure(Throwable) below.
        ErrorException.getInstance().setOnRequestErrorMessage(new ErrorException.OnRequestErrorMessage() {
            @Override
            public void getErrorMessage(String errorMessage) {
                onFailure(errorMessage);
            }
        }).processErrorException(e);
        onFailure(e);
    }

    /**
     * retrofit2  的 cancle
     */
    public Action0 getCancelCallback() {
        return unSubscribeCallback;
    }

    public abstract void beforeStart();

    public abstract void onFinished();

    public abstract void onFailure(String errorMessage);

    protected void onFailure(Throwable e) {

    }

    public abstract void onSuccess(M m);

}
