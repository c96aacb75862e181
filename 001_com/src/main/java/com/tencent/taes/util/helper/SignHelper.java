/*
 * Wraps native and AES string transforms and builds request signatures. encode and decode go
 * through JNIEncryptIF, and encodeString and decodeString go through AESUtil. Each of these
 * returns null or empty input unchanged and, after logging, turns any thrown error into an empty
 * string. The signature helpers build a canonical string from the HTTP method, the URL and either
 * the sorted query pairs or the JSON body, then hand it to generateSig, which calls
 * JNIEncryptIF.sig.
 */
package com.tencent.taes.util.helper;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.taes.util.StringUtils;
import com.tencent.wecaraesutil.AESUtil;
import com.tencent.wecarbase.common.JNIEncryptIF;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignHelper {
    private static final String TAG = "SignHelper";

    public static synchronized String encode(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        String decode = "";
        try {
            decode = JNIEncryptIF.encode(input);
        } catch (Throwable ex) {
            com.tencent.taes.util.Log.e(TAG, "encode Exception:" + Log.getStackTraceString(ex));
        }
        return decode;
    }

    public static synchronized String decode(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        String decode = "";

        byte[] bytes = input.getBytes();
        boolean isMatcher = Pattern.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$*", input);

        // The native decode is tried only when the input has the Base64 shape, a length that is a
        // multiple of four and at least 20 bytes; any other input returns null, unlike the empty
        // string returned when the native call throws.
        if (isMatcher && (bytes.length % 4 == 0) && (bytes.length >= 20)) {
            try {
                decode = JNIEncryptIF.decode(input);
            } catch (Throwable ex) {
                com.tencent.taes.util.Log.e(TAG, "decode Exception:" + Log.getStackTraceString(ex));
            }
            return decode;
        } else {
            return null;
        }
    }

    public static synchronized String encodeString(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        String decode = "";
        try {
            decode = AESUtil.encryptCS7(input);
        } catch (Throwable ex) {
            com.tencent.taes.util.Log.e(TAG, "encodeString Exception:" + Log.getStackTraceString(ex));
        }
        return decode;
    }

    public static synchronized String decodeString(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        String decode = "";

        try {
            decode = AESUtil.decryptCS7(input);
            Log.d(TAG, "decodeString decode=" + decode);
        } catch (Throwable ex) {
            com.tencent.taes.util.Log.e(TAG, "decodeString Exception:" + Log.getStackTraceString(ex));
        }

        return decode;
    }

    public static String generateSig(String needSigStr) {
        if (TextUtils.isEmpty(needSigStr))
            return needSigStr;
        String jniSig = "";

        try {
            jniSig = JNIEncryptIF.sig(needSigStr);
        } catch (Throwable e) {
            com.tencent.taes.util.Log.e(TAG, "Exception:" + Log.getStackTraceString(e));
            // On failure the literal text "exception" is returned as the signature, not null or an
            // empty string.
            return "exception";
        }
        return jniSig;
    }

    public static String generateSigForHttpGet(String url) {
        int Pos = url.indexOf('?');
        String Method = "GET";
        String baseUrl = url.substring(0, url.indexOf('?'));
        String strGet = url.substring(Pos + 1);
        String[] listGet = strGet.split("&");
        Map<String, String> SortedGetList = new TreeMap<String, String>(new Comparator<String>() {
            //升序排序
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        for (int iNode = 0; iNode < listGet.length; iNode++) {
            int iEqualPos = listGet[iNode].indexOf("=");
            if (iEqualPos != -1) {
                String key = listGet[iNode].substring(0, iEqualPos);
                String value = listGet[iNode].substring(iEqualPos + 1);
                SortedGetList.put(key, value);
            }
        }
        StringBuilder needSigStr = new StringBuilder(Method + baseUrl);
        Iterator<Map.Entry<String, String>> it = SortedGetList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            needSigStr.append("&");
            needSigStr.append(entry.getKey());
            needSigStr.append("=");
            needSigStr.append(entry.getValue());
        }

        return generateSig(needSigStr.toString());
    }

    public static String generateSigForHttpPost(String url, JSONObject jsonObject) {
        String Method = "POST";

        // Method, full URL and the JSON text from StringUtils.json2str are joined with no
        // separator before signing.
        StringBuilder builder = new StringBuilder(Method + url + StringUtils.json2str(jsonObject));

        return generateSig(builder.toString());
    }
}
