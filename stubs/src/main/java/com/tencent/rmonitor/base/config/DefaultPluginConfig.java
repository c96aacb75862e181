package com.tencent.rmonitor.base.config;

/**
 * Stand-in for the maker's performance monitoring SDK: DefaultPluginConfig, with the members the app calls.
 */
public class DefaultPluginConfig {
}
