/*
 * Connects to a remote IPC service through an IPCDirectClient that is created on the first
 * connect, and hands out remote modules and proxy objects from it. connect and disconnect are
 * synchronized and post the actual client calls to a main-looper Handler, so connection changes
 * run one after another on the main thread. connect drops any existing connection and reconnects
 * unless a connection is already in progress, and it passes this connector as the connection
 * listener. getModule and getRemoteObject query the shared client on the caller's thread and
 * return null when there is no client yet or the lookup fails.
 */
package com.tencent.wecarspeech.comm.ktipc;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IPCConnection;
import com.lanvenex.component.ipc.IPCDirectClient;
import com.lanvenex.component.ipc.IPCModule;
import com.lanvenex.component.ipc.IPCResult;
import com.lanvenex.component.ipc.RPCInterface;
import com.tencent.wecarspeech.connector.IServiceConnector;
import com.tencent.wecarspeech.connector.ServiceBaseConnector;
import com.tencent.wecarspeech.util.LogUtils;

/**
 * Service 的 KtIPC 连接器
 */
public abstract class BaseServiceKtIPCConnector extends ServiceBaseConnector implements IPCConnection.Listener {
    private static final String TAG = "ServiceKtIPCConnector";

    /**
     * Null until the first connect and reused afterwards; while it is null both getters return
     * null.
     */
    protected IPCDirectClient mDirectClient;
    /**
     * Main-looper handler on which connect and disconnect run their client calls.
     */
    protected Handler mMyHandler;

    public BaseServiceKtIPCConnector(IServiceConnector.IConnectionListener listener) {
        super(listener);
        mMyHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 连接 KtIPC 服务端
     *
     * @param context 上下文句柄
     * @param name    服务端 IPC 组件的 ComponentName
     */
    @Override
    public synchronized void connect(@NonNull Context context, @NonNull ComponentName name) {
        // The client is built only once, so later connect calls keep using the client made with
        // the first context.
        if (mDirectClient == null) {
            mDirectClient = new IPCDirectClient(context);
        }
        LogUtils.d(TAG, "connect, componentName:" + name);
        // The connection check and the reconnect happen later on the main thread, so connect
        // returns before any connection attempt starts.
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                // A request made while a connection is in progress is dropped, even if it names a
                // different component.
                if (mDirectClient.isConnecting()) {
                    LogUtils.w(TAG, "connect, is connecting.");
                } else {
                    LogUtils.w(TAG, "connect, force to disconnect old connect.");
                    try {
                        // Disconnecting first makes the new connect replace any existing
                        // connection; exceptions from either call are only logged, so the caller
                        // gets no failure signal.
                        mDirectClient.disconnect();
                        mDirectClient.connect(name, BaseServiceKtIPCConnector.this);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "connect with exception:" + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 断开与 KtIPC 服务端的连接
     */
    @Override
    public synchronized void disconnect() {
        if (mDirectClient != null) {
            // Captures the current client for the posted task; the field is not cleared, so a
            // later connect reuses this same client.
            final IPCDirectClient fMDirectClient = mDirectClient;
            LogUtils.d(TAG, "call disconnect");
            mMyHandler.post(new Runnable() {
                @Override
                public void run() {
                    fMDirectClient.disconnect();
                }
            });
        }
    }

    /**
     * 通过模块名获取可调用的远程模块对象
     *
     * @param module 远程模块名
     * @return 返回远程模块对象
     */
    public IPCModule getModule(String module) {
        if (mDirectClient == null) {
            return null;
        }
        try {
            // Runs on the caller's thread, not through the handler, and any exception is logged
            // and turned into a null result.
            IPCResult result = mDirectClient.getRemoteModule(module);
            LogUtils.d(TAG, "getModule, get remote module:" + module
                    + ", result.isSuccess():" + result.isSuccess());
            if (result.isSuccess()) {
                return (IPCModule) result.data;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getModule, witch exception:" + e.getMessage(), e);
        }
        return null;
    }

    /**
     * 通过远程类, 从指定进程获取该类的远程代理对象
     *
     * @param processName 远程类对象所在进程的名称
     * @param dstClass    远程类
     * @param <T>         范型参数
     * @return 返回该远程类的远程代理对象
     */
    public <T extends RPCInterface> T getRemoteObject(String processName, Class<T> dstClass) {
        // An empty process name or null class returns null without touching the client.
        if (TextUtils.isEmpty(processName) || dstClass == null) {
            return null;
        }
        if (mDirectClient == null || mDirectClient == null) {
            return null;
        }

        // 获取指定远程类的代理对象
        IPCResult result = mDirectClient.getRemoteObject(processName, dstClass);
        LogUtils.d(TAG, "getRemoteObject, get object:" + dstClass
                + ", in process:" + processName
                + ", with result.isSuccess:" + result.isSuccess());
        if (result.isSuccess()) {
            return (T) result.data;
        }
        LogUtils.e(TAG, "getRemoteObject, failed to get remote object:"
                + dstClass + ", in process:" + processName);
        return null;
    }
}
