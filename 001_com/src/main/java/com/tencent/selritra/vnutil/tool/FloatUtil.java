/*
 * Static helpers for float equality with a tolerance, emptiness and prefix checks, number parsing,
 * hex encoding, and turning org.json trees into plain Java lists and maps. The two convert methods
 * recurse into each other through a private convert step, and JSON copies are made by a text round
 * trip. The string checks treat null as empty or not matching, while toHexString and the convert
 * methods need non-null input.
 */
package com.tencent.selritra.vnutil.tool;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Small helpers for strings, numbers and JSON values.
 */
public final class FloatUtil {

    /**
     * The tolerance is absolute: 1.0f and 1.0000005f count as equal, 1.0f and 1.00001f do not, and
     * NaN never equals anything, itself included.
     */
    private static final float EPSILON = 1e-6f;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private FloatUtil() {
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isBlank(CharSequence value) {
        // Whitespace-only text such as "  " counts as blank, unlike for isEmpty.
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean startsWith(String value, String prefix) {
        return value != null && prefix != null && value.startsWith(prefix);
    }

    public static boolean endsWith(String value, String suffix) {
        return value != null && suffix != null && value.endsWith(suffix);
    }

    /** True for a decimal number such as "12", "-3.5" or ".5". */
    public static boolean isNumber(String value) {
        if (isBlank(value)) {
            return false;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN" and "Infinity", so this
            // check is looser than isNumeric.
            Float.parseFloat(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True for a plain decimal such as "12", "-3" or "1.5" (no exponent, no NaN). */
    public static boolean isNumeric(String value) {
        // matches must cover the whole string, so "5." and "+.5" pass while "", "1e3" and " 1"
        // fail.
        return value != null && value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)");
    }

    public static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String && isNumber((String) value)) {
            return Float.parseFloat(((String) value).trim());
        }
        // Null, other types and unparsable text all give 0, so "abc" gives 0 while " 2.5 " gives
        // 2.5.
        return 0f;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low one. The mask keeps negative bytes in range, so
            // -1 gives "FF" and 0x3C gives "3C".
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static List<Object> convertArray(JSONArray array) {
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(array.opt(i)));
        }
        return list;
    }

    public static Map<String, Object> convertObject(JSONObject object) {
        // A HashMap, so the JSON key order is not kept.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(object.opt(key)));
        }
        return map;
    }

    private static Object convert(Object value) {
        if (value instanceof JSONArray) {
            return convertArray((JSONArray) value);
        }
        if (value instanceof JSONObject) {
            return convertObject((JSONObject) value);
        }
        // JSONObject.NULL becomes Java null, and other leaves such as strings and numbers pass
        // through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public static JSONObject deepCopy(JSONObject json) {
        return copyJsonObject(json);
    }

    public static JSONObject copyJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Serialising and reparsing makes new nested objects. A parse failure gives an empty
            // object, not null.
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The running application, as the framework knows it. */
    public static Application getApplication() {
        try {
            // ActivityThread is a hidden framework class reached by reflection. The static method
            // is invoked with a null receiver, and any reflective failure gives null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
