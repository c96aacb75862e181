/*
 * Immutable description of the client app that Gson writes under its SerializedName keys, so
 * renaming a Java field leaves the JSON unchanged.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The client app as introduced to the speech service when it registers.
 */
@Keep
public class AppInfo {
    @SerializedName("appName")
    private final String mAppName;
    @SerializedName("packageName")
    private final String mPackageName;
    @SerializedName("alias")
    private final String mAlias;
    @SerializedName("clientType")
    private final long mClientType;
    @SerializedName("appVersion")
    private final String mAppVersion;

    /**
     * Arguments are stored as given with no checks, so null strings and any client type value pass
     * through to the service unchanged.
     */
    public AppInfo(String appName, String packageName, String alias, long clientType, String appVersion) {
        mAppName = appName;
        mPackageName = packageName;
        mAlias = alias;
        mClientType = clientType;
        mAppVersion = appVersion;
    }
}
