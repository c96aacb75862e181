/*
 * Plays a PAG animation into an Android Surface handed in from outside, and can replace the
 * animation's image slots with downloaded bitmaps or with bitmaps drawn from off-screen banner
 * item views. Source settings come from XML attributes in init or from load(). setExSurface wraps
 * the Surface and calls syncFile, which turns the source into a local file and passes it to
 * loadPag. loadPag then takes one of three routes: it downloads slot images, builds banner rows
 * from bannerData, or plays at once. Slot replacement happens in checkSlotBitmap, which then calls
 * playPag. The player does not advance by itself: startAnimator asks the bound CanvasElement to
 * play "pagAnimate", and onProgress sets the player's progress and flushes each frame.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.overlay.animation.AnimationAction
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.canvas.CanvasElement
import com.tencent.map.extraordinarymap.overlay.widget.ExAnimView
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.overlay.widget.ExMutableView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExImageView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExLinearLayout
import com.tencent.map.extraordinarymap.overlay.widget.view.ExTextView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.ImgLoader
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.PagCacheController
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import java.util.AbstractMap
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGPlayer
import org.libpag.PAGScaleMode
import org.libpag.PAGSurface

/**
 * A surface must be set before syncFile does anything. updateBannerData must come before the sync
 * for the banner route to be taken.
 */
open class ExMutablePagView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ExView(context, attrs), ExMutableView, ExAnimView, ExLifeCycle, AnimationAction {

    companion object {
        private const val TAG = "ExMutablePagView"

        /**
         * These select how syncFile reads pagZipUrl. With NET it goes through PagCacheController
         * to get a local path, PATH loads it as a file path, and ASSETS loads it from the app
         * assets.
         */
        const val RES_TYPE_NET = 0
        const val RES_TYPE_ASSETS = 1
        const val RES_TYPE_PATH = 2

        //xml参数
        private const val ATTR_RES = "res" //加载的创意
        private const val ATTR_RES_TYPE = "resType"
        private const val ATTR_AUTOPLAY = "autoPlay" //是否自动播放
        private const val ATTR_REPEAT_COUNT = "repeatCount" //创意重复播放次数
        private const val ATTR_IMAGES = "images" //图层图片列表
        private const val ATTR_STRETCH_MODE = "stretchMode" // 绘制模式
    }

    /**
     * Sizes are in dp, and itemTxtSize is in dip. Both maps are keyed by index strings "0", "1",
     * and so on, and the same key also names the PAG image slot that the rendered row replaces.
     */
    open class BannerData(
        var itemBgUrl: String = "",
        var itemWidth: Int = 340,
        var itemHeight: Int = 48,
        var itemHorizontalPadding: Int = 5,
        var itemImgWidth: Int = 45,
        var itemImgHeight: Int = 45,
        var itemImgCircleShape: Boolean = true,
        var itemImgSrcMap: Map<String, String> = mapOf(),
        var itemTxtSize: Int = 24,
        var itemTxtColor: Int = Color.parseColor("#000000"),
        var itemTxtMap: Map<String, String> = mapOf()
    ) {
        val isCircleShape: Boolean
            get() {
                return itemImgCircleShape
            }
    }

    /**
     * An empty or null value makes syncFile do nothing.
     */
    private var pagZipUrl: String? = ""

    // pag创意绑定的素材图
    private var pagImgUrls: Map<String, String>? = mapOf()

    private var pagFile: PAGFile? = null

    // pag播放器
    private var player: PAGPlayer? = null

    // pag播放器接收绘制surface
    private var pagSurface: PAGSurface? = null

    //单位ms
    private var animDuration: Long = 0
    private var isPlayingHolder: Boolean = false
    private var animationDescriptionHolder: AnimationDescription? = null
    // 播放次数
    private var repeatCount: Int = 0
    // 拉伸模式
    private var stretchMode = PAGScaleMode.None
    // 资源类型
    private var resType : Int = 0
    // 动效透出
    private var canvasElement: CanvasElement? = null
    // 是否自动播放
    private var autoPlay: Boolean = true
    // PAG动效路径和资源管理
    private val pagCacheController = PagCacheController.getInstance()

