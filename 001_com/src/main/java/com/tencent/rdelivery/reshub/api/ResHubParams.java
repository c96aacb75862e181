package com.tencent.rdelivery.reshub.api;

/**
 * App-wide parameters the hub sends with its requests.
 */
public class ResHubParams {
    public final String appVersion;
    public final String deviceId;
    public String localPresetPath = "res_hub";

    public ResHubParams(String appVersion, String deviceId) {
        this.appVersion = appVersion;
        this.deviceId = deviceId;
    }
}
