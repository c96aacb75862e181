/*
 * Connects one shared long-link connection to feedback listeners. `init` registers a status
 * listener with `LongLinkServiceImpl`, plus one message listener for two command ids. Each message
 * that arrives is decoded from UTF-8 JSON and routed by its cmd into a `FeedBackInfo` or an
 * `ActivityInfo`, which is then passed to each registered `IUserFeedBackListener`. Connection
 * changes and init results go to the same listeners, and token updates are written into
 * `ServiceConfig`'s app config. `onDestroy` removes the registrations and disconnects the shared
 * link.
 */
package com.tencent.tsdm.usercenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.common.LongConnDownstream;
import com.tencent.tsdm.longlink.ILongLinkListener;
import com.tencent.tsdm.longlink.ILongLinkStatusListener;
import com.tencent.tsdm.longlink.LongLinkServiceImpl;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;
import com.tencent.tsdm.usercenter.constants.TouchDataResponse;
import com.tencent.tsdm.usercenter.external.IUserFeedBackListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserFeedBackServiceImpl extends BaseService implements IUserFeedBackService {
    private static final String TAG = "UserFeedBackServiceImpl";
    /**
     * Static, so it is shared by every instance; the constructor overwrites it only with a
     * non-null context, so passing null keeps any context stored earlier.
     */
    private static Context mContext = null;
    private static final Long CMD_USER_FEED_BACK = 0x12090001L;
    private static final Long CMD_CAR_MAP_ACTIVITY = 0x20890001L;
    /**
     * Static and replaceable by `initLogger`, so a call to `initLogger` redirects logging for all
     * instances from then on.
     */
    private static Plog mPlog = new Plog();
    private static volatile UserFeedBackServiceImpl instance = null;
    private final Gson mGson = new Gson();

    /**
     * Copy-on-write lets the dispatch loops iterate a snapshot while other threads register or
     * unregister, without a ConcurrentModificationException.
     */
    private final List<IUserFeedBackListener> mLongLinkListeners = new CopyOnWriteArrayList<>();

    /**
     * Ensures listeners hear a successful init at most once per instance, because both `init()`
     * and the link service can report success.
     */
    private final AtomicBoolean mNotifiedInited = new AtomicBoolean(false);
    /**
     * One listener object serves both command ids; `handleReceiveMessage` tells them apart by cmd.
     */
    private final ILongLinkListener mLongLinkListener_user = new ILongLinkListener() {
        @Override
        public void onMessageReceive(LongConnDownstream downstream) {
            mPlog.i(TAG, "onMessageReceive() downstream=" + downstream);
            if (downstream == null) {
                return;
            }
            handleReceiveMessage(downstream);
        }
    };

    private final ILongLinkStatusListener mLongLinkStatusListener = new ILongLinkStatusListener() {
        @Override
        public void onConnectStatusChanged(boolean connected) {
            mPlog.i(TAG, "onConnectStatusChanged() connected=" + connected);
            for (IUserFeedBackListener it : mLongLinkListeners) {
                it.onConnectStatusChanged(connected);
            }
        }

        @Override
        public void onTokenUpdate(String token) {
            mPlog.i(TAG, "onTokenUpdate()");
            ServiceConfig.getInstance().getAppConfig().setToken(token);
        }

        @Override
        public void onNotifyInited(boolean success) {
            // Trace: the first true wins `compareAndSet` and notifies; a second true finds the
            // flag already set and is skipped; false is always forwarded and never resets the
            // flag.
            if (!success || mNotifiedInited.compareAndSet(false, true)) {
                mPlog.i(TAG, "onNotifyInited() success=" + success);
                for (IUserFeedBackListener it : mLongLinkListeners) {
                    it.onNotifyInited(success);
                }
            } else {
                mPlog.i(TAG, "onNotifyInited() already notified, skip duplicate");
            }
        }
    };

    public UserFeedBackServiceImpl(Context context) {
        mPlog.i(TAG, "UserFeedBackServiceImpl");
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * A missing touchData or interactInfo yields a `FeedBackInfo` with no msgId set; a null
     * response throws here, and the caller's catch logs it.
     */
    @NonNull
    private static FeedBackInfo getFeedBackInfo(TouchDataResponse response) {
        FeedBackInfo feedBackInfo = new FeedBackInfo();

        TouchDataResponse.TouchData touchData = response.getTouchData();
        if (touchData != null) {
            TouchDataResponse.TouchData.InteractInfo interactInfo = touchData.getInteractInfo();
            if (interactInfo != null) {
                feedBackInfo.setMsgId(interactInfo.getDataReportId());
            }
        }
        return feedBackInfo;
    }

    private void handleReceiveMessage(LongConnDownstream data) {
        if (data == null) {
            return;
        }

        mPlog.i(TAG, "OnMessageReceivedListener: onMessageReceived() downstream=" + data);
        try {
            String jsonStr = new String(data.bytes, StandardCharsets.UTF_8);
            // `Objects.equals` compares by value, so a boxed cmd matches the `Long` constant even
            // when the two are different objects.
            if (Objects.equals(data.cmd, CMD_USER_FEED_BACK)) {
                mPlog.e(TAG, "notify user feedback");
                TouchDataResponse response = mGson.fromJson(jsonStr, TouchDataResponse.class);
                FeedBackInfo feedBackInfo = getFeedBackInfo(response);
                // The same `FeedBackInfo` instance is handed to every listener.
                for (IUserFeedBackListener it : mLongLinkListeners) {
                    it.onNotifyUserFeedBack(feedBackInfo);
                }
            } else if (Objects.equals(data.cmd, CMD_CAR_MAP_ACTIVITY)) {
                ActivityInfo activityInfo = ActivityInfo.parseFromJson(jsonStr);
                // A null parse result counts as failure: it is logged and no listener is notified.
                if (activityInfo == null) {
                    mPlog.e(TAG, "parseFromJson failed, json=" + jsonStr);
                    return;
                }
                mPlog.i(TAG, "onNotifyActivityInfo: " + activityInfo);
                for (IUserFeedBackListener it : mLongLinkListeners) {
                    it.onNotifyActivityMessage(activityInfo);
                }
            } else {
                mPlog.e(TAG, "handleReceiveMessage() error: unknown cmd: " + data.cmd);
            }
        } catch (Exception e) {
            mPlog.e(TAG, "handleReceiveMessage() error: " + e.getMessage());
        }
    }

    public static void initLogger(String storageDir, int level, int dest) {
        // Example: storageDir "/sdcard/app" puts logs in "/sdcard/app/log".
        File dir = new File(storageDir, "log");
        String logDir = dir.getAbsolutePath();
        LoggingSettings settings = new LoggingSettings("link", level, logDir);
        mPlog = new Plog(settings);
        LoggerConfig config = mPlog.getLoggerConfig();
        // When the new logger has no config, dest is silently not applied.
        if (config != null) {
            config.setLogDest(dest);
        }
    }

    @Override
    public void disconnect() {
        mPlog.i(TAG, "disconnect()");
        LongLinkServiceImpl.getInstance().disconnect();
    }

    @Override
    public void init() {
        // The status listener is registered before `isInit` is checked. An init that completed
        // earlier is therefore replayed here, and the `mNotifiedInited` guard suppresses the
        // duplicate if both paths fire.
        LongLinkServiceImpl.getInstance().registerStatusListener(mLongLinkStatusListener);
        if (LongLinkServiceImpl.getInstance().isInit()) {
            mLongLinkStatusListener.onNotifyInited(true);
        }

        LongLinkServiceImpl.getInstance().registerMessageListener(CMD_USER_FEED_BACK,
                mLongLinkListener_user);
        LongLinkServiceImpl.getInstance().registerMessageListener(CMD_CAR_MAP_ACTIVITY,
                mLongLinkListener_user);
    }

    @Override
    public boolean isConnected() {
        mPlog.i(TAG, "isConnected()");
        return LongLinkServiceImpl.getInstance().isConnected();
    }

    @Override
    public void onCreate() {

        mPlog.i(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        mPlog.i(TAG, "finalize()");
        // Unregisters the exact listener instances that `init` registered.
        LongLinkServiceImpl.getInstance().unregisterStatusListener(mLongLinkStatusListener);
        LongLinkServiceImpl.getInstance().unregisterMessageListener(CMD_USER_FEED_BACK,
                mLongLinkListener_user);
        LongLinkServiceImpl.getInstance().unregisterMessageListener(CMD_CAR_MAP_ACTIVITY,
                mLongLinkListener_user);
        // Disconnects the shared link itself, not only this service's listeners.
        disconnect();
    }


    @Override
    public void reconnect(boolean clearTokenAndLogin) {
        mPlog.i(TAG, "reconnect()");
        LongLinkServiceImpl.getInstance().reconnect(clearTokenAndLogin);
    }

    @Override
    public void registerListener(IUserFeedBackListener listener) {
        mPlog.i(TAG, "registerListener()");
        // The lock makes the contains-then-add check atomic; the copy-on-write list alone would
        // let two concurrent registrations add the same listener twice.
        synchronized (mLongLinkListeners) {
            if (mLongLinkListeners.contains(listener)) {
                return;
            }
            mLongLinkListeners.add(listener);
        }
    }


    @Override
    public void unRegisterListener(IUserFeedBackListener listener) {
        mPlog.i(TAG, "unRegisterListener()");
        // The lock pairs the contains check with the remove, so the log message matches what
        // actually happened.
        synchronized (mLongLinkListeners) {
            if (mLongLinkListeners.contains(listener)) {
                mPlog.i(TAG, "unRegisterListener() listener is already registered");
                mLongLinkListeners.remove(listener);
            } else {
                mPlog.i(TAG, "unRegisterListener() listener not found");
            }
        }
    }

}
