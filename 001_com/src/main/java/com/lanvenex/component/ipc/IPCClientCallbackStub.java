/*
 * Binder stub through which the server reaches modules hosted in this process. Each value or call
 * entry point looks up the module by name through IPCClient.getLocalModule and answers 202 if it
 * is missing. Results go back as a Bundle with "code" (0 on success) and optional "data".
 * onTransact checks the caller's uid with ServiceAccessFilterHolder before any method dispatch.
 * Events are passed on to the client's event dispatcher.
 */
package com.lanvenex.component.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import log.Logger2;

class IPCClientCallbackStub extends IIPCClientCallback.Stub implements IPCDataType {

    private static final String TAG = "IPCClientCallbackStub";

    private IPCClient mIPClient;

    public IPCClientCallbackStub(@NonNull IPCClient ipcClient) {
        mIPClient = ipcClient;
    }

    @Override
    public Bundle onCall(//服务组件通过 IIPCClientCallback.onCall 调用宿主的业务逻辑
                         String moduleName, String interfaceId, Bundle args, IIPCCall ipcCall,
                         Bundle remote) {
        IPCCall module = mIPClient.getLocalModule(moduleName);
        if (module == null) {
            Logger2.e(TAG, "onCall, getLocalModule is null");
            return IPCResult.ofError(202).codeToBundle();
        }
        Bundle reply = new Bundle();
        // "code" starts at 0 and is overwritten only on failure, so a null result yields a success
        // reply without data.
        reply.putInt("code", 0);
        final IPCResult result = module.call(interfaceId, args,
                ipcCall != null ? new IPCCallProxy(ipcCall) : null);
        if (result != null) {
            if (result.isSuccess()) {
                reply.putBundle("data", (Bundle) result.data);
            } else if (result.isException()) {
                reply.putInt("code", result.code);
                reply.putBundle("data", (Bundle) result.data);
            } else {
                reply.putInt("code", result.code);
            }
        }
        return reply;
    }

    //这里通过接口调用两个进程之间的binder通信
    @Override
    public void onEvent(String moduleName, Bundle event, Bundle remote) {
        mIPClient.onEvent(new IPCEvent(event));
    }

    @Override
    public Bundle onGetValue(String moduleName, String key, int valueType, Bundle remote) {
        final IPCValue module = mIPClient.getLocalModule(moduleName);
        if (module == null) {
            Logger2.e(TAG, "onGetValue, getLocalModule is null");
            return IPCResult.ofError(202).codeToBundle();
        }

        Bundle reply = new Bundle();
        reply.putInt("code", 0);
        IPCResult result = null;
        // valueType 1 to 6 selects boolean, int, long, double, String or Bundle; any other value
        // gives 303.
        switch (valueType) {
            case 1:
                result = module.getBoolean(key);
                if (result != null && result.isSuccess()) {
                    reply.putBoolean("data", (boolean) result.data);
                }
                break;
            case 2:
                result = module.getInt(key);
                if (result != null && result.isSuccess()) {
                    reply.putInt("data", (int) result.data);
                }
                break;
            case 3:
                result = module.getLong(key);
                if (result != null && result.isSuccess()) {
                    reply.putLong("data", (long) result.data);
                }
                break;
            case 4:
                result = module.getDouble(key);
                if (result != null && result.isSuccess()) {
                    reply.putDouble("data", (double) result.data);
                }
                break;
            case 5:
                result = module.getString(key);
                // String and Bundle data are put without checking success; the failure branch
                // below removes them again.
                if (result != null) {
                    reply.putString("data", (String) result.data);
                }
                break;
            case 6:
                result = module.getBundle(key);
                if (result != null) {
                    reply.putBundle("data", (Bundle) result.data);
                }
                break;
            default:
                return IPCResult.ofError(303).codeToBundle();
        }
        // On failure, the code replaces 0 and "data" is removed. For example, a getInt result that
        // fails with code 5 replies with just code 5.
        if (result != null && !result.isSuccess()) {
            reply.putInt("code", result.code);
            reply.remove("data");
        }
        return reply;
    }

    @Override
    public Bundle onSetValue(String moduleName, String key, int valueType, Bundle value, Bundle remote) {
        final IPCValue module = mIPClient.getLocalModule(moduleName);
        if (module == null) {
            Logger2.e(TAG, "onGetValue, getLocalModule is null");
            return IPCResult.ofError(202).codeToBundle();
        }

        Bundle reply = new Bundle();
        reply.putInt("code", 0);
        IPCResult result = null;
        switch (valueType) {
            case 1:
                // value must be non-null. A missing "data" key yields the Bundle default (false, 0
                // or null).
                result = module.putBoolean(key, value.getBoolean("data"));
                break;
            case 2:
                result = module.putInt(key, value.getInt("data"));
                break;
            case 3:
                result = module.putLong(key, value.getLong("data"));
                break;
            case 4:
                result = module.putDouble(key, value.getDouble("data"));
                break;
            case 5:
                result = module.putString(key, value.getString("data"));
                break;
            case 6:
                result = module.putBundle(key, value.getBundle("data"));
                break;
            default:
                return IPCResult.ofError(303).codeToBundle();
        }
        if (result != null) {
            if (result.isSuccess()) {
                // A successful write replies with result.toBoolean() as "data".
                reply.putBoolean("data", result.toBoolean());
            } else {
                reply.putInt("code", result.code);
            }
        }
        return reply;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        //拒绝非法调用方的访问
        if (!ServiceAccessFilterHolder.getInstance().isLegalAccess(Binder.getCallingUid())) {
            Logger2.e(TAG, "onTransact, illegal access");
            return false;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
