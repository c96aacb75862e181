/*
 * Reads app-level facts from a Context: the process name through ProcessUtil, the package name,
 * the debuggable flag and a cached display label.
 */
package com.tencent.tsdapm.apmcore.common.util

import android.content.Context
import android.content.pm.ApplicationInfo

class AppInfo {
    companion object {
        const val TAG = "tsdapm_AppInfo"

        const val PSS_INFO_VALIDATE_IN_MILLIS = 10000L
        /**
         * Cache for getAppName; an empty value means the label has not been read yet.
         */
        var appName: String = ""

        /**
         * 获取进程名, 可能获得的是pid
         */
        fun obtainProcessName(context: Context): String {
            return ProcessUtil.getProcessName(context)
        }

        fun obtainProcessPackageName(context: Context): String {
            var packageName = context.packageName
            // Maps a null package name to an empty string so callers always get a non-null String.
            if (packageName == null) {
                packageName = ""
            }
            return packageName
        }

        fun isApkInDebug(context: Context): Boolean {
            // Tests the FLAG_DEBUGGABLE bit; any nonzero result means a debuggable build.
            return 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        }


        fun getAppName(context: Context): String {
            // An empty label is never cached, so it is queried again on every call.
            if (appName.isNotEmpty()) return appName
            appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            return appName
        }
    }

}
