/*
 * Presents one wrapped IIntraSpeechService to callers as both an ISpeechService and an
 * IIntraSpeechService. Each method takes one of three paths: it forwards to the wrapped service
 * with the same arguments, it forwards to the WakeupRecordSDK object returned by getInstance (the
 * recording methods), or it has an empty body or returns a constant such as 0, null or false. The
 * wrapped service is assigned only in the constructor, so every forwarding method reaches the same
 * instance for the proxy's whole life. Only asBinder and the ktipc registerClient look at the
 * wrapped service's runtime type, and their behaviour differs between a binder adapter and a ktipc
 * IPC implementation. No call order is required beyond construction.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarspeech.WakeupRecordSDK;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IIntraSpeechServiceIPC;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IReportProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener;
import com.tencent.wecarspeech.vframework.IAudioRecordCallback;
import com.tencent.wecarspeech.vframework.ICarEventListener;
import com.tencent.wecarspeech.vframework.IClientVerifyResult;
import com.tencent.wecarspeech.vframework.IDuplexSSrCallback;
import com.tencent.wecarspeech.vframework.IDuplexSTrvCallback;
import com.tencent.wecarspeech.vframework.IHotWordsCallback;
import com.tencent.wecarspeech.vframework.IPlayStateCallback;
import com.tencent.wecarspeech.vframework.IRecordCallback;
import com.tencent.wecarspeech.vframework.ISREventCallback;
import com.tencent.wecarspeech.vframework.ISSRCallback;
import com.tencent.wecarspeech.vframework.ISSTResult;
import com.tencent.wecarspeech.vframework.ISTrvCallback;
import com.tencent.wecarspeech.vframework.ISessionStateListener;
import com.tencent.wecarspeech.vframework.ISpeechActiveListener;
import com.tencent.wecarspeech.vframework.ISpeechService;
import com.tencent.wecarspeech.vframework.ISpeechStateCallback;
import com.tencent.wecarspeech.vframework.ISpriteInterruptedListener;
import com.tencent.wecarspeech.vframework.IStartResultCallback;
import com.tencent.wecarspeech.vframework.IStopCallback;
import com.tencent.wecarspeech.vframework.IWakeupCallback;
import com.tencent.wecarspeech.vframework.IWakeupInterceptor;
import com.tencent.wecarspeech.vframework.IWeCarCallback;
import com.tencent.wecarspeech.vframework.RecordParam;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;

import java.util.List;

/**
 * Both interfaces declare some methods with the same name and argument count but different
 * callback types (registerClient, callMethod, registerWakeupCallback, setSpeechActiveListener,
 * removeSpeechActiveListener, setVerifyCallback). Java picks the overload by the static type of
 * the callback argument. In every such pair shown here, the version taking a vframework callback
 * has an empty body and the version taking a ktipc callback forwards. A caller holding a
 * vframework callback therefore gets no effect.
 */
public class IntraSpeechProxy implements ISpeechService, IIntraSpeechService {

    /**
     * Target of every forwarding call and the object whose type asBinder and the ktipc
     * registerClient test. The constructor does not check it for null, so with a null value each
     * forwarding method would throw NullPointerException. The recording methods and the empty
     * methods would still run.
     */
    private IIntraSpeechService mIIntraSpeechService;
    private static final String TAG = "IntraSpeechProxy";

    /**
     * Stores the given service as is; no copy, validation or registration happens here.
     */
    public IntraSpeechProxy(IIntraSpeechService realIntraSpeech){
        mIIntraSpeechService = realIntraSpeech;
    }

    /**
     * Returns the exact instance passed to the constructor, so a caller can test its type or call
     * it directly without going through the empty ISpeechService bodies below.
     */
    public IIntraSpeechService getRealService(){
        return mIIntraSpeechService;
    }

    /**
     * Empty: the vframework callback is never invoked. Registration only takes effect through the
     * ktipc IWeCarCallback overload or the IIPCCall overload further down.
     */
    @Override
    public void registerClient(String appName, String appId, IWeCarCallback callback) throws RemoteException {
    }

