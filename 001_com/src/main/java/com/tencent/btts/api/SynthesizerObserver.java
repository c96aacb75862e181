package com.tencent.btts.api;

import android.content.Context;
import android.media.AudioAttributes;
import com.tencent.wecar.tts.larklite.interfaces.ISpeakerListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;

public interface SynthesizerObserver {
    void onLogCallback(int level, String content);

    void onDataRet(byte[] bytes, boolean bBegin, boolean bEnd, String sMsgId);

    void onErrorRet(int iRetCode, String sRetMsg, String sMsgId);

    void addSpeakerListener(ISpeakerListener listener);

    String[] getAvailableTtsSpeaker();

    String getCustomSpeaker();

    int getSpeaker();

    String getTtsSpeaker();

    String getTtsSpeakerName();

    void initTts(Context context);

    boolean isInited();

    boolean isOfficialTtsSpeaker();

    void onError(int errorCode, String msg, String sMsgId, String sText);

    void onPlayBegin(String sMsgId, String sText);

    void onPlayCompleted(String sMsgId, String sText);

    void onPlayInterrupted(String sMsgId, String sText);

    void onProgressReturn(int textIndex, int textLen, String sMsgId, String sText);

    String playTts(String sText, int iAudioStream, int speedLevel, ITtsListener listener, boolean fromUsage);

    int setAppendTtsSpeakerPath(String path);

    void setCustomSpeaker(String path);

    boolean setGain(float gain);

    void setOfficialSpeaker();

    void setSpeaker(int speaker);

    void setTtsSpeaker(String speaker);

    void setTtsSpeakerInfo(String speaker, String speakerName);

    void stopPlay(String sMsgId);

    String playTts(String sText, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes);



    String playTts(String sText, int speedLevel, ITtsListener listener, AudioAttributes audioAttributes, float gain);
}
