/*
 * Holds the service-side record of one connected client app: its identity, connection flag,
 * wake-up scene registrations, bit-packed runtime state and the atomic function modules it
 * exposes. Wake-up handling keeps one main scene plus a newest-first list of sub scenes. An
 * exclusive sub scene disables the main scene whose id it names as its super scene, and re-enables
 * it when removed. Runtime state arrives as a long bit mask through syncClientState and is
 * mirrored into a JSON object, which readers receive as a deep copy. Atomic calls look up a
 * per-module invoker by group, send the action to the client, and report timing and outcome to
 * ActionTracker under flow_invokeClientFunc.
 */
package com.tencent.wecarintraspeech.intervrlogic.client;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.tencent.wecarintraspeech.intervrlogic.manager.ContextInfoContainer2;
import com.tencent.wecarspeech.dmatomic.model.IntraDmResponseObject;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.dmatomicx.DmAtomicManager;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.vframework.AtomicInvokerResult;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import client.registry.AtomicFuncInvoke;
import app.tracker.ActionTracker;

public class ClientImpl implements IClient {
    public String alias;
    public String appId;
    public String appName;
    public String appVersion;
    public IDmRequestProxy dmRequestProxy;
    public String mPackageName;
    public IContextInfoSyncCallback taesInfoSyncCallback;
    public IWakeupCallback wakeupCallback;
    public WakeUpScene sceneWakeup = null;
    /**
     * Sub scenes, newest first because registration inserts at index 0. The synchronized wrapper
     * only locks single calls, so iteration is done inside synchronized blocks on the list itself,
     * as that wrapper requires.
     */
    public List<SubWakeupScene> subWakeupSceneSet = Collections.synchronizedList(new ArrayList<>());
    public String clientSdkVersion = "";
    public List<UiViewInfo> visionTextList = null;
    public boolean clientConnected = false;
    public boolean locationSync = true;
    public boolean accountSync = true;
    public String currPageType = "";
    public IDMAtomicManager dmAtomicManager = null;
    /**
     * Bit mask from the client: 1 isFront, 2 isPlaying, 4 isNaving, 8 isPoiViewShowing, 16
     * alive/isActive, 128 isAgreed. Other bits are stored but not read anywhere in this class.
     */
    public long state = 0;
    /**
     * Module name to its AtomicFuncInvoke, which holds invokers keyed by group. invokeAtomicFunc
     * looks a group up with its version argument. Entries are filled by registerAtomicFunc and
     * removed per module by onAtomicVersionChange.
     */
    public Map<String, AtomicFuncInvoke> atomicInvokers = new HashMap<>();
    /**
     * Module name to the RPC interface from registerAtomicCommonInterface.
     * getAtomicCommonInterface only answers for modules present both here and in atomicInvokers.
     */
    public Map<String, IRPCAtomicModule> atomicCommonInterfaces = new ConcurrentHashMap<>(2);
    /**
     * JSON snapshot holding appName, pkgName and a "state" object of flags. Every write to it and
     * every deep copy of it happens while holding its monitor.
     */
    public JsonObject stateInfo = new JsonObject();

    /**
     * Order matters here. The name setters write into stateInfo, and refreshStateInfo then creates
     * the "state" object with isRegister true and no flags, because state is still 0.
     */
    public ClientImpl(String appId, String appName, String packageName, String appVersion, IDMAtomicManager dmAtomicManager) {
        this.dmAtomicManager = dmAtomicManager;
        this.appId = appId;
        this.appVersion = appVersion;
        setAppName(appName);
        setPackageName(packageName);
        refreshStateInfo();
    }

    public ClientImpl(String appId, @NonNull AppInfo appInfo, IDMAtomicManager dmCallBack) {
        // appInfo must be non-null. alias is assigned after the delegated constructor has run, and
        // it is never written into stateInfo.
        this(appId, appInfo.appName, appInfo.pkgName, appInfo.version, dmCallBack);
        this.alias = appInfo.alias;
        LogHelper.debugWithTag("ClientImpl", "Client, appId:" + appId + ", appInfo:" + appInfo + ", dmCallBack:" + dmCallBack);
    }

