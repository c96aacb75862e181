/*
 * Extracts each entry of a zip stream under a destination folder, making folders as needed, and
 * reports success as a boolean. Entries are written in stream order, so a failure part way leaves
 * the earlier files in place.
 */
package com.tencent.selritra.vnutil.tool

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip stream into a folder.
 */
object ZipUtil {

    @JvmStatic
    fun unzip(input: InputStream?, desFolder: String): Boolean {
        input ?: return false
        val root = File(desFolder)
        if (!root.exists() && !root.mkdirs()) return false
        val rootPath = root.canonicalPath
        return try {
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(root, entry.name)
                    val outPath = out.canonicalPath
                    // An entry whose canonical path leaves the root, such as "../x", ends the
                    // unzip with false.
                    if (outPath != rootPath && !outPath.startsWith(rootPath + File.separator)) return false
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zip.copyTo(it) }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            // Any I/O or zip error also gives false. use closes the zip stream on both paths.
            false
        }
    }
}
