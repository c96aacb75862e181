/*
 * Builds a MapVLCardView from a card bundle that can come from one of four sources, and records a
 * per-source load status in KvStorage so that a previous process that died during view setup can
 * be detected. createVLView first checks that status with isLastVlLoadFailed; if the last attempt
 * stopped part-way, it clears the status and deletes the unpacked folder. It then passes a
 * listener to VlBundleResManager on an IO thread. On success the view is built and bound on the
 * main thread, with a "start" status written before and a "success" status after. On failure the
 * folder is deleted and the whole call is repeated until retryCount reaches zero, after which the
 * callback gets null.
 */
package com.tencent.map.extraordinarymap.res

import android.content.Context
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.KvStorage
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MD5
import com.tencent.map.extraordinarymap.utils.Reporter
import com.tencent.map.extraordinarymap.utils.listAllFilesWithRelativePath
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import com.tencent.selritra.vnutil.tool.ThreadManager
import card.Card
import org.json.JSONObject

object VLViewManager {

    private const val TAG = "VLViewManager"

    /**
     * The full key is this prefix followed by src, so each source string has its own status slot.
     */
    private const val VL_LOAD_STATUS_PREFIX = "vl_load_status_"
    /**
     * The status values below are stored after the process id, as "pid_status".
     */
    private const val VL_LOAD_START = "1"
    private const val VL_LOAD_SUCC = "2"
    /**
     * This folder name is left out of the file listing sent with failure reports.
     */
    private const val VL_EXCLUDE_FOLDER = "__MACOSX"

    /**
     * 判断上一次该src是否加载失败过
     * @param src 数据源地址
     * @param currentPid 当前进程id
     * @return true-上次加载失败
     */
    private fun isLastVlLoadFailed(src: String, currentPid: Int): Boolean {
        val storageKey = "$VL_LOAD_STATUS_PREFIX$src"
        val storageVal = KvStorage.getString(storageKey, "")

        if (storageVal.isNullOrEmpty()) {
            return false
        }
        // 状态存为 "pid_status"（如 "12345_1"）
        val valList = storageVal.split("_")
        // A stored value with no underscore, such as "2", is treated as not failed.
        if (valList.size < 2) {
            return false
        }

        // A pid that is not a number gives null, which counts as a different process. Example: a
        // stored "12345_1" checked in pid 23456 returns true. A stored "23456_1" checked in pid
        // 23456 returns false, because that start belongs to the current process.
        val lastPid = valList[0].toIntOrNull()
        val lastStatus = valList[1]
        // 上一pid不是当前进程且最后状态为start，判定加载失败
        if ((lastPid == null || lastPid != currentPid) && lastStatus == VL_LOAD_START) {
            // 上报失败原因和文件目录树
            val failedParam = mutableMapOf<String, String>()
            failedParam["failedmsg"] = "last vl load failed"
            failedParam["src"] = src

            val fileFolder = VlBundleResManager.getUnZipResPathByZipPath(src)
            Logger.d(TAG, "isLastVlLoadFailed src:$src,and parent folder: $fileFolder")
            failedParam["fileLists"] = listAllFilesWithRelativePath(fileFolder, VL_EXCLUDE_FOLDER)

            // The failure is reported here, before returning true; the caller then resets the
            // status and deletes the folder.
            Reporter.accumulateTower("vlcard_create_failed", failedParam)
            return true
        }

        return false
    }

    enum class SOURCE {
        ASSET, LOCAL, NET, BASE64
    }

