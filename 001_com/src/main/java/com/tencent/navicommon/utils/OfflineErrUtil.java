package com.tencent.navicommon.utils;

import android.content.Context;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;

public class OfflineErrUtil {
    private static final String TAG = "OfflineErrUtil";

    /**
     * Maps an offline error code to a localized message: 1207 and 1299 each have their own string,
     * and any other code gets the generic failure text. With no application context it logs and
     * returns an empty string.
     */
    public static String getOfflineErrMsg(int offlineErrCode) {
        Context context = AppUtils.getContext();
        if (context == null) {
            TLog.e(TAG, "getOfflineErrMsg: context is null");
            return "";
        }
        if (offlineErrCode == 1207) {
            return context.getResources().getString(R.string.offline_calculate_terminal_2_close);
        } else if (offlineErrCode == 1299) {
            return context.getResources().getString(R.string.offline_calculate_data_not_exist);
        } else {
            return context.getResources().getString(R.string.offline_calculate_failed);
        }
    }

    /**
     * Returns true only for the two codes that have their own messages in getOfflineErrMsg.
     */
    public static boolean isOfflineErrScene(int offlineErrCode) {
        TLog.d(TAG, "isOfflineErrScene: offlineErrCode: " + offlineErrCode);
        return offlineErrCode == 1207 || offlineErrCode == 1299;
    }


}
