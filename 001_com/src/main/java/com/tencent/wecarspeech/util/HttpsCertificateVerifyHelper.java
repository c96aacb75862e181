/*
 * Builds the TLS settings for OkHttp clients in one of two modes and installs them on a builder
 * the caller supplies. Each public builder method first runs a matching init method, which
 * replaces the shared static trustManager and sslSocketFactory. It then installs those fields and
 * a hostname verifier on the builder, so the fields reflect whichever init ran last. The first
 * mode wraps the platform's default X509 trust manager and adds a validity-date check on every
 * certificate. The second mode tries the platform check and, if that throws, compares the server's
 * leaf certificate with a certificate read from the app's assets, while getTaaClient separately
 * builds and caches one client with 10-second timeouts.
 */
package com.tencent.wecarspeech.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.TaaHttpClient;

/**
 * HTTPS证书信任校验选择方法：
 * <p>
 * 1. 系统默认证书校验，trustAllCertificate。
 * 2. 信任特定证书，trustSpecificCertificate。
 */
public class HttpsCertificateVerifyHelper {

    private static final String TAG = "HttpsCertificateVerifyHelper";
    /**
     * Hosts must equal this value or be subdomains of it; the verifiers reject every other name
     * before any certificate-based hostname check runs.
     */
    private static final String HOST_NAME_SUFFIX = "speech-service.example";
    /**
     * Created lazily by getTaaClient and then returned unchanged on every later call.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Shared by both init methods and replaced on each call, so a builder gets whatever instance
     * the most recent init produced.
     */
    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    /**
     * 使用系统默认的证书校验，返回的证书有误则抛出异常。
     *
     * @param builder
     * @return
     */
    public static OkHttpClient.Builder trustAllCertificate(OkHttpClient.Builder builder) {
        // Must run before the builder call below, because it fills the static fields that
        // sslSocketFactory() reads.
        initSSLSocketFactoryAndX509TrustManager();

        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Accepts the exact suffix or a name ending in a dot plus the suffix.
                // 'api.speech-service.example' passes, while 'myspeech-service.example' fails
                // because no dot comes before the suffix. Null or empty names are rejected first.
                if (TextUtils.isEmpty(hostname) || !(hostname.equals(HOST_NAME_SUFFIX)
                        || hostname.endsWith("." + HOST_NAME_SUFFIX))) {
                    LogUtils.e(TAG, "verify, has invalid hostname:" + hostname);
                    return false;
                }

                // Once a name passes the suffix filter, the platform verifier still checks it
                // against the certificate in the session.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        return builder;
    }

