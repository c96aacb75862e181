/*
 * Gathers every readable file under a log directory, at any depth, that was modified within five
 * minutes of the call, and packs them into one ZIP archive. collectAndZip reads the clock once,
 * derives the cutoff, gets the file list from collectRecentFiles, picks the output path, then
 * calls zipFiles. Entries are named by their path relative to the log directory, so subfolders
 * stay visible inside the archive. A file that fails while being copied is skipped. A failure to
 * create the archive itself deletes the output and returns null.
 */
package com.tencent.tsdapm.apmcore.common

import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志文件收集和打包工具类
 *
 * 负责收集日志目录下最近5分钟内修改的文件，并打包成压缩文件
 */
object LogFileCollector {

    private const val TAG = "tsdapm_LogFileCollector"

    /**
     * 文件最近修改时间阈值（5分钟，单位：毫秒）
     */
    private const val TIME_WINDOW_MS = 5 * 60 * 1000L

    /**
     * 缓冲区大小，4KB
     */
    private const val BUFFER_SIZE = 4096

    /**
     * 递归收集目录下最近5分钟内修改的文件
     *
     * @param dir 要遍历的目录
     * @param cutoffTime 截止时间，修改时间不早于此时间的文件才被收集
     * @return 符合条件的文件列表
     */
    private fun collectRecentFiles(dir: File, cutoffTime: Long): MutableList<File> {
        val result = mutableListOf<File>()

        // listFiles returns null when the directory cannot be listed, so that case gives an empty
        // list instead of an error.
        val files = dir.listFiles() ?: return result

        for (file in files) {
            // Subdirectories are walked at any depth, and their matches are added to this level's
            // list.
            if (file.isDirectory) {
                // 递归遍历子目录
                result.addAll(collectRecentFiles(file, cutoffTime))
            } else if (file.isFile && file.canRead()) {
                // 检查文件修改时间
                if (file.lastModified() >= cutoffTime) {
                    // The cutoff is inclusive. With a cutoff of 600,000, a file stamped exactly
                    // 600,000 is collected.
                    result.add(file)
                }
            }
        }

        return result
    }

    /**
     * 将文件列表打包为 ZIP 压缩文件
     *
     * @param files 要打包的文件列表
     * @param baseDir 基准目录，用于计算文件在 ZIP 中的相对路径
     * @param zipFilePath 输出的 ZIP 文件路径
     * @throws Exception 打包过程中的异常
     */
    @Throws(FileNotFoundException::class)
    private fun zipFiles(files: List<File>, baseDir: File, zipFilePath: String) {
        BaseInfo.checkDumpPath()

        // If the output path cannot be opened, this throws before any entry is written, and
        // collectAndZip turns that into null.
        ZipOutputStream(FileOutputStream(zipFilePath)).use { zos ->
            for (file in files) {
                // 计算文件相对于基准目录的相对路径
                val relativePath = file.relativeTo(baseDir).path

                // 创建 ZIP 条目
                val entry = ZipEntry(relativePath)
                entry.time = file.lastModified()
                try {
                    zos.putNextEntry(entry)

                    // 写入文件内容
                    BufferedInputStream(FileInputStream(file), BUFFER_SIZE).use { bis ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var length: Int
                        // read returns -1 only at end of stream. Each pass writes only the bytes
                        // read, so a final block of 1,000 bytes is not padded to 4,096.
                        while (bis.read(buffer).also { length = it } != -1) {
                            zos.write(buffer, 0, length)
                        }
                    }

                    zos.closeEntry()
                } catch (e: Exception) {
                    Logger.w(TAG, "打包文件失败，跳过: ${file.absolutePath}, error: ${e.message}")
                    // 继续处理其他文件，不中断整体流程
                    try {
                        // Closing any entry the failure left open lets the next file's
                        // putNextEntry start. Bytes already copied remain as that entry.
                        zos.closeEntry()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * 收集日志目录下最近5分钟修改的文件并打包为 ZIP
     *
     * 判断逻辑：以文件修改时间（lastModified）为准
     * - 文件修改时间 >= 当前时间 - 5分钟 时，视为"最近5分钟内修改的文件"
     *
     * @param logDir 日志文件目录路径
     * @param outputPath 压缩包输出路径（可选），若为空则自动生成
     * @return 压缩包文件路径，失败返回 null
     */
    fun collectAndZip(logDir: String, outputPath: String = ""): String? {
        val dir = File(logDir)

        // 检查目录是否存在
        if (!dir.exists() || !dir.isDirectory) {
            Logger.w(TAG, "日志目录不存在或不是目录: $logDir")
            return null
        }

        val currentTime = System.currentTimeMillis()
        // For example, a call at 900,000 ms gives a cutoff of 600,000, because the window is
        // 300,000 ms.
        val cutoffTime = currentTime - TIME_WINDOW_MS

        // 递归收集最近修改的文件
        val files = collectRecentFiles(dir, cutoffTime)

        // 文件列表为空时返回 null
        if (files.isEmpty()) {
            Logger.d(TAG, "没有找到最近5分钟内修改的文件")
            // A null result here means nothing recent was found, which callers cannot tell apart
            // from a packing failure.
            return null
        }

        Logger.d(TAG, "找到 ${files.size} 个最近修改的文件，开始打包")

        // 确定输出文件路径
        val finalOutputPath = if (outputPath.isEmpty()) {
            // The file name reuses the same clock reading as the cutoff, so the name matches the
            // window that was searched.
            val outputDir = "${BaseInfo.dumpParentPath}"
            "$outputDir/userlog_${currentTime}.zip"
        } else {
            outputPath
        }

        // 执行打包
        return try {
            // Passing dir as the base makes each entry name relative to the log directory.
            zipFiles(files, dir, finalOutputPath)
            Logger.i(TAG, "日志文件打包成功: $finalOutputPath, 包含 ${files.size} 个文件")
            finalOutputPath
        } catch (e: Exception) {
            Logger.e(TAG, "日志文件打包失败: ${e.message}")
            // 清理可能生成的残缺文件
            try {
                // This removes a partly written archive. If nothing was created, delete just
                // returns false.
                File(finalOutputPath).delete()
            } catch (ignored: Exception) {
            }
            null
        }
    }
}
