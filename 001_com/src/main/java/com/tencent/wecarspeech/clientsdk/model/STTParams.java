package com.tencent.wecarspeech.clientsdk.model;

import com.tencent.wecarspeech.clientsdk.interfaces.ISTTListener;

/**
 * A speech-to-text session; the text goes to sttListener.
 */
public class STTParams extends BaseVoiceParams {
    public ISTTListener sttListener;
}
