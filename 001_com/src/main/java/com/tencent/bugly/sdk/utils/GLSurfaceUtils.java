package com.tencent.bugly.sdk.utils;

public class GLSurfaceUtils {
    public static Object getInstance() {
        return null;
    }
}