    /**
     * Empty; the ktipc-callback overload of callMethod is the one that reaches the wrapped
     * service.
     */
    @Override
    public void callMethod(String method, int callerId, String appId, IWeCarCallback callback) throws RemoteException {
    }

    @Override
    public void unregisterAppSkill(String skill, String appId) throws RemoteException {
    }

    @Override
    public void registerAppSkill(String skill, String profile, String appId) throws RemoteException {
    }

    @Override
    public void registerAppDomain(String appId, String profile) throws RemoteException {
    }

    @Override
    public void unregisterAppDomain(String appId, String profile) throws RemoteException {
    }

    @Override
    public void registerAppWakeup(String appId, String profile) throws RemoteException {
    }

    @Override
    public void unregisterAppWakeupEvent(String eventName, String appId) throws RemoteException {
    }

    @Override
    public void registerAppWakeupEvent(String appId, String profile) throws RemoteException {
    }

    /**
     * Account, scene and sub-scene wakeup updates pass straight to the wrapped service with
     * unchanged arguments. These methods declare no RemoteException, and anything the delegate
     * throws reaches the caller unchanged.
     */
    @Override
    public void updateAccountInfo(String json, String appId) {
        mIIntraSpeechService.updateAccountInfo(json, appId);
    }

    @Override
    public void registerSceneWakeup(String appId, String sceneProfile) {
        mIIntraSpeechService.registerSceneWakeup(appId, sceneProfile);
    }

    @Override
    public void unregisterSceneWakeup(String appId) {
        mIIntraSpeechService.unregisterSceneWakeup(appId);
    }

    @Override
    public void registerSubSceneWakeup(String appId, String subSceneProfile) {
        mIIntraSpeechService.registerSubSceneWakeup(appId, subSceneProfile);
    }

    @Override
    public void unregisterSubSceneWakeup(String appId, String subSceneId) {
        mIIntraSpeechService.unregisterSubSceneWakeup(appId, subSceneId);
    }

    /**
     * Returns the constant 0 for any profile or dimension without contacting the wrapped service;
     * disableScenes below behaves the same way.
     */
    @Override
    public int activeScenes(String sceneProfile, int dimension, String appId) throws RemoteException {
        return 0;
    }

    @Override
    public int disableScenes(String sceneIds, int dimension, String appId) throws RemoteException {
        return 0;
    }

    /**
     * Returns 0L and creates nothing, and the listener is never stored or called; the hold,
     * release and sprite-state methods that follow are likewise empty.
     */
    @Override
    public long activateVrSprite(String sceneId, boolean needSystemRespond, boolean needHandleInterruption, ISpriteInterruptedListener listener) throws RemoteException {
        return 0L;
    }

    @Override
    public void holdVrSprite(String appId, long spriteId, boolean needSystemRespond, boolean needSystemHandleInterruption, ISpriteInterruptedListener listener) throws RemoteException {
    }

    @Override
    public void setTaskDispatched(long taskId) throws RemoteException {
    }

    @Override
    public void releaseVrSprite(String appId, long spriteId) throws RemoteException {
    }

    /**
     * Empty; only the ktipc IWakeupCallback overload forwards, using its first argument as the
     * key.
     */
    @Override
    public void registerWakeupCallback(String appId, IWakeupCallback callback) throws RemoteException {
    }

    @Override
    public void setVrHints(String appId, long runnerId, String hintsJson) throws RemoteException {
    }

    @Override
    public void setVrSpriteModalState(String appId, long runnerId, boolean shouldSystemRespond, boolean needSystemHandleInterruption) throws RemoteException {
    }

    @Override
    public void setVrSpriteState(String appId, long runnerId, int state) throws RemoteException {
    }

    @Override
    public void setWakeupInterceptor(String appId, IWakeupInterceptor interceptor) throws RemoteException {
    }

