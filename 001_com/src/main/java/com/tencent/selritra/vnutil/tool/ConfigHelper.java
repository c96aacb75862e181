/*
 * Config lookups that ignore the tag name and return the caller's default; register accepts a
 * listener and keeps nothing.
 */
package com.tencent.selritra.vnutil.tool;

public class ConfigHelper {
    static public int getIntValue(String tagName, int defaultValue) {
        return defaultValue;
    }

    static public boolean getBooleanValue(String tagName, boolean defaultValue) {
        return defaultValue;
    }

    static public void register(ConfigListener listener) {
    }

    public interface ConfigListener {

    }
}
