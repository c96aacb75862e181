/**
 * Stand-in for the maker's crash and performance monitoring SDK: AndroidVersion, checks of the running Android release.
 */
package com.tencent.bugly.common.utils;

import android.os.Build;

public class AndroidVersion {
    public static boolean isOverIceScreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isOverJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isOverO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isOverR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
