package com.tencent.map.extraordinarymap.utils

import java.security.MessageDigest

/**
 * MD5 digest of a string as 32 lower-case hex digits (cache keys, bundle ids).
 */
object MD5 {

    @JvmStatic
    fun toMD5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xff
            if (v < 0x10) sb.append('0')
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }

    @JvmStatic
    fun stringToMD5(text: String?): String = toMD5(text)
}
