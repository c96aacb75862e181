/*
 * Holds two app settings. The layout type is kept only in a static field, so it reads null until
 * set and is not persisted. The user-policy agreement flag is persisted in the ScoutSettings
 * store; with no store available it reads false and writes are dropped.
 */
package com.tencent.navicommon.function.config;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.SpUtils;

public class BasicConfigHelper {
    private static String sLayoutType;

    public static String getLayoutType() {
        return sLayoutType;
    }

    public static boolean getPolicyStatus() {
        ILocalDataStore dataStore = SpUtils.getSp("ScoutSettings");
        if (dataStore != null) {
            return dataStore.getBool("has_agreed_user_policy", false);
        }
        return false;
    }

    public static void setLayoutType(String layout) {
        sLayoutType = layout;
    }

    public static void setPolicyStatus(boolean status) {
        ILocalDataStore dataStore = SpUtils.getSp("ScoutSettings");
        if (dataStore != null) {
            dataStore.putBool("has_agreed_user_policy", status);
        }
    }
}
