/*
 * Looks up the certificate that issued and signed a given certificate.
 */
package ssl;

import java.security.cert.X509Certificate;

public interface IssuerCertificateFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
