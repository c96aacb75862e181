package com.tencent.wecarspeech.clientsdk.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.exceptions.InvalidAppIdException;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.tencent.wecarspeech.clientsdk.interfaces.OnClientReadyCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IIPCLinkerFactory;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCKeepConnectCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinker;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.dmatomic.AtomicFuncLoader;
import com.tencent.wecarspeech.dmatomic.DmAtomicManager;
import com.tencent.wecarspeech.dmatomic.callback.DefaultAtomicInvokerCallBack;
import com.tencent.wecarspeech.dmatomic.callback.IAtomicInvokeCallback;
import com.tencent.wecarspeech.dmatomic.callback.INotifyCallback;
import com.tencent.wecarspeech.dmatomic.utils.DMLogUtil;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.IIntraSpeechServiceIPC;
import com.tencent.wecarspeech.util.logger.IDomainLogger;
import com.tencent.wecarspeech.vframework.IClientVerifyResult;
import com.tencent.wecarspeech.vframework.ISpeechService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VR平台开放接口 Client 管理类，负责IPC连接，初始化，以及断线重连。
 * 可同时连接系统语音服务与车端语音服务。
 */
public class SpeechClientMgr {
    private static final String TAG = "SpeechClientMgr";
    private static final String APPID_META_KEY = "TAI_SPEECH_APPID";

    private static final int FAILED_COUNT = 2;
    private static final int SYSTEM_EVENT_DISPATCH_RETRY_TIMES = 20;
    private volatile static SpeechClientMgr mInstance;

    private volatile boolean mIsIPCLinked = false;
    private volatile boolean mIsIPCIntraLinked = false;
    private volatile int mIPCLinkFailedCount = 0;
    private volatile IPCLinker mIPCLinker;//语音服务IPC通信链路
    private volatile IPCLinker mIPCIntraLinker;
    private volatile ISpeechService mSpeechService;//语音服务代理客户端
    private volatile IntraSpeechProxy mIntraSpeechService;//语音服务代理客户端
    private Handler mHandlerBinder; //binder 异步事件
    private HandlerThread mHandlerThread;
    private Map<String/*客户端appId*/, ISpeechClient> mClientMap; //注册到SDK的所有ISpeechClient客户端对象集合
    private List<Runnable>/*语音系统相关的事件(系统指令等)*/ mSystemEventList;
    private List<OnClientReadyCallback> mInitCallbackList; //初始化回调监听器
    private volatile Application mContext;
    private IAtomicInvokeCallback mAtomicInvokerCallback;
    private IDMAtomicManager mDmAtomicManager;
    private volatile boolean mHasInited;
    private volatile boolean mNeedSupportIntraSpeech = false;//是否需要初始化车端语音

