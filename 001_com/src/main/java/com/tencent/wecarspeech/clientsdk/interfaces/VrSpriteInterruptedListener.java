package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told when the voice sprite held by the client is interrupted.
 */
public abstract class VrSpriteInterruptedListener extends com.tencent.wecarspeech.vframework.ISpriteInterruptedListener.Stub {
    @Override
    public abstract void onVrSpriteInterrupted(long taskId);
}
