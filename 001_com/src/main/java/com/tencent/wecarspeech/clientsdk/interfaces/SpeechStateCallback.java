package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Registered to follow the speech state.
 */
public abstract class SpeechStateCallback extends com.tencent.wecarspeech.vframework.ISpeechStateCallback.Stub {}
