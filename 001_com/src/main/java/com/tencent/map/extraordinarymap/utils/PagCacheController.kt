/*
 * Resolves a URL to a local PAG file path and hands it to a listener, looking first in the unzip
 * cache folder, then in the zip cache folder, and only then downloading. Unzipped and directly
 * downloaded PAG files are recorded in a tracked list that keeps a running byte total and deletes
 * old files once that total passes the limit. A Lottie zip can also be downloaded into a folder
 * the caller chooses, unpacked there, and the archive removed. One shared instance is built by the
 * Holder object from the application context and an injected downloader, or the default downloader
 * if none is set. Every successful load updates the file's modified time, so eviction treats the
 * file as recently used.
 */
package com.tencent.map.extraordinarymap.utils

import android.content.Context
import android.text.TextUtils
import com.tencent.map.extraordinarymap.config.inject.IDownloader
import com.tencent.map.extraordinarymap.utils.implementations.DefaultDownloaderImpl
import com.tencent.selritra.vnutil.tool.ZipUtil
import java.io.File
import java.io.IOException
import java.util.LinkedList
import kotlin.collections.sortWith
import kotlin.comparisons.compareBy

class PagCacheController private constructor(
    private val context: Context,
    private val downloader: IDownloader = DefaultDownloaderImpl()
) {
    /**
     * fileSize is the sum of the lengths of files passed to add, including those added with +=,
     * and only eviction lowers it.
     */
    private val cacheFile = object : LinkedList<File>() {
        var fileSize = 0L
        override fun add(element: File): Boolean {
            val result = super.add(element)
            fileSize += element.length()
            Logger.i(TAG, "add ${element.absolutePath} fileSize $fileSize")
            if (fileSize > sizeLimit) {
                // Files are sorted oldest first and walked from index 0; only files last modified
                // more than a day ago are deleted, and newer ones are skipped by advancing i. For
                // example, with 110 MB tracked and a 15 MB oldest file that is two days old, that
                // file is deleted, the total drops to 95 MB and the loop ends.
                sortWith(compareBy { it.lastModified() })
                var i = 0
                while (fileSize > sizeLimit && i < size) {
                    val needDelete = get(i)
                    val currentTime = System.currentTimeMillis()
                    //如果时间差大于一天，则删除该文件
                    if (currentTime - needDelete.lastModified() > 24 * 60 * 60 * 1000L) {
                        // The length is subtracted before delete, because a deleted file reports a
                        // length of 0.
                        fileSize -= needDelete.length()
                        Logger.i(TAG, "cache delete fileSize $fileSize")
                        needDelete.delete()
                        // Removing the element shifts the later items down, so i is left unchanged
                        // to check the next file.
                        remove(needDelete)
                    } else {
                        i++
                    }
                }
            }
            return result
        }
    }

    companion object {
        private const val TAG = "PagCacheController"
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes.
         */
        private const val sizeLimit = 100 * 1024 * 1024L //100M

        @JvmStatic
        fun getInstance() = Holder.INSTANCE
    }

    object Holder {
        /**
         * The Kotlin object is initialized on first access, so ContextHolder.appContext must be
         * set before the first getInstance call.
         */
        val INSTANCE = PagCacheController(
            ContextHolder.appContext.applicationContext,
            Downloader.realDownloader ?: DefaultDownloaderImpl()
        )
    }

    interface LoadFileListener {
        fun onLoaded(path: String)
    }

    interface LoadLottieFileListener {
        fun onLoaded(path: String)
        fun onLoadedFail(msg: String)
    }

    /**
     * 查找目录下所有文件（包括子文件夹），找到某个文件
     * @param fileName 需要查找的文件名
     * @param needLevelSearch 是否需要递归遍历下一层
     * @return 结果数组，和fileName参数匹配。没找到的位置为空字符串。
     */
    private fun findFileLocal(
        folderPath: String,
        fileName: Array<String>,
        needLevelSearch: Boolean = true,
        onItem: ((File) -> Unit)? = null
    ): Array<String> {
        // Each result slot matches the same index in fileName, and a slot stays as an empty string
        // when no file is found.
        val findFileArray = Array(fileName.size) { "" }
        val file = File(folderPath)
        //只接受文件夹
        if (!file.isDirectory) {
            return findFileArray
        }
        var keepGoing = true
        val linkedList = LinkedList<File>()
        linkedList.offer(file)
        while (!linkedList.isEmpty()) {
            //出
            val element = linkedList.pop()
            // When more than one file has a wanted name, the one dequeued last wins, because each
            // match overwrites the slot from indexOf.
            if (element.isFile && fileName.contains(element.name)) {
                val i = fileName.indexOf(element.name)
                //获取到匹配值
                findFileArray[i] = element.absolutePath
            }
            if (element.isFile && onItem != null) {
                onItem.invoke(element)
            }
            // The root directory is expanded first, and keepGoing then takes the value of
            // needLevelSearch. If needLevelSearch is false, only the root's direct children are
            // visited.
            if (element.isDirectory && keepGoing) {
                val files = element.listFiles()
                if (files != null) {
                    for (item in files) {
                        //入队
                        linkedList.offer(item)
                    }
                }
                //是否继续遍历更深层的子文件夹
                keepGoing = needLevelSearch
            }
        }
        //返回结果
        return findFileArray
    }

    private fun getRootPath(): String {
        // /data/user/0/com.demo/cache/pagFileCache
        return context.cacheDir.absolutePath + File.separator + "pagFileCache"
    }

    private fun getUnZipRootPath(): String {
        return getRootPath() + File.separator + "unZipFolder"
    }

    private fun getZipRootPath(): String {
        return getRootPath() + File.separator + "zipFolder"
    }

    private fun unZipAndNotify(
        zipFile: File,
        md5: String,
        loadFileListener: LoadFileListener
    ) {
        zipFile.inputStream().use {
            // The unzip target is a directory named md5.pag inside the unzip root.
            val unZipDir = getUnZipRootPath() + File.separator + md5 + ".pag"
            val result = ZipUtil.unzip(
                it,
                unZipDir
            )
            if (result) {
                //解压缩成功，删除原文件，返回pag文件路径，并缓存
                val pagFile = findPagFileInCurFolder(File(unZipDir))
                // A single extracted .pag file is renamed to md5.pag inside that directory.
                // findPagFileInCurFolder returns null when there are zero or several .pag files.
                val pagFileName = unZipDir + File.separator + md5 + ".pag"
                if (pagFileName != pagFile?.absolutePath) {
                    pagFile?.renameTo(File(pagFileName))
                    cacheFile.add(File(pagFileName))
                    zipFile.delete()
                }
                loadFileListener.onLoaded(pagFileName)
            }
        }
        zipFile.deleteOnExit()
    }

    /**
     * 查找pag格式的文件
     * @param folder 需要查找的文件夹
     */
    private fun findPagFileInCurFolder(folder: File): File? {
        //判断矢量pag文件是否存在，若存在，则需要返回这个文件
        val res = folder.listFiles { _, name -> name.endsWith(".pag") }
        //只有一个pag文件时返回该文件
        return if (res != null && res.size == 1) res[0] else null
    }

    /**
     * 异步加载，返回pag的文件路径
     */
    fun getPAGByUrl(url: String, loadFileListener: LoadFileListener) {
        // The wrapper touches lastModified before passing the path on, which keeps a file in use
        // out of the one-day eviction window.
        val loadFileListenerWrapper = object : LoadFileListener {
            override fun onLoaded(path: String) {
                //更新文件的修改时间，文件最后修改时间是表示文件内容最后一次被修改的时间
                Logger.i(TAG, "onLoaded setModifiedSuccess ${File(path).setLastModified(System.currentTimeMillis())}")
                loadFileListener.onLoaded(path)
            }
        }
        //根据url得到md5字符串作为文件名
        val md5 = MD5.toMD5(url)
        // Every file found during the scan is also added to the tracked list unless it is already
        // tracked.
        val array = findFileLocal(getUnZipRootPath(), arrayOf("$md5.pag")) {
            if (!cacheFile.contains(it)) cacheFile += it
        }
        //优先使用unzip查找
        val pagZip = array[0]
        val zipPath = getZipRootPath() + File.separator + md5 + ".zip"
        if (pagZip.isNotEmpty()) {
            Logger.i(TAG, "find pag file $pagZip")
            loadFileListenerWrapper.onLoaded(pagZip)
        } else if (File(zipPath).exists()) {
            val zipFile = File(zipPath)
            Logger.i(TAG, "find pag zip file ${zipFile.absolutePath}")
            unZipAndNotify(zipFile, md5, loadFileListenerWrapper)
        } else {
            //拼接文件保存路径
            //判断不同格式，存放不同文件夹
            val file = if (url.endsWith(".zip")) {
                getZipRootPath() + File.separator + md5 + ".zip"
            } else {
                getUnZipRootPath() + File.separator + md5 + ".pag"
            }
            //下载文件
            downloader.download(url, file, object : IDownloader.Listener {
                override fun onDownloadFailed(url: String) {
                }

                override fun onDownloadSuccess(url: String, file: File) {
                    Logger.i(TAG, "download file ${file.absolutePath}")
                    if (url.endsWith(".zip")) {
                        unZipAndNotify(file, md5, loadFileListenerWrapper)
                    } else {
                        cacheFile.add(File(file.absolutePath))
                        loadFileListenerWrapper.onLoaded(file.absolutePath)
                    }
                }
            })
        }
    }

    /**
     * 异步加载，返回lottie文件夹路径
     * @param url 文件地址
     * @param rootFilePath 文件存储到的文件夹目录
     */
    fun getLottieByUrl(url: String, rootFilePath: String, loadFileListener: LoadLottieFileListener) {
        // Only non-empty URLs ending in .zip are accepted; anything else fails at once with a
        // message.
        if (TextUtils.isEmpty(url) || !url.endsWith(".zip")) {
            Logger.i(TAG, "getLottieByUrl fail, url not endsWith zip")
            loadFileListener.onLoadedFail("url not endsWith zip")
            return
        }
        val loadFileListenerWrapper = object : LoadLottieFileListener {
            override fun onLoaded(path: String) {
                //更新文件的修改时间，文件最后修改时间是表示文件内容最后一次被修改的时间
                Logger.i(TAG, "getLottieByUrl onLoaded setModifiedSuccess ${File(path).setLastModified(System.currentTimeMillis())}")
                loadFileListener.onLoaded(path)
            }

            override fun onLoadedFail(msg: String) {
                Logger.i(TAG, "getLottieByUrl onLoadedFail msg $msg")
                loadFileListener.onLoadedFail(msg)
            }
        }
        val md5 = MD5.toMD5(url)
        val zipFileName = "lottie.zip"
        //压缩包存放位置
        val zipPath = rootFilePath + File.separator + zipFileName
        // filePath points to the same lottie.zip as zipPath and is used for unzipping and
        // deletion.
        val filePath = File("$rootFilePath/$zipFileName")
        //下载文件
        downloader.download(url, zipPath, object : IDownloader.Listener {
            override fun onDownloadFailed(url: String) {
                loadFileListenerWrapper?.onLoadedFail("下载失败，重试")
            }

            override fun onDownloadSuccess(url: String, file: File) {
                Logger.i(TAG, "getLottieByUrl download file ${file.absolutePath}")
                // The URL was already checked to end in .zip, so this branch is taken for any
                // successful download.
                if (url.endsWith(".zip")) {
                    try {
                        //解压缩，删除压缩包
                        FileUtil.upZipFile(filePath, rootFilePath)
                        FileUtil.deleteFiles(filePath)
                    } catch (e: IOException) {
                        // On an unzip error the whole target folder is removed and the failure is
                        // reported.
                        FileUtil.deleteFiles(File(rootFilePath))
                        loadFileListenerWrapper?.onLoadedFail("unzip failed")
                        return
                    }
                    //返回文件夹路径
                    loadFileListenerWrapper?.onLoaded(rootFilePath)
                }
            }
        })
    }

}
