/*
 * Process-wide singleton that adapts the shared LongLinkManager to the ILongLinkService API. init
 * obtains an AppUserInfo, either from the provider or directly, marks the static init flag and
 * starts the manager. It passes the manager anonymous listeners that fan connection, init and
 * token events out to every registered status listener. Incoming messages go through one shared
 * receive listener into handleReceiveMessage, which routes them by cmd to the per-cmd listener
 * lists. sendMessage wraps the caller's bytes in a protobuf envelope; the provider, test switch
 * and reqVersion must be set before init, and init must run before sendMessage has user info.
 */
package com.tencent.tsdm.longlink;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.longlinkmqtt.log.LogProvider;
import com.tencent.map.longlinksdk.LongLinkManager;
import com.tencent.map.longlinksdk.entity.ApolloConfig;
import com.tencent.map.longlinksdk.entity.LongLinkMessage;
import com.tencent.map.longlinksdk.listener.OnConnectEventListener;
import com.tencent.map.longlinksdk.listener.OnInitListener;
import com.tencent.map.longlinksdk.listener.OnMessageReceivedListener;
import com.tencent.map.longlinksdk.listener.OnMessageSendListener;
import com.tencent.map.longlinksdk.listener.OnTokenUpdateListener;
import com.tencent.map.longlinksdk.pojo.ClientDownMsg;
import com.tencent.map.longlinksdk.provider.LoginInfoProvider;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.common.AppUserInfo;
import com.tencent.tsdm.common.LocationReportUpModel;
import com.tencent.tsdm.common.LongConnDownstream;
import com.tencent.tsdm.common.LongConnLocation;
import com.tencent.tsdm.common.LongConnUpstream;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LongLinkServiceImpl extends BaseService implements ILongLinkService {

    private static final String TAG = "LongLinkServiceImpl";

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile LongLinkServiceImpl instance;

    /**
     * Set only by a first or post-reset init(Context, AppUserInfo). sendMessage and
     * mLoginInfoProvider read it, and it stays null until then.
     */
    private AppUserInfo mAppUserInfo;

    /**
     * Read only when init(Context) asks the provider for user info.
     */
    private boolean mTestSwitch = false;
    /**
     * Copied into ApolloConfig during init, so a change made afterwards reaches only the next full
     * init.
     */
    private int mReqVersion = 0;
    /**
     * Static; cleared by onDestroy or a failed init result. While set, later init calls only
     * re-notify listeners and do not re-init the manager.
     */
    private static volatile boolean mhasInit = false;

    /**
     * Maps each cmd to its listeners; register, unregister and handleReceiveMessage lock on this
     * map, while the copy-on-write lists let dispatch iterate outside the lock as listeners are
     * added or removed.
     */
    private final HashMap<Long, CopyOnWriteArrayList<ILongLinkListener>> mLongLinkListeners = new HashMap<>();
    /**
     * Copy-on-write, so the manager callbacks can iterate it without locking while registrations
     * change.
     */
    private final CopyOnWriteArrayList<ILongLinkStatusListener> mLongLinkStatusListeners = new CopyOnWriteArrayList<>();

    private final LongLinkManager mLongLinkManager;

    public static LongLinkServiceImpl getInstance() {
        if (instance == null) {
            synchronized (LongLinkServiceImpl.class) {
                if (instance == null) {
                    instance = new LongLinkServiceImpl();
                }
            }
        }
        return instance;
    }

    private LongLinkServiceImpl() {
        getLogger().i(TAG, "[LongLinkServiceImpl]");
        mLongLinkManager = LongLinkManager.INSTANCE;
    }

    /**
     * Entry point for every message the manager delivers, reached through messageReceiveListener.
     * One LongConnDownstream, including its byte array, is built and handed to every listener for
     * the cmd, so a change one listener makes is seen by the rest.
     */
    private void handleReceiveMessage(ClientDownMsg clientDownMsg) {
        getLogger().i(TAG, "[LongLinkService-handleReceiveMessage] clientDownMsg=" + clientDownMsg);
        if (clientDownMsg == null) {
            return;
        }

        byte[] ackDownstreamBodyBytes = clientDownMsg.getBody().getBody().toByteArray();
        LongConnDownstream longLinkDownstream = new LongConnDownstream();
        longLinkDownstream.cmd = clientDownMsg.getCmd();
        longLinkDownstream.bytes = ackDownstreamBodyBytes;

        // The map is read here under the lock used by register/unregister.
        CopyOnWriteArrayList<ILongLinkListener> listeners;
        synchronized (mLongLinkListeners) {
            listeners = mLongLinkListeners.get(clientDownMsg.getCmd());
        }
        // Returns when a message arrives for a cmd that has no list in the map, for example after
        // onDestroy cleared it.
        if (listeners == null) {
            return;
        }
        // Listeners run in registration order on the delivering thread; an exception from one
        // stops delivery to those after it.
        for (ILongLinkListener listener : listeners) {
            getLogger().i(TAG, "[LongLinkService-handleReceiveMessage] listener=" + listener);
            listener.onMessageReceive(longLinkDownstream);
        }
    }

    @Override
    public void disconnect() {
        getLogger().i(TAG, "[LongLinkService-disconnect]");
        if (mLongLinkManager != null) {
            mLongLinkManager.disconnect();
        }
    }

    public AppUserInfoProvider getAppUserInfoProvider() {
        return mAppUserInfoProvider;
    }

    /**
     * Needs setAppUserInfoProvider first. The provider receives the current test switch, and a
     * null provider or a null result only logs an error and leaves all state unchanged.
     */
    @Override
    public void init(Context context) {
        getLogger().i(TAG, "[LongLinkService-init] context=" + context);
        if (mAppUserInfoProvider == null) {
            getLogger().e(TAG, "[LongLinkService-init] AppUserInfoProvider not set, call setAppUserInfoProvider first");
            return;
        }
        AppUserInfo appUserInfo = mAppUserInfoProvider.provide(mTestSwitch);
        if (appUserInfo == null) {
            getLogger().e(TAG, "[LongLinkService-init] AppUserInfoProvider returned null, cannot init");
            return;
        }
        init(context, appUserInfo);
    }

    @Override
    public boolean isConnected() {
        getLogger().i(TAG, "[LongLinkService-isConnected]");
        if (mLongLinkManager != null) {
            return mLongLinkManager.isConnected();
        }
        return false;
    }

    @Override
    public boolean isInit() {
        return mhasInit;
    }

    @Override
    public boolean isTestSwitch() {
        return mTestSwitch;
    }

    /**
     * Nothing happens at creation; all setup is deferred to init.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Resets the service so that the next init runs a full manager init again. mAppUserInfo is
     * kept, and manager registrations of messageReceiveListener are not removed here, so later
     * messages find no list and are dropped.
     */
    @Override
    public void onDestroy() {
        getLogger().i(TAG, "[LongLinkService-onDestroy]");
        mLongLinkManager.unregisterConnectEventListener(connectEventListener);

        // 清理状态及之前运行数据
        mLongLinkListeners.clear();
        mLongLinkStatusListeners.clear();
        disconnect();
        mhasInit = false;
    }

    @Override
    public void reconnect(boolean immediately) {
        getLogger().i(TAG, "[LongLinkService-reconnect] fromServer=" + immediately);
        if (mLongLinkManager != null) {
            mLongLinkManager.reconnect(immediately);
        }
    }

    /**
     * The map entry is created on first use of a cmd. A repeated (cmd, listener) pair returns
     * early; otherwise the shared messageReceiveListener is registered with the manager again on
     * every new addition, not only the first for the cmd.
     */
    @Override
    public void registerMessageListener(Long cmd, ILongLinkListener iLongLinkMessageReceiveListener) {
        getLogger().i(TAG, "[LongLinkService-registerMessageListener] cmd=" + cmd + ", listener=" + iLongLinkMessageReceiveListener);
        synchronized (mLongLinkListeners) {
            if (!mLongLinkListeners.containsKey(cmd)) {
                mLongLinkListeners.put(cmd, new CopyOnWriteArrayList<>());
            }
            // 如果已经订阅，不再重复
            if (mLongLinkListeners.get(cmd).contains(iLongLinkMessageReceiveListener)) {
                return;
            }
            mLongLinkListeners.get(cmd).add(iLongLinkMessageReceiveListener);
            mLongLinkManager.registerMessageListener(cmd, messageReceiveListener);
        }
    }

    @Override
    public void registerStatusListener(ILongLinkStatusListener iLongLinkStatusListener) {
        getLogger().i(TAG, "[LongLinkService-registerStatusListener] listener=" + iLongLinkStatusListener);
        // The lock makes the contains check and the add one step, so two concurrent registrations
        // of one listener cannot both add it.
        synchronized (mLongLinkStatusListeners) {
            if (mLongLinkStatusListeners.contains(iLongLinkStatusListener)) {
                return;
            }
            mLongLinkStatusListeners.add(iLongLinkStatusListener);
        }
    }

    /**
     * Registered in init and unregistered in onDestroy; relays each connection change to every
     * status listener.
     */
    private final OnConnectEventListener connectEventListener = new OnConnectEventListener() {
        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            for (ILongLinkStatusListener listener : mLongLinkStatusListeners) {
                getLogger().i(TAG, "[LongLinkService-onConnectStatusChanged] connected=" + isConnected);
                listener.onConnectStatusChanged(isConnected);
            }
        }
    };

    /**
     * A single instance serves all cmds, so the manager can unregister it by the same (cmd,
     * listener) pair used to register it.
     */
    private final OnMessageReceivedListener messageReceiveListener = new OnMessageReceivedListener() {
        @Override
        public void onMessageReceived(ClientDownMsg clientDownMsg) {
            getLogger().i(TAG, "[LongLinkService-onMessageReceived] clientDownMsg=" + clientDownMsg);
            handleReceiveMessage(clientDownMsg);
        }
    };

    private final OnInitListener initListener = new OnInitListener() {
        @Override
        public void onInitResult(boolean isSuccess) {
            // Clearing the flag on failure lets the next init call run a full manager init instead
            // of only re-notifying. A success leaves the flag set.
            if (!isSuccess) {
                mhasInit = false;
            }
            for (ILongLinkStatusListener listener : mLongLinkStatusListeners) {
                getLogger().i(TAG, "[LongLinkService-onInitResult] success=" + isSuccess);
                listener.onNotifyInited(isSuccess);
            }
        }
    };

    private final OnTokenUpdateListener tokenUpdateListener = new OnTokenUpdateListener() {
        @Override
        public void onTokenUpdate(@NonNull String newToken) {
            // Only the fact of an update is logged, never the token value.
            getLogger().i(TAG, "[LongLinkService-onTokenUpdate] token updated");
            for (ILongLinkStatusListener listener : mLongLinkStatusListeners) {
                getLogger().i(TAG, "[LongLinkService-onTokenUpdate] token updated");
                listener.onTokenUpdate(newToken);
            }
        }
    };

    /**
     * Reads mAppUserInfo at each call rather than capturing it. init sets that field before
     * calling the manager's init.
     */
    private final LoginInfoProvider mLoginInfoProvider = new LoginInfoProvider() {
        @NonNull
        @Override
        public String getSessionId() {
            return mAppUserInfo.sessionId;
        }

        @Override
        public long getUserId() {
            String userId = mAppUserInfo.userId;
            // A null or empty id maps to 0; otherwise "12345" parses to 12345L, and a non-numeric
            // id throws NumberFormatException.
            if (userId == null || userId.isEmpty()) {
                return 0;
            } else {
                return Long.parseLong(userId);
            }
        }
    };

    /**
     * Routes the manager's own log output into this service's logger, keeping the manager's tags.
     */
    private final LogProvider mLogProvider = new LogProvider() {
        @Override
        public void d(String tag, String msg) {
            getLogger().d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            getLogger().e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            getLogger().i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            getLogger().v(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            getLogger().w(tag, msg);
        }
    };

    /**
     * Set by setAppUserInfoProvider; init(Context) cannot proceed while it is null.
     */
    private AppUserInfoProvider mAppUserInfoProvider;

    @Override
    public void sendMessage(LongConnUpstream upStream, LongConnLocation location, OnMessageSendCallback sendCallback) {
        getLogger().i(TAG, "[LongLinkService-sendMessage] upstream=" + upStream + ", location=" + location + ", listener=" + sendCallback);
        if (mAppUserInfo == null) {
            getLogger().e(TAG, "[LongLinkService-sendMessage] mAppUserInfo is null, cannot send message");
            if (sendCallback != null) {
                sendCallback.onFailed(-1, "AppUserInfo not initialized");
            }
            return;
        }

        // NO_WRAP keeps the result on one line; for example, the bytes {1, 2, 3} encode to "AQID".
        String body = Base64.encodeToString(upStream.bytes, Base64.NO_WRAP);

        // Action time and report time come from two separate clock reads, so they can differ by a
        // millisecond.
        byte[] bs = LocationReportUpModel.ContextFromOmin
                .newBuilder()
                // With no signed-in user the app config holds no user id; the message goes with
                // an empty one (protobuf's unset value).
                .setUser(LocationReportUpModel.User.newBuilder()
                        .setUserId(mAppUserInfo.userId != null ? mAppUserInfo.userId : ""))
                .setType(upStream.type.getValue())
                .setBizInfo(LocationReportUpModel.BizInfo.newBuilder()
                        .setBizType(upStream.bizType)
                        .setBizSubType(upStream.bizSubType)
                        .setData(body))
                .setTime(LocationReportUpModel.TimeInfo.newBuilder()
                        .setActionTime(System.currentTimeMillis())
                        .setReportTime(System.currentTimeMillis())
                )
                .setExt("")
                .setLocation(LocationReportUpModel.Location.newBuilder()
                        .setLat(String.valueOf(location.lat))
                        .setLng(String.valueOf(location.lng))
                ).build().toByteArray();
        // The content type is sent as its enum ordinal, so reordering the constants of that enum
        // changes the value on the wire.
        LongLinkMessage longLinkMessage = new LongLinkMessage(
                upStream.cmd,
                bs,
                null,
                upStream.contentType.ordinal(),
                "scene",
                null,
                null,
                null,
                null,
                false,
                null,
                null
        );
        // Each send gets its own listener, so every caller receives the result of its own send.
        mLongLinkManager.sendMessage(longLinkMessage, new OnMessageSendListener() {
            // The manager's error code and description are passed through unchanged.
            @Override
            public void onFailed(int errCode, @Nullable String errDesc) {
                getLogger().i(TAG, "[LongLinkService-onFailed] errorCode=" + errCode + ", errorMsg=" + errDesc);
                if (sendCallback != null) {
                    sendCallback.onFailed(errCode, errDesc);
                }
            }

            // extraInfo is only logged; the caller's onSuccess carries no data.
            @Override
            public void onSuccess(@Nullable Object extraInfo) {
                getLogger().i(TAG, "[LongLinkService-onSuccess] extraInfo=" + extraInfo);
                if (sendCallback != null) {
                    sendCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void setAppUserInfoProvider(AppUserInfoProvider appUserInfoProvider) {
        getLogger().i(TAG, "[LongLinkService-setAppUserInfoProvider] provider=" + appUserInfoProvider);
        mAppUserInfoProvider = appUserInfoProvider;
    }

    @Override
    public void setReqVersion(int reqVersion) {
        getLogger().i(TAG, "[LongLinkService-setReqVersion] reqVersion=" + reqVersion);
        mReqVersion = reqVersion;
    }

    /**
     * The value is still stored after init, but it is read only by the next init(Context) that
     * runs after onDestroy or a failed init.
     */
    @Override
    public void setTestSwitch(boolean isTest) {
        getLogger().i(TAG, "[LongLinkService-setTestSwitch] testSwitch=" + isTest);
        if (mhasInit) {
            getLogger().w(TAG, "[LongLinkService-setTestSwitch] WARNING: init() already called, testSwitch change will NOT take effect on the current connection.");
        }
        mTestSwitch = isTest;
    }

    @Override
    public void unregisterMessageListener(Long cmd, ILongLinkListener listener) {
        getLogger().i(TAG, "[LongLinkService-unregisterMessageListener] cmd=" + cmd + ", listener=" + listener);
        synchronized (mLongLinkListeners) {
            if (mLongLinkListeners.containsKey(cmd)) {
                // Removing a listener that is not in the list does nothing, and an emptied list
                // stays in the map.
                mLongLinkListeners.get(cmd).remove(listener);
            }
            // The manager listener for this cmd is removed only once no listener for the cmd
            // remains in the list.
            CopyOnWriteArrayList<ILongLinkListener> remaining = mLongLinkListeners.get(cmd);
            if (mLongLinkManager != null && (remaining == null || remaining.isEmpty())) {
                mLongLinkManager.unregisterMessageListener(cmd, messageReceiveListener);
            }
        }
    }

    @Override
    public void unregisterStatusListener(ILongLinkStatusListener listener) {
        getLogger().i(TAG, "[LongLinkService-unregisterStatusListener] listener=" + listener);
        // Held so the removal is consistent with the check-then-add in registerStatusListener.
        synchronized (mLongLinkStatusListeners) {
            if (mLongLinkStatusListeners.contains(listener)) {
                mLongLinkStatusListeners.remove(listener);
            }
        }
    }

    /**
     * When the flag is already set, this only tells every status listener that init succeeded; the
     * appUserInfo argument is ignored and the first stored one stays. Otherwise the user info is
     * stored, then the connect listener is registered, and the manager is started with the current
     * mReqVersion.
     */
    @Override
    public void init(Context context, AppUserInfo appUserInfo) {
        getLogger().i(TAG, "[LongLinkService-init] context=" + context + ", appUserInfo=" + appUserInfo);
        if (mhasInit) {
            for (ILongLinkStatusListener listener : mLongLinkStatusListeners) {
                getLogger().i(TAG, "[LongLinkService-init] listener=" + listener);
                listener.onNotifyInited(true);
            }
            return;
        }
        getLogger().i(TAG, "init: proceeding with init");

        // The flag is set before the manager's init result is known; a failed result clears it so
        // a retry can proceed.
        mhasInit = true;
        mAppUserInfo = appUserInfo;


        // Registered before the manager's init is called; a retry after a failed init registers it
        // again.
        mLongLinkManager.registerConnectEventListener(connectEventListener);
        ApolloConfig apolloConfig = new ApolloConfig(true, true, true, mReqVersion, false);
        mLongLinkManager.init(context, appUserInfo.applicationInfo, initListener, mLogProvider, mLoginInfoProvider, tokenUpdateListener, null, apolloConfig);
    }
}
