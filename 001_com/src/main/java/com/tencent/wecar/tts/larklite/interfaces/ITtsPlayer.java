/*
 * Contract of a speech player. It is initialised with a Context, and the voice is chosen by int
 * speaker, by speaker path or by custom name. playTts speaks text, returns a String and reports to
 * the given ITtsListener, whose callbacks carry a message id. stopPlay takes such a message id.
 */
package com.tencent.wecar.tts.larklite.interfaces;

import android.content.Context;
import android.media.AudioAttributes;

/**
 * 播报器: 离线引擎或系统 TextToSpeech
 */
public interface ITtsPlayer {
    void initTts(Context context);

    boolean isInited();

    boolean setGain(float gain);

    boolean isOfficialTtsSpeaker();

    int setAppendTtsSpeakerPath(String path);

    void setTtsSpeaker(String path);

    void setTtsSpeakerInfo(String path, String name);

    String getTtsSpeaker();

    String getTtsSpeakerName();

    int getSpeaker();

    void setSpeaker(int speaker);

    /**
     * Listeners added here get the int speaker through onSpeakerChanged.
     */
    void addSpeakerListener(ISpeakerListener speakerListener);

    void setCustomSpeaker(String speaker);

    String getCustomSpeaker();

    String[] getAvailableTtsSpeaker();

    void setOfficialSpeaker();

    String playTts(String text, int audioType, int speedLevel, ITtsListener listener, boolean usage);

    String playTts(String text, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes);

    /**
     * Same arguments as the overload before, plus a gain value.
     */
    String playTts(String text, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes, float gain);

    void stopPlay(String msgId);
}
