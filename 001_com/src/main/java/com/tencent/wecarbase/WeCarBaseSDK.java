/*
 * Boots, resets and tears down the SDK's managers for the calling app through one process-wide
 * singleton, and acts differently in the main app process and in the base process. init records
 * which process it runs in. initInner then stores the application context and config, registers
 * broadcast receivers and calls startSDK to start the account, cloud and policy managers.
 * intOthers finishes uploader, controller and TTS setup on a background thread. Broadcasts carry
 * device ids, channel changes, reset requests and quit requests between processes of the same
 * package, and each receiver leads back into the init, reset or unInit paths. A base process whose
 * package is not the configured host stops its services and kills itself.
 */
package com.tencent.wecarbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.taifeedback.upload.sdk.core.FeedbackUploader;
import com.tencent.wecarbase.account.AccountCleaner;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.client.CloudManager;
import com.tencent.wecarbase.client.GuiPolicyManager;
import com.tencent.wecarbase.client.SimpleEventListener;
import com.tencent.wecarbase.client.TAIConfigManager;
import com.tencent.wecarbase.client.TaiAccountEntry;
import com.tencent.wecarbase.client.TaiFeedBackEntry;
import com.tencent.wecarbase.client.VuiPolicyManager;
import com.tencent.wecarbase.client.WebCenterManager;
import com.tencent.wecarbase.cloud.mqtt.MqttService;
import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.common.AppUploader;
import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.common.EventDispatcher;
import com.tencent.wecarbase.common.SDKController;
import com.tencent.wecarbase.common.VersionProvider;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.config.SDKConfig;
import com.tencent.wecarbase.crowdsourcing.CrowdsourcingManager;
import com.tencent.wecarbase.messagecenter.EventReceiver;
import com.tencent.wecarbase.model.SerializableMap;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarbase.pal.service.PalServiceManager;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.tts.TtsManager;
import com.tencent.wecarbase.utils.AudioUtils;
import com.tencent.wecarbase.utils.FeatureSwitch;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.PackageUtils;
import com.tencent.wecarbase.utils.ResourceUtils;
import com.tencent.wormhole.upload.Uploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * WeCarSDK
 */
public class WeCarBaseSDK {
    private static final String TAG = WeCarBaseSDK.class.getSimpleName();
    /**
     * Set true only in initInner's host-or-non-base branch and cleared by unInit; addDeviceIds and
     * setAPPChannel throw while it is false, whereas the listener methods only log a warning.
     */
    private boolean mInitialized = false;
    /**
     * Holds the application context, never the caller's; unInit does not clear it, so getContext
     * keeps returning it afterwards.
     */
    private Context mContext;
    /**
     * Created and registered only in the base process, so unInit unregisters it only there.
     */
    private BroadcastReceiver mAccountReceiver;
    private SDKConfig mConfig;
    /**
     * Computed in init and refreshed by resetSDK; initTTS, exitIfWecarBase and unInit branch on
     * these two flags.
     */
    private boolean mIsMainAppProcess;
    private boolean mIsWeCarBaseProcess;
    private static final String NOT_INIT_ERROR = "failed you should init WeCarBaseSDK first";

    /**
     * Eager singleton: the instance field initializers below, including the receivers and the
     * dispatcher references, run during this construction, so they exist before any init call.
     */
    private final static WeCarBaseSDK ourInstance = new WeCarBaseSDK();

    /**
     * Initialized with the base-process flag in intOthers and released in unInitOthers.
     */
    private AppUploader mAppUploader = AppUploader.getInstance();

    /**
     * Registered only in the main app process by intOthers, so each WeCar id registration re-runs
     * the host check and a non-host app clears its account.
     */
    private SimpleEventListener mMainProcessSimpleEventListener = new SimpleEventListener() {
        @Override
        public void onWeCarIdRegistered(WeCarAccount account) {
            Context context = getContext();
            LogUtils.d(TAG, "onWeCarIdRegistered, account = " + account + ", context = " + context);
            // 在WeCarIdRegistered注册时判断是否需要清除账号
            WeCarBaseSDK.getInstance().clearAccountIfNeeded();
        }
    };

    public static WeCarBaseSDK getInstance() {
        return ourInstance;
    }

    private WeCarBaseSDK() {

    }

    private AppInstallReceiver mAppInstallReceiver;

