package com.tencent.tsdapm.apmcore.common

import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Hprof 文件压缩工具类
 *
 * 负责将裸 Hprof dump 文件压缩为 ZIP 格式
 *
 * 设计：
 * - 使用 Java 内置的 ZipOutputStream 实现
 */
object HprofCompressor {
    private const val TAG = "tsdapm_HprofCompressor"

    /**
     * 缓冲区大小，64KB
     */
    private const val BUFFER_SIZE = 64 * 1024

    /**
     * 将裸文件压缩为 ZIP 格式
     *
     * @param srcTmpPath 源裸 hprof 文件路径（.tmp 后缀）
     * @param destZipPath 目标 ZIP 文件路径
     * @return 压缩后的文件路径，压缩失败返回 null
     */
    fun compress(srcTmpPath: String, destZipPath: String): String? {
        val srcFile = File(srcTmpPath)
        // Returning early means no .tmp zip file is ever created for a missing or unreadable
        // source.
        if (!srcFile.exists() || !srcFile.isFile || !srcFile.canRead()) {
            Logger.w(TAG, "压缩源文件不存在或不可读: $srcTmpPath")
            return null
        }

        // 使用临时文件，压缩完成后再重命名
        val tmpZipFile = File("$destZipPath.tmp")

        // Any exception, including a failed rename, is caught below, the temporary zip is removed
        // and null is returned.
        return try {
            // 源文件原始名称（不含 .tmp 后缀），用于生成 ZIP 内部文件名
            val srcFileName = srcFile.name.removeSuffix(".tmp")

            // The stream is closed by use before the rename, so the zip is complete on disk when
            // it takes the final name.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(tmpZipFile), BUFFER_SIZE)).use { zos ->
                // 添加一个 ZIP entry
                val zipEntry = ZipEntry(srcFileName)
                zipEntry.time = srcFile.lastModified()
                zos.putNextEntry(zipEntry)

                // 流式读取源文件写入 ZIP
                BufferedInputStream(FileInputStream(srcFile), BUFFER_SIZE).use { bis ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var len: Int
                    while (bis.read(buffer).also { len = it } != -1) {
                        zos.write(buffer, 0, len)
                    }
                }

                zos.closeEntry()
            }

            // 重命名 .tmp -> 目标文件
            if (!tmpZipFile.renameTo(File(destZipPath))) {
                throw IOException("rename 转正失败: $destZipPath")
            }

            // 压缩成功，删除源文件
            if (!srcFile.delete()) {
                Logger.w(TAG, "删除源文件失败: $srcTmpPath")
            }
            Logger.i(TAG, "hprof 压缩成功: $destZipPath")
            destZipPath
        } catch (e: Exception) {
            Logger.e(TAG, "hprof 压缩失败: ${e.message}")
            // 清理残缺的临时文件
            try { tmpZipFile.delete() } catch (_: Exception) {}
            null
        }
    }
}
