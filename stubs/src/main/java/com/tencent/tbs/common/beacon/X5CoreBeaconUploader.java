// Stand-in for the host browser's event uploader (com.tencent.tbs.common, absent here): events go to the log.
package com.tencent.tbs.common.beacon;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class X5CoreBeaconUploader {
    private static X5CoreBeaconUploader sInstance;

    public static synchronized X5CoreBeaconUploader getInstance(Context context) {
        if (sInstance == null) sInstance = new X5CoreBeaconUploader();
        return sInstance;
    }

    public boolean upLoadToBeacon(String event, Map<String, String> params) {
        Log.i("X5CoreBeacon", event + " " + params);
        return true;
    }
}
