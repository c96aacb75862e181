/*
 * Keeps the table of wake-up scenes a client has registered: always-present system and app scenes,
 * at most one current scene, and a concurrent set of sub scenes and high-priority scenes. Lookups
 * by id go through getSceneById, which searches the set first, then the current scene, the app
 * scene and the system scene. Registering an exclusive sub scene disables its super scene.
 * Removing it re-enables the super scene once no other exclusive sub scene of it is left. Bad
 * input is reported through ExceptionCtrlManager, and each method then returns a neutral value (""
 * or false) in case that call returns.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.tencent.wecarspeech.clientsdk.model.AppInfo;
import com.tencent.wecarspeech.clientsdk.model.SSRResult;
import com.tencent.wecarspeech.clientsdk.model.STrvResult;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.vframework.IDuplexSSrCallback;
import com.tencent.wecarspeech.vframework.IDuplexSTrvCallback;
import com.tencent.wecarspeech.vframework.IGeneralCtrlResultCallback;
import com.tencent.wecarspeech.vframework.ISREventCallback;
import com.tencent.wecarspeech.vframework.ISSRCallback;
import com.tencent.wecarspeech.vframework.ISTrvCallback;
import com.tencent.wecarspeech.vframework.ISpeechService;
import com.tencent.wecarspeech.vframework.IWakeupCallback;
import com.tencent.wecarspeech.vframework.IWeCarCallback;

import org.json.JSONObject;

public class MessageListener {
    private static final String TAG = "MessageListener";
    /**
     * Routes each decoded callback to the client's handlers; every listener registered in start()
     * ends in one of its dispatch methods.
     */
    protected IClientDispatcher mDispatcher;
    protected ISpeechService mWecarService;
    protected SpeechClient mClient;
    /**
     * Set only when the service object also implements IIntraSpeechService; when it is set,
     * start() hands off to it entirely.
     */
    protected IntraSpeechMessageListener mIntraSpeechListener;
    /**
     * Each SR, wakeup, SSR, STrv and STT callback below calls setStart(false) on this container
     * before it dispatches; onGeneralCtrl does not.
     */
    protected DynamicContainer mDynamicContainer;

    /**
     * Cached from the client in the constructor and used as the key for every registration except
     * setClientSdkVersion, which reads the id from the client again.
     */
    protected String mAppId;

    public MessageListener(SpeechClient client, ISpeechService service,
                           IClientDispatcher dispatcher,
                           DynamicContainer dynamicContainer) {
        mWecarService = service;
        mDispatcher = dispatcher;
        mClient = client;
        mAppId = client.getAppId();
        mDynamicContainer = dynamicContainer;

        // Picks the in-process path: when the service is also an IIntraSpeechService, a separate
        // listener is built that start() delegates to.
        if (mWecarService instanceof IIntraSpeechService) {
            mIntraSpeechListener = new IntraSpeechMessageListener(mClient,
                                    (IIntraSpeechService)mWecarService, dispatcher);
        }

    }

    /**
     * Registers this client and its callbacks with the speech service: first the client itself,
     * then the SDK version, SR events, wakeups, the SSR/STrv pair chosen by the VR metadata
     * version, and STT last. The callbacks arrive as binder calls, decode any JSON payload with
     * GsonUtils and forward it to the dispatcher.
     */
    public void start() {
        String apkPkgName = mClient.getPkgName();
        String apkName = mClient.getAppName();
        String alias = mClient.getAlias();
        long clientType = mClient.getClientType();
        String appVersion = mClient.getAppVersion();
        // Built before the intra-speech check, so on that path it is only logged.
        String appInfoStr =
                GsonUtils.toJson(new AppInfo(apkName, apkPkgName, alias, clientType, appVersion));
        LogUtils.d(TAG, "start appInfoStr = " + appInfoStr);
        try {
            // The intra-speech listener does its own registration, so none of the binder calls
            // below are made in that case.
            if (mIntraSpeechListener != null) {
                mIntraSpeechListener.start();
                return;
            }

            mWecarService.registerClient(mAppId,
                    appInfoStr, new IWeCarCallback.Stub() {
                        @Override
                        public void onCallBack(int errorCode, String result) throws RemoteException {
                            // An empty result leaves the VF version code unset. A result without
                            // an int "versionCode" field throws inside the try and is only logged.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject info = new JSONObject(result);
                                    int vfVersionCode = info.getInt("versionCode");
                                    mClient.setVFVersionCode(vfVersionCode);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "setVFVersionCode, with exception:" + e.getMessage());
                                }
                            }
                        }
                    });
            mWecarService.setClientSdkVersion(mClient.getAppId(),
                    SpeechClientMgr.getInstance().getClientSdkVersion());

            // For both SR variants the dispatcher gets a direction mode: the plain variant passes
            // 0 and the Doa variant passes the value it receives.
            mWecarService.registerSREventCallback(mAppId, new ISREventCallback.Stub() {
                @Override
                public void onSREvent(long id, String wakeupType, String word, String semantic)
                        throws RemoteException {
                    LogUtils.d(TAG, "onSREventWithDoa taskId id = " + id + " semantic= " + semantic + ",doaDirectionMode.");
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchAppSkill(id, wakeupType, word, semantic, 0);
                }

                @Override
                public void onSREventWithDoa(long id, String wakeupType, String word, String semantic, int doaDirectionMode)
                        throws RemoteException {
                    LogUtils.d(TAG, "onSREventWithDoa taskId id = " + id + " semantic= " + semantic + ",doaDirectionMode:" + doaDirectionMode);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchAppSkill(id, wakeupType, word, semantic, doaDirectionMode);
                }
            });
            // Wakeups follow the same pattern as SR events: the plain variant dispatches with
            // direction 0, the Doa variant with the value it is given.
            mWecarService.registerWakeupCallback(mAppId, new IWakeupCallback.Stub() {
                @Override
                public void onWakeup(long id, String wakeupType, String word) throws RemoteException {
                    LogUtils.d(TAG, "onWakeup session id = " + id + " sceneId= " + wakeupType + " word = " + word);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchWakeup(id, wakeupType, word, 0);
                }

                @Override
                public void onWakeupWithDoa(long id, String wakeupType, String word, int doaDirectionMode)
                        throws RemoteException {
                    LogUtils.d(TAG, "onWakeup session id = " + id + " sceneId= " + wakeupType + ", doaDirection = "
                            + doaDirectionMode + " word = " + word);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchWakeup(id, wakeupType, word, doaDirectionMode);
                }
            });
            VrMetaData vrMetaData = mClient.getVrMetaData();

            // Metadata with a version code of 300 or more selects the duplex callbacks. Null
            // metadata or any lower code, for example 299, selects the legacy pair in the else
            // branch.
            if (vrMetaData != null && vrMetaData.getVersionCode() >= 300) {
                mWecarService.registerDuplexSSRCallback(mAppId, new IDuplexSSrCallback.Stub() {
                            @Override
                            public boolean onSSREvent(long id, String jsonStr, int doaDirectionMode)
                                    throws RemoteException {
                                LogUtils.d(TAG, "onSSREvent taskId id = " + id + ", doaDirection = "
                                        + doaDirectionMode + " semantic= " + jsonStr);
                                SSRResult result = GsonUtils.fromJson(jsonStr, SSRResult.class);
                                mDynamicContainer.setStart(false);
                                // Unlike the legacy callback, the duplex one returns the
                                // dispatcher's boolean to the service.
                                return mDispatcher.dispatchDuplexSSREvent(id, result, doaDirectionMode);
                            }

                            @Override
                            public void onGeneralCtrl(long id, int generalCtrlCode,
                                                      IGeneralCtrlResultCallback generalCtrlResultCallback)
                                    throws RemoteException {
                                LogUtils.d(TAG, "onGeneralCtrl taskId = " + id +
                                        " generalCtrlCode = " + generalCtrlCode);
                                // The service's result callback is passed through untouched, so
                                // the dispatcher is responsible for reporting the outcome.
                                mDispatcher.dispatchGeneralCtrl(id, generalCtrlCode,
                                        generalCtrlResultCallback);
                            }
                        });
                mWecarService.registerDuplexSTrvCallback(mAppId, new IDuplexSTrvCallback.Stub() {
                    @Override
                    public boolean onSTrvEvent(long id, String jsonStr, int doaDirectionMode) throws RemoteException {
                        LogUtils.d(TAG, "onSTrvEvent taskId id = " + id + ", doaDirection = "
                                + doaDirectionMode + " semantic= " + jsonStr);
                        STrvResult result = GsonUtils.fromJson(jsonStr, STrvResult.class);
                        mDynamicContainer.setStart(false);
                        return mDispatcher.dispatchDuplexSTrvEvent(id, result, doaDirectionMode);
                    }
                });
            } else {
                // Legacy SSR and STrv callbacks return nothing; their plain variants dispatch with
                // direction 0.
                mWecarService.registerSSRCallback(mAppId, new ISSRCallback.Stub() {
                            @Override
                            public void onSSREvent(long id, String jsonStr) throws RemoteException {
                                LogUtils.d(TAG, "onSSREvent taskId id = " + id + " semantic= " + jsonStr);
                                SSRResult result = GsonUtils.fromJson(jsonStr, SSRResult.class);
                                mDynamicContainer.setStart(false);
                                mDispatcher.dispatchSSREvent(id, result, 0);
                            }

                            @Override
                            public void onSSREventWithDoa(long id, String jsonStr, int doaDirection)
                                    throws RemoteException {
                                LogUtils.d(TAG, "onSSREvent taskId id = " + id + " semantic= " + jsonStr);
                                SSRResult result = GsonUtils.fromJson(jsonStr, SSRResult.class);
                                mDynamicContainer.setStart(false);
                                mDispatcher.dispatchSSREvent(id, result, doaDirection);
                            }
                        }
                );
                mWecarService.registerSTrvCallback(mAppId, new ISTrvCallback.Stub() {
                    @Override
                    public void onSTrvEvent(long id, String jsonStr) throws RemoteException {
                        LogUtils.d(TAG, "onSTrvEvent taskId id = " + id + " semantic= " + jsonStr);
                        STrvResult result = GsonUtils.fromJson(jsonStr, STrvResult.class);
                        mDynamicContainer.setStart(false);
                        mDispatcher.dispatchSTrvEvent(id, result, 0);
                    }

                    @Override
                    public void onSTrvEventWithDoa(long id, String jsonStr, int doaDirectionMode)
                            throws RemoteException {
                        LogUtils.d(TAG, "onSTrvEvent taskId id = " + id + ", doaDirection = "
                                + doaDirectionMode + " semantic= " + jsonStr);
                        STrvResult result = GsonUtils.fromJson(jsonStr, STrvResult.class);
                        mDynamicContainer.setStart(false);
                        mDispatcher.dispatchSTrvEvent(id, result, doaDirectionMode);
                    }
                });
            }

            // Registered on both version paths and reuses the ISSRCallback shape. Both of its
            // variants call dispatchSTTEvent, which takes no direction argument.
            mWecarService.registerSTTCallback(mAppId, new ISSRCallback.Stub() {
                        @Override
                        public void onSSREvent(long id, String jsonStr) throws RemoteException {
                            LogUtils.d(TAG, "onSTTEvent taskId id = " + id + ", doaDirection =  semantic= " + jsonStr);
                            SSRResult result = GsonUtils.fromJson(jsonStr, SSRResult.class);
                            mDynamicContainer.setStart(false);
                            mDispatcher.dispatchSTTEvent(id, result);
                        }

                        @Override
                        public void onSSREventWithDoa(long id, String jsonStr, int doaDirection)
                                throws RemoteException {
                            LogUtils.d(TAG, "onSTTEvent taskId id = " + id + ", doaDirection = "
                                    + doaDirection + " semantic= " + jsonStr);
                            SSRResult result = GsonUtils.fromJson(jsonStr, SSRResult.class);
                            mDynamicContainer.setStart(false);
                            mDispatcher.dispatchSTTEvent(id, result);
                        }
                    }
            );
        } catch (RemoteException e) {
            // A RemoteException from any registration ends start(), and the registrations after it
            // are not made.
            e.printStackTrace();
        }

    }
}
