package com.tencent.rfix.lib.config;

/**
 * Stand-in for the maker's hot-patch SDK: PatchConfig, the patch config the server gave.
 */
public class PatchConfig {
    public String configId;
}
