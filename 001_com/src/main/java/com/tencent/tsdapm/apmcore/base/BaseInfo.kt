/*
 * Holds process-wide shared state: the Application, a private SharedPreferences file, and dump and
 * record directories under the external cache. init takes effect only once; later calls return at
 * once, even with another Application. If the cache directory is missing, both paths stay empty
 * and the check methods return false.
 */
package com.tencent.tsdapm.apmcore.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.util.ProcessUtil

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object BaseInfo {

    private const val TAG = "tsdapm_BaseInfo"

    private const val KEY_SP = "tsdapm_SP"

    // sp
    @Volatile
    var sharePreference: SharedPreferences? = null

    // app对象
    @Volatile
    var app: Application? = null

    // dump文件目录
    @Volatile
    var dumpParentPath = ""

    @Volatile
    var recordParentPath = ""

    // 标记是否已经初始化过
    private var hasInit = AtomicBoolean(false)

    fun checkDumpPath(): Boolean {
        // True means only that a path was set. The result of mkdirs is not checked.
        if (dumpParentPath.isNotEmpty()) {
            File(dumpParentPath).mkdirs()
            return true
        }
        return false
    }

    fun checkRecordPath(): Boolean {
        if (recordParentPath.isNotEmpty()) {
            File(recordParentPath).mkdirs()
            return true
        }
        return false
    }

    fun checkSp(): Boolean {
        return sharePreference != null
    }

    fun init(app: Application) {
        // 检查是否已经初始化过
        if (!hasInit.compareAndSet(false, true)) {
            // Paths and preferences from the first call are kept.
            return // 已经初始化过，直接返回
        }

        BaseInfo.app = app
        val mContext = app
        try {
            sharePreference = mContext.getSharedPreferences(KEY_SP, Context.MODE_PRIVATE)
        } catch (e: Exception) {
            Logger.e(TAG, "init failed$e")
        }

        // externalCacheDir may be null, and then the paths stay empty.
        val externalCacheDir = mContext.externalCacheDir
        val externalCachePath = externalCacheDir?.absolutePath
        var processName = ProcessUtil.getProcessName(app)
        val splitArray = processName.split(":")
        // For "com.app:remote", "remote" becomes the folder, giving <cache>/tsdapm/remote/dump. A
        // main-process name with no colon is used whole.
        if (splitArray.size == 2) {
            processName = splitArray[1]
        }
        // dump文件目录
        if (externalCachePath != null) BaseInfo.dumpParentPath = "$externalCachePath/tsdapm/$processName/dump"
        // record文件目录
        if (externalCachePath != null) BaseInfo.recordParentPath = "$externalCachePath/tsdapm/$processName/record"

        checkDumpPath()
        checkRecordPath()
    }
}
