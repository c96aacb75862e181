package com.tencent.tsdapm.apmcore.reporter.cloud.cos

// ----------------------------------------------------------
// 不带进度回调
// ----------------------------------------------------------
interface SimpleCosCallback {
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
}
