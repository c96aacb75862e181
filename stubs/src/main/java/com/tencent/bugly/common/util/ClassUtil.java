package com.tencent.bugly.common.util;

import android.app.Activity;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ClassUtil, with the members the app calls.
 */
public class ClassUtil {
    public static boolean objectIsInstanceClass(Activity activity, String arg1) {
        return false;
    }
}
