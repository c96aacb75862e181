package com.tencent.wecarcommon.tools.network.utils;

import android.content.Context;
import com.tencent.navicommon.utils.NetworkUtils;

/** Whether the device has a network now. */
public class NetworkStatus {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
