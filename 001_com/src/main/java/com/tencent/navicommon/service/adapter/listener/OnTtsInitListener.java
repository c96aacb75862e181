/*
 * Reports how TTS engine setup ended, registered through ITtsPlayEngine.setTtsInitListener; a
 * failure carries an engine type and a message.
 */
package com.tencent.navicommon.service.adapter.listener;

public interface OnTtsInitListener {
    /**
     * 初始化成功时会调用
     */
    public void onTtsInitSuccess();

    /**
     * 初始化失败时会调用
     */
    public void onTtsInitFail(int engineType, String message);

}
