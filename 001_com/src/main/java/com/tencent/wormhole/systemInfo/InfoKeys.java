/*
 * Names the key that SystemInfoManager stores the device info under, and turns that info into
 * request parameters.
 */
package com.tencent.wormhole.systemInfo;

import java.util.HashMap;

public class InfoKeys {
    public static final String key = "device_info";

    public static class DeviceInfo {
        public String id;

        public HashMap<String, String> toParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("wecarid", id);
            return params;
        }
    }
}
