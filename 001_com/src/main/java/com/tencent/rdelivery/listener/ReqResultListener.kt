/*
 * Callback for a request's outcome: onFail gets a reason string, and onSuccess gets the data split
 * into remained, updated and deleted lists; the companion holds fixed error-code strings.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

/**
 * 请求结果
 */
interface ReqResultListener {

    /**
     * 请求失败
     */
    fun onFail(reason: String)

    /**
     * 请求成功
     */
    @JvmSuppressWildcards
    fun onSuccess(
            remainedDatas: List<RDeliveryData>,
            updatedDatas: List<RDeliveryData>,
            deletedDatas: List<RDeliveryData>
    )

    /**
     * These are const vals, so Java callers read them as static fields on the interface.
     */
    companion object {
        const val ERROR_REQ_FREQ_LIMIT = "req_freq_limit"

        const val ERROR_MSG_ENV_CHANGED = "env_changed"                 //请求时环境发生变化
        const val ERROR_MSG_USERID_CHANGED = "userid_changed"           //请求时userId发生变化
        const val ERROR_MSG_EMPTY_RESULT = "empty_result"
        const val ERROR_MSG_NULL_REF = "null_ref"
        const val ERROR_MSG_DECRYPT_FAIL = "decrypt_fail"
        const val ERROR_MSG_DECODE_FAIL = "decode_fail"
    }
}
