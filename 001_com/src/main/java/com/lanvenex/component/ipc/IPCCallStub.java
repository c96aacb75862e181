/*
 * Receives binder calls, runs them on the local IPCCall and packs the result into a reply Bundle
 * under the keys IPCCallProxy reads back.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Binder face of a local {@link IPCCall}; replies carry "code" and, on success or exception,
 * "data".
 */
class IPCCallStub extends IIPCCall.Stub {

    private final IPCCall mLocal;

    public IPCCallStub(@NonNull IPCCall local) {
        mLocal = local;
    }

    @Override
    public Bundle call(String method, Bundle args, IIPCCall callback, Bundle extra) {
        IPCResult<Bundle> result = mLocal.call(method, args,
                callback != null ? new IPCCallProxy(callback) : null);
        Bundle reply = new Bundle();
        // Code 0 stands when the local call returns null, and that reply carries no data.
        reply.putInt("code", 0);
        if (result != null) {
            reply.putInt("code", result.code);
            if (result.isSuccess() || result.isException()) {
                reply.putBundle("data", result.data);
            }
        }
        return reply;
    }
}
