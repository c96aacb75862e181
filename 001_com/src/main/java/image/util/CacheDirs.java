/*
 * Resolves a base cache directory path. It uses the app's external files directory when external
 * storage is mounted and the internal cache directory otherwise; if a lookup throws, each branch
 * falls back to a system-wide directory.
 */
package image.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 获取缓存目录工具类
 */
public class CacheDirs {

    public static String getCacheDirPath(@NonNull Context context) {
        if (isExternalStorageMounted()) {
            try {
                // Context paths end with a separator but the fallback paths do not, so callers
                // must handle both forms.
                return context.getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception ex) {
                return Environment.getExternalStorageDirectory().getPath();
            }
        } else {
            try {
                return context.getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception ex) {
                return Environment.getDataDirectory().getPath();
            }
        }
    }

    /**
     * @return external storage available or not.
     */
    public static boolean isExternalStorageMounted() {
        boolean isMounted = false;
        try {
            isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMounted;
    }
}
