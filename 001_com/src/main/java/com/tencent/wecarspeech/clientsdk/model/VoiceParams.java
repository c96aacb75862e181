package com.tencent.wecarspeech.clientsdk.model;

import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;

/**
 * A voice input session whose semantic result goes to ssrCallback.
 */
public class VoiceParams extends BaseVoiceParams {
    public ISSRCallback ssrCallback;
}
