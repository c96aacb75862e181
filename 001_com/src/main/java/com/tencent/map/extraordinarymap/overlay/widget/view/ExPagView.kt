/*
 * Shows a PAG animation in an overlay view: it loads the file from the network cache, the app
 * assets or a local path, can swap image slots for bitmaps fetched from URLs, then plays it or
 * holds it at the first frame. Settings come from XML attributes in init or from load(), and both
 * end in syncFile. syncFile goes to loadPag, then attachPagFileToView, then checkSlotBitmap once
 * every slot bitmap has arrived, then handlerPagReady. The isSyncResing and isSyncResReady flags
 * block repeat syncs until onDetachedFromWindow clears them, and playback events go to a single
 * PagAnimListener.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.ImgLoader
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.PagCacheController
import com.tencent.map.extraordinarymap.utils.dp2px
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

class ExPagView(context: Context, attrs: AttributeSet? = null) : PAGView(context, attrs),
    ExView,
    ExLifeCycle {

    //pag 转化成 整个page 的文件
    private var pagFile: PAGFile? = null

    //pagView 的容器所以必须有像
    private var pagComposition: PAGComposition? = null

    //播放结束监听
    private var pagAnimListener: PagAnimListener? = null

    //判空是否有文件contian文件
    private var hasLoad: Boolean = false

    //资源是否准备完好了。
    private var isSyncResReady: Boolean = false

    //资源是正在处理中。
    private var isSyncResing: Boolean = false

    //bitmap 的数量
    internal var bitmapNum: Int = 0

    //bitmap 的map
    private var bitmapCount = mutableMapOf<Map.Entry<String, String>, Bitmap?>()

    //动画的播放时长
    private var duration: Long = 0

    /**
     * Holds RES_TYPE_NET, RES_TYPE_ASSETS or RES_TYPE_PATH and picks the branch syncFile uses to
     * fetch pagZipUrl.
     */
    private var resType: Int = 0
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = true
    override var imgUrl: String? = ""

    private var pagZipUrl: String? = ""

    /**
     * Keys are image slot indexes written as decimal strings and values are image URLs; with a
     * null or empty map the file counts as ready as soon as it is attached.
     */
    private var pagImgUrls: Map<String, String>? = mapOf()

    //是否自动播放，默认动画播放
    private var autoPlay: Boolean = true

    private var repeatCount: Int = 0

    private var stretchMode: Int = 0

    /**
     * Given in dp and turned into pixels by setPagViewRadius.
     */
    private var radius: Int = 0

    // 这个是本地缓存controller
    private var pagCacheController: PagCacheController = PagCacheController.getInstance()
    /**
     * 检查bitmap 数量是否够
     */
    internal fun checkSlotBitmap(needAdjusted: Boolean) {
        // Passes only when every requested image has arrived as a real bitmap; e.g. with keys "0"
        // and "1", bitmapNum is 2, so the first success (size 1) waits and the second replaces
        // both slots.
        if (!bitmapCount.containsValue(null) && bitmapCount.size >= bitmapNum) {
            pagFile?.let { file ->
                bitmapCount.forEach { (pair, bitmap) ->
                    bitmap?.let {
                        // A key that is not a number makes toInt throw NumberFormatException, and
                        // an index at or past numImages() is skipped without error.
                        val index = pair.key.toInt()
                        val density = context.resources.displayMetrics.density
                        val srcW = it.width
                        val srcH = it.height
                        if (file.numImages() > index) {
                            Logger.d(TAG, "index = ${pair.key}, srcW = $srcW, srcH = $srcH")
                            file.replaceImage(index, PAGImage.FromBitmap(it))
                        }
                    }
                }
                handlerPagReady()
            }
        }
    }

    /**
     * Sets the ready flag; without autoPlay the progress is set to 0 so the first frame shows
     * instead of playing.
     */
    private fun handlerPagReady() {
        isSyncResReady = true
        if (autoPlay) {
            startAnimator()
        } else {
            progress = 0.0
        }
    }

    /**
     * The net branch also lands here with the default path type, because the cache controller
     * hands back a local file path.
     */
    private fun loadPag(path: String, resType: Int = RES_TYPE_PATH) {
        when (resType) {
            RES_TYPE_ASSETS -> { //assets loader
                pagFile = PAGFile.Load(context.assets, path)
            }
            RES_TYPE_PATH -> { //path loader
                pagFile = PAGFile.Load(path)
            }
        }

        // On a failed load both flags are cleared so a later syncFile can try again.
        if (pagFile == null) {
            isSyncResing = false
            isSyncResReady = false
            return
        }
        // Attaching before the slot images arrive binds the composition and fires onPagLoad while
        // the bitmaps are still loading.
        attachPagFileToView()
        if (pagImgUrls.isNullOrEmpty()) {
            handlerPagReady()
            return
        }
        runOnMainThread {
            val imgMap = pagImgUrls
            // bitmapNum is set and bitmapCount cleared before any image load starts, so results
            // from an earlier batch do not count toward this one.
            bitmapNum = imgMap?.entries?.size ?: 0
            bitmapCount.clear()
            imgMap?.entries?.forEach { entry ->
                val imgUrl = entry.value
                Logger.i(
                    TAG,
                    "slotCount ${pagFile?.numImages()}  imgCount ${Gson().toJson(
                        pagImgUrls
                    )}"
                )
                ImgLoader.loadDrawable(imgUrl, object : IImgLoader.NetResLoadListener<Drawable> {
                    override fun onLoadSuccess(source: String, result: Drawable?) {
                        // A drawable that is not a BitmapDrawable is stored as null, which keeps
                        // checkSlotBitmap from passing.
                        if (bitmapNum > 0) {
                            val bitmap: Bitmap? =
                                if (result is BitmapDrawable) result.bitmap else null
                            // Keyed by the map entry rather than the URL, so the same URL under
                            // two slot keys fills both slots.
                            bitmapCount[entry] = bitmap
                            checkSlotBitmap(false)
                        }
                    }
                })
            }
        }
    }


    // 通知动画取消
    private fun cancelAnimator() {
        // Reports the name "pagAnimate", while the PAGViewListener in init always passes an empty
        // name.
        runOnMainThread {
            pagAnimListener?.onCancelAnimator("pagAnimate")
        }
    }

    // 取消动画
    override fun stop() {
        super.stop()
        cancelAnimator()
    }

    private fun startAnimator() {
        // post waits for the view's message queue; radius and scale mode are applied again 100 ms
        // later on the main thread.
        post {
            val currentFile = pagFile ?: return@post
            Logger.i(TAG, "play path:${currentFile.path()}")
            runOnMainThread ({
                Logger.i(TAG, "after 100ms refresh UI data ")
                setPagViewRadius(radius)
                setScaleMode(stretchMode)
            }, 100)
            if (!isPlaying) {
                play()
            }
        }
    }

    /**
     * 调整pagView 的圆角大小
     *@param radius 圆角的大小
     * */
    private fun setPagViewRadius(radius: Int) {
        // Rounded corners come from clipping the view to a custom outline, so the radius needs
        // clipToOutline as well.
        outlineProvider = TextureViewOutlineProvider(dp2px(radius).toFloat())
        clipToOutline = true
    }

    /**
     * 重置到初始状态
     */
    fun reset() {
        // Progress is reset before stopping so the view rests on the first frame.
        progress = 0.0
        stop()
    }

    /**
     * 设置资源及播放参数，并开始同步资源
     */
    fun load(
        pagZipUrl: String,
        resType: Int,
        autoPlay: Boolean,
        repeatCount: Int,
        pagImgUrls: Map<String, String>?,
        stretchMode: Int,
        radius: Int,
        needSync: Boolean
    ) {
        this.pagZipUrl = pagZipUrl
        this.resType = resType
        this.autoPlay = autoPlay
        setRepeatCount(repeatCount)
        this.pagImgUrls = pagImgUrls
        this.stretchMode = stretchMode
        this.radius = radius
        // Scale mode and radius change view state, so they run on the main thread.
        runOnMainThread {
            setScaleMode(stretchMode)
            setPagViewRadius(radius)
        }
        // If a file is already ready, syncFile returns at once, so a new URL is only loaded after
        // a detach clears the flags.
        syncFile()
    }

    /**
     * 执行资源同步加载，资源ready后将触发播放
     */
    fun syncFile() {
        // The guards run in order: a missing URL, a sync in progress, then an already ready
        // resource, and each one returns without loading.
        if (pagZipUrl.isNullOrEmpty()) {
            Logger.d(TAG, "pagZipUrl is null")
            return
        }
        if (isSyncResing) {
            Logger.d(TAG, "res  is syncing")
            return
        }
        if (isSyncResReady) {
            Logger.d(TAG, "res  is ready")
            return
        }
        isSyncResing = true
        when (resType) {
            RES_TYPE_NET -> {
                // The controller resolves the URL to a local file and calls onLoaded with its
                // path.
                pagCacheController.getPAGByUrl(pagZipUrl!!, object : PagCacheController.LoadFileListener {
                    override fun onLoaded(path: String) {
                        loadPag(path)
                    }
                })

            }
            RES_TYPE_ASSETS -> {
                loadPag(pagZipUrl!!, RES_TYPE_ASSETS)
            }
            RES_TYPE_PATH -> {
                loadPag(pagZipUrl!!)
            }
        }
    }

    /**
     * 附加一个文件到view.
     */
    private fun attachPagFileToView() {
        // A file reporting 0×0 uses the view's current size instead; e.g. in a 300×200 view the
        // composition is 300×200, and before layout it would be 0×0.
        val width = pagFile!!.width()
        val height = pagFile!!.height()
        var realWidth = width
        var realHeight = height
        if (width == 0 && height == 0) {
            realWidth = this.width
            realHeight = this.height
        }
        pagComposition = PAGComposition.Make(realWidth, realHeight)
        pagComposition!!.addLayer(pagFile)
        composition = pagComposition //绑定视图


        // onPagLoad fires once per attachment cycle because hasLoad is only cleared in
        // onDetachedFromWindow.
        if (!hasLoad) {
            hasLoad = true
            pagAnimListener?.onPagLoad()
        }
    }

    init {
        // Shared ExView attributes are parsed first, then the PAG-specific attributes are read
        // below by name.
        ExAttributeParser.parse(this, attrs)
        attrs?.let {
            //直接解析属性
            for (i in 0 until it.attributeCount) {
                val attrName = it.getAttributeName(i)
                if (ATTR_RES.contentEquals(attrName)) {
                    pagZipUrl = it.getAttributeValue(i)
                }

                if (ATTR_RES_TYPE.contentEquals(attrName)) {
                    resType = it.getAttributeIntValue(i, 0)
                }

                if (ATTR_AUTOPLAY.contentEquals(attrName)) {
                    autoPlay = it.getAttributeBooleanValue(i, true)
                }

                if (ATTR_REPEAT_COUNT.contentEquals(attrName)) {
                    setRepeatCount(it.getAttributeIntValue(i, 0))
                }

                if (ATTR_IMAGES.contentEquals(attrName)) {
                    // The attribute holds a JSON object such as {"0":"url"}, which Gson parses
                    // into a map.
                    pagImgUrls = Gson().fromJson(it.getAttributeValue(i), Map::class.java) as Map<String, String>
                }
                if (ATTR_STRETCH_MODE.contentEquals(attrName)) {
                    // Stretch mode and radius from XML act on the view directly and are also
                    // stored, so startAnimator later reapplies the same values.
                    stretchMode = it.getAttributeIntValue(i, 0)
                    setScaleMode(stretchMode)
                }
                if (ATTR_RADIUS.contentEquals(attrName)) {
                    radius = it.getAttributeIntValue(i, 0)
                    setPagViewRadius(radius)
                }
            }
        }
        // 添加监听
        addListener(object : PAGViewListener {
            override fun onAnimationEnd(p0: PAGView?) {
                // Every relayed event uses an empty name.
                val pagName = ""
                pagAnimListener?.onFinishAnimator(pagName)
            }

            override fun onAnimationCancel(p0: PAGView?) {
                val pagName = ""
                pagAnimListener?.onCancelAnimator(pagName)
            }

            override fun onAnimationStart(p0: PAGView?) {
                val pagName = ""
                pagAnimListener?.onStartAnimator(pagName)
            }

            override fun onAnimationRepeat(p0: PAGView?) {
                val pagName = ""
                pagAnimListener?.onRepeatAnimator(pagName)
            }

            // Per-frame updates are not forwarded.
            override fun onAnimationUpdate(p0: PAGView?) {
            }
        })
    }

    /**
     * 从窗口移除时调用，重置资源状态
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flags lets the next syncFile reload from scratch, and lets onPagLoad fire
        // again.
        isSyncResing = false
        isSyncResReady = false
        hasLoad = false
    }

    /**
     * 销毁时调用，停止播放
     */
    override fun onDestroy() {
        // stop() both halts playback and sends the cancel notification to the listener.
        stop()
    }

    /**
     * 接收播放消息
     */
    fun setPagAnimListener(pagAnimListener: PagAnimListener) {
        this.pagAnimListener = pagAnimListener
    }

    fun removePagAnimListener() {
        pagAnimListener = null
    }


    /**
     * PagView动画的回调
     */
    interface PagAnimListener {
        fun onRepeatAnimator(name: String)

        fun onStartAnimator(name: String)

        fun onFinishAnimator(name: String)

        fun onCancelAnimator(name: String)
        fun onPagLoad()
        fun onAnimClick()
    }

    companion object {
        /**
         * These values are matched by the resType attribute and by the resType argument of load().
         */
        const val RES_TYPE_NET = 0
        const val RES_TYPE_ASSETS = 1
        const val RES_TYPE_PATH = 2
        private const val ATTR_STRETCH_MODE = "stretchMode"
        private const val ATTR_AUTOPLAY = "autoPlay"
        private const val ATTR_REPEAT_COUNT = "repeatCount"
        private const val ATTR_IMAGES = "images"
        private const val ATTR_RES = "res"
        private const val ATTR_RES_TYPE = "resType"
        private const val ATTR_RADIUS = "radius"
        private const val TAG = "ExPagView"
    }
}