    private ClientStateObserver mClientStateObserver;
    private ClientStateObserver.OnFrontStateListener stateListener = new ClientStateObserver.OnFrontStateListener() {
        @Override
        public void onStateChanged(boolean isInFront) {
            LogUtils.d(TAG, "onStateChanged isInFront = " + isInFront);
            // The cast holds because registerClient only ever puts SpeechClient instances into the
            // map. Only clients registered with isObserveState react to front or back changes,
            // using state bit 1.
            for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
                SpeechClient client = (SpeechClient) entry.getValue();
                if (client.isIsObserveState()) {
                    if (isInFront) {
                        client.setState(1L);
                    } else {
                        client.clearState(1L);
                    }
                }
            }
        }
    };

    private String mKeySign;
    private String mPkgName;

    /**
     * 构造方法 构造时对数据进行初始化
     */
    private SpeechClientMgr() {
        LogUtils.e(TAG, "SpeechClientMgr");
        mClientMap = new ConcurrentHashMap<>();
        mSystemEventList = new CopyOnWriteArrayList<>();

        // One handler thread serialises every link state change and every queued dispatch. The
        // fields it touches are therefore only written from one thread.
        mHandlerThread = new HandlerThread("binder_interface");
        mHandlerThread.start();
        mHandlerBinder = new Handler(mHandlerThread.getLooper());
        mInitCallbackList = new CopyOnWriteArrayList<>();
    }


    private void initLogConfig(final Context context) {
        // Log setup is posted to the handler thread, so init itself does not block on it. Logging
        // calls made before it runs happen before that setup.
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.initXlog(context);
                DMLogUtil.init();
            }
        });
    }

    /**
     * 获取SpeechClientMgr 管理实例
     */
    @Keep
    public static SpeechClientMgr getInstance() {
        // Double-checked locking. It relies on mInstance being volatile so other threads never see
        // a half-built instance.
        if (mInstance == null) {
            synchronized (SpeechClientMgr.class) {
                if (mInstance == null) {
                    mInstance = new SpeechClientMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断当前代码是否在主线程中执行
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Client对象 注册回调监听器
     */
    private void addClientInitCallback(OnClientReadyCallback callback) {
        if (callback != null && !mInitCallbackList.contains(callback)) {
            mInitCallbackList.add(callback);
        }
    }

    /**
     * Client对象 取消注册回调监听器
     */
    public void unregisterClientInitCallback(OnClientReadyCallback callback) {
        try {
            mInitCallbackList.remove(callback);
        } catch (Exception e) {
            LogUtils.e(TAG, "unregisterClientInitCallback, with exception:" + e);
        }
    }

    /**
     * IPC连接状态 已经连接成功  则执行客户端相关回调
     */
    private void onReady() {
        // Ready is reported when both links are up, or when only one is up but the other has
        // already counted as failed. initInner presets the failure count to 1 when car-side speech
        // is not requested, so in that case the system link alone is enough. With car-side speech
        // requested, the count starts at 0, so one link alone only reports ready after the other
        // link has failed once.
        if ((mIsIPCLinked && mIsIPCIntraLinked) || ((mIsIPCLinked || mIsIPCIntraLinked) && mIPCLinkFailedCount > 0)) {
            for (OnClientReadyCallback callback : mInitCallbackList) {
                callback.onClientReady();
            }
        }
    }

    /**
     * IPC连接失败处理 失败次数达到上限时通知初始化失败
     */
    private void doInitFailed(int errCode, String errMsg) {
        // Failures from both links add to the same counter. With FAILED_COUNT = 2 and car-side
        // speech on, the first failure only gives 1, and onReady may still fire if the other link
        // is up. The second failure gives 2 and notifies onInitFailed.
        mIPCLinkFailedCount++;
        if (mIPCLinkFailedCount >= FAILED_COUNT) {
            for (OnClientReadyCallback callback : mInitCallbackList) {
                callback.onInitFailed(errCode, errMsg);
            }
        } else {
            // Below the limit, a failed link does not block readiness. onReady lets a single
            // surviving link report ready, because the failure count is now above zero.
            onReady();
        }
    }

    /**
     * 系统语音 IPC连接 失败
     */
    private void onSystemSpeechLinkFailed(final int errCode, final String errMsg) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                mIsIPCLinked = false;
                mSpeechService = null;
                doInitFailed(errCode, errMsg);
            }
        });
    }

    /**
     * 车端语音 IPC连接 失败
     */
    private void onIntraSpeechLinkFailed(final int errCode, final String errMsg) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                mIsIPCIntraLinked = false;
                mIntraSpeechService = null;
                doInitFailed(errCode, errMsg);
            }
        });
    }

    /**
     * 获取默认 Client，即已注册的第一个Client
     */
    private ISpeechClient getDefaultClient() {
        // Returns whichever entry the ConcurrentHashMap iterates first. That order is not
        // registration order, so the "default" client is not guaranteed to be the first one
        // registered. Returns null when no client is registered.
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * 通过语音服务的verifyAppId校验 appId、包名和签名的关系，判断Client是否有效
     */
    private boolean verifyClient(final SpeechClient client) {
        // With no system service there is nothing to verify against, so the client is accepted. A
        // RemoteException during verification is logged and also counts as accepted.
        if (mSpeechService == null) {
            return true;
        }
        String appId = client.getAppId();
        String alias = client.getAlias();
        try {
            VrMetaData vrMetaData = client.getVrMetaData();
            if (vrMetaData != null &&
                    vrMetaData.getVersionCode() >= 300) {
                LogUtils.d(TAG, "setVerifyCallback");
                mSpeechService.setVerifyCallback(appId, mPkgName, mKeySign, alias, new IClientVerifyResult.Stub() {
                    @Override
                    public void onVerifyResult(boolean result) throws RemoteException {
                        LogUtils.d(TAG, "onVerifyResult: " + result);
                        if (!result) {
                            // This throws inside the binder callback, so it reaches the remote
                            // caller's thread, not this SDK's handler thread.
                            throw new InvalidAppIdException("appId " + client.getAppId() + " appName = "
                                    + client.getAppName() + " appAlias = " + client.getAlias() + " is invalid");
                        }
                    }
                });
            }

            boolean verifyResult = mSpeechService.verifyAppId(appId, mPkgName, mKeySign, alias);
            if (!verifyResult) {
                // Falls back to the appId declared in the manifest meta data. With alias "nav" the
                // key is TAI_SPEECH_APPID_nav; with no alias it is TAI_SPEECH_APPID. The second
                // remote check only runs when that value differs from the appId already tried.
                String metaKey = !TextUtils.isEmpty(alias) ? APPID_META_KEY + "_" + alias : APPID_META_KEY;
                String appIdFromMeta = AppUtils.getMetaDataValue(mContext, metaKey);
                if (!TextUtils.isEmpty(appIdFromMeta) && !TextUtils.equals(appIdFromMeta, appId)) {
                    verifyResult = mSpeechService.verifyAppId(appIdFromMeta, mPkgName, mKeySign, alias);
                }
            }
            return verifyResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 连接系统语音服务，需要时同时连接车端语音服务
     */
    private void initInner(final OnClientReadyCallback callback, final boolean supportIntraSpeech) {
        // Presets the failure budget. Without car-side speech, the missing car link counts as one
        // failure already. A single system-link failure then reaches FAILED_COUNT (1 + 1 = 2) and
        // reports onInitFailed. With car-side speech, both links must fail before init is reported
        // as failed.
        mIPCLinkFailedCount = supportIntraSpeech ? 0 : 1;
        //系统语音连接 拿到mSpeechService
        if (!mIsIPCLinked) {
            mIPCLinker.linkRemoteService(mContext, new IPCLinkCallback() {
                @Override
                public void onLinkDisconnected() {
                    LogUtils.d(TAG, "onLinkDisconnected, system system speech");
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            mIsIPCLinked = false;
                            onClientDisconnect(mSpeechService);
                            mSpeechService = null;
                            for (OnClientReadyCallback callback : mInitCallbackList) {
                                callback.onClientDisconnect();
                            }
                        }
                    });
                }

                @Override
                public void onLinkFailed(int errCode, String errMsg) {
                    LogUtils.w(TAG, "onLinkFailed, system speech link failed with errCode:" + errCode + ", msg:" + errMsg);
                    onSystemSpeechLinkFailed(errCode, errMsg);
                }

                @Override
                public void onLinkSuccess(final IBinder service) {
                    LogUtils.w(TAG, "onLinkSuccess, system speech:" + service);
                    final ISpeechService speechService = ISpeechService.Stub.asInterface(service);
                    // The field is set on the calling thread before the post. This lets
                    // registerClient, called in the gap, see the service and connect the new
                    // client at once. The linked flag itself only flips on the handler thread.
                    mSpeechService = speechService;
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            // The flag, client connection, event replay and readiness run in this
                            // order on the handler thread. Clients get the service before cached
                            // system events are replayed, and before callers hear onClientReady.
                            mIsIPCLinked = true;
                            onClientConnect(speechService);
                            onReady();
                            if (mClientStateObserver != null) {
                                mClientStateObserver.startObserve(stateListener);
                            }
                        }
                    });
                }

                @Override
                public void onLinkSuccess(IIntraSpeechService intraSpeechService) {
                }
            });
        }
        if (supportIntraSpeech) {
            //车端语音连接 拿到mIntraSpeechService
            if (!mIsIPCIntraLinked) {
                mIPCIntraLinker.linkRemoteService(mContext, new IPCLinkCallback() {

                    @Override
                    public void onLinkFailed(int i, String s) {
                        LogUtils.w(TAG, "onLinkFailed, intra speech link failed with errCode:" + i + ", msg:" + s);
                        onIntraSpeechLinkFailed(i, s);
                    }

                    @Override
                    public void onLinkSuccess(IBinder iBinder) {
                        LogUtils.w(TAG, "onLinkSuccess, intra speech with binder:" + iBinder);
                        try {
                            onIntraSpeechServiceConnected(new IntraSpeechBinderAdapter(iBinder));
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Intra onLinkSuccess with exception:" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLinkSuccess(IIntraSpeechService intraSpeechService) {
                        LogUtils.w(TAG, "onLinkSuccess, intra speech with ktipc interface:" + intraSpeechService);
                        onIntraSpeechServiceConnected(intraSpeechService);
                    }

                    @Override
                    public void onLinkDisconnected() {
                        LogUtils.w(TAG, "Intra onLinkDisconnected");
                        mHandlerBinder.post(new Runnable() {
                            @Override
                            public void run() {
                                mIsIPCIntraLinked = false;
                                onClientDisconnect(mIntraSpeechService);
                                mIntraSpeechService = null;
                                for (OnClientReadyCallback callback : mInitCallbackList) {
                                    callback.onClientDisconnect();
                                }
                            }
                        });
                    }
                });
            } else {
                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        onReady();
                    }
                });
            }
        }
    }

    /**
     * 系统语音 IPC连接 成功 执行Client各项初始化任务
     */
    private void onClientConnect(ISpeechService service) {
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            client.setSpeechService(service);
            final boolean verify = verifyClient(client);
            if (!verify) {
                // A client that fails verification throws out of the handler task. Clients later
                // in the map are then not connected, and the cached events are not replayed.
                throw new InvalidAppIdException("appId " + client.getAppId() + " appName = " + client.getAppName()
                        + " appAlias = " + client.getAlias() + " is invalid");
            }
            client.onClientConnect(service);
        }
        // System wakeup and skill events queued while the link was down are replayed only here,
        // after every registered client has the service. They are then dropped, so each queued
        // event runs once.
        while (!mSystemEventList.isEmpty()) {
            mSystemEventList.remove(0).run();
        }
    }

    /**
     * 语音 IPC连接 断开
     */
    private void onClientDisconnect(ISpeechService service) {
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            client.onClientDisconnect(service);
        }
    }

    private void onIntraClientConnect(IntraSpeechProxy intraSpeechProxy) {
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            client.setIntraSpeechService(intraSpeechProxy);
            final boolean verify = verifyClient(client);
            if (!verify) {
                throw new InvalidAppIdException("appId " + client.getAppId() + " appName = " + client.getAppName()
                        + " appAlias = " + client.getAlias() + " is invalid");
            }
            client.onIntraClientConnect(intraSpeechProxy);
        }
    }

    private void onIntraSpeechServiceConnected(final IIntraSpeechService intraSpeechService) {
        if (intraSpeechService == null) {
            LogUtils.e(TAG, "onIntraSpeechServiceConnected, service is null");
            return;
        }
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                // A new proxy is created for each connection. The field, the flag, the atomic
                // ability and the client connection are all updated on the handler thread, so
                // readers on that thread see them change together.
                IntraSpeechProxy intraSpeechProxy = new IntraSpeechProxy(intraSpeechService);
                mIntraSpeechService = intraSpeechProxy;
                mIsIPCIntraLinked = true;
                // This must run before onIntraClientConnect, because initAtomicAbility reads
                // mIntraSpeechService, set just above.
                initAtomicAbility();
                onIntraClientConnect(intraSpeechProxy);
                onReady();
            }
        });
    }

    private void initAtomicAbility() {
        AtomicFuncLoader.loadDexClass(mContext);
        if(mAtomicInvokerCallback == null){
            final DefaultAtomicInvokerCallBack atomicInvokeCallback = new DefaultAtomicInvokerCallBack();
            mAtomicInvokerCallback = atomicInvokeCallback;
        }
        IIntraSpeechService intraSpeechService = mIntraSpeechService.getRealService();
        //车端服务本身实现了ktipc接口时，直接作为原子能力管理器使用
        if(intraSpeechService instanceof IIntraSpeechServiceIPC){
            LogUtils.d(TAG,"initAtomicAbility, has do architect optimise");
            mDmAtomicManager = (IIntraSpeechServiceIPC) intraSpeechService;
            ((DefaultAtomicInvokerCallBack) mAtomicInvokerCallback).setDmFeedBack(null);
            return;
        }
        //否则加载并初始化本地的DmAtomicManager
        LogUtils.d(TAG,"initAtomicAbility, init with local DmAtomicManager");
        // A local DmAtomicManager is built only once. On reconnect the existing one just gets the
        // new car-side proxy, so its notify callbacks are not registered twice.
        if(!(mDmAtomicManager instanceof DmAtomicManager)){
            DmAtomicManager dmAtomicManager = new DmAtomicManager();
            dmAtomicManager.init(mContext, intraSpeechService, new INotifyCallback() {
                @Override
                public void updateLocationInfo(final String locationInfo) {
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every notify is forwarded on the handler thread, under the default
                            // client's appId. It is silently skipped while the car link is down or
                            // no client is registered.
                            ISpeechClient client = getDefaultClient();
                            if (mIntraSpeechService != null && client != null) {
                                try {
                                    mIntraSpeechService.updateLocationInfo(client.getAppId(), locationInfo);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "updateLocationInfo, with exception:" + e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                @Override
                public void updateAppInfo(final String appinfo) {
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            ISpeechClient client = getDefaultClient();
                            if (mIntraSpeechService != null && client != null) {
                                try {
                                    mIntraSpeechService.updateAppInfo(client.getAppId(), appinfo);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "updateAppInfo, with exception:" + e.getMessage(), e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                @Override
                public void updateAccountInfo(final String accountInfo) {
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            ISpeechClient client = getDefaultClient();
                            if (mIntraSpeechService != null && client != null) {
                                try {
                                    mIntraSpeechService.updateAccountInfo(client.getAppId(), accountInfo);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "updateAccountInfo, with exception:" + e.getMessage(), e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                @Override
                public void syncDmAction(final int dialogId, final String inputActionId, final boolean textJson, final int analyseTextId) {
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            ISpeechClient client = getDefaultClient();
                            if (mIntraSpeechService != null && client != null) {
                                try {
                                    // textJson selects the semantic sync call, which also carries
                                    // analyseTextId. Otherwise the plain DM action sync is used.
                                    if (textJson) {
                                        mIntraSpeechService.syncSemanticAction(client.getAppId(), dialogId, inputActionId, analyseTextId);
                                    } else {
                                        mIntraSpeechService.syncDmAction(client.getAppId(), dialogId, inputActionId);
                                    }
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "updateAppInfo, with exception:" + e.getMessage(), e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            mDmAtomicManager = dmAtomicManager;
        }else{
            ((DmAtomicManager)mDmAtomicManager).setIntraSpeechService(mIntraSpeechService);
        }
        ((DefaultAtomicInvokerCallBack) mAtomicInvokerCallback).setDmFeedBack(mDmAtomicManager);
    }

    /**
     * 注册客户端
     *
     * @param context 上下文，不能为null
     * @param appId   客户端appId
     * @return 客户端对象 {@link ISpeechClient}
     */
    @Keep
    public ISpeechClient registerClient(Application context, @NonNull String appId, String appName) {
        return registerClient(context, appId, appName, null, true);
    }

    /**
     * 注册客户端 可指定 alias
     *
     * @param context 上下文，不能为null
     * @param appId   客户端appId
     * @param alias   客户端别名
     * @return 客户端对象 {@link ISpeechClient}
     */
    @Keep
    public ISpeechClient registerClient(Application context, @NonNull String appId, String appName, String alias) {
        return registerClient(context, appId, appName, alias, true);
    }

    /**
     * 注册客户端 可以选择性监听前后台状态 与 alias
     *
     * @param context        上下文context
     * @param appId          客户端appId
     * @param alias          客户端别名
     * @param isObserveState client注册时是否需要监听前后台状态
     * @return 客户端对象 {@link ISpeechClient}
     */
    @Keep
    public ISpeechClient registerClient(Application context, @NonNull String appId, String appName, String alias, boolean isObserveState) {
        return registerClient(context, appId, appName, alias, 0, isObserveState);
    }

    /**
     * 注册客户端
     *
     * @param flags 传给客户端的标志位
     */
    @Keep
    public ISpeechClient registerClient(Application context, @NonNull String appId, String appName, String alias, long flags, boolean isObserveState) {
        SpeechClient client ;
        if (context == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null !"));
            return null;
        }
        if (TextUtils.isEmpty(appId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appId cannot be empty"));
            return null;
        }
        LogUtils.w(TAG, "SpeechClientMgr registerClient: " + appId + "  appname: " + appName + "  alias: " + alias + "  isObserState: " + isObserveState + "  this: " + this);
        // Registration is keyed by appId. A second call with the same appId returns the existing
        // client and ignores the new name, alias, flags and observe setting.
        client = (SpeechClient) mClientMap.get(appId);
        if (client == null) {
            client = new SpeechClient(context, mHandlerBinder, appId, appName ,alias, flags,isObserveState);
            mClientMap.put(appId, client);
        } else {
            LogUtils.e(TAG, "SpeechClient already exists " + appId);
        }

        // When the system service is already connected, the client is connected right away on the
        // caller's thread. Its verification is posted to the handler thread, so an invalid appId
        // throws there, after this method has returned.
        if (mSpeechService != null) {
            final SpeechClient client_f = client;
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null && !verifyClient(client_f)) {
                        throw new InvalidAppIdException("appId " + client_f.getAppId() + " appName = "
                                + client_f.getAppName() + " appAlias = " + client_f.getAlias() + " is invalid");
                    }
                }
            });
            client.onClientConnect(mSpeechService);
        }

        // A late-registered client also joins an already connected car-side link.
        if (mIntraSpeechService != null) {
            client.onIntraClientConnect(mIntraSpeechService);
        }

        return client;
    }

    /**
     * Client初始化方法
     */
    @Keep
    public void init(Application context, OnClientReadyCallback callback) {
        init(context, callback, false);
    }

    /**
     * 设置是否抛出SDK内部异常
     */
    public void setIsThrowException(boolean isThrowException) {
        ExceptionCtrlManager.getInstance().setIsThrowException(isThrowException);
        LogUtils.d(TAG, "setIsThrowException = " + isThrowException);
    }

    /**
     * 获取客户端SDK版本号
     *
     * @return SDK版本号
     */
    @Keep
    public String getClientSdkVersion() {
        // A fixed version string reported to callers.
        return "4.0.0.114658918";
    }

    /**
     * 初始化入口 与语音服务建立连接 主要分为3步：1.创建IPC链路 2.通过IPC连接服务端 3.初始化Client对象
     *
     * @param context  上下文
     * @param callback 相关连接回调监听
     */
    @Keep
    public void init(final Application context, final OnClientReadyCallback callback, boolean needSupportIntraSpeech) {
        if (context == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null"));
            return;
        }

        initLogConfig(context);

        // 一旦指定过 mNeedSupportIntraSpeech=true，则保持为true
        mNeedSupportIntraSpeech = mNeedSupportIntraSpeech ? mNeedSupportIntraSpeech : needSupportIntraSpeech;
        mContext = context;

        // 包名，签名字段校验
        mKeySign = TextUtils.isEmpty(mKeySign) ? AppUtils.getSHA1Signature(context) : mKeySign;
        mPkgName = TextUtils.isEmpty(mPkgName) ? AppUtils.getPackageName(context) : mPkgName;

        LogUtils.w(TAG, "init mPkgName: " + mPkgName + " mKeySign:" + mKeySign + ", supportIntraSpeech:" + needSupportIntraSpeech);
        IIPCLinkerFactory fac = new IPCLinkerFactory();
        if (mIPCLinker == null) {
            mIPCLinker = fac.createIPCLinker(1, null);
        }
        if (needSupportIntraSpeech && mIPCIntraLinker == null) {
            // 车端语音架构已升级时使用 ktipc 链路(3)，否则仍旧利用原来的形式去通信(2)
            int type = SpeechServerTool.getArchitectOptimized(mContext) ? 3 : 2;
            IPCKeepConnectCallback callbackKeep = new IPCKeepConnectCallback() {
                @Override
                public boolean keepLinkConnect(Context context, IBinder binder) {
                    try {
                        IntraSpeechBinderAdapter adapter = new IntraSpeechBinderAdapter(binder);
                        String packageName = context.getPackageName();
                        // Over plain binder, any exception while asking the server means the link
                        // is not kept.
                        return adapter.supportIntraSpeech(packageName, "");
                    } catch (Exception e) {
                        LogUtils.d(TAG, "init, keepLinkConnect with exception:" + e);
                        e.printStackTrace();
                        return false;
                    }
                }

                @Override
                public boolean keepLinkConnect(Context context, IIntraSpeechService intraSpeechService) {
                    boolean support = true;
                    if(intraSpeechService != null){
                        try {
                            support = intraSpeechService.supportIntraSpeech(context.getPackageName(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Over ktipc, an exception or a null service keeps the link, the
                            // opposite of the binder variant above.
                            support = true;//默认保持连接
                        }
                    }
                    return support;
                }
            };
            mIPCIntraLinker = fac.createIPCLinker(type, callbackKeep);
        }
        // Callbacks are kept across init calls and deduplicated, so one callback registered twice
        // is still notified once.
        addClientInitCallback(callback);

        //注册语音服务拉起广播
        if (mClientStateObserver == null) {
            registerComeAliveReceiver(callback, needSupportIntraSpeech);
            mClientStateObserver = new ClientStateObserver(context);
        }

        // When the needed links are already up, only this caller is notified. Other registered
        // callbacks hear nothing new.
        if (mIsIPCLinked && (!needSupportIntraSpeech || mIsIPCIntraLinked)) {
            LogUtils.w(TAG, "init, speech server has connected.");
            if (callback != null) {
                callback.onClientReady();
            }
        } else {
            initInner(callback, needSupportIntraSpeech);
            // mHasInited is only set on the path that actually starts linking.
            mHasInited = true;
        }
    }

    /**
     * 已初始化过时，重新执行一次init
     */
    public void onCommandActivityAlive() {
        LogUtils.w(TAG, "onCommandActivityAlive");
        if (!mHasInited) {
            LogUtils.w(TAG, "onCommandActivityAlive, hasn't init.");
            return;
        }
        // Re-init passes a null callback, so only callbacks registered earlier are notified of the
        // result.
        init(mContext, null, mNeedSupportIntraSpeech);
    }

    private String getOneClientName() {
        if (mClientMap.isEmpty())
            return "";
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            return client.getAppId();
        }

        return "";
    }

    /**
     * 注册语音服务拉起广播，收到后重新连接
     */
    private void registerComeAliveReceiver(final OnClientReadyCallback callback, final boolean needSupportIntraSpeech) {

        // Two receivers listen for the same action, each guarded by a different sender permission.
        // A broadcast from either permission holder restarts linking with initInner. The failure
        // count is reset there.
        IntentFilter intentFilter = new IntentFilter("WECARSPEECH_COME_ALIVE");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.d(TAG, "registerComeAliveReceiver wecarspeech onReceive " + getOneClientName());
                initInner(callback, needSupportIntraSpeech);
            }
        }, intentFilter, "com.tencent.wecarspeech.vframework.WECARSPEECH_COME_ALIVE", null);

        //兼容另一权限名的拉起广播
        IntentFilter intentFilter2 = new IntentFilter("WECARSPEECH_COME_ALIVE");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.d(TAG, "registerComeAliveReceiver wecar onReceive " + getOneClientName());
                initInner(callback, needSupportIntraSpeech);
            }
        }, intentFilter2, "com.tencent.wecar.vframework.WECARSPEECH_COME_ALIVE", null);

    }

    /**
     * 设置日志输出级别
     */
    @Keep
    public void setLogLevel(int level, int fileLevel) {
        LogUtils.setLogLevel(level, fileLevel);
        DMLogUtil.setLogLevel(level, fileLevel);
    }

    /**
     * 开始debug日志模式,会输出更详细的日志
     *
     * @param debug true 为开启
     *              dm模块debug日志和log模块debug日志对应联动
     */
    @Keep
    public void setDebug(boolean debug) {
        LogUtils.setDebug(debug);
        DMLogUtil.setDebug(debug);
    }

    /**
     * 通知语音服务是否使用客户端自定义录音
     *
     * @param enable true or false
     */
    @Keep
    public void setUseCustomRecorder(boolean enable) throws RemoteException {
        LogUtils.d(TAG, "setUseCustomRecorder isCustomRecorder = " + enable);
        // Assumes the system service is connected. This method does no null check, unlike the
        // try-audio methods.
        mSpeechService.setUseCustomRecorder(enable);
    }

    /**
     * 需要保证 VoiceService 已经初始化完毕，且 setUseCustomRecorder 为 true的时候 才可使用
     *
     * @param data 录音数据
     * @throws RemoteException
     */
    @Keep
    public void appendRecordData(byte[] data) throws RemoteException {
        // Base64.DEFAULT inserts line breaks into the encoded text. The service receives that
        // string as is.
        String dataBase64 = Base64.encodeToString(data, Base64.DEFAULT);
        appendRecordData(dataBase64);
    }

    /**
     * 需要保证 VoiceService 已经初始化完毕，且 setUseCustomRecorder 为 true的时候 才可使用
     *
     * @param data 录音数据
     * @throws RemoteException
     */
    @Keep
    public void appendRecordData(String data) throws RemoteException {
        LogUtils.d(TAG, "appendRecordData data = " + data);
        mSpeechService.appendRecordData(data);
    }

    /**
     * 给语音服务指定关键词试听音频
     *
     * @param appId 唯一标识appId 必传
     * @param text  待试听的文字 必传
     * @param alias 唯一标识参数的补充 可选,默认null;
     * @param flag  传给语音服务的标志
     * @return 语音服务返回的结果，失败时为null
     */
    @Keep
    public String getTryAudio(@NonNull String appId, @NonNull String text, @Nullable String alias, boolean flag) {
        if (mSpeechService != null) {
            try {
                return mSpeechService.getTryAudio(appId, text, alias, flag);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "getTryAudio err " + e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "getTryAudio err mSpeechService == null");
        }
        return null;
    }

    /**
     * 给语音服务指定关键词试听音频
     *
     * @param appId        唯一标识appId
     * @param text         待试听的文字
     * @param alias        唯一标识参数的补充
     * @param spPronounces 注音信息
     * @return 语音服务返回的结果，失败时为null
     */
    @Keep
    public String getTryAudioByTouch(String appId, String text, String alias, String spPronounces) {
        if (mSpeechService != null) {
            try {
                return mSpeechService.getTryAudioByTouch(appId, text, alias, spPronounces);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "getTryAudio err " + e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "getTryAudio err mSpeechService == null");
        }
        return null;
    }

    /**
     * 降低试听音频权重
     *
     * @param appId 唯一标识appId 必传
     * @param text  试听的文字 必传
     * @param bPlay 传给语音服务的标志
     * @param alias 唯一标识参数的补充
     */
    @Keep
    public void decTryAudioWeight(@NonNull String appId, @NonNull String text, boolean bPlay, String alias) {
        if (mSpeechService != null) {
            try {
                mSpeechService.decTryAudioWeight(appId, text, bPlay, alias);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "decTryAudioWeight err " + e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "decTryAudioWeight err mSpeechService == null");
        }
    }


    /**
     * 获取客户端
     *
     * @param appId client的appId，appId为空时抛出异常
     * @return 客户端
     */
    @Keep
    public ISpeechClient getClient(final String appId) {

        LogUtils.d(TAG, "in getClient:" + appId);

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId cannot be empty");
        }

        ISpeechClient client = null;

        client = mClientMap.get(appId);

        if (client == null) {

            LogUtils.d(TAG, "client is null!:" + appId);
            for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
                SpeechClient c1 = (SpeechClient) entry.getValue();
                LogUtils.d(TAG, "get exist client!:" + c1.getAppId());
            }
        }

        // The map is read again here, so a client registered while the log loop ran is still
        // returned. An empty appId throws instead of returning null.
        return mClientMap.get(appId);
    }


    /**
     * 系统唤醒事件分发，IPC未连接时先缓存，连接后再分发
     */
    public void dispatchSystemWakeup(final String appId, final long taskId, final String sceneId, final String word, final int doaDirection) {
        LogUtils.d(TAG, "dispatchSystemWakeup mIsIPCLinked = " + mIsIPCLinked);
        ISpeechClient client = getClient(appId);
        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemWakeup client is null,invalid appId :" + appId + ";use default client");
            client = getDefaultClient();
        }
        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemWakeup default client is null");
            return;
        }

        final IClientDispatcher dispatcher = ((SpeechClient) client).getDispatcher();

        // While the system link is down, the wakeup is queued. It is replayed once in
        // onClientConnect and only then reported as dispatched.
        if (mIsIPCLinked) {
            dispatcher.dispatchSystemWakeup(taskId, sceneId, word, doaDirection);
            setTaskDispatched(taskId);
        } else {
            mSystemEventList.add(new Runnable() {
                @Override
                public void run() {
                    dispatcher.dispatchSystemWakeup(taskId, sceneId, word, doaDirection);
                    setTaskDispatched(taskId);
                }
            });
        }
    }

    public IAtomicInvokeCallback getAtomicInvoker() {
        return mAtomicInvokerCallback;
    }

    public IDMAtomicManager getDmAtomicManager() {
        return mDmAtomicManager;
    }

    /**
     * 系统技能事件分发
     * 找不到客户端时延迟重试，重试达到上限后使用默认客户端
     *
     * @param doaDirection 唤醒角度
     */
    public void dispatchSystemSkill(final String appId, final long taskId, final String domain, final String key, final String result, final int doaDirection, final int count) {
        LogUtils.d(TAG, "dispatchSystemSkill mIsIPCLinked = " + mIsIPCLinked);

        ISpeechClient client = getClient(appId);

        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemSkill client is null,invalid appId :" + appId);
            // An unknown appId is retried every 500 ms. Starting from count 0, the default client
            // is tried after 20 retries, about 10 s later. If even that is null, the event is
            // dropped.
            if (count >= SYSTEM_EVENT_DISPATCH_RETRY_TIMES) {
                LogUtils.e(TAG, "use default client, count = " + count);
                client = getDefaultClient();
            }
        }

        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemSkill default client is null");
            if (count < SYSTEM_EVENT_DISPATCH_RETRY_TIMES){
                mHandlerBinder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSystemSkill(appId, taskId, domain, key, result, doaDirection, count + 1);
                    }
                }, 500);
            }

            return;
        }

        final IClientDispatcher dispatcher = ((SpeechClient) client).getDispatcher();

        // taskId -1 marks a debug skill. It is dispatched even while unlinked, never queued, and
        // never reported to the service as dispatched.
        if (taskId == -1) {
            dispatcher.dispatchDebugSkill(taskId, domain, key, result, doaDirection);
        } else if (mIsIPCLinked) {
            dispatcher.dispatchSystemSkill(taskId, domain, key, result, doaDirection);
            setTaskDispatched(taskId);
        } else {
            mSystemEventList.add(new Runnable() {
                @Override
                public void run() {
                    dispatcher.dispatchSystemSkill(taskId, domain, key, result,doaDirection);
                    setTaskDispatched(taskId);
                }
            });
        }
    }

    /**
     * 通知语音服务该任务已分发
     */
    private void setTaskDispatched(long taskId) {
        if (mSpeechService != null) {
            try {
                mSpeechService.setTaskDispatched(taskId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e(TAG, "setTaskDispatched err mSpeechService == null");
        }
    }

    /**
     * 获取IPC 通信链接状态
     *
     * @return IPC链接状态
     */
    @Keep
    public boolean getIPCLinkStatus() {
        // This is true if either link is up. It does not mean the system service is available for
        // calls such as setUseCustomRecorder.
        return mIsIPCLinked || mIsIPCIntraLinked;
    }

    @Keep
    public void setLogger(IDomainLogger logger) {
        LogUtils.setLogger(logger);
        DMLogUtil.setLogger(logger);
    }

    @Keep
    public void setOpenLog(boolean openLog) {
        LogUtils.setOpenLog(openLog);
        DMLogUtil.setOpenLog(openLog);
    }
}
