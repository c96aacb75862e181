package com.tencent.taes.util.config;

public class ConfigInfo {
    public boolean getBoolean(String arg0, boolean arg1) {
        return false;
    }

    public long getInt(String arg0, int arg1) {
        return 0L;
    }
}
