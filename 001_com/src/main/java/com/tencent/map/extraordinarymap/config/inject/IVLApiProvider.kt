/*
 * Declares a call to a named module and method with any params, answered through a listener with a
 * JSON result or an error string.
 */
package com.tencent.map.extraordinarymap.config.inject

import org.json.JSONException
import org.json.JSONObject

interface IVLApiProvider {
    fun invoke(
        moduleName: String?,
        methodName: String?,
        params: Any?,
        callback: VLInvokeListener
    )

    interface VLInvokeListener {
        /**
         * 主动调用成功
         *
         * @param result 返回的结果
         */
        fun onSuccess(result: JSONObject?)

        /**
         * 主动调用失败
         *
         * @param error 失败的结果
         */
        @Throws(JSONException::class)
        fun onFail(error: String?)
    }
}
