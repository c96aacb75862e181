package com.tencent.wecarspeech.clientsdk.interfaces;

import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;

/**
 * An IIntraSpeechService that talks to the service through its binder interface.
 */
public interface IIntraSpeechBinderAdapter extends IIntraSpeechService {

    com.tencent.wecarspeech.vframework.IIntraSpeechService getServiceBinder();
}
