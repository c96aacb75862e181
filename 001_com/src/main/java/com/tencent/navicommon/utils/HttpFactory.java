package com.tencent.navicommon.utils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import java.net.Proxy;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public class HttpFactory {
    private static final String TAG = "HttpFactory";
    /**
     * Connect timeout is 300 seconds, much longer than the 30-second read and write timeouts.
     */
    private static final int CONNECT_TIME_OUT = 5 * 60;
    private static final int READ_TIME_OUT = 30;
    private static final int WRITE_TIME_OUT = 30;

    /**
     * Private constructor, so instances can only be created inside HttpFactory.
     */
    public static class TrustAllCerts implements X509TrustManager {
        private TrustAllCerts() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Do nothing
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //不进行证书认证
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        private TrustAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    private final OkHttpClient mOKHttpClient;

    private HttpFactory(boolean isDebug, @NonNull String mBaseUrl, Map<Integer, Interceptor> interceptorMap,
                        Proxy proxy) {

        // Restricts the client to HTTP/1.1.
        OkHttpClient.Builder mBuilder =
                new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // 使用系统默认的证书与主机名校验
        mBuilder
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));

        if (isDebug) {
            HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    TLog.i(TAG, message);
                }
            });
            // BODY level logs full request and response bodies, only when isDebug is true.
            log.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added before the custom interceptors, so it runs first for each request.
            mBuilder.addInterceptor(log);
        }
        if (proxy != null) {
            mBuilder.proxy(proxy);
        }
        if (interceptorMap != null) {
            // HashMap iteration order does not follow the order of addInterceptorFactory calls.
            for (Map.Entry<Integer, Interceptor> entry : interceptorMap.entrySet()) {
                mBuilder.addInterceptor(entry.getValue());
            }
        }
        mOKHttpClient = mBuilder.build();
    }


    public OkHttpClient getOKHttpClient() {
        return mOKHttpClient;
    }

    public static final class Builder {
        private boolean mIsDebug;
        private String mBaseUrl;
        private Map<Integer, Interceptor> mInterceptor = new HashMap<>();
        private Proxy mProxy;

        public Builder(@NonNull String mBaseUrl) {
            this.mBaseUrl = mBaseUrl;
        }

        public Builder addInterceptorFactory(@NonNull Interceptor interceptor) {
            // Keyed by hashCode, so adding the same instance twice registers it once.
            mInterceptor.put(interceptor.hashCode(), interceptor);
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            mIsDebug = isDebug;
            return this;
        }

        public Builder proxy(Proxy proxy) {
            mProxy = proxy;
            return this;
        }

        public HttpFactory build() {
            return new HttpFactory(mIsDebug, mBaseUrl, mInterceptor, mProxy);
        }
    }
}