    /**
     * The three record-status calls go to WakeupRecordSDK.getInstance() rather than the wrapped
     * service. The wrapped service plays no part in deciding whether recording is applied, held or
     * released.
     */
    @Override
    public boolean applyRecordStatus() throws RemoteException {
        return WakeupRecordSDK.getInstance().applyRecordStatus();
    }

    @Override
    public boolean getRecordStatus() throws RemoteException {
        return WakeupRecordSDK.getInstance().getRecordStatus();
    }

    @Override
    public boolean releaseRecordStatus() throws RemoteException {
        return WakeupRecordSDK.getInstance().releaseRecordStatus();
    }

    /**
     * Empty: the key is ignored and no data is appended.
     */
    @Override
    public void appendRecordData(String key) throws RemoteException {
    }

    /**
     * The variant without an appId returns null and never starts recording. Only
     * startAudioRecordInner and startAudioRecordSync, which carry an appId, reach WakeupRecordSDK.
     */
    @Override
    public String startAudioRecord(RecordParam recordParam, IRecordCallback callback) throws RemoteException {
        return null;
    }

    @Override
    public String startAudioRecordInner(String appId, RecordParam recordParam, IRecordCallback callback) throws RemoteException {
        // Returns whatever String WakeupRecordSDK produces for this appId, parameters and
        // callback.
        return WakeupRecordSDK.getInstance().startAudioRecordInner(appId, recordParam, callback);
    }

    @Override
    public StartRecordResult startAudioRecordSync(String appId, RecordSyncParam param, IRecordCallback callback) throws RemoteException {
        // Synchronous start; the StartRecordResult comes back unchanged from WakeupRecordSDK.
        return WakeupRecordSDK.getInstance().startAudioRecordSync(appId, param, callback);
    }

    /**
     * Stop and cancel are keyed by appId, so a caller has to pass the same appId it used to start
     * the recording.
     */
    @Override
    public void stopAudioRecord(String appId) throws RemoteException {
        WakeupRecordSDK.getInstance().stopAudioRecord(appId);
    }

    @Override
    public void cancelAudioRecord(String appId) throws RemoteException {
        WakeupRecordSDK.getInstance().cancelAudioRecord(appId);
    }

    /**
     * Returns null for any word; no segmentation is performed here.
     */
    @Override
    public String wordSegment(String word) throws RemoteException {
        return null;
    }

    /**
     * Returns 0 without playing anything, and the IPlayStateCallback passed in is never invoked;
     * playAudio below does the same.
     */
    @Override
    public int playTTS(long taskId, String tts, int streamType, IPlayStateCallback callback) throws RemoteException {
        return 0;
    }

    @Override
    public int playAudio(long taskId, String uri, int streamType, IPlayStateCallback callback) throws RemoteException {
        return 0;
    }

    /**
     * The TTS and audio stop methods, including the stop-all variants, have no effect here.
     */
    @Override
    public void stopTTS(int stop) throws RemoteException {
    }

    @Override
    public void stopAudio(int stop) throws RemoteException {
    }

    @Override
    public void stopAllTTS() throws RemoteException {
    }

    @Override
    public void stopAllAudio() throws RemoteException {
    }

    /**
     * The TRV callback registration, start and stop methods are empty. Neither the start-result
     * nor the stop callback is invoked.
     */
    @Override
    public void registerSTrvCallback(String appId, ISTrvCallback callback) throws RemoteException {
    }

    @Override
    public void registerDuplexSTrvCallback(String appId, IDuplexSTrvCallback callback) throws RemoteException {
    }

    @Override
    public void startTRV(String appId, IPlayStateCallback callback, IStartResultCallback resultCallback) throws RemoteException {
    }

    @Override
    public void stopTRV(String appId, IStopCallback stopCallback) throws RemoteException {
    }

    /**
     * Recorder settings (audio callback, USB status, custom recorder, record-only) are discarded,
     * so they do not reach WakeupRecordSDK or the wrapped service.
     */
    @Override
    public void setAudioRecordCallback(IAudioRecordCallback callback) throws RemoteException {
    }

