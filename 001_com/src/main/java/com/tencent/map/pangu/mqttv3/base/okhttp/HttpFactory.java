/*
 * Builds one configured OkHttp client. The nested Builder collects a debug flag, an optional proxy
 * and a set of interceptors, and build() passes them to the private constructor. That constructor
 * adds timeouts and a connection pool and freezes everything into an OkHttpClient. The client is
 * created once per factory, and getOKHttpClient returns that same client, so Builder changes made
 * after build() do not reach an existing factory.
 */
package com.tencent.map.pangu.mqttv3.base.okhttp;

import androidx.annotation.NonNull;

import java.net.Proxy;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @description: http请求类
 */

public class HttpFactory {

    /**
     * Built once in the constructor; every caller of getOKHttpClient shares this instance and its
     * connection pool.
     */
    private final OkHttpClient mOKHttpClient;
    /**
     * Timeouts are in seconds: connecting may take up to 300 s (five minutes), while each read or
     * write wait is capped at 60 s.
     */
    private static final int CONNECT_TIME_OUT = 300;
    private static final int WRITE_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;

    /**
     * 获取OKHttpClient
     * @return OkHttpClient
     */
    public OkHttpClient getOKHttpClient() {
        return this.mOKHttpClient;
    }

    /**
     * 信任所有证书HostnameVerifier,Java默认的证书认证会校验证书和域名是否匹配,此处信任所有
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        private TrustAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * 信任所有证书,重写 X509TrustManager 需要实现三个方法checkClientTrusted，checkServerTrusted 和 getAcceptedIssuers
     */
    public static class TrustAllCerts implements X509TrustManager {
        private TrustAllCerts() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Applies settings in a fixed order: timeouts and pool, then the debug logger, then the proxy,
     * then the caller's interceptors. When debug is on, the logger is therefore the first
     * application interceptor to run. The pool keeps up to 32 idle connections, each for at most 5
     * minutes.
     */
    private HttpFactory(boolean isDebug, @NonNull final String baseUrl, final Map<Integer, Interceptor> interceptor, final Proxy proxy) {
        // Certificate and host name checks use the platform defaults
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        // A logging interceptor is added only in debug mode; at BODY level it handles the full
        // headers and bodies of each exchange.
        if (isDebug) {
            HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            });
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(mHttpLoggingInterceptor);
        }
        if (proxy != null) {
            builder.proxy(proxy);
        }
        // Entries come from a HashMap, so these interceptors run in the map's iteration order, not
        // in the order they were added to the Builder.
        if (interceptor != null) {
            for (Map.Entry<Integer, Interceptor> entry : interceptor.entrySet()) {
                builder.addInterceptor(entry.getValue());
            }
        }
        this.mOKHttpClient = builder.build();
    }

    /**
     * Fluent builder; each setter returns this so calls can be chained before build().
     */
    public static final class Builder {

        /**
         * Keyed by each interceptor's hashCode, so adding the same instance twice keeps one entry,
         * and two interceptors with equal hash codes replace each other.
         */
        private Map<Integer, Interceptor> mInterceptor = new HashMap<>();
        private boolean mIsDebug;
        private Proxy mProxy;
        private String mBaseUrl;

        public Builder(@NonNull final String baseUrl) {
            this.mBaseUrl = baseUrl;
        }

        public Builder addInterceptorFactory(@NonNull Interceptor interceptorFactory) {
            this.mInterceptor.put(interceptorFactory.hashCode(), interceptorFactory);
            return this;
        }

        /**
         * Each call creates a new factory and client from the current settings; the interceptor
         * map is read only while that constructor runs.
         */
        public HttpFactory build() {
            return new HttpFactory(mIsDebug, mBaseUrl, mInterceptor, mProxy);
        }

        /**
         * A null proxy leaves OkHttp's default proxy selection in place, since the constructor
         * applies the proxy only when it is non-null.
         */
        public Builder proxy(Proxy proxy) {
            this.mProxy = proxy;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.mIsDebug = isDebug;
            return this;
        }
    }
}
