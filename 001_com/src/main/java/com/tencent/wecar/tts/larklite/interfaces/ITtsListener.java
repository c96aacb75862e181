/*
 * Per-utterance playback callbacks: every method gets the message id and the text, so one listener
 * can tell utterances apart.
 */
package com.tencent.wecar.tts.larklite.interfaces;

/**
 * 单条播报的状态回调, 以 msgId 区分
 */
public interface ITtsListener {
    void onError(int errorCode, String msg, String sMsgId, String sText);

    void onPlayBegin(String sMsgId, String sText);

    void onPlayCompleted(String sMsgId, String sText);

    void onPlayInterrupted(String sMsgId, String sText);

    void onProgressReturn(int textIndex, int textLen, String sMsgId, String sText);
}
