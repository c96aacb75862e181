/*
 * Callback that receives the new int speaker each time it changes.
 */
package com.tencent.wecar.tts.larklite.interfaces;

public interface ISpeakerListener {
    void onSpeakerChanged(int speaker);
}
