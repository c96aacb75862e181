/*
 * Registered through registerWakeupCallback. The WithDoa form adds an int doa to the same session,
 * scene and word.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.callback;

public interface IWakeupCallback {

    void onWakeup(long sessionId, String sceneId, String otherWord);

    void onWakeupWithDoa(long sessionId, String sceneId, String otherWord, int doa);
}
