/*
 * Loads VL cards from four sources: app assets, a local zip, a Base64 string or a network URL.
 * Each source is first turned into a directory under the vlbundle root, with zip/<md5 of url>/
 * holding downloads and unzip/ holding extracted content, and then a CardBundle is built from that
 * directory using its .card file. Callers pass an action block that sets success and fail lambdas
 * on an OnResListener. Companion state is shared across calls: caches from bundle id or zip path
 * to extracted directory, the URLs still downloading, and a map of pending extraction jobs that
 * lets concurrent requests for one zip share a single extraction. A directory only passes
 * validation once an unzipsucc.txt marker has been written into it.
 */
package com.tencent.map.extraordinarymap.res

import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import app.script.ScriptValue
import app.units.ContextHolder2
import card.Card
import card.CardBundle
import card.SelriTraConfig
import com.tencent.map.extraordinarymap.config.ExtraOrdinaryMapException
import com.tencent.map.extraordinarymap.config.inject.IDownloader
import com.tencent.map.extraordinarymap.overlay.widget.Unused
import com.tencent.map.extraordinarymap.res.script.VLCrossDispatcherModule
import com.tencent.map.extraordinarymap.res.script.VLTencentMapJSBridgeModule
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.Downloader
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MD5
import com.tencent.map.extraordinarymap.utils.Reporter
import com.tencent.map.extraordinarymap.utils.VlDebugHelper
import com.tencent.map.extraordinarymap.utils.isMainThread
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.selritra.vnutil.tool.ZipUtil
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * VlBundleResManager
 * 管理 VL 资源包的加载、下载、解压以及卡片获取。
 * 包括从 Asset 包、本地文件、Base64 数据以及网络下载获取卡片资源的功能。
 *
 */
class VlBundleResManager {

    /**
     * 卡片获取回调接口
     * 用于在获取卡片成功或失败时执行回调。
     */
    class OnResListener {

        /**
         * Called with an exception when any loading step fails; if the caller never sets it, the
         * `?.invoke` calls drop the failure silently.
         */
        internal var onFailAction: ((ExtraOrdinaryMapException) -> Unit)? = null
        /**
         * Receives the built bundle and the card picked from its .card file; every load path
         * reaches it from a task posted with ThreadManager2.executeIo, not from the calling
         * thread.
         */
        internal var onSuccessAction: ((CardBundle, Card) -> Unit)? = null

        /**
         * 设置失败回调。
         *
         * @param action 失败时执行的回调函数。
         */
        fun onFail(action: (ExtraOrdinaryMapException) -> Unit) {
            // Replaces any earlier fail handler; only the last one set is kept.
            onFailAction = action
        }

        /**
         * 设置成功回调。
         *
         * @param action 成功时执行的回调函数。
         */
        fun onSuccess(action: (CardBundle, Card) -> Unit) {
            // Replaces any earlier success handler; only the last one set is kept.
            onSuccessAction = action
        }
    }

    /**
     * 资源下载回调接口
     * 用于在资源下载成功或失败时执行回调。
     */
    interface OnResDownloadListener {

        /**
         * 下载失败回调。
         *
         * @param e 异地地图异常对象
         */
        fun onFail(e: ExtraOrdinaryMapException)

        /**
         * 下载成功回调。
         */
        fun onSuccess()
    }

