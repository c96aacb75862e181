/*
 * Static entry point for cloud configuration lookups. The default manager ignores the key and type
 * and returns defValue, and setCloudManager replaces it for every later lookup.
 */
package com.tencent.wecar.tts.client.cloudresmanager;

public class ClientCloudManager {

    public static IClientCloudManager sCloudManager = new IClientCloudManager() {
        @Override
        public <T> T getCloudConfig(String key, Class<T> clazz, T defValue) {
            return defValue;
        }
    };

    public static <T> T getCloudConfig(String key, Class<T> clazz, T defValue) {
        return sCloudManager.getCloudConfig(key, clazz, defValue);
    }

    public static void setCloudManager(IClientCloudManager cloudManager) {
        sCloudManager = cloudManager;
    }
}