    // Compares element by element: shorter element first, then lexicographically, then by element count.
    public final int compareVersions(String value1, String value2) {
        // A null or empty first value, or a null second value, short-circuits to -1 before any
        // splitting.
        if (value1 == null || value1.isEmpty() || value2 == null) {
            return -1;
        }
        // Splitting on the empty pattern yields one string per character, so each element compared
        // below is a single character.
        String[] split = value1.split("");
        String[] split2 = value2.split("");
        int iMin = Math.min(split.length, split2.length);
        int i = 0;
        int iLength = 0;
        while (true) {
            if (i >= iMin) {
                break;
            }
            int iLength2 = split[i].length() - split2[i].length();
            if (iLength2 != 0) {
                iLength = iLength2;
                break;
            }
            int iCompareTo = split[i].compareTo(split2[i]);
            if (iCompareTo != 0) {
                iLength = iCompareTo;
                break;
            }
            i++;
        }
        // When every compared element matches, the longer input ranks higher: "1.2" against
        // "1.2.3" gives 3 - 5 = -2.
        return iLength == 0 ? split.length - split2.length : iLength;
    }

    @Override
    public String toString() {
        return "Client{mAppId='" + this.appId + "', mPackageName='" + this.mPackageName + "', mSceneWakeup=" + this.sceneWakeup + ", mSubSceneWakeupSet=" + this.subWakeupSceneSet + '}';
    }

    @Override
    public boolean getClientConnected(boolean appEvent) {
        LogHelper.debugWithTag("ClientImpl", "getClientConnected mAppId = " + this.appId + " isAppEvent = " + appEvent + " mSemanticVerionJudge = mClientConnected = " + this.clientConnected);
        // True only when the caller asks about an app event and the client has been marked
        // connected. Any query with appEvent false returns false.
        return appEvent && this.clientConnected;
    }

    @Override
    public void setClientConnected(boolean connected) {
        // The log shows the value from before the assignment below.
        LogHelper.debugWithTag("ClientImpl", "setClientConnected mAppId = " + this.appId + "  mClientConnected = " + this.clientConnected);
        this.clientConnected = connected;
    }

    @Override
    public boolean isSupportInputObject() {
        return compareVersions("", this.clientSdkVersion) <= 0;
    }

    @Override
    public String getClientSdkVersion() {
        return this.clientSdkVersion;
    }

    @Override
    public void setClientSdkVersion(String version) {
        this.clientSdkVersion = version;
    }

    @Override
    public List<UiViewInfo> getVisionTextList() {
        return this.visionTextList;
    }

    @Override
    public void setVisionTextList(List<UiViewInfo> visionTextList) {
        this.visionTextList = visionTextList;
    }

