/**
 * Stand-in for the maker's event report SDK (Beacon): UserAction, its version and the device id
 * it reports with (the Qimei of the host app's key, empty before Qimei is initialised).
 */
package com.tencent.beacon.event;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;

public class UserAction {
    public static final String SDK_VERSION = "standin-1";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static String getQIMEI() {
        String appKey = QimeiSDK.getMainAppKey();
        Qimei qimei = appKey == null ? null : QimeiSDK.getInstance(appKey).getQimei();
        return qimei == null ? "" : qimei.getQimei36();
    }
}
