/*
 * Callback that receives the new playing state whenever it changes.
 */
package com.tencent.wecar.tts.larklite.interfaces;

public interface IPlayingListener {
    void onPlayingChanged(boolean isPlaying);
}
