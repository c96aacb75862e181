/*
 * Lazily builds and caches one Retrofit per environment, production or test. All of them share one
 * OkHttpClient, Gson conversion and RxJava 2 call adapters. Replacing the client drops both cached
 * instances, so the next get rebuilds them with the new client.
 */
package com.tencent.taeslog;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 日志服务的Retrofit，正式与测试环境各一个，宿主可替换OkHttpClient
 */
public class RetrofitFactory {

    private static final String BASE_URL = "https://gateway.example/";
    private static final String TEST_BASE_URL = "https://test.gateway.example/";

    private static final RetrofitFactory sInstance = new RetrofitFactory();

    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private Retrofit mRetrofit;
    private Retrofit mTestRetrofit;

    public static RetrofitFactory getInstance() {
        return sInstance;
    }

    /**
     * Synchronized with get, so a rebuild never pairs a cached instance with an outdated client.
     * Retrofit objects handed out earlier keep the old client.
     */
    public synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        mRetrofit = null;
        mTestRetrofit = null;
    }

    /**
     * isTest picks the test base URL. Each environment's instance is built on its first request
     * and reused after that.
     */
    public synchronized Retrofit get(boolean isTest) {
        if (isTest) {
            if (mTestRetrofit == null) {
                mTestRetrofit = create(TEST_BASE_URL);
            }
            return mTestRetrofit;
        }
        if (mRetrofit == null) {
            mRetrofit = create(BASE_URL);
        }
        return mRetrofit;
    }

    private Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
