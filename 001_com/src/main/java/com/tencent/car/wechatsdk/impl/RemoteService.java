/*
 * Wraps the remote IWeChatService binder proxy in plain calls and routes the events it pushes to a
 * WeChatCarApi. Each method that talks to the service checks it for null, makes the IPC call and
 * prints the stack trace of any RemoteException, so that exception never reaches the caller;
 * getters then return a fixed default. onLinkSuccess registers the callback stubs that carry
 * events back. Their methods run on binder threads when the remote side calls them, and they
 * forward to infoDispatcher, decoding JSON payloads with GsonUtils first.
 */
package com.tencent.car.wechatsdk.impl;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.log3.Logger2;
import app.wechat.callback.FlagCallback;
import app.wechat.callback.WeChatCarApi;
import com.tencent.car.export.message.WeChatMessage;
import com.tencent.car.export.poi.WXPoiDesc;
import com.tencent.car.sdk.IWeChatAudiPermissionCallback;
import com.tencent.car.sdk.IWeChatAudiPrivacyModeCallback;
import com.tencent.car.sdk.IWeChatBMWModeCallback;
import com.tencent.car.sdk.IWeChatLicenseAuthCheckCallback;
import com.tencent.car.sdk.IWeChatMicStateCallback;
import com.tencent.car.sdk.IWeChatMsgCallback;
import com.tencent.car.sdk.IWeChatNotDisturbCallback;
import com.tencent.car.sdk.IWeChatPanelCallback;
import com.tencent.car.sdk.IWeChatPoiMsgCallback;
import com.tencent.car.sdk.IWeChatSemiAutoLoginCallback;
import com.tencent.car.sdk.IWeChatService;
import com.tencent.car.sdk.IWeChatSkipPrivacyModePageCallback;
import com.tencent.car.sdk.IWeChatUIStateCallback;
import com.tencent.car.sdk.IWeChatUnreadMsgStateCallback;
import com.tencent.car.wechatsdk.utils.GsonUtils;

/**
 * 远程service
 */
public class RemoteService {

    private static final String TAG = "RemoteService";

    /**
     * Public and reassignable, and each method reads it at call time. Setting it to null turns
     * every call into a no-op that returns its default, whatever the constructor required.
     */
    public IWeChatService wechatService;
    /**
     * Target of every event pushed by the stubs from onLinkSuccess. The stubs read this field per
     * event, so replacing it redirects later events, and null drops them while the query callbacks
     * return their own defaults.
     */
    public WeChatCarApi infoDispatcher;

    public RemoteService(@NonNull IWeChatService iWeChatService, @NonNull WeChatCarApi infoDispatcher) {
        this.wechatService = iWeChatService;
        this.infoDispatcher = infoDispatcher;
    }

    /**
     * Static accessor that reads the field directly, so a null service argument throws
     * NullPointerException.
     */
    public static WeChatCarApi getInfoDispatcher(RemoteService service) {
        return service.infoDispatcher;
    }

    public void SetDisplayStateListener(FlagCallback callback) {
    }

