/*
 * Runs the group side of a shared long connection. While location sharing is on, a daemon Timer
 * fires every 5 seconds, serializes the latest LongConnLocation into an upload message and sends
 * it through the LongLinkServiceImpl singleton. In the other direction, downstream messages for
 * two registered commands are decoded from UTF-8 JSON with Gson and passed to every registered
 * IGroupLongLinkListener. The latest location is state shared by the LiveData observer,
 * updateLocation and the timer thread, and all three touch it under mLocationLock. init registers
 * the status and message listeners, so no events reach group listeners before it runs; onDestroy
 * unregisters them, stops sharing and disconnects.
 */
package com.tencent.tsdm.usercenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.common.LongConnDownstream;
import com.tencent.tsdm.common.LongConnLocation;
import com.tencent.tsdm.common.LongConnUpstream;
import com.tencent.tsdm.longlink.ILongLinkListener;
import com.tencent.tsdm.longlink.ILongLinkStatusListener;
import com.tencent.tsdm.longlink.LongLinkServiceImpl;
import com.tencent.tsdm.longlink.OnMessageSendCallback;
import com.tencent.tsdm.usercenter.constants.EventData;
import com.tencent.tsdm.usercenter.constants.GroupDestinationInfo;
import com.tencent.tsdm.usercenter.constants.GroupFinishInfo;
import com.tencent.tsdm.usercenter.constants.GroupInfo;
import com.tencent.tsdm.usercenter.constants.LocationInfoUpModel;
import com.tencent.tsdm.usercenter.constants.LocusDownInfo;
import com.tencent.tsdm.usercenter.constants.TravelUpdateInfo;
import com.tencent.tsdm.usercenter.constants.UserLocation;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.state.LiveDataRegistry;

/**
 * 组队长连接服务：共享位置上报与组队消息通知。
 */
public class GroupLongLinkServiceImpl extends BaseService implements IGroupLongLinkService {

    /**
     * Business type and subtype stamped on every location upstream in sendLocationInfo, next to
     * the command CMD_SHARE_LOCATION_UP.
     */
    private final static int LOCATION_UP_BIZ_TYPE = 100007;
    private final static int LOCATION_UP_BIZ_SUB_TYPE = 107;
    private final static String TAG = "GroupLongLinkServiceImpl";

    /**
     * Period in milliseconds passed to Timer.schedule; the first run fires with zero delay, and
     * each later run follows the previous one by this gap.
     */
    private final static int SHARE_LOCATION_INTERVAL = 5000;  // 5秒

    /**
     * Command IDs are boxed Long values, so handleReceiveMessage compares them by value with
     * Objects.equals rather than by reference; the same constants key the message-listener
     * registration in init and onDestroy.
     */
    private final static Long CMD_SHARE_LOCATION_UP = 0xD080000L;
    private final static Long CMD_SHARE_LOCATION_DOWN = 0xB190001L;
    private final static Long CMD_GROUP_INFO_AND_SHARE_STATUS_DOWN = 0x1690001L;

    /**
     * Static and non-final because initLogger swaps in a configured instance; every instance and
     * the static MessageSendCallback read this field at each log call, so the swap reaches them
     * all at once.
     */
    private static Plog mPlog = new Plog();
    /**
     * Bound to the main looper, so LiveData observer registration and removal run on the main
     * thread whichever thread calls startShareLocation or stopShareLocation.
     */
    private final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot without locking while listeners
     * register or unregister; the register and unregister paths still lock the list itself so that
     * the contains check and the change happen as one step.
     */
    private final List<IGroupLongLinkListener> mLongLinkListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    /**
     * Created lazily in startShareLocation and set to null on stop, because a cancelled
     * java.util.Timer rejects new tasks.
     */
    private Timer mShareLocationTimer;
    /**
     * Keeps repeat starts from scheduling a second timer task, and decides whether updateLocation
     * stores an incoming location.
     */
    private boolean mIsShareLocation = false;
    private final Gson mGson = new Gson();  // 统一的Gson实例
    /**
     * Latest known location; it stays null until the observer or updateLocation delivers one, and
     * sendLocationInfo skips the send while it is null. Guarded by mLocationLock.
     */
    private LongConnLocation mLongConnLocation = null;
    private final Object mLocationLock = new Object();
    /** 限制onNotifyInited(true)重复回调 */
    private final AtomicBoolean mNotifiedInited = new AtomicBoolean(false);

