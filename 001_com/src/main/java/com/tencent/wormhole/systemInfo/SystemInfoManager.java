package com.tencent.wormhole.systemInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the system info by key for the process; refresh drops the entry so it is stored again.
 */
public class SystemInfoManager {
    public static final SystemInfoManager INSTANCE = new SystemInfoManager();

    public final ConcurrentHashMap<String, Object> infos = new ConcurrentHashMap<>();

    public static SystemInfoManager getInstance() {
        return INSTANCE;
    }

    public InfoKeys.DeviceInfo getDeviceInfo() {
        Object info = infos.get(InfoKeys.key);
        return info instanceof InfoKeys.DeviceInfo ? (InfoKeys.DeviceInfo) info : null;
    }

    public void refresh(String key) {
        infos.remove(key);
    }
}
