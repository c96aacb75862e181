/**
 * Stand-in for the maker's performance monitoring SDK: FileUtil, the folder the SDK writes its files to (empty until the SDK has a context).
 */
package com.tencent.rmonitor.common.util;

import android.content.Context;

import com.tencent.bugly.common.utils.ContextUtil;

import java.io.File;

public class FileUtil {
    public static String getRootPath() {
        Context context = ContextUtil.getGlobalContext();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getFilesDir(), "rmonitor");
        return dir.exists() || dir.mkdirs() ? dir.getAbsolutePath() : "";
    }
}
