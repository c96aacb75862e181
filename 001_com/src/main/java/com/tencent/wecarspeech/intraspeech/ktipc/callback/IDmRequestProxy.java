/*
 * Registered through IIntraSpeechService.registerDmRequestProxy to take text-to-semantic requests,
 * session releases and environment settings.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.callback;

public interface IDmRequestProxy {

    void requestTextToSemantic(int intraCount, String request);

    void releaseDmSession(String sessionId);

    void setTestEnv(boolean isTest);

    void setNetEnv(String env);
}
