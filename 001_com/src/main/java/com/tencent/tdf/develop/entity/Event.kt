/*
 * Turns an outgoing command into JSON with seq, type and opCode, and adds userInfo only when
 * params is not null.
 */
package com.tencent.tdf.develop.entity

import org.json.JSONObject

data class Event(
  val command: String,
  val params: Any?
) : Message() {
  
  override fun toString(): String {
    return JSONObject().apply {
      put("seq", seq)
      put("type", type)
      put("opCode", command)
      if (params != null) {
        put("userInfo", params)
      }
    }.toString()
  }
  
}
