/*
 * Lets speech playback choose its audio stream type and take or release system audio focus,
 * passing an Android AudioManager focus-change listener to both focus calls.
 */
package com.tencent.navicommon.service.adapter.listener;

import android.media.AudioManager;

public interface ITtsAudioFocusListener {

    boolean setStreamType(int type);

    /**
     * 向系统获取播报焦点。
     */
    boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener);

    /**
     * 释放播报焦点。
     */
    void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener);

}
