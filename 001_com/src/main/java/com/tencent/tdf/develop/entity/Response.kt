/*
 * Builds the reply to a Request by copying its seq as reqSeq and its command as opCode, or 0 and
 * an empty string when there is no request.
 */
package com.tencent.tdf.develop.entity

import org.json.JSONObject

/**
 * 插件回复中心服务消息的 result, 根据 reqSeq 对应一个 request.
 */
data class Response(
  val request: Request?, // 没有 request 也可以 send 一个 response
  val message: String? = null
) : Message() {
  
  val reqSeq = request?.seq ?: 0
  val command = request?.command ?: ""
  var params: Any? = null
  /**
   * A null or blank message means success, and otherwise toString sends the message as userInfo in
   * place of params.
   */
  var success = message.isNullOrBlank()
  
  override fun toString(): String {
    return JSONObject().apply {
      put("seq", seq)
      put("type", type)
      put("success", success)
      put("reqSeq", reqSeq)
      put("opCode", command)
      if (success) {
        if (params != null) {
          put("userInfo", params)
        }
      } else {
        put("userInfo", message)
      }
    }.toString()
  }
  
}
