package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Follows the car events relayed by the speech service.
 */
public abstract class ICarStatusListener extends com.tencent.wecarspeech.vframework.ICarEventListener.Stub {}
