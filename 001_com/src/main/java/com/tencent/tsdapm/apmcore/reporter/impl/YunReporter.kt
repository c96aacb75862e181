package com.tencent.tsdapm.apmcore.reporter.impl

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.config.Config
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.reporter.DataReporter
import com.tencent.tsdapm.apmcore.reporter.cloud.cls.ClsManager
import com.tencent.tsdapm.apmcore.reporter.cloud.cls.bean.ClsLogData
import com.tencent.tsdapm.apmcore.reporter.cloud.cos.CosManager
import com.tencent.tsdapm.apmcore.reporter.cloud.cos.SimpleCosCallback
import soldanor.ObveVioManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 基于CLS和COS的数据上报器
 * 
 * 该类实现了 [DataReporter] 接口，是 APM 框架中用于将性能数据上报到云端的处理器。
 * 支持将性能数据上报到CLS日志服务，以及上传相关文件（如记录文件和dump文件）到COS对象存储。
 * 
 * 主要功能：
 * 1. 上报性能数据到CLS日志服务
 * 2. 上传记录文件和dump文件到COS
 * 
 * @param config APM框架配置信息，包含应用版本、渠道等配置
 * @param context Android应用上下文，用于初始化SmartNet、CLS和COS服务
 */
class YunReporter(private val config: Config, context: Context = config.context) : DataReporter {
    /**
     * CLS管理器实例
     */
    private val clsManager = ClsManager.getInstance()
    
    /**
     * COS管理器实例
     */
    private val cosManager = CosManager(context)
    
    /**
     * 时间格式化器，用于格式化上报数据的时间戳
     */
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    
    /**
     * 应用版本号，从配置中获取
     */
    private val appVersion = config.appVersion
    
    /**
     * 渠道标识，从配置中获取
     */
    private val channel = config.channel

    /**
     * 车辆识别码，从配置中获取
     */
    private val wecarId = config.wecarId

    
    /**
     * 重试检查任务的执行间隔（毫秒）
     * 设置为60秒，每分钟检查一次待上传的dump文件
     */
    private val retryIntervalMs = RETRY_INTERVAL_MS
    
    /**
     * 触发上传检查的冷却时间（毫秒）
     * 设置为10秒，避免短时间内频繁触发上传检查
     */
    private val triggerCooldownMs = TRIGGER_COOLDOWN_MS
    
    /**
     * 最大文件年龄（毫秒）
     * 设置为7天，超过此时间的dump文件将被放弃上传并删除
     */
    private val maxFileAgeMs = MAX_FILE_AGE_MS
    
    /**
     * 上次触发上传检查的时间戳
     * 用于记录最后一次触发上传检查的时间，确保触发间隔满足冷却要求
     */
    private var lastTriggerTime = 0L
    
    /**
     * dump文件存储目录（延迟初始化，复用BaseInfo中的路径）
     */
    private val dumpDirectory: File by lazy {
        // The directory is read from BaseInfo on first use, after construction, so the path must
        // be set by the time the first retry check or upload runs.
        File(BaseInfo.dumpParentPath)
    }
    
    /**
     * 初始化标志位
     */
    @Volatile
    private var isInitialized = false
    
    /**
     * 重试检查任务Runnable（用于监控线程）
     */
    private val retryCheckRunnable = Runnable {
        // The same Runnable instance is used for posting and for cancelling, so
        // cancelFromMonitorThread can remove a pending run.
        checkAndRetryPendingUploads()
    }

    companion object {
        private const val TAG = "YunReporter"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * The delay between scheduled dump checks, 1 × 60 × 1000 = 60000 ms.
         */
        private const val RETRY_INTERVAL_MS = 1L * 60 * 1000

        /**
         * 10 × 1000 = 10000 ms between report-triggered dump checks.
         */
        private const val TRIGGER_COOLDOWN_MS = 10L * 1000

        /**
         * 7 × 24 × 60 × 60 × 1000 = 604800000 ms, which is 7 days.
         */
        private const val MAX_FILE_AGE_MS = 7L * 24 * 60 * 60 * 1000
    }

    /**
     * 构造函数初始化
     * 初始化SmartNet、CLS和COS服务
     */
    init {
        // Any init failure is rethrown as IllegalStateException, so construction fails instead of
        // leaving a half-built reporter.
        try {
            // 初始化SmartNet服务
            ObveVioManager.getInstance().init(context, config.channel, config.wecarId)
            
            // 初始化CLS服务
            clsManager.init(context)
            
            // 初始化COS服务
            cosManager.init()

            // 启动重试检查任务
            startRetryCheckTask()
            
            // If startRetryCheckTask ran but a later step threw, the posted check would still run,
            // so the flag is set only after every step succeeds.
            isInitialized = true
            Log.i(TAG, "YunReporter初始化成功 - appVersion: $appVersion, channel: $channel, wecarId: $wecarId")
        } catch (e: Exception) {
            Log.e(TAG, "YunReporter初始化失败", e)
            throw IllegalStateException("YunReporter初始化失败: ${e.message}", e)
        }
    }

