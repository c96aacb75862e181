/*
 * Holds one process-wide HTTP setup: a single HeaderInterceptor registered on an HttpFactory built
 * with an empty base URL. The OkHttpClient comes from that factory. The token is read from and
 * written to the same interceptor, so a refreshToken call changes the value that the interceptor
 * holds from then on.
 */
package com.tencent.navicommon.utils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.utils.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * okHttp连接管理类
 */
public class OKHttpManager {
    private static final String TAG = "OKHttpManager";
    private HttpFactory mHttpFactory;
    private HeaderInterceptor mHeaderInterceptor;

    /**
     * Created eagerly when the class loads, so init has already run before any getInstance call.
     */
    private static final OKHttpManager INSTANCE = new OKHttpManager();

    private OKHttpManager() {
        init("");
    }

    /**
     * 获取manager实例
     *
     * @return OKHttpManager实例
     */
    public static synchronized OKHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * The interceptor must exist before the factory is built, because the builder is given this
     * same instance.
     */
    private void init(@NonNull String baseUrl) {
        mHeaderInterceptor = new HeaderInterceptor();
        mHttpFactory = new HttpFactory.Builder(baseUrl).addInterceptorFactory(mHeaderInterceptor).build();
    }

    /**
     * 返回okHttpClient
     *
     * @return 返回okHttpClient
     */
    public OkHttpClient getHttpClick() {
        return mHttpFactory.getOKHttpClient();
    }

    /**
     * 获取token
     *
     * @return token
     */
    public String getToken() {
        return mHeaderInterceptor.getToken();
    }

    /**
     * 刷新token参数
     *
     * @param newToken token
     */
    public void refreshToken(String newToken) {
        if (mHeaderInterceptor != null) {
            mHeaderInterceptor.setToken(newToken);
        }
    }
}
