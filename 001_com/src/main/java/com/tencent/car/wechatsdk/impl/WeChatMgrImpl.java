/*
 * Connects the car-side WeChat service to the host app. It keeps one slot for each vehicle
 * callback (permission, mode, privacy, license check and settings page) and one list of listeners
 * for each event kind: messages, VOIP, UI, panel, login, do-not-disturb, unread, POI and mic. A
 * query from the service goes to the single registered callback, or falls back to a fixed default
 * when the slot is null. An event setter passes its value to every listener in the matching list,
 * in registration order. Registering again replaces a callback, but a listener that is already in
 * its list is not added a second time.
 */
package com.tencent.car.wechatsdk.impl;

import app.log3.Logger2;
import app.wechat.callback.WeChatCarApi;
import com.tencent.car.export.message.WeChatMessage;
import com.tencent.car.export.poi.WXPoiDesc;
import com.tencent.car.wechatsdk.interfaces.OnAudiPermissionCallback;
import com.tencent.car.wechatsdk.interfaces.OnAudiPrivacyModeCallback;
import com.tencent.car.wechatsdk.interfaces.OnBMWModeCallback;
import com.tencent.car.wechatsdk.interfaces.OnLicenseAuthCheckCallback;
import com.tencent.car.wechatsdk.interfaces.OnSkipPrivacyModePageCallback;
import com.tencent.car.wechatsdk.interfaces.OnWeChatMessageListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatMicStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatNotDisturbStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatPanelStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatPoiMsgListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatSemiAutoLoginStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatUIStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatUnreadMsgStateListener;
import com.tencent.car.wechatsdk.interfaces.OnWeChatVoipListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeChatMgrImpl implements WeChatCarApi {

    /**
     * Every Logger2 call below uses this tag, which is taken from WeChatMgr's simple name rather
     * than from this class.
     */
    public static final String TAG = WeChatMgr.class.getSimpleName();
    /**
     * Each of these five fields holds at most one callback: register overwrites any earlier value,
     * and unregister sets it back to null, so the matching query method falls back to its default.
     */
    public OnBMWModeCallback bmwModeCallback;
    public OnAudiPermissionCallback audiPermissionCallback;
    public OnLicenseAuthCheckCallback licenseAuthCheckCallback;
    public OnSkipPrivacyModePageCallback skipPrivacyModeCallback;
    public OnAudiPrivacyModeCallback audiPrivacyModeCallback;

    @Override
    public void unregisterLicenseAuthCheckCallback() {
        // doLicenseAuthCheckCallback returns true until a check is registered again.
        licenseAuthCheckCallback =null;
    }

    @Override
    public void unregisterAudiPermissionCallback() {
        // After this, onAudiPermissionCallback only writes its log line.
        audiPermissionCallback = null;
    }

    @Override
    public void unregisterBMWModeCallback() {
        // After this, onBMWModeCallback returns 0.
        bmwModeCallback = null;
    }

    @Override
    public void unregisterSkipPrivacyModePageCallback() {
        // After this, skipPrivacyModeSettingPage only writes its log line.
        skipPrivacyModeCallback = null;
    }

    @Override
    public void unregisterAudiPrivacyModeCallback() {
        // After this, isPrivacyMode reports false.
        audiPrivacyModeCallback = null;
    }

    @Override
    public void onAudiPermissionCallback() {
        // The slot is logged before the null check, including when it is null, so the log shows
        // whether a handler was present for this call.
        Logger2.debugWithCaller(TAG, "mAudiPermissionCallback: " + audiPermissionCallback);
        if (audiPermissionCallback != null) {
            audiPermissionCallback.onAudiPermissionCallback();
        }
    }

    /**
     * Returns the registered callback's int unchanged, or 0 when no callback is registered; a
     * stored 0 therefore looks the same as a callback that itself returned 0.
     */
    @Override
    public int onBMWModeCallback() {
        Logger2.debugWithCaller(TAG, "onBMWModeCallback: " + bmwModeCallback);
        if (bmwModeCallback != null) {
            int result = bmwModeCallback.onBMWModeCallback();
            // The result is appended with no separator, so a callback returning 2 logs
            // "onBMWModeCallback: result2".
            Logger2.debugWithCaller(TAG, "onBMWModeCallback: result" + result);
            return result;
        }
        return 0;
    }

    /**
     * Delegates to the privacy-mode callback, and reports privacy mode as off when none is
     * registered.
     */
    @Override
    public boolean isPrivacyMode() {
        Logger2.debugWithCaller(TAG, "isPrivacyMode: " + audiPrivacyModeCallback);
        if (audiPrivacyModeCallback != null) {
            return audiPrivacyModeCallback.isPrivacyMode();
        }
        return false;
    }

    /**
     * Whatever the registered check returns is passed back to the caller unchanged.
     */
    @Override
    public boolean doLicenseAuthCheckCallback() {
        Logger2.debugWithCaller(TAG, "doLicenseAuthCheckCallback: " + licenseAuthCheckCallback);
        if (licenseAuthCheckCallback != null) {
            return licenseAuthCheckCallback.doLicenseAuthCheckCallback();
        }
        return true;
    }

    /**
     * Returns nothing, so the caller cannot tell whether a handler ran or the request was only
     * logged.
     */
    @Override
    public void skipPrivacyModeSettingPage() {
        Logger2.debugWithCaller(TAG, "skipPrivacyModeSettingPage: " + skipPrivacyModeCallback);
        if (skipPrivacyModeCallback != null) {
            skipPrivacyModeCallback.skipPrivacyModePage();
        }
    }

    /**
     * 注册回调
     * @param bmwModeCallback
     */
    @Override
    public void registerBMWModeCallback(OnBMWModeCallback bmwModeCallback) {
        // Overwrites any earlier callback; passing null has the same effect as
        // unregisterBMWModeCallback.
        this.bmwModeCallback = bmwModeCallback;
    }

    /**
     * 注册回调
     * @param audiPermissionCallback
     */
    @Override
    public void registerAudiPermissionCallback(OnAudiPermissionCallback audiPermissionCallback) {
        // Replaces the previous permission callback; a null argument clears the slot.
        this.audiPermissionCallback = audiPermissionCallback;
    }

    @Override
    public void registerAudiPrivacyModeCallback(OnAudiPrivacyModeCallback privacyModeCallback) {
        // The parameter name differs from the field name, so no this-qualification is needed; null
        // clears the slot.
        this.audiPrivacyModeCallback = privacyModeCallback;
    }

    @Override
    public void registerLicenseAuthCheckCallback(OnLicenseAuthCheckCallback licenseAuthCheckCallback) {
        // Replaces the previous check; with null, doLicenseAuthCheckCallback falls back to true.
        this.licenseAuthCheckCallback = licenseAuthCheckCallback;
    }

    @Override
    public void registerSkipPrivacyModePageCallback(OnSkipPrivacyModePageCallback skipPrivacyModeCallback) {
        // Replaces the previous page callback; null makes skipPrivacyModeSettingPage only log.
        this.skipPrivacyModeCallback = skipPrivacyModeCallback;
    }


    /**
     * CopyOnWriteArrayList makes each dispatch loop iterate over a snapshot, so a listener that
     * registers or unregisters during a callback causes no ConcurrentModificationException, and
     * the change takes effect from the next dispatch.
     */
    public final List<OnWeChatMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatVoipListener> voipListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatUIStateListener> uiStateListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatPanelStateListener> panelStateListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatSemiAutoLoginStateListener> semiAutoLoginStateListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatNotDisturbStateListener> notDisturbStateListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatUnreadMsgStateListener> unreadMsgStateListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatPoiMsgListener> poiMsgListeners = new CopyOnWriteArrayList<>();
    public final List<OnWeChatMicStateListener> micStateListeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerWeChatMessageListener(OnWeChatMessageListener listener) {
        // Null is ignored, and contains uses equals, so a listener registered twice still receives
        // each message only once.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void unregisterWeChatMessageListener(OnWeChatMessageListener listener) {
        if (listener == null) return;
        // Because duplicates are never added, remove drops the single matching entry; a listener
        // that is not in the list leaves it unchanged.
        messageListeners.remove(listener);
    }

    @Override
    public void registerWeChatMicStateListener(OnWeChatMicStateListener listener) {
        // Same null and duplicate rule as the message list.
        if (listener != null && !micStateListeners.contains(listener)) {
            micStateListeners.add(listener);
        }
    }

    @Override
    public void unregisterWeChatMicStateListener(OnWeChatMicStateListener listener) {
        if (listener == null) return;
        // Stops mic updates from setPrivacyMode reaching this listener.
        micStateListeners.remove(listener);
    }

    @Override
    public void registerWeChatVoipListener(OnWeChatVoipListener listener) {
        // Same null and duplicate rule; these listeners only hear about type-1 messages.
        if (listener != null && !voipListeners.contains(listener)) {
            voipListeners.add(listener);
        }
    }

    @Override
    public void unregisterWeChatVoipListener(OnWeChatVoipListener listener) {
        if (listener == null) return;
        voipListeners.remove(listener);
    }

    @Override
    public void registerWeChatUIStateListener(OnWeChatUIStateListener listener) {
        // Same null and duplicate rule as the other lists.
        if (listener != null && !uiStateListeners.contains(listener)) {
            uiStateListeners.add(listener);
        }
    }

    @Override
    public void registerWeChatPanelStateListener(OnWeChatPanelStateListener listener) {
        if (listener != null && !panelStateListeners.contains(listener)) {
            panelStateListeners.add(listener);
        }
    }

    @Override
    public void registerWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener) {
        if (listener != null && !semiAutoLoginStateListeners.contains(listener)) {
            semiAutoLoginStateListeners.add(listener);
        }
    }

    @Override
    public void registerWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener) {
        if (listener != null && !notDisturbStateListeners.contains(listener)) {
            notDisturbStateListeners.add(listener);
        }
    }

    @Override
    public void registerWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener) {
        if (listener != null && !unreadMsgStateListeners.contains(listener)) {
            unreadMsgStateListeners.add(listener);
        }
    }

    @Override
    public void registerWeChatPoiMsgListener(OnWeChatPoiMsgListener listener) {
        if (listener != null && !poiMsgListeners.contains(listener)) {
            poiMsgListeners.add(listener);
        }
    }

    @Override
    public void unregisterWeChatUIStateListener(OnWeChatUIStateListener listener) {
        // Null returns early, and removing an absent listener is a no-op.
        if (listener == null) return;
        uiStateListeners.remove(listener);
    }

    @Override
    public void unregisterWeChatPanelStateListener(OnWeChatPanelStateListener listener) {
        if (listener == null) return;
        panelStateListeners.remove(listener);
    }

    @Override
    public void unregisterWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener) {
        if (listener == null) return;
        semiAutoLoginStateListeners.remove(listener);
    }

    @Override
    public void unregisterWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener) {
        if (listener == null) return;
        notDisturbStateListeners.remove(listener);
    }

    @Override
    public void unregisterWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener) {
        if (listener == null) return;
        unreadMsgStateListeners.remove(listener);
    }

    @Override
    public void unregisterWeChatPoiMsgListener(OnWeChatPoiMsgListener listener) {
        if (listener == null) return;
        poiMsgListeners.remove(listener);
    }

    /**
     * 分发微信消息给所有消息监听
     * @param message 微信消息
     */
    @Override
    public void sendWeChatMessage(WeChatMessage message) {
        // Every message listener sees the message first, VOIP messages included; if a listener
        // throws, the loop stops and the VOIP step below does not run.
        for (OnWeChatMessageListener listener : messageListeners) {
            listener.onWeChatMessageChanged(message);
        }
        // 过滤出VOIP消息再分发一遍
        if (message.msgType == 1) {
            // Only msgType 1 is forwarded here, and VOIP listeners receive just msgState: a
            // message with msgType 1 and msgState 8 calls onVoip(8) on each listener. message must
            // be non-null, because msgType is read after the first loop.
            for (OnWeChatVoipListener listener : voipListeners) {
                listener.onVoip(message.msgState);
            }
        }
    }

    /**
     * 通知界面状态监听
     * @param count 未读个数
     */
    @Override
    public void setUnreadMsgCount(int count) {
        // The count goes to the UI-state listeners through onUiStateChange, not to the
        // unread-state listeners, which are fed by setUnreadMsgState.
        for (OnWeChatUIStateListener listener : uiStateListeners) {
            listener.onUiStateChange(count);
        }
    }

    /**
     * 显隐控制
     * @param visible
     */
    @Override
    public void setPanelVisible(boolean visible) {
        // No value is cached, so a listener registered later does not learn the current visibility
        // until the next call.
        for (OnWeChatPanelStateListener listener : panelStateListeners) {
            listener.onPanelStateChange(visible);
        }
    }

    @Override
    public void setSemiAutoLoginState(boolean state) {
        // Forwards the login flag unchanged to each semi-auto-login listener.
        for (OnWeChatSemiAutoLoginStateListener listener : semiAutoLoginStateListeners) {
            listener.onSemiAutoLoginStateChange(state);
        }
    }

    @Override
    public void setUnreadMsgState(int state) {
        // Forwards the state code unchanged; it is separate from the count that setUnreadMsgCount
        // sends.
        for (OnWeChatUnreadMsgStateListener listener : unreadMsgStateListeners) {
            listener.onUnreadMsgStateChange(state);
        }
    }

    @Override
    public void setNotDisturbState(int state) {
        // Forwards the do-not-disturb code unchanged to each listener, in registration order.
        for (OnWeChatNotDisturbStateListener listener : notDisturbStateListeners) {
            listener.onNotDisturbStateChange(state);
        }
    }

    @Override
    public void sendPoi(WXPoiDesc wxPoiPoint) {
        // The same WXPoiDesc reference is handed to every POI listener, so a change one listener
        // makes to it is seen by the listeners after it.
        for (OnWeChatPoiMsgListener listener : poiMsgListeners) {
            listener.onWeChatPoiMsgChanged(wxPoiPoint);
        }
    }

    @Override
    public void setPrivacyMode(boolean isMicMuted) {
        // This feeds the mic-state listeners, passing the flag as isMicMuted; it does not touch
        // audiPrivacyModeCallback or the result of isPrivacyMode.
        for (OnWeChatMicStateListener listener : micStateListeners) {
            listener.OnWeChatMicStateListener(isMicMuted);
        }
    }

}
