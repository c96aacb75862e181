package com.tencent.wecarspeech.intraspeech.ktipc.callback;

/**
 * Told whether the client passed verification.
 */
public interface IClientVerifyResult {

    void onVerifyResult(boolean result);
}