    /**
     * When the first call succeeds the remote getter runs twice, once inside the log text and once
     * for the result, so the logged and returned values come from separate IPC calls. A
     * RemoteException from either call lands in the catch and yields false.
     */
    public boolean getDashboardConfig() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getDashboardConfig: " + wechatService.getDashboardConfig());
                return wechatService.getDashboardConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same double call as getDashboardConfig; returns false when the service is null or either
     * call throws.
     */
    public boolean getNotDisturbConfig() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getNotDisturbConfig: " + wechatService.getNotDisturbConfig());
                return wechatService.getNotDisturbConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same pattern. A missing or failing service also reports false, so that case cannot be told
     * apart from a remote false.
     */
    public boolean getUserGuideConfig() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getUserGuideConfig: " + wechatService.getUserGuideConfig());
                return wechatService.getUserGuideConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Logs before the null check and makes only one remote call; returns false when the service is
     * unavailable.
     */
    public boolean getWeChatLoginState() {
        Logger2.debugWithCaller(TAG, "getWeChatLoginState");
        if (wechatService != null) {
            try {
                return wechatService.getWeChatLoginState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Two IPC calls, as in getDashboardConfig. The 0 fallback looks the same as a remote 0, so
     * callers cannot tell them apart.
     */
    public int getWeChatNotDisturbState() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getWeChatNotDisturbState: " + wechatService.getWeChatNotDisturbState());
                return wechatService.getWeChatNotDisturbState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * This method and getWeChatSemiAutoLoginState follow the getDashboardConfig pattern: the
     * getter is called twice and false is the fallback.
     */
    public boolean getWeChatPanelState() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getWeChatPanelState: " + wechatService.getWeChatPanelState());
                return wechatService.getWeChatPanelState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean getWeChatSemiAutoLoginState() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getWeChatSemiAutoLoginState: " + wechatService.getWeChatSemiAutoLoginState());
                return wechatService.getWeChatSemiAutoLoginState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * One remote call, logged beforehand without the value; returns 0 when the service is
     * unavailable.
     */
    public int getWeChatUIState() {
        Logger2.debugWithCaller(TAG, "getWeChatUIState");
        if (wechatService != null) {
            try {
                return wechatService.getWeChatUIState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Double call; returns 0 when the service is null or throws, which is the same as a remote 0.
     */
    public int getWeChatUnreadMsgState() {
        if (wechatService != null) {
            try {
                Logger2.debugWithCaller(TAG, "getWeChatUnreadMsgState: " + wechatService.getWeChatUnreadMsgState());
                return wechatService.getWeChatUnreadMsgState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Unlike the other int getters the fallback is 0x15, not 0, so a null service or a
     * RemoteException reports 0x15.
     */
    public int getWeChatVoipState() {
        Logger2.debugWithCaller(TAG, "getWeChatVoipState");
        if (wechatService != null) {
            try {
                return wechatService.getWeChatVoipState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0x15;
    }

    /**
     * 语义技能
     */
    public void onSemanticSkillCallback(String onKeyword, int confidence, String doaInfo) {
        Logger2.debugWithCaller(TAG, "onSemanticSkillCallback: semantic = " + onKeyword + ", doa = " + confidence);
        // The keyword, confidence and doaInfo go to invokeWithText unchanged; with no service the
        // request is dropped after logging.
        if (wechatService != null) {
            try {
                wechatService.invokeWithText(onKeyword, confidence, doaInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 语音唤醒
     */
    public void onSemanticWakeupCallback(String onKeyword, int confidence, String doaInfo) {
        Logger2.debugWithCaller(TAG, "onSemanticWakeupCallback: word = " + onKeyword + ", doa = " + confidence);
        if (wechatService != null) {
            try {
                // Same forwarding as onSemanticSkillCallback, but to the wake-up word entry point.
                wechatService.invokeWithWakeupWord(onKeyword, confidence, doaInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method and the command methods below are fire-and-forget: a null service or a
     * RemoteException is swallowed, and the caller gets no sign of failure.
     */
    public void logoutWeChat() {
        Logger2.debugWithCaller(TAG, "logoutWeChat");
        if (wechatService != null) {
            try {
                wechatService.logoutWeChat();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void openWeChatFunctionPage(int page) {
        Logger2.debugWithCaller(TAG, "openWeChatFunctionPage: " + page);
        if (wechatService != null) {
            try {
                // page is passed through without any range check here.
                wechatService.openWeChatFunctionPage(page);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void reopenWechatMsg() {
        Logger2.debugWithCaller(TAG, "reopenWechatMsg");
        if (wechatService != null) {
            try {
                wechatService.reopenWechatMsg();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAudiPermissionState(boolean allowed) {
        Logger2.debugWithCaller(TAG, "setAudiPermissionState: " + allowed);
        // allowed is forwarded unchanged and not stored locally, so this class cannot report it
        // back.
        if (wechatService != null) {
            try {
                wechatService.setAudiPermissionState(allowed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPanel(boolean panel) {
        Logger2.debugWithCaller(TAG, "setPanel");
        if (wechatService != null) {
            // This second log line confirms the service was present; setPanel is the only command
            // that logs this.
            Logger2.debugWithCaller(TAG, "mWeChatService != null");
            try {
                wechatService.setPanel(panel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPrivacyMode(boolean allowed) {
        Logger2.debugWithCaller(TAG, "setPrivacyMode: " + allowed);
        if (wechatService != null) {
            try {
                wechatService.setPrivacyMode(allowed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSemiAutoLogin(boolean login) {
        Logger2.debugWithCaller(TAG, "setSemiAutoLogin");
        if (wechatService != null) {
            try {
                wechatService.setSemiAutoLogin(login);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setWeChatBMWMode(int mode) {
        Logger2.debugWithCaller(TAG, "setWeChatBMWMode: " + mode);
        if (wechatService != null) {
            try {
                // mode goes to the remote side unchanged; no validation happens here.
                wechatService.setWeChatBMWMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setWeChatNotDisturbState(int flag) {
        Logger2.debugWithCaller(TAG, "setWeChatNotDisturbState: " + flag);
        if (wechatService != null) {
            try {
                wechatService.setWeChatNotDisturbState(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call creates new stub objects and hands them to the remote setters in a fixed order; it
     * does nothing when wechatService is null.
     */
    public void onLinkSuccess() {
        Logger2.debugWithCaller(TAG, "onLinkSuccess");
        if (wechatService != null) {
            try {
                // Each stub method runs on a binder thread when the remote side calls it, so the
                // dispatcher must accept calls off the main thread.
                wechatService.setWeChatMsgObserve(new IWeChatMsgCallback.Stub() {
                    @Override
                    public void onReceiveWeChatMsg(String msg) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatMsg msg = " + msg);
                        if (infoDispatcher != null) {
                            // The message arrives as a JSON string and is decoded into
                            // WeChatMessage before dispatch.
                            infoDispatcher.sendWeChatMessage(GsonUtils.fromJson(msg, WeChatMessage.class));
                        }
                    }
                });
                wechatService.setWeChaUiStateObserve(new IWeChatUIStateCallback.Stub() {
                    @Override
                    public void onWeChatUiStateChange(int uiState) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onWeChatUiStateChange state = " + uiState);
                        if (infoDispatcher != null) {
                            infoDispatcher.setUnreadMsgCount(uiState);
                        }
                    }
                });
                // The boolean and int state callbacks from here on pass the received value to the
                // dispatcher unchanged.
                wechatService.setWeChaPanelStateObserve(new IWeChatPanelCallback.Stub() {
                    @Override
                    public void onReceiveWeChatPanel(boolean isPanel) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatPanel isPanel = " + isPanel);
                        if (infoDispatcher != null) {
                            infoDispatcher.setPanelVisible(isPanel);
                        }
                    }
                });
                wechatService.setWeChaSemiAutoLoginStateObserve(new IWeChatSemiAutoLoginCallback.Stub() {
                    @Override
                    public void onReceiveWeChatSemiAutoLogin(boolean isSemiAutoLogin) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatSemiAutoLogin isSemiAutoLogin = " + isSemiAutoLogin);
                        if (infoDispatcher != null) {
                            infoDispatcher.setSemiAutoLoginState(isSemiAutoLogin);
                        }
                    }
                });
                wechatService.setWeChatNotDisturbStateObserve(new IWeChatNotDisturbCallback.Stub() {
                    @Override
                    public void onReceiveWeChatNotDisturb(int isNotDisturb) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatNotDisturb isNotDisturb = " + isNotDisturb);
                        if (infoDispatcher != null) {
                            infoDispatcher.setNotDisturbState(isNotDisturb);
                        }
                    }
                });
                wechatService.setWeChatUnreadMsgStateObserve(new IWeChatUnreadMsgStateCallback.Stub() {
                    @Override
                    public void onReceiveWeChatUnreadMsgState(int isExistUnreadMsg) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatUnreadMsgState isExistUnreadMsg = " + isExistUnreadMsg);
                        if (infoDispatcher != null) {
                            infoDispatcher.setUnreadMsgState(isExistUnreadMsg);
                        }
                    }
                });
                wechatService.setWeChatPoiMsgObserve(new IWeChatPoiMsgCallback.Stub() {
                    @Override
                    public void onReceiveWeChatPoiMsg(String wxPoiDesc) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatPoiMsg wxPoiDesc = " + wxPoiDesc);
                        if (infoDispatcher != null) {
                            // POI data also arrives as JSON and is decoded into WXPoiDesc before
                            // dispatch.
                            infoDispatcher.sendPoi(GsonUtils.fromJson(wxPoiDesc, WXPoiDesc.class));
                        }
                    }
                });
                wechatService.setWeChatMicStateObserve(new IWeChatMicStateCallback.Stub() {
                    @Override
                    public void onReceiveWeChatMicState(boolean isOpen) throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onReceiveWeChatMicState isApplyOrRelease = " + isOpen);
                        if (infoDispatcher != null) {
                            infoDispatcher.setPrivacyMode(isOpen);
                        }
                    }
                });
                wechatService.setLicenseAuthCheckObserve(new IWeChatLicenseAuthCheckCallback.Stub() {
                    @Override
                    public boolean doLicenseAuthCheckCallback() throws RemoteException {
                        Logger2.debugWithCaller(TAG, "doLicenseAuthCheckCallback: mInfoDispatcher = " + infoDispatcher);
                        if (infoDispatcher != null) {
                            return infoDispatcher.doLicenseAuthCheckCallback();
                        }
                        // With no dispatcher set, the license check answers true to the remote
                        // side.
                        return true;
                    }
                });
                wechatService.setBMWModeObserve(new IWeChatBMWModeCallback.Stub() {
                    @Override
                    public int onBMWModeCallback() throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onBMWModeCallback: mInfoDispatcher = " + infoDispatcher);
                        if (infoDispatcher != null) {
                            return infoDispatcher.onBMWModeCallback();
                        }
                        // With no dispatcher set, 0 is returned to the remote side.
                        return 0;
                    }
                });
                wechatService.setAudiPermissionObserve(new IWeChatAudiPermissionCallback.Stub() {
                    @Override
                    public void onAudiPermissionCallback() throws RemoteException {
                        Logger2.debugWithCaller(TAG, "onAudiPermissionCallback: mInfoDispatcher = " + infoDispatcher);
                        if (infoDispatcher != null) {
                            infoDispatcher.onAudiPermissionCallback();
                        }
                    }
                });
                wechatService.setAudiPrivacyModeObserve(new IWeChatAudiPrivacyModeCallback.Stub() {
                    @Override
                    public boolean OnAudiPrivacyModeCallback() throws RemoteException {
                        Logger2.debugWithCaller(TAG, "OnAudiPrivacyModeCallback: mInfoDispatcher = " + infoDispatcher);
                        if (infoDispatcher != null) {
                            return infoDispatcher.isPrivacyMode();
                        }
                        // With no dispatcher set, false is returned to the remote side.
                        return false;
                    }
                });
                wechatService.setSkipPrivacyModePageObserve(new IWeChatSkipPrivacyModePageCallback.Stub() {
                    @Override
                    public void skipPrivacyModePage() throws RemoteException {
                        Logger2.debugWithCaller(TAG, "skipPrivacyModePage: mInfoDispatcher = " + infoDispatcher);
                        if (infoDispatcher != null) {
                            infoDispatcher.skipPrivacyModeSettingPage();
                        }
                    }
                });
            } catch (RemoteException e) {
                // All registrations share this one try block, so a RemoteException from any setter
                // skips every setter after it.
                e.printStackTrace();
            }
        }
    }
}
