/*
 * Measures storage in megabytes. getPathInfo reads a filesystem through StatFs and gives total,
 * available and used sizes. getStorageInfo applies it to external storage and, on Android 8.0 and
 * later, adds the app's own size, which is summed over all storage volumes through
 * StorageStatsManager. Failures are logged and turned into zeros, except the context and package
 * lookup, which sit outside the try.
 */
package com.tencent.tsdapm.apmcore.base

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.UserHandle
import android.os.storage.StorageManager

import androidx.annotation.RequiresApi

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.common.logger.Logger

import java.util.UUID

class StorageDumpUtil {
    companion object {
        const val TAG = "tsdapm_StorageDumpUtils"

        /**
         * 使用StorageStatsManager获取应用存储空间大小 - 适用于Android 8.0及以上
         * 优点：精确统计应用占用空间，包括代码、数据、缓存和外部存储卷空间
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun getAppStorageSizeByStorageStatsManager(): Long {
            // Both calls are outside the try. An IllegalStateException from getContext before the
            // SDK is initialized, or a failed package lookup, propagates to the caller instead of
            // returning 0.
            val context = TSDAPM.getContext()
            val packageName = context.packageName
            val packageInfo = context.packageManager.getApplicationInfo(packageName, 0)

            try {
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                var totalAppStorageSize = 0L

                // 统计所有存储卷
                for (volume in storageManager.storageVolumes) {
                    try {
                        // A volume with a null uuid is queried as the primary storage,
                        // StorageManager.UUID_DEFAULT. Any other volume's uuid string is parsed
                        // into a UUID.
                        val stats = storageStatsManager.queryStatsForPackage(
                            if (volume.uuid != null) UUID.fromString(volume.uuid) else StorageManager.UUID_DEFAULT,
                            packageName,
                            UserHandle.getUserHandleForUid(packageInfo.uid)
                        )

                        // ushr(20) divides by 1,048,576 and drops the remainder. Each field is
                        // rounded down on its own, per volume, so the total can be slightly lower
                        // than the exact sum.
                        val appSize = stats.appBytes.ushr(20)
                        val dataSize = stats.dataBytes.ushr(20)
                        val cacheSize = stats.cacheBytes.ushr(20)
                        totalAppStorageSize += appSize + dataSize + cacheSize

                        Logger.d("tsdapm_BaseInfoDumpUtils", "存储卷 ${volume.getDescription(context)}: " +
                                "应用大小 ${appSize}MB, 数据大小 ${dataSize}MB, 缓存大小 ${cacheSize}MB")
                    } catch (e: Exception) {
                        Logger.e("tsdapm_BaseInfoDumpUtils", "获取存储卷 ${volume.getDescription(context)} 统计信息失败: ${e.message}")
                    }
                }

                Logger.d("tsdapm_BaseInfoDumpUtils", "StorageStatsManager统计的应用存储空间大小: ${totalAppStorageSize}MB)")
                return totalAppStorageSize
            } catch (e: Exception) {
                Logger.e("tsdapm_BaseInfoDumpUtils", "使用StorageStatsManager获取应用存储空间大小失败: ${e.message}")
                return 0L
            }
        }

        /**
         * 获取指定路径的存储空间信息
         * @param path 文件路径
         * @return 存储空间信息，包含总容量、可用空间等
         */
        fun getPathInfo(path: String): Triple<Long, Long, Long> {
            val stat = StatFs(path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong

            // 存储空间信息方法统一使用Megabyte数值
            val totalStorageSize = totalBlocks.times(blockSize).ushr(20)
            // For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, which gives 3906
            // MB after truncation.
            val availableStorageSize = availableBlocks.times(blockSize).ushr(20)
            // Computed from the two already-truncated values, so it can differ by 1 MB from the
            // exact used space.
            val usedStorageSize = totalStorageSize - availableStorageSize

            return Triple(totalStorageSize, availableStorageSize, usedStorageSize)
        }

        /**
         * 获取存储空间信息
         * @return StorageInfo 包含所有存储空间相关信息
         */
        fun getStorageInfo(): StorageInfo {
            // 系统存储空间信息
            val (systemStorageSize, availableStorageSize, usedStorageSize) = try {
                // Any exception here, including from StatFs, makes all three system sizes 0.
                val path = Environment.getExternalStorageDirectory().path
                getPathInfo(path)
            } catch (e: Exception) {
                Logger.e(TAG, "getStorageInfo failed: ${e.message}")
                Triple(0L, 0L, 0L)
            }

            // 应用空间信息统计
            val appStorageSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Below API 26 the app size is reported as 0.
                getAppStorageSizeByStorageStatsManager()
            } else {
                0L
            }

            return StorageInfo(
                totalSize = systemStorageSize,
                usedSize = usedStorageSize,
                appUsedSize = appStorageSize
            )
        }
    }

    /**
     * 存储空间信息 数据类
     */
    data class StorageInfo(
        val totalSize: Long,
        val usedSize: Long,
        val appUsedSize: Long
    )
}
