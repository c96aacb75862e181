/*
 * Sets up the reporting pipeline once per process. It waits for a channel from the device-info
 * listener and a WeCar account from the account API. It then fills the shared CommonParams, loads
 * a JSON report config and pushes its blacklists, sample rates and log settings into
 * NetReqReporter, BizEventReporter, BizLogFilter and CloudLogReporter. start registers the
 * listeners and loads the Location and Account APIs; the channel callback, the account load, the
 * account events and a main-thread retry handler all funnel into the synchronized initReport,
 * which does the work once and sets initDone. After that, the listeners only patch single
 * CommonParams fields when ids change.
 */
package com.tencent.taes.talrevel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.cloudlog.CloudLogReporter;
import com.tencent.cloudlog.config.CloudLogConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.WeCarAppInfoUtils;

import java.util.HashMap;
import java.util.Map;

import talrevel.BizEventReporter;
import talrevel.BizLogFilter;
import talrevel.CommonParams;
import talrevel.LogAdapter;
import talrevel.ReportConfig;
import talrevel.ReportLog;

/**
 * Process-wide singleton; callers obtain it through getInstance and call start to begin.
 */
public class TalreVelInitHelper {
    private String TAG = "TalreVelInitHelper";
    /**
     * what code of the retry message; initReport also uses it to cancel a queued retry.
     */
    private static final int MSG_INIT = 1001;
    /**
     * Counts scheduled retries and is never reset, so the 30-retry budget covers the whole life of
     * the instance.
     */
    public int retryCount = 0;
    public IAccountApi accountApi = null;
    public ILocationApi locationApi = null;
    /**
     * Set at the end of the first full initReport pass, after which initReport does nothing and
     * the account callbacks update CommonParams directly instead.
     */
    public boolean initDone = false;
    public boolean started = false;
    public String channel = "";
    public String deviceId = "";
    public String tuuId = "";
    public String vehicleId = "";
    /**
     * Only becomes true in onChannelGet; until then initReport returns without scheduling a retry.
     */
    public boolean channelReady = false;
    /**
     * Bound to the main looper, so delayed retries run initReport on the main thread whichever
     * thread scheduled them.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_INIT) {
                initReport();
            }
        }
    };
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile TalreVelInitHelper instance = null;

    public static final TalreVelInitHelper getInstance() {
        if (instance == null) {
            synchronized (TalreVelInitHelper.class) {
                if (instance == null) {
                    instance = new TalreVelInitHelper();
                }
            }
        }
        return instance;
    }

    // Turns wildcard URL patterns into regular expressions
    public final Map<String, Integer> toRegexMap(Map<String, Integer> raw) {
        Map<String, Integer> ret = new HashMap<>();
        // A null or empty input yields a new empty map, not null.
        if (raw != null && raw.size() != 0) {
            for (Map.Entry<String, Integer> entry : raw.entrySet()) {
                String key = entry.getKey().replace("/", "\\/").replace("*", ".*");
                ret.put(key, entry.getValue());
            }
        }
        return ret;
    }

    /**
     * Does nothing unless the channel has arrived and initDone is false. With no account API yet
     * it queues a retry and returns; once the API exists it keeps retrying for a WeCar id, but
     * after 30 retries it proceeds with an empty one. Synchronized on the helper, so the
     * main-thread retry and the listener callbacks cannot run it at the same time.
     */
    public final synchronized void initReport() {
        if (!this.initDone) {
            if (this.channelReady) {
                // The account API is set in start's load callback, which then calls initReport
                // itself, so retries here only bridge the time until that callback.
                if (this.accountApi == null) {
                    this.scheduleRetry();
                } else {
                    WeCarAccount account = this.accountApi.getWeCarAccount();
                    // Wait for a WeCar id until the retries run out
                    if (this.retryCount < 30 && (account == null || TextUtils.isEmpty(account.getWeCarId()))) {
                        this.scheduleRetry();
                        return;
                    }

                    // Dropping a pending retry here stops the handler from calling initReport again
                    // after this call has already finished the work.
                    if (this.handler.hasMessages(MSG_INIT)) {
                        this.handler.removeMessages(MSG_INIT);
                    }

                    // Both ids stay empty when the retries ran out without a WeCar id; the WeChat
                    // user id is read only when a WeCar id exists.
                    String wecarId = "";
                    String wxUserId = "";
                    if (account != null && !TextUtils.isEmpty(account.getWeCarId())) {
                        wecarId = account.getWeCarId();
                        TxAccount wxAccount = account.getWxAccount();
                        if (wxAccount != null) {
                            wxUserId = wxAccount.getUserId();
                        }
                    }
                    String msg = "init wecarId = " + wecarId + " deviceId = " + this.deviceId + " channel = " + this.channel + " userId = " + wxUserId;
                    ReportLog.log.d(this.TAG, msg, "TALREVEL_INIT", true);
                    String deviceId = this.deviceId;
                    String channel = this.channel;
                    // Guarded by a static flag, so ids, package and app info are written only by
                    // the first pass that gets here, while userId below is written on every pass.
                    if (!CommonParams.initialized) {
                        CommonParams.wecarId = wecarId;
                        CommonParams.deviceId = deviceId;
                        CommonParams.channelId = channel;
                        CommonParams.pkgName = WeCarAppInfoUtils.getVirtualPackageName();
                        String appName = "";

                        try {
                            // Resolves the app label through its resource id; any failure just
                            // leaves appName empty.
                            appName = ContextHolder.getContext().getResources().getString(ContextHolder.getContext().getApplicationInfo().labelRes);
                        } catch (Throwable e) {
                            msg = e.getMessage();
                            ReportLog.log.e("BizParams", msg);
                        }

                        CommonParams.appName = appName;
                        CommonParams.appVersion = WeCarAppInfoUtils.getVirtualVersionName();
                        CommonParams.initialized = true;
                    }

                    CommonParams.userId = wxUserId;
                    String config;
                    ReportLog.log.d(this.TAG, "initConfig channel = " + this.channel);
                    // ConfigManager is initialised with the channel before the config lookup
                    // below.
                    ConfigManager.getInstance().init(this.channel);

                    try {
                        config = ConfigManager.getInstance().getConfigContentString("talrevel_config.json");
                        // Falls back to the bundled asset when the remote config is missing or
                        // empty.
                        if (TextUtils.isEmpty(config)) {
                            config = FileUtils.readAssets(ContextHolder.getContext(), "base_talrevel_config.json");
                        }

                        // If parsing yields null, none of the reporters below are configured, yet
                        // initDone is still set afterwards.
                        ReportConfig reportConfig = GsonUtils.fromJson(config, ReportConfig.class);
                        if (reportConfig != null) {
                            String[] urlSuccessBlacklist = reportConfig.urlSuccessBlacklist;
                            String[] urlErrorBlacklist = reportConfig.urlErrorBlacklist;
                            String[] eventCodeBlacklist = reportConfig.eventCodeBlacklist;
                            Map<String, Integer> eventCodeSampleRates = reportConfig.eventCodeSampleRates;
                            Map<String, Integer> urlSampleRates = reportConfig.urlSampleRates;
                            String[] logTagBlacklist = reportConfig.logTagBlacklist;
                            int logLevel = reportConfig.logLevel;
                            boolean enabled = reportConfig.enabled;
                            long netAvailableWindow = reportConfig.netAvailableWindow;
                            // The config holds the CloudLog credentials, so its content is not logged
                            ReportLog.log.d(this.TAG, "initConfig config loaded");
                            // Blacklists and sample-rate patterns are converted to regexes first;
                            // null lists become empty arrays or maps.
                            NetReqReporter.getInstance().setUrlErrorBlacklist(this.toRegexArray(urlErrorBlacklist));
                            NetReqReporter.getInstance().setUrlSuccessBlacklist(this.toRegexArray(urlSuccessBlacklist));
                            NetReqReporter.getInstance().setUrlSampleRate(this.toRegexMap(urlSampleRates));
                            NetReqReporter.getInstance().setNetAvailableWindow(netAvailableWindow);
                            // NetReqReporter is initialised only after all its filters and the
                            // window have been set.
                            NetReqReporter.getInstance().init();
                            BizEventReporter.getInstance().enabled = enabled;
                            BizEventReporter.getInstance().blackCodes = eventCodeBlacklist;
                            BizEventReporter.getInstance().sampleRates = eventCodeSampleRates;
                            BizLogFilter.getInstance().level = logLevel;
                            BizLogFilter.getInstance().blockedTags = logTagBlacklist;
                            CloudLogReporter.getInstance().setLogger(new LogAdapter());

                            // Separate try block, so a CloudLog failure is logged on its own while
                            // the filter settings above stay applied; BizLogFilter.enabled is only
                            // set when CloudLog init succeeds.
                            try {
                                CloudLogConfig cloudLogConfig = CloudLogConfig.builder().setSecretId(reportConfig.secretId).setSecretKey(reportConfig.secretKey).setTopicId(reportConfig.topicId).printSdkLog(true).printSdkDetailLog(false).setMaxDBCount(reportConfig.maxDbCount).setMaxUploadNum(reportConfig.maxUploadNum).setPollingTime(reportConfig.pollingTime).build();
                                CloudLogReporter.getInstance().init(ContextHolder.getContext(), cloudLogConfig);
                                BizLogFilter.getInstance().enabled = reportConfig.cloudLogSetting;
                            } catch (Throwable e) {
                                ReportLog.log.e(this.TAG, "init CloudLog failed = " + e.getMessage(), e, "TALREVEL_INIT", true);
                            }
                        }
                    } catch (Throwable e) {
                        ReportLog.log.e(this.TAG, e.getMessage());
                    }

                    // Set even when loading the config threw, so the full init runs at most once;
                    // BizEventReporter is started after this point in either case.
                    this.initDone = true;
                    BizEventReporter.getInstance().init();
                }
            }
        }
    }

