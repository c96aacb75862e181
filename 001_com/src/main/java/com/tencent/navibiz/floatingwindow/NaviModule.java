/*
 * Start and stop hooks; NaviInfoBridge registers and unregisters its callback through them.
 */
package com.tencent.navibiz.floatingwindow;

public interface NaviModule {

    /**
     * 初始化
     */
    void init();

    /**
     * 反初始化
     */
    void unInit();
}
