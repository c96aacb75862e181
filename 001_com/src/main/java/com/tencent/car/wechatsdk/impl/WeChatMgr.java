/*
 * Process-wide singleton facade that links the app to a remote service over IPC and forwards
 * queries, commands and listener registrations to it. init stores the Application, registers a
 * broadcast receiver that retries the link, starts connecting through WeChatServiceLinker, and,
 * when an app id was given, registers that id with the Open SDK for sharing. On connect the link
 * listener wraps the service in a new RemoteService that shares the WeChatMgrImpl dispatcher,
 * stores the service in mWeChatService and notifies every IServerConnectListener. Disconnect or
 * failure clears mWeChatService, so every gated query or command throws
 * ServiceNotAvailableException until the next connect, while listener registration only needs
 * init. launchWXShare turns a share descriptor into an Open SDK request, re-encoding its Base64
 * thumbnail as PNG bytes.
 */
package com.tencent.car.wechatsdk.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import app.log3.Logger2;
import app.wechat.callback.FlagCallback;
import app.wechat.callback.WeChatCarApi;
import app.lorvetia.WeChatClient;
import app.lorvetia.WeChatServiceListener;

import com.tencent.car.export.wxshare.WXMiniProgrammDesc;
import com.tencent.car.export.wxshare.WXMusicDesc;
import com.tencent.car.sdk.IWeChatService;
import com.tencent.car.wechatsdk.exceptions.SDKNotInitException;
import com.tencent.car.wechatsdk.exceptions.ServiceNotAvailableException;
import com.tencent.car.wechatsdk.interfaces.IServerConnectListener;
import com.tencent.car.wechatsdk.interfaces.OnAudiPermissionCallback;
import com.tencent.car.wechatsdk.interfaces.OnAudiPrivacyModeCallback;
import com.tencent.car.wechatsdk.interfaces.OnBMWModeCallback;
import com.tencent.car.wechatsdk.interfaces.OnLicenseAuthCheckCallback;
import com.tencent.car.wechatsdk.interfaces.OnSkipPrivacyModePageCallback;
import com.tencent.car.wechatsdk.interfaces.OnWeChatMessageListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatMicStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatNotDisturbStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatPanelStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatPoiMsgListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatSemiAutoLoginStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatUIStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatUnreadMsgStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatVoipListener;
import com.tencent.car.wechatsdk.utils.AppUtils;
import com.tencent.car.wechatsdk.utils.GsonUtils;
import com.tencent.car.wechatsdk.utils.log.ILogger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信CarSDK核心功能， 有服务端相关的功能都在此类（不包含。Activity UI等纯客户端能力）
 */
@Keep
public class WeChatMgr {
    /**
     * Log tag for most calls in this class; registerWeChatAppId logs under its own method name
     * instead.
     */
    private static final String TAG = WeChatMgr.class.getSimpleName();
    /**
     * 唤醒CarSDK服务的广播
     */
    private static final String COME_ALIVE_ACTION = "WECHAT_CAR_COME_ALIVE";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed instance on another thread.
     */
    private volatile static WeChatMgr mInstance;
    /**
     * Set once by init and never cleared here; being non-null is the whole meaning of isSdkInit,
     * and it is what makes a second init return early.
     */
    private Application mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single WeChatMgrImpl created in the constructor; it holds the UI, message, voice call and
     * other listeners and is passed to every RemoteService built on connect, so registrations made
     * before or between connections stay in effect.
     */
    private WeChatCarApi mInfoDispatcher;
    /**
     * Performs the cross-process connect; its isConnected answer decides whether a newly
     * registered IServerConnectListener is told onConnected at once.
     */
    private WeChatClient mIPCLinker;
    /**
     * 由WeChatClient联接成功后提供的对象
     */
    private volatile IWeChatService mWeChatService;
    /**
     * Replaced by a fresh RemoteService on each successful connect and not cleared on disconnect;
     * callers reach it only after the mWeChatService check, so once the link drops the old wrapper
     * cannot be called through this class.
     */
    private RemoteService mRemoteService;
    /**
     * CopyOnWriteArrayList lets the link callbacks iterate while other threads add or remove
     * listeners, with no ConcurrentModificationException; each loop sees the list as it was when
     * that loop started.
     */
    private List<IServerConnectListener> mServerObserverList = new CopyOnWriteArrayList<>();
    /**
     * Filled only by the two-argument init; null or empty means registerWeChatAppId skips Open SDK
     * setup and iwxapi stays null.
     */
    private String appId;
    /**
     * wxapi，用于分享到微信
     */
    private IWXAPI iwxapi;

