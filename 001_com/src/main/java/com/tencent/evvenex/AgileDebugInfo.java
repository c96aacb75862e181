/*
 * Callback given per layer to EvveNexManager.setDebugInfoPrinter, receiving debug output as level,
 * type and data strings.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

@Keep
public interface AgileDebugInfo {

    /**
     * 打印debug信息
     */
    void print(String level,String type,String data);
}
