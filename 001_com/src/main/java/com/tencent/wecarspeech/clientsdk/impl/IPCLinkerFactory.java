/*
 * Builds a new IPCLinker on each call from a type code. Type 1 gives IPCLinkerImpl, which ignores
 * keepConnectCallback, and types 2 and 3 give the intra linkers, which take that callback.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import com.tencent.wecarspeech.clientsdk.ipcservice.IIPCLinkerFactory;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCKeepConnectCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinker;

public class IPCLinkerFactory implements IIPCLinkerFactory {

    /**
     * An unknown type gives null.
     */
    @Override
    public IPCLinker createIPCLinker(int type, IPCKeepConnectCallback keepConnectCallback) {
        switch (type) {
            case 1:
                return new IPCLinkerImpl();
            case 2:
                return new IPCIntraLinkerImpl(keepConnectCallback);
            case 3:
                return new IPCIntraKtIPCLinkerImpl(keepConnectCallback);
            default:
                return null;
        }
    }
}