    @Override
    public void setUSBStatus(boolean hasUSB) throws RemoteException {
    }

    @Override
    public void setUseCustomRecorder(boolean shouldUse) throws RemoteException {
    }

    @Override
    public void setRecordOnly(boolean shouldUse) throws RemoteException {
    }

    /**
     * The atomic module and function registry, the report and DM-request proxies, and the DM
     * action and client-state sync all forward to the wrapped service unchanged.
     */
    @Override
    public void registerAtomicModule(String module, String name, IRPCAtomicModule atomicModule) {
        mIIntraSpeechService.registerAtomicModule(module, name, atomicModule);
    }

    @Override
    public void registerAtomicFunc(String appId, String name, List<String> params, IAtomicInvoke invokeStub, String metadata) {
        mIIntraSpeechService.registerAtomicFunc(appId, name, params, invokeStub, metadata);
    }

    /**
     * The forceRemote flag is passed through as given; whether a local or remote module comes back
     * is decided by the wrapped service.
     */
    @Override
    public IRPCAtomicModule getAtomicModule(String name, boolean forceRemote) {
        return mIIntraSpeechService.getAtomicModule(name, forceRemote);
    }

    @Override
    public void registerReportProxy(String appId, IReportProxy binder) {
        mIIntraSpeechService.registerReportProxy(appId, binder);
    }

    @Override
    public void registerDmRequestProxy(String appId, IDmRequestProxy binder) {
        mIIntraSpeechService.registerDmRequestProxy(appId, binder);
    }

    @Override
    public void syncDmAction(String DMAction, int actionId, String appId) {
        mIIntraSpeechService.syncDmAction(DMAction, actionId, appId);
    }

    @Override
    public void syncClientState(String appId, long state) {
        mIIntraSpeechService.syncClientState(appId, state);
    }

    /**
     * Returns the wrapped service's stored state for the appId as is.
     */
    @Override
    public long getClientState(String appId) {
        return mIIntraSpeechService.getClientState(appId);
    }

    /**
     * The wrapped service alone decides the result; all four identity values are passed through
     * unchanged.
     */
    @Override
    public boolean verifyAppId(String appName, String appId, String packageName, String appSign) {
        return mIIntraSpeechService.verifyAppId(appName, appId, packageName, appSign);
    }

    /**
     * Empty, so the vframework IClientVerifyResult is never called back. The ktipc overload that
     * takes four strings is the one that forwards.
     */
    @Override
    public void setVerifyCallback(String reason, String values, String appId, String appName, IClientVerifyResult callback) throws RemoteException {
    }

    @Override
    public void setClientType(String appId, long type) {
        mIIntraSpeechService.setClientType(appId, type);
    }

    /**
     * Speech-state setters and the state-callback registration and removal have no effect here.
     */
    @Override
    public void setSpeechState(int state, int hasState) throws RemoteException {
    }

    @Override
    public void registSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException {
    }

    @Override
    public void unregistSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException {
    }

    @Override
    public void setTryBeforeWakeup(String dmAction, String appId) throws RemoteException {
    }

    @Override
    public void setTryHint(String conName, String appId) throws RemoteException {
    }

    /**
     * Both try-audio lookups return null for any input.
     */
    @Override
    public String getTryAudio(String appId, String appName, String appPkg, boolean reason) throws RemoteException {
        return null;
    }

    @Override
    public String getTryAudioByTouch(String appId, String appName, String appPkg, String hint) throws RemoteException {
        return null;
    }

    /**
     * The semantic and ASR context, help text, hot-word and try-audio weight setters are all
     * empty. The hot-word callback is never invoked.
     */
    @Override
    public void setSemanticContext(String dmAction) throws RemoteException {
    }

    @Override
    public void setSemanticContextNew(String dmActionNew, String appId) throws RemoteException {

    }

    @Override
    public void setAsrContext(String prompt, String appId) throws RemoteException {
    }

    @Override
    public void setHelpDescription(String help, String appId) throws RemoteException {
    }

