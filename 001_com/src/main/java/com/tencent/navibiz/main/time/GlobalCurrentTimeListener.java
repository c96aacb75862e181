/*
 * Receives the formatted current-time text whenever it should be shown.
 */
package com.tencent.navibiz.main.time;

public interface GlobalCurrentTimeListener {

    /**
     * 设置当前时间文本
     */
    void setGlobalCurrentTime(String text);

}