    @Override
    public boolean isWakeupWordRegistered() {
        // Counts as registered only when some scene still holds at least one wake-up event. A main
        // scene with an empty event set does not count.
        WakeUpScene wakeUpScene = this.sceneWakeup;
        if (wakeUpScene != null && !wakeUpScene.getEventSets().isEmpty()) {
            return true;
        }
        if (!this.subWakeupSceneSet.isEmpty()) {
            Iterator<SubWakeupScene> it = this.subWakeupSceneSet.iterator();
            while (it.hasNext()) {
                SubWakeupScene next = it.next();
                if (next != null && !next.getEventSets().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void registerSceneWakeup(WakeUpScene wakeUpScene) {
        LogHelper.debugWithTag("ClientImpl", "registerSceneWakeup  scene = " + wakeUpScene.toString());
        // Stamps the registration time before publishing. A new registration replaces any previous
        // main scene outright.
        wakeUpScene.setRegisterTime(System.currentTimeMillis());
        this.sceneWakeup = wakeUpScene;
    }

    @Override
    public void unregisterSceneWakeup() {
        LogHelper.debugWithTag("ClientImpl", "unregisterSceneWakeup");
        this.sceneWakeup = null;
    }

    @Override
    public WakeUpScene registerSceneWakeupEvent(String sceneId, WakeUpEvent wakeUpEvent) {
        LogHelper.debugWithTag("ClientImpl", "registerSceneWakeupEvent  sceneId = " + sceneId + " event = " + wakeUpEvent.toString());
        // Resolves sub scenes first, then the main scene. An unknown id changes nothing and
        // returns null; the other register and unregister overloads below behave the same way.
        WakeUpScene sceneById = getSceneById(sceneId);
        if (sceneById != null) {
            sceneById.addWakeupEvent(wakeUpEvent);
        }
        return sceneById;
    }

    @Override
    public WakeUpScene registerSceneWakeupEvent(String sceneId, Set<WakeUpEvent> wakeUpEvents) {
        WakeUpScene sceneById = getSceneById(sceneId);
        if (sceneById != null) {
            sceneById.addWakeupEvent(wakeUpEvents);
        }
        return sceneById;
    }

    @Override
    public WakeUpScene unregisterSceneWakeupEvent(String sceneId, String wakeUpEventId) {
        LogHelper.debugWithTag("ClientImpl", "unregisterAppWakeupEvent  eventId = " + wakeUpEventId + " sceneId = " + sceneId);
        WakeUpScene sceneById = getSceneById(sceneId);
        if (sceneById != null) {
            sceneById.removeWakeupEvent(wakeUpEventId);
        }
        return sceneById;
    }

    @Override
    public WakeUpScene unregisterSceneWakeupEvent(String sceneId, Set<String> wakeUpEventIds) {
        WakeUpScene sceneById = getSceneById(sceneId);
        if (sceneById != null) {
            sceneById.removeWakeupEvent(wakeUpEventIds);
        }
        return sceneById;
    }

    @Override
    public WakeUpScene getSceneWakeup() {
        return this.sceneWakeup;
    }

    @Override
    public WakeUpScene getSceneById(String sceneId) {
        // Sub scenes are searched before the main scene, so a sub scene sharing the main scene's
        // id shadows it. Among duplicate sub-scene ids, the newest registration wins because new
        // entries are inserted at index 0.
        synchronized (this.subWakeupSceneSet) {
            for (WakeUpScene wakeUpScene : this.subWakeupSceneSet) {
                if (wakeUpScene.getSceneId().equals(sceneId)) {
                    return wakeUpScene;
                }
            }
        }
        WakeUpScene wakeUpScene2 = this.sceneWakeup;
        if (wakeUpScene2 != null && wakeUpScene2.getSceneId().equals(sceneId)) {
            return this.sceneWakeup;
        }
        return null;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public void setAppId(String appId) {
        LogHelper.debugWithTag("ClientImpl", "setAppId oldAppId = " + this.appId + " newAppId = " + appId + " appName = " + this.appName + " pkgName = " + this.mPackageName);
        this.appId = appId;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public String getAlias() {
        String str = this.alias;
        // Never returns null; a missing alias reads as an empty string.
        return str != null ? str : "";
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
        // Mirrored into stateInfo under its lock, so later snapshots from getCurrentStateInfo
        // carry the new name.
        synchronized (this.stateInfo) {
            this.stateInfo.addProperty("appName", this.appName);
        }
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getPackageName() {
        return this.mPackageName;
    }

    @Override
    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
        synchronized (this.stateInfo) {
            this.stateInfo.addProperty("pkgName", this.mPackageName);
        }
    }

    @Override
    public void registerSubsceneWakeup(SubWakeupScene subWakeupScene) {
        LogHelper.debugWithTag("ClientImpl", "registerSubsceneWakeup  scene = " + subWakeupScene.toString());
        subWakeupScene.setRegisterTime(System.currentTimeMillis());
        // Inserting at the head makes later registrations be found first by getSceneById and win
        // priority ties in satisfySubsceneWakeup.
        this.subWakeupSceneSet.add(0, subWakeupScene);
        // An exclusive sub scene silences its parent. If the main scene's id equals this sub
        // scene's super scene id, the main scene is disabled until the sub scene is unregistered.
        if (subWakeupScene.isExclusive()) {
            WakeUpScene wakeUpScene = this.sceneWakeup;
            if (wakeUpScene != null && wakeUpScene.getSceneId().equals(subWakeupScene.getSuperSceneId())) {
                this.sceneWakeup.disable();
            }
        }
    }

    @Override
    public void unregisterSubsceneWakeup(SubWakeupScene subWakeupScene) {
        // Removal relies on SubWakeupScene equality. The parent is re-enabled whenever the
        // argument is exclusive and names the main scene, whether or not anything was removed.
        this.subWakeupSceneSet.remove(subWakeupScene);
        if (subWakeupScene.isExclusive()) {
            WakeUpScene wakeUpScene = this.sceneWakeup;
            if (wakeUpScene != null && wakeUpScene.getSceneId().equals(subWakeupScene.getSuperSceneId())) {
                this.sceneWakeup.enable();
            }
        }
    }

    @Override
    public void unregisterSubsceneWakeup(String sceneId) {
        LogHelper.debugWithTag("ClientImpl", "unregisterSubsceneWakeup sceneId = " + sceneId);
        synchronized (this.subWakeupSceneSet) {
            // The loop does not stop at the first match. Every sub scene with this id is removed,
            // and each exclusive one re-enables a matching main scene.
            Iterator<SubWakeupScene> it = this.subWakeupSceneSet.iterator();
            while (it.hasNext()) {
                SubWakeupScene next = it.next();
                if (next.getSceneId().equals(sceneId)) {
                    it.remove();
                    if (next.isExclusive()) {
                        WakeUpScene wakeUpScene = this.sceneWakeup;
                        if (wakeUpScene != null && wakeUpScene.getSceneId().equals(next.getSuperSceneId())) {
                            this.sceneWakeup.enable();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unregisterAllSubSceneWakeup() {
        // Only empties the list. A main scene disabled by an exclusive sub scene is not re-enabled
        // here.
        this.subWakeupSceneSet.clear();
    }

    @Override
    public boolean isInFront() {
        // Example: state 19 (binary 10011) reports in front, playing and alive, but not agreed.
        return (this.state & 1) > 0;
    }

    @Override
    public boolean isPlaying() {
        return (this.state & 2) > 0;
    }

    @Override
    public boolean isAlive() {
        return (this.state & 16) > 0;
    }

    @Override
    public boolean isAgreed() {
        return (this.state & 128) > 0;
    }

    @Override
    public void syncClientState(long state) {
        // Replaces the whole mask rather than merging bits, then rewrites the JSON flags to match.
        this.state = state;
        refreshStateInfo();
    }

    @Override
    public long getState() {
        return this.state;
    }

    @Override
    public void resetState() {
        // Clears only the runtime state and page type. Wake-up scenes, atomic registrations and
        // callbacks survive a reset.
        this.state = 0L;
        this.currPageType = "";
        refreshStateInfo();
        LogHelper.debug("resetState");
    }

    @Override
    public String getClientInfo() {
        return "Client{mAppId：" + this.appId + "" + this.mPackageName + "" + this.appName + "" + this.clientSdkVersion + "}";
    }

    @Override
    public void setCurrPageType(String currPageType) {
        this.currPageType = currPageType;
    }

    @Override
    public String getCurrPageType() {
        return this.currPageType;
    }

    @Override
    public void onSceneWakeup(long taskId, String sceneId, String word, int DOA) {
        LogHelper.warn("ClientImpl", "onSceneWakeup,  mPackageName:" + this.mPackageName + " ,mAppName:" + this.appName + " ,channel:, taskId = " + taskId + " sceneId = " + sceneId + " words = " + word);
        try {
            // Any exception from the callback is caught and logged, so the caller's wake-up path
            // continues. This includes the NullPointerException raised when no callback was
            // registered.
            this.wakeupCallback.onWakeupWithDoa(taskId, sceneId, word, DOA);
        } catch (Exception e) {
            LogHelper.errorWithThrowable("ClientImpl", "onAppSREvent", e);
        }
    }

    @Override
    public WakeUpScene satisfySceneWakeup(String sceneId) {
        WakeUpScene wakeUpScene = this.sceneWakeup;
        // The main scene is returned only when hitWord accepts the argument and the scene reports
        // itself active. Otherwise the result is null.
        if (wakeUpScene != null && wakeUpScene.hitWord(sceneId) && this.sceneWakeup.isActiveScene()) {
            return this.sceneWakeup;
        }
        return null;
    }

    @Override
    public SubWakeupScene satisfySubsceneWakeup(String words) {
        synchronized (this.subWakeupSceneSet) {
            // Picks the matching sub scene with the highest priority. The strict comparison keeps
            // the earlier, and so newer, scene on ties: matches with priorities 3, 5, 5 return the
            // first of the two 5s.
            SubWakeupScene subWakeupScene = null;
            if (this.subWakeupSceneSet.size() > 0) {
                for (SubWakeupScene subWakeupScene2 : this.subWakeupSceneSet) {
                    if (subWakeupScene2 != null && subWakeupScene2.hitWord(words)) {
                        LogHelper.debugWithTag("ClientImpl", "satisfySubsceneWakeup words " + words + " priority " + subWakeupScene2.getPriority());
                        if (subWakeupScene == null || subWakeupScene.getPriority() < subWakeupScene2.getPriority()) {
                            subWakeupScene = subWakeupScene2;
                        }
                    }
                }
            }
            return subWakeupScene;
        }
    }

    @Override
    public SubWakeupScene getSubWakeupScene(String subSceneId) {
        LogHelper.debugWithTag("ClientImpl", "getSubWakeupScene sceneId = " + subSceneId);
        synchronized (this.subWakeupSceneSet) {
            for (SubWakeupScene subWakeupScene : this.subWakeupSceneSet) {
                if (subWakeupScene.getSceneId().equals(subSceneId)) {
                    return subWakeupScene;
                }
            }
        }
        LogHelper.error("ClientImpl", "getSubWakeupScene  cannot find  subScene: " + subSceneId);
        return null;
    }

    @Override
    public List<SubWakeupScene> getSubWakeupSceneSet() {
        // Returns the live synchronized list, not a copy. Anyone iterating it needs to lock on it
        // like the methods here do.
        return this.subWakeupSceneSet;
    }

    @Override
    public void registerWakeupCallback(IWakeupCallback cb) {
        this.wakeupCallback = cb;
    }

    @Override
    public IContextInfoSyncCallback getTaesInfoSyncCallback() {
        return this.taesInfoSyncCallback;
    }

    @Override
    public void setTaesInfoSyncCallback(IContextInfoSyncCallback taesInfo) {
        this.taesInfoSyncCallback = taesInfo;
    }

    @Override
    public boolean invokeAtomicFunc(String moduleName, String version, String functionName, IntraDmResponseObject.DmAction dmAction, IAtomicInvokeCallBack callback) {
        // Tracking fields are collected up front. Each failure path below then adds endTime,
        // success and msg and sends the event immediately.
        ContextInfoContainer2 uInstance = ContextInfoContainer2.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("dmSessionId", uInstance.getSessionId());
        map.put("domain", uInstance.getLastPkgName());
        map.put("intent", uInstance.getCurPkgName());
        map.put("startTime", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("clientPkgName", this.mPackageName);
        map.put("clientAlias", this.alias);
        map.put("module", moduleName);
        map.put("version", version);
        map.put("api", functionName);
        map.put("isFeedback", String.valueOf(dmAction.mOnEnd));
        AtomicFuncInvoke atomicFuncInvoke = this.atomicInvokers.get(moduleName);
        String failMsg;
        // Fails when this client never registered the module.
        if (atomicFuncInvoke == null) {
            LogHelper.error("ClientImpl", "invokeAtomicFunc, atomicFuncInvoke is null");
            failMsg = "failed to get atomicFuncInvoke";
        } else {
            // A null version falls back to the module's current group.
            if (version == null) {
                version = atomicFuncInvoke.getCurrentGroup();
            }
            IAtomicInvoke iAtomicInvokeInvoke = atomicFuncInvoke.getInvoke(version);
            if (iAtomicInvokeInvoke != null) {
                try {
                    // A true result only means the action was handed off. doInvokeAtomic returns
                    // true at once, and the result, plus any success tracking, arrives later in
                    // its listener.
                    return doInvokeAtomic(iAtomicInvokeInvoke, GsonUtils.toJson(dmAction), map, callback);
                } catch (Exception e) {
                    // An exception becomes the tracked failure message, and the method returns
                    // false instead of rethrowing.
                    failMsg = e.getMessage();
                    LogHelper.error("ClientImpl", "invokeAtomicFunc, module:" + moduleName + ", action:" + dmAction + ", with exception" + e);
                }
            } else {
                LogHelper.error("ClientImpl", "mAtomicInvoke is null for module:" + moduleName + " ,packageName:" + this.mPackageName);
                failMsg = "failed to get invoke";
            }
        }
        // Each failure path reaches here once, and the event records success false with the
        // reason.
        map.put("endTime", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("success", String.valueOf(false));
        map.put("msg", failMsg);
        ActionTracker.getInstance().trackAction("flow_invokeClientFunc", map);
        return false;
    }

    /**
     * Sends the serialized action to the client and returns true as soon as onActionInvoke
     * returns. The report map is completed inside the listener, possibly after this method has
     * returned.
     */
    public final boolean doInvokeAtomic(IAtomicInvoke iAtomicInvokeInvoke, String action, final HashMap<String, String> report, final IAtomicInvokeCallBack callback) throws Exception {
        LogHelper.warn("KeyStep_ClientImpl", "doInvokeAtomic, start");
        iAtomicInvokeInvoke.onActionInvoke(action, new IAtomicInvoke.IAtomicInvokeListener() {
            @Override
            public void onResult(String result) {
                LogHelper.warn("KeyStep_ClientImpl", "doInvokeAtomic, end with result:" + result);
                // With a callback, the outcome goes back as a response bundle. It carries code 0
                // and mActionResult when the JSON parses and mActionType is 0, otherwise -4 with
                // no payload. This branch returns before any tracking.
                if (callback != null) {
                    Bundle atomicResponseBundle;
                    AtomicInvokerResult atomicInvokerResult = GsonUtils.fromJson(result, AtomicInvokerResult.class);
                    if (atomicInvokerResult == null || atomicInvokerResult.mActionType != 0) {
                        atomicResponseBundle = Response.addResponseString2Bundle(-4, null);
                    } else {
                        atomicResponseBundle = Response.addResponseString2Bundle(0, atomicInvokerResult.mActionResult);
                    }
                    callback.onResponse(atomicResponseBundle);
                    LogHelper.debugWithTag("KeyStep_ClientImpl", "doInvokeAtomic, response with callback:" + callback);
                    return;
                }
                // Without a callback, a parsed result is forwarded as DM feedback keyed by this
                // client's appId. A null result or missing manager skips the feedback, but success
                // is still tracked.
                if (result != null && ClientImpl.this.dmAtomicManager != null) {
                    AtomicInvokerResult atomicInvokerResult2 = GsonUtils.fromJson(result, AtomicInvokerResult.class);
                    if (atomicInvokerResult2 != null) {
                        ClientImpl.this.dmAtomicManager.onDmFeedBack(ClientImpl.this.appId, atomicInvokerResult2.mActionType, atomicInvokerResult2.mActionResult);
                    }
                }
                report.put("success", String.valueOf(true));
                ActionTracker.getInstance().trackAction("flow_invokeClientFunc", report);
            }
        });
        return true;
    }

    @Override
    public void invokeAtomicFunc(String moduleName, String functionName, Map args, boolean isFeedback) {
        ContextInfoContainer2 uInstance = ContextInfoContainer2.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("dmSessionId", uInstance.getSessionId());
        map.put("domain", uInstance.getLastPkgName());
        map.put("intent", uInstance.getCurPkgName());
        map.put("startTime", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("clientPkgName", this.mPackageName);
        map.put("clientAlias", this.alias);
        map.put("module", moduleName);
        map.put("api", functionName);
        map.put("isFeedback", String.valueOf(isFeedback));
        // msg stays empty on success.
        String str = "";
        boolean zInvokeFunc = false;
        IAtomicInvoke atomicInvoke = getAtomicInvoke(moduleName);
        if (atomicInvoke != null) {
            try {
                zInvokeFunc = invokeFunc(atomicInvoke, moduleName, functionName, args, isFeedback);
            } catch (Exception e) {
                str = e.getMessage();
                LogHelper.errorWithThrowable("ClientImpl", "onInvoke fail for: " + moduleName + " : " + functionName + ", " + str, e);
            }
        } else {
            LogHelper.debugWithTag("ClientImpl", "mAtomicInvoke is null for module:" + moduleName + ", packageName:" + this.mPackageName);
            str = "atomicInvoke is null";
        }
        map.put("endTime", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("success", String.valueOf(zInvokeFunc));
        map.put("msg", str);
        ActionTracker.getInstance().trackAction("flow_invokeClientFunc", map);
    }

    @Override
    public boolean isAtomicFuncMatched(String module, String group, String api) {
        AtomicFuncInvoke atomicFuncInvoke = this.atomicInvokers.get(module);
        // Unknown modules match nothing; otherwise the group and api check is delegated to the
        // module's AtomicFuncInvoke.
        return atomicFuncInvoke != null && atomicFuncInvoke.hasFunc(group, api);
    }

    @Override
    public boolean isAtomicModuleNameMatched(String module) {
        return this.atomicInvokers.containsKey(module);
    }

    @Override
    public void registerAtomicFunc(String module, List<String> supportFuncs, IAtomicInvoke apiInvoke, String group) {
        LogHelper.warn("ClientImpl", "registerAtomicFunc appId = " + this.appId + ", funcList = " + supportFuncs.toString());
        // Requires a non-null dmAtomicManager, which is told about the registration before the map
        // changes.
        this.dmAtomicManager.onAtomicRegister(this.appId);
        AtomicFuncInvoke atomicFuncInvoke = this.atomicInvokers.get(module);
        // The first registration of a module creates its AtomicFuncInvoke with this group. Later
        // calls pass the group to registerGroup on the existing entry, so one module can hold
        // several groups.
        if (atomicFuncInvoke == null) {
            this.atomicInvokers.put(module, new AtomicFuncInvoke(group, supportFuncs, apiInvoke));
        } else {
            atomicFuncInvoke.registerGroup(group, supportFuncs, apiInvoke);
        }
    }

    @Override
    public Set<String> getModuleKeySet() {
        return this.atomicInvokers.keySet();
    }

    @Override
    public String getModuleByFuncName(String functionName) {
        // Returns the first module whose invoker contains the function, and null when none does.
        // If several contain it, HashMap iteration order decides, so the choice is unspecified.
        for (Map.Entry<String, AtomicFuncInvoke> entry : this.atomicInvokers.entrySet()) {
            if (entry.getValue().containsFunc(functionName)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void onAtomicVersionChange(IClient.RpcAtomicModuleBean atomicModuleBean) {
        // Ignores changes reported by this client's own package and changes for modules this
        // client lacks. A change from a different package for a module this client holds evicts
        // both this client's invoker and its common interface for that module.
        if (TextUtils.equals(atomicModuleBean.pkgName, this.mPackageName) || !this.atomicInvokers.containsKey(atomicModuleBean.moduleName)) {
            return;
        }
        this.atomicInvokers.remove(atomicModuleBean.moduleName);
        this.atomicCommonInterfaces.remove(atomicModuleBean.moduleName);
        LogHelper.warn("ClientImpl", "onAtomicVersionChange, remove atomic with appid:" + this.appId + ", pkg:" + this.mPackageName + ", with module:" + atomicModuleBean.moduleName);
    }

    @Override
    public void registerAtomicCommonInterface(String module, IRPCAtomicModule atomicModule) {
        LogHelper.debugWithTag("ClientImpl", "registerAtomicCommonInterface, module:" + module + ", interface:" + atomicModule);
        // Replaces any interface already stored for the module.
        this.atomicCommonInterfaces.put(module, atomicModule);
    }

    @Override
    public IClient.RpcAtomicModuleBean getAtomicCommonInterface(String module) {
        LogHelper.debugWithTag("ClientImpl", "getAtomicCommonInterface, module:" + module + ", interface:" + this.atomicCommonInterfaces.get(module));
        AtomicFuncInvoke atomicFuncInvoke = this.atomicInvokers.get(module);
        IRPCAtomicModule iRPCAtomicModule = this.atomicCommonInterfaces.get(module);
        // Both the invoker and the common interface must exist. The advertised version is the
        // module's largest group.
        if (atomicFuncInvoke == null || iRPCAtomicModule == null) {
            return null;
        }
        IClient.RpcAtomicModuleBean rpcAtomicModuleBean = new IClient.RpcAtomicModuleBean();
        rpcAtomicModuleBean.moduleName = module;
        rpcAtomicModuleBean.atomicModule = iRPCAtomicModule;
        rpcAtomicModuleBean.version = atomicFuncInvoke.getLargestGroup();
        rpcAtomicModuleBean.appId = this.appId;
        rpcAtomicModuleBean.pkgName = this.mPackageName;
        return rpcAtomicModuleBean;
    }

    @Override
    public Set<String> getAtomicModuleNames() {
        // Lists modules that have a common interface, which need not equal the keys of
        // atomicInvokers.
        return this.atomicCommonInterfaces.keySet();
    }

    /**
     * Resolves through the module's current group. An unknown module, or one with no current
     * group, yields null.
     */
    public final IAtomicInvoke getAtomicInvoke(String module) {
        AtomicFuncInvoke atomicFuncInvoke = this.atomicInvokers.get(module);
        if (atomicFuncInvoke == null) {
            return null;
        }
        String currentGroup = atomicFuncInvoke.getCurrentGroup();
        if (currentGroup != null) {
            return atomicFuncInvoke.getInvoke(currentGroup);
        }
        return null;
    }

    /**
     * Returns true whenever onInvoke completes; failures reach the caller only as exceptions.
     */
    public final boolean invokeFunc(IAtomicInvoke atomicInvoke, String module, String functionName, Map args, boolean isFeedback) throws Exception {
        atomicInvoke.onInvoke(module, functionName, args, isFeedback);
        return true;
    }

    @Override
    public void enableLocationSync(boolean enable) {
        this.locationSync = enable;
    }

    @Override
    public boolean locationSyncEnabled() {
        return this.locationSync;
    }

    @Override
    public void enableAccountSync(boolean enable) {
        this.accountSync = enable;
    }

    @Override
    public boolean accountSyncEnabled() {
        return this.accountSync;
    }

    // Mirrors the state bit flags into the "state" object of the state info.
    public final void refreshStateInfo() {
        // The "state" object is created once, with isRegister true, and its flag keys are updated
        // in place on every later call.
        synchronized (this.stateInfo) {
            JsonObject asJsonObject = this.stateInfo.getAsJsonObject("state");
            if (asJsonObject == null) {
                asJsonObject = new JsonObject();
                asJsonObject.addProperty("isRegister", (Boolean) true);
                this.stateInfo.add("state", asJsonObject);
            }
            // Each flag gets the masked value, which is positive exactly when the bit is set. For
            // example, state 129 (128 + 1) sets isFront and isAgreed and removes the other four
            // keys.
            setStateFlag(asJsonObject, "isFront", 1 & this.state);
            setStateFlag(asJsonObject, "isPlaying", 2 & this.state);
            setStateFlag(asJsonObject, "isNaving", 4 & this.state);
            setStateFlag(asJsonObject, "isPoiViewShowing", 8 & this.state);
            setStateFlag(asJsonObject, "isActive", 16 & this.state);
            setStateFlag(asJsonObject, "isAgreed", 128 & this.state);
        }
    }

    public final void setStateFlag(JsonObject jsonObject, String tag, long value) {
        // Cleared flags are removed rather than written as false, so readers must treat a missing
        // key as false.
        if (value > 0) {
            jsonObject.addProperty(tag, (Boolean) true);
        } else {
            jsonObject.remove(tag);
        }
    }

    @Override
    public JsonObject getCurrentStateInfo() {
        JsonObject jsonObjectDeepCopy;
        synchronized (this.stateInfo) {
            // Copying under the lock gives callers a consistent snapshot that cannot change the
            // shared object.
            jsonObjectDeepCopy = this.stateInfo.deepCopy();
        }
        return jsonObjectDeepCopy;
    }

    @Override
    public void setDmRequestProxy(IDmRequestProxy proxy) {
        this.dmRequestProxy = proxy;
    }

    @Override
    public IDmRequestProxy getDmRequestProxy() {
        return this.dmRequestProxy;
    }

    @Override
    public void setNetEnv(String env) {
        // Without a proxy nothing changes, not even the DM atomic manager's environment.
        if (this.dmRequestProxy == null) {
            LogHelper.error("ClientImpl", "in setTestEnv, get null mDmRequestProxy for client version:" + this.clientSdkVersion + " for packageName:" + this.mPackageName);
            return;
        }
        LogHelper.debugWithTag("ClientImpl", "set setTestEnv for packageName:" + this.mPackageName + " ,netEnv:" + env);
        try {
            // Only "prod" and "test" toggle the test flag; any other value skips that step but is
            // still passed to setNetEnv. Each proxy call has its own try block, so a failure in
            // the first does not skip the second.
            if ("prod".equals(env)) {
                this.dmRequestProxy.setTestEnv(false);
            } else if ("test".equals(env)) {
                this.dmRequestProxy.setTestEnv(true);
            }
        } catch (Exception e) {
            LogHelper.debugWithTag("ClientImpl", "set setTestEnv for packageName:" + this.mPackageName + " failed");
        }
        try {
            this.dmRequestProxy.setNetEnv(env);
        } catch (Exception e2) {
            LogHelper.debugWithTag("ClientImpl", "set setTestEnv for packageName:" + this.mPackageName + " failed");
        }
        // The stored manager must be a DmAtomicManager for the cast below.
        IDMAtomicManager iDMAtomicManager = this.dmAtomicManager;
        if (iDMAtomicManager != null) {
            ((DmAtomicManager) iDMAtomicManager).setNetEnv(env);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so subclass instances never compare equal. Equality is by
        // appId alone, and a null appId is equal only to the same instance.
        if (o == null || ClientImpl.class != o.getClass()) {
            return false;
        }
        ClientImpl client = (ClientImpl) o;
        String str = this.appId;
        return str != null && str.equals(client.appId);
    }

    @Override
    public int hashCode() {
        String str = this.appId;
        // Consistent with equals: only appId contributes, and a null appId hashes to 527.
        return (str == null ? 0 : str.hashCode()) + 527;
    }
}
