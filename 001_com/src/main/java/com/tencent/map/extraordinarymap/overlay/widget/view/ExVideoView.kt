/*
 * Plays a video on a TextureView inside an ExFrameLayout, with a cover image above it that is
 * hidden while frames play and shown again after stop or finish. Playback needs both a url from
 * load and a Surface from onSurfaceTextureAvailable; with autoPlay set, whichever of the two
 * arrives second starts it. startPlayback tears down any earlier player, builds a
 * MediaPlayerSurface and attaches callbacks that scale the texture and play on prepare, and that
 * pass start, pause and finish on to VideoAnimListener. pause, resume, stop, reset and onDestroy
 * act on the current player.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.ImageView

import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.overlay.widget.ExLifeCycle
import com.tencent.map.extraordinarymap.utils.ImgLoader
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MediaPlayerSurface
import com.tencent.map.extraordinarymap.utils.OnMediaStageCallback

class ExVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExFrameLayout(context, attrs), ExLifeCycle {
    companion object {
        private const val TAG = "ExVideoView"
    }
    private val coverImageView = ImageView(context, attrs)
    private val textureView = TextureView(context, attrs)
    private var videoUrl:String = ""
    private var repeatCount:Int = 1
    private var autoPlay:Boolean = false
    private var surface: Surface? = null
    private var mediaPlayerSurface:MediaPlayerSurface ?= null
    private var videoAnimListener: VideoAnimListener? = null


    init {
        coverImageView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        textureView.apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    Logger.d(TAG, "onSurfaceTextureAvailable: width=$width, height=$height")
                    // The Surface wraps the new texture; if load already ran with autoPlay,
                    // playback starts here.
                    this@ExVideoView.surface = Surface(surface)
                    if (videoUrl.isNotEmpty() && autoPlay) {
                        startPlayback()
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    Logger.d(TAG, "onSurfaceTextureSizeChanged: width=$width, height=$height")
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    Logger.d(TAG, "onSurfaceTextureDestroyed")
                    this@ExVideoView.surface?.release()
                    this@ExVideoView.surface = null
                    // Returning true lets the TextureView release the SurfaceTexture itself after
                    // the Surface wrapper above has been released.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
        // The texture goes in first and the cover second, so the cover is drawn above the video
        // and hides it whenever it is visible.
        addView(textureView)
        addView(coverImageView)
    }

    /**
     * 加载视频并设置封面图
     * @param url 视频地址
     * @param autoPlay 是否自动播放
     * @param repeatCount 播放次数
     * @param coverImage 封面图地址
     */
    fun load(url: String, autoPlay: Boolean, repeatCount: Int, coverImage:String) {
        Logger.d(TAG, "load url:$url, autoPlay:$autoPlay, repeatCount:$repeatCount, coverImage:$coverImage")
        videoUrl = url
        this.autoPlay = autoPlay
        this.repeatCount = repeatCount
        if (coverImage.isNotEmpty()){
            ImgLoader.loadDrawable(coverImage, object : IImgLoader.NetResLoadListener<Drawable>{
                override fun onLoadSuccess(source: String, result: Drawable?) {
                    val bitmap = result as BitmapDrawable
                    coverImageView.setImageDrawable(bitmap)
                }
            })
        }
        if (autoPlay) {
            this.surface?.let {
                startPlayback()
            }
        }
    }

    fun removeVideoAnimListener(){
        videoAnimListener = null
    }

    fun setVideoAnimListener(listener: VideoAnimListener?){
        videoAnimListener = listener
    }

    /**
     * 播放视频
     */
    fun play() {
        Logger.d(TAG, "play")
        // An existing player is resumed; without one, a new player is built, which needs both a
        // surface and a url.
        if (mediaPlayerSurface != null) {
            mediaPlayerSurface?.play()
        } else if (surface != null && videoUrl.isNotEmpty()) {
            startPlayback()
        } else {
            Logger.w(TAG, "Cannot play: surface=$surface, videoUrl=$videoUrl")
        }
    }

    private fun startPlayback() {
        // Both a url and a surface are required; the stop that follows releases any earlier
        // player, shows the cover and sends onVideoStop.
        if (videoUrl.isEmpty() || surface == null) {
            Logger.w(TAG, "Cannot start playback: url=$videoUrl, surface=$surface")
            return
        }

        // 确保清理之前的播放器
        stop()

        // Any failure while building or preparing leaves mediaPlayerSurface null, so a later play
        // starts from scratch.
        try {
            mediaPlayerSurface = MediaPlayerSurface(videoUrl)
            mediaPlayerSurface?.setRepeatCount(repeatCount)
            mediaPlayerSurface?.setMediaStageCallback(object : OnMediaStageCallback {
                override fun onStart(mediaPlayer: MediaPlayer) {
                    Logger.d(TAG, "video onStart")
                    coverImageView.visibility = INVISIBLE

                    // Times are turned from milliseconds into seconds; for 10000 ms total at 2500
                    // ms, progress is 2.5 / 10.0 = 0.25, and a zero duration gives 0.0 instead of
                    // dividing by zero.
                    val duration = mediaPlayer.duration / 1000.0
                    val currentPosition = mediaPlayer.currentPosition / 1000.0
                    val progress = if (duration > 0) currentPosition / duration else 0.0

                    videoAnimListener?.onVideoPlay(currentPosition, duration, progress)
                }

                override fun onPause(mediaPlayer: MediaPlayer) {
                    Logger.d(TAG, "video onPause")
                    videoAnimListener?.onVideoPause()
                }

                override fun onPrepared(
                    mediaPlayer: MediaPlayer,
                    alreadyPlayCount: Int
                ) {
                    Logger.d(TAG, "video onPrepared")
                    // Once prepared, the texture is scaled to the video's size and playback begins
                    // at once, so any prepared player plays without a separate play call.
                    adjustVideoSize(mediaPlayer.videoWidth, mediaPlayer.videoHeight)
                    videoAnimListener?.onVideoLoad()
                    mediaPlayerSurface?.play()
                }

                override fun onFinish(mediaPlayer: MediaPlayer) {
                    Logger.d(TAG, "video onFinish")
                    coverImageView.visibility = VISIBLE
                    // Clearing the reference means the next play builds a new player;
                    // onVideoReset(true) marks this as a natural end, unlike the false sent by
                    // reset.
                    mediaPlayerSurface = null
                    videoAnimListener?.onVideoReset(true)
                }
            })
            mediaPlayerSurface?.prepare(surface!!)
        } catch (e: Exception) {
            Logger.e(TAG, "Error starting playback: ${e.message}")
            mediaPlayerSurface = null
        }
    }

    /**
     * 设置视频尺寸
     */
    private fun adjustVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0) return

        // 确保在布局准备好后执行
        post {
            // Read inside post so the texture view has been laid out; a size that is still zero
            // abandons the adjustment.
            val textureViewWidth = textureView.width.toFloat()
            val textureViewHeight = textureView.height.toFloat()

            if (textureViewWidth <= 0 || textureViewHeight <= 0) {
                Logger.w(TAG, "adjustVideoSize: textureViewWidth=$textureViewWidth, textureViewHeight=$textureViewHeight")
                return@post
            }

            // TextureView stretches the video to its own bounds, so the matrix first undoes that
            // stretch and then scales by the larger of sx and sy, which covers the whole view and
            // crops the overflow, as CENTER_CROP would.
            val matrix = Matrix()
            val videoWidthFloat = videoWidth.toFloat()
            val videoHeightFloat = videoHeight.toFloat()
            // 计算缩放比例
            val sx = textureViewWidth / videoWidthFloat
            val sy = textureViewHeight / videoHeightFloat
            // 🔥 先还原视频原始尺寸(抵消TextureView的拉伸)
            matrix.preScale(videoWidthFloat / textureViewWidth, videoHeightFloat / textureViewHeight)
            // 🔥 再进行缩放(确保视频铺满整个TextureView)
            val scale = maxOf(sx, sy)
            matrix.preScale(scale, scale)

            // Centers the scaled video. Example: a 1080x1920 view with a 1920x1080 video gives sx
            // 0.5625 and sy about 1.78, so scale is 1.78, the video becomes about 3413x1920, and
            // it shifts left by about 1167 px with no vertical shift.
            matrix.postTranslate(
                (textureViewWidth - videoWidthFloat * scale) / 2,
                (textureViewHeight - videoHeightFloat * scale) / 2
            )
            textureView.setTransform(matrix)
            textureView.postInvalidate()

            Logger.d(TAG, "adjustVideoSize: videoSize=${videoWidthFloat}x${videoHeightFloat}, " +
                    "textureSize=${textureViewWidth}x${textureViewHeight}, " +
                    "sx=$sx, sy=$sy")
        }
    }

    /**
     * 恢复播放
     */
    fun resume() {
        Logger.d(TAG, "resume")
        mediaPlayerSurface?.play()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        Logger.d(TAG, "pause")
        mediaPlayerSurface?.pause()
    }

    /**
     * 停止播放
     */
    fun stop() {
        Logger.d(TAG, "stop")
        // Does nothing when no player exists, so onVideoStop and the cover reset happen only when
        // a player is torn down.
        mediaPlayerSurface?.let {
            it?.stop()
            it?.release()
            mediaPlayerSurface = null
            coverImageView.visibility = VISIBLE
            videoAnimListener?.onVideoStop()
        }
    }

    /**
     * 重置状态
     */
    fun reset(){
        Logger.d(TAG, "reset")
        // onVideoReset(false) is sent even when stop found no player.
        stop()
        videoAnimListener?.onVideoReset(false)
    }

    override fun onDestroy() {
        Logger.d(TAG, "onLifeCycleDestroy")
        // The listener is removed before stop, so onVideoStop is not delivered during destroy.
        removeVideoAnimListener()
        stop()
        surface = null
    }

    /**
     * Callbacks for playback events; onVideoReset gets true when the video ends by itself and
     * false when it comes from reset.
     */
    interface VideoAnimListener{
        fun onVideoLoad()
        fun onVideoPlay(current: Double, total: Double, progress: Double)
        fun onVideoReset(isFinish: Boolean)
        fun onVideoPause()
        fun onVideoClick()
        fun onVideoStop()
    }
}
