/*
 * Holds two process-wide switches filled from a name-to-value map. inject reads only the
 * pluginEnable and beaconEnable keys and leaves absent keys at their current values.
 */
package com.tencent.pangu.asm.aop.compiletime;

import com.tencent.pangu.asm.aop.util.PAOPLog;

import java.util.Map;

public class PAOPGradlePluginConfig {
    private static final String TAG = "PAOPGradlePluginConfig";
    /**
     * This has no initialiser, so it starts false.
     */
    public static boolean beaconEnable;
    public static boolean pluginEnable = false;

    /**
     * 设置参数
     *
     * @param config key是参数名，value是参数值
     */
    public static void inject(Map<String, Object> config) {
        if (config == null) {
            PAOPLog.w(TAG, "inject config == null");
            return;
        }
        // A non-Boolean value throws ClassCastException and a null value fails unboxing; both are
        // logged, and a failure on pluginEnable skips beaconEnable.
        try {
            if (config.containsKey("pluginEnable")) {
                pluginEnable = (Boolean) config.get("pluginEnable");
            }
            if (config.containsKey("beaconEnable")) {
                beaconEnable = (Boolean) config.get("beaconEnable");
            }
        } catch (Throwable th) {
            PAOPLog.e(TAG, "inject exception: " + th.getMessage());
        }
        PAOPLog.i(TAG, "pluginEnable: " + pluginEnable + ", beaconEnable: " + beaconEnable);
    }
}
