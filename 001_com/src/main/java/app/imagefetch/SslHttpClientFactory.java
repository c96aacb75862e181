/*
 * Builds the OkHttpClient used for image fetches and wraps it in a BinderProvider in
 * createFetcher. The client gets fixed connect, read and write timeouts and a custom SSL socket
 * factory. That factory's only trust manager logs each server certificate and checks its validity
 * dates. It then delegates chain verification to the platform's default X509TrustManager. A
 * failure while building the SSL context is rethrown unchecked, so createHttpClient throws instead
 * of returning a client.
 */
package app.imagefetch;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class SslHttpClientFactory {

    public static BinderProvider createFetcher() {
        return new BinderProvider(createHttpClient());
    }

    public static OkHttpClient createHttpClient() {
        // Connecting may take 10 seconds, while reads and writes each allow 20 seconds.
        final int connectionAcquireTimeout = 10000; // milliseconds
        final int networkTimeoutShort = 20000;
        final int networkTimeoutLong = 20000;

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectionAcquireTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(networkTimeoutLong, TimeUnit.MILLISECONDS)
                .writeTimeout(networkTimeoutShort, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SslSocketFactories.createSslSocketFactory());

        return builder.build();
    }

    public static class SslSocketFactories {

        public static SSLSocketFactory createSslSocketFactory() {
            SSLContext sSLContext;
            try {
                sSLContext = SSLContext.getInstance("SSL");
                // A null key manager array means no client certificate is presented. The trust
                // managers from createTrustManagers decide whether server chains are accepted.
                sSLContext.init(null, createTrustManagers(), new SecureRandom());

                return sSLContext.getSocketFactory();
            } catch (Exception e) {
                // Any setup exception, such as an unsupported protocol name or a failed init,
                // escapes from createHttpClient as a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        /**
         * 系统默认的证书信任管理器
         */
        private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
            // A null KeyStore initializes the factory with the platform's default CA store. A new
            // factory is built on every server check, because checkServerTrusted calls this method
            // each time.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            // Reached only if the platform offers no X509 trust manager. The exception is caught
            // in checkServerTrusted and wrapped in a CertificateException there.
            throw new IllegalStateException("No system X509TrustManager");
        }

        public static TrustManager[] createTrustManagers() {
            return new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                    if (chain != null && chain.length > 0)
                        Log.d("","checkClientTrusted: " + authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {

                    // Holds the failure to report. The null-chain and empty-authType branches only
                    // set it, leaving the check at the end of the method to throw it.
                    Exception error = null;

                    if (chain == null || chain.length == 0) {
                        error = new CertificateException("Certificate chain is invalid.");
                    } else if (authType == null || authType.length() == 0) {
                        error = new CertificateException("Authentication type is invalid.");
                    } else {
                        Log.d("SSLSocketClient", "Chain includes " + chain.length + " certificates.");
                        try {
                            for (X509Certificate cert : chain) {
                                Log.d("SSLSocketClient", "Server Certificate Details:");
                                Log.d("SSLSocketClient", "---------------------------");
                                Log.d("SSLSocketClient", "IssuerDN: " + cert.getIssuerDN().toString());
                                Log.d("SSLSocketClient", "SubjectDN: " + cert.getSubjectDN().toString());
                                Log.d("SSLSocketClient", "Serial Number: " + cert.getSerialNumber());
                                Log.d("SSLSocketClient", "Version: " + cert.getVersion());
                                Log.d("SSLSocketClient", "Not before: " + cert.getNotBefore().toString());
                                Log.d("SSLSocketClient", "Not after: " + cert.getNotAfter().toString());
                                Log.d("SSLSocketClient", "---------------------------");

                                // Throws CertificateExpiredException or
                                // CertificateNotYetValidException based on the current time. The
                                // first certificate that fails ends the loop before the system
                                // trust check runs.
                                cert.checkValidity();
                            }
                            // 校验服务端证书链是否受系统信任
                            systemTrustManager().checkServerTrusted(chain, authType);
                        } catch (CertificateExpiredException exceptionExpired) {
                            error = exceptionExpired;
                        } catch (CertificateNotYetValidException exceptionNotYet) {
                            error = exceptionNotYet;
                        } catch (Exception exception) {
                            // Any other failure is kept unchanged, including a rejection from the
                            // system trust manager or the missing-manager IllegalStateException.
                            error = exception;
                        }

                        // 证书校验失败时拒绝连接
                        if (null != error) {
                            Log.e("SSLSocketClient", "Certificate error", error);
                            // Non-certificate exceptions are wrapped, so the method only ever
                            // throws CertificateException. Throwing it here rejects the server
                            // chain during the TLS handshake.
                            throw error instanceof CertificateException
                                    ? (CertificateException) error
                                    : new CertificateException(error);
                        }
                    }

                    // Only reached with an error from the first two branches. Both of those create
                    // a CertificateException, so the cast holds.
                    if (null != error) {
                        Log.e("SSLSocketClient", "Certificate error", error);
                        throw (CertificateException) error;
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        }
    }
}
