package com.tencent.wecarspeech.intraspeech.ktipc;

public interface IDMAtomicManager {

    void clientActionForCancelPage(String sessionId);

    void clientActionForItemSelect(String sessionId, int position);

    void clientActionForPageChange(String sessionId, String name, int index, String data);

    void onAtomicRegister(String sessionId);

    void onDmFeedBack(String sessionId, int action, Object actionResult);
}
