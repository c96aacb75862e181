package com.tencent.rdelivery.reshub

import java.io.File
import java.util.zip.ZipFile

/**
 * The unzipped files are valid when they stand in the local path and every entry of the zip, if it
 * is still kept, stands there with its size.
 */
fun checkUnzipFilesValid(zipFilePath: String?, unzipDir: String?, localFilePath: String?): Boolean {
    if (unzipDir.isNullOrEmpty() || unzipDir != localFilePath) return false
    val dir = File(unzipDir)
    val zip = File(zipFilePath ?: "")
    if (!dir.isDirectory) return false
    if (!zip.isFile) return !dir.list().isNullOrEmpty()
    return try {
        ZipFile(zip).use { zipFile ->
            zipFile.entries().asSequence().all { it.isDirectory || File(dir, it.name).length() == it.size }
        }
    } catch (e: Exception) {
        false
    }
}
