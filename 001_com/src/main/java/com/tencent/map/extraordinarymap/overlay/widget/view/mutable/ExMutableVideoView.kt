/*
 * Plays a video file onto a Surface handed in from outside, and reports playback stages to an
 * optional listener and to a frame callback. load stores the path, repeat count and autoplay flag.
 * play discards any existing player and builds a new MediaPlayerSurface, but prepares it only once
 * a surface exists; until then needPlay stays set, so setExSurface can retry when autoplay is on.
 * When the player is prepared, the first pass scales the video to cover the view, passes texture
 * coordinates to the bound CanvasElement, and starts playback. onDestroy stops the player and
 * drops the surface, the element and the callbacks.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.canvas.CanvasElement
import com.tencent.map.extraordinarymap.overlay.widget.ExAnimView
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.overlay.widget.view.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.MediaPlayerSurface
import com.tencent.map.extraordinarymap.utils.OnMediaStageCallback
import com.tencent.map.extraordinarymap.utils.runOnMainThread

/**
 * 在 surface 上播放视频的可变 View
 */
@Suppress("unused")
open class ExMutableVideoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ExView(context, attrs), com.tencent.map.extraordinarymap.overlay.widget.ExMutableView, ExAnimView, ExLifeCycle {

    private var animationDescription: AnimationDescription? = null
    override var uniqueId: Int? = 0

    override var isViewClickable: Boolean? = false

    override var isMutable: Boolean? = true
    override var imgUrl: String? = ""

    /**
     * 画布所在的层级
     */
    override var zOrder: Int? = 0

    /**
     * 视频绘制的目标画布
     */
    private var exSurface: Surface? = null

    override fun getExSurface(): Surface? {
        return exSurface
    }

    override fun setExSurface(surface: Surface?) {
        // This retries a pending autoplay before the field is assigned. The retried play() reads
        // exSurface only when it actually runs.
        setSurface()
        exSurface = surface
    }

    override fun getAnimationDescription(): AnimationDescription? {
        return animationDescription
    }

    override fun setAnimationDescription(animationDescription: AnimationDescription?) {
        this.animationDescription = animationDescription
    }

    private val tag = ExMutableVideoView::class.java.simpleName
    private var canvasElement: CanvasElement? = null
    private var path = ""
    private var repeatCount = 1
    private var autoPlay = false
    private var callback: OnMediaStageCallback? = null

    private var isPlaying = false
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
    /**
     * 视频播放器
     */
    private var player: MediaPlayerSurface? = null
    /**
     * Stays true while a play request has not yet reached a prepared player. play() clears it just
     * before preparing and keeps it set when there is no surface. It is written both from
     * play(start, end) and from the main-thread body of play().
     */
    @Volatile
    private var needPlay = true
    /**
     * 预设的z_order的属性值
     */
    @Volatile
    var surfaceZOrder = 0
        private set

    init {
        // Generic attributes are parsed first. The loop then takes the first z_order attribute;
        // getAttributeIntValue falls back to 0 when the value is not an integer.
        ExAttributeParser.parse(this, attrs)
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                val attrName = attrs.getAttributeName(i)
                // 获取 z 坐标
                if ("z_order".contentEquals(attrName)) {
                    surfaceZOrder = attrs.getAttributeIntValue(i, 0)
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        stop()
        exSurface = null
        canvasElement = null
        onPlayFrameCallback = null
        callback = null
    }

    override fun pause() {
        player?.pause()
    }

    override fun play(start: Double, end: Double) {
        // start and end are ignored. Setting the flag lets the posted play() run even after an
        // earlier prepare cleared it.
        needPlay = true
        runOnMainThread {
            play()
        }
    }

    fun play() {
        if (!needPlay) return
        // Releasing the old player means each request starts a fresh MediaPlayerSurface for the
        // current path.
        stop()
        if (player == null) {
            player = MediaPlayerSurface(path)
            setMediaStageCallback()
        }
        // The player exists but is not prepared. needPlay stays true, so a later setExSurface can
        // retry if autoPlay is set.
        if (exSurface == null) {
            needPlay = true
            return
        }
        val surface = exSurface!!
        needPlay = false
        player!!.setRepeatCount(repeatCount)
        player!!.prepare(surface)
    }

    override fun resume() {
        player?.play()
    }

    fun setMediaStageCallback(callback: OnMediaStageCallback) {
        this.callback = callback
    }

    /**
     * Dropping the reference makes the next play() build a new player. pause() and resume() do
     * nothing while this is null.
     */
    override fun stop() {
        player?.stop()
        player?.release()
        player = null
    }

    private fun changeVideoMode(mp: MediaPlayer) {
        var mVideoWidth = mp.videoWidth
        var mVideoHeight = mp.videoHeight
        // The video is scaled up only when it is smaller than the view in some dimension. For
        // example, a 720x720 video in a 1080x1920 view gives ratio max(1.5, 2.667) = 2.667, so it
        // becomes 1920x1920 and covers the view.
        if (mVideoHeight < height || mVideoWidth < width) {
            // if video smaller than container, resize it
            // 取得缩放值
            val mRatio = (width * 1.0f / mVideoWidth).coerceAtLeast(height * 1.0f / mVideoHeight)
            mVideoWidth = (mVideoWidth * mRatio).toInt()
            mVideoHeight = (mVideoHeight * mRatio).toInt()
        }
        // 设置贴图 : 此属性定义为纹理中的坐标(UV),用于渲染纹理到特定的顶点
        canvasElement?.setTextureCoord(mVideoWidth, mVideoHeight, width, height)
    }

    /**
     * 没有surface的时候,无法直接传入播放
     */
    private fun setSurface() {
        // This acts only when a request is pending and load asked for autoplay.
        if (needPlay && autoPlay) {
            runOnMainThread { play() }
        }
    }

    fun load(path: String, autoPlay: Boolean, repeatCount: Int) {
        this.path = path
        this.repeatCount = repeatCount
        this.autoPlay = autoPlay
        // play() runs on the calling thread here. Because play() returns when needPlay is false, a
        // second load only plays after play(start, end) sets the flag again.
        if (autoPlay) {
            play()
        }
    }

    private fun setMediaStageCallback() {
        player?.setMediaStageCallback(object : OnMediaStageCallback {
            override fun onFinish(mediaPlayer: MediaPlayer) {
                // Codes passed to onPlayFrameCallback are 0 for finish, 1 for start and 2 for
                // pause. The player reference is dropped here without calling release.
                isPlaying = false
                player = null
                callback?.onFinish(mediaPlayer)
                onPlayFrameCallback?.invoke(0)
            }

            override fun onPause(mediaPlayer: MediaPlayer) {
                isPlaying = false
                onPlayFrameCallback?.invoke(2)
            }

            override
        fun onPrepared(mediaPlayer: MediaPlayer, alreadyPlayCount: Int) {
                callback?.onPrepared(mediaPlayer, alreadyPlayCount)
                // 变形
                if (alreadyPlayCount == 0) {
                    changeVideoMode(mediaPlayer)
                }
                // Playback starts right after preparing. onStart then sets isPlaying.
                player!!.play()
            }

            override fun onStart(mediaPlayer: MediaPlayer) {
                callback?.onStart(mediaPlayer)
                isPlaying = true
                onPlayFrameCallback?.invoke(1)
            }
        })
    }

    /**
     * 绑定画布元素
     */
    fun bindCanvasElement(canvasElement: CanvasElement) {
        // The element must be bound before the first onPrepared, or setTextureCoord is skipped for
        // that video.
        this.canvasElement = canvasElement
    }
}
