package com.tencent.wecarspeech.fusionsdk.inner.service.ktipc;

import com.lanvenex.component.ipc.IIPCCall;
import com.lanvenex.component.ipc.RPCInterface;
import com.tencent.wecarspeech.fusionsdk.inner.service.IFusionService;

/**
 * The fusion service as published over KtIPC: the same calls as IFusionService, plus the
 * registration of a remote service and the daemon representative that the peer watches.
 */
public interface IFusionServiceIPC extends RPCInterface, IFusionService {

    void registerRemoteService(String packageName, IFusionServiceIPC fusionServiceIPC);

    boolean isImplAtomicModule(String moduleName, boolean iSSync);

    IIPCCall getDaemonRepresentation();
}
