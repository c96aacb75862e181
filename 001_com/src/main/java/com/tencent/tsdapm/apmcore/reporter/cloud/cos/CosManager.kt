/*
 * Moves files between local paths and one fixed bucket and region through the COS SDK's
 * CosXmlService, and reports each outcome through CosCallback or SimpleCosCallback. A caller
 * constructs the manager, calls init to build the service, then starts uploads or downloads.
 * Before init succeeds, or after destroy, every transfer fails at once with INIT_ERROR. The
 * service reference is the only mutable state. Problems with state or arguments are reported
 * synchronously through onFailed, while success, failure and progress come later from the SDK's
 * asynchronous listeners; the simple variants reuse the full methods and discard progress.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cos

import android.content.Context

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.reporter.cloud.cos.credential.ObveVioCredentialProvider

import java.io.File

/**
 * COS管理器
 * 基于腾讯官方 Android SDK 封装，提供简洁的上传/下载接口
 */
class CosManager(context: Context) {
    /**
     * Assigned by the init block at the end of the class, which runs during construction, so it is
     * set before any method can read it.
     */
    private val context: Context
    /**
     * Null until init succeeds and null again after destroy; each transfer copies it to a local
     * variable before checking it.
     */
    private var cosXmlService: CosXmlService? = null

    /**
     * Connection settings shared by every instance; they decide both where transfers go and the
     * URL that a successful upload returns.
     */
    companion object {
        private const val TAG = "CosManager"

        // ----------------------------------------------------------
        // COS配置信息
        // ----------------------------------------------------------
        private const val BUCKET_NAME = "YOUR_BUCKET-YOUR_APPID"
        private const val REGION = "ap-guangzhou"
        private const val IS_HTTPS = true
        /**
         * Both timeouts are in milliseconds, so 30000 allows 30 seconds to connect and 30 seconds
         * per socket read.
         */
        private const val CONNECTION_TIMEOUT = 30000 // 毫秒
        private const val READ_TIMEOUT = 30000 // 毫秒
    }

    /**
     * 初始化COS服务
     */
    fun init() {
        // A failure while building the config, the provider or the service is logged and rethrown
        // as IllegalStateException, and cosXmlService keeps its earlier value.
        try {
            val serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                .isHttps(IS_HTTPS)
                .setConnectionTimeout(CONNECTION_TIMEOUT)
                .setSocketTimeout(READ_TIMEOUT)
                .builder()

            // Each init call creates a new provider and passes it to the new service.
            val basicCredentialProvider = ObveVioCredentialProvider()

            cosXmlService = CosXmlService(context, serviceConfig, basicCredentialProvider)
            Logger.i(TAG, "COS服务初始化成功，bucket: $BUCKET_NAME, region: $REGION")
        } catch (e: Exception) {
            Logger.e(TAG, "COS服务初始化失败", e)
            throw IllegalStateException("COS服务初始化失败: " + e.message, e)
        }
    }

    /**
     * 检查服务是否已初始化
     */
    val isInitialized: Boolean
        get() = cosXmlService != null

