/*
 * Keeps one shared snapshot of device, account, app, UI and session context for the speech logic,
 * and turns it into JSON for a text engine and into DM request objects. Setters and update methods
 * change the fields under the instance lock, and many then call updateTextEngineContext. That
 * method rebuilds the whole system context (app states, playback status, arbitration info and a DM
 * request) and passes it to the text engine. init must run first: it sets the cache file path,
 * restores the cached client section from disk and stores the client and UI text managers that the
 * builders call. The default package for a module comes from registered default invokes, with a
 * built-in table filtered by what is installed as the fallback.
 */
package com.tencent.wecarintraspeech.intervrlogic.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineInvoke;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarintraspeech.intervrlogic.model.AppInfo;
import com.tencent.wecarintraspeech.intervrlogic.model.ArbitrationInfo;
import com.tencent.wecarintraspeech.intervrlogic.model.DmProduct;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.dmatomic.model.DmRequestInfo;
import com.tencent.wecarintraspeech.intervrlogic.model.Input;
import com.tencent.wecarintraspeech.intervrlogic.model.IntraContextViaSystem;
import com.tencent.wecarintraspeech.intervrlogic.model.IntraDefaultConfig;
import com.tencent.wecarintraspeech.intervrlogic.model.IntraDmClient;
import com.tencent.wecarspeech.dmatomic.model.IntraDmRequestObject;
import com.tencent.wecarintraspeech.intervrlogic.model.IntraVrContextInfo;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarspeech.vframework.UiContextInfo;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.util.FileUtils;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.util.StringUtils;
import com.tencent.wecarspeech.util.ThreadPool;

