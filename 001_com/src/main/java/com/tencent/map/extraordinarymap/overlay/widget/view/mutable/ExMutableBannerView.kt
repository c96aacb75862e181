/*
 * Shows a vertical list of icon-and-text rows that scrolls up one row at a time, and renders
 * itself onto a Surface it is given rather than through normal view drawing. Data arrives through
 * updateData. Handing over a non-null surface triggers play on the main thread, which builds the
 * rows once, starts a repeating frame timer that reports to onPlayFrameCallback, and asks the
 * bound CanvasElement to play "bannerAnimate". After one interval the marquee starts and
 * reschedules itself through the main-thread handler, rotating the top row to the bottom each
 * cycle. stop cancels the frame timer, and onDestroy tears everything down so playAnimation can
 * build again.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Nullable
import androidx.core.view.forEach

import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.canvas.CanvasElement
import com.tencent.map.extraordinarymap.overlay.widget.ExAnimView
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.overlay.widget.ExMutableView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExImageView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExLinearLayout
import com.tencent.map.extraordinarymap.overlay.widget.view.ExScrollView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExTextView
import com.tencent.map.extraordinarymap.utils.ImgLoader
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.runOnMainThread

/**
 * Implements the mutable, lifecycle and animation view contracts; isPlaying, onPlayFrameCallback
 * and animationDescription are plain stored values behind the interface accessors.
 */
