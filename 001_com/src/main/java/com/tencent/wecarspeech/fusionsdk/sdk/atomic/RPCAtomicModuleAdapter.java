/*
 * Wraps one remote atomic module so callers can invoke it and subscribe to subjects without
 * handling IPC failures, module swaps or process death themselves. Each subject gets one remote
 * RPCListener, and incoming changes fan out to a local set of IListener objects. The monitor of
 * mRemoteListerMap guards both listener maps and the module swap. When a new module is set, the
 * old one is torn down, the binder of the new module's representative is watched for death, and
 * every subject that still has local listeners is registered again before the connect listener
 * hears onConnect.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.atomic;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.sdk.callback.IAtomicModuleConnectListener;
import com.tencent.wecarspeech.fusionsdk.sdk.callback.IListener;
import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.util.LogUtils;
import com.tencent.wecarspeech.util.ThreadPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RPCAtomicModuleAdapter implements IAtomicModule, IBinder.DeathRecipient {
    private static final String TAG = "RPCAtomicModuleAdapter";

    /**
     * One remote listener per subject, present only after the remote side accepted it. The map
     * object also serves as the lock for all listener state and module swaps.
     */
    private final Map<String, RPCListener> mRemoteListerMap;

    /**
     * Created on the first registerListener call. A disconnect does not clear it, so its subjects
     * are registered again when a new module arrives.
     */
    private Map<String, Set<IListener>> mLocalSubjectListenerMap;

    private final String mModuleName;
    /**
     * Volatile because both invoke methods read it without taking the lock.
     */
    private volatile IRPCAtomicModule mRPCAtomicModule;

    private volatile IAtomicModuleConnectListener mAtomicModuleConnectListener;
    /**
     * Binder that this adapter is linked to as a death recipient. It is replaced with each new
     * module and unlinked on disconnect.
     */
    private IBinder mDaemonBinder;

    public RPCAtomicModuleAdapter(@NonNull IRPCAtomicModule atomicModule, String moduleName) {
        mModuleName = moduleName;
        mRemoteListerMap = new HashMap<>();
        setRPCAtomicModule(atomicModule);
    }

    @Override
    public void setRPCAtomicModule(@NonNull IRPCAtomicModule atomicModule) {
        try {
            LogUtils.w(TAG, "setRPCAtomicModule, atomicModule:" + atomicModule);
            synchronized (mRemoteListerMap) {
                if (null == atomicModule) {
                    return;
                }
                // Modules are compared by their toString text, not by reference. Offering a module
                // whose text matches the current one returns early and skips onConnect.
                if (TextUtils.equals(String.valueOf(mRPCAtomicModule), String.valueOf(atomicModule))) {
                    LogUtils.w(TAG, "setRPCAtomicModule, register with same rpc module");
                    return;
                }
                // The old module is torn down first, so its remote listeners are unregistered and
                // onDisconnect fires before the onConnect for the new one.
                if (null != mRPCAtomicModule) {
                    LogUtils.w(TAG, "setRPCAtomicModule, disconnect low version atomic module");
                    onRpcAtomicModuleDisconnect();
                }

                // Links to death before storing the module. If getActiveRepresentative or
                // linkToDeath throws, the catch below logs it and the module field keeps its
                // previous value.
                addRepresentativeDaemon(atomicModule);

                if (null == mRPCAtomicModule) {
                    LogUtils.w(TAG, "setRPCAtomicModule, mRPCAtomicModule is null.");
                    return;
                }

                if (mLocalSubjectListenerMap != null) {
                    LogUtils.w(TAG, "setRPCAtomicModule, subject listener size:" + mLocalSubjectListenerMap.size());
                    // Register again every subject that still has local listeners.
                    // registerRPCListener skips subjects that already hold a remote entry, and the
                    // disconnect above cleared those entries.
                    for (String subject : mLocalSubjectListenerMap.keySet()) {
                        registerRPCListener(subject);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setRPCAtomicModule, with exception:" + e);
        }

        // This point is reached once a non-null, different module has been offered. The callback
        // runs outside the lock.
        if (null != mAtomicModuleConnectListener) {
            mAtomicModuleConnectListener.onConnect(mModuleName);
        }
    }

    private void addRepresentativeDaemon(IRPCAtomicModule atomicModule) throws Exception {
        mDaemonBinder = atomicModule.getActiveRepresentative().asBinder();
        mDaemonBinder.linkToDeath(this, 0);
        mRPCAtomicModule = atomicModule;
        LogUtils.w(TAG, "addRepresentativeDaemon");
    }

    @Override
    public void binderDied() {
        LogUtils.w(TAG, "addRepresentativeDaemon, is died module:" + mModuleName);
        // A newer module's binder may replace mDaemonBinder before a late death notice arrives.
        // Checking that it is still alive stops a live module from being torn down.
        synchronized (mRemoteListerMap) {
            // A newer module may already be installed; its binder is still alive then.
            if (null != mDaemonBinder && mDaemonBinder.isBinderAlive()) {
                LogUtils.w(TAG, "binderDied, current module is still alive:" + mModuleName);
                return;
            }
            onRpcAtomicModuleDisconnect();
        }
    }

    @Override
    public IRPCAtomicModule getRPCAtomicModule() {
        return mRPCAtomicModule;
    }

    @Override
    public Bundle invoke(Bundle request) {
        // Returns code -1 in a response bundle when no module is connected, and -4 when the remote
        // call throws.
        if (null == mRPCAtomicModule) {
            LogUtils.w(TAG, "invoke, rpcAtomicModule is null.");
            return Response.addResponseString2Bundle(-1, null);
        }

        Bundle response = null;
        try {
            response = mRPCAtomicModule.invoke(request);
        } catch (Exception e) {
            LogUtils.e(TAG, "invoke, sync with exception:" + e);
            response = Response.addResponseString2Bundle(-4, null) ;
        }

        return response;
    }

    @Override
    public boolean invoke(Bundle request, IAtomicInvokeCallBack response) {
        if (null == mRPCAtomicModule) {
            LogUtils.w(TAG, "invoke, rpcAtomicModule is null.");
            response.onResponse(Response.addResponseString2Bundle(-1, null));
            return false;
        }

        try {
            return mRPCAtomicModule.invoke(request, response);
        } catch (Exception e) {
            LogUtils.e(TAG, "invoke, async with exception:" + e);
            response.onResponse(Response.addResponseString2Bundle(-4, null));
        }
        return false;
    }

    @Override
    public void registerAtomicModuleConnectListener(IAtomicModuleConnectListener atomicModuleConnectListener) {
        mAtomicModuleConnectListener = atomicModuleConnectListener;
    }

    @Override
    public void onRpcAtomicModuleDisconnect() {
        LogUtils.w(TAG, "onRpcAtomicModuleDisconnect, module:" + mModuleName);

        try {
            synchronized (mRemoteListerMap) {
                LogUtils.w(TAG, "onRpcAtomicModuleDisconnect, unregister remote listener with subject size:"
                        + mRemoteListerMap.size());
                // Iterates over a copy because unregisterRPCListener removes entries from
                // mRemoteListerMap while the loop runs.
                Set<String> keys = new HashSet<>(mRemoteListerMap.keySet());
                for (String subject : keys) {
                    unregisterRPCListener(subject);
                }
                mRemoteListerMap.clear();
            }

            if (null != mDaemonBinder) {
                mDaemonBinder.unlinkToDeath(this, 0);
                mDaemonBinder = null;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onRpcAtomicModuleDisconnect, with exception:" + e);
        }
        // The module is cleared only after the remote unregister calls, because
        // unregisterRPCListener skips the remote call once the field is null.
        mRPCAtomicModule = null;
        if (null != mAtomicModuleConnectListener) {
            mAtomicModuleConnectListener.onDisconnect(mModuleName);
        }
    }

    @Override
    public boolean registerListener(String subject, IListener listener) {
        try {
            LogUtils.d(TAG, "registerListener, subject:" + subject + ", listener:" + listener);
            synchronized (mRemoteListerMap) {
                // The remote subscription is attempted first. If it fails, for example with no
                // module connected, the listener is still stored locally and the subject is
                // retried on the next setRPCAtomicModule.
                registerRPCListener(subject);

                Set<IListener> localListeners = null;
                if (null == mLocalSubjectListenerMap) {
                    mLocalSubjectListenerMap = new HashMap<>();
                } else {
                    localListeners = mLocalSubjectListenerMap.get(subject);
                }

                if (null == localListeners) {
                    LogUtils.w(TAG, "registerListener, create local listener's set");
                    localListeners = new HashSet<>();
                    mLocalSubjectListenerMap.put(subject, localListeners);
                }

                // A duplicate listener is ignored by the set. The method still returns true
                // whatever happens here.
                boolean bRet = localListeners.add(listener);
                LogUtils.w(TAG, "registerListener, add to set with :" + bRet);
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "registerListener, with exception:" + e);
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean unregisterListener(String subject, IListener listener) {
        synchronized (mRemoteListerMap) {
            if (null == mLocalSubjectListenerMap) {
                LogUtils.d(TAG, "unregisterListener, mLocalSubjectListenerMap is null");
                return false;
            }

            Set<IListener> localListeners = mLocalSubjectListenerMap.get(subject);
            if (null == localListeners || localListeners.isEmpty()) {
                LogUtils.d(TAG, "unregisterListener, has no listeners set");
                return false;
            }

            boolean bRet = localListeners.remove(listener);

            if (localListeners.isEmpty()) {
                unregisterRPCListener(subject);
                mLocalSubjectListenerMap.remove(subject);
            }
            return bRet;
        }
    }

    /**
     * Returns false both when the subject is already registered and when registration fails. A
     * subject is stored only after the remote side returns true, so failed subjects stay eligible
     * for a later retry.
     */
    private boolean registerRPCListener(String subject) {
        if (null == mRPCAtomicModule) {
            LogUtils.w(TAG, "registerRPCListener, mRPCAtomicModule is null.");
            return false;
        }

        synchronized (mRemoteListerMap) {
            RPCListener rpcListener = mRemoteListerMap.get(subject);
            if (null != rpcListener) {
                return false;
            }

            rpcListener = new RPCListener();
            boolean bRet = false;
            if (mRPCAtomicModule != null) {
                try {
                    bRet = mRPCAtomicModule.registerListener(subject, rpcListener);
                    LogUtils.w(TAG, "registerRPCListener, remote listener with subject:"
                            + subject + ", bReturn:" + bRet);
                } catch (Exception e) {
                    LogUtils.w(TAG, "registerRPCListener, with exception:" + e.getMessage());
                }
            }

            if (bRet) {
                mRemoteListerMap.put(subject, rpcListener);
                LogUtils.w(TAG, "registerRPCListener, register remote listener:" + rpcListener);
            }
            return bRet;
        }
    }

    /**
     * Takes the entry out of the map first. The remote call happens only when an entry existed and
     * a module is connected.
     */
    private void unregisterRPCListener(String subject) {
        RPCListener rpcListener = null;
        synchronized (mRemoteListerMap) {
            rpcListener = mRemoteListerMap.remove(subject);
        }

        LogUtils.d(TAG, "unregisterRPCListener, subject:" + subject + ", rpciListener:" + rpcListener);
        if (mRPCAtomicModule != null && rpcListener != null) {
            try {
                boolean bRet = mRPCAtomicModule.unregisterListener(subject, rpcListener);
                LogUtils.w(TAG, "unregisterRPCListener, remote listener with subject:" + subject + ", bReturn:"
                        + bRet);

            } catch (Exception e) {
                LogUtils.e(TAG, "unregisterRPCListener, with exception:" + e);
            }
        }
    }

    private void notifySubject(String subject, Bundle data) {
        Set<IListener> localListeners;
        synchronized (mRemoteListerMap) {
            // the local listeners may already be gone when a delayed notification arrives
            if (mLocalSubjectListenerMap == null || mLocalSubjectListenerMap.get(subject) == null) {
                return;
            }
            // Copies the set so listeners are called without holding the lock. A listener can then
            // unregister during its own callback.
            localListeners = new HashSet<>(mLocalSubjectListenerMap.get(subject));
        }

        for (IListener listener : localListeners) {
            if (null != listener) {
                listener.onSubjectChange(subject, data);
            }
        }
    }


    /**
     * Remote-side callback for one subject. It moves each change off the calling thread before
     * fanning it out to the local listeners.
     */
    public class RPCListener implements IRPCAtomicModule.IRPCIListener {

        private RPCListener() {
        }

        @Override
        public IIPCCall getActiveRepresentative() {
            // Returns the process-wide representation held in ICall.RepresentationHolder, the same
            // for every instance.
            return ICall.RepresentationHolder.sRepresentation;
        }


        @Override
        public void onSubjectChange(String subject, Bundle data) {
            // Schedules delivery through ThreadPool.runLowTaskDelay with a 0 ms delay, so
            // notifySubject runs on a pool thread rather than the caller's.
            ThreadPool.runLowTaskDelay(new Runnable() {
                @Override
                public void run() {
                    LogUtils.w(TAG, "onSubjectChange, module:" + mModuleName + ", subject:" + subject);
                    notifySubject(subject, data);
                }
            }, 0L);
        }

        @NonNull
        @Override
        public String toString() {
            // Appends System.nanoTime, so each call yields a different string even for the same
            // instance.
            return super.toString() + "@id:" + System.nanoTime();
        }
    }

}
