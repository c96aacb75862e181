/*
 * Declares the listener methods for events and results; the two onResultCallback overloads differ
 * only in response type.
 */
package com.tencent.pelvelix;

public interface PelvelixCallback
{
    void onEventCallback(int sessionId, int eventid, int retCode, int type, String message);
    void onResultCallback(int sessionId, int retCode, int msgno, PelvelixVoiceSemantRsp response);
    void onResultCallback(int sessionId, int retCode, int msgno, PelvelixWakeupRsp response);
}
