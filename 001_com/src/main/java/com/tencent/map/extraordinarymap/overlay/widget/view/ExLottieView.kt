/*
 * Plays a Lottie animation inside a map overlay, with its settings taken from XML attributes or
 * from load(). load stores the settings and calls syncFile. For network resources, syncFile either
 * reuses a cache folder named by the MD5 of the URL or asks PagCacheController to download into
 * it. showLottie then checks for lottie/icon/icon.json, parses it on a background thread and plays
 * it on the main thread. The isSyncResing and isSyncResReady flags stop duplicate fetches, and
 * onDetachedFromWindow clears them so the view can load again after it is reattached.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MD5
import com.tencent.map.extraordinarymap.utils.PagCacheController
import com.tencent.map.extraordinarymap.utils.dp2px
import com.tencent.map.extraordinarymap.utils.runOnBackgroundThread
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ExLottieView : LottieAnimationView, ExView, ExLifeCycle {

    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = true
    override var imgUrl: String? = ""

    /**
     * Source URL. syncFile reports onError when it is null or empty, and showLottie sets it to
     * null when icon.json is missing, so later syncFile calls fail until load passes a new URL.
     */
    private var lottieZipUrl: String? = ""
    /**
     * Only RES_TYPE_NET leads to a fetch in syncFile; any other value makes it return without
     * loading anything.
     */
    private var resType = 0

    /**
     * 是否循环背景动画
     */
    private var loop = true

    /**
     * Radius in dp, converted to pixels by dp2px in setPagViewRadius.
     */
    private var radius = 0

    private var pagCacheController: PagCacheController = PagCacheController.getInstance()

    private var lottieAnimListener: LottieAnimListener? = null

    /**
     * 防止重复加载
     */
    private var hasLoad = false

    /**
     * 标记是否正在下载
     */
    private var isSyncResing = false

    /**
     * 标记资源是否准备好
     */
    private var isSyncResReady = false

    companion object {
        private const val TAG = "ExLottieView"
        private const val ATTR_URL = "url"
        private const val ATTR_RES_TYPE = "resType"
        private const val ATTR_LOOP = "loop"
        private const val ATTR_SPEED = "speed"
        private const val ATTR_RADIUS = "radius"

        /**
         * Codes for resType. A missing or unreadable XML resType falls back to 0, which is
         * RES_TYPE_NET.
         */
        const val RES_TYPE_NET = 0x0
        const val RES_TYPE_ASSETS = 0x1
        const val RES_TYPE_PATH = 0x2
    }

    /**
     * ExAttributeParser reads the shared attributes first, then the loop picks out this view's own
     * attributes by name. If the loop attribute is absent, loop stays true; if its value cannot be
     * read, it becomes false.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        ExAttributeParser.parse(this, attrs)
        attrs?.let {
            for (index in 0 until it.attributeCount) {
                when (it.getAttributeName(index)) {
                    ATTR_URL -> {
                        lottieZipUrl = it.getAttributeValue(index)
                    }
                    ATTR_RES_TYPE -> {
                        resType = it.getAttributeIntValue(index, 0)
                    }
                    ATTR_LOOP -> {
                        loop = it.getAttributeBooleanValue(index, false)
                    }
                    ATTR_SPEED -> {
                        setSpeed(it.getAttributeFloatValue(index, 1f))
                    }
                    else -> {
                    }
                }
            }
        }
        // Clicks go to the listener; with no listener set, they are ignored.
        setOnClickListener {
            lottieAnimListener?.onAnimClick()
        }

        // Each animator event goes to the matching listener callback with an empty name.
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                lottieAnimListener?.onRepeatAnimator("")
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieAnimListener?.onAnimationFinish("")
            }

            override fun onAnimationCancel(animation: Animator) {
                lottieAnimListener?.onCancelAnimator("")
            }

            override fun onAnimationStart(animation: Animator) {
                lottieAnimListener?.onStartAnimator("")
            }
        })
    }

    /**
     * Gives the view a rounded outline with a pixel radius of dp2px(radius), and clipToOutline
     * makes drawing clip to that outline.
     */
    private fun setPagViewRadius(radius: Int) {
        outlineProvider = TextureViewOutlineProvider(dp2px(radius).toFloat())
        clipToOutline = true
    }

    /**
     * filePaths is the resource folder; the JSON must be at filePaths/lottie/icon/icon.json and
     * its images in the images folder beside it. A missing JSON hides the view and clears both
     * flags, so a later syncFile is not blocked.
     */
    private fun showLottie(filePaths: String) {
        val lottiePath = "$filePaths/lottie/icon"
        val dataFile = File("$lottiePath/icon.json")
        if (!dataFile.exists()) {
            lottieZipUrl = null
            visibility = GONE
            //下载失败的数据是否需要从本地删除？
            isSyncResing = false
            isSyncResReady = false
            return
        }
        visibility = VISIBLE
        try {
            //设置背景图片
            val imgDirFile = File("$lottiePath/images")
            // hasLoad makes onLoad fire once per attach; onDetachedFromWindow resets it.
            if (!hasLoad) {
                hasLoad = true
                lottieAnimListener?.onLoad("")
            }
            // Each image asset is decoded from the images folder at its stored pixel size
            // (inScaled false) as ARGB_8888; decodeFile gives null if the file is missing.
            setImageAssetDelegate { asset ->
                val bitmapOptions = BitmapFactory.Options()
                bitmapOptions.inScaled = false
                bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

                val imgPath = imgDirFile.absolutePath + File.separator + asset.fileName
                BitmapFactory.decodeFile(imgPath, bitmapOptions)
            }

            // Opening and parsing run off the main thread. isSyncResReady is set as soon as the
            // stream opens, before parsing ends, so syncFile calls made during parsing already
            // return early.
            runOnBackgroundThread {
                try {
                    val fileInputStream = FileInputStream(dataFile)
                    isSyncResReady = true

                    LottieComposition.Factory.fromInputStream(fileInputStream) { composition ->
                        runOnMainThread {
                            // If parsing fails, the composition is null; playAnimation is still
                            // called on whatever composition the view already holds.
                            if (composition != null) {
                                setComposition(composition)
                            }
                            playAnimation()
                            // repeatCount is set here again because loop may have changed since
                            // load set it.
                            repeatCount = if (loop) ValueAnimator.INFINITE else 0
                        }
                        // The stream is closed inside the callback, once parsing has handed back
                        // its result.
                        try {
                            fileInputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Logger.e(TAG, "加载失败 msg：${e.message}")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e(TAG, "加载失败 msg：${e.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "加载失败 msg：${e.message}")
        }
    }

    /**
     * Speed, progress and repeat count take effect at once, and the radius is applied on the main
     * thread. Once the resources are ready, a second load only updates these settings, because
     * syncFile returns early until onDetachedFromWindow clears the flags.
     */
    fun load(lottieZipUrl: String, resType: Int, loop: Boolean, speed: Float, progress: Float, radius: Int) {
        this.lottieZipUrl = lottieZipUrl
        this.resType = resType
        this.loop = loop
        repeatCount = if (loop) ValueAnimator.INFINITE else 0
        setSpeed(speed)
        setProgress(progress)
        this.radius = radius
        runOnMainThread {
            setPagViewRadius(radius)
        }
        syncFile()
    }

    /**
     * Cancelled on the main thread, even when destroy comes from another thread. Lottie's animator
     * tells listeners through onAnimationCancel, which reaches onCancelAnimator once.
     */
    override fun onDestroy() {
        runOnMainThread {
            cancelAnimation()
        }
    }

    /**
     * Clearing the flags lets the next syncFile fetch and show again after the view is reattached,
     * and resetting hasLoad lets onLoad fire again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isSyncResing = false
        isSyncResReady = false
        hasLoad = false
    }

    /**
     * 移除pagAnimate的监听
     */
    fun removeLottieAnimListener() {
        this.lottieAnimListener = null
    }

    /**
     * Rewinds to the start and pauses. The loading flags are not touched, so syncFile will not
     * reload.
     */
    fun reset() {
        setProgress(0f)
        pauseAnimation()
    }

    fun setLottieAnimListener(lottieAnimListener: LottieAnimListener) {
        this.lottieAnimListener = lottieAnimListener
    }
    /**
     * The guards run in a fixed order: an empty URL reports onError, a fetch already running
     * returns, and resources already marked ready return. Only after all three is isSyncResing
     * set.
     */
    fun syncFile() {
        if (lottieZipUrl == null || TextUtils.isEmpty(lottieZipUrl)) {
            Logger.d(TAG, "lottieZipUrl is null")
            lottieAnimListener?.onError("lottieZipUrl is null")
            return
        }
        if (isSyncResing) {
            Logger.i(TAG, "res  is syncing")
            // 防止重复加载
            return
        }
        if (isSyncResReady) {
            Logger.i(TAG, "res  is ready")
            return
        }
        isSyncResing = true
        when (resType) {
            RES_TYPE_NET -> {
                // getExternalFilesDir can return null when external storage is unavailable; the
                // view then clears isSyncResing and reports onError so a later syncFile can retry.
                val cacheDir = context.getExternalFilesDir("operationLottieView/") ?: kotlin.run {
                    Logger.i(TAG, "file is null,文件目录不存在")
                    isSyncResing = false
                    lottieAnimListener?.onError("cache dir is null")
                    return
                }
                // The same URL always maps to the same folder, so a folder that exists is treated
                // as downloaded and shown without any network call.
                val path = cacheDir.absolutePath + "/" + MD5.toMD5(lottieZipUrl)
                val file = File(path)
                if (file.exists()) {
                    //file 文件目录
                    Logger.i(TAG, "有数据直接加载")
                    showLottie(file.absolutePath)
                } else {
                    // onLoadStart fires only when a download is needed, never on a cache hit.
                    lottieAnimListener?.onLoadStart("")
                    pagCacheController.getLottieByUrl(lottieZipUrl!!, file.absolutePath, object :
                        PagCacheController.LoadLottieFileListener {
                        // The path from the controller goes straight to showLottie, which then
                        // checks it for icon.json.
                        override fun onLoaded(path: String) {
                            lottieAnimListener?.onLoadEnd("")
                            showLottie(path)
                        }

                        // On download failure isSyncResing is cleared so a later syncFile can retry.
                        override fun onLoadedFail(msg: String) {
                            isSyncResing = false
                            lottieAnimListener?.onError(msg)
                        }
                    })
                }
                return
            }
            RES_TYPE_ASSETS -> {
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Callbacks for loading and playback. This class passes an empty name to all of them except
     * onError, which gets a message.
     */
    interface LottieAnimListener {
        fun onAnimClick()
        /**
         * 开始加载
         */
        fun onLoadStart(name: String)

        /**
         * 加载完成
         */
        fun onLoadEnd(name: String)
        /**
         * 加载异常
         */
        fun onError(name: String)



        /**
         * 加载成功
         */
        fun onLoad(name: String)

        /**
         * 开始
         */
        fun onStartAnimator(name: String)

        /**
         * 重复播放
         */
        fun onRepeatAnimator(name: String)

        /**
         * 播放完成
         */
        fun onAnimationFinish(name: String)


        /**
         * 取消播放
         */
        fun onCancelAnimator(name: String)

        fun onFinishAnimator(name: String)
    }
}
