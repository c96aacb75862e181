/*
 * Parses a JSON message string into a Request, where opCode becomes the command, seq becomes an
 * integer that defaults to 0, and the userInfo object is copied key by key into a HashMap.
 */
package com.tencent.tdf.develop.entity

import com.tencent.tdf.css.value.fastToIntOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * 中心服务发给插件的 request.
 */
data class Request(
  val command: String,
  val params: Map<String, Any?>?
) : Message() {
  
  override fun toString(): String {
    return "Request(command=$command, params=$params)"
  }
  
  companion object {
    
    @Throws(JSONException::class)
    fun fromJSON(data: String?): Request? {
      // A null string gives null, while malformed text throws JSONException.
      val json = if (data == null) null else JSONObject(data)
      if (null == json) {
        return null
      }
      
      val command = json.opt("opCode")?.toString() ?: return null
      // Calling toString first lets a numeric seq and a string seq go through the same parse, and
      // a null result gives 0.
      val seq = json.opt("seq")?.toString()?.fastToIntOrNull() ?: 0
      val params = json.optJSONObject("userInfo")
        ?.let {
          val keys = it.keys()
          val map = HashMap<String, Any?>()
          keys.forEach { key ->
            val value = it[key]
            map[key] = value
          }
          map
        }
      return Request(
        command,
        params
      ).also {
        it.seq = seq
      }
    }
    
  }
  
}