import app.registry.ServiceRegistry;
import app.tracker.ActionTracker;
import client.registry.SpeechClientManager;
import dorlato.DorlaToHelper;
import fusion.core.VisionTextService;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContextInfoContainer2 {

    private static final String TAG = "ContextInfoContainer";

    /**
     * JSON table that maps each module name to a list of candidate package names. Only
     * loadDefaultPackages reads it, and only while mDefaultPkgs is still null.
     */
    private static final String DEFAULT_CONFIG = "{\"WeCarChat\":[\"com.tencent.mm\"],\"WeCarSuiXingMoss\":[\"com.tencent.wecar\"],"
            + "\"WeCarSuiXing\":[\"com.tencent.wecar\"],\"WeCarMoss\":[\"com.tencent.wecarmas\",\"com.tencent" + ".wecar\"]"
            + ",\"WeCarNavi\":[\"com.tencent.wecarnavi\"],\"WeCarKaraoke\":[\"com.tencent.wecar.karaoke\"],"
            + "\"WeCarMeet\":[\"com.tencent.wemeet.car\"],\"WeCarFlow2\":[\"com.tencent.wecarflow2\"]" + ",\"WeCarFlow\":[\"com.tencent.wecarflow\"]}";

    /**
     * Package-name fields are read and written without the instance lock, and releaseDmSession
     * resets both to "".
     */
    public String mLastPkgName = "";
    public String mCurPkgName = "";

    /**
     * Creates every nested JSON section, map and holder up front, so later addProperty and put
     * calls never hit a null section. The user id starts at "0", the same fallback setUserId
     * applies to empty input.
     */
    public ContextInfoContainer2() {
        mClientManager = null;
        mTextEngineInvoke = null;
        mUiContextManager = null;
        mAppContext = null;
        mCacheDir = null;
        mCacheFilePath = null;
        mChannelId = "";
        mDeviceId = "";
        mWeCarId = "";
        mUserId = "0";
        mDmClient = new IntraDmClient();
        mDmClient.mDevice = new JsonObject();
        mDmClient.mSystem = new JsonObject();
        mDmClient.mDmProduct = new DmProduct();
        mDmClient.mAccount = new JsonObject();
        mDmClient.mExtraInfo = new JsonObject();

        mDmClient.mCurrentPageInfo = new JsonObject();
        mDmClient.mAppInfo = new HashMap<>();
        mVrContextInfo = new IntraVrContextInfo();
        mVrContextInfo.mUiContext = new HashMap<>();
        session = null;
        mLocation = new LocationInfo();
        mInVrSession = false;

        mArbitrationInfo = new ArbitrationInfo();
        mArbitrationInfo.mCurrentTaiAppState = new JsonObject();
        mContextInfo = new JsonObject();
        mUiTextInfo = new JsonObject();
    }

    /**
     * Null until loadDefaultPackages builds it on first use. After that, every lookup goes to this
     * map without checking installed packages again.
     */
    public Map<String, String> mDefaultPkgs = null;

    /**
     * Returns the instance created when InstanceHolder is first loaded.
     */
    public static ContextInfoContainer2 getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Created on the first addDefaultInvoke call. Maps a scene or module name to the invokers
     * (package plus atomic version) registered for it.
     */
    public IntraDefaultConfig mIntraDefaultConfig;

    /**
     * Returns the stored map itself, so callers that change it change this container's defaults.
     * Returns null when nothing has been registered yet.
     */
    public synchronized Map<String, List<IntraDefaultConfig.Invoker>> getDefaultInvokes() {
        if (mIntraDefaultConfig != null && mIntraDefaultConfig.mDefaultInvokes != null) {
            return mIntraDefaultConfig.mDefaultInvokes;
        } else {
            return null;
        }
    }

    public void setCurPkgName(String pkgName) {
        mCurPkgName = pkgName;
    }

    public synchronized String getDeviceId() {
        return mDeviceId;
    }

    public boolean mInVrSession;
    public LocationInfo mLocation;
    public String mChannelId;
    public String mDeviceId;
    public String mWeCarId;
    public String mUserId;
    public IntraDmClient mDmClient;
    public JsonObject session;
    public IntraDmClient mCachedClient;
    public IntraVrContextInfo mVrContextInfo;
    public ArbitrationInfo mArbitrationInfo;
    public JsonObject mContextInfo;
    public JsonObject mUiTextInfo;
    public SpeechClientManager mClientManager;
    public ITextEngineInvoke mTextEngineInvoke;
    public VisionTextService mUiContextManager;

    public Context mAppContext;
    public String mCacheDir;
    public String mCacheFilePath;

    public synchronized void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    /**
     * Reads the "sessionId" primitive from the current session object, or returns "" when no
     * session is set.
     */
    public synchronized String getSessionId() {
        if (session != null) {
            return session.getAsJsonPrimitive("sessionId").getAsString();
        }
        return "";
    }

    /**
     * Unlike setSemanticJson, this pushes the whole context to the text engine right away.
     */
    public synchronized void setClientMultiTempInfo(String info) {
        mVrContextInfo.mClientMultiTempInfo = info;
        updateTextEngineContext();
    }

    public synchronized JsonObject getSession() {
        return session;
    }

    /**
     * Null or empty ids are stored as "0", so the account section never gets an empty user id.
     */
    public synchronized void setUserId(String mUserId) {
        if (TextUtils.isEmpty(mUserId)) {
            this.mUserId = "0";
        } else {
            this.mUserId = mUserId;
        }
    }

    /**
     * Refreshes the arbitration state from live client data first, so the returned object reflects
     * current app states rather than the last stored ones.
     */
    public synchronized IntraContextViaSystem buildSystemContext() {
        IntraContextViaSystem contextViaSystem = new IntraContextViaSystem();

        mArbitrationInfo.mCurrentTaiAppState = buildSystemStatus();
        contextViaSystem.mArbitrationInfo = mArbitrationInfo;

        contextViaSystem.mContextInfo = mContextInfo;
        // Uses the text-input type with an empty action and a blank Input, so the embedded request
        // leaves out the session unless a VR session is active.
        contextViaSystem.mDmRequest = buildDmRequest(false, "nlu.input.text", "", new Input());
        return contextViaSystem;
    }

    public synchronized void setWecarId(String wecarid) {
        mWeCarId = wecarid;
    }

    /**
     * Serializes a freshly built system context. Each call queries the client manager again.
     */
    public synchronized String getContextJson() {
        return GsonUtils.toJson(buildSystemContext());
    }

    /**
     * Only stores the string, without the lock or a push. buildDmRequest copies it into the next
     * request's VR context.
     */
    public void setSemanticJson(String json) {
        mVrContextInfo.mSemanticJsonStr = json;
    }

    /**
     * Returns "" when the Wi-Fi service or its connection info is missing. Otherwise converts the
     * packed int address with intToIp.
     */
    public final String getWifiIpAddress() {
        WifiManager wifiManager =
                (WifiManager) ContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        return intToIp(wifiInfo.getIpAddress());
    }

    /**
     * Returns -1 when the TAI-series VR flag is off, 0 while a VR session is active, and 1
     * otherwise. Only the state read happens under the lock.
     */
    public int getTaiSeriesVrState() {
        boolean inVrSession;
        synchronized (this) {
            if (!mArbitrationInfo.mIsInTaiSeriesVr) {
                return -1;
            }
            inVrSession = mInVrSession;
        }
        if (inVrSession) {
            return 0;
        } else {
            return 1;
        }
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public synchronized String getWecarId() {
        return mWeCarId;
    }

    /**
     * Restores mDmClient from the cache file written by saveCachedContext. mCacheFilePath must
     * already be set, which is why init sets it first.
     */
    public synchronized void loadCachedContext() {
        String cacheContextStr;
        byte[] data = FileUtils.fastReadBytes(new File(mCacheFilePath));
        if (data == null) {
            LogHelper.error(TAG, "loadCachedContext fail.");
            return;
        }
        cacheContextStr = new String(data);
        LogHelper.warn(TAG, "loadCachedContext cacheContextStr:" + cacheContextStr);
        try {
            // A parse failure is only printed. mCachedClient then keeps whatever value it held
            // before.
            mCachedClient = GsonUtils.fromJson(cacheContextStr, IntraDmClient.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cached client replaces the live one wholesale. Every section that may be missing
        // from the JSON is recreated, and the ids stored in the device and account sections are
        // copied back into the matching fields.
        if (mCachedClient != null) {
            mDmClient = mCachedClient;
            // Page info is never restored from cache. It always starts empty after a load.
            mDmClient.mCurrentPageInfo = new JsonObject();
            if (mDmClient.mDevice == null) {
                mDmClient.mDevice = new JsonObject();
            } else {
                if (mDmClient.mDevice.has("wecarId")) {
                    mWeCarId = mDmClient.mDevice.get("wecarId").getAsString();
                }
                if (mDmClient.mDevice.has("channelId")) {
                    mChannelId = mDmClient.mDevice.get("channelId").getAsString();
                }
                if (mDmClient.mDevice.has("deviceId")) {
                    mDeviceId = mDmClient.mDevice.get("deviceId").getAsString();
                }
            }

            if (mDmClient.mSystem == null) {
                mDmClient.mSystem = new JsonObject();
            }
            if (mDmClient.mDmProduct == null) {
                mDmClient.mDmProduct = new DmProduct();
            }
            if (mDmClient.mAccount == null) {
                mDmClient.mAccount = new JsonObject();
            } else if (mDmClient.mAccount.has("userId")) {
                mUserId = mDmClient.mAccount.get("userId").getAsString();
            }
            if (mDmClient.mExtraInfo == null) {
                mDmClient.mExtraInfo = new JsonObject();
            }
            if (mDmClient.mAppInfo == null) {
                mDmClient.mAppInfo = new HashMap<>();
            }
        }
    }

    /**
     * Writes the whole client section as JSON bytes to mCacheFilePath. A failed write is logged
     * and nothing else changes.
     */
    public synchronized void saveCachedContext() {
        String content = GsonUtils.toJson(mDmClient);
        if (!FileUtils.fastSave(mCacheFilePath, content.getBytes())) {
            LogHelper.error(TAG, "saveCachedContext fail.");
            return;
        }
        LogHelper.debugWithTag(TAG, "saveCachedContext success:" + content);
    }

    /**
     * Only acts when no channel id is known. It then fills the fixed default into the device
     * section and the product id, and pushes the context.
     */
    public synchronized void ensureDefaultChannel() {
        if (TextUtils.isEmpty(mChannelId)) {
            mChannelId = "009000";
            mDmClient.mDevice.addProperty("channelId", mChannelId);
            mDmClient.mDmProduct.mProductId = mChannelId;
            updateTextEngineContext();
        }
    }

    /**
     * Copies the current ids and the Android SDK level into the client sections, persists them to
     * the cache file, and then pushes the context to the text engine.
     */
    public synchronized void pushDeviceInfo() {
        mDmClient.mDevice.addProperty("wecarId", mWeCarId);
        mDmClient.mDevice.addProperty("channelId", mChannelId);
        mDmClient.mDevice.addProperty("deviceId", mDeviceId);
        mDmClient.mSystem.addProperty("platform", "Android-" + android.os.Build.VERSION.SDK_INT);
        mDmClient.mDmProduct.mProductId = mChannelId;
        mDmClient.mAccount.addProperty("userId", mUserId);
        saveCachedContext();
        updateTextEngineContext();
    }

    /**
     * 将当前的context推送给文本引擎
     */
    public final void updateTextEngineContext() {
        // The context JSON is built before the engine lookup, so the snapshot work runs even when
        // no engine is available.
        String contextJson = getContextJson();
        if (mTextEngineInvoke == null) {
            // Falls back to a registry lookup when init has not stored an engine, and gives up
            // with an error log if the registry has none either.
            mTextEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
            if (mTextEngineInvoke == null) {
                LogHelper.error(TAG, "textEngineInvoke is null!!");
                return;
            }
        }
        mTextEngineInvoke.updateContextInfo(contextJson);
    }

    /**
     * Derives the cache directory from the app's external path and loads the cached context before
     * the managers are stored. Later builders depend on mClientManager and mUiContextManager being
     * set here.
     */
    public synchronized void init(Context appContext, SpeechClientManager clientManager, VisionTextService uiContextManager) {
        LogHelper.error(TAG, "in init");
        mAppContext = appContext;
        mCacheDir = AppUtils.getExternalPath(mAppContext) + "/tencent/intraspeech/";
        mCacheFilePath = mCacheDir + "intraContextCache.cfg";
        loadCachedContext();
        mClientManager = clientManager;
        mUiContextManager = uiContextManager;
        mTextEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity broadcasts only refresh the cached client IP, through
        // mConnectivityReceiver.
        appContext.registerReceiver(mConnectivityReceiver, mFilter);
    }

    public synchronized void setSession(JsonObject sessionInfo) {
        session = sessionInfo;
    }

    /**
     * Moves the IP refresh off the broadcast thread onto a high-priority pool task, because the
     * Wi-Fi lookup runs outside the lock.
     */
    public BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThreadPool.runHighPriorityTask(new Runnable() {
                @Override
                public void run() {
                    onNetworkChanged(ContextInfoContainer2.this);
                }
            });
        }
    };

    /**
     * Static entry used by the receiver task; it just refreshes the container's IP address.
     */
    public static void onNetworkChanged(ContextInfoContainer2 container) {
        container.updateIpAddress();
    }

    /**
     * Queries Wi-Fi before taking the lock, and stores and logs the address only when it differs
     * from the last one.
     */
    public final void updateIpAddress() {
        String ipAddress = getWifiIpAddress();
        synchronized (this) {
            if (!TextUtils.equals(mClientIp, ipAddress)) {
                mClientIp = ipAddress;
                LogHelper.debugWithTag(TAG, "updateIpAddress, ip:" + mClientIp);
            }
        }
    }

    /**
     * Null locations are ignored, so mLocation always holds a usable object for buildDmRequest.
     */
    public synchronized void updateLocation(LocationInfo location) {
        if (location == null) {
            LogHelper.error(TAG, "updateLocationInfo, get null location");
            return;
        }
        mLocation = location;
        updateTextEngineContext();
    }

    /**
     * Filled by updateIpAddress, or lazily by buildDmRequest when still empty, and then copied
     * into each request's client section.
     */
    public String mClientIp;

    /**
     * Registers a package as a default for a scene. When the package is already listed, it only
     * raises the stored atomic version if the new one compares higher, and then returns without
     * touching app info.
     */
    public synchronized void addDefaultInvoke(String packageName, String scene, String atomicVersion) {
        if (mIntraDefaultConfig == null) {
            mIntraDefaultConfig = new IntraDefaultConfig();
            mIntraDefaultConfig.mDefaultInvokes = new HashMap<>();
        }
        List<IntraDefaultConfig.Invoker> invokes = mIntraDefaultConfig.mDefaultInvokes.get(scene);
        if (invokes == null) {
            invokes = new ArrayList<>();
            mIntraDefaultConfig.mDefaultInvokes.put(scene, invokes);
        } else {
            // Match is by package name alone, so one scene never lists the same package twice.
            for (IntraDefaultConfig.Invoker invoker : invokes) {
                if (TextUtils.equals(invoker.mPkg, packageName)) {
                    LogHelper.warn(TAG, "addDefaultInvoke, unforced to update module :" + scene + ", pkg:" + packageName + ", version:" + atomicVersion);

                    if (StringUtils.compareTo(atomicVersion, invoker.mVersion) > 0) {
                        LogHelper.warn(TAG, "addDefaultInvoke, update atomic version");
                        invoker.mVersion = atomicVersion;
                    }
                    return;
                }
            }
        }
        // New entries are appended. buildUnregisteredAppState looks only at index 0, so the first
        // package registered for a scene is the one reported as unregistered.
        invokes.add(new IntraDefaultConfig.Invoker(packageName, atomicVersion));

        // If the scene's client already exposes a matching atomic function, app info is left as
        // is. Otherwise app info is refreshed using the client's app version, or "" when no client
        // exists.
        IClient client = mClientManager.findClient(scene);
        if (client != null && client.isAtomicFuncMatched(scene, packageName, atomicVersion)) {
            LogHelper.info(TAG, "addDefaultInvoke, has registered atomic and updated version");
            return;
        }
        String packageVersion = "";
        if (client != null) {
            packageVersion = client.getAppVersion();
        }
        // This re-enters updateAppInfo, whose own addDefaultInvoke call now finds the package just
        // added and returns early, so the mutual calls stop after one round.
        updateAppInfo(scene, packageName, packageVersion, atomicVersion);
    }

    /**
     * Empty scenes are ignored. Otherwise the package is also registered as a default invoke, then
     * the scene's AppInfo is created or updated and the context is pushed.
     */
    public synchronized void updateAppInfo(String scene, String packageName, String version, String atomicVersion) {
        if (!TextUtils.isEmpty(scene)) {

            // Called before the AppInfo update, so registering a new package can itself trigger
            // one nested update of this same scene.
            addDefaultInvoke(packageName, scene, atomicVersion);

            AppInfo appInfo = mDmClient.mAppInfo.get(scene);
            if (appInfo == null) {
                appInfo = new AppInfo();
            }
            appInfo.mPackageName = packageName;
            if (!TextUtils.isEmpty(version)) {
                // A version like "1.2.3:45" gives name "1.2.3" and code "45". Without a colon only
                // the name is set, and any earlier code is kept.
                String[] ret = version.split(":");
                appInfo.mVersionName = ret[0];
                if (ret.length > 1) {
                    appInfo.mVersionCode = ret[1];
                }
            }
            if (!TextUtils.isEmpty(atomicVersion)) {
                appInfo.mAtomicVersion = atomicVersion;
            }
            mDmClient.mAppInfo.put(scene, appInfo);

            updateTextEngineContext();
        }
    }

    public synchronized void setInVrSession(boolean inVrSession) {
        mInVrSession = inVrSession;
    }

    /**
     * Reports a scene's first default package as known but not registered when it does not appear
     * in the serialized registered states. Returns null for an empty invoker list, an empty
     * package, or a package already present.
     */
    public final JsonObject buildUnregisteredAppState(String contextStr, List<IntraDefaultConfig.Invoker> invokers) {
        JsonObject state = new JsonObject();
        JsonObject started = new JsonObject();
        // 应用未注册但可以拉起
        if (invokers.size() > 0) {
            String pkg = invokers.get(0).mPkg;

            // A substring test on the JSON text, so any occurrence of the package name in the
            // registered states counts as present.
            if ((!TextUtils.isEmpty(pkg) && !contextStr.contains(pkg))) {
                state.addProperty("appName", "");
                state.addProperty("pkgName", pkg);
                started.addProperty("isRegister", false);
                state.add("state", started);
                return state;
            }
        }
        return null;
    }

    /**
     * Counts a package as installed only if it resolves the fixed command activity class. A
     * package without that activity reports false.
     */
    public final boolean isAppInstalled(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        PackageManager pm = mAppContext.getPackageManager();
        boolean installed = false;
        Intent intent = new Intent();
        intent.setClassName(pkg, "com.tencent.wecarspeech.clientsdk.receiver.CmdActivity");
        ResolveInfo res = pm.resolveActivity(intent, 0);
        if (res != null) {
            installed = true;
        }
        return installed;
    }

    /**
     * True only if the package is listed among the default invokes of that module. This read runs
     * without the instance lock.
     */
    public boolean isPkgMatchModule(String modeleName, String packageName) {
        if (mIntraDefaultConfig == null) {
            LogHelper.debugWithTag(TAG, "isPkgNameMatchModule mIntraDefaultConfig is null");
            return false;
        }

        Map<String, List<IntraDefaultConfig.Invoker>> defaultInvokes = mIntraDefaultConfig.mDefaultInvokes;
        if (defaultInvokes != null) {
            List<IntraDefaultConfig.Invoker> openModule = defaultInvokes.get(modeleName);
            if (openModule != null) {
                for (IntraDefaultConfig.Invoker invoker : openModule) {
                    if (TextUtils.equals(invoker.mPkg, packageName)) {
                        LogHelper.debugWithTag(TAG, "isPkgNameMatchModule mIntraDefaultConfig module = " + modeleName + " , pkgName = " + packageName);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public synchronized String getChannelId() {
        return mChannelId;
    }

    /**
     * Builds a request through buildDmRequest and returns its JSON. The type, action and input are
     * passed through unchanged.
     */
    public synchronized String getDmRequestStr(boolean isClient, String type, Object action, Object input) {
        String result = GsonUtils.toJson(buildDmRequest(isClient, type, action, input));
        LogHelper.debugWithTag(TAG, "getIntraDmRequestStr:" + result);
        return result;
    }

    /**
     * Looks up the client for the app id and returns early when none exists.
     */
    public void clearModuleContextInfo(String appId) {
        LogHelper.debugWithTag(TAG, "clearModuleContextInfo appId = " + appId);
        IClient client = mClientManager.getClient(appId);
        if (client == null) {
            LogHelper.debugWithTag(TAG, "clearModuleContextInfo client is null ,appId = " + appId);
            return;
        }
        // Client state is reset before the lock is taken. Then each module key the client owns is
        // dropped from the UI context and its vision texts are cleared.
        client.resetState();
        synchronized (this) {
            Set<String> moduleSet = client.getModuleKeySet();
            for (String module : moduleSet) {
                if (mVrContextInfo.mUiContext.containsKey(module)) {
                    mVrContextInfo.mUiContext.remove(module);
                }
                mUiContextManager.setVisionTexts(module, (List) null);
            }
            // For the module checked here, the current page info and the mini-program state are
            // also cleared.
            if (isPkgMatchModule("WeCarMoss", client.getPackageName())) {
                mDmClient.mCurrentPageInfo = new JsonObject();
                mClientManager.setMiniProgramState(null);
            }
        }
    }

    /**
     * Empty info removes the app's UI context and clears its vision texts. Otherwise the JSON is
     * parsed and stored, and the page info and visible texts are taken from it.
     */
    public synchronized void updateUiContext(String appId, String info) {
        if (TextUtils.isEmpty(info)) {
            if (mVrContextInfo.mUiContext.containsKey(appId)) {
                mVrContextInfo.mUiContext.remove(appId);
            }
            mUiContextManager.setVisionTexts(appId, (List) null);
        } else {
            // The parsed object is stored even if it is null. Only a non-null result updates the
            // page info and vision texts.
            UiContextInfo uiContext = GsonUtils.fromJson(info, UiContextInfo.class);
            mVrContextInfo.mUiContext.put(appId, uiContext);

            if (uiContext != null) {
                // 更新CurrentPageInfo
                mDmClient.mCurrentPageInfo.addProperty("appId", uiContext.mAppId);
                mDmClient.mCurrentPageInfo.addProperty("pagePath", uiContext.mPagePath);
                mUiContextManager.setVisionTexts(appId, uiContext.mUiViews);
            }
        }
        // Rebuilds the UI text section but does not push to the text engine. The change reaches
        // the engine with the next push.
        updateUiText();
    }

    /**
     * Converts the vision text map (key to list of strings) into a JSON object. The result is
     * stored both as mUiTextInfo and under "uiTextInfo" in the context info sent with the system
     * context.
     */
    public void updateUiText() {
        if (mVrContextInfo == null) {
            return;
        }
        Map<String, UiContextInfo> context = mVrContextInfo.mUiContext;
        if (context == null) {
            return;
        }
        try {
            // Conversion errors are caught and logged, and the previous UI text section stays in
            // place.
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            JsonObject obj = GsonUtils.mapToJsonObj(mUiContextManager.getVisionTextMap(), type).getAsJsonObject();
            mUiTextInfo = obj;
            mContextInfo.add("uiTextInfo", obj);
        } catch (Exception e) {
            LogHelper.debugWithTag(TAG, "updateUiText exception");
            e.printStackTrace();
        }
    }

    public synchronized void setTaiSeriesVr(boolean isTaiSeriesVr) {
        mArbitrationInfo.mIsInTaiSeriesVr = isTaiSeriesVr;
    }

    /**
     * Starts from the client manager's JSON array of registered app states and appends one
     * unregistered entry per scene whose first default package is missing from it.
     */
    public final JsonArray buildAppStates() {

        JsonArray appStates = mClientManager.getClientsJson();
        // Serialized once, before any entries are appended, so the presence checks compare only
        // against registered clients.
        String appStateStr = GsonUtils.toJson(appStates);
        Map<String, List<IntraDefaultConfig.Invoker>> defaultInvokes = getDefaultInvokes();
        if (defaultInvokes != null) {
            for (List<IntraDefaultConfig.Invoker> invokers : defaultInvokes.values()) {
                JsonObject unregisterAppState = buildUnregisteredAppState(appStateStr, invokers);
                if (unregisterAppState != null) {
                    appStates.add(unregisterAppState);
                }
            }
        }
        return appStates;
    }

    /**
     * Returns the default package with the highest registered atomic version for the module. If
     * none is found or the chosen package is empty, it falls back to the built-in table.
     */
    public synchronized String getDefaultPackage(String module) {
        if (!TextUtils.isEmpty(module) && mIntraDefaultConfig != null && mIntraDefaultConfig.mDefaultInvokes != null) {
            List<IntraDefaultConfig.Invoker> invokers = mIntraDefaultConfig.mDefaultInvokes.get(module);

            if (invokers != null && invokers.size() > 0) {
                String pkg = null;
                String newestVersion = null;
                for (IntraDefaultConfig.Invoker invoker : invokers) {
                    // find the higher version
                    if (StringUtils.compareTo(invoker.mVersion, newestVersion) >= 0) {
                        newestVersion = invoker.mVersion;
                        pkg = invoker.mPkg;
                    }
                }
                if (!TextUtils.isEmpty(pkg)) {
                    return pkg;
                }
            }
        }

        // Also reached when the module is empty or nothing has been registered.
        return loadDefaultPackages(module);
    }

    public String getLastPkgName() {
        return mLastPkgName;
    }

    /**
     * Builds the module-to-package map from DEFAULT_CONFIG once, keeping only installed packages,
     * and answers from that map afterwards.
     */
    public final String loadDefaultPackages(String module) {
        LogHelper.debugWithTag(TAG, "getDefaultPackages");
        // Once the map exists it is reused even when the module has no entry, so the result can be
        // null.
        if (mDefaultPkgs != null) {
            return mDefaultPkgs.get(module);

        }
        Map<String, List<String>> defaultConfig = GsonUtils.fromJson(DEFAULT_CONFIG, new TypeToken<Map<String,
                List<String>>>() {
        }.getType());
        if (defaultConfig == null) {

            LogHelper.error(TAG, "default invokes is null");
            return null;
        }
        mDefaultPkgs = new HashMap<>();
        for (String key : defaultConfig.keySet()) {
            for (String pkg : defaultConfig.get(key)) {
                // Later installed packages overwrite earlier ones. With two installed candidates
                // listed, the second is chosen.
                if (isAppInstalled(pkg)) {

                    LogHelper.debugWithTag(TAG, "module: " + key + ", package: " + pkg);
                    mDefaultPkgs.put(key, pkg);
                } else {

                    LogHelper.warn(TAG, "getDefaultPackages, app is not exist with pkg:" + pkg + ", module:" + module);
                }
            }
        }
        return mDefaultPkgs.get(module);
    }

    public String getCurPkgName() {
        return mCurPkgName;
    }

    public synchronized void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    /**
     * Collects app states, the playback status, the active client as lastPlayApp and the current
     * scene as lastFrontApp into one object used as the arbitration state.
     */
    public final synchronized JsonObject buildSystemStatus() {

        JsonObject systemStatus = new JsonObject();
        systemStatus.add("appStates", buildAppStates());

        String mppStr = GsonUtils.toJson(mClientManager.getMppStatus());
        LogHelper.debugWithTag(TAG, "getCurrentMppStatusStr:" + mppStr);

        // The status is round-tripped through a JSON string so that it is stored as a JsonObject.
        systemStatus.add("mppStatus", new JsonParser().parse(mppStr).getAsJsonObject());

        JsonObject lastPlayApp = new JsonObject();
        // The active client id and the current scene are stored under "appName", even though they
        // come from client and scene lookups.
        lastPlayApp.addProperty("appName", mClientManager.getActiveClientId());
        systemStatus.add("lastPlayApp", lastPlayApp);

        JsonObject lastFrontApp = new JsonObject();
        lastFrontApp.addProperty("appName", mClientManager.getCurrentScene());
        systemStatus.add("lastFrontApp", lastFrontApp);
        return systemStatus;
    }

    /**
     * Builds a request from the current snapshot. The VR context, client section and session are
     * each serialized and passed through encodeData, and the action is stored as a client event or
     * as an action result, depending on isClientEvent.
     */
    public synchronized IntraDmRequestObject buildDmRequest(boolean isClientEvent, String type, Object action, Object input) {
        IntraVrContextInfo vrContextInfo = new IntraVrContextInfo();
        // The VR context copy carries the shared arbitration info plus the semantic and multi-temp
        // strings. The UI context map is not part of this copy.
        vrContextInfo.mCurrentTaiAppState = mArbitrationInfo;
        vrContextInfo.mSemanticJsonStr = mVrContextInfo.mSemanticJsonStr;
        vrContextInfo.mClientMultiTempInfo = mVrContextInfo.mClientMultiTempInfo;
        IntraDmRequestObject dmRequest = new IntraDmRequestObject();
        // Each encodeData call gets a label ("context", "client" or "session") along with the
        // JSON.
        dmRequest.mSafeContext = DorlaToHelper.getInstance().encodeData("context", GsonUtils.toJson(vrContextInfo));

        JsonObject extraInfo = new JsonObject();
        // The extra info section is replaced on every request, so it holds only the current
        // location.
        extraInfo.add("location", mLocation.toObject());
        mDmClient.mExtraInfo = extraInfo;

        // The IP is fetched only when empty. Otherwise the value last stored by updateIpAddress is
        // reused.
        if (TextUtils.isEmpty(mClientIp)) {
            mClientIp = getWifiIpAddress();
        }
        mDmClient.mClientIp = mClientIp;
        LogHelper.debugWithTag(TAG, "get  clientIp:" + mDmClient.mClientIp);

        dmRequest.mSafeClient = DorlaToHelper.getInstance().encodeData("client", GsonUtils.toJson(mDmClient));

        boolean hasValidSession = true;
        // For text input outside a VR session the session is serialized as null. Every other type,
        // or any text input during a session, carries the stored session.
        if ("nlu.input.text".equals(type) && !mInVrSession) {
            hasValidSession = false;
        }

        dmRequest.mSafeSession =
                DorlaToHelper.getInstance().encodeData("session", GsonUtils.toJson(
                        hasValidSession ? session : null));
        dmRequest.mVersion = "1.1";
        dmRequest.mClientid = DorlaToHelper.getInstance().getClientId();
        dmRequest.mSecureid = DorlaToHelper.getInstance().getSecureId();
        // The sequence id joins the WeCar id and the current millisecond time, e.g. "w1" and
        // 123456 give "w1_123456".
        dmRequest.mSeqId = mWeCarId + "_" + System.currentTimeMillis();
        DmRequestInfo dmRequestInfo = new DmRequestInfo();
        dmRequest.mRequestInfo = dmRequestInfo;

        // Exactly one of mClientEvent or mActionResult receives the action; the other stays unset.
        if (isClientEvent) {
            dmRequest.mRequestInfo.mClientEvent = action;
        } else {
            dmRequest.mRequestInfo.mActionResult = action;
        }
        dmRequest.mRequestInfo.mInput = input;
        dmRequest.mRequestInfo.mType = type;

        LogHelper.debugWithTag(TAG, "getIntraDmRequestObject seqId = " + dmRequest.mSeqId);
        return dmRequest;
    }

    public final String intToIp(int i) {
        String ipAddress =
                (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
        return ipAddress;
    }

    public void setLastPkgName(String lastPkgName) {
        mLastPkgName = lastPkgName;
    }

    /**
     * Records a tracking event with the session id only when a session exists, then clears the
     * session and both package names.
     */
    public synchronized void releaseDmSession() {
        if (session != null) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("dmSessionId", getSessionId());
            ActionTracker.getInstance().trackAction("flow_releaseDmSession", maps);
        }
        session = null;
        mLastPkgName = "";
        mCurPkgName = "";
    }

    /**
     * Holds the single eagerly created instance that getInstance returns.
     */
    public static class InstanceHolder {
        public static ContextInfoContainer2 instance = new ContextInfoContainer2();

        public static ContextInfoContainer2 get() {
            return instance;
        }
    }

}
