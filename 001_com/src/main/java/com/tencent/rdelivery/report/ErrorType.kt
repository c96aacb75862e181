/*
 * Groups the reported error categories as string code constants in a companion object, so callers
 * can use them without an instance.
 */
package com.tencent.rdelivery.report

/**
 * 错误类型定义
 */
class ErrorType {
    companion object {
        const val SERVER = "10" // 服务端错误
        const val PACK_PACKAGE = "20" // 打包错误
        const val DECODE_PACKAGE = "21" // 解码错误
        const val DECRYPT_PACKAGE = "22" // 解密错误
        const val DECODE_ENCRYPT_PACKAGE = "23" // 解码解密错误
        const val ENV_CHANGE = "30"; // 环境改变
        const val USERID_CHANGE = "31"; // userId改变
        const val MERGE_REQUEST_FAIL = "40" // 合并请求网络失败
        const val MERGE_REQUEST_RESPONSE_DECODE_FAIL = "50" // 合并请求返回值解码失败
        const val GET_REQUEST_FAIL = "60" // getConfig方法调用网络请求失败
        const val GET_REQUEST_RESPONSE_DECRYPT_FAIL = "70" // getConfig方法网络请求返回解密失败
        const val GET_REQUEST_RESPONSE_DECODE_FAIL = "80" // getConfig方法网络请求返回解码失败
        /**
         * These one-digit HTTP codes share the same string space as the two-digit codes above; all
         * sixteen values in this object are distinct.
         */
        const val HTTP_REQUEST_ERROR = "1" // 网络请求失败
        const val HTTP_STATUS_CODE = "2" // http状态码非200
        const val HTTP_OTHER = "3" // http其它问题
        const val OTHER = "90" // 其它错误
    }
}
