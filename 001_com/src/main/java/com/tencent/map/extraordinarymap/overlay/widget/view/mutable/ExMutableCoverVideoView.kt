/*
 * Wraps a video view under a cover image in one frame layout, and keeps a playing flag and an
 * optional status listener in step with the video's media stages. load sets the cover image,
 * installs a stage callback and then hands path, autoplay and repeat count to the video view.
 * play, pause, resume and stop only forward to the video view, so isPlaying changes only through
 * that callback or an outside setPlaying call.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.Nullable
import com.tencent.map.extraordinarymap.overlay.widget.ExAnimView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExFrameLayout
import com.tencent.map.extraordinarymap.overlay.widget.view.ExImageView
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.OnMediaStageCallback

class ExMutableCoverVideoView constructor(
    context: Context,
    @Nullable attrs: AttributeSet? = null
) : ExFrameLayout(context, attrs), ExAnimView {
    val tag = "ExMutableCoverVideoView"
    private val videoView = ExMutableVideoView(context, attrs).apply {
        uniqueId = -1001
        isMutable = true
        zOrder = -10
    }
    private val coverView = ExImageView(context, attrs).apply {
        uniqueId = -1002
        setScaleType(ImageView.ScaleType.CENTER_CROP)
    }
    private var isPlaying = false

    /**
     * Gets 1 when playback starts and 0 when it finishes. Null means no listener is notified.
     */
    private var onPlayFrameCallback: ((playStatus: Int) -> Unit)? = null

    init {
        // The cover is added before the video, so the frame layout draws the video child above the
        // cover.
        addView(coverView)
        addView(videoView)
    }

    override fun getOnPlayFrameCallback(): ((playStatus: Int) -> Unit)? {
        return onPlayFrameCallback;
    }

    override fun isPlaying(): Boolean {
        return isPlaying
    }

    fun load(path: String, autoPlay: Boolean, repeatCount: Int, coverImage: String) {
        coverView.imgUrl = coverImage
        // Each load installs a fresh stage callback, replacing the one an earlier load set. It is
        // attached before the video load starts.
        videoView.setMediaStageCallback(object : OnMediaStageCallback {
            override fun onPrepared(mediaPlayer: MediaPlayer, alreadyPlayCount: Int) {
                // Preparing only logs: the cover stays visible and the playing flag is untouched
                // until onStart.
                Logger.i(tag, "video onPrepared")
            }

            override fun onStart(mediaPlayer: MediaPlayer) {
                Logger.i(tag, "video onStart")
                // Once the video starts, the cover is hidden and listeners get status 1. onFinish
                // reverses this with status 0 and shows the cover again.
                coverView.visibility = View.INVISIBLE
                onPlayFrameCallback?.invoke(1)
                setPlaying(true)
            }

            override fun onPause(mediaPlayer: MediaPlayer) {
                // Pausing only clears the flag. The cover stays hidden and the frame callback is
                // not invoked.
                setPlaying(false)
            }

            override fun onFinish(mediaPlayer: MediaPlayer) {
                coverView.visibility = View.VISIBLE
                onPlayFrameCallback?.invoke(0)
                setPlaying(false)
            }
        })
        videoView.load(path, autoPlay, repeatCount)
    }

    override fun pause() {
        videoView.pause()
    }

    override fun play(start: Double, end: Double) {
        videoView.play(start, end)
    }

    override fun resume() {
        videoView.resume()
    }

    override fun setOnPlayFrameCallback(callback: ((playStatus: Int) -> Unit)?) {
        onPlayFrameCallback = callback;
    }

    override fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun stop() {
        videoView.stop()
    }
}
