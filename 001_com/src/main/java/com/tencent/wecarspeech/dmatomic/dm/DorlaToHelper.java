/*
 * Holds one process-wide OkHttpClient and posts JSON through it asynchronously. The client field
 * stays null until init runs, so init must come before getPostResponse. CloudDmInteractionManager
 * calls this init from its own init.
 */
package com.tencent.wecarspeech.dmatomic.dm;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DorlaToHelper {
    private static final String TAG = "DorlaToHelper";
    private static final long NORMAL_DELAY = 600 * 1000L;
    private static final long ERROR_DELAY = 5 * 1000L;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String placeholder = "";
    private OkHttpClient mOkHttpClient = null;
    private HandlerThread mThread = new HandlerThread("DmHttpThread");
    private Handler mHandler = null;

    /**
     * Initialization-on-demand holder: the JVM creates the instance under its class-initialization
     * lock the first time getInstance runs.
     */
    public static final class LazyHolder {
        private static final DorlaToHelper sInstance = new DorlaToHelper();

        private LazyHolder() {
        }
    }

    public static DorlaToHelper getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * Returns at once; the callback later runs on an OkHttp dispatcher thread and receives either
     * the failure or the response.
     */
    public void getPostResponse(String url, String json, Callback callback) {
        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .post(body)
                .build();

        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Each call builds a new client with 10-second connect, read and write timeouts and replaces
     * the previous client.
     */
    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        mOkHttpClient =
                builder.connectTimeout(
                        10,
                        TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();

    }
}
