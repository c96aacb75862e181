/*
 * Implemented by the integrating app to supply device unique ids as a name-to-value map.
 */
package com.tencent.wecarbase.config;

import java.util.Map;

/**
 * 由接入方提供设备唯一标识
 */
public interface IUniqueIdCallback {
    Map<String, String> collectUniqueIds();
}
