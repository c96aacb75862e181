package com.tencent.wormhole.systemInfo;

public class SystemInfoManager {
    public static Object getInstance() {
        return null;
    }
}
