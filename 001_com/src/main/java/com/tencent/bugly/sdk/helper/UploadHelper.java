package com.tencent.bugly.sdk.helper;

import android.content.Context;

public class UploadHelper {
    public Object prepare(Context context, String arg1, String arg2, Object arg3, Object arg4) {
        return null;
    }

    public static boolean getIsFlieLock() {
        return false;
    }

    public static void setFileLock() {
    }
}
