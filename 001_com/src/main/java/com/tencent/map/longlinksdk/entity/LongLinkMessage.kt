package com.tencent.map.longlinksdk.entity

/**
 *
 * @param cmd:命令码
 * @param content:消息传入的protobuf byte
 * @param bussMsgId:业务自定义msgId，透传使用
 * @param version:协议版本号
 * @param needEncryption 此消息是否需要加密传输
 * @param seq :业务自定义Seq，透传使用
 */
class LongLinkMessage(
    val cmd: Long? = null,
    val content: ByteArray? = null,
    val bussMsgId: Long? = null,
    val contentType: Int? = null,
    val scene: String? = null,
    val version: Int? = null,
    val routerServicePath: String? = null,
    val action: String? = null,
    val httpRequest: HttpRequest? = null,
    val needEncryption: Boolean = false,
    var seq: Int? = null,
    var lastSeq: Int? = null,

    ) {
    //预留字段：保存临时数据、此次遍历context等，因为消息不一定立即发送and通知回调，存在以下场景：
    // 1、同步消息在等待连接成功才发送
    // 2、订阅消息在断连时被取消，在重新连上的回调中接收状态处理，最终通知回调
    //需要保存相关上下文
    var reservedField: String? =
        null
}
