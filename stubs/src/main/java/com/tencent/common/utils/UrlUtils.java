// Stand-in for the host browser's URL utility (com.tencent.common, absent here): parses with java.net / android.net.
package com.tencent.common.utils;

import android.net.Uri;

import java.net.InetAddress;
import java.net.URI;

public class UrlUtils {
    private static boolean hasScheme(String url, String scheme) {
        return url != null && url.regionMatches(true, 0, scheme, 0, scheme.length());
    }

    public static boolean isHttpUrl(String url) {
        return hasScheme(url, "http://");
    }

    public static boolean isHttpsUrl(String url) {
        return hasScheme(url, "https://");
    }

    public static boolean isRtspUrl(String url) {
        return hasScheme(url, "rtsp://");
    }

    public static boolean isSmsUrl(String url) {
        return hasScheme(url, "sms:");
    }

    public static boolean isBrokerUrl(String url) {
        return hasScheme(url, "broker:");
    }

    public static String getSchema(String url) {
        return url == null ? null : Uri.parse(url).getScheme();
    }

    public static String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /** The path without its leading slash. */
    public static String getPath(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        String path = uri.isHierarchical() ? uri.getPath() : null;
        if (path == null) return null;
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public static String getUrlParamValue(String url, String name) {
        if (url == null || name == null) return null;
        int q = url.indexOf('?');
        if (q < 0) return null;
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
        }
        return null;
    }

    public static String getDomainIp(String url) {
        try {
            return InetAddress.getByName(getHost(url)).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String resolveBase(String base, String relative) {
        try {
            return new URI(base).resolve(relative).toString();
        } catch (Exception e) {
            return relative;
        }
    }
}
