package com.tencent.taes.cloudres.download;

public class UrlUtils {
    public static Object getBasUrl(String url) {
        return null;
    }
}