    /**
     * Holds the collected slot bitmaps. Each key's key is the slot index string and its value is
     * the source URL. checkSlotBitmap only proceeds once the size reaches bitmapNum.
     */
    private val bitmapCount = mutableMapOf<Map.Entry<String, String>, Bitmap?>()

    /**
     * Set only on the image-URL route of loadPag. The banner route leaves whatever value is
     * already here.
     */
    private var bitmapNum = 0

    private var bannerData: BannerData? = null

    /**
     * The view is measured without constraints and laid out at the origin. This gives it a size
     * and layout off-screen, so its drawing cache can be built without attaching it to a window.
     */
    private fun buildView(view: View) {
        // 测量宽高度，并且布局
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // 强制布局
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
    }

    /**
     * Rewinds the player to frame 0, flushes it and stops the canvas element's "pagAnimate" on the
     * main thread. The player itself is released and cleared right away on the calling thread.
     */
    private fun cancelAnimator() {
        runOnMainThread {
            player?.apply {
                setProgress(0.0)
                flush()
            }
            canvasElement?.stop("pagAnimate")
        }
        player?.release()
        player = null
    }

    /**
     * needAdjusted is true only on the banner route. A bitmap narrower than the item width is
     * drawn onto a w×h canvas with a faint white outline. For example, a 900 px row at density 3
     * gets a 1020×144 canvas. Null bitmaps count toward completion but are skipped.
     */
    private fun checkSlotBitmap(needAdjusted: Boolean) {
        // 检查素材是否全部加载完毕
        if (bitmapCount.size >= bitmapNum) {
            val pagFile = pagFile ?: return
            bitmapCount.forEach { (key, value) ->
                var bitmap: Bitmap? = value
                bitmap?.let {
                    val scale = context.resources.displayMetrics.density
                    // Item sizes are in dp and are converted to pixels here. For example, 340 dp
                    // at density 3 gives 1020 px. Without bannerData both are 0.
                    val w = ((bannerData?.itemWidth ?: 0) * scale).toInt()
                    val h = ((bannerData?.itemHeight ?: 0) * scale).toInt()
                    // bitmap宽度不足时绘制到目标尺寸的画布上
                    val adjustW = it.width
                    if (needAdjusted) {
                        if (w > adjustW) {
                            val adjustBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(adjustBitmap)
                            val paint = Paint()
                            // Alpha 0x0D on a stroke style draws only a barely visible border. The
                            // rest of the canvas stays transparent, so the source bitmap shows
                            // through unpadded on the left.
                            paint.color = Color.argb(0x0D, 0xFF, 0xFF, 0xFF)
                            paint.style = Paint.Style.STROKE
                            canvas.drawRect(0F, 0F, w.toFloat(), h.toFloat(), paint)
                            canvas.drawBitmap(it, 0f, 0f, null)
                            bitmap = adjustBitmap
                        }
                    }
                    // Keys must parse as integers. Slot indices at or beyond numImages() are
                    // skipped silently.
                    if (pagFile.numImages() > key.key.toInt()) {
                        Logger.d(TAG, "index = ${key.key}, srcW = ${bitmap?.width}, srcH = ${bitmap?.height}")
                        pagFile.replaceImage(key.key.toInt(), PAGImage.FromBitmap(bitmap))
                    }
                }
            }
            playPag()
        }
    }

