/*
 * Resolves the current process's name by trying four sources in a fixed order and caching the
 * first nonempty result in a volatile field shared by all callers. The order is
 * Application.getProcessName on API 28 and up, reflection on ActivityThread.currentProcessName,
 * the ActivityManager running-process list, then /proc/<pid>/cmdline. Each source catches its own
 * exceptions and returns an empty string so the chain moves on. The cmdline step falls back to the
 * pid itself, so a pid string can end up cached. isMainProcess builds on the cached name.
 */
package com.tencent.tsdapm.apmcore.common.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.FileReader
import java.lang.reflect.Method

/**
 * 进程相关信息获取工具
 */
class ProcessUtil {

    companion object {

        const val TAG = "ProcessUtil"

        /**
         * An empty value means the name has not been resolved yet; volatile makes a value written
         * by one thread visible to the others.
         */
        @Volatile
        private var currentProcessName = ""

        /**
         * 通过ActivityManager获取进程名
         */
        fun getCurrentProcessNameByActivityManager(context: Context): String {
            try {
                val pid: Int = Process.myPid()
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                activityManager?.runningAppProcesses?.forEach { processInfo ->
                    if (processInfo.pid == pid) {
                        return processInfo.processName
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getCurrentProcessNameByActivityManager error", e)
            }
            return ""
        }

        /**
         * 通过反射android.app.ActivityThread#currentProcessName方法获取进程名
         */
        @SuppressLint("PrivateApi")
        fun getCurrentProcessNameByActivityThread(): String {
            var processName = ""
            try {
                val applicationClz = Application::class.java
                // The class is loaded without initialization through Application's class loader,
                // and the method is static, so it is invoked with a null receiver.
                val method: Method = Class.forName(
                    "android.app.ActivityThread", false,
                    applicationClz.classLoader
                ).getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                val ret = method.invoke(null)
                // A null or non-String result leaves the name empty.
                if (ret is String) {
                    processName = ret
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getCurrentProcessNameByActivityThread error", e)
            }
            return processName
        }

        /**
         * 通过android.app.Application#getProcessName方法获取进程名
         */
        @SuppressLint("NewApi")
        fun getCurrentProcessNameByApplication(): String {
            // Application.getProcessName exists only from API 28, so lower levels return an empty
            // string; a null result is also mapped to an empty string.
            if (AndroidVersion.isOverP()) {
                return Application.getProcessName() ?: ""
            }
            return ""
        }

        /**
         * 获取当前进程名
         */
        fun getProcessName(context: Context): String {
            // Each step runs only while the name is still empty, so later calls return the cached
            // value without any lookup.
            if (currentProcessName.isEmpty()) {
                currentProcessName = getCurrentProcessNameByApplication()
                Logger.i(TAG, "getCurrentProcessNameByApplication, $currentProcessName")
            }
            if (currentProcessName.isEmpty()) {
                currentProcessName = getCurrentProcessNameByActivityThread()
                Logger.i(TAG, "getCurrentProcessNameByActivityThread, $currentProcessName")
            }
            if (currentProcessName.isEmpty()) {
                currentProcessName = getCurrentProcessNameByActivityManager(context)
                Logger.i(TAG, "getCurrentProcessNameByActivityManager, $currentProcessName")
            }
            if (currentProcessName.isEmpty()) {
                currentProcessName = getProcessNameByCmdLine(Process.myPid())
                Logger.i(TAG, "getProcessNameByCmdLine, $currentProcessName")
            }
            // The pid fallback is kept in a local and not written to the cache.
            var processName = currentProcessName
            if (processName.isEmpty()) {
                processName = Process.myPid().toString()
                Logger.i(TAG, "getProcessNameByPid, $processName")
            }
            return processName
        }

        fun getProcessNameByCmdLine(pid: Int): String {
            var reader: FileReader? = null
            var name: String?
            try {
                reader = FileReader("/proc/$pid/cmdline")
                // Reads at most 512 chars in a single read. An empty file makes read return -1;
                // the String constructor then throws, and the catch leads to the pid fallback.
                val bytes = CharArray(512)
                var ret = reader.read(bytes)
                Logger.d(TAG,"getProcessNameByCmdLine ret: $ret")
                name = String(bytes, 0, ret);
                name = name?.trim { it <= ' ' }
            } catch (e: Exception) {
                Logger.e(TAG, "getProcessNameByCmdLine error", e)
                name = ""
            } finally {
                reader?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        Logger.e(TAG, "close reader error", e)
                    }
                }
            }
            // An empty or failed read returns the pid as text, so this method never returns an
            // empty string.
            name = if (name.isNullOrEmpty()) {
                pid.toString()
            } else {
                name
            }
            return name
        }

        @SuppressLint("NewApi")
        fun is64BitProcess(context: Context): Boolean {
            // Process.is64Bit exists only from API 23, so lower levels always report false.
            return AndroidVersion.isOverM() && Process.is64Bit()
        }

        fun isMainProcess(context: Context): Boolean {
            // Requires an exact match, so a process named "com.app:push" is not main for package
            // "com.app".
            return getProcessName(context) == context.packageName
        }
    }


}
