/*
 * Server-side endpoint that speech client apps call over IPC: nearly every entry point logs its
 * arguments and forwards them to the SpeechClientManager given at construction. JSON string
 * arguments are first decoded with GsonUtils into model objects such as AppInfo, Account,
 * LocationInfo, WakeUpScene or sets of WakeUpEvent. Several entry points call checkInit on the
 * SdkInstance core before touching the manager. The IIPCCall variant of registerClient also
 * watches the client's binder, keeps it in a synchronized list while it is alive, and removes it
 * and calls setActiveScene for that appId when the client process dies. A few methods only log, do
 * nothing or return fixed values.
 */
package com.tencent.wecarintraspeech.intervrlogic.ktipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarintraspeech.intervrlogic.client.AppInfo;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarspeech.dmatomic.model.Account;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.sdk.common.Constants;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.IIntraSpeechServiceIPC;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IClientVerifyResult;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IReportProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWeCarCallback;
import com.tencent.wecarspeech.util.GsonUtils;

import client.registry.SpeechClientManager;
import sdk.SdkInstance;
import app.tracker.ActionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 提供给RPC端调用的服务端
 */
@Keep
public class IntraVrLogicRPCObject implements IIntraSpeechServiceIPC {

    public static final String TAG = "IntraVrLogicRPCObject";

    /**
     * Target of every delegating call in this class; it is assigned once in the constructor, and
     * it is public and not final, so whatever is stored here later receives all later calls.
     */
    public SpeechClientManager mIntraVrClientManager;
    /**
     * Binders of clients registered through the IIPCCall overload whose death link succeeded.
     * Entries are added on the calling thread and removed inside binderDied, which Android runs on
     * a binder thread, so the list is wrapped with Collections.synchronizedList.
     */
    public List<IBinder> mClientLifeCycleBinder = Collections.synchronizedList(new ArrayList<IBinder>());

    /**
     * The manager is stored without a null check; a null value makes each method that dereferences
     * it throw NullPointerException when called.
     */
    public IntraVrLogicRPCObject(SpeechClientManager manager) {
        mIntraVrClientManager = manager;
    }

    @Override
    public boolean supportIntraSpeech(String packageName, String pkgHashCode) {
        // pkgHashCode is only logged and never compared, so the answer depends solely on whether
        // packageName is in Constants.TAI_APP_LIST.
        LogHelper.debugWithTag(TAG, "supportIntraSpeech, packageName:" + packageName + " ,extra:" + pkgHashCode);
        //只有包名在支持列表中的应用才支持端上语音
        return Constants.TAI_APP_LIST.contains(packageName);
    }

    @Override
    public void setClientType(String appId, long type) {
        LogHelper.debugWithTag(TAG, "setClientType appId = " + appId + ", type = " + type);
    }

    @Override
    public void onAtomicRegister(String appId) {}

    @Override
    public void registerAtomicFunc(String appId, String module, List<String> funcList, IAtomicInvoke atomicInvoke, String funcReflex) {
        // A null funcList is logged as size 0 but is still passed unchanged to the manager.
        LogHelper.warn(TAG, "registerAtomicFunc appId = " + appId + "  module = "
                + module + ", funcList.size:" + ((funcList == null)?0:funcList.size()));
        // checkInit on the SDK core runs before the functions are handed to the manager.
        SdkInstance.getInstance().getCore().checkInit();
        mIntraVrClientManager.registerAtomicFunc(appId, module, funcList, atomicInvoke, funcReflex);
    }

    @Override
    public void enableMultiTurnSpeechWithTmpl(String appId, String pid_did) {
        mIntraVrClientManager.enableMultiTurnSpeechWithTmpl(appId, pid_did);
    }

    @Override
    public void clientActionForPageChange(String appId, String module, int action, String pageName) {
        // The manager may return no atomic manager; the page-change action is then dropped without
        // any log or error, and the item-select and cancel-page methods below follow the same
        // rule.
        IDMAtomicManager manager = mIntraVrClientManager.getAtomicManager();
        if (manager != null) {
            manager.clientActionForPageChange(appId, module, action, pageName);
        }
    }

    @Override
    public void clientActionForItemSelect(String appId, int index) {
        IDMAtomicManager manager = mIntraVrClientManager.getAtomicManager();
        if (manager != null) {
            manager.clientActionForItemSelect(appId, index);
        }
    }

