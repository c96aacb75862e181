package com.tencent.rfix.lib.config;

/**
 * Stand-in for the maker's hot-patch SDK: PatchConfig, with the members the app calls.
 */
public class PatchConfig {
}
