/*
 * Reads the QIMEI from the privacy attribute manager on each attempt and, once it is non-empty,
 * returns a success bundle whose TUUID is the QIMEI with the TUUID2- prefix. Otherwise it returns
 * null to retry, or a timeout bundle on the final attempt.
 */
package com.tencent.taes.deviceinfo.fetcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.privacy.PrivacyAttrManager;

import java.util.concurrent.ExecutorService;

@Keep
public class TUUIDQimeiFetcher extends Fetcher {
    private static final String TAG = "DeviceInfo_TUUIDFetcher";

    private static final String TUUID_PREFIX = "TUUID2-";

    public TUUIDQimeiFetcher(Context context, ExecutorService threadPool, Looper workerLooper, OnDataFetchedListener onDataFetchedListener) {
        super(context, threadPool, workerLooper, onDataFetchedListener);
    }

    /**
     * Returning true makes the base class register its PAL connection listener, so a PAL connect
     * wakes the retry loop early.
     */
    @Override
    public boolean isDependPAL() {
        return true;
    }

    @Override
    public Bundle fetchData(boolean isTimeout) {
        String qimei = PrivacyAttrManager.getInstance().getQimei();
        Log.e(TAG, "fetchData return tuuid =" + qimei);
        if (!TextUtils.isEmpty(qimei)) {
            Bundle deviceIdsBundle = getSuccessBundle();
            // For example, a QIMEI of "q1" becomes "TUUID2-q1".
            String tuuid2 = TUUID_PREFIX + qimei;
            deviceIdsBundle.putString("KEY_TUUID", tuuid2);
            return deviceIdsBundle;
        }


        if (isTimeout) {
            return getTimeoutBundle("QIMEI is Null !");
        } else {
            return null;
        }
    }
}
