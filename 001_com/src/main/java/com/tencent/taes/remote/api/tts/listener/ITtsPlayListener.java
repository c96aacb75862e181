/*
 * Client-side counterpart of ITtsPlayCallback with the same five events, though here the progress
 * callback names its two ints start and end times.
 */
package com.tencent.taes.remote.api.tts.listener;

public interface ITtsPlayListener {
    void onPlayBegin(String sMsgId, String sText);

    void onPlayInterrupted(String sMsgId, String sText);

    void onPlayCompleted(String sMsgId, String sText);

    void onError(int iErrorCode, String sMessage, String sMsgId, String sText);

    void onProgressReturn(int iStartTime, int iEndTime, String sMsgId, String sText);
}
