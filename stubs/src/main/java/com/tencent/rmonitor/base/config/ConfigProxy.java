package com.tencent.rmonitor.base.config;

/**
 * Stand-in for the maker's performance monitoring SDK: ConfigProxy, with the members the app calls.
 */
public class ConfigProxy {
    public static int INSTANCE;
}
