/*
 * Indexes a fixed set of certificates by subject name so that an issuer can be found for a given
 * certificate. A lookup takes the certificates whose subject equals the given certificate's
 * issuer. It returns the first whose public key verifies the certificate's signature, trying them
 * in the order they were passed in.
 */
package ssl;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertificateIndex implements IssuerCertificateFinder {
    /**
     * Several certificates can share one subject name, so each subject maps to a list kept in
     * constructor order.
     */
    public final Map<X500Principal, List<X509Certificate>> certsBySubject = new LinkedHashMap<X500Principal, List<X509Certificate>>();

    public IssuerCertificateIndex(X509Certificate... x509Certificates) {
        for (X509Certificate x509Certificate : x509Certificates) {
            final X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();

            List<X509Certificate> certificateList = certsBySubject.get(subjectX500Principal);
            if (certificateList == null) {
                certificateList = new ArrayList<X509Certificate>(1);
                certsBySubject.put(subjectX500Principal, certificateList);
            }
            certificateList.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        X500Principal issuer = x509Certificate.getIssuerX500Principal();
        List<X509Certificate> certificateList = certsBySubject.get(issuer);
        if (certificateList == null) {
            return null;
        }

        for (X509Certificate candidate : certificateList) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                x509Certificate.verify(publicKey);
                return candidate;
            } catch (Exception ignored) {
            }
        }

        return null;
    }
}
