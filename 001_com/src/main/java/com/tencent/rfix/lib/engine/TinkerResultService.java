/*
 * One static call builds an explicit intent to the named service class and starts it; with no
 * context or class name it only logs and sends nothing.
 */
package com.tencent.rfix.lib.engine;

import android.content.Context;
import android.content.Intent;

import com.tencent.rfix.loader.log.RFixLog;

/**
 * Hands a patch run's result code and stage timings to the result service named by the patch
 * service.
 */
public class TinkerResultService {
    private static final String TAG = "RFix.TinkerResultService";

    public static void sendResultCode(Context context, String resultServiceClass, int resultCode, long dexRecTime,
                                      long dexOptTime, long libRecTime, long resRecTime, long dexOptWaitTime) {
        if (context == null || resultServiceClass == null) {
            RFixLog.i(TAG, "sendResultCode no result service");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, resultServiceClass);
        // The receiver sees each value only under these key names, so a key changed here must
        // change wherever the intent is read.
        intent.putExtra("result_code", resultCode);
        intent.putExtra("dex_rec_time", dexRecTime);
        intent.putExtra("dex_opt_time", dexOptTime);
        intent.putExtra("lib_rec_time", libRecTime);
        intent.putExtra("res_rec_time", resRecTime);
        intent.putExtra("dex_opt_wait_time", dexOptWaitTime);
        try {
            // startService can throw, for example when the app may not start services from the
            // background, so a failure is logged and not raised.
            context.startService(intent);
        } catch (Throwable t) {
            RFixLog.w(TAG, "sendResultCode fail", t);
        }
    }
}