    /**
     * 信任特定证书，目前只支持信任特定的一个证书，不支持满足多个的情况，如证书双向校验等。
     *
     * @param builder             用于创建okHttpClient的client
     * @param context             context
     * @param assetsFileName      证书文件名称，为Asset目录下
     * @return OkHttpClient.Builder
     */
    public static OkHttpClient.Builder trustSpecificCertificate(OkHttpClient.Builder builder, final Context context,
            final String assetsFileName) {
        // 信任特定证书
        initSSLSocketFactoryAndX509TrustManager(context, assetsFileName);

        builder.sslSocketFactory(sslSocketFactory, trustManager);
        // Uses the same hostname rule as trustAllCertificate; the pinning trust manager compares
        // keys and names but never the host.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname) || !(hostname.equals(HOST_NAME_SUFFIX)
                        || hostname.endsWith("." + HOST_NAME_SUFFIX))) {
                    LogUtils.e(TAG, "verify, has invalid hostname:" + hostname);
                    return false;
                }

                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        return builder;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; closing the stream is left
     * to the caller.
     */
    private static InputStream getAssetFileInputStream(Context context, String filename) {
        try {
            return context.getAssets().open(filename);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static OkHttpClient getTaaClient() {
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }

        // The 10-second limits apply to connecting, reading and writing.
        TaaHttpClient.Builder builder = new TaaHttpClient.SimpleHttpBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // Cached here so later calls skip the build.
        mOkHttpClient = builder.build();

        return mOkHttpClient;
    }

    /**
     * 初始化实例
     * <p>
     * 使用系统默认的证书校验
     */
    private static void initSSLSocketFactoryAndX509TrustManager() {
        try {
            //使用默认的证书校验管理器来初始化一个证书管理工厂
            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default CA store.
            tmf.init((KeyStore) null);

            X509TrustManager x509Tm = null;
            // Takes the first X509TrustManager the factory returns; if there is none, each wrapper
            // method below skips delegation.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509Tm = (X509TrustManager) tm;
                    break;
                }
            }
            if (x509Tm == null) {
                LogUtils.w(TAG, "initSSLSocketFactoryAndX509TrustManager, x509Tm is null.");
            }

            // An effectively-final copy, so the anonymous class can capture it.
            final X509TrustManager finalTm = x509Tm;
            trustManager = new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    if (finalTm != null) {
                        finalTm.checkClientTrusted(chain, authType);
                    }
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    // Every certificate in the chain, not only the leaf, must be within its
                    // validity dates now. The expiry exceptions are logged and rethrown, so the
                    // handshake fails before the delegate runs.
                    for (X509Certificate cert : chain) {
                        try {
                            cert.checkValidity();
                        } catch (CertificateExpiredException e) {
                            LogUtils.e(TAG, "checkServerTrusted: CertificateExpiredException:"
                                    + e.getLocalizedMessage());
                            throw e;
                        } catch (CertificateNotYetValidException e) {
                            LogUtils.e(TAG, "checkServerTrusted: CertificateNotYetValidException:"
                                    + e.getLocalizedMessage());
                            throw e;
                        }
                    }
                    // The delegate then performs the usual chain-to-trusted-CA validation.
                    if (finalTm != null) {
                        finalTm.checkServerTrusted(chain, authType);
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    if (finalTm != null) {
                        return finalTm.getAcceptedIssuers();
                    }
                    // Returns an empty array when no delegate was found.
                    return new X509Certificate[0];
                }
            };

            //使用TrustManager来初始化我们的sslContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //初始化
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            //获得SSLSocketFactory
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // On failure the static fields keep whatever they held before, and the public builder
            // method still passes those values on.
            e.printStackTrace();
        }
    }

    /**
     * 初始化实例
     * <p>
     * 信任指定的SSL证书
     *
     * @param context        context
     * @param assetsFileName 证书文件名称，为Asset目录下
     */
    public static void initSSLSocketFactoryAndX509TrustManager(final Context context, final String assetsFileName) {
        try {
            //创建信任管理器
            trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                /**
                 * 优先走系统的证书校验逻辑，如果校验不通过再判断 pinning 方式
                 * @param chain 证书
                 * @param authType 证书类型
                 * @throws CertificateException 证书异常，分为服务器证书异常，服务器 PublicKey 与客户端不一致的异常，证书主题名称不一致，颁发者名称不一致
                 */
                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    // An empty chain or an empty auth type is rejected before any check, since
                    // chain[0] is read later.
                    if (chain == null || chain.length == 0) {
                        throw new CertificateException("checkServerTrusted: X509Certificate array is null");
                    }

                    if (authType == null || authType.isEmpty()) {
                        //authType一般是 "ECDHE_RSA" 或 “RSA"
                        throw new CertificateException(
                                "checkServerTrusted: AuthType is empty");
                    }

                    // Platform validation comes first. The loop calls checkServerTrusted on each
                    // manager the factory returns, and the method returns once all of them pass.
                    // Any exception, including a failed cast, is only printed, and control falls
                    // through to the pinning comparison.
                    try {
                        TrustManagerFactory trustManagerFactory =
                                TrustManagerFactory.getInstance("X509");
                        trustManagerFactory.init((KeyStore) null);

                        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                            ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String pin;
                    String subjectDN;
                    String issuerDN;
                    // Reads the pinned certificate from assets on each fallback check.
                    // Try-with-resources closes the stream and skips the close when
                    // getAssetFileInputStream returned null. Any read or parse failure is wrapped
                    // in a CertificateException, which fails the handshake.
                    try (InputStream inputStream = getAssetFileInputStream(context, assetsFileName)) {
                        CertificateFactory certificateFactory =
                                CertificateFactory.getInstance("X.509");
                        X509Certificate certificate =
                                (X509Certificate) certificateFactory.generateCertificate(inputStream);

                        // 获取本地保存证书的PublicKey
                        pin = new BigInteger(1, certificate.getPublicKey().getEncoded()).toString(16);
                        // 主题名称
                        subjectDN = certificate.getSubjectDN().getName();
                        //颁发者名称
                        issuerDN = certificate.getIssuerDN().getName();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        throw new CertificateException(exception);
                    }

                    // 只校验服务器证书链中的第一个证书
                    X509Certificate cert = chain[0];
                    //'Public Key Pinning' 处理
                    Key publicKey = cert.getPublicKey();
                    // The key's encoded bytes are read as a positive BigInteger and printed in
                    // hex, the same way for the stored certificate and for the server's. The two
                    // strings therefore match only when the encoded keys match; for example, bytes
                    // 0x0A 0x1F give 'a1f'.
                    if (!pin.equals(new BigInteger(1, publicKey.getEncoded()).toString(16))) {
                        //抛出异常 表示校验失败
                        throw new CertificateException(
                                "server's PublicKey is not equals to client's PublicKey");
                    }

                    //校验主题名称是否一致
                    if (!subjectDN.equals(cert.getSubjectDN().getName())) {
                        // After the key matches, the subject and then the issuer are compared as
                        // the strings returned by getName. All three checks must pass for the
                        // method to return normally.
                        throw new CertificateException(
                                "server's SubjectDN is not equals to client's SubjectDN");
                    }

                    //校验颁发者名称是否一致
                    if (!issuerDN.equals(cert.getIssuerDN().getName())) {
                        throw new CertificateException(
                                "server's IssuerDN is not equals to client's IssuerDN");
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Reports no accepted issuers in this mode.
                    return new X509Certificate[0];
                }
            };

            //使用TrustManager来初始化我们的sslContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //初始化
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            //获得SSLSocketFactory
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // On failure the static fields keep their earlier values, which
            // trustSpecificCertificate still hands to the builder.
            e.printStackTrace();
        }
    }
}