    fun getGlobalReportInfo(
        src: String
    ): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            this["vl_url"] = src
            this["current_time"] = System.currentTimeMillis().toString()
        }
    }

    /**
     * This is the String hashCode of the MD5 text, so the same bundleId always gives the same Int.
     */
    fun getUniqueId(
        bundleId: String
    ) = MD5.toMD5(bundleId).hashCode()

    /**
     * Forwards with retryCount 3 and no window context.
     */
    @Deprecated("建议使用自己传上下文的接口")
    fun createVLView(
        srcType: VLViewManager.SOURCE,
        src: String,
        data: String?,
        scene: String?,
        isRenderAsync: Boolean = false,
        block: (MapVLCardView?) -> Unit
    ) = createVLView(srcType, src, data, scene, isRenderAsync, 3, null, block)

    /**
     * Forwards with no window context, so ContextHolder.context is used.
     */
    @Deprecated("建议使用自己传上下文的接口")
    fun createVLView(
        srcType: VLViewManager.SOURCE,
        src: String,
        data: String?,
        scene: String?,
        isRenderAsync: Boolean = false,
        retryCount: Int = 3,
        block: (MapVLCardView?) -> Unit
    ) = createVLView(srcType, src, data, scene, isRenderAsync, retryCount, null, block)

    fun createVLView(
        srcType: VLViewManager.SOURCE,
        src: String,
        data: String?,
        scene: String?,
        isRenderAsync: Boolean = false,
        retryCount: Int = 3,
        winContext: Context? = null,
        block: (MapVLCardView?) -> Unit
    ) {
        // 如果上次加载失败过，清除加载状态并删除资源目录后重新加载
        if (isLastVlLoadFailed(src, android.os.Process.myPid())) {
            Logger.w(TAG, "src :$src last time load failed,reload")
            // Clearing the value makes later checks return false until the next "start" write.
            // Deleting the folder makes the resources load again from the source.
            KvStorage.put("$VL_LOAD_STATUS_PREFIX$src", "")
            VlBundleResManager.deleteVLFolder(src)
        }

        // One listener is shared by every source branch below. Only onSuccess and onFail are
        // handled.
        val cardResListener: VlBundleResManager.OnResListener.() -> Unit = {
            onSuccess { vlBundle, vlCard ->
                if (!data.isNullOrEmpty()) {
                    // JSONObject throws JSONException on malformed text. This parse runs before
                    // the switch to the main thread.
                    val obj = JSONObject(data)
                    vlCard.updateData(Card.CardData(obj))
                }

                runOnMainThread {
                    val params = getGlobalReportInfo(src)
                    /**
                     * VLCardView 的初始化和绑定
                     * */
                    Reporter.accumulateTower("vl_cardview_init_start", params)
                    val st = System.currentTimeMillis()
                    Logger.i("Vl_time", "vl_cardView_init_start")
                    // "start" is written before the view is constructed. If the process dies
                    // during init or bind, the stored "pid_1" is read by the next process as a
                    // failed load.
                    KvStorage.put("$VL_LOAD_STATUS_PREFIX$src", "${android.os.Process.myPid()}_$VL_LOAD_START")
                    // winContext is used when given; otherwise checkNotNull throws
                    // IllegalStateException if ContextHolder.context is null.
                    val vlview = MapVLCardView(winContext ?: checkNotNull(ContextHolder.context), null)
                    vlview.init(vlBundle, vlCard, scene)
                    vlview.bindCard(vlCard, isRenderAsync)
                    val endParams = getGlobalReportInfo(src)
                    endParams["time_cost"] = (System.currentTimeMillis() - st).toString()
                    Reporter.accumulateTower("vl_cardview_init_end", endParams)
                    // The status moves to "success" only after bindCard returns. This is the only
                    // write that stops the next process from treating this src as failed.
                    KvStorage.put("$VL_LOAD_STATUS_PREFIX$src", "${android.os.Process.myPid()}_$VL_LOAD_SUCC")
                    Logger.i("Vl_time", "vl_cardview_init_end params_end")

                    block.invoke(vlview)
                }
            }
            onFail {
                Logger.e(
                    TAG,
                    "createView --> fail error：${it.message} ,retryCount=${retryCount} res=${src} source=${srcType.name} jsonObj=${data}"
                )
                // Each retry lowers the count by one, so the default of 3 allows up to four
                // attempts in total before block gets null. Each retry reruns the status check and
                // schedules new IO work.
                if (retryCount > 0) {
                    VlBundleResManager.deleteVLFolder(src)
                    createVLView(
                        srcType,
                        src,
                        data,
                        scene,
                        isRenderAsync,
                        retryCount - 1,
                        winContext,
                        block
                    )
                } else {
                    // 上报失败原因和vl文件目录树
                    val failedParam = mutableMapOf<String, String>()
                    failedParam["srcType"] = srcType.toString()
                    failedParam["failedmsg"] = it.message ?: ""
                    failedParam["src"] = src

                    val fileFolder = VlBundleResManager.getUnZipResPathByZipPath(src)
                    Logger.d(TAG, "retry failed src:$src,and parent folder: $fileFolder")
                    failedParam["fileLists"] = listAllFilesWithRelativePath(fileFolder, VL_EXCLUDE_FOLDER)

                    Reporter.accumulateTower("vlcard_create_failed", failedParam)
                    // null is also delivered on the main thread, the same as a successful view.
                    runOnMainThread {
                        block.invoke(null)
                    }
                }
            }
        }
        // All loading is handed to the IO executor, so createVLView returns before any callback
        // runs.
        ThreadManager.getInstance().executeIo {
            when (srcType) {
                SOURCE.ASSET -> {
                    Logger.d(
                        TAG,
                        "createView --> getCardFromAsset ,res=${src} source=${srcType.name} jsonObj=${data}"
                    )
                    VlBundleResManager.getCardFromAsset(src, null, cardResListener)
                }
                SOURCE.LOCAL -> {
                    Logger.d(
                        TAG,
                        "createView --> getCardFromLocal ,res=${src} source=${srcType.name} jsonObj=${data}"
                    )
                    VlBundleResManager.getCardFromLocal(src, cardResListener)
                }
                SOURCE.NET -> {
                    Logger.d(
                        TAG,
                        "createView --> getCardByUrl ,res=${src} source=${srcType.name} jsonObj=${data}"
                    )
                    VlBundleResManager.getCardByUrl(src, cardResListener)
                }
                SOURCE.BASE64 -> {
                    Logger.d(
                        TAG,
                        "createView --> getCardFromBase64 ,res=${src} source=${srcType.name} jsonObj=${data}"
                    )
                    VlBundleResManager.getCardFromBase64(src, cardResListener)
                }
            }
        }
    }
}
