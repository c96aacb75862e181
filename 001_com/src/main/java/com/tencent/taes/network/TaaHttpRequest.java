/*
 * Sends JSON POST requests through one of two HTTP back ends, chosen once from the
 * "taahttp_config.json" flavor config: the Taa client (TaaClient, TaaHttpClient, shared memory) or
 * the MetricsHub client built in the static block. init parses the config into TaaConfigBean, sets
 * mUserTaa, configures the chosen back end, and registers device-info and account listeners. Those
 * listeners push channel, device id, vehicle id and wecar id into the active back end through the
 * setters. Every request and setter branches on the shared static mUserTaa, which is false until
 * init succeeds, so calls made before init go to the MetricsHub path. Two callbacks turn
 * per-request statistics into NetReportClient events: costTimeCallBack for MetricsHub metrics and
 * mHook for Taa status callbacks.
 */
package com.tencent.taes.network;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.lib.taacc.TaaClient;
import com.tencent.lib.taacc.os.SharedMem;
import com.tencent.taes.Log;
import com.tencent.taes.cloudres.config.BaseConfig;
import com.tencent.taes.cloudres.configmgr.FlavorConfigManager;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.log.CloudTaesLog;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.network.ITaaHttpRemoteApi;
import com.tencent.taes.remote.impl.bizeventreport.NetReportClient;
import com.tencent.taes.remote.impl.bizeventreport.NetReportEventBuilder;
import com.tencent.taes.remote.impl.bizeventreport.NetReportV2EventBuilder;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.telemetry.HttpMetrics;

import logging2.AbstractLogger;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TaaHttpClient;
import okhttp3.TaaSwitchCtrl;

import app.metrics.MetricsHub;

import httpdns.DnsManager;

@Keep
public class TaaHttpRequest {
    private static final String TAG = "TaaHttpRequest";
    private static final boolean DEBUG = true;

    private static final String VEHICLEID_KEY = "vehicle_id";

    private static final String DEVICEID_KEY = "device_id";

    /**
     * Keys under which setChannel, setDeviceId and setWecarId hand values to
     * TaaClient.gClient().setParameter in Taa mode.
     */
    private static final String CHANNEL_KEY = "channel_id";

    private static final String WECARID_KEY = "wecar_id";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Built only in the Taa branch of initHttpClient, so it stays null until a successful init
     * with useTaa true.
     */
    private static TaaHttpClient mClient;

    /**
     * Created by initInner and used by postRequest to decode response bodies.
     */
    private static Gson mGson;

    /**
     * Guards initInner so the one-time setup cannot run twice at once.
     */
    private final static Object mLock = new Object();


    private static IAccountApi mAccountApi;
    private static ITaaHttpRemoteApi mTaaHttpRemoteApi;
    /**
     * Set true only at the end of a full init; the early returns for a missing config, host or
     * scheme leave it false, so a later init call tries again.
     */
    private static boolean mInited = false;

    /**
     * These four hold the last value pushed to the back end; the setters compare against them to
     * skip repeats, and they start empty rather than null so equals can be called on them.
     */
    private static String mChannel = "";
    private static String mDeviceId = "";
    private static String mVehicleId = "";
    private static String mWecarId = "";

    /**
     * Filled lazily by getTaaVersion and re-queried while it is still empty.
     */
    private static String mTaaVersion = "";

    /**
     * Back-end selector read by every request and setter; it is set from the config in initInner
     * before initHttpClient runs.
     */
    private static boolean mUserTaa = false;

