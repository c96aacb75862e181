/*
 * Holds the seq number and type that requests, responses and events share.
 */
package com.tencent.tdf.develop.entity

// 中心服务和插件的消息
abstract class Message {
  
  var seq = 0
  
  var type: String? = null
  
}
