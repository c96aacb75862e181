/*
 * Callback that receives the new speaker as a String when it changes.
 */
package com.tencent.wecar.tts.larklite.interfaces;

public interface ITtsSpeakerListener {
    void onSpeakerChanged(String speaker);
}
