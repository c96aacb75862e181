package com.tencent.wormhole.systemInfo;

public class InfoKeys {
    public static class DeviceInfo {
        public int id;

    public Object toParams() {
            return null;
        }
    }

    public static int key;
}
