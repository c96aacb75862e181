/*
 * Configures OkHttp clients to use the platform's default trust store. initSslDefaults builds a
 * TLS socket factory around the single default X509TrustManager and keeps both in static fields,
 * and applyTrustConfig runs it lazily when either field is still null before installing the pair
 * on the builder.
 */
package app.util4;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslUtils {

    public static SSLSocketFactory socketFactory;

    public static X509TrustManager trustManager;


    public static void initSslDefaults() {
        try {
            trustManager = defaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance( "TLS" );
            // Null key managers mean no client certificate is offered; the same trust manager goes
            // here and to OkHttp so the two agree.
            sslContext.init( null, new TrustManager[] { trustManager }, new SecureRandom() );
            socketFactory = sslContext.getSocketFactory();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates. Anything other than exactly one X509TrustManager raises IllegalStateException,
     * which initSslDefaults catches and prints, leaving the static fields unchanged.
     */
    public static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
            trustManagerFactory.init( (KeyStore) null );
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if ( trustManagers.length != 1 || !( trustManagers[0] instanceof X509TrustManager ) ) {
                throw new IllegalStateException( "Unexpected default trust managers:" + Arrays.toString( trustManagers ) );
            }
            return (X509TrustManager) trustManagers[0];
        } catch ( GeneralSecurityException e ) {
            throw new AssertionError();
        }
    }


    public static OkHttpClient.Builder applyTrustConfig( OkHttpClient.Builder builder ) {

        if ( socketFactory == null || trustManager == null ) {
            initSslDefaults();
        }
        // keeps OkHttp's default hostname verification
        builder.sslSocketFactory( socketFactory, trustManager );
        return builder;
    }
}