    /**
     * All state below is process-wide and shared by every caller and thread.
     */
    companion object {

        private const val TAG = "ExtraOrdinaryMap_VlBundleResManager"
        private const val BUNDLE_FOLDER = "vlbundle"  //根目录名
        private const val ASSET_ROOT_DIR = BUNDLE_FOLDER //asset 业务方初始路径
        private const val UNZIP_FOLDER = "unzip" //解压目录
        private const val ZIP_FOLDER = "zip" //zip 目录名
        private const val ZIP_FILE_POSTFIX = ".zip" //zip 文件后缀
        /**
         * Written into the extracted directory only after extraction or copying succeeds;
         * isValidBundle rejects directories without it, so a half-extracted folder is not loaded.
         */
        private const val UNZIP_SUCC_MARK_FILE_NAME = "unzipsucc.txt" //包解压成功标记文件名

        /**
         * Pending extraction jobs keyed by zip path; the map also serves as the lock that guards
         * the check-then-create in getLocalFileBundleUrl and the removal in TaskRunnable.run.
         */
        private val task = ConcurrentHashMap<String, TaskRunnable>()
        /**
         * Bundle id (asset name or MD5 of Base64 content) to extracted directory; once an entry
         * exists, the filesystem is not checked again for that id.
         */
        private val bundleId2UrlMap = ConcurrentHashMap<String, String>()  //资源缓存，缓存key-value：bundleId-资源路径
        /**
         * Zip path to extracted directory; filled after a successful extraction or when the
         * directory already exists, and cleared by deleteVLFolder.
         */
        private val zipPath2UrlMap = ConcurrentHashMap<String, String>()  //本地 zip 包资源缓存，缓存key-value：zip 包路径-资源url

        /**
         * URLs with a download in flight. ensureZipFileCreated makes an empty zip file before the
         * download starts, so getCardByUrl must treat a URL in this list as not ready even though
         * its file exists.
         */
        private val downloadingUrlList = ArrayList<String>()

        /**
         * 从指定 url 下载 zip 包，保存到指定目录，获得回调
         * 当前把 zip 包下载到指定目录
         *
         * @param zipUrl 文件地址
         */
        @JvmStatic
        fun downloadFile(zipUrl: String, downloadListener: OnResDownloadListener) {
            // Marks the URL busy so a concurrent getCardByUrl does not read the zip while it is
            // being written.
            if (!downloadingUrlList.contains(zipUrl)) {
                downloadingUrlList.add(zipUrl)
            }
            // Creates .../vlbundle/zip/<md5(url)>/<last path segment> as an empty file for
            // Downloader to write into.
            val zipFilePath = ensureZipFileCreated(zipUrl)
            Downloader.download(zipUrl, zipFilePath, object : IDownloader.Listener {
                override fun onDownloadSuccess(url: String, file: File) {
                    Logger.i(
                        TAG,
                        "getCardByUrl --> downLoadRes success! url=$url file=${file.absolutePath}"
                    )
                    // Cleared on success and on failure alike, so a later call can use the file or
                    // retry the download.
                    downloadingUrlList.remove(url)
                    downloadListener.onSuccess()
                }

                override fun onDownloadFailed(url: String) {
                    Logger.e(TAG, "getCardByUrl --> downLoadRes fail! url=$url")
                    downloadingUrlList.remove(url)
                    downloadListener.onFail(ExtraOrdinaryMapException("download fail"))
                }
            })
        }

        /**
         * 是否存在网络下载的zip包
         *
         * @param zipUrl 文件地址
         */
        @JvmStatic
        fun checkNetResDownloaded(zipUrl: String): Boolean {
            // Only tests existence, so it is also true for the empty placeholder made by
            // ensureZipFileCreated before a download completes.
            val zipFilePath = getZipResFilePathByUrl(zipUrl)
            return File(zipFilePath).exists()
        }

        @JvmStatic
        fun deleteVLFolder(res: String) {
            // The zip path comes from the URL; both the file and its cache entry are removed so
            // the next getCardByUrl downloads again.
            val downloadZipFilePath = getZipResFilePathByUrl(res)
            zipPath2UrlMap.remove(downloadZipFilePath)
            FileUtil2.deleteAllFolders(downloadZipFilePath)
            // The unzip directory is named after the URL's last segment without extension, e.g. a
            // URL ending in /card.zip maps to .../unzip/card.
            FileUtil2.deleteAllFolders(getUnZipResPathByZipPath(res))
        }

        /**
         * 获取卡片：基于网络
         *      已下载过 zip 包时从本地加载，否则先下载 zip 包再加载
         *
         * @param zipUrl 网络路径
         * @param action 业务方可以对ResListener进行onSuccess action设置，onFail action设置。
         */
        @JvmStatic
        fun getCardByUrl(zipUrl: String, action: (OnResListener) -> Unit) {
            // The action may run more than once per call (here and again in getCardFromLocal), so
            // it should only assign handlers. This listener is only used for the download-failure
            // path.
            val cardResListener = OnResListener()
            action(cardResListener) //get call back
            val downloadZipFilePath = getZipResFilePathByUrl(zipUrl)
            // Uses the local copy only when the file exists and no download for this URL is
            // running.
            if (File(downloadZipFilePath).exists() && !downloadingUrlList.contains(zipUrl)) {
                //下载过zip包
                Logger.i(
                    TAG,
                    "getCardByUrl --> getCardFromLocal url=$zipUrl zipFilePath=$downloadZipFilePath"
                )
                getCardFromLocal(downloadZipFilePath, action)
            } else {
                if (!downloadingUrlList.contains(zipUrl)) {
                    downloadingUrlList.add(zipUrl)
                }
                //未下载过zip包，走下载流程
                Logger.i(
                    TAG,
                    "getCardByUrl --> downLoadRes url=$zipUrl zipFilePath=$downloadZipFilePath"
                )
                val zipFilePath = ensureZipFileCreated(zipUrl)
                // Each report map carries the URL and its own current_time.
                val data = getGlobalReportInfo(zipUrl)
                Reporter.accumulateTower("vl_card_download_start", data)
                // Start time for time_cost in the success and fail reports below.
                var vlDownloadStartTime = System.currentTimeMillis()
                Logger.i("Vl_time", "vl_card_download_start")
                Downloader.download(zipUrl, zipFilePath, object : IDownloader.Listener {
                    override fun onDownloadSuccess(url: String, file: File) {
                        Logger.i(
                            TAG,
                            "getCardByUrl --> downLoadRes success! url=$url file=${file.absolutePath}"
                        )
                        val data = getGlobalReportInfo(zipUrl)
                        data["time_cost"] =
                            (System.currentTimeMillis() - vlDownloadStartTime).toString()
                        Reporter.accumulateTower("vl_card_download_succ", data)
                        Logger.i("Vl_time", "vl_card_download_succ")
                        downloadingUrlList.remove(url)
                        // Extracts and loads from the file just written; passing the caller's
                        // action on means its handlers receive the result.
                        getCardFromLocal(zipFilePath, action)
                    }

                    override fun onDownloadFailed(url: String) {
                        Logger.e(TAG, "getCardByUrl --> downLoadRes fail! url=$url")
                        val data = getGlobalReportInfo(zipUrl)
                        data["time_cost"] =
                            (System.currentTimeMillis() - vlDownloadStartTime).toString()
                        Reporter.accumulateTower(
                            "vl_card_download_fail",
                            data
                        )
                        vlDownloadStartTime = System.currentTimeMillis()
                        Logger.i("Vl_time", "vl_card_download_fail")
                        downloadingUrlList.remove(url)
                        // Only download failures are reported through this listener; later load
                        // failures go through the listener built in getCardFromLocal.
                        cardResListener.onFailAction?.invoke(ExtraOrdinaryMapException("download fail"))
                    }
                })
            }
        }

        /**
         * 获取卡片：基于本地文件
         *
         * @param zipFilePath zip 文件路径
         * @param action 业务方可以对ResListener进行onSuccess action设置，onFail action设置。
         */
        @JvmStatic
        fun getCardFromLocal(
            zipFilePath: String,
            action: (OnResListener) -> Unit
        ) {
            val listener = OnResListener()
            // Handlers are bound before resolution starts because onComplete may run synchronously
            // on this thread.
            action(listener) //bind call back
            // onComplete runs either on this thread (cache hit or directory already present) or
            // later on an IO thread once TaskRunnable has extracted the zip.
            getLocalFileBundleUrl(zipFilePath, object : OnGetBundlePathListener {
                override fun onComplete(fileBundleUrl: String?) {
                    Logger.i(
                        TAG,
                        "getCardFromLocal end, threadId=${Thread.currentThread().id} --> zipFilePath=$zipFilePath fileBundleUrl=$fileBundleUrl"
                    )
                    // A null path (failed extraction), a missing marker or a directory without a
                    // .card file all end here as a failure.
                    if (!isValidBundle(fileBundleUrl)) {
                        listener.onFailAction?.invoke(ExtraOrdinaryMapException("invalid vl bundle path:[$fileBundleUrl]"))
                        return
                    }
                    // Bundle creation always runs on the IO pool, even when onComplete ran on the
                    // caller's thread.
                    ThreadManager2.getInstance().executeIo(Runnable {
                        loadCardFromFile(listener, fileBundleUrl)
                    })
                }
            })
            // Because onComplete can run synchronously, the "end" log may appear before this
            // "start" log.
            Logger.i(
                TAG,
                "getCardFromLocal start, threadId=${Thread.currentThread().id} --> zipFilePath=$zipFilePath"
            )
        }

        /**
         * 获取来自资源目录.
         *
         * @param bundleId asset 路径
         * @param action 业务方可以对ResListener进行onSuccess action设置，onFail action设置。
         */
        @JvmStatic
        fun getCardFromAsset(
            bundleId: String,
            cardPath: String? = null,
            action: (OnResListener) -> Unit
        ) {

            // The whole asset path runs on the IO pool, including the first-time unzip from
            // assets; cardPath is only logged.
            ThreadManager2.getInstance().executeIo(Runnable {
                val cardResListener = OnResListener()
                action(cardResListener) //bind call back
                // Returns "" if extraction fails, which loadCardFromFile then reports as a
                // failure.
                val assetBundleUrl = getAssetFolderBundleUrl(bundleId)
                Logger.i(
                    TAG,
                    "getCardFromAsset start, threadId=${Thread.currentThread().id} --> bundleId=$bundleId assetBundleUrl=$assetBundleUrl cardPath=$cardPath"
                )
                loadCardFromFile(cardResListener, assetBundleUrl)
            })

        }

        /**
         * 获取卡片：基于 base64
         *
         * @param base64 base64 数据
         * @param cardResListener 用于处理获取卡片成功或失败的回调
         */
        @JvmStatic
        fun getCardFromBase64(base64: String, cardResListener: (OnResListener) -> Unit) {
            ThreadManager2.getInstance().executeIo(Runnable {
                val listener = OnResListener()
                cardResListener(listener) //bind call back
                // The MD5 of the content is the bundle id, so identical Base64 strings share one
                // directory and one cache entry.
                val bundleId = MD5.toMD5(base64)
                val base64BundleUrl = getBase64BundleUrl(bundleId, base64)
                Logger.i(
                    TAG,
                    "getCardFromBase64 start threadId=${Thread.currentThread().id} --> bundleId=$bundleId bundleUrl=$base64BundleUrl"
                )

                loadCardFromFile(listener, base64BundleUrl)
            })
        }

        /**
         * Finds the extracted directory for a zip in three tiers: the cache, an existing directory
         * on disk, or a new extraction shared by all concurrent callers. An existing directory is
         * accepted without checking its marker; getCardFromLocal checks that afterwards.
         */
        private fun getLocalFileBundleUrl(
            zipPath: String,
            listener: OnGetBundlePathListener
        ) {
            //从缓存获取
            if (TextUtils.isEmpty(zipPath2UrlMap[zipPath])) {
                val dirPath = getUnZipResPathByZipPath(zipPath)
                val bundleDirFile = File(dirPath)
                // A directory left by an earlier run is reused without extracting again.
                if (bundleDirFile.exists() && bundleDirFile.isDirectory) {
                    Logger.i(
                        TAG,
                        "[$dirPath]bundleDirFile exist"
                    )
                    zipPath2UrlMap[zipPath] = dirPath
                    listener.onComplete(zipPath2UrlMap[zipPath])
                    return
                } else {
                    Logger.i(
                        TAG,
                        "bundleDirFile unExist, start to unzip [$zipPath] to [$dirPath]"
                    )
                    // Double-check under the lock so two threads that both missed the directory do
                    // not start two extractions of the same zip.
                    synchronized(task) {
                        if (bundleDirFile.exists() && bundleDirFile.isDirectory) {
                            Logger.i(
                                TAG,
                                " sync double check: bundleDirFile exist"
                            )
                            zipPath2UrlMap[zipPath] = dirPath
                            listener.onComplete(zipPath2UrlMap[zipPath])
                        } else {
                            // The first caller creates, registers and stores the job. run() only
                            // posts the work to the IO pool, so the lock is held briefly.
                            var taskRunnable: TaskRunnable? = task[zipPath]
                            if (taskRunnable == null) {
                                Logger.i(TAG, "runnable == null，new one")
                                taskRunnable = TaskRunnable(zipPath, dirPath)
                                taskRunnable.addListener(listener)
                                task[zipPath] = taskRunnable
                                taskRunnable.run()
                            } else {
                                Logger.i(
                                    TAG,
                                    "runnable has exist, add listeners, threadId: " + Thread.currentThread().id
                                )
                                // Joins the running job; this listener is called when that
                                // extraction finishes. The job is removed under the same lock, so
                                // a later caller sees either the directory or no job.
                                taskRunnable.addListener(listener)
                            }
                        }
                    }
                }
            } else {
                Logger.i(
                    "ExtraOrdinaryMap_VlBundleResManager",
                    "[${zipPath2UrlMap[zipPath]}]bundleDirFile zipMap exist"
                )
                listener.onComplete(zipPath2UrlMap[zipPath])
            }
        }


        /**
         * Builds the bundle, attaches the script modules, then fetches the card named after the
         * directory's .card file. Each failing step calls onFailAction once and stops.
         */
        private fun loadCardFromFile(cardResListener: OnResListener, assetBundleUrl: String?) {
            if (assetBundleUrl.isNullOrEmpty()) {
                Logger.e(TAG, "loadCardFromFile cardPath=$assetBundleUrl cardPath is null , return!")
                cardResListener.onFailAction?.invoke(ExtraOrdinaryMapException("assetBundleUrl is null"))
                return
            }

            val vlBundle = newBundleInner(assetBundleUrl)

            // The modules are added to every bundle before the card is fetched from it.
            registerApi(vlBundle)

            // The name of the .card file without its extension; e.g. a directory holding
            // route.card gives "route".
            val relPath = getCardRelPath(assetBundleUrl)
            if (relPath.isNullOrEmpty()) {
                Logger.e(TAG, "loadCardFromFile parse cardRelPath is null,return")
                cardResListener.onFailAction?.invoke(ExtraOrdinaryMapException("cardRelPath is null"))
                return
            }
            val vlCard = vlBundle.getCard(relPath)
            if (vlCard == null) {
                Logger.e(TAG, "loadCardFromFile vlCard == null,return")
                cardResListener.onFailAction?.invoke(ExtraOrdinaryMapException("vlCard is null"))
                return
            }
            Logger.i(
                TAG,
                "loadCardFromFile vlBundle=$vlBundle card=$vlCard"
            )
            cardResListener.onSuccessAction?.invoke(vlBundle, vlCard)
        }

        /**
         * The debug branch is taken only when ContextHolder2 is enabled, VlDebugHelper.debugOpen
         * is set and the helper maps the card name to a non-empty debug name. The bundle is then
         * built from filesDir + DEBUG_DIR_PATH + that name. Otherwise the given directory is used.
         */
        private fun newBundleInner(assetBundleUrl: String): CardBundle {
            var vlBundle: CardBundle? = null
            if (ContextHolder2.isEnabled()) {
                val debugHelper = VlDebugHelper
                if (debugHelper.debugOpen) {
                    val debugRelDir = debugHelper.getDebugBundleName(getCardRelPath(assetBundleUrl))
                    if (debugRelDir.isNullOrEmpty()) {
                        vlBundle = SelriTraConfig.getInstance().createTemplate(assetBundleUrl)
                        return vlBundle
                    }
                    val debugPath = "${ContextHolder.context?.filesDir?.absolutePath}${debugHelper.DEBUG_DIR_PATH}${debugRelDir}"
                    // An empty or missing debug directory only triggers a toast; loading still
                    // proceeds from debugPath.
                    val containsFiles = isDirectoryAndContainsFiles(debugPath)
                    Logger.i(TAG, "debugPath:${debugPath},file not exist:${containsFiles}")
                    //提醒用户debug包是否真的在
                    if (!containsFiles) {
                        Toast.makeText(ContextHolder.context, "请检查APP中bundle的调试配置是否正确，或是否开启了vscode的调试模式,详情参考文档【https://docs.example/vl-debug】", Toast.LENGTH_LONG).show()
                    }
                    if ("index" == assetBundleUrl) {
                        Toast.makeText(ContextHolder.context, "调试的卡片名为index，业务卡片尽量用业务名的名称，尽量业务打出的卡片带业务名称，方便调试", Toast.LENGTH_LONG).show()
                    }
                    vlBundle = SelriTraConfig.getInstance().createTemplateWithName(debugPath, debugRelDir)
                    // Records which debug directory backs this bundle, keyed by the bundle's
                    // toString().
                    debugHelper.runningDebugBundles[vlBundle.toString()] = debugPath
                    return vlBundle
                }
            }
            vlBundle = SelriTraConfig.getInstance().createTemplate(assetBundleUrl)
            return vlBundle
        }

        /**
         * A new map per event, so time_cost added by one report never leaks into another.
         */
        private fun getGlobalReportInfo(zipUrl: String): MutableMap<String, String> {
            val data = HashMap<String, String>()
            data["vl_url"] = zipUrl
            data["current_time"] = System.currentTimeMillis().toString()
            return data
        }

        /**
         * Checks in order: non-null path, marker file present, path is a directory, at least one
         * .card file inside. Any miss logs and returns false.
         */
        private fun isValidBundle(fileBundleUrl: String?): Boolean {
            if (fileBundleUrl == null) {
                return false
            }
            val unzipsuccMarkFile = File("$fileBundleUrl${File.separator}${UNZIP_SUCC_MARK_FILE_NAME}")
            if (!unzipsuccMarkFile.exists()) {
                Logger.e(
                    TAG,
                    "[isValidBundle] --> path=$fileBundleUrl is not unzip succ"
                )
                return false
            }
            val bundleDirFile = File(fileBundleUrl)
            if (!bundleDirFile.isDirectory) {
                Logger.e(
                    TAG,
                    "[isValidBundle]  --> path=$fileBundleUrl is not a directory!"
                )
                return false
            }
            val cardFile = bundleDirFile.listFiles()?.find { it.name.endsWith(".card") }
                ?: run {
                    Logger.e(
                        TAG,
                        "[isValidBundle]  --> cardFile not found!:[$fileBundleUrl]"
                    )
                    return false
                }
            return true
        }

        /**
         * Copies the stream to filePath in 1 KB chunks, creating parent folders and the file
         * first. A null stream throws NullPointerException and an IOException is rethrown. The
         * input stream is closed in every case.
         */
        private fun writeToFile(ins: InputStream?, filePath: String) {

            if (ins == null) {
                Logger.e(TAG, "writeToFile --> inputStream is null!")
                throw NullPointerException("inputStream is null!")
            }
            var os: FileOutputStream? = null
            try {
                val file = createFullPath(filePath)
                os = FileOutputStream(file)
                val buffer =
                    ByteArray(1024)//先从inputStream读1k到缓冲区，再写到输出流。
                var bytesRead: Int
                // 读取输入流中的数据到缓冲区，并写入输出流
                while (ins.read(buffer).also { bytesRead = it } != -1) {
                    os.write(buffer, 0, bytesRead)
                }

                // 刷新输出流，确保数据全部写入文件
                os.flush()
            } catch (e: IOException) {
                Logger.e(TAG, "writeToFile error: $filePath", e)
                throw e
            } finally {
                // 关闭输入流和输出流
                try {
                    ins.close()
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Creates missing parent directories and an empty file; an existing file is returned
         * untouched, and FileOutputStream then overwrites it.
         */
        private fun createFullPath(filePath: String): File {
            val file = File(filePath)
            if (!file.exists()) {
                val f = File(file.parent)
                if (!f.exists()) {
                    f.mkdirs()
                }
                file.createNewFile()
            }
            return file
        }

        /**
         * Makes the URL's download folder and an empty zip file if either is missing, and returns
         * the file's absolute path.
         */
        private fun ensureZipFileCreated(zipUrl: String): String {
            //确保目录存在
            val targetPath = getZipResDirPathByUrl(zipUrl)
            //make zip dir
            val tagetFile = File(targetPath)
            if (!tagetFile.exists()) {
                val mkdirs = tagetFile.mkdirs()
                Logger.d(TAG, "ensureZipFileCreated --> mkdirs = $mkdirs")
            }

            //make zip file
            val zipFilleFile = File(getZipResFilePathByUrl(zipUrl))
            if (!zipFilleFile.exists()) {
                val create = zipFilleFile.createNewFile()
                Logger.d(TAG, "ensureZipFileCreated --> createNewFile = $create")
            }
            return zipFilleFile.absolutePath
        }

        //############## unzip asset begin ####################
        private fun extractAssetBundle(assetId: String, desFolder: String): Boolean {
            //删除解压目录
            FileUtil2.deleteAllFolders(desFolder)
            try {
                ContextHolder.context?.assets?.open(getAssetPath(assetId)).use {
                    if (!ZipUtil.unzip(it, desFolder)) {
                        //remove 路径
                        FileUtil2.deleteAllFolders(desFolder)
                        Logger.e(
                            TAG,
                            "unzip failed,delete  --> desFolder=$desFolder"
                        )
                        return false
                    } else {
                        Logger.i(
                            TAG,
                            "unzip [$assetId] succ:${markBundleUnzipSucc(desFolder, assetId)}"
                        )
                    }
                }
                return true
            } catch (t: Throwable) {
                try {
                    // If this asset is also missing, the exception is caught below, the folder is
                    // removed and false is returned.
                    ContextHolder.context?.assets?.open(getAssetPath(assetId, false)).use {
                        writeToFile(it, desFolder + File.separator + assetId)
                    }
                    Logger.i(
                        TAG,
                        " write inputstream  [$assetId] succ:${markBundleUnzipSucc(desFolder, assetId)}"
                    )
                    return true
                } catch (t: Throwable) {
                    //remove fail,dir
                    FileUtil2.deleteAllFolders(desFolder)
                    Logger.e(TAG, "extractAssetBundle --> bundleId=$assetId", t)
                    return false
                }
            }
        }

        /**
         * The file's content is the source path encoded in the default charset; isValidBundle only
         * checks that the file exists.
         */
        private fun markBundleUnzipSucc(desFolder: String, zipPath: String): Boolean {
            val charset = Charset.defaultCharset()
            val markSuccFileByte: ByteArray = zipPath.toByteArray(charset)
            return FileUtil2.writeFile(
                desFolder,
                markSuccFileByte,
                "$desFolder${File.separator}$UNZIP_SUCC_MARK_FILE_NAME"
            )
        }

        //############## unzip asset end ####################

        //############## unzip local specified port begin ####################
        // 本地解压[非 Main 线程调用]，已加锁保证解压安全
        private fun extractLocalFileBundle(zipPath: String, desFolder: String): Boolean {
            // Always starts from an empty target. A file ending in .zip is unzipped; any other
            // file is copied into desFolder under its own name. On failure both the folder and the
            // source file are deleted, so a later getCardByUrl downloads again.
            FileUtil2.deleteAllFolders(desFolder)

            try {
                FileInputStream(File(zipPath)).use { fileInputStream ->
                    if (zipPath.endsWith(ZIP_FILE_POSTFIX)) {
                        if (!ZipUtil.unzip(fileInputStream, desFolder)) {
                            //remove 路径
                            FileUtil2.deleteAllFolders(desFolder)
                            FileUtil2.deleteAllFolders(zipPath)
                            Logger.e(
                                TAG,
                                "unzip failed,delete  --> desFolder=$desFolder"
                            )
                            return false
                        } else {
                            Logger.i(
                                TAG,
                                "unzip [$zipPath] status：${markBundleUnzipSucc(desFolder, zipPath)}"
                            )
                        }
                    } else {
                        // Takes the name after the last "/", e.g. .../pkg/x.card gives
                        // desFolder/x.card.
                        val fileName =
                            desFolder + File.separator + zipPath.substring(zipPath.lastIndexOf("/") + 1);
                        writeToFile(fileInputStream, fileName)
                        Logger.i(
                            TAG,
                            "intput stream write to file [$zipPath] status：${markBundleUnzipSucc(desFolder, zipPath)}"
                        )
                    }
                }
                return true
            } catch (t: Throwable) {
                //remove fail,dir
                FileUtil2.deleteAllFolders(desFolder)
                FileUtil2.deleteAllFolders(zipPath)
                Logger.e(TAG, "extractLocalFileBundle --> zipPath=$zipPath", t)
                return false
            }
        }

        //############## unzip local specified port end ####################

        /**
         * 构造 Base64-vl 的资源路径，
         * 形如：.../vlbundle/unzip/bundleId/bundleId.card
         */
        private fun getBase64BundleUrl(bundleId: String, base64: String): String {
            var url: String?
            //从缓存获取
            if (TextUtils.isEmpty(bundleId2UrlMap[bundleId])) {
                //check and write base64 file to storage
                val dirPath = getUnZipResPathByBundleId(bundleId)
                val bundleDirFile = File(dirPath)
                if (!bundleDirFile.exists() || !bundleDirFile.isDirectory) {
                    val isUnzipSucc = writeBase64ToFile(base64, dirPath + File.separator + bundleId + ".card")
                    if (!isUnzipSucc) {
                        //extract fali
                        return ""
                    }
                }
                //cache
                bundleId2UrlMap[bundleId] = dirPath
                url = dirPath
            } else {
                url = bundleId2UrlMap[bundleId]
            }
            return url!!
        }

        /**
         * 构造本地资源路径，
         * 形如：.../vlbundle/unzip/bundleId
         */
        private fun getAssetFolderBundleUrl(bundleId: String): String {
            var url: String?
            //从缓存获取
            if (TextUtils.isEmpty(bundleId2UrlMap[bundleId])) {
                //check and unzip asset file to storage
                val dirPath = getUnZipResPathByBundleId(bundleId)
                val bundleDirFile = File(dirPath)
                if (!bundleDirFile.exists() || !bundleDirFile.isDirectory) {
                    val isUnzipSucc = extractAssetBundle(bundleId, dirPath)
                    if (!isUnzipSucc) {
                        //extract fali
                        return ""
                    }
                }
                //cache
                bundleId2UrlMap[bundleId] = dirPath
                url = dirPath
            } else {
                url = bundleId2UrlMap[bundleId]
            }
            return url!!
        }

        /**
         * 构造 asset 路径
         */
        private fun getAssetPath(fileName: String, zip: Boolean = true): String {
            // e.g. "route" gives "vlbundle/route.zip", or "vlbundle/route" when zip is false.
            return "${BUNDLE_FOLDER}${File.separator}${fileName}${if (zip) ZIP_FILE_POSTFIX else ""}"
        }

        /**
         * 构造 zip 包下载路径，默认使用 network url
         * 每个 url 一个独立的文件夹存放
         * 形如：.../vlbundle/zip/url的md5/filename.zip
         */
        private fun getZipResFilePathByUrl(url: String): String {
            // e.g. a URL ending in /pkg/card.zip gives .../vlbundle/zip/<md5 of url>/card.zip.
            return "${getZipResDirPathByUrl(url)}${File.separator}${generateZipFileName(url)}"
        }

        /**
         * zip 包下载目录
         */
        private fun getZipResDirPathByUrl(url: String): String {
            return "${getZipRootFolder()}${File.separator}${generateNetResFolderName(url)}"
        }

        /**
         * zip 包解压路径
         */
        @Unused
        private fun getUnZipResPathByUrl(url: String): String {
            return "${getUnZipRootFolder()}${File.separator}${generateNetResFolderName(url)}"
        }

        /**
         * 通过资源 md5 返回文件实际路径
         */
        private fun getUnZipResPathByBundleId(bundleId: String): String {
            return "${getUnZipRootFolder()}${File.separator}${bundleId}"
        }

        /**
         * 通过zip路径地址，生成解压目录路径。
         *
         * @param zipPath zip包路径
         * @return zip解压完成后的路径
         */
        fun getUnZipResPathByZipPath(zipPath: String): String {
            // Only the file name matters: .../zip/<md5>/card.zip gives .../unzip/card, so zips
            // with the same file name share one extraction directory.
            return "${getUnZipRootFolder()}${File.separator}${File(zipPath).nameWithoutExtension}"
        }


        /**
         * 根目录路径
         * 根目录： <默认根路径>vlbundle
         * unzip 目录： <根目录>/unzip
         * zip 目录： <根目录>/zip
         */
        private fun getRootDir(): String {
            return "${FileUtil2.getDefaultRootPath()}${BUNDLE_FOLDER}"
        }

        /**
         * zip 文件保存路径
         */
        private fun getZipRootFolder(): String {
            return "${getRootDir()}${File.separator}${ZIP_FOLDER}"
        }

        /**
         * unzip 文件保存路径
         */
        private fun getUnZipRootFolder(): String {
            return "${getRootDir()}${File.separator}${UNZIP_FOLDER}"
        }

        /**
         * 根据 url 获取文件夹名称
         * 取 url 的 md5
         */
        private fun generateNetResFolderName(url: String): String {
            // One folder per distinct URL string.
            return MD5.toMD5(url)
        }

        /**
         * 解析url中的文件名称
         * 获取 url 最后一级名称
         */
        private fun generateZipFileName(url: String): String {
            // Everything after the last separator; a string without a separator gives index -1 and
            // is returned whole.
            val index = url.lastIndexOf(File.separator)
            return url.substring(index + 1)
        }

        /**
         * 解析目录中的卡片相对路径名称
         * 取目录下 .card 文件不带后缀的文件名
         * "vlbundle/unzip/轮候" (含 轮候.card) -> "轮候"
         */
        private fun getCardRelPath(url: String): String? {
            // Returns null when the path is not a directory or holds no .card file. Otherwise
            // returns the first .card name in listing order, without its extension.
            val file = File(url)
            if (!file.isDirectory) {
                Logger.e(
                    TAG,
                    "getCardRelPath --> bundleUrl=$url is not a directory!"
                )
                return null
            }
            val cardFile = file.listFiles()?.find { it.name.endsWith(".card") }
                ?: run {
                    Logger.e(
                        TAG,
                        "getCardRelPath --> cardFile not found!"
                    )
                    return null
                }
            val relPath = cardFile.nameWithoutExtension
            Logger.i(TAG, "getCardRelPath relPath=$relPath")
            return relPath
        }


        /**
         * Moves script callbacks off the main thread; on any other thread the callback runs
         * inline.
         */
        fun callbackAndRelease(callback: ScriptValue?, args: JSONObject?) {
            if (isMainThread()) {
                ThreadManager2.getInstance().executeIo { callbackAndReleaseInner(callback, args) }
            } else {
                callbackAndReleaseInner(callback, args)
            }
        }

        private fun callbackAndReleaseInner(callback: ScriptValue?, args: JSONObject?) {

            // The args are serialized to JSON text and evaluated in the callback's own script
            // context, giving a script object to pass. A null args becomes "".
            if (callback != null && callback.isFunction) {
                val argsString = args?.toString() ?: ""
                val ctx = callback.context
                val scriptValue: ScriptValue = ScriptContext.evalObject(ctx, argsString)
                if (!callback.isReleased) {
                    // Called with a null receiver and the single evaluated argument.
                    callback.callVoid(null, scriptValue)
                } else {
                    Logger.e(
                        TAG,
                        " callback is released"
                    )
                }
            }
            // Runs even when the callback is null or not a function, so each handle passed in is
            // handed to releaseIfHandle once.
            ScriptContext.releaseIfHandle(callback)
        }

        /**
         * Exposes the two modules to the bundle's scripts under these names; the dispatcher module
         * is given the bundle it belongs to.
         */
        private fun registerApi(vlBundle: CardBundle) {
            vlBundle.addScriptModule("TencentMapJSBridge", VLTencentMapJSBridgeModule())
            vlBundle.addScriptModule("VLCrossDispatcherModule", VLCrossDispatcherModule(vlBundle))
        }

        //写base64
        private fun writeBase64ToFile(
            base64: String,
            filePath: String
        ): Boolean {
            // Returns false when writing the decoded bytes fails; the error is logged rather than
            // thrown.
            var ret = true
            val ins: InputStream = ByteArrayInputStream(
                Base64.decode(
                    base64,
                    Base64.DEFAULT
                )
            )
            try {
                writeToFile(ins, filePath)
            } catch (e: Throwable) {
                ret = false
                Logger.e(TAG, "writeBase64ToFile error", e)
            } finally {
                ins.close()
            }
            return ret
        }


        /**
         * True only for an existing directory with at least one entry; list() returning null
         * counts as false.
         */
        fun isDirectoryAndContainsFiles(path: String): Boolean {
            val directory = File(path)
            return directory.isDirectory && directory.list()?.isNotEmpty() == true
        }
    }

    /**
     * 获取包路径后的回调接口。
     */
    interface OnGetBundlePathListener {
        /**
         * path is null when extraction failed and nothing is cached for the zip.
         */
        fun onComplete(path: String?)
    }

    /**
     * One extraction job per zip path; collects every listener that arrives while the job is
     * pending and notifies them all when it finishes.
     */
    class TaskRunnable(
        private val zipPath: String,
        private val bundleDir: String,
    ) : Runnable {
        /**
         * Listeners are only added under the task lock while the job is still in the map. run
         * removes the job under that lock before iterating, so each registered listener is
         * notified once.
         */
        private val listenerList = CopyOnWriteArrayList<OnGetBundlePathListener>()

        /**
         * 添加监听器。
         *
         * @param listener 监听器实例。
         */
        fun addListener(listener: OnGetBundlePathListener) {
            // Duplicate registrations of the same listener are ignored.
            if (!listenerList.contains(listener)) {
                listenerList.add(listener)
            }
        }

        override fun run() {
            // The extraction itself runs on the IO pool, so the caller holding the task lock
            // returns immediately.
            ThreadManager2.getInstance().executeIo(Runnable {
                if (extractLocalFileBundle(zipPath, bundleDir)) {
                    // The cache is updated only on success; after a failure the listeners receive
                    // the cache value, normally null, and getCardFromLocal reports an invalid
                    // path.
                    zipPath2UrlMap[zipPath] = bundleDir
                }
                synchronized(task) {
                    // Removing the job before notifying lets a later request start a fresh
                    // extraction if this one failed.
                    task.remove(zipPath)
                }
                for (listener in listenerList) {
                    listener.onComplete(zipPath2UrlMap[zipPath])
                }
            })
        }
    }

}