    /**
     * Replaces the stored location under the lock on every LiveData update, whether or not sharing
     * is on, unlike updateLocation, which checks mIsShareLocation first.
     */
    private final Observer<LongConnLocation> locationObserver =
            location -> {
                synchronized (mLocationLock) {
                    mLongConnLocation = location;
                }
            };

    /**
     * 构建发送给服务端的位置信息 Content 字段。
     * <p>
     * 本方法将当前 {@link #mLongConnLocation} 中的位置/运动等信息
     * 转换为上报模型，并序列化为二进制数据，用于长连通道上报。
     * 各字段取值如下：
     *
     * <pre>
     * ┌──────────────────────────┬──────────────────────────────────────────┐
     * │ 字段                     │ 客户端取值                               │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ system_location_         │ 1=已授权 ACCESS_FINE_LOCATION 2=未授权    │
     * │  permission              │                                          │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ location_available       │ mLongConnLocation.locationAvailable      │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ accuracy                 │ (int) mLongConnLocation.posAcc           │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ direction                │ mLongConnLocation.roadDir × 1e6          │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ speed                    │ mLongConnLocation.speed × 1e6            │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ altitude                 │ mLongConnLocation.alt × 1e6              │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ system_gen_time          │ System.currentTimeMillis()               │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ time                     │ System.currentTimeMillis()               │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ motion_type              │ mLongConnLocation.motionState            │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ motion_type_confidence   │ mLongConnLocation.motionConfidence × 100 │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ in_out_status            │ 1=buildingId为空 2=buildingId非空         │
     * ├──────────────────────────┼──────────────────────────────────────────┤
     * │ provider                 │ sourceType 0→2 / 1→1 / 其他→0            │
     * └──────────────────────────┴──────────────────────────────────────────┘
     * </pre>
     * </p>
     *
     * @return 序列化后的 {@link LocationInfoUpModel.ContextLocationUpload} 字节数组
     */
    private byte[] buildContent() {
        // Precondition: the caller holds mLocationLock and has already checked mLongConnLocation
        // for null, as sendLocationInfo does; mContext must also be non-null for the permission
        // check below. The two time fields get near-identical millisecond values, one taken here
        // and one while the message is built.
        long timestamp = System.currentTimeMillis();

        // 定位来源：sourceType 为 0 时取 2，为 1 时取 1，其他取 0
        int gnssState = 0;
        switch (mLongConnLocation.sourceType) {
            case 0:
                gnssState = 2;
                break;
            case 1:
                gnssState = 1;
                break;
            default:
                break;
        }

        // 室内外状态：buildingId 为空取 1，否则取 2
        int inOutStatus = 2;
        if (mLongConnLocation.buildingId.isEmpty()) {
            inOutStatus = 1;
        }

        // 定位权限状态：1=已授权 ACCESS_FINE_LOCATION，2=未授权
        int systemPermission = 2;
        // Checked on every build, so a permission granted or revoked during sharing shows up in
        // the next 5-second upload.
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            systemPermission = 1;
        }

