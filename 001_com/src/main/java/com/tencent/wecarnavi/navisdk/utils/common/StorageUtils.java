package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.Context;
import com.tencent.navicommon.utils.AppUtils;
import java.io.File;

/** Folders of the app's data, and whether a storage has room for more. */
public class StorageUtils extends MapPathUtil {

    public static String getSdcardPath() {
        return getSDCardPath();
    }

    public static String getAppSdcardPath() {
        return getSDCardPath();
    }

    public static String getTempPath() {
        return getSDCardTempPath();
    }

    public static String getCachePath() {
        return getSDCardCachePath();
    }

    public static String getMapCachePath() {
        return getSDCardMapCachePath();
    }

    public static String getAppOfflineDataPath() {
        return getOfflineDataPath();
    }

    public static String getStorageDir() {
        return getDirPath();
    }

    /** 0 when the storage has the space, 1 when it is too full, 2 when it can't be used. */
    public static int checkStorage(long requiredSpace, boolean external) {
        Context context = AppUtils.getContext();
        File dir = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        if (dir == null) {
            return 2;
        }
        return dir.getUsableSpace() >= requiredSpace ? 0 : 1;
    }
}
