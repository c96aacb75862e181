/*
 * String helpers: emptiness checks, a lowercase hex MD5, a key-sorted key=value string for
 * signing, and a distance formatter that returns the value and the unit separately.
 */
package com.tencent.taes.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * 字符串工具
 */
public class StringUtils {

    public enum UnitLangEnum {
        EN, ZH
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // Unlike isEmpty, text made only of whitespace, such as "  ", counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 32位小写md5
     */
    public static String getMD5(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Two lowercase hex digits for each of MD5's 16 bytes give the 32-character result.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 按key字典序拼接为 key=value&key=value，用于签名
     */
    public static String json2str(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        // The TreeSet sorts keys in natural String order, so the output does not depend on the
        // JSONObject's iteration order.
        TreeSet<String> keys = new TreeSet<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended in their toString form with no escaping. For example, {b:2,
            // a:"x"} gives a=x&b=2.
            sb.append(key).append('=').append(jsonObject.opt(key));
        }
        return sb.toString();
    }

    /**
     * 距离格式化为 {数值, 单位}：不足1000米按米取整，否则按公里保留一位小数
     */
    public static String[] formatDistance(int meters, UnitLangEnum lang) {
        boolean zh = lang == UnitLangEnum.ZH;
        if (meters < 1000) {
            // Negative inputs are clamped to 0 metres.
            return new String[]{String.valueOf(Math.max(meters, 0)), zh ? "米" : "m"};
        }
        // Locale.US keeps a dot as the decimal separator. For example, 1540 gives 1.5, and 2000
        // gives 2.0, which is trimmed below to 2.
        String km = String.format(java.util.Locale.US, "%.1f", meters / 1000f);
        if (km.endsWith(".0")) {
            km = km.substring(0, km.length() - 2);
        }
        return new String[]{km, zh ? "公里" : "km"};
    }
}
