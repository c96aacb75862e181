package com.tencent.wecarspeech.fusionsdk.sdk.common;

import android.os.Bundle;
import android.os.RemoteException;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;

/**
 * A fusion service as reached over IPC: it looks up and calls atomic modules.
 */
public interface ICall {

    boolean isImplAtomicModule(String ns, String req, boolean byName);

    IRPCAtomicModule getAtomicModule(String ns, String req, boolean byName);

    Bundle invoke(Bundle bundle);

    void invoke(Bundle bundle, IAtomicInvokeCallBack callBack);

    /**
     * The process-wide representative handed to the remote side so that it can watch this
     * process; calls on it answer nothing.
     */
    final class RepresentationHolder {
        public static final IIPCCall sRepresentation = new IIPCCall.Stub() {
            @Override
            public Bundle call(String method, Bundle data, IIPCCall caller, Bundle extras) throws RemoteException {
                return null;
            }
        };

        private RepresentationHolder() {
        }
    }
}