    /**
     * Returns the view's own drawing cache bitmap. Returns null if the view is null or building
     * the cache throws.
     */
    private fun convertBitmap(view: View?): Bitmap? {
        view ?: return null
        buildView(view)
        try {
            view.buildDrawingCache()
            return view.drawingCache
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds one horizontal row: the shared background, then the icon, then the text. The listener
     * gets the rendered row bitmap only after the icon has loaded. bannerData must be non-null,
     * because every size read uses !!.
     */
    private fun createItemView(exPagView: ExMutablePagView, index: Int, iconUrl: String, txt: String, txtColor: Int, bitmapDrawable: BitmapDrawable, listener: IImgLoader.NetResLoadListener<Bitmap>): ExLinearLayout {

        val scale = exPagView.context.resources.displayMetrics.density
        val hPadding = (bannerData?.itemHorizontalPadding!! * scale).toInt()

        val layout = ExLinearLayout(exPagView.context).apply {
            // 设置ViiewID
            uniqueId = -30001 - index
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            background = bitmapDrawable
        }

        val lpLayout = LinearLayout.LayoutParams((bannerData?.itemWidth!! * scale).toInt(), (bannerData?.itemHeight!! * scale).toInt())
        layout.layoutParams = lpLayout
        layout.setPadding(hPadding / 2, 0, hPadding / 2, 0)

        val imageView = ExImageView(exPagView.context).apply {
            // 设置ViiewID
            uniqueId = -20001 - index
            layoutParams = LinearLayout.LayoutParams((bannerData?.itemImgWidth!! * scale).toInt(), (bannerData?.itemImgHeight!! * scale).toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            isCircleShape = bannerData?.isCircleShape!!
        }
        layout.addView(imageView)

        val textView = ExTextView(exPagView.context).apply {
            uniqueId = -10001 - index
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(hPadding, 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, bannerData?.itemTxtSize!!.toFloat())
            setLines(1)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            text = txt
            setTextColor(txtColor)
        }
        layout.addView(textView)
        // The text budget is the row width minus the icon width, in pixels, minus the padding.
        // With the defaults at density 2, that is (340 − 45) × 2 − 10 = 580 px.
        setTextWithEllipsis(textView, txt, ((bannerData?.itemWidth!! - bannerData?.itemImgWidth!!) * scale).toInt() - hPadding)

        ImgLoader.loadDrawable(iconUrl, object: IImgLoader.NetResLoadListener<Drawable> {
            override fun onLoadSuccess(source: String, result: Drawable?) {
                // The loader result must be a BitmapDrawable, or this cast throws.
                imageView.setImageDrawable(result as BitmapDrawable)
                listener.onLoadSuccess(source, convertBitmap(layout))
            }
        })
        return layout
    }

    private fun doPlay() {
        startAnimator()
    }

    /**
     * An unsupported resType leaves pagFile as it was. The method returns only when pagFile is
     * still null.
     */
    private fun loadPag(path: String, resType: Int = RES_TYPE_PATH) {
        when (resType) {
            RES_TYPE_PATH -> {
                pagFile = PAGFile.Load(path)
            }
            RES_TYPE_ASSETS -> {
                pagFile = PAGFile.Load(context.assets, path)
            }
            else -> {
                // TODO 暂不支持
            }
        }
        pagFile ?: return
        if (!pagImgUrls.isNullOrEmpty()) {
            runOnMainThread {
                bitmapCount.clear()
                // One download runs per slot URL. Each success records its bitmap and calls
                // checkSlotBitmap, which only replaces slots and plays once every entry has
                // arrived.
                bitmapNum = pagImgUrls?.size ?: 0
                pagImgUrls?.forEach { entry ->
                    val imgUrl = entry.value
                    Logger.i(TAG, "slotCount ${pagFile?.numImages()}  imgCount ${Gson().toJson(pagImgUrls)}")
                    ImgLoader.loadDrawable(imgUrl, object: IImgLoader.NetResLoadListener<Drawable> {
                        override fun onLoadSuccess(source: String, result: Drawable?) {
                            if (bitmapNum > 0) {
                                val bitmap = (result as? BitmapDrawable)?.bitmap
                                bitmapCount[entry] = bitmap
                                checkSlotBitmap(false)
                            }
                        }
                    })
                }
            }
        } else {
            // The elvis applies to the result of apply, which is bannerData itself. So playPag
            // runs here only when there is no bannerData. Otherwise playback waits for the
            // background and every row to load.
            bannerData?.apply {
                runOnMainThread {
                    ImgLoader.loadDrawable(this.itemBgUrl, object: IImgLoader.NetResLoadListener<Drawable> {
                        override fun onLoadSuccess(source: String, result: Drawable?) {
                            updateBannerImages(this@ExMutablePagView, (result as BitmapDrawable))
                            Logger.d("ExMutablePagView", "set url img res success!")
                        }
                    })
                }
            } ?: playPag()
        }
    }

    /**
     * With autoPlay, this plays the full range and keeps the configured repeatCount. Without it,
     * the player is prepared and shows frame 0, but the canvas element is not started.
     */
    private fun playPag() {
        // 支持关闭自动播放
        if (autoPlay) {
            play(true, 0.0, 1.0)
        } else {
            resetPlayer()
            player?.apply {
                setProgress(0.0)
                flush()
            }
        }
    }
    /**
     * A fresh player is created on each call and bound to the current pagSurface. The composition
     * and stretch mode are reapplied, because the released player took that configuration with it.
     */
    private fun resetPlayer() {
        player?.release()
        player = PAGPlayer().also {
            it.setSurface(pagSurface)
        }
        setComposition(pagFile)
        setStretchMode(stretchMode)
        player?.apply {
            setProgress(0.0)
            flush()
        }
    }

    private fun setComposition(newComposition: PAGComposition?) {
        player?.apply {
            setComposition(newComposition)
            animDuration = duration() / 1000 // 微妙转毫秒
        }
    }

    /**
     * The value is stored as value − 1, so isReplay can count down. 3 becomes 2, which means two
     * replays. 1 becomes 0, which means a single play. 0 or any negative becomes −1, which means
     * endless repeat.
     */
    private fun setRepeatCount(value: Int) {
        var count = value
        if (count < 0) {
            count = 0
        }
        repeatCount = count - 1;
    }

    private fun setStretchMode(stretchMode: Int) {
        this.stretchMode = stretchMode
        player?.setScaleMode(stretchMode)
    }

    /**
     * A null surface is ignored. Any running playback is stopped before the old PAGSurface is
     * released. syncFile then reloads the animation into the new surface.
     */
    private fun setSurface(surface: Surface? = null) {
        surface ?: return
        if (isPlaying()) {
            stop()
        }
        pagSurface?.release()
        pagSurface = PAGSurface.FromSurface(surface)
        pagSurface?.clearAll()
        syncFile()
    }

    /**
     * Removes one character at a time from the end until the prefix plus "..." fits within
     * maxWidth. If nothing fits, the length reaches 0 and only "..." is shown.
     */
    private fun setTextWithEllipsis(textView: ExTextView, text: String, maxWidth: Int) {
        val paint: TextPaint = textView.paint

        val ellipsisWidth: Float = paint.measureText("...")
        val textWidth = paint.measureText(text)
        if (textWidth <= maxWidth) {
            textView.text = text
        } else {
            var length = text.length
            while (paint.measureText(text, 0, length) + ellipsisWidth > maxWidth && length > 0) {
                length--
            }
            textView.text = text.substring(0, length) + "..."
        }
    }

    /**
     * Fires onLoadPagCallback and starts the canvas element's "pagAnimate" on the main thread.
     * Frame updates then arrive through onProgress.
     */
    private fun startAnimator() {
        runOnMainThread {
            onLoadPagCallback?.invoke()
            canvasElement?.play("pagAnimate")
        }
    }

    /**
     * Only indices present in both itemTxtMap and itemImgSrcMap get a row. Completion is counted
     * against the size of itemTxtMap, so checkSlotBitmap(true) runs only when every index has both
     * a text and an icon URL.
     */
    private fun updateBannerImages(exPagView: ExMutablePagView, bitmapDrawable: BitmapDrawable) {
        Logger.d("ExMutablePagView", "load")
        bitmapCount.clear()
        var count = 0
        for (i in 0 until bannerData?.itemTxtMap?.size!!) {
            val txt = bannerData?.itemTxtMap?.get(i.toString())
            val iconUrl = bannerData?.itemImgSrcMap?.get(i.toString())
            if (txt != null && iconUrl != null) {
                createItemView(exPagView, i, iconUrl, txt, bannerData?.itemTxtColor!!, bitmapDrawable, object : IImgLoader.NetResLoadListener<Bitmap> {
                    override fun onLoadSuccess(source: String, result: Bitmap?) {
                        bitmapCount[AbstractMap.SimpleEntry(i.toString(), iconUrl)] = result!!
                        if (++count == bannerData?.itemTxtMap?.size!!) {
                            // 所有 ItemView 加载完成，更新数据
                            runOnMainThread {
                                checkSlotBitmap(true)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The element bound here is what startAnimator and cancelAnimator start and stop under the
     * name "pagAnimate".
     */
    fun bindCanvasElement(canvasElement: CanvasElement) {
        this.canvasElement = canvasElement
    }

    /**
     * Invoked on the main thread on every start of playback, automatic or manual.
     */
    var onLoadPagCallback: (() -> Unit)? = null
    //region Interface ExMutableView
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var imgUrl: String? = ""
    override var isMutable: Boolean? = true
    override var isViewClickable: Boolean? = false
    //endregion

    //region Interface ExAnimView
    private var onPlayFrameCallback: ((Int) -> Unit)? = null
    override fun getOnPlayFrameCallback(): ((Int) -> Unit)? = onPlayFrameCallback
    override fun setOnPlayFrameCallback(onPlayFrameCallback: ((Int) -> Unit)?) { this.onPlayFrameCallback = onPlayFrameCallback }
    //endregion

    //region Getter/Setter ExMutableView
    override val isReplay: Boolean get() {
        // -1 means endless repeat. Any other value is decremented on each call until it reaches 0
        // and stays there, and from then on every call answers false.
        return if (repeatCount != -1) {
            repeatCount > 0 && repeatCount-- > 0
        } else {
            true
        }
    }
    //endregion

    //region Getter/Setter ExAnimView
    override val duration: Long get() {
        Logger.i(TAG, "getDuration: $animDuration")
        return animDuration
    }

    /**
     * Always null, because the surface is passed through to PAGSurface and not kept.
     */
    override fun getExSurface(): Surface? = null
    override fun setExSurface(value: Surface?) {
            setSurface(value)
        }

    override fun isPlaying(): Boolean
        = isPlayingHolder
    override fun setPlaying(value: Boolean) {
            isPlayingHolder = value
        }
    //endregion

    init {
        // 通用属性解析
        ExAttributeParser.parse(this, attrs)

        // 自定义属性赋值
        attrs?.let {
            // Unknown attribute names are ignored. The player does not exist yet at this point, so
            // the stretch mode is only stored, and it takes effect on the next resetPlayer.
            for (i in 0 until it.attributeCount) {
                when (it.getAttributeName(i)) {
                    ATTR_RES -> pagZipUrl = it.getAttributeValue(i)
                    ATTR_RES_TYPE -> resType = it.getAttributeIntValue(i, 0)
                    ATTR_AUTOPLAY -> autoPlay = it.getAttributeBooleanValue(i, true)
                    ATTR_REPEAT_COUNT -> setRepeatCount(it.getAttributeIntValue(i, 0))
                    // Expects a JSON object that maps slot index strings to image URLs. Gson
                    // builds a generic Map, and the cast to String values is unchecked.
                    ATTR_IMAGES -> pagImgUrls = Gson().fromJson(it.getAttributeValue(i), Map::class.java) as Map<String, String>
                    ATTR_STRETCH_MODE -> setStretchMode(it.getAttributeIntValue(i, 0))
                    else -> {}
                }
            }
        }
    }

    //region Override AnimationAction
    override fun getAnimationDescription(): AnimationDescription? {
        return animationDescriptionHolder
    }

    override fun setAnimationDescription(desc: AnimationDescription?) {
        animationDescriptionHolder = desc
    }

    override val start: Long get() {
        return 0
    }
    //endregion

    //region Override ExLifeCycle
    override fun onDestroy() {
        stop()
        pagSurface?.release()
        pagSurface = null
        pagFile = null
    }
    //endregion

    //region Override AnimationAction
    override fun play(start: Double, end: Double) {
        onPlayFrameCallback?.invoke(1)
        play(false, start, end)
    }

    private fun play(isAuto: Boolean = false, start: Double, end: Double) {
        // Accepts only 0 ≤ start ≤ end ≤ 1. For example, (0.2, 0.1) or (0.0, 1.5) is logged and
        // ignored. Past this check the range is not used further.
        if (start < 0 || end > 1 || start > end) {
            Logger.i(TAG, "illegal anim start end")
            return
        }
        //todo 若正在播放，则重播
        if (!isAuto) {
            repeatCount = 0
        }
        resetPlayer()
        doPlay()
    }

    override fun resume() {
        // TODO impl
    }

    override fun pause() {
        // TODO impl
    }

    override fun stop() {
        cancelAnimator()
    }

    /**
     * rate is passed through as the player's progress. Code 4 is reported only when flush returns
     * true.
     */
    override fun onProgress(rate: Float) {
        Logger.i(TAG, "onProgress rate: $rate")
        player?.apply {
            setProgress(rate.toDouble())
            if (flush()) {
                onPlayFrameCallback?.invoke(4)
            }
        }
    }

    override fun onStart() {
        Logger.i(TAG, "onStart")
        setPlaying(true)
        onPlayFrameCallback?.invoke(1)
    }

    /**
     * Code 0 marks a stop. It is sent together with clearing the playing flag that setSurface
     * checks.
     */
    override fun onStop() {
        Logger.i(TAG, "onStop")
        setPlaying(false)
        onPlayFrameCallback?.invoke(0)
    }
    //endregion

    fun load(pagZipUrl: String, resType: Int, autoPlay: Boolean, repeatCount: Int, pagImgUrls: Map<String, String>?, stretchMode: Int, needSync: Boolean) {
        this.pagZipUrl = pagZipUrl
        this.resType = resType
        this.autoPlay = autoPlay
        setRepeatCount(repeatCount)
        this.pagImgUrls = pagImgUrls
        this.stretchMode = stretchMode
        if (needSync) {
            syncFile()
        }
    }

    /**
     * The early return leaves syncFile entirely. On the NET route, loading continues in the cache
     * controller's callback with the downloaded local path.
     */
    fun syncFile() {
        pagZipUrl?.takeIf { it.isNotEmpty() }?.let { pagZipUrl ->
            // 首先确保surface存在，才继续执行
            pagSurface ?: return

            // load URL from Holder
            when (resType) {
                RES_TYPE_NET -> {
                    pagCacheController.getPAGByUrl(pagZipUrl, object : PagCacheController.LoadFileListener {
                        override fun onLoaded(path: String) {
                            loadPag(path, RES_TYPE_PATH)
                        }
                    })
                }

                RES_TYPE_PATH -> {
                    loadPag(pagZipUrl, RES_TYPE_PATH)
                }

                RES_TYPE_ASSETS -> {
                    loadPag(pagZipUrl, RES_TYPE_ASSETS)
                }

                else -> {
                    // TODO "暂不支持"
                }
            }
        }
    }

    /**
     * Used only when pagImgUrls is empty. It must be set before the sync, because loadPag reads it
     * to pick the banner route.
     */
    fun updateBannerData(bannerData: BannerData) {
        this.bannerData = bannerData
    }
}