    @Override
    public void setHotWords(String slot, int weight, String tag) throws RemoteException {
    }

    @Override
    public void setHotWordWithCallBack(String json, int weight, String appId, IHotWordsCallback callback) throws RemoteException {
    }

    @Override
    public void decTryAudioWeight(String old, String name, boolean reason, String appId) throws RemoteException {
    }

    /**
     * SR and STT start, stop and callback registration are empty. The start-result and stop
     * callbacks are never invoked.
     */
    @Override
    public void startSR(String app, IPlayStateCallback callback, IStartResultCallback startResultCallback) throws RemoteException {
    }

    @Override
    public void stopSR(String appId, IStopCallback stopCallback) throws RemoteException {
    }

    @Override
    public void registerSREventCallback(String appId, ISREventCallback callback) throws RemoteException {

    }

    @Override
    public void registerDuplexSSRCallback(String appId, IDuplexSSrCallback callback) throws RemoteException {
    }

    @Override
    public void registerSSRCallback(String appId, ISSRCallback callback) throws RemoteException {
    }

    @Override
    public void startSTT(String hint, ISSTResult callback, IStartResultCallback startResultCallback) throws RemoteException {

    }

    @Override
    public void stopSTT(String appId, IStopCallback stopCallback) throws RemoteException {

    }

    @Override
    public void registerSTTCallback(String appId, ISSRCallback callback) throws RemoteException {

    }

    /**
     * Only the mini-program state is forwarded; the list and current-name setters just below are
     * ignored.
     */
    @Override
    public void setMiniProgramState(String state) {
        mIIntraSpeechService.setMiniProgramState(state);
    }

    @Override
    public void setMiniProgramList(String supportMiniProgramList, String appId) throws RemoteException {
    }

    @Override
    public void setCurrentMiniProgramName(String appName, String appId) throws RemoteException {
    }

    /**
     * Returns the wrapped service's metadata string for the appId as is.
     */
    @Override
    public String getVrMetaData(String appId) {
        return mIIntraSpeechService.getVrMetaData(appId);
    }

    /**
     * Task hold and release are empty, and the ISessionStateListener is never stored.
     */
    @Override
    public void holdTask(String appId, long taskId, boolean shouldSystemRespond, ISessionStateListener listener) throws RemoteException {
    }

    @Override
    public void releaseTask(String appId, long taskId) throws RemoteException {
    }

