/*
 * Receives synthesizer log lines, audio chunks flagged as begin or end, and errors, keyed by
 * message id.
 */
package com.tencent.btts.api;

public interface SynthesizerObserver {
    void onLogCallback(int level, String content);

    void onDataRet(byte[] bytes, boolean bBegin, boolean bEnd, String sMsgId);

    void onErrorRet(int iRetCode, String sRetMsg, String sMsgId);
}
