/*
 * Plays speech and manages stream type, volume and gain level, audio focus type, the speaker voice
 * and the chosen engine. Independent utterances start through playIndependentTts, which returns a
 * String and reports to an ITtsPlayListener, and stopTtsPlay ends playback. Engine changes go
 * through setChosenEngineType, and OnEngineTypeChangeListener observers receive the new type. Role
 * names and their sentences can be listed for voice selection.
 */
package com.tencent.navicommon.service.adapter.base;

import androidx.core.util.Pair;

import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.adapter.listener.OnTtsInitListener;

import java.util.HashMap;
import java.util.List;

public interface ITtsManager {
    /**
     * 设置音频流类型
     */
    void setStreamType(int streamType);


    void init();

    boolean isXfTtsBuildEnabled();

    boolean isXfTtsEnabled();


    void setXfReplicationPayload(String replicationJson);

    void clearXfReplicationPayload();

    int getTtsStreamType();

    boolean isStreamTypeFromPal();

    /**
     * 重置音频流类型
     */
    void resetStreamType();

    /**
     * 是否在播放
     */
    boolean isPlaying();

    float getVolumePercent();

    void setVolumePercent(float percent);

    /**
     * The overloads add volumeGainLevel, and then physicalStreamType, in front of the same
     * priority and listener arguments.
     */
    public String playIndependentTts(String text, TtsPlayMode priority, ITtsPlayListener callback);

    public String playIndependentTts(String text, int volumeGainLevel, TtsPlayMode priority, ITtsPlayListener callback);

    String playIndependentTts(String text, int physicalStreamType,int volumeGainLevel, TtsPlayMode priority, ITtsPlayListener callback);

    void stopTtsPlay();

    void setSpeaker(TtsSpeakerInfo desiredSpeaker);

    void setDefaultSpeaker();

    String getSpeakerVoiceIdSpKey();

    /**
     * Sets the voice id and its boolean type in one call; getSpeakerVoiceId and getSpeakerType are
     * the matching getters.
     */
    void setSpeakerVoiceIdAndType(String voiceId, boolean type);

    public String getSpeakerVoiceId();

    public boolean getSpeakerType();
    int getVolumeGainLevel();
    void setVolumeGainLevel(int gainLevel);

    VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo getUserCreatedVoiceEggsInfo();

    void setUserCreatedVoiceEggsInfo(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo userCreatedVoiceEggsInfo);

    String getDefaultVoiceId();


    void setSpeakerVoiceName(String voiceName);

    String getSpeakerVoiceName();

    int getChosenEngineType();

    /**
     * Takes an OnTtsInitListener together with the new engine type, given in the same int form
     * that getChosenEngineType returns.
     */
    void setChosenEngineType(int newEngineType, OnTtsInitListener listener);

    interface OnEngineTypeChangeListener {
        void onEngineTypeChanged(int type);
    }

    void registerEngineTypeChangeListener(OnEngineTypeChangeListener listener);

    void unregisterEngineTypeChangeListener(OnEngineTypeChangeListener listener);
    /**
     * 设置音频焦点类型
     */
    void setAudioFocusType(int type);

    /**
     * 获取当前播放音频焦点类型
     */
    int getAudioFocusType();

    /**
     * ************************************************* 获取音色方法 *************************************************
     */
    List<Pair<String, String>> getRoleNameList();

    /**
     * For speakerName, returns lists of sentence strings grouped under String keys.
     */
    HashMap<String, List<String>> getAllSentencesOfRole(String speakerName);


    void onPanguInitialized();
}
