/*
 * Registers one SpeechClient with the intra-speech service and routes the service's wake-up events
 * to a client dispatcher. The constructor captures the client, its app id, the service and the
 * dispatcher. start then sends the app description, records the service's version from the
 * registration reply, reports the SDK version and subscribes to wake-ups, handing each one to the
 * dispatcher.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.tencent.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.tencent.wecarspeech.clientsdk.model.AppInfo;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWeCarCallback;

import org.json.JSONObject;

public class IntraSpeechMessageListener {
    private static final String TAG = "IntraSpeechMessageListener";

    protected SpeechClient mClient;
    protected String mAppId;
    private IIntraSpeechService mIntraSpeechService;
    protected IClientDispatcher mDispatcher;

    public IntraSpeechMessageListener(SpeechClient client, IIntraSpeechService intraSpeechService,
                                      IClientDispatcher dispatcher) {
        this.mClient = client;
        // The app id is read once here and reused by registerClient and registerWakeupCallback in
        // start.
        this.mAppId = client.getAppId();
        this.mIntraSpeechService = intraSpeechService;
        this.mDispatcher = dispatcher;
    }

    public void start() {
        LogUtils.d(TAG, "start");
        String packageName = mClient.getPkgName();
        String appName =  mClient.getAppName();
        String aliAppName = mClient.getAlias();
        long clientType =  mClient.getClientType();
        String appVersion = mClient.getAppVersion();
        AppInfo appInfo = new AppInfo(appName, packageName, aliAppName, clientType, appVersion);
        // The app description travels as one Gson JSON string built from the client's current
        // name, package, alias, type and version.
        String appInfoStr = GsonUtils.toJson(appInfo);
        LogUtils.d(TAG, "start appInfoStr = " + appInfoStr);
        try {
            mIntraSpeechService.registerClient(mAppId, appInfoStr, new IWeCarCallback() {
                @Override
                public void onCallBack(int result, String msg) {
                    // An empty reply is skipped. Invalid JSON or a missing versionCode is only
                    // logged, and the client's version stays unchanged.
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            int vfVersionCode = jsonObject.getInt("versionCode");
                            mClient.setVFVersionCode(vfVersionCode);
                        } catch(Exception e) {
                            LogUtils.e(TAG, "setVFVersionCode, with exception:" + e.getMessage());
                        }
                    }
                }
            });
            mIntraSpeechService.setClientSdkVersion(mClient.getAppId(),
                    SpeechClientMgr.getInstance().getClientSdkVersion());
            mIntraSpeechService.registerWakeupCallback(mAppId, new IWakeupCallback() {
                @Override
                public void onWakeup(long sessionId, String sceneId, String otherWord) {
                    LogUtils.d(TAG,
                            "onWakeup session id = " + sessionId + " sceneId= " + sceneId + " word = " +
                                    otherWord);
                    // Wake-ups without a direction are dispatched with direction 0.
                    mDispatcher.dispatchWakeup(sessionId, sceneId, otherWord, 0);
                }

                @Override
                public void onWakeupWithDoa(long sessionId, String sceneId, String otherWord, int doa) {
                    LogUtils.d(TAG,
                            "onWakeup session id = " + sessionId + " sceneId= " + sceneId + ", doaDirection = " + doa + " word = "+ otherWord);
                    mDispatcher.dispatchWakeup(sessionId, sceneId, otherWord, doa);
                }
            });
        } catch (Exception e) {
            // An exception from any of the three service calls skips those after it and is only
            // printed, so start returns normally.
            e.printStackTrace();
        }
    }
}
