/*
 * Builds Retrofit instances that all share one lazily created OkHttpClient, which has 10-second
 * connect and read timeouts and a JSON interceptor, plus RxJava2 call adapters and Gson
 * conversion. getTaaHttpRetrofit builds that client through init on first use. A client passed to
 * setOkHttpClient before then is kept, because init only builds one when none is set.
 */
package com.tencent.taes.cloudres.retrofit;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.log.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.TaaHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用于配置统一化的Retrofit接口
 *
 */
@Keep
public class CloudResRetrofitHelper {
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 10;
    private static OkHttpClient mOkHttpClient;

    /**
     * Each call builds a fresh Retrofit object, but every one of them reuses mOkHttpClient.
     */
    public static Retrofit getTaaHttpRetrofit() {
        if (mOkHttpClient == null) {
            init();
        }
        return new Retrofit.Builder()
                .baseUrl("https://gateway.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init() {
        LogUtils.d("CloudResRetrofitHelper", "init");
        if (null == mOkHttpClient) {
            TaaHttpClient.Builder builder = new TaaHttpClient.Builder();
            // connection timeout and read timeout
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

            // Add JsonInterceptor
            builder.addInterceptor(new JsonInterceptor());
            // Stored only when no client exists yet, so repeated init calls keep the first client.
            mOkHttpClient = builder.build();
        }
    }

    @Keep
    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        // Affects only Retrofit instances built afterwards, since each instance captures the
        // client at build time.
        mOkHttpClient = okHttpClient;
    }
}
