/*
 * Send result callback: onSuccess gets untyped extraInfo, and onFailed gets an error code and
 * message.
 */
package com.tencent.map.longlinksdk.listener

/**
 * 同步命令结果监听器
 */
interface OnMessageSendListener {
    //extraInfo里只做了部分字段通知处理，具体还需根据protobuf去调整解析
    fun onSuccess(extraInfo: Any?)
    fun onFailed(errorCode: Int, errorMsg: String?)
}
