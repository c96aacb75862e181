/*
 * Sets JSON Content-Type and Accept headers on every request before passing it on; header()
 * replaces any value the request already had for either name.
 */
package com.tencent.taes.cloudres.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求与响应均为json格式
 */
public class JsonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