        // The scaled fields truncate toward zero through the casts: speed 12.5 becomes 12500000,
        // roadDir 90.25 becomes 90250000, posAcc 8.9 becomes accuracy 8, and motionConfidence 0.5
        // becomes 50.
        return LocationInfoUpModel.ContextLocationUpload.newBuilder()
                .setSystemLocationPermission(systemPermission)
                // 定位是否可用
                .setLocationAvailable(mLongConnLocation.locationAvailable)
                // 定位精度，转为 int 传输
                .setAccuracy((int) mLongConnLocation.posAcc)
                // 方向角，精度 1e6
                .setDirection((long) (mLongConnLocation.roadDir * 1_000_000.0))
                // 速度，精度 1e6
                .setSpeed((long) (mLongConnLocation.speed * 1_000_000.0))
                // 海拔，精度 1e6
                .setAltitude((long) (mLongConnLocation.alt * 1_000_000.0))
                // 生成时间（毫秒）
                .setSystemGenTime(timestamp)
                // 定位时间（毫秒）
                .setTime(System.currentTimeMillis())
                // 运动状态
                .setMotionType(mLongConnLocation.motionState)
                // 运动状态置信度，乘以 100 转为整数
                .setMotionTypeConfidence((int) (mLongConnLocation.motionConfidence * 100.0))
                // 室内外状态
                .setInOutStatus(inOutStatus)
                // 定位来源
                .setProvider(gnssState)
                .build().toByteArray();

    }

    // 开始共享位置：每5s通过长连接上报当前位置信息（CMD 0xD080000）
    @Override
    public void startShareLocation() {
        // 在主线程中注册观察者
        MAIN_HANDLER.post(() -> {
            // 通过 LiveData 观察位置更新
            LiveDataRegistry.getInstance()
                    .getTypedLiveData("group_location_update", LongConnLocation.class)
                    .observeForever(locationObserver);
        });

        // 防重复启动：如果已经在分享位置，直接返回
        if (mIsShareLocation) {
            mPlog.i(TAG, "startShareLocation() already started");
            return;
        }

        // Set before scheduling, so updateLocation starts storing locations from this point.
        mIsShareLocation = true;

        mPlog.i(TAG, "startShareLocation()");
        // A new Timer is needed after stopShareLocation, because stop cancels the previous one and
        // drops it; the daemon flag keeps the timer thread from holding the process open.
        if (mShareLocationTimer == null) {
            // 守护线程
            mShareLocationTimer = new Timer(true);
        }
        ShareLocationTimerTask task = new ShareLocationTimerTask();
        // With delay 0 the first send is immediate; if no location has arrived yet, that first run
        // only logs and returns.
        mShareLocationTimer.schedule(task, 0, SHARE_LOCATION_INTERVAL);
    }

    // 停止共享位置
    @Override
    public void stopShareLocation() {
        // 设置分享状态标志
        mIsShareLocation = false;

        mPlog.i(TAG, "stopShareLocation()");
        // Cancelling discards the scheduled task, and nulling the field lets the next start build
        // a fresh Timer. The stored location is not cleared, so the first run after a later start
        // may send it before a newer update arrives.
        if (mShareLocationTimer != null) {
            mShareLocationTimer.cancel();
            mShareLocationTimer = null;
        }

        // 在主线程中移除观察者
        MAIN_HANDLER.post(() -> {
            // Removal is posted to the main thread after the timer is cancelled, so the observer
            // can still replace the stored location for a short while after stop.
            LiveDataRegistry.getInstance()
                    .getTypedLiveData("group_location_update", LongConnLocation.class)
                    .removeObserver(locationObserver);
        });
    }

    /**
     * Registered in init for both downstream commands; a null downstream is dropped before any
     * parsing.
     */
    private final ILongLinkListener mLongLinkListener = new ILongLinkListener() {

        @Override
        public void onMessageReceive(LongConnDownstream downstream) {
            mPlog.i(TAG, "onMessageReceive() downstream=" + downstream);
            if (downstream == null) {
                return;
            }

            handleReceiveMessage(downstream);
        }
    };

    /**
     * Static and stateless, so a new instance per send costs only an allocation; send results
     * reach the log only and are never passed to group listeners.
     */
    public static class MessageSendCallback extends OnMessageSendCallback {

        private MessageSendCallback() {}

        @Override
        public void onFailed(int errorCode, @Nullable String errorMsg) {
            mPlog.e(TAG, "send location info failed: errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        }

        @Override
        public void onSuccess() {
            mPlog.i(TAG, "send location info success");
        }
    }

    /**
     * Inner rather than static, so run can call the outer sendLocationInfo; it executes on the
     * Timer thread, which is why sendLocationInfo takes mLocationLock.
     */
    public class ShareLocationTimerTask extends TimerTask {

        private ShareLocationTimerTask() {}

        @Override
        public void run() {
            sendLocationInfo();
        }
    }

    private final ILongLinkStatusListener mLongLinkStatusListener = new ILongLinkStatusListener() {
        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            mPlog.i(TAG, "onConnectStatusChanged() connected=" + isConnected);
            // Forwarded to each group listener on the thread that delivers the status change, and
            // repeated identical states are not filtered out.
            for (IGroupLongLinkListener listener : mLongLinkListeners) {
                listener.onConnectStatusChanged(isConnected);
            }
        }

        @Override
        public void onNotifyInited(boolean success) {
            // 只有 false 一定通知；true 只通知一次，避免重复
            if (success && !mNotifiedInited.compareAndSet(false, true)) {
                // compareAndSet lets exactly one true through, even when the catch-up call in init
                // and the real callback race. mNotifiedInited is never reset, so every later true
                // is dropped for this instance's lifetime, while every false is forwarded.
                mPlog.i(TAG, "onNotifyInited() already notified, skip duplicate");
                return;
            }
            mPlog.i(TAG, "onNotifyInited() success=" + success);
            for (IGroupLongLinkListener listener : mLongLinkListeners) {
                listener.onNotifyInited(success);
            }
        }

        @Override
        public void onTokenUpdate(String token) {
            // The token is written only to the global ServiceConfig app config; group listeners
            // are not notified.
            mPlog.i(TAG, "onTokenUpdate()");
            // 更新服务配置管理的Token
            ServiceConfig.getInstance().getAppConfig().setToken(token);
        }
    };

    public GroupLongLinkServiceImpl(Context context) {
        mPlog.i(TAG, "LongLinkServiceImpl");
        // A null context leaves mContext unset, and buildContent dereferences it, so location
        // sharing needs a real context here.
        if (context != null) {
            mContext = context;
        }
    }

    private void sendLocationInfo() {
        LongConnLocation location;
        byte[] content;

        // The null check and the content build are under the lock. The reference is copied so the
        // log and the send use one consistent object.
        synchronized (mLocationLock) {
            location = mLongConnLocation;

            if (location == null) {
                mPlog.e(TAG, "send location info: no location");
                return;
            }
            // Building inside the lock stops the observer or updateLocation from swapping the
            // location between the null check and the field reads in buildContent.
            content = buildContent();
        }
        mPlog.i(TAG, "send location info: location:" + location);

        if (content == null) {
            mPlog.e(TAG, "send location info: build content failed");
            return;
        }

        // The upstream carries the serialized bytes together with the command and business
        // routing, and the location object itself is also passed to sendMessage.
        LongConnUpstream upstream = new LongConnUpstream();
        upstream.contentType = LongConnUpstream.ContentType.JCE;
        upstream.cmd = CMD_SHARE_LOCATION_UP;
        upstream.bizType = LOCATION_UP_BIZ_TYPE;
        upstream.bizSubType = LOCATION_UP_BIZ_SUB_TYPE;
        upstream.type = LongConnUpstream.Type.APP_STATUS_CHANGE;
        upstream.bytes = content;
        // Each send gets its own callback object; a failure is only logged, and the next tick
        // sends whatever location is current then.
        LongLinkServiceImpl.getInstance()
                .sendMessage(upstream, location, new MessageSendCallback());
    }

    // 处理接收消息
    private void handleReceiveMessage(LongConnDownstream downstream) {
        if (downstream == null) {
            return;
        }
        mPlog.i(TAG, "OnMessageReceivedListener: onMessageReceived() downstream=" + downstream);
        
        try {
            // Both commands treat the payload as UTF-8 JSON. A null bytes field or malformed JSON
            // throws into the catch below, so one bad message drops only itself.
            String notifyMSG = new String(downstream.bytes, StandardCharsets.UTF_8);

                if (Objects.equals(downstream.cmd, CMD_SHARE_LOCATION_DOWN)) {

                    // Gson returns null for an empty payload, and getAllUserLocations then throws
                    // into the catch, which logs it.
                    LocusDownInfo info = mGson.fromJson(notifyMSG, LocusDownInfo.class);
                    for (UserLocation userLocation : info.getAllUserLocations()) {
                        mPlog.i(TAG, "userLocation: " + userLocation.toString());
                    }
                    mPlog.i(TAG, "UserLocations size: " + info.getAllUserLocations().size() + " mLongLinkListeners size: " + mLongLinkListeners.size());
                    for (IGroupLongLinkListener listener : mLongLinkListeners) {
                        listener.onNotifyShareLocationInfo(info);
                    }

                } else if (Objects.equals(downstream.cmd,
                        CMD_GROUP_INFO_AND_SHARE_STATUS_DOWN)) {
                    // Second-level dispatch: the action name in the JSON envelope selects the
                    // target type, and the action data is parsed a second time into that type.
                    EventData eventData = mGson.fromJson(notifyMSG, EventData.class);


                    if (Objects.equals(eventData.getActionName(), "action_teams_succ")) {
                        GroupInfo info = mGson.fromJson(eventData.getActionData(), GroupInfo.class);
                        mPlog.i(TAG, "成功解析GroupInfo: " + info.toString() + "mLongLinkListeners size: " + mLongLinkListeners.size());
                        for (IGroupLongLinkListener listener : mLongLinkListeners) {
                            listener.onNotifyGroupInfo(info);
                        }

                    } else if (Objects.equals(eventData.getActionName(), "action_share_local_switch")) {
                        // The switch notification carries no payload; listeners only learn that
                        // the sharing status changed.
                        mPlog.i(TAG, "成功解析SharedStatus: " + eventData.getActionName() + "mLongLinkListeners size: " + mLongLinkListeners.size());
                        for (IGroupLongLinkListener listener : mLongLinkListeners) {
                            listener.onNotifyShareSwitchStatus();
                        }
                    } else if (Objects.equals(eventData.getActionName(), "action_update_plan")) {
                        TravelUpdateInfo info = mGson.fromJson(eventData.getActionData(), TravelUpdateInfo.class);
                        mPlog.i(TAG, "成功解析TravelUpdateInfo: " + info.toString() + "mLongLinkListeners size: " + mLongLinkListeners.size());
                        for (IGroupLongLinkListener listener : mLongLinkListeners) {
                            listener.onNotifyTravelUpdate(info);
                        }
                    } else if (Objects.equals(eventData.getActionName(), "action_set_destination") || Objects.equals(eventData.getActionName(), "action_del_destination")) {
                        // Setting and deleting a destination share one type and are told apart by
                        // changeType: 1 for action_set_destination, 2 for action_del_destination.
                        GroupDestinationInfo destinationInfo = mGson.fromJson(eventData.getActionData(), GroupDestinationInfo.class);
                        // Unlike the group-info and travel branches, a null parse result here is
                        // logged instead of throwing into the catch.
                        if (destinationInfo != null) {
                            destinationInfo.setChangeType(Objects.equals(eventData.getActionName(), "action_set_destination") ? 1 : 2);
                            mPlog.i(TAG, "成功解析DestinationChanged: " + destinationInfo + "action_name:"+eventData.getActionName()+" mLongLinkListeners size: " + mLongLinkListeners.size());
                            for (IGroupLongLinkListener listener : mLongLinkListeners) {
                                listener.onNotifyDestinationChanged(destinationInfo);
                            }
                        } else {
                            mPlog.e(TAG, eventData.getActionName() + " parse null, raw=" + eventData.getActionData());
                        }
                    } else if (Objects.equals(eventData.getActionName(), "action_plan_finish")) {
                        GroupFinishInfo finishInfo = mGson.fromJson(eventData.getActionData(), GroupFinishInfo.class);
                        if (finishInfo != null) {
                            mPlog.i(TAG, "成功解析GroupFinishInfo: " + finishInfo + " mLongLinkListeners size: " + mLongLinkListeners.size());
                            for (IGroupLongLinkListener listener : mLongLinkListeners) {
                                listener.onNotifyGroupFinish(finishInfo);
                            }
                        } else {
                            mPlog.e(TAG, "action_plan_finish parse null, raw=" + eventData.getActionData());
                        }
                    } else {
                        // 23658497 is the decimal form of CMD_GROUP_INFO_AND_SHARE_STATUS_DOWN
                        // (0x1690001); unknown actions are logged as warnings and not forwarded.
                        mPlog.w(TAG, "unknown action_name in CMD 23658497: " + eventData.getActionName());
                    }
                } else {
                    // Any cmd other than the two constants ends here, and no listener is notified.
                    mPlog.e(TAG, "handleReceiveMessage() error: unknown cmd: " + downstream.cmd);
                }
        } catch (Exception e) {
            // Catching Exception keeps parse and listener failures from escaping into long-link
            // message delivery; a listener that throws also stops the loop, so the listeners after
            // it miss that event.
            mPlog.e(TAG, "handleReceiveMessage() error: " + e.getMessage());
        }
    }

    // 初始化日志
    public static void initLogger(String dir, int level, int logDest) {
        // Log files go to <dir>/log with the base name link, and mkdirs is called only when that
        // directory is absent.
        File dirFile = new File(dir, "log");
        String linkDir = dirFile.getAbsolutePath();
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = "link";
        LoggingSettings settings = new LoggingSettings(fileName, level, linkDir);
        // Replaces the shared static logger for every instance; anything logged before this call
        // went to the default Plog created at class load.
        mPlog = new Plog(settings);
        LoggerConfig config = mPlog.getLoggerConfig();
        // logDest is applied only when the new logger exposes a config.
        if (config != null) {
            config.setLogDest(logDest);
        }
    }

    @Override
    public void disconnect() {
        mPlog.i(TAG, "disconnect()");
        // Acts on the LongLinkServiceImpl singleton, not on state owned by this class.
        LongLinkServiceImpl.getInstance().disconnect();
    }

    @Override
    public void init() {
        // 注册状态监听
        LongLinkServiceImpl.getInstance().registerStatusListener(mLongLinkStatusListener);
        // 注册完后立即检查：若已初始化，补发一次通知
        if (LongLinkServiceImpl.getInstance().isInit()) {
            // The status listener is registered first and the init state is checked afterwards, so
            // an init that completes between the two steps still reaches group listeners;
            // mNotifiedInited absorbs the duplicate if both paths fire.
            mLongLinkStatusListener.onNotifyInited(true);
        }
        // 注册消息接收
        LongLinkServiceImpl.getInstance().registerMessageListener(CMD_SHARE_LOCATION_DOWN,
                mLongLinkListener);
        // One listener serves both commands, and handleReceiveMessage tells them apart by cmd.
        LongLinkServiceImpl.getInstance().registerMessageListener(CMD_GROUP_INFO_AND_SHARE_STATUS_DOWN,
                mLongLinkListener);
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
        // Teardown order: stop inbound callbacks first, then the upload timer and LiveData
        // observer, then the connection.
        mPlog.i(TAG, "finalize()");
        // 注销状态监听
        LongLinkServiceImpl.getInstance().unregisterStatusListener(mLongLinkStatusListener);
        // 注销消息接收
        LongLinkServiceImpl.getInstance().unregisterMessageListener(CMD_SHARE_LOCATION_DOWN,
                mLongLinkListener);
        LongLinkServiceImpl.getInstance().unregisterMessageListener(CMD_GROUP_INFO_AND_SHARE_STATUS_DOWN,
                mLongLinkListener);
        // 停止位置信息发送
        stopShareLocation();
        // 断开连接
        disconnect();
    }

    @Override
    public void reconnect(boolean forced) {
        // forced is passed unchanged to the singleton's reconnect.
        mPlog.i(TAG, "reconnect()");
        // 重连
        LongLinkServiceImpl.getInstance().reconnect(forced);
    }

    @Override
    public void registerListener(IGroupLongLinkListener listener) {
        mPlog.i(TAG, "registerListener()");
        // Locking the list makes contains-then-add atomic, so concurrent registrations cannot
        // insert the same listener twice; a duplicate call returns without changing anything.
        synchronized (mLongLinkListeners) {
            if (mLongLinkListeners.contains(listener)) {
                return;
            }
            mLongLinkListeners.add(listener);
        }
    }

    @Override
    public void unRegisterListener(IGroupLongLinkListener listener) {
        mPlog.i(TAG, "unRegisterListener()");
        synchronized (mLongLinkListeners) {
            // Unregistering an absent listener only logs. A listener removed during a dispatch
            // still receives the current event, because that loop iterates a snapshot.
            if (mLongLinkListeners.contains(listener)) {
                mPlog.i(TAG, "unRegisterListener() listener is already registered");
                mLongLinkListeners.remove(listener);
            } else {
                mPlog.i(TAG, "unRegisterListener() listener not found");
            }
        }
    }

    @Override
    public void updateLocation(LongConnLocation location) {
        synchronized (mLocationLock) {
            // A location is stored only while sharing is on, so updates that arrive before start
            // or after stop are dropped; the LiveData observer path has no such check.
            if (mIsShareLocation) {
                getLogger().i(TAG, "[LongLinkService-updateLocation] " + "location=" + location);
                mLongConnLocation = location;
            } else {
                getLogger().i(TAG, "[LongLinkService-updateLocation] " + "location=" + location + " mIsShareLocation=false");
            }
        }
    }
}
