/*
 * Declares the two ways a module's atomic functions are registered with the intra-speech service.
 */
package com.tencent.wecarspeech.dmatomic.callback;

import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityApi;
import com.tencent.wecarspeech.dmatomic.interfaces.IAtomicClient;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import java.util.List;

public interface IAtomicInvokeCallback {

    /**
     * This overload takes appId before service, unlike the other, so its string arguments are
     * easily swapped without a compile error.
     */
    void registerAtomicFunc(String appId, IIntraSpeechService service, String atomicModuleId, AtomicAbilityApi atomicFuncInvokeListener, String imei);

    void registerAtomicFunc(IIntraSpeechService service, String appId, String atomicModuleId, String imei, List<String> atomicFuncs, IAtomicClient.AbilityInvokeListener atomicFuncInvokeListener);
}
