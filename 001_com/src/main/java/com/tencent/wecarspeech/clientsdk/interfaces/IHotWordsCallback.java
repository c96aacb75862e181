package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told the result of setting hot words.
 */
public abstract class IHotWordsCallback extends com.tencent.wecarspeech.vframework.IHotWordsCallback.Stub {}
