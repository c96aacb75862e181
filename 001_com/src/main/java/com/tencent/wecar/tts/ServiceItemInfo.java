/*
 * Value pair of a bindable sub-service: the explicit intent naming its component and the package
 * it comes from.
 */
package com.tencent.wecar.tts;

import android.content.Intent;

/**
 * 一个可绑定的子服务: 指向该服务的 intent 及其所在包
 */
public class ServiceItemInfo {
    public final Intent intent;
    public final String packageName;

    public ServiceItemInfo(Intent intent, String packageName) {
        this.intent = intent;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Used for logging.
        return "ServiceItemInfo{packageName=" + packageName + ", intent=" + intent + "}";
    }
}
