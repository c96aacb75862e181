package com.tencent.map.longlinksdk.utils

import com.tencent.map.longlinksdk.entity.LongLinkMessage
import com.tencent.map.longlinksdk.pojo.ChangeToken

object LongLinkMsgUtils {

    /**
     * Wraps the token in a ChangeToken protobuf, sent as command 12 with qos 0.
     */
    fun getUpdateTokenMsg(token: String): LongLinkMessage {
        return LongLinkMessage(
            command = 12L,
            reqData = ChangeToken.newBuilder().setToken(token).build().toByteArray(),
            qos = 0
        )
    }
}
