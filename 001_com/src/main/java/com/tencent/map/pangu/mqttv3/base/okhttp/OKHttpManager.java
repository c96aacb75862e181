/*
 * Holds one process-wide HTTP client whose requests carry a token header. The eagerly created
 * singleton builds an HttpFactory with a single HeaderInterceptor. refreshToken updates that same
 * interceptor, so later requests sent through the client from getHttpClick pick up the new token.
 */
package com.tencent.map.pangu.mqttv3.base.okhttp;

import androidx.annotation.NonNull;

import com.tencent.map.pangu.mqttv3.base.okhttp.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;

public class OKHttpManager {

    private static final String TAG = OKHttpManager.class.getSimpleName();
    private HttpFactory mHttpFactory;
    private HeaderInterceptor mHeaderInterceptor;
    /**
     * Created when the class loads, so the client already exists before the first getInstance
     * call.
     */
    private static final OKHttpManager INSTANCE = new OKHttpManager();

    private OKHttpManager() {
        init("");
    }

    public static synchronized OKHttpManager getInstance() {
        return INSTANCE;
    }

    private void init(@NonNull String baseUrl) {
        mHeaderInterceptor = new HeaderInterceptor();
        mHttpFactory = new HttpFactory.Builder(baseUrl)
                .addInterceptorFactory(mHeaderInterceptor)
                .build();
    }

    public OkHttpClient getHttpClick() {
        return mHttpFactory.getOKHttpClient();
    }

    public String getToken() {
        return mHeaderInterceptor.getToken();
    }

    public void refreshToken(String token) {
        if (mHeaderInterceptor != null) {
            mHeaderInterceptor.setToken(token);
        }
    }

}
