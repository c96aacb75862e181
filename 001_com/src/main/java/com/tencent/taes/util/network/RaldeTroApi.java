/*
 * Enum singleton holding shared OkHttp clients, all created once when the enum is initialized.
 */
package com.tencent.taes.util.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.TaaHttpClient;

/**
 * Retrofit共用的OkHttpClient：普通http、https，以及走TAA接入层的客户端
 */
public enum RaldeTroApi {
    INSTANCE;

    private static final int TIMEOUT_SECONDS = 15;

    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    /**
     * Built from httpClient, so it shares the 15-second timeouts, connection pool and dispatcher,
     * and adds no settings of its own.
     */
    public final OkHttpClient httpsClient = httpClient.newBuilder().build();

    public final OkHttpClient taaClient = new TaaHttpClient();
}
