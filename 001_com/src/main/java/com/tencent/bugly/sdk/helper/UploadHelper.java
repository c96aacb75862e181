package com.tencent.bugly.sdk.helper;

import android.content.Context;

/**
 * Stands in for the Bugly feedback upload: no feedback server is reachable here, so each upload
 * ends with a failure result and releases the file lock that a submission takes.
 */
public class UploadHelper {
    private static boolean sFileLock = false;

    public ResultHelper prepare(Context context, String description, String account, Object extraData, Object guid) {
        ResultHelper result = new ResultHelper();
        result.setCode(-1);
        result.setMsg("no feedback server");
        sFileLock = false;
        return result;
    }

    public static boolean getIsFlieLock() {
        return sFileLock;
    }

    public static void setFileLock() {
        sFileLock = true;
    }
}