    /**
     * Registers the context-sync callback with the wrapped service under the given appId.
     */
    @Override
    public void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback) {
        mIIntraSpeechService.registerTaesInfoSync(appId, callback);
    }

    @Override
    public void enableMultiTurnSpeechWithTmpl(String appId, String tmpl) {
        mIIntraSpeechService.enableMultiTurnSpeechWithTmpl(appId,tmpl);
    }

    /**
     * Like the recording calls above, config comes from WakeupRecordSDK and not from the wrapped
     * service.
     */
    @Override
    public String getRecordConfig(String appId) throws RemoteException {
        return WakeupRecordSDK.getInstance().getRecordConfig(appId);
    }

    /**
     * Empty for the vframework listener type; the ktipc ISpeechActiveListener overloads further
     * down forward.
     */
    @Override
    public void setSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException {

    }

    @Override
    public void removeSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException {
    }

    /**
     * Package name, app name and client SDK version are forwarded keyed by callerId rather than
     * appId.
     */
    @Override
    public void setPackageName(String packageName, String callerId) {
        mIIntraSpeechService.setPackageName(packageName, callerId);
    }

    @Override
    public void setAppName(String appName, String callerId) {
        mIIntraSpeechService.setAppName(appName, callerId);
    }

    /**
     * Returns the wrapped service's boolean for this report unchanged.
     */
    @Override
    public boolean reportAction(String id, String actionName, String bundleJson) {
        return mIIntraSpeechService.reportAction(id, actionName, bundleJson);
    }

    @Override
    public void setClientSdkVersion(String version, String callerId) {
        mIIntraSpeechService.setClientSdkVersion(version, callerId);
    }

    /**
     * Scene wakeup events, the vision bubble listener and status, location, UI view and app info
     * updates, series status, semantic sync and state reset all pass straight to the wrapped
     * service.
     */
    @Override
    public void unregisterSceneWakeupEvent(String sceneId, String intent, String bundle) {
        mIIntraSpeechService.unregisterSceneWakeupEvent(sceneId, intent, bundle);
    }

    @Override
    public void registerSceneWakeupEvent(String sceneId, String intent, String bundle) {
        mIIntraSpeechService.registerSceneWakeupEvent(sceneId, intent, bundle);
    }

    @Override
    public void unregisterAllSubWakeupScene(String appId) {
        mIIntraSpeechService.unregisterAllSubWakeupScene(appId);
    }

    @Override
    public void setVisionBubbleStatusListener(IVisionBubbleStatusListener listener) {
        mIIntraSpeechService.setVisionBubbleStatusListener(listener);
    }

    @Override
    public void removeVisionBubbleStatusListener(IVisionBubbleStatusListener listener) {
        mIIntraSpeechService.removeVisionBubbleStatusListener(listener);
    }

    @Override
    public int getVisionBubbleStatus() {
        return mIIntraSpeechService.getVisionBubbleStatus();
    }

    @Override
    public void updateLocationInfo(String json, String appId) {
        mIIntraSpeechService.updateLocationInfo(json, appId);
    }

    @Override
    public void updateUiViewBeansInfo(String json, String appId) {
        mIIntraSpeechService.updateUiViewBeansInfo(json, appId);
    }

    @Override
    public void updateAppInfo(String json, String appId) {
        mIIntraSpeechService.updateAppInfo(json, appId);
    }

    @Override
    public int getSeriesStatus() {
        return mIIntraSpeechService.getSeriesStatus();
    }

    @Override
    public void syncSemanticAction(String semanticAction, int actionId, String actionType, int bySemantic) {
        mIIntraSpeechService.syncSemanticAction(semanticAction, actionId, actionType, bySemantic);
    }

    @Override
    public void resetState(String appId) {
        mIIntraSpeechService.resetState(appId);
    }

    /**
     * Returns false for every appId without consulting any other object.
     */
    @Override
    public boolean isInWakeupSRMap(String appId) throws RemoteException {
        return false;
    }

    /**
     * Car event listener registration and removal are ignored.
     */
    @Override
    public void registerCarEventListener(String appId, ICarEventListener listener) throws RemoteException {

    }

    @Override
    public void unregisterCarEventListener(String appId) throws RemoteException {

    }

    /**
     * Feature support is answered entirely by the wrapped service.
     */
    @Override
    public boolean supportIntraSpeech(String feature, String appId) {
        return mIIntraSpeechService.supportIntraSpeech(feature, appId);
    }


    /**
     * A binder exists only when the wrapped service is an IntraSpeechBinderAdapter; then the
     * adapter's service binder is returned. For a ktipc IIntraSpeechServiceIPC or any other
     * delegate this returns null.
     */
    @Override
    public IBinder asBinder() {
        if (mIIntraSpeechService instanceof IntraSpeechBinderAdapter) {
            return ((IntraSpeechBinderAdapter) mIIntraSpeechService).getServiceBinder().asBinder();
        }
        return null;
    }

    /**
     * Returns the wrapped service's package name for this appId and type unchanged.
     */
    @Override
    public String getIntraDmRequestPkg(String appId, int type) {
        return mIIntraSpeechService.getIntraDmRequestPkg(appId, type);
    }

    /**
     * The system domain, system wakeup event and wakeup-scene registrations with the system VR are
     * ignored.
     */
    @Override
    public void registerSystemDomainSet(String domainSet, String appId) throws RemoteException {
    }

    @Override
    public void registerSystemWakeUpEvent(String event, String appId) throws RemoteException {
    }


    @Override
    public void registerWakeupSceneToSystemVr(String scenes, String appId) throws RemoteException {
    }

    /**
     * Event-set registration and removal forward the three strings unchanged.
     */
    @Override
    public void registerSceneWakeupEventSet(String scene, String wakeupName, String append) {
        mIIntraSpeechService.registerSceneWakeupEventSet(scene, wakeupName, append);
    }

    @Override
    public void unregisterSceneWakeupEventSet(String scene, String wakeupName, String append) {
        mIIntraSpeechService.unregisterSceneWakeupEventSet(scene, wakeupName, append);
    }

    /**
     * The ktipc callMethod forwards directly, without wrapping the callback or checking the
     * delegate's type.
     */
    @Override
    public void callMethod(String methodName, int callerId, String appId, com.tencent.wecarspeech.intraspeech.ktipc.callback.IWeCarCallback callback) {
        mIIntraSpeechService.callMethod(methodName, callerId, appId, callback);
    }

    /**
     * Registration depends on the delegate's type. A binder adapter receives the caller's callback
     * unchanged. A ktipc IPC delegate receives an IIPCCall wrapper instead, which resolves to the
     * IIPCCall overload of registerClient. Any other delegate type gets no call at all, and the
     * callback is never invoked. The adapter test comes first, so an object of both types takes
     * the binder path.
     */
    @Override
    public void registerClient(String appId, String cookie, com.tencent.wecarspeech.intraspeech.ktipc.callback.IWeCarCallback callback) {
        LogUtils.d(TAG, "registerClient, appid:" + appId);
        if (mIIntraSpeechService instanceof IntraSpeechBinderAdapter) {
            LogUtils.e(TAG, "registerClient, with binder");
            mIIntraSpeechService.registerClient(appId, cookie, callback);
        } else if (mIIntraSpeechService instanceof IIntraSpeechServiceIPC) {
            LogUtils.e(TAG, "registerClient, with ktipc");
            try {
                // Each incoming call on this stub, whatever its name or bundles, becomes
                // onCallBack(101, "success") on the caller's callback. Two calls from the service
                // produce two success notifications. The returned Bundle is always null.
                mIIntraSpeechService.registerClient(appId, cookie, new IIPCCall.Stub() {
                    @Override
                    public Bundle call(String name, Bundle bundle, IIPCCall call, Bundle extra) throws RemoteException {
                        LogUtils.d(TAG, "registerClient, call back with method:" + name);
                        callback.onCallBack(101, "success");
                        return null;
                    }
                });
            } catch (Exception e) {
                LogUtils.e(TAG, "registerClient, call with ktipc with exception:" + e);
                callback.onCallBack(100, "failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the ktipc wakeup callback keyed by pkn, exactly as received.
     */
    @Override
    public void registerWakeupCallback(String pkn, com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback callback) {
        mIIntraSpeechService.registerWakeupCallback(pkn, callback);
    }

    /**
     * The ktipc listener overloads forward removal and setting to the wrapped service, unlike
     * their vframework counterparts above.
     */
    @Override
    public void removeSpeechActiveListener(com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener listener) {
        mIIntraSpeechService.removeSpeechActiveListener(listener);
    }

    @Override
    public void setSpeechActiveListener(com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener listener) {
        mIIntraSpeechService.setSpeechActiveListener(listener);
    }

    /**
     * Forwards the four strings in the same positions along with the ktipc result callback.
     */
    @Override
    public void setVerifyCallback(String da1, String da2, String da3, String da4, com.tencent.wecarspeech.intraspeech.ktipc.callback.IClientVerifyResult arg) {
        mIIntraSpeechService.setVerifyCallback(da1, da2, da3, da4, arg);
    }

    /**
     * Unlike the ktipc IWeCarCallback overload, this passes the IIPCCall straight through, with no
     * type check, logging or failure callback.
     */
    @Override
    public void registerClient(String appId, String cookie, IIPCCall callback) {
        mIIntraSpeechService.registerClient(appId, cookie, callback);
    }
}
