/*
 * Holds one volatile flag, initially true, read through isEnabled.
 */
package com.tencent.wecarbase.utils;

/**
 * 反馈中心等可选功能的开关
 */
public class FeatureSwitch {
    private static volatile boolean sEnabled = true;

    public static boolean isEnabled() {
        return sEnabled;
    }
}
