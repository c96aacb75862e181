package com.tencent.taes.util.config;

public class ConfigManager {
    public static Object getInstance() {
        return null;
    }
}
