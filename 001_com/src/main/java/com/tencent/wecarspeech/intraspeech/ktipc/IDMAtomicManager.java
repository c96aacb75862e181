/*
 * Session-scoped callbacks, each naming its sessionId: DM feedback with an action result, page
 * change, page cancel, item selection and atomic registration.
 */
package com.tencent.wecarspeech.intraspeech.ktipc;

public interface IDMAtomicManager {

    void onDmFeedBack(String sessionId, int action, Object actionResult);

    void clientActionForPageChange(String sessionId, String name, int index, String data);

    void onAtomicRegister(String sessionId);

    void clientActionForCancelPage(String sessionId);

    void clientActionForItemSelect(String sessionId, int position);
}
