/*
 * Routes calls from this process to remote fusion services in other packages, keeping one
 * ServiceRecord per target package in mServiceMap. Direct calls such as invoke, the atomic module
 * calls, the audio record calls and sendCommandSync look up the connected IFusionService and call
 * it on the caller's thread; a failure becomes null, false or an error bundle. sendCommand instead
 * queues a ServiceRequest on the record, and all queue work runs on a private HandlerThread, where
 * procQueue drops expired requests, binds if needed and drains the queue once a service is set.
 * Connection changes pass through setFusionService, which notifies the ConnectionListeners and
 * reprocesses the queue. attachContext must come first, because binding and sending both read
 * mContext.
 */
package com.tencent.wecarspeech.fusionsdk.inner.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.wecarspeech.comm.ktipc.BaseServiceKtIPCConnector;
import com.tencent.wecarspeech.connector.IServiceConnector;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.inner.service.IFusionService;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.FusionServiceKtIPCConnector;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.IFusionServiceIPC;
import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.util.LogUtils;
import com.tencent.wecarspeech.util.ThreadPool;
import com.tencent.wecarspeech.vframework.IRecordCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DispatchImpl implements IDispatcher {

    public static final String TAG = "DispatchImpl::";
    /**
     * Default lifetime in milliseconds of a queued command; sendCommand adds it to the current
     * elapsedRealtime to get the request's deadline.
     */
    private static final int DEFAULT_CMD_TIMEOUT = 3000;

    /**
     * Added, removed and iterated only inside runnables posted to the service thread, so the plain
     * HashSet is never touched by two threads at once.
     */
    private final Set<ConnectionListener> mConnectionListener = new HashSet<>();
    private String mServiceAction;
    private Context mContext;

    private HandlerThread mServiceThread;
    private Handler mServiceHandler;
    /**
     * Incremented on the caller's thread while holding this dispatcher's lock, so concurrent
     * sendCommand callers get distinct ids.
     */
    private int mNextReqId;

    /**
     * Keyed by target package name. It is read and written from caller threads, binder death
     * callbacks and the service thread, so every access synchronizes on the map itself.
     */
    private final HashMap<String, ServiceRecord> mServiceMap = new HashMap<>();

    /**
     * The handler thread starts here, so runOnServiceThread can be used as soon as the constructor
     * returns.
     */
    public DispatchImpl(String serviceAction) {
        this.mServiceAction = serviceAction;
        startHandler();
    }

    public void attachContext(Context context) {
        LogUtils.d(TAG, "attachContext:" + (context == null));
        this.mContext = context;
    }

    @Override
    public void addConnectionListener(final ConnectionListener listener) {
        // The add is posted rather than done inline so it cannot race with the iteration over the
        // set in setFusionService.
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                mConnectionListener.add(listener);
            }
        });
    }

    public void removeConnectionListener(final ConnectionListener listener) {
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                mConnectionListener.remove(listener);
            }
        });
    }

    @Override
    public IFusionService getRemoteService(String targetPkg) {
        // A record can exist with a null mService, for example after sendCommand created it before
        // binding or after the daemon binder died; both cases return null, just like an unknown
        // package.
        synchronized (mServiceMap) {
            //get service
            ServiceRecord record = mServiceMap.get(targetPkg);
            if (record != null) {
                IFusionService service = record.mService;
                if (service != null) {
                    return service;
                }
            }
        }
        LogUtils.d(TAG, "getService: not found service for " + targetPkg);
        return null;
    }

    @Override
    public List<String> getRemoteServicePkgName() {
        // Returns a copy of the keys taken under the lock, so callers may iterate it while records
        // are added. It also lists packages whose service is not connected.
        List<String> list = new ArrayList<>();

        synchronized (mServiceMap) {
            Set<String> sets = mServiceMap.keySet();
            list.addAll(sets);
        }

        return list;
    }

    @Override
    public boolean isImplAtomicModuleInterface(String targetPkg, String req, boolean byName) {
        // Passes a null namespace to the four-argument overload.
        return isImplAtomicModuleInterface(targetPkg, null, req, byName);
    }

    @Override
    public boolean isImplAtomicModuleInterface(String targetPkg, String ns, String req, boolean byName) {
        ICall service = getRemoteService(targetPkg);
        if (service == null) {
            LogUtils.w(TAG, "isImplAtomicModuleInterface, service is null.");
            return false;
        }

        try {
            LogUtils.d(TAG, "isImplAtomicModuleInterface, begin.");
            // Any exception from the remote side is logged and reported as false, so false means
            // either "not implemented" or "could not ask".
            return service.isImplAtomicModule(ns, req, byName);
        } catch (Exception ex) {
            LogUtils.e(TAG, "isImplAtomicModuleInterface, with exception:" + ex);
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String targetPkg, String req, boolean byName) {
        // Passes a null namespace to the four-argument overload.
        return getAtomicModule(targetPkg, null, req, byName);
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String targetPkg, String ns, String req, boolean byName) {
        ICall service = getRemoteService(targetPkg);
        if (service == null) {
            LogUtils.w(TAG, "getAtomicModule, service is null.");
            return null;
        }

        try {
            return service.getAtomicModule(ns, req, byName);
        } catch (Exception ex) {
            LogUtils.e(TAG, "getAtomicModule,  with exception:" + ex);
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public Bundle invoke(String targetPkg, Bundle bundle) {
        // The returned bundle carries code -5 when no service is connected for targetPkg and -4
        // when the remote call threw; otherwise it is the remote result.
        ICall service = getRemoteService(targetPkg);
        if (service == null) {
            LogUtils.w(TAG, "invokeAtomic, sync call with service is null and you can " +
                    "add addFusionServiceConnListener then after receiving a successful " +
                    "connection callback then invokeAtomic");
            return Response.addResponseString2Bundle(-5, null);
        }

        try {
            return service.invoke(bundle);
        } catch (Exception ex) {
            LogUtils.e(TAG, "invoke, with exception:" + ex);
            ex.printStackTrace();
        }

        return Response.addResponseString2Bundle(-4, null);
    }

    @Override
    public void invoke(String targetPkg, Bundle bundle, IAtomicInvokeCallBack callBack) {
        // The error responses are delivered synchronously on the caller's thread: -5 when no
        // service is found, -4 when the call throws. Otherwise the remote side answers through
        // callBack.
        ICall service = getRemoteService(targetPkg);
        if (service == null) {
            LogUtils.w(TAG, "invokeAtomic, async call witch service is null and you can " +
                    "add addFusionServiceConnListenerthen after receiving a successful " +
                    "connection callback then invokeAtomic");
            callBack.onResponse(Response.addResponseString2Bundle(-5, null));
            return;
        }

        try {
            LogUtils.d(TAG, "invoke, targetPkg:" + targetPkg + ", bundle:" + bundle);
            service.invoke(bundle, callBack);
        } catch (Exception ex) {
            LogUtils.e(TAG, "invoke, with exception:" + ex);
            callBack.onResponse(Response.addResponseString2Bundle(-4, null));
        }
    }


    @Override
    public void notifyAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule) {
        // Works on a snapshot of package names; packages without a connected service are skipped
        // inside the per-package overload after logging.
        List<String> pkgs = getRemoteServicePkgName();
        for (String pkg : pkgs) {
            if (TextUtils.isEmpty(pkg)) continue;
            notifyAtomicModuleRegister(moduleName, atomicModule, pkg);

        }
    }


    @Override
    public void notifyAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule, String targetPkg) {
        LogUtils.w(TAG, "notifyAtomicModuleRegister, moduleName:" + moduleName + ", targetPkg:" + targetPkg);
        IFusionService service = getRemoteService(targetPkg);
        if (service == null) {
            LogUtils.w(TAG, "notifyAtomicModuleRegister, targetPkg is not connected.");
            return;
        }

        try {
            // The failure is only logged, so one failing package does not stop notification of the
            // others in the loop above.
            service.onAtomicModuleRegister(moduleName, atomicModule);
        } catch (Exception ex) {
            LogUtils.e(TAG, "notifyAtomicModuleRegister, update target pkg:" + targetPkg +
                    " with exception:" + ex.getMessage());
        }
    }

    public void releaseAllConnection() {
        // Runs on the service thread. The map is cloned under the lock, and records are
        // disconnected outside it, so the connector calls do not hold mServiceMap.
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, ServiceRecord> tempMap;
                synchronized (mServiceMap) {
                    tempMap = (HashMap<String, ServiceRecord>) mServiceMap.clone();
                }

                Set<String> set = tempMap.keySet();
                for (String key : set) {
                    // disconnectService does not clear mService; the record is only cleared later
                    // by the connector's onDisconnected callback or a binder death.
                    tempMap.get(key).disconnectService();
                }
            }
        });
    }

    @Override
    public void onRegisterRemoteService(final String remotePkgName, IFusionServiceIPC serviceKtIPC) {
        LogUtils.w(TAG, "onRegisterRemoteService, remotePkgName:" + remotePkgName);
        if (TextUtils.isEmpty(remotePkgName) || serviceKtIPC == null) {
            LogUtils.w(TAG, "onRegisterRemoteService, invalid parameters");
            return;
        }

        // Death is watched on the daemon binder rather than on the service interface; when it
        // dies, the record keeps its queue but loses its service.
        IBinder daemonBinder = serviceKtIPC.getDaemonRepresentation().asBinder();
        if (daemonBinder == null) {
            LogUtils.w(TAG, "onRegisterRemoteService, daemon binder is null");
            return;
        }

        try {
            // Linking is done before the record is stored. If linkToDeath throws RemoteException,
            // the catch below skips creating or updating the record entirely.
            daemonBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    LogUtils.w(TAG, "onRegisterRemoteService, binderDied with remote pkg:"
                            + remotePkgName);
                    // Clears the fields directly under the map lock instead of calling
                    // setFusionService, so no onDisConnect listener fires from this path; later
                    // sendCommand calls see a null mService and rebind.
                    synchronized (mServiceMap) {
                        ServiceRecord serviceRecord = mServiceMap.get(remotePkgName);
                        if (serviceRecord != null) {
                            serviceRecord.mService = null;
                            serviceRecord.mDaemonBinder = null;
                        }
                    }
                }
            }, 0);

            ServiceRecord record;
            // Creates the record on first registration and reuses it otherwise, so requests
            // already queued by sendCommand for this package are kept.
            synchronized (mServiceMap) {
                record = mServiceMap.get(remotePkgName);
                if (record == null) {
                    record = new ServiceRecord(remotePkgName);
                    mServiceMap.put(remotePkgName, record);
                }
                record.mDaemonBinder = daemonBinder;
            }
            // Called outside the map lock; the actual state change and listener notification are
            // posted to the service thread.
            record.setFusionService(serviceKtIPC);
        } catch (RemoteException e) {
            LogUtils.w(TAG, "onRegisterRemoteService, add service to map with exception:" + e);
        }
    }

    public void releaseConnection(final String targetPkg) {
        // Only the record for targetPkg is disconnected.
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, ServiceRecord> tempMap;
                synchronized (mServiceMap) {
                    // Same snapshot pattern as releaseAllConnection, so disconnecting does not
                    // hold the map lock.
                    tempMap = (HashMap<String, ServiceRecord>) mServiceMap.clone();
                }

                Set<String> set = tempMap.keySet();
                for (String key : set) {
                    if (TextUtils.equals(key, targetPkg)) {
                        tempMap.get(key).disconnectService();
                    }
                }
            }
        });
    }

    public void removeOnServiceThread(Runnable r) {
        // Removes only pending posts of this exact Runnable instance; mReConnectRunnable relies on
        // this to cancel its own scheduled retry.
        mServiceHandler.removeCallbacks(r);
    }

    public void runOnServiceThread(Runnable r) {
        // Every queue and connection state change is funnelled through this single looper, which
        // keeps mReqQueue and the listener set single-threaded.
        mServiceHandler.post(r);
    }

    public void runOnServiceThread(Runnable r, int delayMill) {
        mServiceHandler.postDelayed(r, delayMill);
    }

    public void sendBroadcast(final String command, final byte[] extraData) {
        LogUtils.d(TAG, "sendBroadcast:" + command);
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                // Only packages whose service is non-null in this snapshot get the command;
                // records still binding are skipped.
                HashMap<String, ServiceRecord> tempMap;
                synchronized (mServiceMap) {
                    tempMap = (HashMap<String, ServiceRecord>) mServiceMap.clone();
                }

                Set<String> set = tempMap.keySet();
                for (String key : set) { // 不需要回调
                    LogUtils.d(TAG, "sendBroadcast:" + key);
                    ServiceRecord record = tempMap.get(key);
                    if (record.mService != null) {
                        // A null callback makes procQueue send the command on the async path,
                        // which returns without waiting for the remote reply.
                        sendCommand(key, command, extraData, null);
                    }
                }
            }
        });
    }

    @Override
    public int sendCommand(final String targetPkg, final String command, final byte[] extraData, final GetDataCallback callback) {
        return sendCommand(targetPkg, command, extraData, callback, DEFAULT_CMD_TIMEOUT);
    }

    /**
     * Returns the request id immediately, before anything is sent, or -1 for an empty target. With
     * the default timeout of 3000 ms, a request made at elapsedRealtime 10000 gets timeout 13000.
     */
    public int sendCommand(final String targetPkg, final String command, final byte[] extraData, final GetDataCallback callback, final long timeout) {
        if (TextUtils.isEmpty(targetPkg)) {
            LogUtils.d(TAG, "sendCommand, target pkg is invalid: " + targetPkg);
            return -1;
        }
        LogUtils.d(TAG, "sendCommand, targetPkg:" + targetPkg +
                ", command:" + command + ", data:" + extraData);
        final ServiceRequest req = new ServiceRequest();
        synchronized (this) {
            req.id = mNextReqId++;
        }
        req.command = command;
        req.data = extraData;
        req.callback = callback;
        req.timeoutThreshold = timeout;
        req.timeout = SystemClock.elapsedRealtime() + timeout;
        if (req.callback != null) {
            // Stores the id in the callback so a caller can match a response with the id returned
            // here.
            req.callback.mTaskId = req.id;
        }
        // The record lookup, the queue change and procQueue all run on the service thread; only
        // the id is assigned on the caller's thread.
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                ServiceRecord record;
                synchronized (mServiceMap) {
                    record = mServiceMap.get(targetPkg);
                    if (record == null) {
                        // A record is created even for a package that never registered; procQueue
                        // then starts binding it through the connector.
                        record = new ServiceRecord(targetPkg);
                        mServiceMap.put(targetPkg, record);
                    }
                }
                record.mReqQueue.add(req);
                record.procQueue();
                final ServiceRecord recordV = record;
                // Re-runs procQueue once the timeout has passed, so a request still waiting for a
                // connection is expired by clearTimeout and its callback gets null with mIsTimeout
                // set, even if nothing else touches the queue.
                mServiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordV.procQueue();
                    }
                }, req.timeoutThreshold);
            }
        });
        return req.id;
    }

    /**
     * Decodes the reply with the platform default charset and parses it as a decimal int, so the
     * reply bytes "42" give 42; a null reply gives -1.
     */
    public int sendCommandIntSync(String targetPkg, final String command, final byte[] extraData) {
        byte[] bytes = sendCommandSync(targetPkg, command, extraData);
        if (bytes == null) {
            return -1;
        }
        return Integer.parseInt(new String(bytes));
    }

    @Override
    public byte[] sendCommandSync(String targetPkg, final String command, final byte[] extraData) {
        // Runs on the caller's thread and blocks for the remote call. remoteSendInvoke already
        // catches exceptions from the remote side and returns null for them.
        IFusionService service = getRemoteService(targetPkg);
        if (service != null) {
            try {
                Object obj = remoteSendInvoke(service, targetPkg, command, extraData, false);
                if (obj != null) {
                    return (byte[]) obj;
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, "sendCommandSync, with exception:" + ex);
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public void cancelAudioRecord(String targetPkg, String uuid) {
        // The audio calls below all go straight to the connected service on the caller's thread;
        // without a connection they do nothing and return null or false, and exceptions are only
        // printed.
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                fusionService.cancelAudioRecord(uuid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopAudioRecord(String targetPkg, String uuid) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                fusionService.stopAudioRecord(uuid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendRecorderData(String targetPkg, byte[] data, int len) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                fusionService.sendRecordData(data, len);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public AudioRecordResult startAudioRecordSync(String targetPkg, AudioRecordParam param, IRecordCallback callback) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                return fusionService.startAudioRecordSync(param, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean applyRecordStatus(String targetPkg) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                return fusionService.applyRecordStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean getRecordStatus(String targetPkg) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                return fusionService.getRecordStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean releaseRecordStatus(String targetPkg) {
        IFusionService fusionService = getRemoteService(targetPkg);
        if (fusionService != null) {
            try {
                return fusionService.releaseRecordStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void keepConnection(final String remoteService, final IServiceConnectListener listener) {
        // The listener is registered on the service thread and stays registered; nothing in this
        // class removes it.
        addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnect(String pkg) {
                LogUtils.w(TAG, "keepConnection, connect with remote pkg:" + pkg);
                if (pkg.equals(remoteService))
                    notifyServiceConnectListener(listener, true);
            }

            @Override
            public void onDisConnect(String pkg) {
                LogUtils.w(TAG, "keepConnection, disconnect with remote pkg:" + pkg);
                // Reports a disconnect and reconnects only for remoteService.
                if (pkg.equals(remoteService)) {
                    notifyServiceConnectListener(listener, false);
                    // An empty command with no callback is queued, which makes procQueue start a
                    // bind; once connected, that request is sent on the async path.
                    sendCommand(remoteService, "", null, null);
                }
            }
        });
    }

    private void notifyServiceConnectListener(final IDispatcher.IServiceConnectListener listener,
                                              final boolean isConnected) {
        // Delivered on the service thread 200 ms after the connection event.
        runOnServiceThread(new Runnable() {
            @Override
            public void run() {
                if (isConnected) listener.onConnect();
                else listener.onDisconnect();
            }
        }, 200);
    }

    private Object remoteSendInvoke(IFusionService service, String targetPkg,
                                    String cmd, byte[] data, boolean isAsyncCall) {

        try {
            LogUtils.d(TAG,
                    "command:" + cmd + " data:" + (new String(data == null ? new byte[0] : data)) +
                            "  async:" + isAsyncCall);
            // The caller is identified by this app's package name, so mContext must have been set
            // through attachContext.
            if (isAsyncCall) return remoteSendInvokeAsync(service, cmd, data);
            else return service.sendInvoke(mContext.getApplicationInfo().packageName, cmd, data);
        } catch (Exception e) {
            LogUtils.e(TAG, "remoteSendInvoke Exception:" + e.getMessage(), e);
        }
        return null;
    }

    private Object remoteSendInvokeAsync(final IFusionService fusionService, final String cmd, final byte[] data) throws RemoteException {
        // The remote call runs on a pool thread; any result it returns is discarded.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                fusionService.sendInvoke(mContext.getApplicationInfo().packageName, cmd, data);
            }
        });
        // Returns at once with a new two-byte array, so the async path never reports the remote
        // reply to procQueue's caller.
        return new byte[2];
    }

    private void clearTimeout(String targetPkg, List<ServiceRequest> list) {
        // Requests are expired by comparing the absolute deadline set in sendCommand against the
        // current elapsedRealtime.
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < list.size(); i++) {
            ServiceRequest req = list.get(i);
            if (now >= req.timeout) {
                if (req.callback != null) {
                    req.callback.mIsTimeout = true;
                    req.callback.onGetDataResponse(null);
                }
                // Decrementing i after removal makes the loop check the element that shifted into
                // this slot: for [A expired, B], A is removed at i=0, i becomes -1, and the next
                // pass checks B at index 0.
                list.remove(i--);
            }
        }
    }

    private void startHandler() {
        // The thread name includes this object's string form, so each dispatcher has a
        // distinguishable thread.
        mServiceThread = new HandlerThread("mServiceConnector-thread" + this);
        mServiceThread.start();
        Looper l = mServiceThread.getLooper();
        // getLooper returns null only if the thread is no longer alive; the main looper is then
        // used so mServiceHandler is never null.
        if (l == null) {
            l = Looper.getMainLooper();
        }
        mServiceHandler = new Handler(l);
    }

    public class ServiceRequest {
        /**
         * Absolute deadline on the elapsedRealtime clock, compared in clearTimeout.
         */
        long timeout;
        /**
         * The relative timeout in milliseconds, used as the delay of the follow-up procQueue post.
         */
        long timeoutThreshold;
        int id;
        String command;
        byte[] data;
        GetDataCallback callback;

    }

    public class ServiceRecord {

        /**
         * Milliseconds to wait after each connect attempt before mReConnectRunnable checks again.
         */
        private static final int CONNECT_TIMEOUT = 8000;
        /**
         * Maximum retries after the first attempt, so a service that never connects gets 21
         * attempts, about 21 times 8000 ms = 168000 ms, before binding stops.
         */
        private static final int RECONNECT_COUNT = 20;

        String mTargetPkg;
        BaseServiceKtIPCConnector mConnector;
        /**
         * Plain FIFO list touched only on the service thread, through procQueue and clearTimeout.
         */
        List<ServiceRequest> mReqQueue = new ArrayList<>();
        IFusionService mService;
        /**
         * True while a bind is pending; procQueue checks it so repeated sends do not start
         * overlapping binds.
         */
        private volatile boolean mStartBind;
        private int mReconnectCount;
        IBinder mDaemonBinder;

        private final Runnable mReConnectRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run either retries, incrementing the count, or gives up. Giving up resets
                // the count and mStartBind, so a later procQueue can start a fresh round of 21
                // attempts.
                if (mService == null && mReconnectCount < RECONNECT_COUNT) {
                    mReconnectCount++;
                    LogUtils.w(TAG, "ServiceRecord, timeout to trigger reconnect with count:"
                            + mReconnectCount);
                    connectService();
                } else {
                    LogUtils.w(TAG, "ServiceRecord, don't reconnect again, mService:"
                            + mService + ", mReconnectCount:" + mReconnectCount);
                    mStartBind = false;
                    clearReconnectRunnable();
                }
            }
        };

        public ServiceRecord(String targetPkg) {
            this.mTargetPkg = targetPkg;
            String serviceName;
            // The service name for the connector depends only on the dispatcher's action; for any
            // other action mConnector stays null and disconnectService skips the disconnect.
            if (TextUtils.equals(mServiceAction, "com.tencent.wecarspeech.service.FusionService")) {
                serviceName = "fusion_service";
            } else if (TextUtils.equals(mServiceAction, "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService")) {
                serviceName = "fusion_sdk_service";
            } else {
                serviceName = null;
            }
            if (TextUtils.isEmpty(serviceName)) return;
            mConnector = new FusionServiceKtIPCConnector<IFusionServiceIPC>(new IServiceConnector.IConnectionListener() {
                @Override
                public void onConnected(Object o) {
                    LogUtils.w(TAG, "onConnected, remote pkg:" + mTargetPkg);
                    // Connector results that are not an IFusionService are logged and ignored, so
                    // the record stays unconnected and the reconnect timer keeps running.
                    if (o != null && o instanceof IFusionService) {
                        setFusionService((IFusionService) o);
                    } else {
                        LogUtils.w(TAG, "onConnected, invalid service");
                    }
                }

                @Override
                public void onDisconnected() {
                    LogUtils.w(TAG, "onDisconnected, remote pkg:" + mTargetPkg);
                    // A disconnect goes through setFusionService(null), which notifies
                    // onDisConnect listeners and then calls procQueue; procQueue starts a new bind
                    // if requests are still queued.
                    setFusionService(null);
                }
            }, serviceName);
        }


        private void clearReconnectRunnable() {
            LogUtils.w(TAG, "clearReconnectRunnable");
            // Resetting the count here means every successful or explicit state change gives the
            // record a full set of retries again.
            mReconnectCount = 0;
            removeOnServiceThread(mReConnectRunnable);
        }

        public void connectService() {
            LogUtils.d(TAG, "connectService");
            // Both checks run on the calling thread before the post, so a record whose service is
            // already set does not schedule a retry.
            if (mContext == null) {
                LogUtils.w(TAG, "connectService, mContext is null");
                return;
            }
            if (mService != null) {
                LogUtils.w(TAG, "connectService, service has connected");
                return;
            }
            runOnServiceThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.w(TAG, "begin to connect service, pkg:" + mTargetPkg
                            + ", action:" + mServiceAction);
                    // The old retry is cancelled and a new one is scheduled before binding. Even
                    // if the intent lookup below fails, the retry still fires 8000 ms later.
                    removeOnServiceThread(mReConnectRunnable);
                    runOnServiceThread(mReConnectRunnable, CONNECT_TIMEOUT);
                    mStartBind = true;

                    // The action is resolved to an explicit component inside mTargetPkg; an intent
                    // without a component ends this attempt, and only the scheduled retry remains.
                    Intent intent = AppUtils.getExplicitIntent(mContext,
                            new Intent(mServiceAction), mTargetPkg);
                    if (null == intent || null == intent.getComponent()) {
                        LogUtils.e(TAG, "ServiceRecord failed to get service component.");
                        return;
                    }
                    mConnector.connect(mContext, intent.getComponent());
                }
            });
        }

        public void disconnectService() {
            LogUtils.d(TAG, "disconnectService");
            if (mConnector != null) {
                mConnector.disconnect();
            }
            mStartBind = false;
        }

        public void procQueue() {
            LogUtils.d(TAG, "procQueue");
            // Expired requests are removed before anything else, so their callbacks get null
            // rather than a late send.
            clearTimeout(mTargetPkg, mReqQueue);
            if (mService == null) {
                LogUtils.w(TAG, "procQueue, need to connect service, targetPkg:" + mTargetPkg);
                if (!mStartBind) {
                    LogUtils.w(TAG, "try to bind service:" + mTargetPkg);
                    connectService();
                }
                return;
            }
            // Requests are sent strictly in order. The head is removed only after its callback has
            // run, so nothing is skipped while draining.
            while (mReqQueue.size() > 0) {
                ServiceRequest req = mReqQueue.get(0);
                if (mService != null) {
                    // Requests without a callback are fire-and-forget and go to the pool thread;
                    // requests with a callback block the service thread until the remote call
                    // returns.
                    boolean isAsync = req.callback == null;
                    byte[] data = (byte[]) remoteSendInvoke(mService, mTargetPkg, req.command, req.data, isAsync);
                    if (req.callback != null) {
                        // data is null when the remote call threw, since remoteSendInvoke returns
                        // null on exceptions.
                        req.callback.onGetDataResponse(data);
                    }
                }
                mReqQueue.remove(0);
            }
        }


        public void setFusionService(final IFusionService service) {
            DispatchImpl dispatchImpl = DispatchImpl.this;
            dispatchImpl.runOnServiceThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Services are compared by their string forms, so setting the same object
                        // again, or null when already null, changes nothing and notifies no one.
                        if (TextUtils.equals(String.valueOf(mService), String.valueOf(service))) {
                            LogUtils.w(TAG, "setFusionService, service is not changed");
                            return;
                        }

                        // A change in either direction cancels a pending retry and resets the
                        // retry count, and mStartBind is cleared because the bind has finished.
                        clearReconnectRunnable();
                        mService = service;
                        mStartBind = false;

                        if (mService != null) {
                            for (ConnectionListener dispatcherListener : mConnectionListener) {
                                dispatcherListener.onConnect(mTargetPkg);
                            }
                        } else {
                            for (ConnectionListener dispatcherListener : mConnectionListener) {
                                dispatcherListener.onDisConnect(mTargetPkg);
                            }
                        }
                        // After a connect this drains the requests queued while binding. After a
                        // disconnect it expires old requests and starts a new bind if any remain.
                        procQueue();
                    } catch (Exception ex) {
                        LogUtils.w(TAG, "setFusionService, with exception:" + ex);
                    }
                }
            });
        }

    }

}
