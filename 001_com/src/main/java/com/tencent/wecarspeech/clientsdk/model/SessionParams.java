package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Set;

/**
 * A voice session as sent to the speech service in JSON.
 */
@Keep
public class SessionParams {

    /**
     * Whether the prompt is played before or after the microphone opens.
     */
    public enum TTSSequence {
        BEFORE,
        AFTER
    }

    public String mAppId;
    public long mTaskId;
    public boolean mDisplayUI;
    public List<String> mHints;
    public String mTips;
    public boolean mPlaySound;
    public int mSpeechSilTimeout;
    public int mSpeechTimeout;
    public int mVadEndSilTime;
    public String mTts;
    public TTSSequence mTtsSequence;
    public SemanticContext mSemanticContext;
    public boolean mRequestVuiPolicy;
    public boolean useDefaultTimeoutTTS;
    public Set<String> mTrvWords;
    public boolean mIsSeriesSession;
    public ClientMultiTmplInfo mMultiTurnTmplInfo;
    public List<String> mMutiTurnExtendIntents;
    public String mSeriesVerifySemanticInfo;
    public boolean mClearSlotsInStack;
    public String mSeriesIntent;
}
