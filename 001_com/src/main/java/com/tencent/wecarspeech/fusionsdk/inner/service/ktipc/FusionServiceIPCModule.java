package com.tencent.wecarspeech.fusionsdk.inner.service.ktipc;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IPCCall;
import com.lanvenex.component.ipc.IPCResult;
import com.tencent.wecarspeech.comm.ktipc.ServiceBaseIPCModule;

/**
 * The KtIPC module of the fusion service. It publishes no methods: clients reach the service
 * through the IFusionServiceIPC object registered beside it.
 */
public class FusionServiceIPCModule extends ServiceBaseIPCModule {

    public FusionServiceIPCModule(@NonNull Context context, @NonNull String moduleName) {
        super(context, moduleName);
    }

    @Override
    public IPCResult<Bundle> call(String method, Bundle args, IPCCall callback) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_NO_SUCH_METHOD);
    }
}
