package com.tencent.wecarspeech.clientsdk.ipcservice;

public interface IIPCLinkerFactory {

    /**
     * @param type 1: the speech service, 2: the in-car speech service over binder, 3: the in-car
     *             speech service over ktipc
     */
    IPCLinker createIPCLinker(int type, IPCKeepConnectCallback keepConnectCallback);
}
