package com.tencent.wecarspeech.clientsdk.model;

import com.tencent.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.tencent.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;

import java.util.List;

/**
 * What every kind of voice session takes: the prompt, the timeouts and the start and playback
 * callbacks. Timeouts are in milliseconds; 0 leaves the service default.
 */
public class BaseVoiceParams {
    public boolean displayVrSprite = true;
    public List<String> hints;
    public String tips;
    public boolean playSound = true;
    public int speechSilTimeout;
    public int speechTimeout;
    public int vadEndSilTimeout;
    public String tts;
    public SessionParams.TTSSequence ttsSequence = SessionParams.TTSSequence.BEFORE;
    public SemanticContext semanticContext;
    public boolean requestVuiPolicy;
    public boolean useDefaultTimeoutTTS;
    public IStartResultCallback startCallback;
    public IPlayStateCallback playCallback;
    public ISemanticFilter filter;
    public IRejectSemanticCallBack rejectCallback;
}
