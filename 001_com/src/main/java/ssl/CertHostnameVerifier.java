/*
 * Checks that a TLS server's leaf certificate names the host being connected to. verify takes the
 * first peer certificate, and matchHost routes by the form of the host. IP-looking hosts are
 * compared with iPAddress subject alternative names. Other hosts are compared with dNSName entries
 * through matchDomainName, falling back to the subject common name only when the certificate
 * carries no DNS names. Wildcards count only as a leading "*." covering one label, and any failure
 * to read the certificates counts as a mismatch.
 */
package ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public static final Pattern IP_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    // Subject alt name types: 7 = iPAddress, 2 = dNSName
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> altIpNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> altDnsNames = getSubjectAltNamesOfType(certificate, 2);

        // IP names come first, then DNS names, each in the order the certificate returns them.
        List<String> altNames = new ArrayList<String>(altIpNames.size() + altDnsNames.size());
        altNames.addAll(altIpNames);
        altNames.addAll(altDnsNames);
        return altNames;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection c = certificate.getSubjectAlternativeNames();
            if (c == null) {
                return Collections.emptyList();
            }

            for (Object subjectAltName : c) {
                // Each entry is a list whose first element is the numeric name type and whose
                // second is the value; short entries, other types and null values are skipped.
                List<?> e = (List<?>) subjectAltName;
                if (e == null || e.size() < 2) {
                    continue;
                }

                Integer altNameType = (Integer) e.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType != type) {
                    continue;
                }

                String altName = (String) e.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }

    public boolean matchHost(String hostname, X509Certificate x509Certificate) {
        return isIpAddress(hostname) ? this.matchIpAddress(hostname, x509Certificate) : this.matchDnsOrCommonName(hostname, x509Certificate);
    }


    public final boolean matchDomainName(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                // A trailing dot is added to both names so that "host" and "host." compare as the
                // same absolute name.
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }

                // Only the pattern is lowercased here; matchDnsOrCommonName lowercases the
                // hostname before calling.
                String lowerPattern = pattern.toLowerCase(Locale.US);
                if (!lowerPattern.contains("*")) {
                    return hostname.equals(lowerPattern);
                }
                // Example: pattern "*.b.com." gives suffix ".b.com."; host "a.b.com." has the
                // suffix at index 1 with no dot before it and matches, while "x.a.b.com." has a
                // dot at index 1 before the suffix at index 3 and fails, so the wildcard covers
                // one label.
                if (lowerPattern.startsWith("*.") && lowerPattern.indexOf('*', 1) == -1) {
                    // A hostname shorter than the pattern, such as "b.com." against "*.b.com.",
                    // has no label to put in the wildcard.
                    if (hostname.length() < lowerPattern.length()) {
                        return false;
                    }
                    if ("*.".equals(lowerPattern)) {
                        return false;
                    }

                    String suffix = lowerPattern.substring(1);
                    if (!hostname.endsWith(suffix)) {
                        return false;
                    }

                    int suffixStartIndexInHostname = hostname.length() - suffix.length();
                    return (suffixStartIndexInHostname <= 0 || hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1);
                }
                // Any other wildcard placement, such as "a*.b.com." or "*.*.com.", never matches.
                return false;
            }
        }

        return false;
    }

    public final boolean matchDnsOrCommonName(final String hostname, final X509Certificate x509Certificate) {
        String lowerHostname = hostname.toLowerCase(Locale.US);
        // Records whether any DNS name exists, because the common name is consulted only when none
        // does.
        boolean hasDns = false;
        List<String> subjectAltNames = getSubjectAltNamesOfType(x509Certificate, 2);
        for (String altName : subjectAltNames) {
            hasDns = true;
            if (matchDomainName(lowerHostname, altName)) {
                return true;
            }
        }

        if (!hasDns) {
            X500Principal x500Principal = x509Certificate.getSubjectX500Principal();
            X500NameParser x500NameParser = new X500NameParser(x500Principal);
            String commonName = x500NameParser.getAttributeValue("cn");

            if (commonName != null) {
                return matchDomainName(lowerHostname, commonName);
            }
        }
        return false;
    }

    public final boolean matchIpAddress(final String hostname, final X509Certificate x509Certificate) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(x509Certificate, 7);
        for (String altName : subjectAltNames) {
            // Compares the text as written, ignoring only letter case.
            if (hostname.equalsIgnoreCase(altName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate; an SSLException, including an unverified
            // peer, yields false.
            X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
            return matchHost(hostname, x509Certificate);
        } catch (SSLException e) {
            return false;
        }
    }
}
