/*
 * Static helpers for building and signing HTTP requests and for setting up TLS. generateUrl joins
 * a base URL, a path and a query string, and it hands the query part to isValid and
 * joinQueryParams. signUrl builds a canonical string from the method, the path, the sorted
 * parameters, the secret and an optional bearer token, then hashes it with sha256; sha256 and md5
 * both hex-encode their digest through byte2Hex. getSSLContext takes a client PKCS12 bundle and a
 * CA chain from the user profile system service and merges them into one key store, which backs
 * both the key managers and the trust managers. getExplicitIntent turns an implicit service intent
 * into an explicit one when exactly one service matches it.
 */
package nio.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import nio.userprofile.UserProfileManager;

public class NioUtil {
    private static final String TAG = "NioUtil";
    private static final boolean DEBUG = true;

    /**
     * Password used both to load the PKCS12 bundle and to unlock its keys in the
     * KeyManagerFactory, so both uses rely on the bundle having been exported with this one
     * password.
     */
    private static final String KEY_STORE_PASSWORD = "123456";

    /**
     * Each byte becomes two lowercase hex digits, and %02x prints a negative byte as its unsigned
     * value, so -1 gives "ff". A 16-byte MD5 digest yields 32 characters and a SHA-256 digest
     * yields 64.
     */
    public static String byte2Hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String generateUrl(String baseUrl, String path, HashMap<String, Object> queryParams) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.append(baseUrl);
            if (baseUrl.endsWith("/")) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) {
                builder.append('/');
            }
            builder.append(path);
        }
        if (isValid(queryParams)) {
            String queryString = joinQueryParams(queryParams);
            if (!TextUtils.isEmpty(queryString)) {
                builder.append('?').append(queryString);
            }
        }
        return builder.toString();
    }

    /**
     * Asks the package manager for services that match the intent. Only when exactly one matches
     * does it return a copy of the intent with that service's component set. Zero matches, several
     * matches or a null list give null, so callers must handle null.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        String packageName = null;
        String className = null;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo != null && resolveInfo.size() == 1) {
            ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;
            packageName = serviceInfo.packageName;
            className = serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return null;
    }

    /**
     * Slot 0 of the profile service holds a Base64 PKCS12 client bundle and slot 1 holds X.509
     * certificate text, read as UTF-8. Any exception along the way is logged and turns into a null
     * return, so callers must check for null.
     */
    public static SSLContext getSSLContext(Context context) {
        SSLContext sslContext = null;
        UserProfileManager manager = (UserProfileManager) context.getSystemService("user_profile_service");
        try {
            String strP12 = manager.getCertificateData(0);
            if (DEBUG)
                Log.i(TAG, "strP12 length = " + (strP12 == null ? 0 : strP12.length()));
            InputStream p12clientStream = null;
            if (!TextUtils.isEmpty(strP12)) {
                byte[] bRet = Base64.decode(strP12, Base64.NO_WRAP);
                p12clientStream = new ByteArrayInputStream(bRet);
            }
            if (p12clientStream == null) {
                Log.e(TAG, "p12 client = NULL");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            // KeyStore.load with a null stream creates an empty store, so a missing bundle still
            // leaves a store that the CA entries below can be added to.
            ks.load(p12clientStream, KEY_STORE_PASSWORD.toCharArray());
            // This loop only logs each alias and its certificate; it leaves the store unchanged.
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate certificate = ks.getCertificate(alias);
                if (DEBUG)
                    Log.i(TAG, "alias = " + alias + ", certificate = " + certificate);
            }
            String trustChain = manager.getCertificateData(1);
            if (DEBUG)
                Log.i(TAG, "trustChain = " + trustChain);
            InputStream capath = null;
            if (!TextUtils.isEmpty(trustChain)) {
                capath = new ByteArrayInputStream(trustChain.getBytes(StandardCharsets.UTF_8));
            }
            if (capath == null) {
                Log.e(TAG, "trust chain = NULL");
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            int count = 0;
            // Every certificate parsed from the chain is stored as a trusted entry under the
            // aliases "ca1", "ca2" and so on, in stream order.
            for (Certificate cs : cf.generateCertificates(capath)) {
                count++;
                if (DEBUG)
                    Log.i(TAG, "count = " + count + ", cert = " + cs);
                ks.setCertificateEntry("ca" + count, cs);
            }
            if (p12clientStream != null) {
                p12clientStream.close();
            }
            if (capath != null) {
                capath.close();
            }
            // The same store feeds both factories: its private key entry becomes the client
            // identity, and its certificates back the trust managers. The null SecureRandom in
            // init selects the default source.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(ks);
            sslContext = SSLContext.getInstance("TLS");

            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        } catch (Exception e) {
            Log.e(TAG, "e = " + e.toString());
            return null;
        }
        return sslContext;
    }


    /**
     * True only for a non-null, non-empty map.
     */
    public static boolean isValid(Map queryParams) {
        return queryParams != null && !queryParams.isEmpty();
    }

    /**
     * Pairs come out in HashMap iteration order, not insertion order. A String[] value gives one
     * pair per element, so {"id": ["1","2"]} gives "id=1&id=2". Other values go through
     * String.valueOf, so a null value becomes "null". Values are URL-encoded with the one-argument
     * URLEncoder.encode, and keys are added unencoded.
     */
    public static String joinQueryParams(HashMap<String, Object> queryParams) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = queryParams.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            Object valueObject = queryParams.get(key);
            if (valueObject instanceof String[]) {
                String[] paramsValue = (String[]) valueObject;
                int index = 0;
                while (index < paramsValue.length) {
                    String value = paramsValue[index];
                    if (index > 0) {
                        builder.append("&");
                    }
                    builder.append(key).append("=").append(URLEncoder.encode(value));
                    ++index;
                }
            } else {
                builder.append(key).append("=").append(URLEncoder.encode(String.valueOf(queryParams.get(key))));
            }
            if (iterator.hasNext()) {
                builder.append("&");
            }

        }
        return builder.toString();
    }

    /**
     * Hashes the UTF-8 bytes of content and returns 32 hex characters. It returns "" if the
     * algorithm or the charset is unavailable, and a null content throws NullPointerException.
     */
    public static String md5(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes("UTF-8"));

            byte[] digest = md.digest();

            return NioUtil.byte2Hex(digest);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same steps as md5, but with SHA-256, so the result has 64 hex characters.
     */
    public static String sha256(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(content.getBytes("UTF-8"));

            byte[] digest = md.digest();

            return NioUtil.byte2Hex(digest);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The canonical string is method, path, "?", the sorted params joined by '&', the secret, then
     * "Bearer " plus the token if one is given, all hashed with SHA-256. For example, GET,
     * "/v1/x", {b:2, a:1} and secret "s" give "GET/v1/x?a=1&b=2s". The "?" is appended even with
     * no params, and values are not URL-encoded here.
     */
    public static String signUrl(String path, HashMap<String, Object> queryParams, String httpMethod, String appSecret, String accessToken) {
        StringBuilder sb = new StringBuilder();

        sb.append(httpMethod);
        sb.append(path);

        // sort query params by name
        StringBuilder queryParamsBuf = new StringBuilder();
        Object[] keys = queryParams.keySet().toArray();
        Arrays.sort(keys);

        // append query params
        for (Object key : keys) {
            Object mixValue = queryParams.get(key);
            // Array values are sorted in place, which reorders the caller's array, and each
            // element yields its own pair. The "sign" exclusion in the else branch applies only to
            // non-array values.
            if (mixValue instanceof String[]) {
                String[] valueArray = (String[]) mixValue;
                Arrays.sort(valueArray);
                for (String value : valueArray) {
                    queryParamsBuf.append(key).append("=").append(value).append("&");
                }
            } else {
                // we don't sign sign param
                if ("sign".equals(key)) {
                    continue;
                }
                Object value = mixValue;
                queryParamsBuf.append(key).append("=").append(value).append("&");
            }
        }

        sb.append("?");
        if (queryParamsBuf.length() > 0) {
            // Every pair ends with '&', so cutting the last character removes the trailing
            // separator.
            sb.append(queryParamsBuf.substring(0, queryParamsBuf.length() - 1));
        }
        sb.append(appSecret);


        // append access token if needed
        if (!TextUtils.isEmpty(accessToken)) {
            sb.append("Bearer " + accessToken);
        }
        return NioUtil.sha256(sb.toString());
    }

}