    /**
     * Registered in the static block below; static initializers run in source order, so this field
     * must be declared above that block or a null listener would be registered.
     */
    private static MetricsHub.MetricsListener costTimeCallBack = new MetricsHub.MetricsListener() {
        @Override
        public void onMetrics(HttpMetrics metrics) {
            // The remote api arrives asynchronously from loadApi, so until it loads the host is
            // not recorded and only the report is sent.
            if (mTaaHttpRemoteApi != null) {
                mTaaHttpRemoteApi.addDnsHost(metrics.getRequestHost());
            }
            //上报数据
            NetReportV2EventBuilder builder = new NetReportV2EventBuilder();
            builder.setConnectTime(metrics.getConnectCost());
            builder.setCost(metrics.getTotalCost());
            builder.setRequestUrl(metrics.getRequestUrl());
            builder.setProtocol(metrics.getProtocol());
            builder.setDnsCost(metrics.getDnsCost());
            builder.setTls(metrics.getTls());
            builder.setRequestBodyCost(metrics.getRequestBodyCost());
            builder.setRequestHeaderCost(metrics.getRequestHeaderCost());
            builder.setResponseHeaderCost(metrics.getResponseHeaderCost());
            builder.setResponseBodyCost(metrics.getResponseBodyCost());
            builder.setResponseHeaderSize(metrics.getResponseHeaderSize());
            builder.setResponseBodySize(metrics.getResponseBodySize());
            builder.setSeqId(metrics.getSeqId());
            builder.setMethod(metrics.getMethod());
            builder.setRequestBodySize(metrics.getRequestBodySize());
            builder.setRequestHeaderSize(metrics.getRequestHeaderSize());
            builder.setRequestHost(metrics.getRequestHost());
            builder.setSecureConnectCost(metrics.getSecureConnectCost());
            builder.setConnectStartTime(metrics.getConnectStartTime());
            builder.setConnectEndTime(metrics.getConnectEndTime());
            builder.setSecureConnectStartTime(metrics.getSecureConnectStartTime());
            builder.setSecureConnectEndTime(metrics.getSecureConnectEndTime());
            builder.setRequestHeaderStartTime(metrics.getRequestHeaderStartTime());
            builder.setRequestHeaderEndTime(metrics.getRequestHeaderEndTime());
            builder.setRequestBodyStartTime(metrics.getRequestBodyStartTime());
            builder.setRequestBodyEndTime(metrics.getRequestBodyEndTime());
            builder.setResponseHeaderStartTime(metrics.getResponseHeaderStartTime());
            builder.setResponseHeaderEndTime(metrics.getResponseHeaderEndTime());
            builder.setResponseBodyStartTime(metrics.getResponseBodyStartTime());
            builder.setResponseBodyEndTime(metrics.getResponseBodyEndTime());
            builder.setDnsStartTime(metrics.getDnsStartTime());
            builder.setDnsEndTime(metrics.getDnsEndTime());

            builder.setRspTimestamp(metrics.getRspTimestamp());
            builder.setReqTimestamp(metrics.getReqTimestamp());
            builder.setCode(metrics.getResponseCode());
            builder.setRequestIp(metrics.getRequestIp());
            builder.setMsg(metrics.getMsg());
            builder.setType("okhttp");
            builder.putExtra("taaversion", getTaaVersion());
            // Only an exact 200 counts as success, so for example a 204 or a 301 is reported as a
            // failure.
            boolean succeed = metrics.getResponseCode() == 200;
            NetReportClient.getInstance().report(builder, succeed);

        }
    };


    /**
     * post
     */
    private Request buildReq(String url, String param) {
        if (param == null) {
            param = "";
        }
        RequestBody body = RequestBody.create(JSON, param);
        return new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .post(body)
                .build();
    }

    /**
     * mSimpleClient and mTAESClient are created when the class loads, so both exist even if init
     * never runs or fails.
     */
    private static OkHttpClient mSimpleClient;

    private static MetricsHub mTAESHttpRequest;
    private static OkHttpClient mTAESClient;

