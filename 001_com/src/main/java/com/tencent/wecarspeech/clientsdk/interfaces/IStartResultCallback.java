package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Session start callback handed to the speech service; implementations need not deal with RemoteException.
 */
public abstract class IStartResultCallback extends com.tencent.wecarspeech.vframework.IStartResultCallback.Stub {

    @Override
    public abstract void onStartFailed(int errorCode, String errorDesc);

    @Override
    public abstract void onStartSuccess();
}
