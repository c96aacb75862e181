/*
 * Declares the calls made into the intra speech service. They cover client registration and
 * metadata, scene and sub-scene wake-up words, syncing UI, app, account and location context,
 * verification, client and mini-program state, semantic and DM action sync, atomic modules and
 * functions, and DM-request and report proxies. Most calls are keyed by an appId or instanceId
 * string. The ktipc.callback interfaces carry results and events back.
 */
package com.tencent.wecarspeech.intraspeech;

import com.lanvenex.component.ipc.IIPCCall;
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
import java.util.List;

public interface IIntraSpeechService {

    /**
     * Two overloads register a client. This one answers through IWeCarCallback, and the next
     * through an IIPCCall handle.
     */
    void registerClient(String appId, String appInfo, IWeCarCallback callback);

    void registerClient(String appId, String appInfo, IIPCCall callback);

    /**
     * Package name, client type and app name are keyed by instanceId, while the SDK version is
     * keyed by appId.
     */
    void setPackageName(String instanceId, String name);

    void setClientType(String instanceId, long type);

    void setClientSdkVersion(String appId, String sdkVersion);

    void setAppName(String instanceId, String name);

    /**
     * Scene wake-up words are registered and unregistered per instance. The Event forms bind one
     * event to one wake word, and the EventSet forms take string-encoded sets of events and words.
     */
    void unregisterSceneWakeup(String instanceId);

    void unregisterSceneWakeupEvent(String instanceId, String event, String wakeWord);

    void registerSceneWakeup(String instanceId, String wakeWordSet);

    void registerSceneWakeupEvent(String instanceId, String event, String wakeWord);

    void unregisterSceneWakeupEventSet(String instanceId, String events, String wakeWordSet);

    void registerSceneWakeupEventSet(String instanceId, String events, String wakeWordSet);

    /**
     * Unlike unregisterSubSceneWakeup, this takes no sub-scene name.
     */
    void unregisterAllSubWakeupScene(String instanceId);

    void unregisterSubSceneWakeup(String instanceId, String subSceneName);

    void registerSubSceneWakeup(String instanceId, String subSceneName);

    void updateUiViewBeansInfo(String instanceId, String uiViewBeansInfo);

    /**
     * These three are keyed by appId, although their string parameter is named uiViewBeansInfo.
     * IContextInfoSyncCallback, registered through registerTaesInfoSync, has one enable flag for
     * each of app info, account and location.
     */
    void updateAppInfo(String appId, String uiViewBeansInfo);

    void updateAccountInfo(String appId, String uiViewBeansInfo);

    void updateLocationInfo(String appId, String uiViewBeansInfo);

    void resetState(String instanceId);

    void registerWakeupCallback(String appId, IWakeupCallback callback);

    String getVrMetaData(String appId);

    /**
     * Verification has two forms: this one reports through IClientVerifyResult, and verifyAppId
     * returns a boolean for the same key, value and content.
     */
    void setVerifyCallback(String appId, String key, String value, String content, IClientVerifyResult verifyCallback);

    boolean verifyAppId(String appId, String key, String value, String content);

    boolean supportIntraSpeech(String packageName, String verifyValue);

    /**
     * Client state is a long per appId, written by syncClientState and read back by
     * getClientState.
     */
    void syncClientState(String appId, long state);

    long getClientState(String appId);

    void setMiniProgramState(String state);

    int getSeriesStatus();

    /**
     * Each listener setter has a matching remove method that takes the listener instance.
     */
    void setSpeechActiveListener(ISpeechActiveListener listener);

    void removeSpeechActiveListener(ISpeechActiveListener listener);

    /**
     * The semantic form carries a reqNo that the DM form lacks.
     */
    void syncSemanticAction(String appId, int intentId, String semanticAction, int reqNo);

    void syncDmAction(String appId, int intentId, String dmAction);

    void setVisionBubbleStatusListener(IVisionBubbleStatusListener visionBubbleStatusListener);

    void removeVisionBubbleStatusListener(IVisionBubbleStatusListener statusListener);

    int getVisionBubbleStatus();

    /**
     * getAtomicModule looks a module up by function name. registerAtomicModule registers one under
     * a function name and an instanceId.
     */
    IRPCAtomicModule getAtomicModule(String funcName, boolean flag);

    void registerAtomicModule(String funcName, String instanceId, IRPCAtomicModule module);

    void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback);

    void enableMultiTurnSpeechWithTmpl(String appId, String tmpl);

    void callMethod(String moduleName, int requestId, String params, IWeCarCallback callback);

    /**
     * The IAtomicInvoke passed here receives the invocations for funcName together with its entity
     * list.
     */
    void registerAtomicFunc(String appId, String funcName, List<String> entityList, IAtomicInvoke invoke, String params);

    String getIntraDmRequestPkg(String appId, int reqId);

    /**
     * The two proxies let the client serve DM requests and reporting on behalf of the service.
     * reportAction returns a boolean result.
     */
    void registerDmRequestProxy(String appId, IDmRequestProxy dmRequestProxy);

    void registerReportProxy(String appId, IReportProxy reportProxy);

    boolean reportAction(String appId, String actionName, String actionContent);
}
