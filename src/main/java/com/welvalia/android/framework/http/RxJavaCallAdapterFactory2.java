/*
 * Adapts Retrofit methods that return Observable<T> so that each emits Response<T>. Retrofit calls
 * get once for each declared return type. For an Observable, get rebuilds the type as
 * Observable<Response<T>> and borrows RxJava's own adapter for that type. It then wraps that
 * adapter so that non-2xx replies are turned into errors.
 */
package com.welvalia.android.framework.http;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * RxJava's call adapter, except that an Observable of T emits the whole retrofit2.Response of T:
 * ApiCallback reads the body and the request from it. An unsuccessful reply (404, 500) arrives as
 * an HttpException error, as with RxJava's own adapter.
 */
public class RxJavaCallAdapterFactory2 extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory factory = RxJavaCallAdapterFactory.create();

    public static RxJavaCallAdapterFactory2 create() {
        return new RxJavaCallAdapterFactory2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit moves
        // on to the next registered factory.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // item is T from Observable<T>; for example, Observable<User> gives User, which becomes
        // Response<User>.
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type response = TypeToken.getParameterized(Response.class, item).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Observable<Response<?>>> adapter = (CallAdapter<Object, Observable<Response<?>>>)
                factory.get(TypeToken.getParameterized(Observable.class, response).getType(), annotations, retrofit);
        return new CallAdapter<Object, Observable<Response<?>>>() {
            @Override
            public Type responseType() {
                // Delegated, so the body converter still decodes into T rather than into
                // Response<T>.
                return adapter.responseType();
            }

            @Override
            public Observable<Response<?>> adapt(Call<Object> call) {
                return adapter.adapt(call).map(new Func1<Response<?>, Response<?>>() {
                    @Override
                    public Response<?> call(Response<?> reply) {
                        // RxJava's adapter emits a Response of Response<T> even for failing status
                        // codes. Throwing inside map makes the Observable deliver the
                        // HttpException through onError instead.
                        if (!reply.isSuccessful()) {
                            throw new HttpException(reply);
                        }
                        return reply;
                    }
                });
            }
        };
    }
}
