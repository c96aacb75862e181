/*
 * Declares the binder calls a client makes on the speech service: registering with a callback,
 * tagging its instance with package, type, SDK version and name, registering scene and sub-scene
 * wakeup words, pushing context, and wiring the listener and proxy types of this package. Most
 * calls take an app id or instance id string first. The Stub attaches itself under its descriptor,
 * and asInterface recovers that object from a binder.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the in-car speech service as seen by a client SDK.
 */
public interface IIntraSpeechService extends IInterface {

    /**
     * The IWeCarCallback here is the same type that callMethod takes.
     */
    void registerClient(String appId, String appInfo, IWeCarCallback callback) throws RemoteException;

    void setPackageName(String instanceId, String name) throws RemoteException;

    void setClientType(String instanceId, long type) throws RemoteException;

    void setClientSdkVersion(String appId, String sdkVersion) throws RemoteException;

    void setAppName(String instanceId, String name) throws RemoteException;

    /**
     * Scene wakeup calls come in register and unregister pairs at three levels: the whole set for
     * an instance, one event with its wake word, and a set of events with a wake word set.
     */
    void unregisterSceneWakeup(String instanceId) throws RemoteException;

    void unregisterSceneWakeupEvent(String instanceId, String event, String wakeWord) throws RemoteException;

    void registerSceneWakeup(String instanceId, String wakeWordSet) throws RemoteException;

    void registerSceneWakeupEvent(String instanceId, String event, String wakeWord) throws RemoteException;

    void unregisterSceneWakeupEventSet(String instanceId, String events, String wakeWordSet) throws RemoteException;

    void registerSceneWakeupEventSet(String instanceId, String events, String wakeWordSet) throws RemoteException;

    /**
     * Takes only the instance id, unlike unregisterSubSceneWakeup, which names one sub scene.
     */
    void unregisterAllSubWakeupScene(String instanceId) throws RemoteException;

    void unregisterSubSceneWakeup(String instanceId, String subSceneName) throws RemoteException;

    void registerSubSceneWakeup(String instanceId, String subSceneName) throws RemoteException;

    void updateUiViewBeansInfo(String instanceId, String uiViewBeansInfo) throws RemoteException;

    /**
     * These three updates take the app id plus a parameter named uiViewBeansInfo, while
     * updateUiViewBeansInfo is keyed by instance id.
     */
    void updateAppInfo(String appId, String uiViewBeansInfo) throws RemoteException;

    void updateAccountInfo(String appId, String uiViewBeansInfo) throws RemoteException;

    void updateLocationInfo(String appId, String uiViewBeansInfo) throws RemoteException;

    void resetState(String instanceId) throws RemoteException;

    void registerWakeupCallback(String appId, IWakeupCallback callback) throws RemoteException;

    String getVrMetaData(String appId) throws RemoteException;

    /**
     * Takes the same four strings as verifyAppId, but the outcome comes back through
     * IClientVerifyResult rather than as a return value.
     */
    void setVerifyCallback(String appId, String key, String value, String content, IClientVerifyResult callback) throws RemoteException;

    boolean verifyAppId(String appId, String key, String value, String content) throws RemoteException;

    boolean supportIntraSpeech(String packageName, String verifyValue) throws RemoteException;

    /**
     * Client state is a long per app id, written by syncClientState and read by getClientState.
     */
    void syncClientState(String appId, long state) throws RemoteException;

    long getClientState(String appId) throws RemoteException;

    void setMiniProgramState(String state) throws RemoteException;

    int getSeriesStatus() throws RemoteException;

    /**
     * Both listener kinds come in set and remove pairs that take the same listener type.
     */
    void setSpeechActiveListener(ISpeechActiveListener speechActiveListener) throws RemoteException;

    void removeSpeechActiveListener(ISpeechActiveListener speechActiveListener) throws RemoteException;

    /**
     * Carries a request number that syncDmAction lacks; both take the intent id as an int.
     */
    void syncSemanticAction(String appId, int intentId, String semanticAction, int reqNo) throws RemoteException;

    void syncDmAction(String appId, int intentId, String dmAction) throws RemoteException;

    void setVisionBubbleStatusListener(IVisionBubbleStatusListener statusListener) throws RemoteException;

    void removeVisionBubbleStatusListener(IVisionBubbleStatusListener visionBubbleStatusListener) throws RemoteException;

    int getVisionBubbleStatus() throws RemoteException;

    void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback) throws RemoteException;

    void enableMultiTurnSpeechWithTmpl(String appId, String tmpl) throws RemoteException;

    /**
     * Addressed by module name rather than app id, with a request id, a params string and an
     * IWeCarCallback.
     */
    void callMethod(String moduleName, int requestId, String params, IWeCarCallback callback) throws RemoteException;

    /**
     * Names a function, its entity list and extra params, and hands over the IAtomicInvoke object
     * whose onInvoke is declared for it.
     */
    void registerAtomicFunc(String appId, String funcName, List<String> entityList, IAtomicInvoke callback, String params) throws RemoteException;

    String getIntraDmRequestPkg(String appId, int reqId) throws RemoteException;

    /**
     * The two proxy registrations give the service objects it can call: IDmRequestProxy and
     * IReportProxy, each keyed by app id.
     */
    void registerDmRequestProxy(String appId, IDmRequestProxy callback) throws RemoteException;

    void registerReportProxy(String appId, IReportProxy callback) throws RemoteException;

    boolean reportAction(String appId, String actionName, String actionContent) throws RemoteException;

    abstract class Stub extends Binder implements IIntraSpeechService {
        /**
         * Both attachInterface and asInterface use this string, so changing it in only one place
         * makes asInterface return null.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IIntraSpeechService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process carries the interface; a binder from another process
         * gives null.
         */
        public static IIntraSpeechService asInterface(IBinder binder) {
            // A null binder yields null before any lookup.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also yields null when another interface is attached under this
            // descriptor.
            return local instanceof IIntraSpeechService ? (IIntraSpeechService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
