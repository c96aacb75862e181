/*
 * Builds a TLS socket factory whose trust store holds exactly one CA certificate read from a
 * stream. The certificate goes into an empty in-memory keystore, a trust manager factory is
 * initialized from that keystore, and a TLS context is built on those trust managers.
 */
package com.tencent.taes.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLUtils {
    /**
     * A socket factory that trusts only the CA certificate read from caInput.
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream caInput) throws IOException {
        try {
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(caInput);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore. This must happen before any entry is
            // set.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered. Null randomness
            // means the default source is used.
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            // The stream is closed in every case, even on failure, so callers must not reuse it.
            caInput.close();
        }
    }
}
