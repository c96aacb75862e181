/*
 * Decompresses a gzip byte array in memory, returning null instead of throwing on corrupt or
 * non-gzip input.
 */
package com.tencent.map.longlinksdk.utils

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object LongLinkUtils {
    /**
     * 解压gzip数据，失败返回null
     */
    fun gzipDecompress(data: ByteArray): ByteArray? {
        return runCatching { GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() } }.getOrNull()
    }
}
