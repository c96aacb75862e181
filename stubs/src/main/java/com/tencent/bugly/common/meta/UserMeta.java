package com.tencent.bugly.common.meta;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: UserMeta, with the members the app calls.
 */
public class UserMeta {
    public int appId;

    public int appKey;

    public void setAppVersionMode(String mode) {
    }

    public Object getUserSetUniqueID() {
        return null;
    }

    public void setUniqueID(String deviceId) {
    }

    public int appVersion;

    public Object getModel() {
        return null;
    }

    public void setModel(String model) {
    }

    public int uin;
}
