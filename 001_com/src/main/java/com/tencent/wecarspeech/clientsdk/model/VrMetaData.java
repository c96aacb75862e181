/*
 * Mutable holder of the service version and mode, which Gson writes under versionCode, versionName
 * and vrMode. Only the version code has a getter, and the fields stay 0 or null until set.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Facts about the speech service the client is connected to.
 */
@Keep
public class VrMetaData {
    @SerializedName("versionCode")
    private int mVersionCode;
    @SerializedName("versionName")
    private String mVersionName;
    @SerializedName("vrMode")
    private int mVrMode;

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public void setVrMode(int vrMode) {
        mVrMode = vrMode;
    }
}