    /**
     * Delegates with a null parameter map.
     */
    public void showFeedBackCenter(Context context, String downLoadPath, ArrayList<String> imgList, String logPath,
            int logSize) {
        showFeedBackCenter(context, downLoadPath, imgList, logPath, logSize, null);
    }

    /**
     * Does nothing unless FeatureSwitch is enabled. A null context falls back to the SDK's
     * application context, which is itself null before init. The uploader config is reloaded from
     * that context and set again before the activity starts, so the feedback screen sees current
     * settings.
     */
    public void showFeedBackCenter(Context context, String downLoadPath, ArrayList<String> imgList, String logPath,
            int logSize, Map<String, String> paramMap) {
        if (FeatureSwitch.isEnabled()) {
            Context contextToUse = context != null ? context : getInstance().getContext();
            LogUtils.d(TAG, "showFeedBackCenter");
            FeedbackUploader.getInstance().setConfig(FeedbackUploader.getInstance().loadConfig(contextToUse));
            TaiFeedBackEntry.startFeedBackCenterActivity(contextToUse, downLoadPath,
                    "com.tencent.wecarbase.bugreport.FEEDBACK_HISTORY", imgList, logPath, logSize, paramMap);
        }
    }

    /**
     * Uses a default-built SDKConfig.
     */
    public synchronized void init(Context context) {
        init(context, new SDKConfig.Builder().build());
    }

    /**
     * The process flags are recomputed on every call, even after a successful init, because
     * initInner skips everything else once mInitialized is true.
     */
    public synchronized void init(Context context, SDKConfig cfg) {
        LogUtils.d(TAG, "WeCarSDK init, mInitialized=" + mInitialized + ", cfg=" + cfg);
        mIsMainAppProcess = PackageUtils.isMainAppProcess(context);
        mIsWeCarBaseProcess = PackageUtils.isWeCarBaseProcess(context);
        initInner(context, cfg);
    }

