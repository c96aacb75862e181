/*
 * Declares the binder calls clients make on the speech service: client registration and
 * verification, skills, domains and wakeup words, VrSprite and task holding, recording, TTS and
 * audio playback, recognition sessions, and semantic, hint and hot word context. Results come back
 * either as return values or through the callback types of this package passed as arguments. The
 * position of the app id differs from call to call, first in some and last in others, so each
 * signature has to be read on its own. The Stub attaches itself under its descriptor, and
 * asInterface recovers it from a binder.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISpeechService extends IInterface {

    /**
     * Unlike IIntraSpeechService.registerClient, the app name comes first here and the app id
     * second.
     */
    void registerClient(String appName, String appId, IWeCarCallback callback) throws RemoteException;

    /**
     * Takes a method name, a caller id and the app id, whereas the intra service's callMethod
     * takes a module name, a request id and params.
     */
    void callMethod(String method, int callerId, String appId, IWeCarCallback callback) throws RemoteException;

    /**
     * Skill calls put the app id last, while the domain and wakeup calls put it first;
     * unregisterAppWakeupEvent is the exception, naming the event before the app id.
     */
    void unregisterAppSkill(String skill, String appId) throws RemoteException;

    void registerAppSkill(String skill, String profile, String appId) throws RemoteException;

    void registerAppDomain(String appId, String profile) throws RemoteException;

    void unregisterAppDomain(String appId, String profile) throws RemoteException;

    void registerAppWakeup(String appId, String profile) throws RemoteException;

    void unregisterAppWakeupEvent(String eventName, String appId) throws RemoteException;

    void registerAppWakeupEvent(String appId, String profile) throws RemoteException;

    void registerSceneWakeup(String appId, String sceneProfile) throws RemoteException;

    void unregisterSceneWakeup(String appId) throws RemoteException;

    void registerSubSceneWakeup(String appId, String subSceneProfile) throws RemoteException;

    void unregisterSubSceneWakeup(String appId, String subSceneId) throws RemoteException;

    /**
     * Both scene calls return an int and take a dimension; activeScenes takes a scene profile,
     * while disableScenes takes scene ids.
     */
    int activeScenes(String sceneProfile, int dimension, String appId) throws RemoteException;

    int disableScenes(String sceneIds, int dimension, String appId) throws RemoteException;

    /**
     * Returns a long. The later sprite calls take a long named spriteId or runnerId next to the
     * app id.
     */
    long activateVrSprite(String sceneId, boolean needSystemRespond, boolean needHandleInterruption, ISpriteInterruptedListener listener) throws RemoteException;

    void holdVrSprite(String appId, long spriteId, boolean needSystemRespond, boolean needSystemHandleInterruption, ISpriteInterruptedListener listener) throws RemoteException;

    /**
     * Takes only a task id, with no app id.
     */
    void setTaskDispatched(long taskId) throws RemoteException;

    void releaseVrSprite(String appId, long spriteId) throws RemoteException;

    void registerWakeupCallback(String appId, IWakeupCallback callback) throws RemoteException;

    void setVrHints(String appId, long runnerId, String hintsJson) throws RemoteException;

    void setVrSpriteModalState(String appId, long runnerId, boolean shouldSystemRespond, boolean needSystemHandleInterruption) throws RemoteException;

    void setVrSpriteState(String appId, long runnerId, int state) throws RemoteException;

    void setWakeupInterceptor(String appId, IWakeupInterceptor interceptor) throws RemoteException;

    /**
     * The three record status calls take no arguments and each returns a boolean.
     */
    boolean applyRecordStatus() throws RemoteException;

    boolean getRecordStatus() throws RemoteException;

    boolean releaseRecordStatus() throws RemoteException;

    void appendRecordData(String key) throws RemoteException;

    /**
     * There are three ways to start recording. This one returns a String from a RecordParam, the
     * Inner form adds an app id, and the Sync form returns a StartRecordResult from a
     * RecordSyncParam; each takes an IRecordCallback.
     */
    String startAudioRecord(RecordParam recordParam, IRecordCallback callback) throws RemoteException;

    String startAudioRecordInner(String appId, RecordParam recordParam, IRecordCallback callback) throws RemoteException;

    StartRecordResult startAudioRecordSync(String appId, RecordSyncParam param, IRecordCallback callback) throws RemoteException;

    /**
     * Stop and cancel both take only the app id.
     */
    void stopAudioRecord(String appId) throws RemoteException;

    void cancelAudioRecord(String appId) throws RemoteException;

    String wordSegment(String word) throws RemoteException;

    /**
     * playTTS and playAudio each take a long task id, the text or a uri, an int stream type and an
     * IPlayStateCallback, and each returns an int.
     */
    int playTTS(long taskId, String tts, int streamType, IPlayStateCallback callback) throws RemoteException;

    int playAudio(long taskId, String uri, int streamType, IPlayStateCallback callback) throws RemoteException;

    /**
     * stopTTS and stopAudio take an int, whereas stopAllTTS and stopAllAudio take nothing.
     */
    void stopTTS(int stop) throws RemoteException;

    void stopAudio(int stop) throws RemoteException;

    void stopAllTTS() throws RemoteException;

    void stopAllAudio() throws RemoteException;

    /**
     * The STrv and SSR registrations each come in a plain form and a duplex form; the duplex
     * callbacks return a boolean per event.
     */
    void registerSTrvCallback(String appId, ISTrvCallback callback) throws RemoteException;

    void registerDuplexSTrvCallback(String appId, IDuplexSTrvCallback callback) throws RemoteException;

    /**
     * startTRV and startSR take an IPlayStateCallback and an IStartResultCallback; stopTRV and
     * stopSR take an IStopCallback.
     */
    void startTRV(String appId, IPlayStateCallback callback, IStartResultCallback resultCallback) throws RemoteException;

    void stopTRV(String appId, IStopCallback stopCallback) throws RemoteException;

    /**
     * These four setters apply service-wide: none of them takes an app id.
     */
    void setAudioRecordCallback(IAudioRecordCallback callback) throws RemoteException;

    void setUSBStatus(boolean hasUSB) throws RemoteException;

    void setUseCustomRecorder(boolean shouldUse) throws RemoteException;

    void setRecordOnly(boolean shouldUse) throws RemoteException;

    void syncClientState(String appId, long state) throws RemoteException;

    long getClientState(String appId) throws RemoteException;

    /**
     * Returns a boolean directly, while setVerifyCallback answers through IClientVerifyResult; the
     * two calls take different argument lists.
     */
    boolean verifyAppId(String appName, String appId, String packageName, String appSign) throws RemoteException;

    void setVerifyCallback(String reason, String values, String appId, String appName, IClientVerifyResult callback) throws RemoteException;

    void setClientType(String appId, long type) throws RemoteException;

    /**
     * Takes two ints; callbacks for the state are added and removed through the regist and
     * unregist pair below.
     */
    void setSpeechState(int state, int hasState) throws RemoteException;

    void registSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException;

    void unregistSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException;

    void setTryBeforeWakeup(String dmAction, String appId) throws RemoteException;

    void setTryHint(String conName, String appId) throws RemoteException;

    /**
     * getTryAudio ends with a boolean, while getTryAudioByTouch ends with a hint string.
     */
    String getTryAudio(String appId, String appName, String appPkg, boolean reason) throws RemoteException;

    String getTryAudioByTouch(String appId, String appName, String appPkg, String hint) throws RemoteException;

    /**
     * Takes only the dmAction string; setSemanticContextNew adds the app id.
     */
    void setSemanticContext(String dmAction) throws RemoteException;

    void setSemanticContextNew(String dmActionNew, String appId) throws RemoteException;

    void setAsrContext(String prompt, String appId) throws RemoteException;

    void setHelpDescription(String help, String appId) throws RemoteException;

    /**
     * Takes a tag and no callback, while setHotWordWithCallBack takes a JSON string and an app id
     * and hands over an IHotWordsCallback.
     */
    void setHotWords(String slot, int weight, String tag) throws RemoteException;

    void setHotWordWithCallBack(String json, int weight, String appId, IHotWordsCallback callback) throws RemoteException;

    void decTryAudioWeight(String old, String name, boolean reason, String appId) throws RemoteException;

    void startSR(String app, IPlayStateCallback callback, IStartResultCallback startResultCallback) throws RemoteException;

    void stopSR(String appId, IStopCallback stopCallback) throws RemoteException;

    void registerSREventCallback(String appId, ISREventCallback callback) throws RemoteException;

    void registerDuplexSSRCallback(String appId, IDuplexSSrCallback callback) throws RemoteException;

    void registerSSRCallback(String appId, ISSRCallback callback) throws RemoteException;

    /**
     * Results go to the ISSTResult, while registerSTTCallback takes an ISSRCallback, the same type
     * that registerSSRCallback takes.
     */
    void startSTT(String hint, ISSTResult callback, IStartResultCallback startResultCallback) throws RemoteException;

    void stopSTT(String appId, IStopCallback stopCallback) throws RemoteException;

    void registerSTTCallback(String appId, ISSRCallback callback) throws RemoteException;

    void setMiniProgramList(String supportMiniProgramList, String appId) throws RemoteException;

    void setCurrentMiniProgramName(String appName, String appId) throws RemoteException;

    String getVrMetaData(String appId) throws RemoteException;

    /**
     * holdTask and releaseTask share the app id and task id; only holdTask takes the
     * ISessionStateListener.
     */
    void holdTask(String appId, long taskId, boolean shouldSystemRespond, ISessionStateListener listener) throws RemoteException;

    void releaseTask(String appId, long taskId) throws RemoteException;

    String getRecordConfig(String appId) throws RemoteException;

    void setSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException;

    void removeSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException;

    /**
     * These setters take the value first and a callerId second, the reverse of
     * IIntraSpeechService's setPackageName, setAppName and setClientSdkVersion, which take the
     * instance or app id first.
     */
    void setPackageName(String packageName, String callerId) throws RemoteException;

    void setAppName(String appName, String callerId) throws RemoteException;

    boolean reportAction(String id, String actionName, String bundleJson) throws RemoteException;

    void setClientSdkVersion(String version, String callerId) throws RemoteException;

    void unregisterSceneWakeupEvent(String sceneId, String intent, String bundle) throws RemoteException;

    void registerSceneWakeupEvent(String sceneId, String intent, String bundle) throws RemoteException;

    void unregisterAllSubWakeupScene(String appId) throws RemoteException;

    /**
     * Takes the JSON first and the app id second, the reverse of the intra service's
     * updateUiViewBeansInfo.
     */
    void updateUiViewBeansInfo(String json, String appId) throws RemoteException;

    void resetState(String appId) throws RemoteException;

    boolean isInWakeupSRMap(String appId) throws RemoteException;

    /**
     * Registration takes a listener with the app id, while unregistration takes only the app id.
     */
    void registerCarEventListener(String appId, ICarEventListener listener) throws RemoteException;

    void unregisterCarEventListener(String appId) throws RemoteException;

    /**
     * These three system registrations put the app id last.
     */
    void registerSystemDomainSet(String domainSet, String appId) throws RemoteException;

    void registerSystemWakeUpEvent(String event, String appId) throws RemoteException;

    void registerWakeupSceneToSystemVr(String scenes, String appId) throws RemoteException;

    void registerSceneWakeupEventSet(String scene, String wakeupName, String append) throws RemoteException;

    void unregisterSceneWakeupEventSet(String scene, String wakeupName, String append) throws RemoteException;

    abstract class Stub extends Binder implements ISpeechService {
        /**
         * Both attachInterface and asInterface use this string, so changing it in only one place
         * makes asInterface return null.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISpeechService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process carries the interface; a binder from another process
         * gives null.
         */
        public static ISpeechService asInterface(IBinder binder) {
            // A null binder yields null before any lookup.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also yields null when another interface is attached under this
            // descriptor.
            return local instanceof ISpeechService ? (ISpeechService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
