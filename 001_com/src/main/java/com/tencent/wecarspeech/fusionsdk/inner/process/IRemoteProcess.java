package com.tencent.wecarspeech.fusionsdk.inner.process;

/**
 * Handles a command another app sent to this process; the answer may be null.
 */
public interface IRemoteProcess {

    byte[] procRemote(String pkgName, String command, byte[] data);
}
