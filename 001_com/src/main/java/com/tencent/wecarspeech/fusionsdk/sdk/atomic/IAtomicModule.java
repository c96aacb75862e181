/*
 * Describes a client-side handle for a remote atomic module, holding an IRPCAtomicModule through
 * setRPCAtomicModule and getRPCAtomicModule, with invocation, subject listeners and
 * connection-state hooks.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.atomic;

import android.os.Bundle;
import com.tencent.wecarspeech.fusionsdk.sdk.callback.IAtomicModuleConnectListener;
import com.tencent.wecarspeech.fusionsdk.sdk.callback.IListener;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;

public interface IAtomicModule {

    void setRPCAtomicModule(IRPCAtomicModule atomicModule);

    void binderDied();

    IRPCAtomicModule getRPCAtomicModule();

    Bundle invoke(Bundle request);

    /**
     * The callback form returns a boolean instead of the result, which arrives later through
     * response.
     */
    boolean invoke(Bundle request, IAtomicInvokeCallBack response);

    void registerAtomicModuleConnectListener(IAtomicModuleConnectListener atomicModuleConnectListener);

    void onRpcAtomicModuleDisconnect();

    boolean registerListener(String subject, IListener listener);

    boolean unregisterListener(String subject, IListener listener);
}
