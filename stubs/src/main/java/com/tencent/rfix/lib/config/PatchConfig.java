/**
 * Stand-in for the maker's hot-patch SDK: PatchConfig, the patch config the server gave.
 */
package com.tencent.rfix.lib.config;

public class PatchConfig {
    public String configId;
}