    // Turns wildcard URL patterns into regular expressions
    public final String[] toRegexArray(String[] raw) {
        // Returns a fresh empty array for null or empty input.
        if (raw != null && raw.length != 0) {
            String[] regex = new String[raw.length];

            for(int i = 0; i < raw.length; ++i) {
                regex[i] = raw[i].replace("/", "\\/").replace("*", ".*");
            }

            return regex;
        } else {
            return new String[0];
        }
    }

    /**
     * Guarded by started so repeated calls do nothing. Device listeners are registered first so
     * channel and ids can arrive, then the Location and Account APIs are loaded asynchronously.
     */
    public synchronized void start() {
        if (!this.started) {
            TAESPalHelper.getInstance().registerDeviceInfoListener(this.deviceInfoListener);
            TAESPalHelper.getInstance().registerOnDeviceInfoChangeListener(this.deviceInfoChangeListener);
            // The location load keeps a reference to the API and registers a listener; it plays no
            // part in the init gate.
            TAESFrameworkManager.getInstance().loadApi("Location", ILocationApi.class, null, new TAESLoadListener() {
                public void onSuccess(Object result) {
                    ILocationApi api = (ILocationApi)result;
                    if (api != null) {
                        ReportLog.log.d(TalreVelInitHelper.this.TAG, "location onSuccess");
                        TalreVelInitHelper.this.locationApi = api;
                        api.registerLocationInfoListener(new LocationCacheListener(this));
                    }else{
                        ReportLog.log.e(TalreVelInitHelper.this.TAG, "loadApi location is null");
                    }

                }

                public void onFail(int i, String s) {
                }
            });
            // The account load is what lets initReport move past its null-API branch.
            TAESFrameworkManager.getInstance().loadApi("Account", IAccountApi.class, null, new TAESLoadListener() {
                public void onSuccess(Object o) {
                    IAccountApi accountApi = (IAccountApi)o;
                    if (accountApi != null) {
                        ReportLog.log.d(TalreVelInitHelper.this.TAG, "ACCOUNT onSuccess");
                        TalreVelInitHelper.this.accountApi = accountApi;
                        TalreVelInitHelper.this.accountApi.registerAccountEventReceiverListener(TalreVelInitHelper.this.accountListener);
                        // The account API is now present, so this attempt either waits for a WeCar
                        // id or completes the init.
                        TalreVelInitHelper.this.initReport();
                    } else {
                        ReportLog.log.e(TalreVelInitHelper.this.TAG, "loadApi accountApi is null");
                    }

                }

                public void onFail(int code, String failReason) {
                    ReportLog.log.e("TraceReportBinder", "Push onFail:" + failReason);
                }
            });
            // Usually returns at once because the channel is not known yet; the channel and
            // account callbacks trigger the real work.
            this.initReport();
            this.started = true;
        }
    }
    /**
     * Queues at most one pending retry, 10 seconds later, and stops after 30. For example, with
     * retryCount 29 one more retry is sent and the count becomes 30, after which initReport no
     * longer waits for a WeCar id.
     */
    public final void scheduleRetry() {
        if (this.retryCount < 30 && !this.handler.hasMessages(MSG_INIT)) {
            ReportLog.log.d(this.TAG, "account is null or wecarid is empty, try later, current retry count = " + this.retryCount);
            ++this.retryCount;
            this.handler.sendEmptyMessageDelayed(MSG_INIT, 10000L);
        }

    }

