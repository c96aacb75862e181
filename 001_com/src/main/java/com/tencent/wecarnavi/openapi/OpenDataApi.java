/*
 * Exposes NaviSdk account lookups, a track-sharing call keyed by the current user id, and a push
 * of raw CAN-bus bytes as a cloud message stamped with the session store's current nonce.
 */
package com.tencent.wecarnavi.openapi;

import com.tencent.wecarbase.cloud.PushListenerHolder;
import com.tencent.wecarbase.cloud.SessionKeyStore;
import com.tencent.wecarbase.model.CloudMessage;
import com.tencent.wecarnavi.navisdk.NaviSdk;

public class OpenDataApi {

    public String getUserId() {
        return NaviSdk.getAccountApi().getUserId();
    }

    public boolean shareTrack() {
        return NaviSdk.getSettingApi().shareTrack(NaviSdk.getAccountApi().getUserId());
    }

    public void pushCarInfo(byte[] mCanbusData) {
        // The nonce is read at call time, so it reflects the last UpdateSessionKey.
        final CloudMessage message = CloudMessage.createMessage(4, mCanbusData, SessionKeyStore.getInstance().getNonce());
        PushListenerHolder.getInstance().push(message);
    }

    public String getWecarId() {
        return NaviSdk.getAccountApi().getWecarId();
    }

    public boolean isWechatBinded() {
        return NaviSdk.getAccountApi().isWechatBinded();
    }
}
