/*
 * Supplies an alternative input stream for a path; null means none is available.
 */
package com.tencent.selritra.vnutil.tool

import java.io.InputStream

interface IVLResourceSavior {
    fun retryInputStream(path: String): InputStream?
}
