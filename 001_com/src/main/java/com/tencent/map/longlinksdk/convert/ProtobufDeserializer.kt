/*
 * Decodes received bytes into a ClientDownMsg. Any exception thrown while parsing is logged under
 * the factory's tag and turned into a null result, so callers must treat null as a failed decode.
 */
package com.tencent.map.longlinksdk.convert

import com.tencent.map.longlinkmqtt.converter.Converter
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.pojo.ClientDownMsg

/**
 * 接收消息解码
 */
class ProtobufDeserializer : Converter<ByteArray, ClientDownMsg> {
    override fun convert(value: ByteArray?): ClientDownMsg? {
        return try {
            ClientDownMsg.parseFrom(value);
        } catch (e: Exception) {
            ClientLogUtils.e("ProtobufConverterFactory", "ProtobufDeserializer data Error: ${e.message}")
            null
        }
    }
}
