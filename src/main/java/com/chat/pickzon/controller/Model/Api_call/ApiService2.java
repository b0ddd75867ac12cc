package com.chat.pickzon.controller.Model.Api_call;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter the app's Retrofit builders register: API methods return Call, which it leaves
 * to Retrofit's built-in adapter, so answers come through the callback executor (the main thread
 * on Android, where the callers post to LiveData); other return types likewise.
 */
public final class ApiService2 extends CallAdapter.Factory {

    public static ApiService2 create() {
        return new ApiService2();
    }

    private ApiService2() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
