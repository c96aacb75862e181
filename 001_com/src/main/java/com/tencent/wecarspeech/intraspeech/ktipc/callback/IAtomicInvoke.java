/*
 * Registered through IIntraSpeechService.registerAtomicFunc. onActionInvoke answers through
 * IAtomicInvokeListener, and both methods may throw.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.callback;

import java.util.Map;

public interface IAtomicInvoke {

    void onInvoke(String domain, String curr, Map dst, boolean raw) throws Exception;

    void onActionInvoke(String action, IAtomicInvokeListener listener) throws Exception;

    interface IAtomicInvokeListener {

        void onResult(String result);
    }
}
