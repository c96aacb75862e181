/*
 * Keeps hot-reload card templates in memory for one bundle at a time, and writes base64 resource
 * files under a fixed directory beneath the default root path. Card ids and file paths are
 * normalized first, so saves and lookups agree on keys: the text is trimmed, backslashes become
 * slashes and one leading slash is dropped, and card ids also lose ".card". Saving a template
 * under a new bundle name clears every cached template first. A lookup succeeds only for the
 * current bundle name or "*". The template get/save and file-save methods synchronize on the
 * object, which guards hmrBundleName and the map together.
 */
package com.tencent.tdf.develop.hmr

import android.util.Base64
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.develop.TDFHMRCardWrapper
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.LogUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * HMR 模板缓存
 */
object HMRTemplateCache {
    /**
     * Null until the first save, so any lookup except "*" returns null before then.
     */
    private var hmrBundleName: String? = null
    /**
     * Keyed by normalized card id; every entry belongs to hmrBundleName.
     */
    private val hmrTemplateCache: MutableMap<String, TDFHMRCardWrapper> = HashMap()

    /**
     * 获取 HMR cardTemplate
     *
     * @param bundleName 查询用的 bundlename
     * @param cardId card id，要求路径分隔符全部为 /，以 / 开头，以 .card 结尾。例如 /dir1/dir2/test.card
     */
    @Synchronized
    @JvmStatic
    fun getHMRCardTemplate(bundleName: String, cardId: String): TDFHMRCardWrapper? {
        // Normalizing here lets "\dir1\test.card" and "/dir1/test.card" both find the key
        // "dir1/test" stored by saveHMRCardTemplate.
        val targetCardId: String = normalizeCardId(cardId)
        LogUtil.debug("debugbox", "[HMRTemplateCache] getHMRCardTemplate bundleName=$bundleName, cardId=$targetCardId")
        LogUtil.debug(
            "debugbox",
            "[HMRTemplateCache] currentCache hmrBundleName=$hmrBundleName, hmrTemplateCache=${hmrTemplateCache.keys}"
        )
        // 根据 bundle name 查找
        return if (bundleName == "*" || bundleName == hmrBundleName) {
            // 返回 cardId 对应的 hmr template
            val wrapper: TDFHMRCardWrapper? = hmrTemplateCache.get(targetCardId)
            wrapper
        } else {
            // bundle name 不匹配，返回 null
            null
        }
    }

    @JvmStatic
    fun getHMRDiskRootDir(): String {
        val rootDir = FileUtil2.getDefaultRootPath()
        val hmrDir = FileUtil2.joinPath(rootDir, HMR_BUNDLES_DIR)
        return hmrDir
    }

    /**
     * Example: " /dir1/dir2/test.card " is trimmed, has no backslash and becomes "dir1/dir2/test".
     * removePrefix strips only one slash, so "//a.card" gives "/a".
     */
    private fun normalizeCardId(cardId: String): String {
        val targetCardId: String = StringBuilder(cardId)
            .toString()
            .trim()
        val unixPath: String = if (targetCardId.contains("\\")) {
            targetCardId.replace("\\", "/")
        } else {
            targetCardId
        }
        val norMalPath: String = unixPath.removePrefix("/").removeSuffix(".card")
        return norMalPath
    }


    /**
     * Same steps as normalizeCardId without the suffix removal; "\img\a.png" becomes "img/a.png",
     * a path relative to the HMR root.
     */
    private fun normalizeFilePath(fileUrl: String): String {
        val targetPath: String = StringBuilder(fileUrl)
            .toString()
            .trim()
        val unixPath: String = if (targetPath.contains("\\")) {
            targetPath.replace("\\", "/")
        } else {
            targetPath
        }
        val normalizePath = unixPath.removePrefix("/")
        return normalizePath
    }

    /**
     * 保存 cardTemplate。如果 hmrTemplateCache 不为空，但是 bundleName 不同，会丢弃之前的缓存重新保存。如果 bundleName 相同，会在缓存中 set 配置。
     *
     * @param bundleName 目标 bundlename
     * @param cardId card id，路径分隔符全部为 /，以 / 开头，以 .card 结尾。例如 /dir1/dir2/test.card
     * @param cardTemplate 要保存的 template
     */
    @Synchronized
    @JvmStatic
    fun saveHMRCardTemplate(
        bundleName: String,
        cardId: String,
        cardTemplate: TDFCardTemplate
    ) {
        val targetCardId: String = normalizeCardId(cardId)
        LogUtil.debug("debugbox", "[HMRTemplateCache] saveCardTemplate bundleName=$bundleName, cardId=$targetCardId")
        // 如果新 bundle 传来了，清除之前的缓存
        if (bundleName != hmrBundleName) {
            hmrTemplateCache.clear()
        }
        hmrBundleName = bundleName
        val hmrTemplate = TDFHMRCardWrapper(getHMRDiskRootDir(), bundleName, targetCardId, cardTemplate)
        hmrTemplateCache.set(targetCardId, hmrTemplate)
    }

    /**
     * 保存资源。此处会写资源到指定路径
     * @param fileUrl 资源 url
     * @param base64Data 内容文件的 base64 数据
     */
    @Synchronized
    @JvmStatic
    fun saveHMRFile(
        fileUrl: String,
        base64Data: String
    ) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, before any
        // disk access.
        val decodeData = Base64.decode(base64Data, Base64.DEFAULT)
        val norMalPath = normalizeFilePath(fileUrl)
        // Every false from saveToDisk (empty path, path outside the HMR root, I/O error) surfaces
        // to the caller as IllegalArgumentException.
        if (!saveToDisk(
            norMalPath,
            decodeData
        )) throw IllegalArgumentException("Failed to write $fileUrl")
    }



    /**
     * Returns false without touching disk for null data, an empty name or a path escaping the
     * root. Otherwise it creates the parent directories, replaces any existing file and writes the
     * bytes, returning true only once the write has finished.
     */
    private fun saveToDisk(
        filename: String,
        data: ByteArray?
    ) = if ( data == null || filename.isEmpty() || !isInsideHMRDir(filename) ) {
        false
    } else {
        var ret = false
        val path = FileUtil2.joinPath(getHMRDiskRootDir(), filename)
        val file = File(path)
        val parent = file.parent
        if (parent != null) {
            val parentDir = File(parent)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        var out: FileOutputStream? = null
        try {
            // An existing regular file is deleted and recreated, so the new bytes fully replace
            // the old content.
            if (file.exists() && file.isFile) {
                file.delete()
            }
            file.createNewFile()
            out = FileOutputStream(file)
            out.write(data)
            ret = true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (error: IOException) {
            error.printStackTrace()
        } finally {
            // A failing close is only printed, and ret keeps the value it had after the write.
            out?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ret
    }

    /**
     * Both paths are canonicalized so ".." segments and links resolve before they are compared;
     * any IOException counts as outside.
     */
    private fun isInsideHMRDir(filename: String): Boolean {
        return try {
            val base = File(getHMRDiskRootDir()).canonicalFile
            val target = File(FileUtil2.joinPath(getHMRDiskRootDir(), filename)).canonicalFile
            // Adding the separator demands a strict child. With root /r/vl_hmr_bundles, "../x"
            // resolves to /r/x and fails, a sibling like /r/vl_hmr_bundles2 fails, and "a/b.png"
            // passes.
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Directory name joined onto FileUtil2's default root path by getHMRDiskRootDir.
     */
    private const val HMR_BUNDLES_DIR: String = "vl_hmr_bundles"
}