    /**
     * Before initDone each WeCar id event retries initReport; afterwards only a non-empty new
     * WeCar id is copied into CommonParams. WeChat bind, unbind and update events write the user
     * id directly at any time.
     */
    public final IAccountClientEventListener accountListener = new IAccountClientEventListener() {
        @Override
        public void onWXTicketUpdate(String s, String s1) {
        }

        @Override
        public void onWeCarIdRegistered(WeCarAccount account) {
            String wecarId = "";
            if (account != null && !TextUtils.isEmpty(account.getWeCarId())) {
                wecarId = account.getWeCarId();
            }

            ReportLog.log.d(TalreVelInitHelper.this.TAG, "onWeCarIdRegistered wecarid = " + wecarId);
            if (TalreVelInitHelper.this.initDone) {
                if (!TextUtils.isEmpty(wecarId)) {
                    CommonParams.wecarId = wecarId;
                }
            } else {
                TalreVelInitHelper.this.initReport();
            }
        }

        @Override
        public void onWeCarIdChanged(WeCarAccount old, WeCarAccount wecarAccount) {
            String oldWecarId = "";
            String newWecarid = "";
            if (old != null && !TextUtils.isEmpty(old.getWeCarId())) {
                oldWecarId = old.getWeCarId();
            }

            if (wecarAccount != null && !TextUtils.isEmpty(wecarAccount.getWeCarId())) {
                newWecarid = wecarAccount.getWeCarId();
            }

            ReportLog.log.d(TalreVelInitHelper.this.TAG, "onWeCarIdChanged from " + oldWecarId + " to " + newWecarid);
            if (TalreVelInitHelper.this.initDone) {
                if (!TextUtils.isEmpty(newWecarid)) {
                    CommonParams.wecarId = newWecarid;
                }
            } else {
                TalreVelInitHelper.this.initReport();
            }
        }

        @Override
        public void onAuthChanged(boolean b, String s) {
        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {
            if (txAccount != null) {
                ReportLog.log.e(TalreVelInitHelper.this.TAG, "onWXAccountBind userId =" + txAccount.getUserId());
                CommonParams.userId = txAccount.getUserId();
            }
        }

        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {
            if (txAccount != null) {
                ReportLog.log.e(TalreVelInitHelper.this.TAG, "onWXAccountUnbind userId =" + txAccount.getUserId());
                // Clears the user id whatever account is passed, as long as it is not null.
                CommonParams.userId = "";
            }
        }

        @Override
        public void onWXAccountUpdate(TxAccount old, TxAccount txAccount) {
            if (txAccount != null) {
                ReportLog.log.e(TalreVelInitHelper.this.TAG, "onWXAccountUpdate userId =" + txAccount.getUserId());
                CommonParams.userId = txAccount.getUserId();
            }
        }
    };
    /**
     * Copies device, tuuid and vehicle ids from the bundle. The helper fields take whatever the
     * bundle holds, including null for absent keys, but CommonParams is only overwritten with
     * non-empty values.
     */
    public TAESPalHelper.OnDeviceInfoChangeListener deviceInfoChangeListener = new TAESPalHelper.OnDeviceInfoChangeListener() {
        @Override
        public void onDeviceInfoChange(Bundle bundle) {
            if (bundle == null) {
                ReportLog.log.d(TalreVelInitHelper.this.TAG, "onDeviceInfoChange bundle = null");
            }else{
                TalreVelInitHelper.this.deviceId = bundle.getString("KEY_DEVICE_ID");
                TalreVelInitHelper.this.tuuId = bundle.getString("KEY_TUUID");
                TalreVelInitHelper.this.vehicleId = bundle.getString("KEY_VEHICLE_ID");
                ReportLog.log.d(TalreVelInitHelper.this.TAG, "onDeviceInfoChange deviceId = " + TalreVelInitHelper.this.deviceId + " tuuId = " + TalreVelInitHelper.this.tuuId+" vehicleId = "+TalreVelInitHelper.this.vehicleId);
                if(!TextUtils.isEmpty(TalreVelInitHelper.this.deviceId)){
                    CommonParams.deviceId = TalreVelInitHelper.this.deviceId;
                }
                if(!TextUtils.isEmpty(TalreVelInitHelper.this.tuuId)){
                    CommonParams.tuuid = TalreVelInitHelper.this.tuuId;
                }
                if(!TextUtils.isEmpty(TalreVelInitHelper.this.vehicleId)){
                    CommonParams.vehicleId = TalreVelInitHelper.this.vehicleId;
                }
            }

        }
    };
    /**
     * Channel arrival is the gate for initReport: it stores the channel and device id and marks
     * the channel ready. The failure callbacks only log.
     */
    public TAESDeviceInfoListener deviceInfoListener = new TAESDeviceInfoListener() {
        @Override
        public void onChannelAuthFail() {
            ReportLog.log.e(TalreVelInitHelper.this.TAG, "onChannelAuthFail!", "TALREVEL_INIT", true);
        }

        @Override
        public void onChannelGet(String channel) {
            // A null channel or device id is stored as an empty string.
            String deviceId = TAESPalHelper.getInstance().getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            if (channel == null) {
                channel = "";
            }
            ReportLog.log.d(TalreVelInitHelper.this.TAG, "onChannelGet channel " + channel + " deviceId = " + deviceId);
            // Locked on the helper so initReport, which holds the same lock, sees the channel,
            // device id and ready flag together.
            synchronized (TalreVelInitHelper.this) {
                TalreVelInitHelper.this.channel = channel;
                TalreVelInitHelper.this.deviceId = deviceId;
                TalreVelInitHelper.setChannelReady(TalreVelInitHelper.this, true);
            }
            // Called after the lock is released; initReport takes the lock itself.
            TalreVelInitHelper.this.initReport();
        }

        @Override
        public void onChannelGetFail(int i) {
            ReportLog.log.e(TalreVelInitHelper.this.TAG, "onChannelGetFail errorCode " + i, "TALREVEL_INIT", true);
        }
    };
    /**
     * Sets the flag on the given helper and returns the same value.
     */
    public static boolean setChannelReady(TalreVelInitHelper helper, boolean channelReady){
        helper.channelReady = channelReady;
        return channelReady;
    }
}