class ExMutableBannerView constructor(
    context: Context,
    @Nullable attrs: AttributeSet? = null
) : ExLinearLayout(context, attrs), ExMutableView, ExLifeCycle, ExAnimView {

    override var uniqueId: Int? = -50000
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = true
    override var imgUrl: String? = ""

    var linearLayout: ExLinearLayout? = null
    var scrollView: ExScrollView? = null
    /**
     * Set by the first playAnimation so later calls return without rebuilding rows; only onDestroy
     * clears it.
     */
    private var hasPlayed: Boolean = false
    private var animatorSet: AnimatorSet? = null
    /**
     * Index of the row currently at the top, counting from 0 up to views.size - 1 and wrapping;
     * with three rows it goes 0, 1, 2, 0.
     */
    internal var currentIndex: Int = 0
    internal var interval: Int = 3000   // 时间间隔
    private var duration: Int = 500 // 动画时长
    private var animationDescription: AnimationDescription? = null

    override fun getAnimationDescription(): AnimationDescription? {
        return animationDescription
    }

    override fun setAnimationDescription(animationDescription: AnimationDescription?) {
        this.animationDescription = animationDescription
    }

    private var textColor: Int? = Color.parseColor("#000000")
    private var bitmapDrawable: BitmapDrawable? = null
    /**
     * Keyed by the row index as a decimal string, "0" to "n-1"; playAnimation pairs each text with
     * the icon URL under the same key.
     */
    private var itemTxtMap: Map<String, String>? = emptyMap()
    private var itemImgSrcMap: Map<String, String>? = emptyMap()
    /**
     * Rows actually built, in their original order; color and background changes iterate this list
     * and cast each entry to ExLinearLayout.
     */
    internal var views: ArrayList<View> = arrayListOf()
    /**
     * Main-looper handler that carries the delayed marquee steps; onDestroy clears its queue to
     * end the cycle.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal var countDownTimer: CountDownTimer? = null
    private val framesPerSecond = 30
    private var isPlaying: Boolean = false
    private var onPlayFrameCallback: ((Int) -> Unit)? = null

    override fun isPlaying(): Boolean {
        return isPlaying
    }

    override fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun getOnPlayFrameCallback(): ((frame: Int) -> Unit)? {
        return onPlayFrameCallback
    }

    override fun setOnPlayFrameCallback(onPlayFrameCallback: ((frame: Int) -> Unit)?) {
        this.onPlayFrameCallback = onPlayFrameCallback
    }
    internal var isAnimating = false // 动画的开关
    private var canvasElement: CanvasElement? = null
    fun bindCanvasElement(canvasElement: CanvasElement) {
        this.canvasElement = canvasElement
    }

    init {
        this.orientation = VERTICAL
        this.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
    }

    private fun createTextView(index: Int, text: String, txtColor: Int, margin: Int): ExTextView {
        return ExTextView(context).apply {
            // Ids are offset by index per kind: text views get -20001, -20002 and so on, image
            // views -10001 onward, rows -30001 onward.
            uniqueId = -20001 - index
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setPadding(margin, 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setLines(1)
            gravity = Gravity.START
            ellipsize = TextUtils.TruncateAt.END
            this.text = text
            setTextColor(txtColor)
        }
    }

    /**
     * Square 30 dp icon cropped to a circle; at density 2 it is 60 by 60 pixels.
     */
    private fun createImageView(index: Int, density: Float): ExImageView {
        return ExImageView(context).apply {
            uniqueId = -10001 - index
            layoutParams = LayoutParams(
                (30 * density).toInt(),
                (30 * density).toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            isCircleShape = true
        }
    }

    private fun createItemView(
        index: Int,
        iconUrl: String,
        text: String,
        txtColor: Int
    ): ExLinearLayout {
        val density = resources.displayMetrics.density
        // 5 dp in pixels, used as the bottom gap between rows and the text's left padding, and
        // halved as the row's left padding; at density 3 these are 15, 15 and 7 pixels.
        val margin = (5 * density).toInt()
        return ExLinearLayout(context).apply {
            uniqueId = -30001 - index
            orientation = HORIZONTAL
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, margin)
            }
            setPadding(margin / 2, 0, 0, 0)

            val imageView = createImageView(index, density).apply {
                // The icon loads asynchronously, and the image is set only if the result is a
                // BitmapDrawable; otherwise the view stays empty.
                ImgLoader.loadDrawable(iconUrl, object : IImgLoader.NetResLoadListener<Drawable> {
                    override fun onLoadSuccess(source: String, result: Drawable?) {
                        (result as? BitmapDrawable)?.let { setImageDrawable(it) }
                    }
                })
            }
            addView(imageView)

            val textView = createTextView(index, text, txtColor, margin)
            addView(textView)
        }
    }

    /**
     * Only stores the values; rows are built from them by the next playAnimation that actually
     * runs, so calling this after the first play leaves the visible rows unchanged, while the new
     * interval and duration apply from the next marquee step.
     */
    fun updateData(
        itemTxtMap: Map<String, String>, itemImgSrcMap: Map<String, String>,
        interval: Int, duration: Int
    ) {
        this.itemTxtMap = itemTxtMap
        this.itemImgSrcMap = itemImgSrcMap
        this.interval = interval
        this.duration = duration
    }

    fun setItemTxtColor(color: Int) {
        // Applies the color to the text of every existing row and keeps it for rows built later;
        // passing the current color does nothing.
        if (this.textColor == null || color != this.textColor) {
            this.textColor = color
            if (views.size > 0)
                views.forEach {
                    (it as ExLinearLayout).forEach { child ->
                        if (child is ExTextView) {
                            child.setTextColor(color)
                        }
                    }
                }
        }
    }

    fun setItemBackground(bitmap: Bitmap) {
        // One drawable instance is shared by every row, both existing and future.
        this.bitmapDrawable = BitmapDrawable(resources, bitmap)
        if (views.size > 0)
            views.forEach {
                (it as ExLinearLayout).background = this.bitmapDrawable
            }
    }

    fun playAnimation() {
        if (hasPlayed) {
            return
        } else {
            hasPlayed = true
        }
        Logger.d(TAG, "playAnimation")
        scrollView = ExScrollView(context).apply {
            uniqueId = -40000
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
        }
        this.addView(scrollView)

        linearLayout = ExLinearLayout(context).apply {
            uniqueId = -50000
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = VERTICAL
        }
        scrollView!!.addView(linearLayout)
        // Loops over indices up to the text map's size, not over its keys: with keys "1" and "2"
        // only "1" is looked up and "2" is never shown. An index missing from either map is
        // skipped without leaving a gap.
        val size = itemTxtMap!!.size
        for (i in 0 until size) {
            val text = this.itemTxtMap?.get(i.toString())
            val iconUrl = this.itemImgSrcMap?.get(i.toString())
            if (text != null && iconUrl != null) {
                val linearLayout = createItemView(i, iconUrl, text, this.textColor!!)
                if (this.bitmapDrawable != null) {
                    linearLayout.background = this.bitmapDrawable
                }
                this.linearLayout!!.addView(linearLayout)
                // Only the first row is dimmed to 0.7 alpha at build time.
                if (i == 0) {
                    linearLayout.alpha = 0.7f
                }
                views.add(linearLayout)
            }
        }
        // 延时启动动画效果
        handler.postDelayed({
            startMarqueeAnimation()
        }, interval.toLong())
    }


    /**
     * Without rows the marquee stops here instead of scrolling. With only one row, second is null
     * and only the scroll runs.
     */
    internal fun startMarqueeAnimation() {
        if (isAnimating) return
        isAnimating = true
        Logger.d(TAG, "startMarqueeAnimation")
        // Always works on the current first two children; because each cycle moves the first child
        // to the end, index 0 is the next row to scroll out. With rows A, B, C the order becomes
        // B, C, A after one cycle.
        val first = this.linearLayout?.getChildAt(0)
        val second = this.linearLayout?.getChildAt(1)
        val firstHeight = first?.height
        if (firstHeight == null) {
            isAnimating = false
            return
        }
        // Scrolls by exactly the first row's height; if that row has not been laid out yet its
        // height is 0 and the step moves nothing, though the rotation at the end still happens.
        val scrollAnim: ObjectAnimator =
            ObjectAnimator.ofInt(scrollView, "scrollY", 0, firstHeight)
        // Fades the incoming row from 1 to 0.7 alpha, the same dim level the first row gets at
        // build time.
        val alphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(second, "alpha", 1f, 0.7f)
        animatorSet = AnimatorSet()
        animatorSet!!.playTogether(scrollAnim, alphaAnim)
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                Logger.d(TAG, "startMarqueeAnimation onAnimationEnd")
                // The finished row gets full alpha back before it is moved to the end, and scrollY
                // returns to 0 so the next cycle starts again from the top.
                first?.alpha = 1f
                linearLayout?.removeView(first)
                linearLayout?.addView(first)
                scrollView?.scrollY = 0
                isAnimating = false
                if (currentIndex == views.size - 1) currentIndex = 0
                else currentIndex++
                handler.postDelayed({ startMarqueeAnimation() }, interval.toLong())
            }
        })
        animatorSet!!.setDuration(duration.toLong())
        animatorSet!!.start()
    }


    // 将视图绘制到 exSurface 上
    override fun draw(canvas: Canvas) {
        Logger.d(TAG, "draw $canvas")
        // Nothing is drawn anywhere while no surface is set, since super.draw is only called on
        // the surface's canvas. Each frame clears the whole surface first so the previous frame
        // does not show through, and an invisible view posts a fully transparent frame.
        val surface = this.exSurface
        surface?.let {
            val canvasCanvas = surface.lockCanvas(null)
            // 清空 Surface
            canvasCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (this.visibility == VISIBLE) {
                super.draw(canvasCanvas)
            }
            surface.unlockCanvasAndPost(canvasCanvas)
        }
    }

    internal fun startCountDownTimer() {
        Logger.d(TAG, "startCountDownTimer")
        // Integer division: 1000 / 30 gives 33 ms per tick, about 30 ticks in each one-second run.
        val duration: Long = (1000 / framesPerSecond).toLong()
        val timerItem =
            object : CountDownTimer(1000L, duration) {
                // Each finished one-second run starts a new one, so ticks continue until stop or
                // onDestroy cancels the timer held in countDownTimer.
                override fun onFinish() {
                    countDownTimer?.cancel()
                    startCountDownTimer()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Each tick reports frame value 4; play reports 1 and stop reports 0.
                    onPlayFrameCallback?.invoke(4)
                }
            }
        countDownTimer = timerItem
        timerItem.start()
    }

    override fun onDestroy() {
        Logger.d(TAG, "onDestroy")
        // Drops pending marquee steps first; the animator cleanup is posted afterwards, so this
        // call does not remove it.
        handler.removeCallbacksAndMessages(null)
        animatorSet?.let {
            handler.post {
                // Listeners are removed before cancel, because cancelling ends the set and
                // onAnimationEnd would otherwise schedule another step.
                animatorSet!!.removeAllListeners()
                animatorSet!!.cancel()
                animatorSet = null
            }

        }
        isAnimating = false
        // Cleared so a later play rebuilds the rows through playAnimation.
        hasPlayed = false
        this.removeAllViews()
        views.clear()
        // Recycled only after every row using the shared drawable has been removed.
        this.bitmapDrawable?.bitmap?.recycle()
        this.stop()
        // Passing null clears the surface without triggering play.
        setExSurface(null)
        canvasElement = null
        onPlayFrameCallback = null
    }

    private var exSurface: Surface? = null

    override fun getExSurface(): Surface? {
        return exSurface
    }

    override fun setExSurface(surface: Surface?) {
        // Every non-null surface triggers play on the main thread; repeated surfaces restart
        // nothing, because play returns early while isPlaying is true.
        if (surface != null) setSurface()
        exSurface = surface
    }

    private fun setSurface() {
        runOnMainThread {
            this.play()
        }
    }

    override fun play(start: Double, end: Double) {
        // After stop, play runs again: the timer restarts, but playAnimation returns early because
        // the rows already exist.
        if (this.isPlaying) return
        this.isPlaying = true
        Logger.d(TAG, "play")
        // Any previous countDownTimer is cancelled before a new one is created, so two timers
        // never tick at once.
        countDownTimer?.cancel()
        this.playAnimation()
        this@ExMutableBannerView.startCountDownTimer()
        runOnMainThread { this.canvasElement?.play("bannerAnimate") }
        this.onPlayFrameCallback?.invoke(1)
    }

    override fun pause() {}

    override fun resume() {}

    override fun stop() {
        Logger.d(TAG, "stop")
        // Cancels only the frame timer; the marquee steps keep their own schedule on the handler.
        countDownTimer?.cancel()
        this.isPlaying = false
        runOnMainThread { this.canvasElement?.stop("bannerAnimate") }
        this.onPlayFrameCallback?.invoke(0)
    }

    companion object {
        const val TAG: String = "DSL_ExMutableBannerView"
    }

}
