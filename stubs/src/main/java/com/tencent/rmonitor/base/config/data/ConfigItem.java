package com.tencent.rmonitor.base.config.data;

/**
 * Stand-in for the maker's performance monitoring SDK: ConfigItem, with the members the app calls.
 */
public class ConfigItem {
}