    static {
        // Plain client with a 10 second connect timeout; it is not wired to the metrics listener.
        mSimpleClient = new TaaHttpClient.SimpleHttpBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .build();
        mTAESHttpRequest = TaaHttpClient.getTAESHttpRequest();
        mTAESHttpRequest.setMetricsListener(costTimeCallBack);
        DnsManager.getInstance().setListener(costTimeCallBack);
        // Derived from the MetricsHub builder, so requests on this client are expected to feed
        // costTimeCallBack.
        mTAESClient = mTAESHttpRequest.newClientBuilder().connectTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * In Taa mode this returns the plain client; otherwise it returns the MetricsHub-derived
     * client.
     */
    public static OkHttpClient getSimpleClient() {
        if (mUserTaa == true) {
            return mSimpleClient;
        } else {
            return mTAESClient;
        }
    }

    /**
     * In Taa mode this returns mClient, which is null before initHttpClient has built it;
     * otherwise it returns the hub's own client.
     */
    public static OkHttpClient getTAESClient() {
        if (mUserTaa == true) {
            return mClient;
        } else {
            return mTAESHttpRequest.getClient();
        }
    }

    private static String getTaaVersion() {
        if (TextUtils.isEmpty(mTaaVersion)) {
            mTaaVersion = TaaClient.gGetVersion();
        }
        return mTaaVersion;
    }

    /**
     * Repeated calls after a successful init return at once without doing anything.
     */
    public static void init() {
        Log.d(TAG, "init");
        initInner();
    }


    private static void initHttpClient(String workDir, TaaConfigBean config) {
        if (mUserTaa) {
            Log.d(TAG, "TaaHttp workDir = " + workDir);
            com.tencent.lib.taacc.ContextHolder.setContext(ContextHolder.getContext());
            TaaClient.gSetWorkDir(workDir);
            TaaClient.gSetLogPath("", CloudTaesLog.getLogLevel(), CloudTaesLog.isLogcatEnable());
            TaaClient.
                    gClient().
                    setHost(config.getScheme(), CommonAccountRequest.getRequestBaseURL());
            Log.d(TAG, "init mChannel = " + mChannel + " mDeviceId = " + mDeviceId + " mVehicleId = " + mVehicleId);

            TaaClient.gInitialize();
            TaaHttpClient.setStatusCallbackHook(mHook);

            mClient = new TaaHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .build();

            initShareMemory();
        } else {
            mTAESHttpRequest.setLogger(httpLog);
            mTAESHttpRequest.setBaseUrl(config.getScheme() + "://" + CommonAccountRequest.getRequestBaseURL());
        }
        // Runs in both branches, so the hub logger is set even in Taa mode.
        TaaHttpClient.getTAESHttpRequest().setLogger(httpLog);
    }

    private static void initInner() {
        synchronized (mLock) {
            if (mInited) {
                return;
            }

            mGson = new Gson();

            // A missing config returns before mInited is set, leaving the object uninitialised and
            // init retryable.
            BaseConfig config = FlavorConfigManager.getInstance().getConfig("taahttp_config.json");

            if (config == null) {
                return;
            }
            Log.d(TAG, "initInner jsonConfig:" + config.getConfigContentString());
            TaaConfigBean taaConfigBean = mGson.fromJson(config.getConfigContentString(), TaaConfigBean.class);

            // Both host and scheme must be non-empty; otherwise nothing is set up and mUserTaa
            // stays false.
            if (taaConfigBean == null || TextUtils.isEmpty(taaConfigBean.host) || TextUtils.isEmpty(taaConfigBean.scheme)) {
                return;
            }

            // The app's external files directory overrides the configured workDir; the config
            // value is used only when that directory is null.
            File dir = ContextHolder.getContext().getExternalFilesDir(null);
            String workDir = taaConfigBean.getWorkDir();
            if (dir != null) {
                workDir = dir.getAbsolutePath();
            }

            // mUserTaa must be set before initHttpClient and before the listeners below fire,
            // because both branch on it.
            mUserTaa = taaConfigBean.isUseTaa();

            TaaSwitchCtrl.enableTaa = mUserTaa;

            initHttpClient(workDir, taaConfigBean);

            // Once the channel is known, the listener supplies device id, VIN and channel through
            // the setters.
            TAESPalHelper.getInstance().registerDeviceInfoListener(ContextHolder.getContext(), mDeviceInfoListener);

            // The account api loads asynchronously; init finishes and sets mInited without waiting
            // for either loadApi callback.
            TAESFrameworkManager.getInstance().loadApi("Account", IAccountApi.class, null, new TAESLoadListener<IAccountApi>() {
                @Override
                public void onFail(int i, String s) {
                    Log.e("TraceReportBinder", "Push onFail:" + s);

                }

                @Override
                public void onSuccess(IAccountApi iAccountApi) throws Exception {
                    if (iAccountApi != null) {
                        Log.d(TAG, "ACCOUNT onSuccess");
                        mAccountApi = iAccountApi;
                        mAccountApi.registerAccountEventReceiverListener(mAccountClientEventListener);
                        // Seeds wecar id and channel from an account that already exists; later
                        // changes arrive through mAccountClientEventListener.
                        WeCarAccount account = mAccountApi.getWeCarAccount();

                        if (account != null && !TextUtils.isEmpty(account.getWeCarId())) {
                            setWecarId(account.getWeCarId());
                            setChannel(account.getChannel());
                        }
                    } else {
                        Log.e(TAG, "loadApi accountApi is null");
                    }
                }
            });

            // The loaded api is kept for costTimeCallBack, which passes it each reported host.
            TAESFrameworkManager.getInstance().loadApi("TaaHttp", ITaaHttpRemoteApi.class, null, new TAESLoadListener<ITaaHttpRemoteApi>() {
                @Override
                public void onFail(int i, String s) {
                    Log.e(TAG, "loadApi TaaHttpRemoteApi fail:" + s);
                }

                @Override
                public void onSuccess(ITaaHttpRemoteApi iTaaHttpRemoteApi) throws Exception {
                    if (iTaaHttpRemoteApi != null) {
                        Log.d(TAG, "TaaHttpRemoteApi onSuccess");
                        mTaaHttpRemoteApi = iTaaHttpRemoteApi;
                    } else {
                        Log.e(TAG, "loadApi TaaHttpRemoteApi is null");
                    }
                }
            });
            mInited = true;
        }
    }


    /**
     * Only wecar id registration and change are handled; the remaining account events are ignored.
     */
    private static final IAccountClientEventListener mAccountClientEventListener = new IAccountClientEventListener() {
        @Override
        public void onAuthChanged(boolean b, String s) {

        }

        @Override
        public void onWXTicketUpdate(String s, String s1) {

        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {

        }

        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {

        }

        @Override
        public void onWXAccountUpdate(TxAccount txAccount, TxAccount txAccount1) {

        }

        @Override
        public void onWeCarIdRegistered(WeCarAccount account) {
            if (account != null && !TextUtils.isEmpty(account.getWeCarId())) {
                setWecarId(account.getWeCarId());
                setChannel(account.getChannel());
            }
        }

        @Override
        public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {

            // Only the new account is applied; an empty wecar id leaves the current values
            // unchanged.
            if (newAccount != null && !TextUtils.isEmpty(newAccount.getWeCarId())) {
                setWecarId(newAccount.getWeCarId());
                setChannel(newAccount.getChannel());
            }
        }

    };
    /**
     * The device and vehicle ids are read from TAESPalHelper when the channel arrives, not passed
     * in, and the vehicle id is the VIN.
     */
    private static TAESDeviceInfoListener mDeviceInfoListener = new TAESDeviceInfoListener() {

        @Override
        public void onChannelGet(String channel) {
            String deviceId = TAESPalHelper.getInstance().getDeviceId();
            String vehicleId = TAESPalHelper.getInstance().getVin();
            Log.i(TAG, "onChannelGet channel " + channel + " deviceId = " + deviceId + " vehicleId = " + vehicleId);
            setVehicleId(vehicleId);
            setDeviceId(deviceId);
            setChannel(channel);
        }

        @Override
        public void onChannelAuthFail() {
            Log.i(TAG, "onChannelAuthFail!");
        }

        @Override
        public void onChannelGetFail(int err) {
            Log.i(TAG, "onChannelGetFail errorCode " + err);
        }
    };


    /**
     * A timing value equal to "0" is treated as absent, so that builder field stays unset rather
     * than being set to zero.
     */
    private static final String DEFAULT_TIME_VALUE = "0";
    /**
     * Registered only in Taa mode. Only status 3 with a non-null provider produces a report; every
     * other status is ignored.
     */
    private static TaaHttpClient.StatusCallbackHook mHook = new TaaHttpClient.StatusCallbackHook() {
        @Override
        public void onStatusCallback(TaaHttpClient.IStatisticsProvider provider, int status,
                                     int errorCode) {
            if (provider != null) {
                if (status == 3) {
                    try {
                        Map<String, String> info = provider.getStatInfo(
                                "totalTime",
                                "responseCode",
                                "effectiveUrl",
                                "appConnectTime",
                                "connectTime",
                                "httpConnectCode",
                                "redirectUrl",
                                "redirectTime",
                                "startTransferTime",
                                "nameLookupTime",
                                "primaryIp"
                        );
                        // No stats means no report at all.
                        if (info == null || info.isEmpty()) return;
                        String msg = TaaClient.getErrMessage(errorCode);
                        Log.d(TAG, "info = " + info.toString());
                        Log.d(TAG, "message = " + msg + " status = " + status + " errcode = " + errorCode);

                        NetReportEventBuilder builder = new NetReportEventBuilder();
                        long code = 0;
                        if (info.containsKey("responseCode")) {
                            String codeStr = info.get("responseCode");
                            // A non-numeric value makes Long.valueOf throw, which the catch below
                            // turns into a log line and no report.
                            code = Long.valueOf(codeStr);
                            builder.setCode(code);
                        }
                        String url = "";
                        if (info.containsKey("effectiveUrl")) {
                            url = info.get("effectiveUrl");
                        }
                        long rspTimestamp = System.currentTimeMillis(); //rsp time

                        long cost = 0;
                        if (info.containsKey("totalTime")) {
                            String costStr = info.get("totalTime");
                            // totalTime is divided by 1000, for example "2500000" gives 2500. That
                            // cost is then subtracted from the current millisecond time to
                            // estimate when the request was sent, so rspTimestamp 1000000 gives
                            // reqTimestamp 997500.
                            cost = Long.valueOf(costStr) / 1000;
                            builder.setCost(cost);
                        }
                        //send time
                        long reqTimestamp = rspTimestamp - cost;

                        if (info.containsKey("redirectUrl")) {
                            String redirectUrl = info.get("redirectUrl");
                            // An empty redirect URL is not set on the builder.
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                builder.setRedirectUrl(redirectUrl);
                            }
                        }
                        if (info.containsKey("redirectTime")) {
                            String redirectTime = info.get("redirectTime");
                            if (!DEFAULT_TIME_VALUE.equals(redirectTime)) {
                                builder.setRedirectTime(Long.valueOf(redirectTime));
                            }

                        }
                        if (info.containsKey("appConnectTime")) {
                            String appConnectTime = info.get("appConnectTime");
                            if (!DEFAULT_TIME_VALUE.equals(appConnectTime)) {
                                builder.setSslHandshakeTime(Long.valueOf(appConnectTime));
                            }
                        }
                        if (info.containsKey("connectTime")) {
                            String connectTime = info.get("connectTime");
                            if (!DEFAULT_TIME_VALUE.equals(connectTime)) {
                                builder.setConnectTime(Long.valueOf(connectTime));
                            }
                        }
                        if (info.containsKey("nameLookupTime")) {
                            String nameLookupTime = info.get("nameLookupTime");
                            if (!DEFAULT_TIME_VALUE.equals(nameLookupTime)) {
                                builder.setNameLookupTime(Long.valueOf(nameLookupTime));
                            }
                        }
                        if (info.containsKey("startTransferTime")) {
                            String startTransferTime = info.get("startTransferTime");
                            if (!DEFAULT_TIME_VALUE.equals(startTransferTime)) {
                                builder.setStartTransferTime(Long.valueOf(startTransferTime));
                            }
                        }

                        if (info.containsKey("primaryIp")) {
                            builder.setRequestIp(info.get("primaryIp"));
                        }

                        builder.setRequestUrl(url);
                        builder.setReqTimestamp(reqTimestamp);
                        builder.setRspTimestamp(rspTimestamp);
                        builder.setMsg(msg);
                        builder.setType("taa");

                        builder.putExtra("taaversion", getTaaVersion());
                        builder.putExtra("taacode", String.valueOf(errorCode));

                        // Success needs a zero Taa error code and a response code of exactly 200;
                        // if responseCode is missing, code stays 0 and the report is a failure.
                        boolean succeed = status == 3 && errorCode == 0 &&
                                code == 200;

                        NetReportClient.getInstance().report(builder, succeed);

                    } catch (Throwable e) {
                        Log.e(TAG, "onStatusCallback e = " + e.getMessage());
                    }
                }
            }
        }
    };

    /**
     * The process becomes the shared-memory service when it is the coreService process of this
     * package; otherwise it registers as a client under its package name.
     */
    private static void initShareMemory() {
        String pkgName = ContextHolder.getContext().getPackageName();
        boolean isServer = isTaaServer(pkgName);
        Log.d(TAG, "initShareMemory isServer = " + isServer + " serverPkgName = " + pkgName);
        if (isServer) {
            SharedMem.setService();
        } else {
            SharedMem.setClient(pkgName);
        }
    }

    /**
     * It is called with this app's own package name, so the package check passes and the result
     * depends on the process name. For example, "pkg:coreService" gives true and "pkg" gives
     * false.
     */
    private static boolean isTaaServer(String serverPkgName) {
        boolean isTaaCoreService = false;
        if (ContextHolder.getContext().getPackageName().equals(serverPkgName) &&
                PackageUtils.getProcessName(ContextHolder.getContext()).endsWith("coreService")) {
            isTaaCoreService = true;
        }
        Log.d(TAG, "isTaaServer, pkgName = " + ContextHolder.getContext().getPackageName() +
                " processName = " + PackageUtils.getProcessName(ContextHolder.getContext()) +
                " serverPkg = " + serverPkgName + " result = " +
                isTaaCoreService);

        return isTaaCoreService;
    }

    /**
     * The type goes to whichever back end is active; called before init, it goes to MetricsHub.
     */
    public static void setAppType(String type) {
        if (mUserTaa) {
            TaaHttpClient.setAppType(type);
        } else {
            mTAESHttpRequest.setAppType(type);
        }
    }

    /**
     * A value equal to the cached one, an empty value or null is skipped; null fails equals and is
     * then caught by isEmpty. The cache updates only after the back end has been given the new
     * value.
     */
    public static void setChannel(String channel) {
        Log.d(TAG, "mChannel=" + mChannel + ", channel=" + channel);
        if (!mChannel.equals(channel)) {
            if (!TextUtils.isEmpty(channel)) {
                if (mUserTaa) {
                    TaaClient.gClient().setParameter(CHANNEL_KEY, channel);
                } else {
                    mTAESHttpRequest.setChannel(channel);
                }
                mChannel = channel;
            }
        }
    }

    /**
     * Same rules as setChannel: repeated, empty or null ids are ignored.
     */
    public static void setDeviceId(String id) {
        if (!mDeviceId.equals(id)) {
            if (!TextUtils.isEmpty(id)) {
                if (mUserTaa) {
                    TaaClient.gClient().setParameter(DEVICEID_KEY, id);
                } else {
                    mTAESHttpRequest.setDeviceId(id);
                }
                mDeviceId = id;
            }
        }
    }

    /**
     * Same skip rules as the other setters; in Taa mode the id goes through
     * TaaHttpClient.setVehicleId rather than a client parameter.
     */
    public static void setVehicleId(String id) {
        if (!mVehicleId.equals(id)) {
            if (!TextUtils.isEmpty(id)) {
                if (mUserTaa) {
                    TaaHttpClient.setVehicleId(id);
                } else {
                    mTAESHttpRequest.setVehicleId(id);
                }
                mVehicleId = id;
            }
        }
    }

    /**
     * Same skip rules; the old and new values are logged before the comparison.
     */
    public static void setWecarId(String wecarid) {
        Log.d(TAG, "mWecarId=" + mWecarId + ", wecarid=" + wecarid);
        if (!mWecarId.equals(wecarid)) {
            if (!TextUtils.isEmpty(wecarid)) {
                if (mUserTaa) {
                    TaaClient.gClient().setParameter(WECARID_KEY, wecarid);
                } else {
                    mTAESHttpRequest.setWecarId(wecarid);
                }
                mWecarId = wecarid;
            }
        }
    }

    /**
     * This call blocks until the response arrives, and the caller owns the returned Response. In
     * Taa mode mClient must already exist, which means init must have succeeded with useTaa true.
     */
    public Response getPostResponse(String url, String param) throws IOException {
        if (mUserTaa) {
            return mClient.newCall(buildReq(url, param)).execute();
        } else {
            return mTAESHttpRequest.post(url, param);
        }
    }

    /**
     * Forwards the hub's log calls at the same level to Log; it is installed by initHttpClient.
     */
    private static AbstractLogger httpLog = new AbstractLogger() {
        @Override
        public void debug(String s, String s1) {
            Log.d(s, s1);
        }

        @Override
        public void error(String s, String s1) {
            Log.e(s, s1);
        }

        @Override
        public void errorWithThrowable(String s, String s1, Throwable throwable) {
            Log.e(s, s1, throwable);
        }

        @Override
        public void info(String s, String s1) {
            Log.i(s, s1);
        }

        @Override
        public void verbose(String s, String s1) {
            Log.v(s, s1);
        }

        @Override
        public void warn(String s, String s1) {
            Log.w(s, s1);
        }
    };


    /**
     * Asynchronous variant: the callback is invoked by the chosen client rather than a Response
     * being returned.
     */
    public void getPostResponse(String url, String param, Callback callback) throws IOException {
        if (mUserTaa) {
            mClient.newCall(buildReq(url, param)).enqueue(callback);
        } else {
            mTAESHttpRequest.postAsync(url, param, callback);
        }

    }

    /**
     * Returns the body decoded into type, or null when the status is outside 200–299, when the
     * request throws, or when the body is absent; Gson returns null for a null string.
     */
    public <T> T postRequest(String url, String param, Type type) {
        try {
            Response response = getPostResponse(url, param);
            if (response.isSuccessful()) {
                String info = null;
                if (response.body() != null) {
                    info = response.body().string();
                }
                if (DEBUG)
                    Log.d(TAG, url + " postRequest -> got:" + info);
                return mGson.fromJson(info, type);
            }
            // Only the unsuccessful response is closed here.
            response.close();
        } catch (Exception e) {
            Log.e(TAG, "postRequest Request failed: ", e);
        }
        return null;
    }

    /**
     * Gson target for the flavor config; absent keys keep these defaults, so useTaa defaults to
     * false. The shown code reads only scheme, host, workDir and useTaa.
     */
    @Keep
    public static class TaaConfigBean {
        @SerializedName("scheme")
        String scheme = "";
        @SerializedName("host")
        String host = "";
        @SerializedName("log")
        String log = "";
        @SerializedName("logLevel")
        int logLevel = 0;
        @SerializedName("printConsole")
        boolean printConsole = true;
        @SerializedName("workDir")
        String workDir = "";
        @SerializedName("useTaa")
        boolean useTaa = false;
        @SerializedName("enableSysCa")
        boolean enableSysCa = true;

        public String getHost() {
            return host;
        }

        public String getLog() {
            return log;
        }

        public String getScheme() {
            return scheme;
        }

        public String getWorkDir() {
            return workDir;
        }

        public boolean isEnableSysCa() {
            return enableSysCa;
        }

        public boolean isUseTaa() {
            return useTaa;
        }

        public void setEnableSysCa(boolean enableSysCa) {
            this.enableSysCa = enableSysCa;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setUseTaa(boolean useTaa) {
            this.useTaa = useTaa;
        }

        public void setWorkDir(String workDir) {
            this.workDir = workDir;
        }
    }

}
