package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.Context;
import com.tencent.navicommon.utils.AppUtils;
import java.io.File;

/** Folders of the map engine's data, under the app's folder on the external storage. */
public class MapPathUtil {

    public static String getSDCardPath() {
        Context context = AppUtils.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getSDCardTempPath() {
        return getSDCardPath() + "/temp";
    }

    public static String getSDCardCachePath() {
        return getSDCardPath() + "/cache";
    }

    public static String getSDCardMapCachePath() {
        return getSDCardCachePath() + "/map";
    }

    public static String getConfigPath() {
        return getSDCardPath() + "/config";
    }

    public static String getResPath() {
        return getSDCardPath() + "/res";
    }

    public static String getOnlineDataPath() {
        return getSDCardPath() + "/data/online";
    }

    public static String getOfflineDataPath() {
        return getSDCardPath() + "/data/offline";
    }

    /** The folder the drawn icons are saved to, ending with a separator. */
    public static String getDirPath() {
        return getSDCardPath() + "/icons/";
    }
}
