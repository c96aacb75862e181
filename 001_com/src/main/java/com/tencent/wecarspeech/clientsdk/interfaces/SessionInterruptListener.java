package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told when a held speech session is interrupted.
 */
public abstract class SessionInterruptListener extends com.tencent.wecarspeech.vframework.ISessionStateListener.Stub {
    @Override
    public abstract void onSessionInterrupt();
}
