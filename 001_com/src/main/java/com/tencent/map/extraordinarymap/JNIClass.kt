/*
 * Kept interface through which implementers receive a Long handler value.
 */
package com.tencent.map.extraordinarymap

import androidx.annotation.Keep

@Keep
interface JNIClass {
    fun setHandler(handler:Long)
}