    /**
     * 实现数据上报方法
     * 
     * 处理性能数据上报，包括CLS日志上报和相关文件上传。
     * 
     * @param data 性能采集数据，包含性能指标、时间戳等信息
     */
    override fun report(data: PerformanceData<*>) {
        try {
            // 上报到CLS
            val clsLogData = buildClsLogData(data)
            // The CLS log is sent before any upload; cos_location names the expected COS path even
            // if that upload later fails or is skipped.
            clsManager.reportLog(clsLogData)
            Log.d(TAG, "性能数据上报到CLS成功: ${data.type}")

            // 处理文件上传
            if (data.uploadPath.isNotEmpty()) {
                val trackFilePath = data.uploadPath
                Log.d(TAG, "处理文件上传: $trackFilePath")

                // 根据文件类型选择不同的上传策略
                if (trackFilePath.isDumpFile()) {
                    // dump文件：进入重试机制
                    Log.d(TAG, "dump文件，触发上传检查: $trackFilePath")

                    // 检查触发间隔是否满足冷却时间要求
                    val currentTime = System.currentTimeMillis()
                    // With lastTriggerTime starting at 0, the first dump report always passes.
                    // Within 10 s of the last trigger, the dump is left for the next scheduled
                    // check.
                    if (currentTime - lastTriggerTime < triggerCooldownMs) {
                        Log.d(TAG, "触发间隔过短，跳过本次上传检查 (冷却时间: ${triggerCooldownMs}ms)")
                        return // 直接返回，不进行任何处理
                    }

                    // 更新最后触发时间
                    lastTriggerTime = currentTime

                    // 取消当前定时任务并立即触发检查
                    ThreadManager.cancelFromMonitorThread(retryCheckRunnable)
                    // Cancelling first keeps only one pending check: this immediate run then
                    // reschedules itself in finally.
                    ThreadManager.postToMonitorThread(retryCheckRunnable)
                } else {
                    // record文件：立即上传，失败后不重试
                    Log.d(TAG, "record文件，立即上传: $trackFilePath")
                    // Anything outside the dump directory counts as a record file and gets a
                    // single upload attempt.
                    uploadRecordFile(trackFilePath)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "性能数据上报失败", e)
        }
    }

    /**
     * 构建CLS日志数据对象
     */
    private fun buildClsLogData(data: PerformanceData<*>): ClsLogData {
        // A new Gson is built on every call, and dateFormat is a shared SimpleDateFormat, so
        // concurrent report calls share one formatter.
        return ClsLogData(
            eventTime = dateFormat.format(Date(data.timestamp)),
            appVersion = appVersion,
            channel = channel,
            wecarId = wecarId,
            type = data.type.name,
            timestamp = data.timestamp.toString(),
            param = Gson().toJson(data.data),
            uploadPath = if (data.uploadPath.isNotEmpty()) getUploadCosPath(File(data.uploadPath)) else "",
            issueId = data.issueId
        )
    }

    
    /**
     * 检查并重试待上传的dump文件
     */
    private fun checkAndRetryPendingUploads() {
        try {
            // Dump files are deleted after a successful upload; on failure they stay in the
            // directory and are tried again on a later check.
            checkAndUploadFiles(dumpDirectory, "dump", shouldDeleteAfterUpload = true)
        } catch (e: Exception) {
            // The exception is caught so that finally still reschedules and the periodic loop
            // keeps going.
            Log.e(TAG, "检查上传dump文件异常", e)
        } finally {
            // 重新调度下一次检查
            synchronized(this) {
                if (isInitialized) {
                    ThreadManager.postToMonitorThread(retryCheckRunnable, retryIntervalMs)
                }
            }
        }
    }
    
    /**
     * 检查并上传指定目录下的文件
     * @param directory 要检查的目录
     * @param fileType 文件类型标识（用于日志）
     * @param shouldDeleteAfterUpload 上传成功后是否删除文件
     */
    private fun checkAndUploadFiles(directory: File, fileType: String, shouldDeleteAfterUpload: Boolean) {
        try {
            if (!directory.exists()) {
                Log.d(TAG, "${fileType}目录不存在，跳过上传检查: ${directory.absolutePath}")
                return
            }
            
            // 获取目录下所有可读、非空且非临时的文件
            val files = directory.listFiles { file ->
                file.isFile && file.canRead() && file.length() > 0 && !file.name.endsWith(".tmp")
            }
            
            // listFiles returns null if the directory cannot be read, and that case is handled the
            // same as an empty directory.
            if (files.isNullOrEmpty()) {
                Log.d(TAG, "${fileType}目录没有待上传的文件")
                return
            }
            
            Log.d(TAG, "检查${fileType}类型待上传文件，数量: ${files.size}")
            
            for (file in files) {
                val filePath = file.absolutePath
                
                // 检查文件是否超过最大重试时长
                val fileAge = System.currentTimeMillis() - file.lastModified()
                
                // Age comes from lastModified, so touching a file restarts its 7-day window. An
                // expired file is deleted without an upload attempt.
                if (fileAge > maxFileAgeMs) {
                    // The 7-day limit is logged in hours: 604800000 / 3600000 = 168h.
                    Log.w(TAG, "文件超过最大重试时长(${maxFileAgeMs / (1000 * 60 * 60)}h)，放弃上传并删除: $filePath")
                    file.delete()
                    continue
                }
                
                // 尝试上传文件
                Log.d(TAG, "尝试上传${fileType}文件: $filePath")
                // Uploads are started in a loop without waiting on results, so callbacks can
                // arrive after this method returns. A file still uploading can be picked up again
                // by the next check.
                uploadFileToCos(filePath, object : SimpleCosCallback {
                    override fun onSuccess(result: String) {
                        Log.i(TAG, "${fileType}文件上传成功: $result")
                        
                        // 根据参数决定是否删除本地文件
                        if (shouldDeleteAfterUpload) {
                            try {
                                if (file.delete()) {
                                    Log.d(TAG, "${fileType}本地文件删除成功: $filePath")
                                } else {
                                    Log.w(TAG, "${fileType}本地文件删除失败: $filePath")
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "删除${fileType}本地文件异常: $filePath", e)
                            }
                        } else {
                            Log.d(TAG, "${fileType}文件上传成功，保留本地文件: $filePath")
                        }
                    }
                    
                    override fun onFailed(errorCode: String, errorMessage: String) {
                        Log.e(TAG, "${fileType}文件上传失败: [$errorCode] $errorMessage, 文件: $filePath")
                        // 上传失败，文件会被下次检查处理
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "检查上传${fileType}文件异常", e)
        }
    }
    
    /**
     * 生成文件上传到COS的路径
     * @param trackFile 本地文件
     * @return COS路径，格式为 tsdapm/wecarId/文件名
     */
    private fun getUploadCosPath(trackFile: File): String {
        // Only the file name is used, so files with the same name from different directories map
        // to the same COS path.
        return "tsdapm/%s/%s".format(wecarId, trackFile.name)
    }
    
    /**
     * 判断文件是否为dump文件
     * @receiver 文件路径
     * @return true表示是dump文件，false表示是record文件
     */
    private fun String.isDumpFile(): Boolean {
        // This is a substring match on the full path, not a strict directory check.
        return this.contains(BaseInfo.dumpParentPath)
    }
    
    /**
     * 启动重试检查任务
     */
    private fun startRetryCheckTask() {
        ThreadManager.postToMonitorThread(retryCheckRunnable,retryIntervalMs)
    }

    /**
     * 上传文件到COS的通用方法
     * @param localFilePath 本地文件路径
     * @param callback 上传结果回调（简化版）
     */
    private fun uploadFileToCos(localFilePath: String, callback: SimpleCosCallback) {
        // Failure is reported through the callback, so each caller's onFailed handling runs the
        // same way as for a real upload error.
        if (!cosManager.isInitialized) {
            Log.w(TAG, "COS服务未初始化，跳过文件上传")
            callback.onFailed("COS_NOT_INITIALIZED", "COS服务未初始化")
            return
        }

        try {
            val file = File(localFilePath)
            if (!file.exists()) {
                Log.e(TAG, "文件不存在: $localFilePath")
                callback.onFailed("FILE_NOT_EXISTS", "文件不存在")
                return
            }

            // 生成COS上传路径
            val cosPath = getUploadCosPath(file)
            
            // 开始上传
            cosManager.uploadFileSimple(localFilePath, cosPath, callback)

        } catch (e: Exception) {
            Log.e(TAG, "文件上传异常: $localFilePath", e)
            callback.onFailed("UPLOAD_EXCEPTION", e.message ?: "上传异常")
        }
    }
    
    /**
     * 上传record文件的专用方法
     * 立即上传，失败后不进行定时重试，上传成功后保留本地文件
     * @param filePath record文件路径
     */
    private fun uploadRecordFile(filePath: String) {
        // Nothing is scheduled on failure, and the local file is never deleted here.
        uploadFileToCos(filePath, object : SimpleCosCallback {
            override fun onSuccess(result: String) {
                Log.i(TAG, "record文件上传成功: $result")
                Log.d(TAG, "record文件上传成功，保留本地文件: $filePath")
            }
            
            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.e(TAG, "record文件上传失败: [$errorCode] $errorMessage, 文件: $filePath")
                Log.d(TAG, "record文件上传失败，不进行重试: $filePath")
            }
        })
    }

    /**
     * 销毁资源
     */
    fun destroy() {
        // 取消重试检查任务
        synchronized(this) {
            isInitialized = false
            ThreadManager.cancelFromMonitorThread(retryCheckRunnable)
        }
        
        // 销毁COS服务
        cosManager.destroy()
        
        // 重置状态
        isInitialized = false
        
        Log.i(TAG, "YunReporter已销毁")
    }

    /**
     * 刷新日志缓存
     */
    fun flush() {
        clsManager.flush()
        Log.d(TAG, "日志缓存已刷新")
    }
}
