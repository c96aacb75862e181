/*
 * Client TTS calls: check or await initialization, play text through two overloads that return a
 * string, stop playback, set speaker, choice and gain, and add or remove playing listeners.
 */
package com.tencent.taes.remote.api.tts;

import android.media.AudioAttributes;
import com.tencent.taes.remote.api.tts.listener.IPlayingListener;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayListener;

public interface ITtsApi {
    boolean isInited();

    boolean setAppendTtsSpeakerPath(String downloadFolder);

    void registerInitCallback(ITtsInitListener listener);

    void stopPlay(String currentMsgId);

    String getTtsSpeaker();

    void setTtsSpeakerInfo(String arg0, String arg1);

    boolean setGain(float value);

    /**
     * This overload selects output by stream type, the other by AudioAttributes; both report
     * through ITtsPlayListener.
     */
    String playTts(String text, int streamType, int arg2, ITtsPlayListener ttsPlayListener);

    String playTts(String text, int arg1, ITtsPlayListener ttsPlayListener, AudioAttributes audioAttributes);

    void setChooseTts(String modelname, String nickname);

    void addPlayingListener(IPlayingListener playingListener);

    void removePlayingListener(IPlayingListener playingListener);
}
