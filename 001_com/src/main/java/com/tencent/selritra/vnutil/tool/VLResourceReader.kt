/*
 * Reads resources either from the file system or from the app's assets, chosen once at
 * construction, behind one set of existence checks and stream access. Asset paths carry the
 * "/android_asset/" prefix, which the asset reader strips before querying the AssetManager. An
 * optional savior, replaceable at any time, gives retryInputStream a second source for a stream.
 */
package com.tencent.selritra.vnutil.tool

import app.units.ContextHolder2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * 资源读取器，既支持FileSystem，也支持AssetManager
 */
class VLResourceReader(assetRes: Boolean) {

    private val impl: IReader = if (assetRes) {
        AssetManagerReader()
    } else {
        FileSystemReader()
    }

    @Volatile
    private var savior: IVLResourceSavior? = null

    companion object {
        @JvmStatic
        fun isAssetRes(path: String): Boolean {
            return path.startsWith("/android_asset/")
        }

        // 去掉"/android_asset/"前缀
        @JvmStatic
        fun getAssetSpacePath(path: String): String {
            // Expects a path for which isAssetRes holds, since it drops the first 15 characters,
            // the length of that prefix.
            return path.substring(15)
        }
    }

    interface IReader {
        fun existsDirectory(filePath: String): Boolean
        fun existsFile(filePath: String): Boolean
        fun getInputStream(filePath: String): InputStream
    }

    class FileSystemReader : IReader {
        override fun existsDirectory(filePath: String): Boolean {
            val f = File(filePath)
            return f.exists() && f.isDirectory
        }

        override fun existsFile(filePath: String): Boolean {
            val f = File(filePath)
            return f.exists() && f.isFile
        }

        override fun getInputStream(filePath: String): InputStream {
            return FileInputStream(filePath)
        }
    }

    class AssetManagerReader : IReader {

        /**
         * Null when no context is held, in which case both existence checks return false.
         */
        private val assets = ContextHolder2.getContext()?.assets

        override fun existsDirectory(filePath: String): Boolean {
            // A directory counts only if it lists at least one entry, so an empty asset directory
            // reports false.
            return (assets?.list(getAssetSpacePath(filePath))?.size ?: -1) > 0
        }

        override fun existsFile(filePath: String): Boolean {
            try {
                // Existence is probed by opening the asset and closing it at once via use; a
                // missing file throws and falls through to false.
                assets?.open(getAssetSpacePath(filePath))?.use {
                    // 只是试探一下，不做读取
                    return true
                }
            } catch (e: Exception) {
                // 文件不存在
            }
            // 走到这里基本就是没找到了，或者出现了异常
            return false
        }

        override fun getInputStream(filePath: String): InputStream {
            return assets?.open(getAssetSpacePath(filePath))
                ?: FileInputStream("nothing")
        }
    }

    fun existsDirectory(filePath: String): Boolean {
        return impl.existsDirectory(filePath)
    }

    fun existsFile(filePath: String): Boolean {
        return impl.existsFile(filePath)
    }

    /**
     * 获取文件输入流
     */
    fun getInputStream(filePath: String): InputStream {
        return impl.getInputStream(filePath)
    }

    /**
     * 通过savior重试获取文件输入流
     */
    fun retryInputStream(filePath: String): InputStream? {
        return savior?.retryInputStream(filePath)
    }

    fun setSavior(resSavior: IVLResourceSavior?) {
        savior = resSavior
    }

}
