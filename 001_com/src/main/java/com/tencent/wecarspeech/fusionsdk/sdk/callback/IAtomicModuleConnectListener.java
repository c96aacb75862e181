package com.tencent.wecarspeech.fusionsdk.sdk.callback;

/**
 * Told when the remote atomic module of the given name connects or goes away.
 */
public interface IAtomicModuleConnectListener {

    void onConnect(String moduleName);

    void onDisconnect(String moduleName);
}
