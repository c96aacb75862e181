/*
 * Holds one Gson created at class load and returned by every getInstance call.
 */
package com.tencent.taes.util;

import com.google.gson.Gson;

/**
 * 共用的Gson实例
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
