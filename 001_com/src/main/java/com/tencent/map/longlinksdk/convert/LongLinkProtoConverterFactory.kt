/*
 * Supplies protobuf converters to the MQTT client. The factory itself turns raw bytes into
 * upstream messages, and it hands out a serializer for outgoing messages and a deserializer for
 * incoming ones. Both are created lazily and then reused by that factory instance. getClazzByType
 * maps message type 3 to the deserializer class and returns null for any other type. Decode
 * failures are logged and give null instead of throwing.
 */
package com.tencent.map.longlinksdk.convert

import com.tencent.map.longlinkmqtt.converter.Converter
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.pojo.ClientUpMsg

class LongLinkProtoConverterFactory private constructor() : Converter.Factory, Converter<ByteArray, ClientUpMsg> {

    private var protobufSerializer:ProtobufSerializer? = null

    private var protobufDeserializer: ProtobufDeserializer? = null

    companion object{
        const val TAG = "ProtobufConverterFactory"

        /**
         * The constructor is private, so this is the only way to build one; each call returns a
         * new factory with its own cached converters.
         */
        fun create(): LongLinkProtoConverterFactory {
            return LongLinkProtoConverterFactory()
        }
    }

    override fun getClazzByType(messageType: Int): Class<*>? {
        return if (messageType == 3) {
            ProtobufDeserializer::class.java
        } else {
            null
        }
    }

    override fun convert(value: ByteArray?): ClientUpMsg? {
        return try {
            ClientUpMsg.parseFrom(value)
        } catch (e: Exception) {
            ClientLogUtils.d(TAG, "convert Protobuf data Error: ${e.message}")
            null
        }
    }

    override fun objectRequestConverter(): ProtobufSerializer? {
       // Created on the first call and returned again on later calls.
       if(protobufSerializer == null){
           protobufSerializer = ProtobufSerializer()
       }
        return protobufSerializer
    }

    /**
     * The clazz argument is not read, so every caller gets the same deserializer whatever class it
     * asks for.
     */
    override fun responseObjectConverter(clazz: Class<*>?): ProtobufDeserializer? {
        if(protobufDeserializer == null){
            protobufDeserializer = ProtobufDeserializer()
        }
        return protobufDeserializer
    }
}
