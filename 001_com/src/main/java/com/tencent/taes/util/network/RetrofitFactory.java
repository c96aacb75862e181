/*
 * Builds a new Retrofit instance on each call, with RxJava2 call adapters so service methods can
 * return RxJava 2 types, and with one of the OkHttp clients held by RaldeTroApi.INSTANCE. The Gson
 * variants also add a Gson converter so bodies map to model objects; the others keep only
 * Retrofit's built-in converters.
 */
package com.tencent.taes.util.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * A base URL starting with the lowercase text https gets httpsClient and any other gets
     * httpClient; Retrofit throws IllegalArgumentException for an invalid base URL.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseUrl.startsWith("https") ? RaldeTroApi.INSTANCE.httpsClient : RaldeTroApi.INSTANCE.httpClient)
                .build();
    }

    public static Retrofit getGsonRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseUrl.startsWith("https") ? RaldeTroApi.INSTANCE.httpsClient : RaldeTroApi.INSTANCE.httpClient)
                .build();
    }

    /**
     * Uses taaClient whatever the scheme of the base URL.
     */
    public static Retrofit getTaaRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RaldeTroApi.INSTANCE.taaClient)
                .build();
    }

    public static Retrofit getTaaGsonRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RaldeTroApi.INSTANCE.taaClient)
                .build();
    }

}
