package com.tencent.wecarspeech.dmatomic.dm;

import com.google.gson.JsonObject;
import com.tencent.taes.remote.api.location.ILocationApi;

/**
 * The client facts that go with every dialog request: the account ids and the location source.
 */
public class ContextInfoContainer {
    private volatile String mChannel;
    private volatile String mWecarId;
    private volatile String mDeviceId;
    private volatile String mUserId;
    private volatile ILocationApi mLocationApi;
    private volatile JsonObject mDmClientInfo = new JsonObject();

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setWecarId(String wecarId) {
        mWecarId = wecarId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setLocationApi(ILocationApi locationApi) {
        mLocationApi = locationApi;
    }

    /**
     * Rebuilds the client info from the ids set so far.
     */
    public synchronized void updateDmClientInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("channel", mChannel);
        info.addProperty("wecarId", mWecarId);
        info.addProperty("deviceId", mDeviceId);
        info.addProperty("userId", mUserId);
        mDmClientInfo = info;
    }
}
