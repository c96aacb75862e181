/*
 * Sends a call across a binder to the remote IIPCCall and turns its reply Bundle back into an
 * IPCResult, mirroring IPCCallStub, which builds that reply.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Local face of a remote {@link IIPCCall}.
 */
class IPCCallProxy implements IPCCall {

    private final IIPCCall mRemote;

    public IPCCallProxy(@NonNull IIPCCall remote) {
        mRemote = remote;
    }

    @Override
    public IPCResult<Bundle> call(String method, Bundle args, IPCCall callback) {
        Bundle bundle;
        try {
            // A local callback is wrapped in an IPCCallStub so the far side can call back into
            // this process.
            bundle = mRemote.call(method, args, callback != null ? new IPCCallStub(callback) : null, null);
        } catch (RemoteException e) {
            e.printStackTrace();
            return IPCResult.ofError(IPCResult.ERROR_CALL_REMOTE_EXCEPTION);
        }
        if (bundle == null) {
            return IPCResult.ofError(IPCResult.ERROR_IPC_RESULT_NULL);
        }
        return IPCResult.of(bundle.getInt("code"), bundle.getBundle("data"));
    }
}
