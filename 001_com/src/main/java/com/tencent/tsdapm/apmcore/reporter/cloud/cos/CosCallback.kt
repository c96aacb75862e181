package com.tencent.tsdapm.apmcore.reporter.cloud.cos

// ----------------------------------------------------------
// 常规回调：带进度
// ----------------------------------------------------------
/**
 * COS操作回调接口
 */
interface CosCallback {
    /**
     * 操作成功回调
     * @param result 成功时URL/本地文件路径
     */
    fun onSuccess(result: String)
    /**
     * 操作失败回调
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    fun onFailed(errorCode: String, errorMessage: String)
    /**
     * 操作进度回调
     * @param currentSize 当前进度（字节数）
     * @param totalSize 总大小（字节数）
     */
    fun onProgress(currentSize: Long, totalSize: Long)
}
