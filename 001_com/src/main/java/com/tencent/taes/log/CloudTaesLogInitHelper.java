/*
 * Keeps the identity values that log reports carry (wecar id, device id, user id, channel) and
 * pushes every change into both CommonLogParams and the TaesLog statistics. initialize() registers
 * the device-info listeners, loads the Account API asynchronously, subscribes to account events
 * and watches for upgrades of taeslog_config.json. When the channel arrives through
 * deviceInfoListener, setChannel calls initConfig, which builds the cloud log reporter config from
 * taeslog_config.json and schedules the reporter's init on the thread pool. updateTaesLogConfig
 * reapplies the config values at startup and again after each upgrade. initialize and initConfig
 * are synchronized, and each one's flag stops its body from running again after it has completed.
 */
package com.tencent.taes.log;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloudlog.CloudLogReporter;
import com.tencent.cloudlog.config.CloudLogConfig;
import com.tencent.taes.Log;
import com.tencent.taes.cloudres.broadcast.CloudResEventBus;
import com.tencent.taes.cloudres.config.BaseConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taeslog.TaesLog;

import java.util.Arrays;

/**
 * <p>
 * 云端打点初始化类
 */
public class CloudTaesLogInitHelper {

    private static final String TAG = "CloudTaesLogInitHelper";
    private static final String LOG_INIT_TAG = "CLOUD_TAES_LOG_INIT";
    private static final CharSequence FILTER = "TAI-";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    public static volatile CloudTaesLogInitHelper instance;

