/*
 * Carries the four account fields, filled either by Gson through the serialized names or all at
 * once by setAccount, and builds the matching JSON object by hand.
 */
package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The account the dialog service needs: channel, WeCar id, device id and user id.
 */
@Keep
public class Account {
    @SerializedName("channel")
    public String mChannel;
    @SerializedName("wecarId")
    public String mWecarId;
    @SerializedName("deviceId")
    public String mDeviceId;
    @SerializedName("userId")
    public String mUserId;

    public void setAccount(String channel, String wecarId, String deviceId, String userId) {
        mChannel = channel;
        mWecarId = wecarId;
        mDeviceId = deviceId;
        mUserId = userId;
    }

    /**
     * The keys here repeat the SerializedName values, so renaming only one side makes the two
     * forms disagree; null fields are written as JSON null.
     */
    public JsonObject toObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("channel", mChannel);
        obj.addProperty("wecarId", mWecarId);
        obj.addProperty("deviceId", mDeviceId);
        obj.addProperty("userId", mUserId);
        return obj;
    }
}
