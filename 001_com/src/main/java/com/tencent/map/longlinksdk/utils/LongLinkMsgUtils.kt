package com.tencent.map.longlinksdk.utils

import com.tencent.map.longlinksdk.entity.LongLinkMessage
import com.tencent.map.longlinksdk.pojo.ChangeToken

object LongLinkMsgUtils {

    /**
     * Wraps the token in a ChangeToken protobuf, sent as command 12.
     */
    fun getUpdateTokenMsg(token: String): LongLinkMessage {
        return LongLinkMessage(
            cmd = 12L,
            content = ChangeToken.newBuilder().setToken(token).build().toByteArray()
        )
    }
}
