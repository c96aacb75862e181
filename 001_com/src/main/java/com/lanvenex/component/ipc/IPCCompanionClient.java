/*
 * IPC client living in the same process as an IPCServer. Its connect binds no service: it wraps
 * the server in an IPCServerInterfaceStub under this client's name, attaches the client callback
 * tagged with the current process name, and reports connected at once. disconnect reverses this,
 * telling the listener first and then releasing the server's record for the name.
 */
package com.lanvenex.component.ipc;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.process.ProcessUtils;

/**
 * IPC客户端，运行在{@link IPCServer}所处的进程。
 */
class IPCCompanionClient extends IPCClient {

    private IPCServer mIPCServer;

    public IPCCompanionClient(@NonNull Context context, @NonNull IPCServer ipcServer) {
        super(context);

        mTag = "IPCCompanionClient";
        mIPCServer = ipcServer;
    }

    @Override
    public void connect(Intent serverIntent, IPCConnection.Listener listener) {
        // The listener is stored before onConnected fires, so a later disconnect can reach it.
        mIPCClientListener = listener;
        mIPCServerInterface = new IPCServerInterfaceStub(mIPCServer, name());
        mIPCServer.attachClientCallback(ProcessUtils.getProcessName(mContext), name(), mIPCClientCallback);
        if (mIPCClientListener != null) {
            mIPCClientListener.onConnected();
        }
    }

    @Override
    public void disconnect() {
        if (mIPCClientListener != null) {
            mIPCClientListener.onDisconnected();
        }
        if (mIPCServerInterface != null) {
            mIPCServerInterface = null;
        }
        // Uses the same name() that connect passed to attachClientCallback, so the record created
        // there is the one released.
        mIPCServer.releaseClientRecord(name());
    }

    @Override
    public boolean isConnected() {
        // 只要IPCServer存在了，它就是始终可提供服务，如果是进程间绑定服务，当服务无法绑定上的时候，IPCServer就可能被销毁了
        return true;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public boolean isConnectionDied() {
        return false;
    }
}