    /**
     * 上传文件到COS
     * @param localFilePath 本地文件绝对路径
     * @param remoteFilePath 远程存储路径（COS上的文件路径）
     * @param callback 上传结果回调（含进度）
     */
    fun uploadFile(localFilePath: String, remoteFilePath: String, callback: CosCallback) {
        // The field is read only once, so a destroy on another thread after this check cannot make
        // the service null partway through the method.
        val simpleService = cosXmlService
        if (simpleService == null) {
            callback.onFailed("INIT_ERROR", "COS服务未初始化")
            return
        }

        val localFile = File(localFilePath)
        // Only the file's existence is checked here; the SDK receives the file by its path.
        if (!localFile.exists()) {
            callback.onFailed("FILE_NOT_FOUND", "本地文件不存在: $localFilePath")
            return
        }

        // Exceptions thrown while the request is built or submitted are reported as UPLOAD_ERROR,
        // and failures after submission arrive through onFail.
        try {
            val putObjectRequest = PutObjectRequest(
                BUCKET_NAME,
                remoteFilePath,
                localFilePath
            )

            // 设置进度回调
            putObjectRequest.setProgressListener { current, total ->
                callback.onProgress(current, total)
            }

            simpleService.putObjectAsync(putObjectRequest, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    // 拼接COS文件URL：https://bucket.cos.region.myqcloud.com/key
                    val fileUrl = "https://$BUCKET_NAME.cos.$REGION.myqcloud.com/$remoteFilePath"
                    callback.onSuccess(fileUrl)
                    Logger.i(TAG, "文件上传成功: $fileUrl")
                }

                override fun onFail(
                    request: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // A service exception is preferred over a client exception for both code and
                    // message. With only a client exception, its errorCode is converted with
                    // toString. If neither exception supplies a message, the fixed unknown-error
                    // text is used.
                    val errorCode =
                        (serviceException?.errorCode ?: clientException?.errorCode.toString())
                    val errorMessage =
                        (serviceException?.errorMessage ?: clientException?.message ?: "未知错误")
                    callback.onFailed(errorCode, errorMessage)
                    Logger.e(
                        TAG,
                        "文件上传失败: $errorMessage",
                        serviceException ?: clientException!!
                    )
                }
            })
        } catch (e: Exception) {
            callback.onFailed("UPLOAD_ERROR", "上传异常: " + e.message)
            Logger.e(TAG, "上传文件异常", e)
        }
    }

    /**
     * 下载COS文件到本地
     * @param remoteFilePath COS上的文件路径
     * @param localFilePath 本地保存路径
     * @param callback 下载结果回调（含进度）
     */
    fun downloadFile(remoteFilePath: String, localFilePath: String, callback: CosCallback) {
        // Follows the same snapshot and INIT_ERROR rule as uploadFile.
        val simpleService = cosXmlService
        if (simpleService == null) {
            callback.onFailed("INIT_ERROR", "COS服务未初始化")
            return
        }

        val localFile = File(localFilePath)
        val localDir = localFile.parentFile
        // Missing parent directories are created so the SDK can write to the target path. The
        // result of mkdirs is not checked, and a path with no parent skips this step.
        if (localDir != null && !localDir.exists()) {
            localDir.mkdirs()
        }

        // No remote existence check is made, so a missing object is reported by the SDK through
        // onFail; exceptions while building or submitting the request become DOWNLOAD_ERROR.
        try {
            val getObjectRequest = GetObjectRequest(
                BUCKET_NAME,
                remoteFilePath,
                localFilePath
            )

            // 设置进度回调
            getObjectRequest.setProgressListener { current, total ->
                callback.onProgress(current, total)
            }

            simpleService.getObjectAsync(getObjectRequest, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    // Success reports the local path the caller passed in, not a value taken from
                    // the result.
                    callback.onSuccess(localFilePath)
                    Logger.i(TAG, "文件下载成功: $localFilePath")
                }

                override fun onFail(
                    request: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // Uses the same error-selection rule as uploadFile: the service exception
                    // first, then the client exception, then the fixed text.
                    val errorCode =
                        (serviceException?.errorCode ?: clientException?.errorCode.toString())
                    val errorMessage =
                        (serviceException?.errorMessage ?: clientException?.message ?: "未知错误")
                    callback.onFailed(errorCode, errorMessage)
                    Logger.e(
                        TAG,
                        "文件下载失败: $errorMessage",
                        serviceException ?: clientException!!
                    )
                }
            })
        } catch (e: Exception) {
            callback.onFailed("DOWNLOAD_ERROR", "下载异常: " + e.message)
            Logger.e(TAG, "下载文件异常", e)
        }
    }

    /**
     * 上传文件到COS（简化回调，不带进度）
     */
    fun uploadFileSimple(
        localFilePath: String, remoteFilePath: String,
        callback: SimpleCosCallback
    ) {
        // Adapts SimpleCosCallback to CosCallback, so every check and error code of uploadFile
        // applies unchanged and progress events are dropped.
        uploadFile(localFilePath, remoteFilePath, object : CosCallback {
            override fun onSuccess(result: String) {
                callback.onSuccess(result)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                callback.onFailed(errorCode, errorMessage)
            }

            override fun onProgress(currentSize: Long, totalSize: Long) {
                // 不处理进度
            }
        })
    }

    /**
     * 下载文件（简化回调，不带进度）
     */
    fun downloadFileSimple(
        remoteFilePath: String, localFilePath: String,
        callback: SimpleCosCallback
    ) {
        // Adapts the callback for downloadFile in the same way, including its directory creation
        // and error codes.
        downloadFile(remoteFilePath, localFilePath, object : CosCallback {
            override fun onSuccess(result: String) {
                callback.onSuccess(result)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                callback.onFailed(errorCode, errorMessage)
            }

            override fun onProgress(currentSize: Long, totalSize: Long) {
                // 不处理进度
            }
        })
    }

    /**
     * 获取Bucket名称
     */
    fun getBucketName(): String {
        return BUCKET_NAME
    }

    /**
     * 获取Region
     */
    fun getRegion(): String {
        return REGION
    }

    /**
     * 销毁服务
     */
    fun destroy() {
        // Only clears the reference, so later transfers fail with INIT_ERROR while requests
        // already submitted keep the service they captured; calling init again builds a new
        // service.
        cosXmlService = null
        Logger.i(TAG, "COS服务已销毁")
    }

    init {
        this.context = context
    }
}