    /**
     * Private and reached only from getInstance, so one linker and one dispatcher exist per
     * process.
     */
    private WeChatMgr() {
        mIPCLinker = new WeChatServiceLinker();
        mInfoDispatcher = new WeChatMgrImpl();
    }

    @Keep
    public static WeChatMgr getInstance() {
        // The first, unlocked check skips synchronization once the instance exists; the second
        // check inside the lock stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (WeChatMgr.class) {
                if (mInstance == null) {
                    mInstance = new WeChatMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * sdk init，必须初始化
     *
     * @param context 建议填入整个App生命周期的Context, 如Application，防止内存泄露
     */
    @Keep
    public synchronized void init(Application context) {
        // Runs on every call, before the already-initialized guard, so each call logs under an
        // initialized logger even when it returns early.
        Logger2.initOnce();
        Logger2.debugWithCaller(TAG, "init");
        // Makes init idempotent: once mContext is set, later calls return at once, even with a
        // different Application, and neither the receiver nor the Open SDK registration is
        // repeated.
        if (mContext != null) {
            Logger2.debugWithCaller(TAG, "init already");
            return;
        }
        // Checked only on first initialization; a null argument after a successful init hits the
        // early return above instead.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        // mContext has to be assigned before the three steps below, since the receiver
        // registration, the connect and the Open SDK setup all use it.
        mContext = context;

        //通过接收广播重新联接服务
        registerComeAliveReceiver();
        // The connect is asynchronous: until onServiceConnected runs, isWeChatServiceAvailable
        // returns false and every gated method throws, so callers should wait for
        // IServerConnectListener.onConnected.
        initInner();
        //分享相关
        registerWeChatAppId();
    }

    /**
     * Stores appId first so that registerWeChatAppId at the end of init(context) can read it; both
     * methods lock the same instance, so the nested call re-enters the lock. If init already ran,
     * the field changes but Open SDK registration is not redone.
     */
    @Keep
    public synchronized void init(Application context, String appId) {
        this.appId = appId;
        init(context);
    }

    /**
     * 更内部的初始化，初始化及跨进程联接
     */
    private void initInner() {
        // Connects only while no service is held, so a come-alive broadcast received while linked
        // has no effect; after a disconnect or a failed link the field is null again and the next
        // broadcast reconnects.
        if (mWeChatService == null) {
            mIPCLinker.connect(mContext,
                    new WeChatServiceListener() {
                        @Override
                        public void onServiceConnected(IWeChatService weChatServer) {
                            Logger2.debugWithCaller(TAG, "onLinkSuccess");
                            // RemoteService is built and mWeChatService set before onLinkSuccess
                            // and the listener loop, so a listener that calls a gated method such
                            // as getWeChatLoginState from onConnected finds the service available.
                            mRemoteService = new RemoteService(weChatServer, mInfoDispatcher);
                            mWeChatService = weChatServer;
                            mRemoteService.onLinkSuccess();
                            for (IServerConnectListener listener : mServerObserverList) {
                                listener.onConnected();
                            }
                        }

                        @Override
                        public void onLinkDisconnected() {
                            Logger2.debugWithCaller(TAG, "onLinkDisconnected");
                            // Clearing this field is what turns every gated method into a
                            // ServiceNotAvailableException; registered listeners stay in both
                            // lists and are reused on reconnect.
                            mWeChatService = null;
                            for (IServerConnectListener listener : mServerObserverList) {
                                listener.onDisconnected();
                            }
                        }

                        @Override
                        public void onLinkFailed(int error, String msg) {
                            Logger2.debugWithCaller(TAG, "onLinkFailed errCode = " + error + " msg = " + msg);
                            // Same reset as a disconnect; the error code and message reach each
                            // listener unchanged through onConnectFailed.
                            mWeChatService = null;
                            for (IServerConnectListener listener : mServerObserverList) {
                                listener.onConnectFailed(error, msg);
                            }
                        }
                    });
        }
    }

    @Keep
    public void setDebug(boolean debug) {
        // setDebug, setOpenLog and setLogger only configure Logger2 and do not check isSdkInit, so
        // they can be called before init.
        Logger2.setEnabled(debug);
    }

    @Keep
    public void setOpenLog(boolean feOpenLog) {
        Logger2.setConsoleEnabled(feOpenLog);
    }

    @Keep
    public void setLogger(ILogger logger) {
        Logger2.setLogger(logger);
    }

    /**
     * Initialization state is nothing more than mContext being set; nothing in this class resets
     * it.
     */
    private boolean isSdkInit() {
        return mContext != null;
    }

    private void registerComeAliveReceiver() {
        // Each COME_ALIVE_ACTION broadcast calls initInner, which reconnects only when no service
        // is held; the receiver is registered once, since init returns early after the first call.
        IntentFilter intentFilter = new IntentFilter(COME_ALIVE_ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger2.debugWithCaller(TAG, "onReceive");
                initInner();
            }
        };
        // Registered on the Application, so onReceive runs on the main thread; the receiver is not
        // kept in a field and stays registered for the life of the process.
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * 获取WeChat SDK的版本
     */
    @Keep
    public String getWeChatSdkVersion() {
        // A fixed string, independent of whether or which service is linked.
        return "3.0.0.16025134";
    }

    /**
     * 判断第三方app是否安装微信.<br>
     * 建议在客户端主动调用此方法判断微信是否安装，如果没安装则引导用户安装
     *
     * @return true：证明微信是安装的
     */
    public boolean isHostAppInstalled(Context context) {
        // Works without init because it uses the caller's Context; the package name is a fixed
        // literal, and when it is missing the method logs a notice and returns false.
        boolean isInstallWeChat = AppUtils.checkApkExist(context, "com.tencent.mm");
        Logger2.debugWithCaller(TAG, "isHostAppInstalled: "
                + "isInstallWeChat =" + isInstallWeChat);

        if (!isInstallWeChat) {
            Logger2.debugWithCaller(TAG, "检测到您没有安装微信，"
                    + "您将无法使用WeChat SDK得能力。");
            return false;
        }
        return true;
    }

    /**
     * 当WeChatSDK相关Server已连接，可用时，返回true。否则返回false。
     */
    @Keep
    public boolean isWeChatServiceAvailable() {
        // Availability is read from the volatile mWeChatService alone, which onServiceConnected
        // sets and onLinkDisconnected or onLinkFailed clear.
        return mWeChatService != null;
    }

    /**
     * 打开微信
     */
    public void openWeChat(Context context) {
        // No init or link check; the launch goes through the Context the caller passes.
        AppUtils.launchWeChat(context);
    }

    /**
     * 注册服务端联接状态，sdk init后默认联结服务端，故不用主动connect
     */
    @Keep
    public void registerServerConnectListener(IServerConnectListener listener) {
        Logger2.debugWithCaller(TAG, "registerServerConnectListener");
        // Throws SDKNotInitException before init. A listener that arrives after the link is up
        // gets onConnected immediately, so it does not miss the earlier event; later events come
        // through the loops in initInner.
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }

        if (mIPCLinker.isConnected()) {
            listener.onConnected();
        }

        // A null listener is never stored, and one already in the list is not added again, so each
        // stored listener gets one callback per link event.
        if (listener != null && !mServerObserverList.contains(listener)) {
            mServerObserverList.add(listener);
        }
    }

    @Keep
    public void unregisterServerConnectListener(IServerConnectListener observer) {
        Logger2.debugWithCaller(TAG, "unregisterServerConnectListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }

        // Null is ignored; removing a listener that was never added leaves the list unchanged.
        if (observer != null) {
            mServerObserverList.remove(observer);
        }
    }

    @Keep
    public void launchWeChat() {
        Logger2.debugWithCaller(TAG, "launchWeChat");

        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }

        // Opens the app only when the service reports semi-auto login as on; when the link is down
        // getWeChatSemiAutoLoginState throws ServiceNotAvailableException, which propagates out of
        // this method.
        if (getWeChatSemiAutoLoginState()) {
            AppUtils.launchWeChat(mContext);
        }
    }

    @Keep
    public void carEventLaunchWeChat() {
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // While linked, this only queries and logs the login state and launches nothing; while not
        // linked the query throws ServiceNotAvailableException, the catch logs it and launches the
        // app directly, so the launch happens only in the unlinked case.
        try {
            Logger2.debugWithCaller(TAG, "outsideLaunchWeChat：" + getWeChatLoginState());
            getWeChatLoginState();
        } catch (ServiceNotAvailableException e) {
            Logger2.debugWithCaller(TAG, "outsideLaunchWeChat：e" + e.getMessage());
            AppUtils.launchWeChat(mContext); //尝试打开
        }

    }

    /**
     * 获取微信登录的状态<br>
     * 注意：<br>
     * 1、这个只表示微信应用的状态。<br>
     * 2、与微信服务的连接建立，应以{@link #registerServerConnectListener(IServerConnectListener)}注册的IServerConnectListener为准<br>
     *
     * @return true 表示登录了。false表示没有登录。
     */
    @Keep
    public boolean getWeChatLoginState() {
        // Pattern shared by every remote getter and setter below: forward to the current
        // RemoteService when mWeChatService is set, otherwise throw the unchecked
        // ServiceNotAvailableException rather than returning a default.
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatLoginState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * getDashboardConfig, getNotDisturbConfig and getUserGuideConfig differ only in the
     * RemoteService method they call; each throws the same way when unlinked.
     */
    public boolean getDashboardConfig() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getDashboardConfig();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    public boolean getNotDisturbConfig() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getNotDisturbConfig();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    public boolean getUserGuideConfig() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getUserGuideConfig();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 开启/关闭微信面板<br>
     */
    @Keep
    public void setPanel(boolean isOn) {
        // Also used by setExtDisplayState, which installs its result callback before calling
        // RemoteService.setPanel.
        if (isWeChatServiceAvailable()) {
            mRemoteService.setPanel(isOn);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }
    
    public boolean getWeChatPanelState() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatPanelState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    @Keep
    public void setPrivacyMode(boolean isPrivacy) {
        // The boolean is forwarded unchanged; there is no local cache, so each read afterwards
        // asks the service again.
        if (isWeChatServiceAvailable()) {
            mRemoteService.setPrivacyMode(isPrivacy);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    @Keep
    public void setAudiPermissionState(boolean state) {

        if (isWeChatServiceAvailable()) {
            // Forwarded as given, with no local check of the value.
            mRemoteService.setAudiPermissionState(state);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    @Keep
    public void setWeChatBMWMode(int mode) {
        if (isWeChatServiceAvailable()) {
            // The int mode is passed through unvalidated; which values are accepted is up to
            // RemoteService.
            mRemoteService.setWeChatBMWMode(mode);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 设置微信消息的免打扰状态。<br>
     */
    @Keep
    public void setWeChatNotDisturbState(int state) {
        if (isWeChatServiceAvailable()) {
            // The state int is not range-checked here; getWeChatNotDisturbState reads it back from
            // the service rather than from a local copy.
            mRemoteService.setWeChatNotDisturbState(state);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 获取微信消息的免打扰功能的状态
     */
    public int getWeChatNotDisturbState() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatNotDisturbState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 设置微信半自动登录
     */
    @Keep
    public void setSemiAutoLogin(boolean auto) {
        if (isWeChatServiceAvailable()) {
            // Changes the value that launchWeChat consults through getWeChatSemiAutoLoginState
            // before opening the app.
            mRemoteService.setSemiAutoLogin(auto);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 获取微信半自动登录模式的开关
     *
     * @return 开关状态
     */
    public boolean getWeChatSemiAutoLoginState() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatSemiAutoLoginState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 获取微信UI状态
     */
    public int getWeChatUIState() {
        if (isWeChatServiceAvailable()) {
            // getWeChatUIState, getWeChatUnreadMsgState and getWeChatVoipState return the
            // service's int codes unchanged; their meaning is defined on the service side.
            return mRemoteService.getWeChatUIState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 获取微信未读消息状态
     */
    public int getWeChatUnreadMsgState() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatUnreadMsgState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 获取微信语音通话状态
     */
    @Keep
    public int getWeChatVoipState() {
        if (isWeChatServiceAvailable()) {
            return mRemoteService.getWeChatVoipState();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 退出登录
     */
    public void logoutWeChat() {
        if (isWeChatServiceAvailable()) {
            // Only forwards the request; mWeChatService is left as it is here, so availability is
            // unchanged until the link itself reports a change.
            mRemoteService.logoutWeChat();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 导航唤醒微信语义
     */
    @Deprecated
    @Keep
    public void invokeWithText(String text, int type, String extra) {
        if (isWeChatServiceAvailable()) {
            // Deprecated; the text, type and extra arguments go unchanged to
            // RemoteService.onSemanticSkillCallback.
            mRemoteService.onSemanticSkillCallback(text, type, extra);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 唤醒微信语义
     */
    @Deprecated
    @Keep
    public void invokeWithWakeupWord(String text, int type, String extra) {
        if (isWeChatServiceAvailable()) {
            // Deprecated; same arguments as invokeWithText but routed to onSemanticWakeupCallback.
            mRemoteService.onSemanticWakeupCallback(text, type, extra);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * 注册微信UI状态监听
     */
    @Keep
    public void registerWeChatUIStateListener(OnWeChatUIStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatUIStateListener");
        // Listener registration needs init but no link: the dispatcher keeps the listener, and
        // since every RemoteService is built with this dispatcher, events start arriving once a
        // connection exists.
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatUIStateListener(listener);
    }

    @Keep
    public void unregisterWeChatUIStateListener(OnWeChatUIStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatUIStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatUIStateListener(listener);
    }

    /**
     * 注册微信半自动登录模式的状态监听器
     */
    @Keep
    public void registerWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatSemiAutoLoginStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // Register and unregister pairs from here on only check init and forward the argument as
        // given; null and duplicate handling is left to the dispatcher.
        mInfoDispatcher.registerWeChatSemiAutoLoginStateListener(listener);
    }

    @Keep
    public void unregisterWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatSemiAutoLoginStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatSemiAutoLoginStateListener(listener);
    }

    @Keep
    public void registerWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatNotDisturbStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatNotDisturbStateListener(listener);
    }

    @Keep
    public void unregisterWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatNotDisturbStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatNotDisturbStateListener(listener);
    }

    @Keep
    public void registerWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatUnReadMsgStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatUnreadMsgStateListener(listener);
    }

    @Keep
    public void unregisterWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatSemiAutoLoginStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatUnreadMsgStateListener(listener);
    }

    @Keep
    public void registerWeChatVoipListener(OnWeChatVoipListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatVoipListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatVoipListener(listener);
    }

    @Keep
    public void unregisterWeChatVoipListener(OnWeChatVoipListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatVoipListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatVoipListener(listener);
    }

    @Keep
    public void registerWeChatPanelStateListener(OnWeChatPanelStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatPanelStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatPanelStateListener(listener);
    }

    @Keep
    public void unregisterWeChatPanelStateListener(OnWeChatPanelStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatPanelStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatPanelStateListener(listener);
    }

    @Keep
    public void registerWeChatMicStateListener(OnWeChatMicStateListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatMicStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatMicStateListener(listener);
    }

    @Keep
    public void unregisterWeChatMicStateListener(OnWeChatMicStateListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatMicStateListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatMicStateListener(listener);
    }

    @Keep
    public void registerWeChatMessageListener(OnWeChatMessageListener listener) {
        Logger2.debugWithCaller(TAG, "registerWeChatMessageListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerWeChatMessageListener(listener);
    }

    @Keep
    public void unregisterWeChatMessageListener(OnWeChatMessageListener listener) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatMessageListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatMessageListener(listener);
    }

    @Deprecated
    @Keep
    public void registerWeChatPoiMsgListener(OnWeChatPoiMsgListener callback) {
        Logger2.debugWithCaller(TAG, "registerWeChatPoiMsgListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // Deprecated but still forwarded, so existing registrations keep working.
        mInfoDispatcher.registerWeChatPoiMsgListener(callback);
    }

    @Deprecated
    @Keep
    public void unregisterWeChatPoiMsgListener(OnWeChatPoiMsgListener callback) {
        Logger2.debugWithCaller(TAG, "unregisterWeChatPoiMsgListener");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterWeChatPoiMsgListener(callback);
    }

    @Keep
    public void registerLicenseAuthCheckCallback(OnLicenseAuthCheckCallback callback) {
        Logger2.debugWithCaller(TAG, "registerLicenseAuthCheckCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // Unlike the listener pairs above, the matching unregister method for this callback takes
        // no argument.
        mInfoDispatcher.registerLicenseAuthCheckCallback(callback);
    }

    @Keep
    public void unregisterLicenseAuthCheckCallback() {
        Logger2.debugWithCaller(TAG, "unregisterLicenseAuthCheckCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // No callback is passed; the dispatcher alone decides what is removed.
        mInfoDispatcher.unregisterLicenseAuthCheckCallback();
    }

    @Keep
    public void registerAudiPrivacyModeCallback(OnAudiPrivacyModeCallback callback) {
        Logger2.debugWithCaller(TAG, "registerAudiPrivacyModeCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerAudiPrivacyModeCallback(callback);
    }

    @Keep
    public void unregisterAudiPrivacyModeCallback() {
        Logger2.debugWithCaller(TAG, "unregisterAudiPrivacyModeCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterAudiPrivacyModeCallback();
    }

    @Keep
    public void registerAudiPermissionCallback(OnAudiPermissionCallback callback) {
        Logger2.debugWithCaller(TAG, "registerAudiPermissionCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerAudiPermissionCallback(callback);
    }

    @Keep
    public void unregisterAudiPermissionCallback() {
        Logger2.debugWithCaller(TAG, "unregisterAudiPermissionCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterAudiPermissionCallback();
    }

    @Keep
    public void registerSkipPrivacyModePageCallback(OnSkipPrivacyModePageCallback callback) {
        Logger2.debugWithCaller(TAG, "registerSkipPrivacyModePageCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.registerSkipPrivacyModePageCallback(callback);
    }

    @Keep
    public void unregisterSkipPrivacyModePageCallback() {
        Logger2.debugWithCaller(TAG, "unregisterSkipPrivacyModePageCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterSkipPrivacyModePageCallback();
    }


    /**
     * 打开微信功能页
     */
    @Keep
    public void openWeChatFunctionPage(int nPage) {
        if (isWeChatServiceAvailable()) {
            // The page number is forwarded as given and not range-checked here.
            mRemoteService.openWeChatFunctionPage(nPage);
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    @Keep
    public void reopenWechatMsg() {
        if (isWeChatServiceAvailable()) {
            // Forwarded with no arguments; like the other gated calls it throws while unlinked.
            mRemoteService.reopenWechatMsg();
        } else {
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    @Keep
    public void registerBMWModeCallback(OnBMWModeCallback callback) {
        Logger2.debugWithCaller(TAG, "registerBMWModeCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        // Pairs with unregisterBMWModeCallback, which also takes no argument.
        mInfoDispatcher.registerBMWModeCallback(callback);
    }

    @Keep
    public void unregisterBMWModeCallback() {
        Logger2.debugWithCaller(TAG, "unregisterBMWModeCallback");
        if (!isSdkInit()) {
            throw new SDKNotInitException("sdk must init first");
        }
        mInfoDispatcher.unregisterBMWModeCallback();
    }

    /**
     * 设置微信副屏开启<br>
     *
     * @param open   true:开启，false:关闭
     * @param callback 执行结果回调
     */
    @Keep
    public void setExtDisplayState(boolean open, FlagCallback callback) {
        if (isWeChatServiceAvailable()) {
            // The callback is handed to RemoteService before setPanel runs, so it is in place when
            // the panel change is issued.
            mRemoteService.SetDisplayStateListener(callback);
            mRemoteService.setPanel(open);
        } else {
            // When unlinked the caller gets both a false result through the callback and a thrown
            // ServiceNotAvailableException.
            callback.onResult(false);
            throw new ServiceNotAvailableException("wechat service not available");
        }
    }

    /**
     * @param shareDescObj WXMiniProgrammDesc or WXMusicDesc
     */
    public <T> int launchWXShare(T shareDescObj) {
        // Chooses the path by runtime type: WXMiniProgrammDesc goes to the mini program send,
        // WXMusicDesc to the music send, and any other type returns -1. Both paths return 1 only
        // when the Open SDK accepted the request.
        Logger2.debugWithCaller(TAG, "launchWXShare: " + GsonUtils.toJson(shareDescObj));
        
        if (shareDescObj instanceof WXMiniProgrammDesc) {
            return launchMiniProgramThroughOpenSDK((WXMiniProgrammDesc) shareDescObj);
        } else if (shareDescObj instanceof WXMusicDesc) {
            return launchMusicThroughOpenSDK((WXMusicDesc) shareDescObj);
        }
        return -1;
    }

    private void registerWeChatAppId() {
        String method = "registerWeChatAppId";
        Logger2.debugWithCaller(method, "appId : " + appId);
        // TextUtils.isEmpty covers both null and "", so init without an app id leaves iwxapi null
        // and every later share returns -1.
        if (TextUtils.isEmpty(appId)) return;
        iwxapi = WXAPIFactory.createWXAPI(
                mContext,
                appId,
                false);
        // Registers the app id right after the API object is created; the receiver below registers
        // it again each time the refresh broadcast arrives.
        iwxapi.registerApp(appId);
        // Registered on the Application and not kept in a field, so it stays active for the life
        // of the process; init runs this at most once.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger2.debugWithCaller(method, "onReceive : intent " +  intent);
                iwxapi.registerApp(appId);
            }
        },new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 通过openSDK，直接跳微信小程序
     *
     * @param desc 小程序descriptor
     */
    private int launchMiniProgramThroughOpenSDK(WXMiniProgrammDesc desc) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        // Always sends the release mini program type; the descriptor carries no field that picks
        // another type.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = desc.username;     // 小程序原始id
        miniProgramObj.path = desc.path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = desc.title;                    // 小程序消息title
        msg.description = desc.description;               // 小程序消息desc
        // A thumbnail that cannot be decoded returns -1 here, before any request is built and
        // before iwxapi is checked.
        msg.thumbData = stringToBytes(desc.thumbIcon);  // 小程序消息封面图片
        if (msg.thumbData == null) return -1;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond clock rendered as a decimal string, so each send carries a distinct
        // transaction id except for two sends within the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends to a chat session; there is no parameter for choosing another
        // scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话

        boolean sendReq = false;
        // With iwxapi null, sendReq stays false; for example init(context) without an app id and a
        // valid thumbnail still returns -1.
        if (iwxapi !=null) sendReq = iwxapi.sendReq(req);
        Logger2.debugWithCaller(TAG, "launchMiniProgramThroughOpenSDK" + " iwxapi = " + iwxapi + ", sendReq = " + sendReq + ", miniProgramObj = " + GsonUtils.toJson(miniProgramObj));
        // 1 means only that the Open SDK accepted the request; -1 covers both no API object and a
        // rejected send.
        return sendReq? 1:-1;
    }

    /**
     * 通过openSDK，直接跳微信分享音乐
     *
     * @param desc 音乐descriptor
     */
    private int launchMusicThroughOpenSDK(WXMusicDesc desc) {
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = desc.musicUrl;

        // The message is built empty and the music object attached afterwards, unlike the mini
        // program path, which passes its object to the constructor.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = musicObject;
        msg.title = desc.title;
        msg.description = desc.description;
        // The descriptor's Base64 text goes through the same decode and PNG re-encode as the mini
        // program thumbnail; a failure returns -1.
        msg.thumbData = stringToBytes(desc.thumbData);
        if (msg.thumbData == null) return -1;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());    // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 会话

        boolean sendReq =false;
        // Same null-API and sendReq handling as the mini program path, giving 1 or -1.
        if (iwxapi !=null) sendReq = iwxapi.sendReq(req);
        Logger2.debugWithCaller(TAG, "launchMiniProgramThroughOpenSDK" +" iwxapi = " + iwxapi + ", sendReq = " + sendReq + ", musicObject = " + GsonUtils.toJson(musicObject));
        return sendReq? 1:-1;
    }

    /**
     * Returns null rather than throwing: invalid Base64, or null input that makes decode throw,
     * lands in the catch, and decodeByteArray itself returns null when the bytes are not an image.
     */
    private Bitmap stringToBitmap(String bitmapString) {
        Bitmap bitmap = null;
        try {
            // Base64.DEFAULT accepts padded input with line breaks; characters outside the Base64
            // alphabet are skipped, but malformed padding throws IllegalArgumentException, which
            // the catch swallows.
            byte[] bytes = Base64.decode(bitmapString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes Base64 image text and re-encodes it as PNG at quality 100 for thumbData. If the text
     * is not a decodable image, stringToBitmap returns null and this returns null. So a share
     * with a missing or malformed thumbnail returns -1.
     */
    private byte[] stringToBytes(String bitmapString) {
        Bitmap bitmap = stringToBitmap(bitmapString);
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output; the result
        // can be larger than the decoded source bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }



}
