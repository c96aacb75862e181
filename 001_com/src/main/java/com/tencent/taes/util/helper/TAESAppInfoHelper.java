/*
 * Maps a fixed set of package names to small integer app types and back. The static block fills
 * the forward map with types 0 to 8 and then builds the reverse map from it, so both lookups
 * agree. Unknown packages map to 0, the type of PKG_WECAR_TAI_SERVICE, while unknown types map to
 * PKG_WECAR_NAVI.
 */
package com.tencent.taes.util.helper;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class TAESAppInfoHelper {
    private static final String TAG = "TAESAppInfoHelper";
    public static final String PKG_WECAR_TAI_SERVICE = "com.tencent.taiservice";
    public static final String PKG_WECAR_MUSIC = "com.tencent.wecarmusic";
    public static final String PKG_WECAR_MUSIC_CP = "com.tencent.wecarmusicp";
    public static final String PKG_WECAR_NEWS = "com.tencent.wecarnews";
    public static final String PKG_WECAR_NAVI = "com.tencent.wecarnavi";
    public static final String PKG_WECAR_SPEECH = "com.tencent.wecarspeech";
    public static final String PKG_WECAR_FLOW = "com.tencent.wecarflow";
    public static final String PKG_WECAR_LINE = "com.tencent.wecarprofile";
    public static final String PKG_WECAR_TAI_WECAR = "com.tencent.wecar";


    /**
     * These two constants are not registered in either map, so isContainsPkg is false for them and
     * getAppTypeByPkgName returns 0.
     */
    public static final String PKG_WECHAT = "com.tencent.mm";
    public static final String PKG_WEIXIN_IOT = "com.tencent.weixiniot";

    private static final HashMap<String, Integer> sPkgNameMap = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private static final HashMap<Integer, String> sAppTypeMap = new HashMap<>();

    static {
        sPkgNameMap.put(PKG_WECAR_TAI_SERVICE, 0);
        sPkgNameMap.put(PKG_WECAR_MUSIC, 1);
        sPkgNameMap.put(PKG_WECAR_MUSIC_CP, 2);
        sPkgNameMap.put(PKG_WECAR_NEWS, 3);
        sPkgNameMap.put(PKG_WECAR_NAVI, 4);
        sPkgNameMap.put(PKG_WECAR_SPEECH, 5);
        sPkgNameMap.put(PKG_WECAR_FLOW, 6);
        sPkgNameMap.put(PKG_WECAR_LINE, 7);
        sPkgNameMap.put(PKG_WECAR_TAI_WECAR, 8);
        // The reverse map is derived from the forward one; this works because every type value is
        // distinct.
        for (Map.Entry<String, Integer> entry : sPkgNameMap.entrySet()) {
            sAppTypeMap.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * 获取每个应用内的类型值
     *
     * @param pkgName 包名
     */
    public static int getAppTypeByPkgName(String pkgName) {
        // Unknown or null names return 0, which cannot be told apart from PKG_WECAR_TAI_SERVICE.
        if (sPkgNameMap.containsKey(pkgName)) {
            return sPkgNameMap.get(pkgName);
        } else {
            return 0;
        }
    }

    public static String getPkgNameByAppType(int appType) {
        if (sAppTypeMap.containsKey(appType)) {
            return sAppTypeMap.get(appType);
        } else {
            // Unmapped types, such as 9 or -1, fall back to the navigation package name.
            return PKG_WECAR_NAVI;
        }
    }

    public static boolean isContainsPkg(String pkg) {
        return sPkgNameMap.containsKey(pkg);
    }
}
