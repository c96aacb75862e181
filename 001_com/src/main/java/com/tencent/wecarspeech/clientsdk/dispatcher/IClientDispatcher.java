/*
 * One method for each event kind: app or system wakeups; app, system or debug skill results; SSR
 * and STrv session events; STT text; and general-control commands. In each method, taskId names
 * the service task.
 */
package com.tencent.wecarspeech.clientsdk.dispatcher;

import com.tencent.wecarspeech.clientsdk.model.SSRResult;
import com.tencent.wecarspeech.clientsdk.model.STrvResult;
import com.tencent.wecarspeech.vframework.IGeneralCtrlResultCallback;

/**
 * Hands the events of the speech service to the callbacks the client registered.
 */
public interface IClientDispatcher {

    void dispatchWakeup(long taskId, String sceneId, String word, int doaDirection);

    void dispatchSystemWakeup(long taskId, String sceneId, String word, int doaDirection);

    void dispatchAppSkill(long taskId, String domain, String skillId, String semantic, int doaDirection);

    void dispatchSystemSkill(long taskId, String domain, String skillId, String semantic, int doaDirection);

    void dispatchDebugSkill(long taskId, String domain, String skillId, String semantic, int doaDirection);

    void dispatchSSREvent(long taskId, SSRResult result, int doaDirection);

    /**
     * The duplex forms report whether a callback took the event. ClientDispatcher answers false
     * for a missing callback or result, an unknown type, or a filtered-out result.
     */
    boolean dispatchDuplexSSREvent(long taskId, SSRResult result, int doaDirection);

    void dispatchSTrvEvent(long taskId, STrvResult result, int doaDirection);

    boolean dispatchDuplexSTrvEvent(long taskId, STrvResult result, int doaDirection);

    void dispatchSTTEvent(long taskId, SSRResult result);

    void dispatchGeneralCtrl(long taskId, int generalCtrlCode, IGeneralCtrlResultCallback callback);
}