    /**
     * Reuses one receiver instance across calls. The "package" data scheme is required because
     * package added and removed intents carry a package: data URI, and an action-only filter would
     * not match them.
     */
    private void regInstallReceiver() {
        if (mAppInstallReceiver == null) {
            mAppInstallReceiver = new AppInstallReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        mContext.registerReceiver(mAppInstallReceiver, filter);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; unInit calls this inside its try block.
     */
    private void unregInstallReceiver() {
        mContext.unregisterReceiver(mAppInstallReceiver);
    }

    /**
     * Only the first successful call does work. mConfig must be stored before isHost is called,
     * since isHost reads the host package from it. In the non-host base-process branch,
     * mInitialized stays false and the process is scheduled to exit.
     */
    private synchronized void initInner(final Context context, SDKConfig cfg) {
        LogUtils.d(TAG, "WeCarSDK init, mInitialized = " + mInitialized + ", mIsMainAppProcess = "
                + mIsMainAppProcess);
        if (!mInitialized) {
            mContext = context.getApplicationContext();
            AppContextHolder.init(mContext);
            ResourceUtils.init(mContext);
            mConfig = cfg;
            ConfigManager.getInstance().setConfig(mConfig);
            LogUtils.setLogEnable(mConfig.isShowLog());

            /* 非宿主且处于底座进程时，退出 */
            if (!isHost() && mIsWeCarBaseProcess) {
                exitIfWecarBase();
            } else {

                // 初始化安装卸载监听
                regInstallReceiver();
                // mInitialized is set before startSDK and intOthers run, because
                // clearAccountIfNeeded and registerEventListener, both called from intOthers,
                // check this flag.
                mEventDispatcher.init(getContext());

                mInitialized = true;

                AppContextHolder.init(mContext);

                // The device-id, channel, quit and account receivers exist only in the base
                // process, which applies what other processes of the package broadcast.
                if (mIsWeCarBaseProcess) {
                    LogUtils.ff(TAG, "initInner Tai Service APP is:" + context.getPackageName()
                            + "--VersionName is:" + PackageUtils.getVersionName(context, context.getPackageName())
                            + " --SDK Version Code is:-1 --SDK VersionName is:3.1.0.611");


                    IntentFilter myFilter = new IntentFilter();
                    myFilter.addAction("com.tencent.wecarbase.ACTION_UPDATE_DEVICE_IDS");
                    myFilter.addAction("com.tencent.wecarbase.ACTION_UPDATE_CHANNEL");
                    myFilter.addAction("com.tencent.wecarbase.ACTION_QUIT_WECARBASE_PROCESS");
                    // Not exported, so only broadcasts from this app reach it; addDeviceIds and
                    // setAPPChannel address their broadcasts to the own package.
                    ContextCompat.registerReceiver(mContext, mReceiver, myFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.tencent.taiservice.wecarbase.open_bind");
                    filter.addAction("com.tencent.taiservice.wecarbase.query_bind");
                    filter.addAction("com.tencent.taiservice.wecarbase.poi_query");
                    mAccountReceiver = new AccountPublicReceiver();
                    mContext.registerReceiver(mAccountReceiver, filter);

                    /* 检测并且删除本地日志文件 */
                    if (LogUtils.shouldNotWriteLogToPath()) {
                        // The log cleanup runs on the default executor to keep file deletion off
                        // the calling thread, and it keeps five days of log files.
                        TaskExecutor.getDefault().execute(new Runnable() {
                            @Override
                            public void run() {
                                /* 仅 _C/S 分支在此初始化弹窗 */
                                boolean TAI_DEBUG = "TAI_FULL".contains("_C/S");
                                if (TAI_DEBUG) {
                                    PopupViewManager.getInstance().init(getContext());
                                }
                                LogUtils.keepLogFilesByDays(5);
                            }
                        });
                    }
                }

                // The reset and shutdown receiver is registered in every process that gets this
                // far, not only the base process.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.wecarbase.ACTION_SDK_RESET");
                intentFilter.addAction(Intent.ACTION_SHUTDOWN);
                mContext.registerReceiver(mResetReceiver, intentFilter);

                mEventReceiver.register(getContext());

                // startSDK repeats the host check, but its exit branch cannot be taken from here
                // because the same condition was already false above.
                startSDK();
                // 初始化其他依赖
                intOthers();
            }
        }
    }

    /**
     * The whole body runs inside one try block on the background executor. A failure at any step
     * is logged and skips every later step; for example, an exception from mAppUploader.init
     * leaves TTS uninitialized.
     */
    private void intOthers() {
        TaskExecutor.getBackground().execute(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }
                try {
                    if (mIsMainAppProcess) {
                        /*非*_C/S分支 */
                        final boolean TAI_DEBUG = "TAI_FULL".contains("_C/S");
                        if (!TAI_DEBUG) {
                            PopupViewManager.getInstance().init(mContext);
                        }
                        clearAccountIfNeeded();
                        registerEventListener(mMainProcessSimpleEventListener);
                    }

                    // Recomputed through PackageUtils rather than read from the stored flags; it
                    // is true only in the base process when that process is not also the main app
                    // process.
                    boolean isBaseCorePkg = !PackageUtils.isMainAppProcess(mContext)
                            && PackageUtils.isWeCarBaseProcess(mContext);


                    if (isBaseCorePkg) {
                        TAIConfigManager.getInstance().init(mContext, "com.tencent.taiservice",
                                WeCarBaseSDK.getVersion(), null);
                    }

                    mAppUploader.init(mContext, isBaseCorePkg);

                    mAppUploader.startUpload(false);

                    SDKController.getInstance().init(mContext);

                    // Read once before binding, so the PAL callback converts the same stream type
                    // that the fallback paths use directly.
                    final int streamType = AudioUtils.getStreamType();

                    if (PalServiceManager.getInstance().isSupported()) {
                        try {
                            // When PAL is supported, TTS waits for onServiceReady and then
                            // converts the stream type through the service. The callback hands the
                            // work to the background executor instead of running TTS init on the
                            // callback thread. If bind throws a RuntimeException, TTS starts at
                            // once with the unconverted stream type.
                            PalServiceManager.getInstance().bind(mContext, new PalServiceManager.PalCallback() {
                                @Override
                                public void onServiceReady() {
                                    TaskExecutor.getBackground().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            initTTS(PalServiceManager.getInstance().convertStreamType(streamType));
                                        }
                                    });
                                }
                            });

                        } catch (RuntimeException e) {
                            LogUtils.e(TAG, "Pal service not available!", e);
                            initTTS(streamType);
                        }
                    } else {
                        initTTS(streamType);
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG, "initOthers error:" + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Decides which process owns TTS. The base process always initializes it. Any other process
     * does so only when built-in TTS is enabled. With TTSOnlyMainProcess set, isSencond is
     * !mIsMainAppProcess, so only the main process initializes. Otherwise isSencond equals
     * mIsWeCarBaseProcess, which is false in this branch. Example: a secondary non-base process
     * with TTSOnlyMainProcess false gets isSencond false and initializes TTS.
     */
    private void initTTS(final int streamType) {
        if (mIsWeCarBaseProcess) {
            LogUtils.ff(TAG, "Init tts with streamType=" + streamType + " in :wecarbase");
            TtsManager.getInstance().init(mContext, streamType);
        } else {
            if (mConfig.isUseBuiltInTTS()) {
                /** 单独设置主进程启动TTS */
                boolean isSencond = true;
                if (mConfig.isTTSOnlyMainProcess()) {
                    isSencond = !mIsMainAppProcess;
                } else {
                    isSencond = mIsWeCarBaseProcess;
                }
                if (!isSencond) {
                    LogUtils.ff(TAG, "Init tts with streamType=" + streamType);
                    TtsManager.getInstance().init(mContext, streamType);
                }
            }
        }

    }

    /**
     * TAIConfigManager is uninitialized only in the base process, while intOthers initializes it
     * only when that process is not also the main app process.
     */
    private void unInitOthers() {
        if (mIsWeCarBaseProcess) {
            TAIConfigManager.getInstance().unInit();
        }
        mAppUploader.release();

        SDKController.getInstance().release();
    }

    /**
     * Does nothing before init. The flag is cleared first so calls made during teardown see the
     * SDK as uninitialized. All receivers are unregistered inside one try block, so an exception
     * on one skips the rest; mContext is kept.
     */
    public void unInit() {
        if (null != mContext) {
            mInitialized = false;
            cleanUpSDK(mContext);
            unInitOthers();
            EventReceiver.getInstance().unregister();

            try {
                if (null != mResetReceiver) {
                    mContext.unregisterReceiver(mResetReceiver);
                }
                // The field keeps the receiver after it is unregistered, so a second unInit
                // reaches unregisterReceiver again and the exception is caught below.
                if (mAppInstallReceiver != null) {
                    unregInstallReceiver();
                }
                if (mIsWeCarBaseProcess) {
                    if (null != mReceiver) {
                        mContext.unregisterReceiver(mReceiver);
                    }
                    if (null != mAccountReceiver) {
                        mContext.unregisterReceiver(mAccountReceiver);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 调起微信授权
     */
    public void startWeChatBindActivity(String from) {
        LogUtils.d(TAG, "startWeChatBindActivity, from = " + from);
        TaiAccountEntry.startWeChatBindActivity(from);
    }

    public void startWeChatBindActivity(Context context, String from) {
        TaiAccountEntry.startWeChatBindActivity(context, from);
    }

    public void startWeChatBindActivity(Context context, String from, Map<String, String> reportMap) {
        TaiAccountEntry.startWeChatBindActivity(context, from,reportMap);
    }

    /**
     * 注册WeCarSDK事件更新回调
     *
     * @param simpleEventListener 要接受更新的listener
     */
    synchronized public void registerEventListener(SimpleEventListener simpleEventListener) {
        if (!mInitialized) {
            LogUtils.ff(TAG, "error not init registerEventListener maybe received nothing!");
        }
        mEventReceiver.addListener(simpleEventListener);
    }

    /**
     * 注销WeCarSdk事件更新回调
     *
     * @param simpleEventListener 要注销接受更新的listener
     */
    synchronized public void unregisterEventListener(SimpleEventListener simpleEventListener) {
        if (!mInitialized) {
            LogUtils.ff(TAG, "unregisterEventListener" + NOT_INIT_ERROR);
        }
        mEventReceiver.removeListener(simpleEventListener);
    }

    /**
     * 添加设备id，例如OBD的id、行车记录仪的id等
     *
     * @param ids
     */
    public void addDeviceIds(final Map<String, String> ids) {

        // Applied locally first, which throws before init, and only then broadcast to the own
        // package so the base process applies the same ids. When the caller is the base process,
        // its own mReceiver also gets the broadcast and adds the ids again.
        addDeviceIdInner(ids);

        Intent intent = new Intent("com.tencent.wecarbase.ACTION_UPDATE_DEVICE_IDS");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(ids);
        intent.putExtra("extra_device_ids", serializableMap);
        intent.setPackage(mContext.getPackageName());

        mContext.sendBroadcast(intent);
    }

    private void addDeviceIdInner(final Map<String, String> ids) {
        LogUtils.d(TAG, "addDeviceIdInner, " + mInitialized + ", ids = " + ids);
        if (!mInitialized) {
            // Unchecked exception: callers of addDeviceIds and setAPPChannel get it synchronously,
            // while the receiver path catches it and logs.
            throw new RuntimeException(NOT_INIT_ERROR);
        }
        mConfig.addDeviceIds(ids);
    }

    /**
     * 设置app渠道号
     *
     * @param channel
     */
    public void setAPPChannel(String channel) {
        // Follows the same local-then-broadcast order as addDeviceIds. In the base process the
        // second application through mReceiver finds the channel unchanged and only logs.
        setAPPChannelInner(channel);

        Intent intent = new Intent("com.tencent.wecarbase.ACTION_UPDATE_CHANNEL");
        intent.putExtra("extra_channel", channel);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    private void setAPPChannelInner(String channel) {
        LogUtils.d(TAG, "setChannelInner, channel = " + channel + ", mInitialized = " + mInitialized);

        if (!mInitialized) {
            throw new RuntimeException(NOT_INIT_ERROR);
        }
        String oldChannel = mConfig.getLocalAPPChannel();
        // TextUtils.equals treats two nulls as equal, so setting a null channel over a null one is
        // only logged.
        if (TextUtils.equals(channel, oldChannel)) {
            LogUtils.d(TAG, "setChannelInner, oldChannel is equal to newChannel, oldChannel = "
                    + oldChannel + ", newChannel = " + channel);
        } else {
            mConfig.setChannel(channel);
            boolean isHost = isHost();
            /*
             * 这里强制触发一次鉴权
             */
            if (isHost && PackageUtils.isWeCarBaseProcess(WeCarBaseSDK.getInstance().getContext())) {
                Intent intent = new Intent("com.tencent.wecarbase.ACTION_FORCE_VALIDATE");
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        }
    }

    /**
     * Registered only in the base process; the handlers catch their own exceptions, so a bad extra
     * in one broadcast does not affect later ones.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.tencent.wecarbase.ACTION_UPDATE_DEVICE_IDS".equals(action)) {
                try {
                    // The cast and the extra read sit inside the try, so a missing or wrongly
                    // typed extra is logged and ignored.
                    SerializableMap map = (SerializableMap) intent.getSerializableExtra("extra_device_ids");
                    if (map != null && map.getMap() != null) {
                        Map<String, String> ids = map.getMap();
                        addDeviceIdInner(ids);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onReceive ACTION_UPDATE_DEVICE_IDS error " + e);
                }
            } else if ("com.tencent.wecarbase.ACTION_UPDATE_CHANNEL".equals(action)) {
                try {
                    String channel = intent.getStringExtra("extra_channel");
                    // Empty or null channels are dropped here, although setAPPChannel itself
                    // accepts them locally.
                    if (!TextUtils.isEmpty(channel)) {
                        setAPPChannelInner(channel);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onReceive ACTION_UPDATE_CHANNEL error " + e);
                }
            } else if ("com.tencent.wecarbase.ACTION_QUIT_WECARBASE_PROCESS".equals(action)) {
                boolean clearAccount = false;
                try {
                    clearAccount = intent.getBooleanExtra("extra_clear_account", false);
                } catch (Exception e) {
                    LogUtils.e(TAG, "onReceive ACTION_QUIT_WECARBASE_PROCESS error " + e);
                }
                // 设置标识,隔离账号管理的相关通知广播,防止retire/clear账号时重复清除账号
                ConfigManager.setQuitFlag(true);
                // The account is removed before unInit destroys AccountManager. exitIfWecarBase
                // then kills the process about three seconds later on a worker thread.
                if (clearAccount) {
                    AccountManager.getInstance().removeWeCarAccount();
                }
                unInit();
                exitIfWecarBase();
            }
        }
    };

    /**
     * Registered in every initialized process. The outer try keeps any failure from escaping
     * onReceive, and the inner try falls back to a null sender and includeSelf false.
     */
    private BroadcastReceiver mResetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                LogUtils.d(TAG, "receive action " + action);

                if ("com.tencent.wecarbase.ACTION_SDK_RESET".equals(action)) {
                    String sender = null;
                    boolean includeSelf = false;
                    try {
                        sender = intent.getStringExtra("extra_broadcast_sender");
                        // 读取异常时默认为false
                        includeSelf = intent.getBooleanExtra("extra_include_self", false);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onReceive error " + e);
                    }
                    String pkg = context.getPackageName();
                    LogUtils.d(TAG, "receive pkg = " + pkg + ", sender = " + sender);
                    // Trace: sender equal to the own package with includeSelf false means the
                    // reset is ignored; with includeSelf true it resets. A null or foreign sender
                    // always resets.
                    if (!TextUtils.isEmpty(pkg) && pkg.equals(sender)) {// 由自己发出的RESET广播
                        if (includeSelf) {
                            WeCarBaseSDK.getInstance().resetSDK();
                        }
                    } else {// 由其他模块发出的RESET广播
                        WeCarBaseSDK.getInstance().resetSDK();
                    }
                } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
                    // On device shutdown, file logging is stopped and the file writer reset; the
                    // SDK itself is left running.
                    LogUtils.stopLogToFile();
                    LogUtils.resetFileWrite();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "onReceive end error " + e);
            }

        }
    };

    private EventDispatcher mEventDispatcher = EventDispatcher.getInstance();

    private EventReceiver mEventReceiver = EventReceiver.getInstance();

    public synchronized boolean hasInitialized() {
        return mInitialized;
    }

    /**
     * Destroys the account, cloud and policy managers and stops SDKService. It does not touch
     * mInitialized, the receivers or the uploader, so resetSDK can follow it directly with
     * startSDK.
     */
    private void cleanUpSDK(Context context) {
        LogUtils.e(TAG, "cleanUpSDK");
        WebCenterManager.getInstance().destroy();
        GuiPolicyManager.getInstance().destroy();
        VuiPolicyManager.getInstance().destroy();
        AccountManager.getInstance().destroy();
        CloudManager.getInstance().destroy();
        context.stopService(new Intent(context, SDKService.class));
    }

    private void startSDK() {

        // AccountManager and CloudManager are initialized outright, while the web center and the
        // two policy managers use reInitIfNeed, so calling this again after cleanUpSDK brings all
        // five back.
        LogUtils.e(TAG, "startSDK");
        if (!isHost() && mIsWeCarBaseProcess) {
            LogUtils.e(TAG, "startSDK, exit if not host");
            exitIfWecarBase();
        } else {
            AccountManager.getInstance().init(getContext());
            CloudManager.getInstance().init(getContext());
            WebCenterManager.getInstance().reInitIfNeed(getContext());
            GuiPolicyManager.getInstance().reInitIfNeed(getContext());
            VuiPolicyManager.getInstance().reInitIfNeed(getContext());
        }
    }

    /**
     * 通知退出底座进程，可选择同时清除账号
     */
    public void quitWecarbaseProcess(boolean clearAccount) {
        // The quit broadcast is acted on by mReceiver in the base process, which optionally
        // removes the account, uninitializes and exits.
        LogUtils.fe(TAG, "quitWecarbaseProcess clearAccount=" + clearAccount);
        Intent intent = new Intent("com.tencent.wecarbase.ACTION_QUIT_WECARBASE_PROCESS");
        intent.putExtra("extra_clear_account", clearAccount);
        mContext.sendBroadcast(intent);
    }

    /**
     * The process flags are refreshed before deciding. A non-host base process uninitializes and
     * exits. Any other process only restarts the managers, without re-registering receivers or
     * re-running intOthers.
     */
    public void resetSDK() {
        mIsMainAppProcess = PackageUtils.isMainAppProcess(getContext());
        mIsWeCarBaseProcess = PackageUtils.isWeCarBaseProcess(getContext());
        boolean isHost = isHost();
        LogUtils.d(TAG, "resetSDK, isHost = " + isHost + ", mIsWeCarBaseProcess = " + mIsWeCarBaseProcess);
        /* 非宿主且处于底座进程时，退出 */
        if (!isHost && mIsWeCarBaseProcess) {
            LogUtils.e(TAG, "resetSDK, exit if not host");
            unInit();
            exitIfWecarBase();
        } else {
            cleanUpSDK(getContext());
            startSDK();
        }
    }

    /**
     * Only the base process acts. Uploads and the SDK and MQTT services are stopped synchronously.
     * Crowdsourcing is stopped on the default executor, which then sleeps 3000 ms and kills its
     * own pid, so this method returns before the process dies.
     */
    private void exitIfWecarBase() {
        boolean isHost = isHost();
        LogUtils.e(TAG, "exitIfWecarBase, isHost = " + isHost + ", mIsWeCarBaseProcess = "
                + mIsWeCarBaseProcess);
        if (mIsWeCarBaseProcess) { // 底座进程
            /* stop upload */
            try {
                Uploader.cancelAll(getContext());
                getContext().stopService(new Intent(getContext(), SDKService.class));
                getContext().stopService(new Intent(getContext(), MqttService.class));
            } catch (Exception e) {
                LogUtils.e(TAG, "  cancelReporter  error: " + e.getLocalizedMessage());
            }
            /* stopCrowdSourcing */
            TaskExecutor.getDefault().execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG, "  CrowdsourcingUtils  stopCrowdSourcing ");
                    CrowdsourcingManager.stopCrowdSourcing(getContext());
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "exitIfWecarBase  error " + e.getMessage());
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }

    public Context getContext() {
        return mContext == null ? null : mContext;
    }

    /**
     * Returns the same fixed version string that initInner writes to the log.
     */
    public static String getVersion() {
        return "3.1.0.611";
    }

    public String getChannelInAPP(String packageName) {
        String channel = null;
        try {
            // Calls the target package's VersionProvider through ContentResolver.call. Any
            // exception, including the NullPointerException from a null context before init, is
            // swallowed and the method returns null.
            Bundle result = getContext().getContentResolver().call(VersionProvider.getProviderUri(packageName), "getAPPChannel",
                    null, null);
            LogUtils.d(TAG, "result = " + result);

            if (result != null) {
                channel = result.getString("product_channel");
                LogUtils.d(TAG, "channel = " + channel);
            }
        } catch (Exception e) {
        }

        LogUtils.d(TAG, "getChannelInAPP " + packageName + " return " + channel);
        return channel;
    }

    public Map<String, String> getDeviceIdsInAPP(String packageName) {
        Map<String, String> deviceIds = null;
        try {
            // Returns null unless the provider answers with a SerializableMap under "device_ids";
            // any other type or any exception yields null.
            Bundle result = getContext().getContentResolver().call(VersionProvider.getProviderUri(packageName), "getDeviceIds",
                    null, null);
            if (result != null) {
                Serializable serializableMap = result.getSerializable("device_ids");
                if (serializableMap != null && serializableMap instanceof SerializableMap) {
                    deviceIds = ((SerializableMap) serializableMap).getMap();
                }
            }
        } catch (Exception e) {
        }

        LogUtils.d(TAG, "getDeviceIdsInAPP " + packageName + " return " + deviceIds);
        return deviceIds;
    }

    public void setKeepAliveFlag(boolean labelFlag) {
        // Static setting on SDKConfig, so it applies whether or not this instance was initialized.
        SDKConfig.setKeepAliveFlag(labelFlag);
    }

    /**
     * 判断是否需要清除账号
     */
    public void clearAccountIfNeeded() {
        // Does nothing before init. Afterwards it compares the configured host package with the
        // own package and clears the account when they differ. It runs both from intOthers and on
        // every WeCar id registration.
        LogUtils.d(TAG, "clearAccountIfNeeded, mInitialized = " + mInitialized);
        if (mInitialized) {
            String host = getConfig().getServiceConfig().getHostPackageName();
            String pkg = getContext().getPackageName();
            LogUtils.d(TAG, "clearAccountIfNeeded, host = " + host + ", pkg = " + pkg);
            if (!pkg.equals(host)) {// 自己不是host,需要清除账号
                AccountCleaner.clearAccount(getContext());
            }
        }
    }

    public boolean isHost() {
        // Requires init to have set mConfig and mContext; the host package comes from the service
        // config in the stored SDKConfig.
        String host = WeCarBaseSDK.getInstance().getConfig().getServiceConfig().getHostPackageName();
        return mContext.getPackageName().equals(host);
    }

    /**
     * Null until initInner stores the config passed to init.
     */
    public SDKConfig getConfig() {
        return mConfig;
    }
}
