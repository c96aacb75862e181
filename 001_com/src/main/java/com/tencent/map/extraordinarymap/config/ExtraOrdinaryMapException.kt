/*
 * Unchecked exception type for this library, carrying only a message.
 */
package com.tencent.map.extraordinarymap.config

class ExtraOrdinaryMapException(msg:String):RuntimeException(msg)
