/*
 * Playback start and end callbacks that carry no message id or text.
 */
package com.tencent.wecar.tts.larklite.online;

public interface IOnlineTtsListener {
    void onPlayBegin();

    void onPlayCompleted();
}
