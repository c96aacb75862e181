/*
 * Encodes a ClientUpMsg into its protobuf bytes. A null message gives null, and an exception
 * during serialization is logged together with the message and also yields null.
 */
package com.tencent.map.longlinksdk.convert

import com.tencent.map.longlinkmqtt.converter.Converter
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.pojo.ClientUpMsg

class ProtobufSerializer : Converter<ClientUpMsg, ByteArray> {
    override fun convert(value: ClientUpMsg?): ByteArray? {
        return try {
            value?.toByteArray()
        } catch (e: Exception) {
            ClientLogUtils.e("ProtobufConverterFactory", "ProtobufSerializer convert error: ${e.message} value: $value")
            null
        }
    }
}
