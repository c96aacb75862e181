/*
 * Callbacks to set up a speech mode and to signal that it changed.
 */
package com.tencent.navicommon.base.listener;

public interface ISpeechModeListener {
    void initSpeechMode();

    void notifySpeechModeChanged();
}