    @Override
    public void clientActionForCancelPage(String appId) {
        IDMAtomicManager manager = mIntraVrClientManager.getAtomicManager();
        if (manager != null) {
            manager.clientActionForCancelPage(appId);
        }
    }


    @Override
    public void updateAppInfo(String appId, String appInfo) {
        LogHelper.debugWithTag(TAG, "updateAppInfo appId = " + appId + "  appInfo = " + appInfo);
    }

    /**
     * app ipc call method
     * @param appId
     */
    @Override
    public void callMethod(String appId, int work, String content, IWeCarCallback weCarCallback) {
        LogHelper.debugWithTag(TAG, "callMethod appId = " + appId);
        LogHelper.debugWithTag(TAG, "callMethod method = " + work);
        LogHelper.debugWithTag(TAG, "callMethod args = " + content);
        // The reply is always code 101 with "success", whatever work and content hold, because
        // this method only logs them. A null callback gets no reply, and an exception from the
        // callback is caught and printed, not passed back to the caller.
        if (weCarCallback != null) {
            try {
                weCarCallback.onCallBack(101, "success");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //app reg dm PROXY
    @Override
    public void registerDmRequestProxy(String appId, IDmRequestProxy proxy) {
        LogHelper.debugWithTag(TAG, "registerDmRequestProxy appId = " + appId);
        mIntraVrClientManager.registerDmRequestProxy(appId, proxy);
    }

    @Override
    @Deprecated
    public void registerReportProxy(String appId, IReportProxy proxy) {}

    //get dm request pkg
    @Override
    public String getIntraDmRequestPkg(String appId, int pkgSeq) {
        LogHelper.debugWithTag(TAG, "getIntraDmRequestPkg appId = " + appId + "  type = " + pkgSeq);
        // Builds the tracking attributes. For example, appId "a" with pkgSeq 3 gives
        // {"appId":"a","type":"3"}, recorded under "flow_getIntraDmRequestPkg" before checkInit
        // and the manager lookup run.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("appId", appId);
        attributes.put("type", String.valueOf(pkgSeq));
        ActionTracker.getInstance().trackAction("flow_getIntraDmRequestPkg", attributes);
        SdkInstance.getInstance().getCore().checkInit();
        return mIntraVrClientManager.getIntraDmRequestPkg(appId, pkgSeq);
    }

    //dm result callback to app
    @Override
    public void onDmFeedBack(String appId, int type, Object data) {
    }

    //app sync dmevent
    @Override
    public void syncDmAction(String appId, int type, String data) {
        LogHelper.debugWithTag(TAG, "syncDmAction appId = " + appId + "  code = " + type + " dmAction = " + data);
        SdkInstance.getInstance().getCore().checkInit();
        // Same manager call as syncSemanticAction, but with the semantic flag false and
        // analyseTextId 0.
        mIntraVrClientManager.syncDmAction(type, data, false, 0);
    }

    @Override
    public void syncSemanticAction(String appId, int type, String data, int analyseTextId) {
        LogHelper.debugWithTag(TAG, "syncDmAction appId = " + appId + "  code = " + type + " dmAction = " + data + "analyseTextId = " + analyseTextId);
        SdkInstance.getInstance().getCore().checkInit();
        // Passes true and the caller's analyseTextId, so the manager can tell this path from plain
        // syncDmAction. The log line reuses the syncDmAction wording.
        mIntraVrClientManager.syncDmAction(type, data, true, analyseTextId);
    }

    @Override
    public void updateUiViewBeansInfo(String appId, String uiViewBeans) {
        LogHelper.debugWithTag(TAG, "updateUiViewBeansInfo appId = " + appId + "  uiViewContextJson = " + uiViewBeans);
        // If no client is registered under appId, the UI view beans are silently ignored.
        IClient client = mIntraVrClientManager.getClient(appId);
        if (client != null) {
            // The module is the one the client registered the "onUiControl" function under. The
            // session is set with the client's own stored appId and app name, not the raw appId
            // argument.
            String module = client.getModuleByFuncName("onUiControl");
            String appName = client.getAppName();
            String clientAppId = client.getAppId();
            // TextUtils.isEmpty is true for both null and "", so either case logs an error and
            // sets no session.
            if (!TextUtils.isEmpty(module)) {
                mIntraVrClientManager.setDmSession(clientAppId, appName, module, uiViewBeans);
            } else {
                LogHelper.error(TAG, "find no module register onUiControl for: " + appId);
            }
        }
    }

    @Override
    public void updateAccountInfo(String appId, String accountInfo) {
        LogHelper.debugWithTag(TAG, "updateAccountInfo appId = " + appId + "  accountInfo = " + accountInfo);
        SdkInstance.getInstance().getCore().checkInit();
        // The parsed Account is passed to the manager with no null check, unlike the AppInfo in
        // registerClient.
        Account account = GsonUtils.fromJson(accountInfo, Account.class);
        mIntraVrClientManager.setAccount(appId, account);
    }

    //app sync location
    @Override
    public void updateLocationInfo(String appId, String locationInfo) {
        // Binder.getCallingPid gives the remote process id only while handling an incoming binder
        // transaction; on a direct in-process call it returns this process's own id.
        LogHelper.debugWithTag(TAG, "updateLocationInfo appId = " + appId + "  locationInfo = " + locationInfo + ", caller id:" + Binder.getCallingPid());
        SdkInstance.getInstance().getCore().checkInit();
        LocationInfo location = GsonUtils.fromJson(locationInfo, LocationInfo.class);
        mIntraVrClientManager.updateLocation(appId, location);
    }

    @Override
    public void setClientSdkVersion(String appId, String version) {
        LogHelper.debugWithTag(TAG, "setClientSdkVersion appId = " + appId + " version = " + version);
        mIntraVrClientManager.setClientSdkVersion(appId, version);
    }

    @Override
    public void setAppName(String appId, String appName) {
        mIntraVrClientManager.setAppName(appId, appName);
    }

    @Override
    public void setPackageName(String appId, String pkgName) {
        mIntraVrClientManager.setPackageName(appId, pkgName);
    }

    @Override
    public void registerClient(String appId, String clientAppInfoJson, IWeCarCallback callback) {
        LogHelper.warn(TAG, "registerClient, witch IWeCarCallback, appId:" + appId + "    appInfo:" + clientAppInfoJson);
        SdkInstance.getInstance().getCore().checkInit();

        // If the JSON yields no AppInfo, the method returns before registerApp, and the callback
        // is never invoked, so the caller gets no reply.
        AppInfo client = GsonUtils.fromJson(clientAppInfoJson, AppInfo.class);
        if (client == null) {
            LogHelper.debugWithTag(TAG," registerClient failed , client is null, appId: " + appId);
            return;
        }
        mIntraVrClientManager.registerApp(appId, client);

        if (callback != null) {
            try {
                // The reply is sent only after registerApp has returned; a throwing callback is
                // logged and printed, and the registration stays in place.
                callback.onCallBack(101, "success");
            } catch (Exception e) {
                LogHelper.debugWithTag(TAG, "registerClient, call wake up with exception:" + e);
                e.printStackTrace();
            }
        }
    }

    //app register scene wakeup implements
    @Override
    public void registerSceneWakeup(String appId, String scene) {
        LogHelper.debugWithTag(TAG, "registerSceneWakeup appId = " + appId + ", json = " + scene);
        // The decoded scene is passed on without a null check.
        WakeUpScene wakeUpScene = GsonUtils.fromJson(scene, WakeUpScene.class);
        mIntraVrClientManager.registerSceneWakeup(appId, wakeUpScene);
    }

    @Override
    public void unregisterSceneWakeup(String appId) {
        mIntraVrClientManager.unregisterSceneWakeup(appId);
    }

    //app register subscene wakeup implements
    @Override
    public void registerSubSceneWakeup(String appId, String subWakeupScene) {
        LogHelper.debugWithTag(TAG, "registerSubSceneWakeup,appId:" + appId + ", subWakeupJson:" + subWakeupScene);
        SubWakeupScene subScene = GsonUtils.fromJson(subWakeupScene, SubWakeupScene.class);
        mIntraVrClientManager.registerSubSceneWakeup(appId, subScene);
    }

    //app unregister subscene for wakeup
    @Override
    public void unregisterSubSceneWakeup(String appId, String sceneId) {
        mIntraVrClientManager.unregisterSubSceneWakeup(appId, sceneId);
    }

    @Override
    public void unregisterAllSubWakeupScene(String appId) {
        mIntraVrClientManager.unregisterClient(appId);
    }

    @Override
    public void registerSceneWakeupEvent(String appId, String sceneType, String json) {
        LogHelper.debugWithTag(TAG, "registerSceneWakeupEvent appId = " + appId + ", json = " + json);
        WakeUpEvent wakeUpEvent = GsonUtils.fromJson(json, WakeUpEvent.class);
        mIntraVrClientManager.dispatchWakeupEvent(appId, sceneType, wakeUpEvent);
    }

    @Override
    public void registerSceneWakeupEventSet(String appId, String sceneType, String json) {
        LogHelper.debugWithTag(TAG, "registerSceneWakeupEventSet appId = " + appId + ", json = " + json);
        @SuppressWarnings("unchecked")
        Set<WakeUpEvent> wakeUpEventSet = (Set<WakeUpEvent>) GsonUtils.fromJson(json, new TypeToken<Set<WakeUpEvent>>() {
        }.getType());
        mIntraVrClientManager.registerWakeupEvents(appId, sceneType, wakeUpEventSet);
    }

    @Override
    public void unregisterSceneWakeupEvent(String appId, String sceneId, String eventId) {
        mIntraVrClientManager.unregisterSceneWakeupEvent(appId, sceneId, eventId);
    }

    @Override
    public void unregisterSceneWakeupEventSet(String appId, String sceneType, String json) {
        @SuppressWarnings("unchecked")
        Set<String> eventIdSet = (Set<String>) GsonUtils.fromJson(json, new TypeToken<Set<String>>() {
        }.getType());
        mIntraVrClientManager.setSceneTags(appId, sceneType, eventIdSet);
    }

    //app report client satate
    @Override
    public void syncClientState(String appId, long type) {
        LogHelper.debugWithTag(TAG, "syncClientState appId = " + appId + "  state = " + type);
        mIntraVrClientManager.syncClientState(appId, type);
    }

    @Override
    public long getClientState(String appId) {
        // appId is not logged here but is still passed to the manager for the lookup.
        LogHelper.debugWithTag(TAG, "getClientState");
        return mIntraVrClientManager.getClientState(appId);
    }

    @Override
    public void resetState(String appId) {
        LogHelper.debugWithTag(TAG, "resetState");
        mIntraVrClientManager.resetState(appId);
    }

    @Override
    public void registerWakeupCallback(String appId, IWakeupCallback wakeupCallback) {
        mIntraVrClientManager.registerWakeupCallback(appId, wakeupCallback);
    }

    @Override
    public void registerClient(String appId, String clientAppInfoJson, IIPCCall ipcCall) {
        // This overload keeps track of whether the client is alive through the IIPCCall binder,
        // and it replies with an "onResult" call instead of onCallBack.
        LogHelper.warn(TAG, "registerClient\uff0cwith IPCCall, appId:" + appId + "    appInfo:" + clientAppInfoJson);
        SdkInstance.getInstance().getCore().checkInit();
        AppInfo client = GsonUtils.fromJson(clientAppInfoJson, AppInfo.class);
        // Checks run in order: a missing AppInfo returns first, then a null ipcCall. Neither case
        // registers the app or replies.
        if (client == null) {
            LogHelper.error(TAG, " registerClient failed , client is null, appId: " + appId);
            return;
        }
        if (ipcCall == null) {
            LogHelper.error(TAG, " registerClient failed , callback: " + ipcCall);
            return;
        }
        // The app is registered before the death link is tried, so a link failure below still
        // leaves it registered.
        mIntraVrClientManager.registerApp(appId, client);
        try {
            // The binder and appId captured by the recipient identify which list entry to remove
            // and which scene to reset when the client dies.
            IBinder clientBinder = ipcCall.asBinder();
            IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient(){
                @Override
                public void binderDied() {
                    LogHelper.warn(TAG, "registerClient, client binder died, appId: " + appId);
                    // List.remove(Object) removes only the first equal entry. If the same binder
                    // is registered twice it is linked and added twice, and each death notice
                    // removes one copy.
                    mClientLifeCycleBinder.remove(clientBinder);
                    // On death the manager's setActiveScene is called with the dead client's
                    // appId.
                    mIntraVrClientManager.setActiveScene(appId);
                }
            };
            // linkToDeath throws RemoteException if the binder is already dead. The binder is then
            // not added to the list, but "onResult" is still attempted below.
            clientBinder.linkToDeath(deathRecipient, 0);
            // Added only after a successful link, so every binder in the list has a recipient that
            // will remove it.
            mClientLifeCycleBinder.add(clientBinder);
        } catch (RemoteException exception) {
            LogHelper.warn(TAG, "registerClient, add link death to client with exception: " + exception);
            exception.printStackTrace();
        }
        try {
            LogHelper.debugWithTag(TAG, "registerClient\uff0cinvoke result for ipc call");
            // "onResult" is called with three null arguments. Any exception is only logged, so
            // registration stands even if the client never gets the result.
            ipcCall.call("onResult", null, null, null);
        } catch (Exception e) {
            LogHelper.errorWithThrowable(TAG, "registerClient, exception:", e);
        }
    }

    @Override
    public void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback) {
        LogHelper.debugWithTag(TAG, "updateAppInfo appId = " + appId);
        mIntraVrClientManager.registerTaesInfoSync(appId, callback);
    }

    @Override
    public boolean reportAction(String appId, String taskId, String result) {
        return false;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String mainTheme, boolean isAutoStart) {
        SdkInstance.getInstance().getCore().checkInit();
        // No appId reaches the core here; null is passed as the first argument to
        // getAtomicModule2, with the theme and auto-start flag passed as given.
        return SdkInstance.getInstance().getCore().logicManager.getAtomicModule2(null, mainTheme, isAutoStart);
    }

    @Override
    public void registerAtomicModule(String appId, String moduleName, IRPCAtomicModule atomicInterface) {
        // The log names the method registerAtomicModuleCommonInterface, but the call registers the
        // module with the manager by appId and moduleName.
        LogHelper.warn(TAG, "registerAtomicModuleCommonInterface, appId:" + appId + ", module:" + moduleName + ", interface:" + atomicInterface);
        mIntraVrClientManager.registerRpcModule(appId, moduleName, atomicInterface);
    }

    @Override
    public String getVrMetaData(String appId) {
        // appId is ignored, and every call returns JSON for the same fixed values: mode 1, version
        // code 1, version name "1.0.0".
        VrMetaData metaData = new VrMetaData();
        metaData.setVrMode(1);
        metaData.setVersionCode(1);
        metaData.setVersionName("1.0.0");
        return GsonUtils.toJson(metaData);
    }

    @Override
    public void setSpeechActiveListener(ISpeechActiveListener speechActiveListener){
        LogHelper.debugWithTag(TAG, "setSpeechActiveListener");
        // The listener is handed to the manager as is; removal below passes whatever instance the
        // caller supplies.
        mIntraVrClientManager.addSpeechActiveListener(speechActiveListener);
    }

    @Override
    public void removeSpeechActiveListener(ISpeechActiveListener speechActiveListener){
        LogHelper.debugWithTag(TAG, "removeSpeechActiveListener");
        mIntraVrClientManager.removeSpeechActiveListener(speechActiveListener);
    }

    @Override
    public int getVisionBubbleStatus() {
        return mIntraVrClientManager.getVisionBubbleStatus();
    }

    @Override
    public void setVisionBubbleStatusListener(IVisionBubbleStatusListener visionBubbleStatusListener){
        LogHelper.debugWithTag(TAG, "setVisionBubbleStatusListener");
        mIntraVrClientManager.addVisionBubbleStatusListener(visionBubbleStatusListener);
    }

    @Override
    public void removeVisionBubbleStatusListener(IVisionBubbleStatusListener visionBubbleStatusListener){
        LogHelper.debugWithTag(TAG, "removeVisionBubbleStatusListener");
        mIntraVrClientManager.removeVisionBubbleStatusListener(visionBubbleStatusListener);
    }

    @Override
    public void setVerifyCallback(String appName, String packageName, String appSignature, String publicKey, IClientVerifyResult verifyResultCallback) {
        // Only the app name and public key are logged; the callback is neither stored nor invoked.
        LogHelper.debugWithTag(TAG, "setVerifyCallback appId: " + appName + " pkgName:  alias: " + publicKey);
    }

    @Override
    public int getSeriesStatus() {
        return mIntraVrClientManager.getSeriesStatus();
    }

    @Override
    public boolean verifyAppId(String appName, String packageName, String appSignature, String publicKey) {
        return true;
    }

    @Override
    public void setMiniProgramState(String state){
        LogHelper.debugWithTag(TAG, "setMiniProgramState = " + state);
        // The state string is forwarded without parsing or validation.
        mIntraVrClientManager.setMiniProgramState(state);
    }

}
