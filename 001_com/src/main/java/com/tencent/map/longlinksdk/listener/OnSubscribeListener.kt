/*
 * Subscription callbacks: a result with a code and an optional messageId, and pushed messages
 * carrying cmd, version, JSON text and indexes.
 */
package com.tencent.map.longlinksdk.listener

interface OnSubscribeListener {
    //订阅消息结果回调：长链不为空，短链为null
    fun onSubscribeResult(resultCode: Int, messageId: Long?, resultMsg: String?)
    //收到订阅推送的消息
    fun onMessageReceived(
        cmd: Long?,
        version: Int?,
        messageId: Long?,
        jsonData: String?,
        index: Int?,
        lastIndex: Int?
    )
}
