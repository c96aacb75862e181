package com.tencent.wecarspeech.dmatomic.interfaces;

import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;

import java.util.Map;

/**
 * A client that offers atomic abilities to the dialog service.
 */
public interface IAtomicClient {

    /**
     * Runs the client's abilities; the result is the JSON of an AtomicInvokerResult.
     */
    interface AbilityInvokeListener {

        String invoke(String module, String nativeApi, Map params, boolean feedback);

        String invoke(String content, IAtomicInvoke.IAtomicInvokeListener listener);
    }
}
