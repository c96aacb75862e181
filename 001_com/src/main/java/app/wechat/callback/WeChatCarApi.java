/*
 * Declares the contract between the app and the car WeChat SDK. Listeners for SDK state changes
 * are registered and later removed in matching pairs, and setter methods push state values
 * outward. Vendor-specific hooks are installed as callbacks and later invoked through the on and
 * do methods. Listener add and remove take the same listener type, so a caller must keep the
 * instance it registered in order to remove it. The interface holds no state itself; storage and
 * call order are left to implementations.
 */
package app.wechat.callback;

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

public interface WeChatCarApi {

    // 1. 回调注册
    void registerWeChatUIStateListener(OnWeChatUIStateListener listener);

    void registerWeChatMicStateListener(OnWeChatMicStateListener listener);

    void registerWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener);

    void registerWeChatPoiMsgListener(OnWeChatPoiMsgListener listener);

    void registerWeChatMessageListener(OnWeChatMessageListener listener);

    void registerWeChatVoipListener(OnWeChatVoipListener listener);

    void registerWeChatPanelStateListener(OnWeChatPanelStateListener listener);

    void registerWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener);

    void registerWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener);

    // 2. 回调取消注册
    void unregisterWeChatUIStateListener(OnWeChatUIStateListener listener);

    void unregisterWeChatMicStateListener(OnWeChatMicStateListener listener);

    void unregisterWeChatNotDisturbStateListener(OnWeChatNotDisturbStateListener listener);

    void unregisterWeChatPoiMsgListener(OnWeChatPoiMsgListener listener);

    void unregisterWeChatMessageListener(OnWeChatMessageListener listener);

    void unregisterWeChatVoipListener(OnWeChatVoipListener listener);

    void unregisterWeChatPanelStateListener(OnWeChatPanelStateListener listener);

    void unregisterWeChatSemiAutoLoginStateListener(OnWeChatSemiAutoLoginStateListener listener);

    void unregisterWeChatUnreadMsgStateListener(OnWeChatUnreadMsgStateListener listener);

    /**
     * Unlike the listener removals above, these vendor removals take no argument, so a caller can
     * remove a vendor callback without holding the instance it registered.
     */
    void unregisterBMWModeCallback();

    void unregisterLicenseAuthCheckCallback();

    void unregisterAudiPermissionCallback();

    void unregisterSkipPrivacyModePageCallback();

    void unregisterAudiPrivacyModeCallback();

    // 3. 状态分发
    void setPanelVisible(boolean visible);

    /**
     * Do-not-disturb and unread-message states are passed as raw int codes; the interface defines
     * no constants or range for them.
     */
    void setNotDisturbState(int state);

    void setUnreadMsgState(int state);

    void setSemiAutoLoginState(boolean state);

    /**
     * Notifies the UI state listeners.
     */
    void setUnreadMsgCount(int count);

    /**
     * Notifies the mic state listeners.
     */
    void setPrivacyMode(boolean privacy);

    /**
     * Outbound counterparts to the POI and message listeners registered above, both taking the
     * SDK's own payload types.
     */
    void sendPoi(WXPoiDesc wxPoiDesc);

    void sendWeChatMessage(WeChatMessage msg);

    void skipPrivacyModeSettingPage();

    // 4. 车厂回调
    void registerBMWModeCallback(OnBMWModeCallback onBMWModeCallback);

    void registerLicenseAuthCheckCallback(OnLicenseAuthCheckCallback licenseAuthCheckCallback);

    /**
     * Returns its verdict synchronously as a boolean rather than through a callback parameter.
     */
    boolean doLicenseAuthCheckCallback();

    void registerAudiPermissionCallback(OnAudiPermissionCallback audiPermissionCallback);

    void registerSkipPrivacyModePageCallback(OnSkipPrivacyModePageCallback skipPrivacyModePageCallback);

    /**
     * Read query that returns a boolean directly, alongside the setPrivacyMode setter declared in
     * the dispatch group.
     */
    boolean isPrivacyMode();

    void registerAudiPrivacyModeCallback(OnAudiPrivacyModeCallback onAudiPrivacyModeCallback);

    /**
     * Takes no arguments and returns nothing, so any outcome can reach the caller only through
     * registered callbacks or listeners.
     */
    void onAudiPermissionCallback();

    /**
     * Returns an int mode code whose values the interface leaves undefined; implementations decide
     * what each code means.
     */
    int onBMWModeCallback();
}
