/*
 * Adapts the client SDK's speech-service interface onto a remote vframework IIntraSpeechService
 * proxy built from an IBinder. Most methods forward their arguments unchanged and turn any failure
 * into a log entry, returning null, false or -1 where a value is expected. Methods that take a
 * local callback wrap it in a vframework Stub whose methods pass each incoming call on to the
 * local object, so the service can reach the caller from its own process. Two maps remember which
 * Stub was made for which local listener, so a repeated registration is ignored and a later remove
 * can hand the service the same Stub. The proxy is set once in the constructor and shared by every
 * call.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarspeech.clientsdk.interfaces.IIntraSpeechBinderAdapter;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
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
import com.tencent.wecarspeech.vframework.IIntraSpeechService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntraSpeechBinderAdapter implements IIntraSpeechBinderAdapter {

    private static final String TAG = "IntraSpeechBinderAdapter";
    /**
     * Assigned only in the constructor and read by every forwarding method; getServiceBinder hands
     * out this same object.
     */
    private com.tencent.wecarspeech.vframework.IIntraSpeechService mServiceBinder;

    /**
     * Keys are the caller's speech-active listeners and values are the Stubs registered with the
     * service for them. An entry is added only after the remote registration succeeds.
     * ConcurrentHashMap rejects null keys, so a lookup with a null listener throws
     * NullPointerException.
     */
    private Map<com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener,
            com.tencent.wecarspeech.vframework.ISpeechActiveListener> mSpeechActiveListenerMap =
            new ConcurrentHashMap<>();

    /**
     * Same pairing for vision-bubble listeners. Unlike the speech-active path, both the set and
     * remove methods return early on a null listener before this map is touched.
     */
    private Map<com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener,
            com.tencent.wecarspeech.vframework.IVisionBubbleStatusListener> mVisionBubbleStatusListenerMap =
            new ConcurrentHashMap<>();

    public IntraSpeechBinderAdapter(IBinder binder) throws Exception {
        // Stub.asInterface gives the service's local object when the binder lives in this process
        // and a proxy otherwise. With a null binder it yields null, and each later call then fails
        // inside its catch block.
        mServiceBinder =
                com.tencent.wecarspeech.vframework.IIntraSpeechService.Stub.asInterface(binder);
    }

    @Override
    public void registerClient(String appId, String appInfo, IWeCarCallback callback) {
        try {
            // The local callback is wrapped so the service can call it across processes; result
            // code and text are passed on unchanged.
            mServiceBinder.registerClient(appId, appInfo, new com.tencent.wecarspeech.vframework.IWeCarCallback.Stub() {
                @Override
                public void onCallBack(int result, String resultString) throws RemoteException {
                    callback.onCallBack(result, resultString);
                }
            });
        } catch (Exception e) {
            // A failed call still answers the caller: code 100 with the text "remote exception",
            // delivered at once on the calling thread rather than later from the service.
            callback.onCallBack(100, "remote exception");
            LogUtils.e(TAG,"registerClient, witch exception:" + e);
        }
    }

    @Override
    public void registerClient(String appId, String appInfo, IIPCCall callback) {
        LogUtils.e(TAG, "registerClient");
        try {
            mServiceBinder.registerClient(appId, appInfo, new com.tencent.wecarspeech.vframework.IWeCarCallback.Stub() {
                @Override
                public void onCallBack(int result, String resultString) throws RemoteException {
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"registerClient, witch exception:" + e);
        }
    }

    @Override
    public void setPackageName(String instanceId, String name) {
        // As in every void forwarder below, any exception, remote or not, is logged and swallowed,
        // so the caller cannot tell whether the service applied the change.
        try {
            mServiceBinder.setPackageName(instanceId, name);
        } catch (Exception e) {
            LogUtils.e(TAG,"setPackageName, with exception:" + e);
        }
    }

    @Override
    public void setClientType(String instanceId, long type) {
        try {
            mServiceBinder.setClientType(instanceId, type);
        } catch (Exception e) {
            LogUtils.e(TAG,"setClientType, with exception:" + e);
        }
    }

    @Override
    public void setClientSdkVersion(String appId, String sdkVersion) {
        try {
            mServiceBinder.setClientSdkVersion(appId, sdkVersion);
        } catch (Exception e) {
            LogUtils.e(TAG,"setClientSdkVersion, with exception:" + e);
        }
    }

    @Override
    public void setAppName(String instanceId, String name) {
        try {
            mServiceBinder.setAppName(instanceId, name);
        } catch (Exception e) {
            LogUtils.e(TAG,"setAppName, with exception:" + e);
        }
    }

    @Override
    public void unregisterSceneWakeup(String instanceId) {
        try {
            mServiceBinder.unregisterSceneWakeup(instanceId);
        } catch (Exception e) {
            LogUtils.e(TAG,"unregisterSceneWakeup, with exception:" + e);
        }
    }

    @Override
    public void unregisterSceneWakeupEvent(String instanceId, String event, String wakeWord) {
        try {
            mServiceBinder.unregisterSceneWakeupEvent(instanceId, event, wakeWord);
        } catch (Exception e) {
            LogUtils.e(TAG,"unregisterSceneWakeupEvent, with exception:" + e);
        }
    }

    @Override
    public void registerSceneWakeup(String instanceId, String wakeWordSet) {
        try {
            mServiceBinder.registerSceneWakeup(instanceId, wakeWordSet);
        } catch (Exception e) {
            LogUtils.e(TAG,"registerSceneWakeup, with exception:" + e);
        }
    }

    @Override
    public void registerSceneWakeupEvent(String instanceId, String event, String wakeWord) {
        try {
            mServiceBinder.registerSceneWakeupEvent(instanceId, event, wakeWord);
        } catch (Exception e) {
            LogUtils.e(TAG,"registerSceneWakeupEvent, with exception:" + e);
        }
    }

    @Override
    public void unregisterSceneWakeupEventSet(String instanceId, String events,
                                              String wakeWordSet) {
        try {
            mServiceBinder.unregisterSceneWakeupEventSet(instanceId, events, wakeWordSet);
        } catch (Exception e) {
            LogUtils.e(TAG,"unregisterSceneWakeupEventSet, with exception:" + e);
        }
    }

    @Override
    public void registerSceneWakeupEventSet(String instanceId, String events, String wakeWordSet) {
        try {
            mServiceBinder.registerSceneWakeupEventSet(instanceId, events, wakeWordSet);
        } catch (Exception e) {
            LogUtils.e(TAG,"registerSceneWakeupEventSet, with exception:" + e);
        }
    }

    @Override
    public void unregisterAllSubWakeupScene(String instanceId) {
        try {
            mServiceBinder.unregisterAllSubWakeupScene(instanceId);
        } catch (Exception e) {
            LogUtils.e(TAG,"unregisterAllSubWakeupScene, with exception:" + e);
        }

    }

    @Override
    public void unregisterSubSceneWakeup(String instanceId, String subSceneName) {
        try {
            mServiceBinder.unregisterSubSceneWakeup(instanceId, subSceneName);
        } catch (Exception e) {
            LogUtils.e(TAG,"unregisterSubSceneWakeup, with exception:" + e);
        }

    }

    @Override
    public void registerSubSceneWakeup(String instanceId, String subSceneName) {
        try {
            mServiceBinder.registerSubSceneWakeup(instanceId, subSceneName);
        } catch (Exception e) {
            LogUtils.e(TAG,"registerSubSceneWakeup, with exception:" + e);
        }

    }

    @Override
    public void updateUiViewBeansInfo(String instanceId, String uiViewBeansInfo) {
        try {
            mServiceBinder.updateUiViewBeansInfo(instanceId, uiViewBeansInfo);
        } catch (Exception e) {
            LogUtils.e(TAG,"updateUiViewBeansInfo, with exception:" + e);
        }
    }

    @Override
    public void updateAppInfo(String appId, String uiViewBeansInfo) {
        try {
            mServiceBinder.updateAppInfo(appId, uiViewBeansInfo);
        } catch (Exception e) {
            LogUtils.e(TAG,"updateAppInfo, with exception:" + e);
        }
    }

    @Override
    public void updateAccountInfo(String appId, String uiViewBeansInfo) {
        try {
            mServiceBinder.updateAccountInfo(appId, uiViewBeansInfo);
        } catch (Exception e) {
            LogUtils.e(TAG,"updateAccountInfo, with exception:" + e);
        }
    }

    @Override
    public void updateLocationInfo(String appId, String uiViewBeansInfo) {
        try {
            mServiceBinder.updateLocationInfo(appId, uiViewBeansInfo);
        } catch (Exception e) {
            LogUtils.e(TAG,"updateLocationInfo, with exception:" + e);
        }
    }

    @Override
    public void resetState(String instanceId) {
        try {
            mServiceBinder.resetState(instanceId);
        } catch (Exception e) {
            LogUtils.e(TAG,"resetState, with exception:" + e);
        }
    }

    @Override
    public void registerWakeupCallback(String appId,
                                       IWakeupCallback callback) {
        try {
            // Both wake-up variants are forwarded with session, rule, word and, for the second,
            // the direction value unchanged. If registration fails, nothing is reported to the
            // callback.
            mServiceBinder.registerWakeupCallback(appId, new com.tencent.wecarspeech.vframework.IWakeupCallback.Stub() {
                @Override
                public void onWakeup(long session, String wakeupRule, String wakeupWord) throws RemoteException {
                    callback.onWakeup(session, wakeupRule, wakeupWord);
                }

                @Override
                public void onWakeupWithDoa(long session, String wakeupRule, String wakeupWord,
                                            int doaDirection) throws RemoteException {
                    callback.onWakeupWithDoa(session, wakeupRule, wakeupWord, doaDirection);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"registerWakeupCallback, with exception:" + e);
        }
    }

    @Override
    public String getVrMetaData(String appId) {
        try {
            // A null result can mean either that the service returned null or that the call
            // failed.
            return mServiceBinder.getVrMetaData(appId);
        } catch (Exception e) {
            LogUtils.e(TAG,"getVrMetaData, with exception:" + e);
        }
        return null;
    }

    @Override
    public void setVerifyCallback(String appId, String key, String value, String content,
                                  IClientVerifyResult verifyCallback) {
        try {
            // The verification result arrives later through this Stub. If the registration itself
            // fails, the callback is never called, unlike registerClient, which reports failure
            // directly.
            mServiceBinder.setVerifyCallback(appId, key, value, content,
                    new com.tencent.wecarspeech.vframework.IClientVerifyResult.Stub() {
                        @Override
                        public void onVerifyResult(boolean result) throws RemoteException {
                            verifyCallback.onVerifyResult(result);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG,"setVerifyCallback, with exception:" + e);
        }

    }

    @Override
    public boolean verifyAppId(String appId, String key, String value, String content) {
        try {
            // On failure this returns false, the same value as a rejected verification.
            return mServiceBinder.verifyAppId(appId, key, value, content);
        } catch (Exception e) {
            LogUtils.e(TAG,"verifyAppId, with exception:" + e);
        }
        return false;
    }

    @Override
    public boolean supportIntraSpeech(String packageName, String verifyValue) {
        try {
            // Failure also yields false, so it reads the same as the service saying no.
            return mServiceBinder.supportIntraSpeech(packageName, verifyValue);
        } catch (Exception e) {
            LogUtils.e(TAG,"supportIntraSpeech, with exception:" + e);
        }
        return false;
    }

    @Override
    public void syncClientState(String appId, long state) {
        try {
            mServiceBinder.syncClientState(appId, state);
        } catch (Exception e) {
            LogUtils.e(TAG,"syncClientState, with exception:" + e);
        }
    }

    @Override
    public long getClientState(String appId) {
        try {
            // -1 is the value a failed call produces.
            return mServiceBinder.getClientState(appId);
        } catch (Exception e) {
            LogUtils.e(TAG,"getClientState, with exception:" + e);
        }
        return -1;
    }

    @Override
    public void setMiniProgramState(String state) {
        try {
            mServiceBinder.setMiniProgramState(state);
        } catch (Exception e) {
            LogUtils.e(TAG,"setMiniProgramState, with exception:" + e);
        }
    }

    @Override
    public int getSeriesStatus() {
        try {
            // Only RemoteException is caught here, so a runtime exception from the proxy reaches
            // the caller, unlike the methods that catch Exception.
            return mServiceBinder.getSeriesStatus();
        } catch (RemoteException e) {
            LogUtils.e(TAG,"getSeriesStatus, with exception:" + e);
        }
        return -1;
    }

    @Override
    public void setSpeechActiveListener(ISpeechActiveListener listener) {
        // Registering the same listener twice sends it to the service only once. The check sits
        // outside the try, so a null listener throws from the map lookup.
        if (mSpeechActiveListenerMap.get(listener) != null) {
            LogUtils.w(TAG,"setSpeechActiveListener, has register");
            return;
        }

        // The Stub is built before the remote call and simply dropped if that call fails.
        com.tencent.wecarspeech.vframework.ISpeechActiveListener.Stub speechActiveListener =
                new com.tencent.wecarspeech.vframework.ISpeechActiveListener.Stub() {
                    @Override
                    public void onActive() {
                        listener.onActive();
                    }

                    @Override
                    public void onQuiet() {
                        listener.onQuiet();
                    }
                };

        try {
            mServiceBinder.setSpeechActiveListener(speechActiveListener);
            // The put follows the remote call, so a failed registration leaves no entry and
            // calling this again retries it.
            mSpeechActiveListenerMap.put(listener, speechActiveListener);
        } catch (Exception e) {
            LogUtils.e(TAG,"setSpeechActiveListener, with exception:" + e);
        }

    }

    @Override
    public void removeSpeechActiveListener(ISpeechActiveListener listener) {
        com.tencent.wecarspeech.vframework.ISpeechActiveListener speechActiveListener =
                mSpeechActiveListenerMap.get(listener);
        // An unknown listener returns quietly without contacting the service.
        if (speechActiveListener == null) {
            return;
        }

        try {
            // The entry is removed before the remote call, so it is gone even when removal on the
            // service fails; registering the listener again then creates a fresh Stub.
            mSpeechActiveListenerMap.remove(listener);
            mServiceBinder.removeSpeechActiveListener(speechActiveListener);
        } catch (Exception e) {
            LogUtils.e(TAG, "removeSpeechActiveListener, with exception:" + e);
        }
    }

    @Override
    public void syncSemanticAction(String appId, int intentId, String semanticAction, int reqNo) {
        try {
            mServiceBinder.syncSemanticAction(appId, intentId, semanticAction, reqNo);
        } catch (Exception e) {
            LogUtils.e(TAG, "syncSemanticAction, with exception:" + e);
        }
    }

    @Override
    public void syncDmAction(String appId, int intentId, String dmAction) {
        try {
            mServiceBinder.syncDmAction(appId, intentId, dmAction);
        } catch (Exception e) {
            LogUtils.e(TAG, "syncDmAction, with exception:" + e);
        }
    }

    @Override
    public void setVisionBubbleStatusListener(
            IVisionBubbleStatusListener visionBubbleStatusListener) {
        // A null listener is ignored instead of reaching the map, which would throw on a null key.
        if (visionBubbleStatusListener == null) {
            return;
        }
        if (mVisionBubbleStatusListenerMap.get(visionBubbleStatusListener) != null) {
            LogUtils.w(TAG,"setVisionBubbleStatusListener, has register");
            return;
        }
        try {
            com.tencent.wecarspeech.vframework.IVisionBubbleStatusListener.Stub statusListener =
                    new com.tencent.wecarspeech.vframework.IVisionBubbleStatusListener.Stub() {
                @Override
                public void onHideVisionBubble() throws RemoteException {
                    visionBubbleStatusListener.onHideVisionBubble();
                }

                @Override
                public void onShowVisionBubble() throws RemoteException {
                    visionBubbleStatusListener.onShowVisionBubble();
                }
            };

            mServiceBinder.setVisionBubbleStatusListener(statusListener);
            // As with speech-active listeners, the entry is stored only after the service accepted
            // the Stub.
            mVisionBubbleStatusListenerMap.put(visionBubbleStatusListener, statusListener);
        } catch (Exception e) {
            LogUtils.e(TAG,"setVisionBubbleStatusListener, with exception:" + e);
        }

    }

    @Override
    public void removeVisionBubbleStatusListener(IVisionBubbleStatusListener statusListener) {
        if (statusListener == null) {
            return;
        }
        com.tencent.wecarspeech.vframework.IVisionBubbleStatusListener visionBubbleStatusListener =
                mVisionBubbleStatusListenerMap.get(statusListener);
        if (visionBubbleStatusListener == null) {
            return;
        }
        try {
            // Here the remote removal comes first: if it throws RemoteException the entry stays,
            // so remove can be retried with the same Stub. Other exceptions are not caught and
            // reach the caller.
            mServiceBinder.removeVisionBubbleStatusListener(visionBubbleStatusListener);
            mVisionBubbleStatusListenerMap.remove(statusListener);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "removeVisionBubbleStatusListener, with exception:" + e);
        }
    }

    @Override
    public int getVisionBubbleStatus() {
        try {
            // Only RemoteException is caught; -1 is returned when it occurs.
            return mServiceBinder.getVisionBubbleStatus();
        } catch (RemoteException e) {
            LogUtils.e(TAG, "getVisionBubbleStatus, with exception:" + e);
        }

        return -1;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String funcName, boolean flag) {
        // Every call logs this error and returns null.
        LogUtils.e(TAG,
                "getAtomicModule, old architect and don't support get atomic module:" + funcName);
        return null;
    }

    @Override
    public void registerAtomicModule(String funcName, String instanceId,
                                     IRPCAtomicModule module) {
    }

    @Override
    public void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback) {
        try {
            // Each of the three remote notifications is passed to the local callback method for
            // the same kind of info, with the boolean unchanged.
            mServiceBinder.registerTaesInfoSync(appId,
                    new com.tencent.wecarspeech.vframework.IContextInfoSyncCallback.Stub() {
                        @Override
                        public void locationSyncEnable(boolean result) throws RemoteException {
                            callback.locationSyncEnable(result);
                        }

                        @Override
                        public void appInfoSyncEnble(boolean result) throws RemoteException {
                            callback.appInfoSyncEnable(result);
                        }

                        @Override
                        public void accountSyncEnable(boolean result) throws RemoteException {
                            callback.accountSyncEnable(result);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG,"registerTaesInfoSync, with exception:" + e);
        }
    }

    @Override
    public void enableMultiTurnSpeechWithTmpl(String appId, String tmpl) {
        try {
            // Only RemoteException is caught here; other exceptions from the proxy reach the
            // caller.
            mServiceBinder.enableMultiTurnSpeechWithTmpl(appId, tmpl);
        } catch (RemoteException e) {
            LogUtils.e(TAG,"getSeriesStatus, with exception:" + e);
        }
    }

    @Override
    public void callMethod(String moduleName, int requestId, String params,
                           IWeCarCallback callback) {
        try {
            // The reply for this requestId comes back through the Stub. On failure the caller gets
            // the same immediate code 100 reply as registerClient.
            mServiceBinder.callMethod(moduleName, requestId, params,
                    new com.tencent.wecarspeech.vframework.IWeCarCallback.Stub() {
                @Override
                public void onCallBack(int i, String s) throws RemoteException {
                    callback.onCallBack(i, s);
                }
            });
        } catch (Exception e) {
            callback.onCallBack(100, "remote exception");
            LogUtils.e(TAG,"callMethod, witch exception:" + e);
        }
    }

    @Override
    public void registerAtomicFunc(String appId, String funcName, List<String> entityList,
                                   IAtomicInvoke invoke, String params) {
        try {
            mServiceBinder.registerAtomicFunc(appId, funcName, entityList,
                    new com.tencent.wecarspeech.vframework.IAtomicInvoke.Stub() {
                        @Override
                        public void onInvoke(String s, String s1, Map map, boolean b)
                                throws RemoteException {
                            // Whatever the local handler throws, checked or not, leaves this
                            // method as a RemoteException carrying the original exception's text,
                            // the only checked type the Stub method declares.
                            try {
                                invoke.onInvoke(s, s1, map, b);
                            } catch (Exception e) {
                                throw new RemoteException("call invoke with e:" + e);
                            }
                        }
                    }, params);
        } catch (Exception e) {
            LogUtils.e(TAG,"registerAtomicFunc, with exception:" + e);
        }
    }

    @Override
    public String getIntraDmRequestPkg(String appId, int reqId) {
        try {
            // null is returned when the call fails.
            return mServiceBinder.getIntraDmRequestPkg(appId, reqId);
        } catch (Exception e) {
            LogUtils.e(TAG,"getIntraDmRequestPkg, with exception:" + e);
        }
        return null;
    }

    @Override
    public void registerDmRequestProxy(String appId,
                                       IDmRequestProxy dmRequestProxy) {
        try {
            // Each of the four remote requests is forwarded to the local proxy with its arguments
            // unchanged.
            mServiceBinder.registerDmRequestProxy(appId,
                    new com.tencent.wecarspeech.vframework.IDmRequestProxy.Stub() {
                        @Override
                        public void requestTextToSemantic(int i, String s) throws RemoteException {
                            dmRequestProxy.requestTextToSemantic(i, s);
                        }

                        @Override
                        public void releaseDmSession(String s) throws RemoteException {
                            dmRequestProxy.releaseDmSession(s);
                        }

                        @Override
                        public void setNetEnv(String netEnv) throws RemoteException {
                            dmRequestProxy.setNetEnv(netEnv);
                        }

                        @Override
                        public void setTestEnv(boolean testEnv) throws RemoteException {
                            dmRequestProxy.setTestEnv(testEnv);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG,"registerDmRequestProxy, with exception:" + e);
        }
    }

    @Override
    public void registerReportProxy(String appId, IReportProxy reportProxy) {
        try {
            mServiceBinder.registerReportProxy(appId,
                    new com.tencent.wecarspeech.vframework.IReportProxy.Stub() {
                        // The report name and the raw map are handed to the local proxy as
                        // received.
                        @Override
                        public void report(String s, Map map) throws RemoteException {
                            reportProxy.report(s, map);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG,"registerReportProxy, with exception:" + e);
        }
    }

    @Override
    public boolean reportAction(String appId, String actionName, String actionContent) {
        try {
            // false also covers a failed call.
            return mServiceBinder.reportAction(appId, actionName, actionContent);
        } catch (Exception e) {
            LogUtils.e(TAG,"reportAction, with exception:" + e);
        }

        return false;
    }

    @Override
    public com.tencent.wecarspeech.vframework.IIntraSpeechService getServiceBinder() {
        // Calls made directly on the returned proxy bypass the catch blocks in this class, so
        // callers must handle RemoteException themselves.
        return mServiceBinder;
    }
}