    /**
     * Stays null until the asynchronous Account API load in initialize succeeds.
     */
    public IAccountApi accountApi = null;
    /**
     * Set only as the last step of initialize, so the flag is true only after every registration
     * has been made.
     */
    public boolean initialized = false;
    /**
     * These four fields are never null once set, because each setter replaces null with an empty
     * string; they keep the last known values so initialize can hand them to initUpload.
     */
    public String channel = "";
    public String wecarId = "";
    public String deviceId = "";
    public String userId = "";

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock on every call,
     * and the second check inside the lock stops two threads from both creating an instance.
     */
    public static final CloudTaesLogInitHelper getInstance() {
        if (instance == null) {
            synchronized (CloudTaesLogInitHelper.class) {
                if (instance == null) {
                    instance = new CloudTaesLogInitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Maps account events onto setWecarId and setUserId; ticket and auth events are ignored.
     */
    public final IAccountClientEventListener accountListener = new IAccountClientEventListener() {
        @Override
        public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
            // A null account or an empty id results in an empty wecar id, so an earlier id is
            // cleared rather than kept.
            String tmpWecarId = "";
            if (weCarAccount != null && !TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                tmpWecarId = weCarAccount.getWeCarId();
            }
            setWecarId(tmpWecarId);
        }

        @Override
        public void onWXTicketUpdate(String s, String s1) {

        }

        @Override
        public void onAuthChanged(boolean b, String s) {

        }

        @Override
        public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
            // Only the new account is used; the old one is ignored, and a missing new id clears
            // the stored wecar id.
            String tmpWecarId = "";
            if (newAccount != null && !TextUtils.isEmpty(newAccount.getWeCarId())) {
                tmpWecarId = newAccount.getWeCarId();
            }

            setWecarId(tmpWecarId);
        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {
            if (txAccount != null) {
                Log.e(TAG, "onWXAccountBind userId =" + txAccount.getUserId());
                setUserId(txAccount.getUserId());
            }
        }

        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {
            if (txAccount != null) {
                Log.e(TAG, "onWXAccountUnbind userId =" + txAccount.getUserId());
                // Unbinding clears the user id to an empty string instead of storing the unbound
                // account's id.
                setUserId("");
            }
        }

        @Override
        public void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount) {
            if (newAccount != null) {
                Log.e(TAG, "onWXAccountUpdate userId =" + newAccount.getUserId());
                setUserId(newAccount.getUserId());
            }
        }
    };
    /**
     * Set only when initConfig finishes without throwing, so a failed attempt is retried on the
     * next setChannel call.
     */
    public boolean configInitialized = false;

    /**
     * 初始化
     */
    public synchronized void initialize() {
        // Together with synchronized, this makes repeated calls no-ops, including calls made while
        // another thread is still inside initialize.
        if (initialized) {
            return;
        }

        // Registering these listeners here is what later triggers initConfig, because a channel
        // callback goes through setChannel.
        TAESPalHelper.getInstance().registerDeviceInfoListener(deviceInfoListener);
        TAESPalHelper.getInstance().registerOnDeviceInfoChangeListener(deviceInfoChangeListener);

        CommonLogParams.setProcessName(PackageUtils.getProcessName(ContextHolder.getContext()));
        // Loading is asynchronous. onSuccess first subscribes to account events and then reads the
        // current account, so ids that already exist are picked up without waiting for an event.
        // The user id is read only when a non-empty wecar id is present.
        TAESFrameworkManager.getInstance().loadApi("Account",
                IAccountApi.class, null, new TAESLoadListener<IAccountApi>() {
                    @Override
                    public void onSuccess(IAccountApi api) {
                        if (api != null) {
                            Log.e(TAG, "ACCOUNT onSuccess");
                            accountApi = api;
                            accountApi.registerAccountEventReceiverListener(accountListener);
                            WeCarAccount weCarAccount = accountApi.getWeCarAccount();
                            if (weCarAccount != null && !TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                                setWecarId(weCarAccount.getWeCarId());
                                TxAccount txAccount = weCarAccount.getWxAccount();
                                if (txAccount != null) {
                                    setUserId(txAccount.getUserId());
                                }
                            }
                        } else {
                            Log.e(TAG, "loadApi accountApi is null");
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        Log.e("TraceReportBinder", "Push onFail:" + s);
                    }

                });

        // Reacts only to upgrades of taeslog_config.json. The config is reloaded before
        // updateTaesLogConfig runs, so the update reads the new values.
        CloudResEventBus.getInstance().registerListener(new CloudResEventBus.OnCloudResUpgradeListener() {
            @Override
            public void onConfigUpgrade(String configName) {
                if ("taeslog_config.json".equals(configName)) {
                    Log.d(TAG, "update config = " + configName);
                    ConfigManager.getInstance().reloadConfig("taeslog_config.json");
                    updateTaesLogConfig();
                }
            }

            @Override
            public void onConfigDelete(String configName) {

            }

            @Override
            public void onResUpgrade(String resId) {

            }

            @Override
            public void onResDelete(String resId) {

            }
        });

        // initUpload receives the field values known at this moment; values that arrive later
        // reach the statistics through the setters.
        TaesLog.getStatistics().initUpload(wecarId, channel, deviceId, userId);
        initialized = true;
    }

    /**
     * 更新渠道信息，初始化cloud log配置
     */
    public synchronized void initConfig(final String channel) {
        // The channel is logged even when the config has already been initialized and the call
        // returns at once.
        Log.e(TAG, "initConfig channel = " + channel);

        if (configInitialized) {
            return;
        }

        try {
            ConfigManager configManager = ConfigManager.getInstance();
            // The ConfigManager must be initialized with the channel before any of the
            // getConfigValue reads below.
            configManager.init(channel);

            CloudLogReporter.getInstance().setLogger(new MapView2());
            // Each setting is read from taeslog_config.json with a fallback for a missing key:
            // 10000 for the DB count, 100 for the upload size and 3 for the polling time. The log
            // level comes from the reporter's current level, not from the config.
            final CloudLogConfig config = CloudLogConfig.builder()
                    .setSecretId(configManager.getConfigValue("taeslog_config.json",
                            "cloudLogSecretId", String.class, "".replace((FILTER), "")))
                    .setSecretKey(configManager.getConfigValue("taeslog_config.json",
                            "cloudLogSecretKey", String.class, "".replace((FILTER), "")))
                    .setTopicId(configManager.getConfigValue("taeslog_config.json",
                            "cloudLogTopicId", String.class, "".replace(FILTER, "")))
                    .printSdkLog(true)
                    .printSdkDetailLog(false)
                    .setLogLevel(CloudLogReporter.getInstance().getLogLevel())
                    .setMaxDBCount(configManager.getConfigValue("taeslog_config.json",
                            "cloudLogMaxDBCount", Integer.class, 10000))
                    .setMaxUploadNum(configManager.getConfigValue("taeslog_config.json",
                            "cloudLogMaxUploadSize", Integer.class, 100))
                    .setPollingTime(
                            configManager.getConfigValue("taeslog_config.json",
                                    "cloudLogPollingTime", Integer.class, 3))
                    .build();

            // The reporter's init runs later on the thread pool after the 20 * 1000 delay; config
            // is final so the runnable can capture it. updateTaesLogConfig below runs right away,
            // before that init.
            ThreadPool.runHighTaskDelay(new Runnable() {
                @Override
                public void run() {
                    CloudLogReporter.getInstance().init(ContextHolder.getContext(), config);
                }
            }, 20 * 1000);
            //初始化之后更新配置文件
            updateTaesLogConfig();
            // Reached only if every step above succeeded.
            configInitialized = true;
        } catch (Throwable e) {
            // Throwable is caught so a failure never reaches the setChannel caller;
            // configInitialized stays false.
            Log.e(TAG, "init CloudLog failed = " + e.getMessage(), e, LOG_INIT_TAG, true);
        }
    }

    /**
     * On a channel callback the device id is stored first, then setChannel runs, which may trigger
     * initConfig. Channel failures are only logged.
     */
    public TAESDeviceInfoListener deviceInfoListener = new TAESDeviceInfoListener() {
        @Override
        public void onChannelGet(String dynamicChannel) {

            String tmpDeviceId = TAESPalHelper.getInstance().getDeviceId();
            setDeviceId(tmpDeviceId);
            setChannel(dynamicChannel);
        }

        @Override
        public void onChannelGetFail(int i) {
            Log.e(TAG, "onChannelGetFail errorCode " + i, LOG_INIT_TAG, true);
        }

        @Override
        public void onChannelAuthFail() {
            Log.e(TAG, "onChannelAuthFail!", LOG_INIT_TAG, true);
        }

    };

    /**
     * 更新TaesLog及云端日志配置
     */
    public final void updateTaesLogConfig() {
        // Missing keys keep the reporter's current enable flag and log level, but reset the tag
        // blacklist to an empty list and both CloudTaesLog flags to false.
        ConfigManager configManager = ConfigManager.getInstance();
        //更新云端Log配置文件(记录方式)
        try {
            // A failure while reading the raw config is only logged; the value reads that follow
            // still run.
            BaseConfig config = configManager.getConfig("taeslog_config.json");
            if (config != null) {
                String jsonString = config.getConfigContentString();
                TaesLog.updateConfig(jsonString);
            }
        } catch (Exception e) {
            Log.e(TAG, "updateTaesLogConfig", e);
        }

        CloudLogReporter.getInstance().setEnable(configManager.getConfigValue("taeslog_config.json", "cloudLogEnable", Boolean.class, CloudLogReporter.getInstance().isEnable()));
        CloudLogReporter.getInstance().setTagBlackList(Arrays.asList(configManager.getConfigValue("taeslog_config.json", "cloudLogTagBlacklist", String[].class, new String[0])));
        int logLevel = configManager.getConfigValue("taeslog_config.json", "cloudLogLevel", Integer.class, CloudLogReporter.getInstance().getLogLevel());
        // -1 表示不修改日志级别
        if (logLevel != -1) {
            CloudLogReporter.getInstance().setLogLevel(logLevel);
        }
        
        CloudTaesLog.setFlowLogReprotEnable(configManager.getConfigValue("taeslog_config.json", "flowLogReportEnable", Boolean.class, false));
        CloudTaesLog.setIsPrintErrorTraceLog(configManager.getConfigValue("taeslog_config.json", "isPrintErrorTraceLog", Boolean.class, false));
    }


    public TAESPalHelper.OnDeviceInfoChangeListener deviceInfoChangeListener = new TAESPalHelper.OnDeviceInfoChangeListener() {
        @Override
        public void onDeviceInfoChange(Bundle bundle) {
            // Without a bundle, none of the three ids is changed.
            if (bundle == null) {
                Log.e(TAG, "onDeviceInfoChange bundle = null");
                return;
            }
            // Bundle.getString returns null for a missing key; the setters turn that into an empty
            // string.
            String tmpDeviceId = bundle.getString("KEY_DEVICE_ID");
            setDeviceId(tmpDeviceId);

            String tuuid = bundle.getString("KEY_TUUID");
            setTuuid(tuuid);

            String vehicleId = bundle.getString("KEY_VEHICLE_ID");
            setVehicleId(vehicleId);
        }
    };

    /**
     * setWecarId, setDeviceId and setUserId follow the same steps: replace null with an empty
     * string, store the value in the field, then copy it to CommonLogParams and the statistics.
     */
    public final void setWecarId(String wecarId) {
        if (wecarId == null) wecarId = "";
        this.wecarId = wecarId;
        CommonLogParams.setWecarId(wecarId);
        TaesLog.getStatistics().setWecarId(wecarId);
    }

    public final void setDeviceId(String deviceId) {
        if (deviceId == null) deviceId = "";
        this.deviceId = deviceId;
        CommonLogParams.setDeviceId(deviceId);
        TaesLog.getStatistics().setDeviceId(deviceId);
    }

    public final void setUserId(String userId) {
        if (userId == null) userId = "";
        this.userId = userId;
        CommonLogParams.setUserId(userId);
        TaesLog.getStatistics().setUserId(userId);
    }

    /**
     * Unlike the other ids, vehicle id and tuuid are kept only in CommonLogParams, not in a field
     * or the statistics.
     */
    public final void setVehicleId(String vehicleId) {
        if (vehicleId == null) vehicleId = "";
        CommonLogParams.setVehicleId(vehicleId);
    }

    public final void setTuuid(String tuuid) {
        if (tuuid == null) tuuid = "";
        CommonLogParams.setTuuid(tuuid);
    }

    public final void setChannel(String channel) {
        if (channel == null) channel = "";
        this.channel = channel;
        CommonLogParams.setChannelId(channel);
        // initConfig runs before the statistics update and returns at once after its first
        // successful run, so later channel changes only update the stored values.
        this.initConfig(this.channel);
        TaesLog.getStatistics().setChannel(channel);
    }

}
