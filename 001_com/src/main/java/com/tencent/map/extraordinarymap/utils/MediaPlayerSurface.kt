/*
 * Plays a muted video or audio file from an http URL or an asset path onto a Surface, repeating it
 * a set number of times and reporting stages to an OnMediaStageCallback. Callers set the repeat
 * count and callback, call prepare with a surface, then call play once onPrepared arrives. After
 * the last run the player is released and dropped.
 */
package com.tencent.map.extraordinarymap.utils

import android.media.MediaPlayer
import android.view.Surface

class MediaPlayerSurface(filePath: String) {

    private val file: String = filePath
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Total number of runs, not extra repeats, so the default of 1 plays the file once.
     */
    private var repeatCount = 1
    private var callback: OnMediaStageCallback? = null
    private var alreadyPlayCount = 0

    init {
        // Remote URLs are streamed, anything else is read from the app assets
        if (file.startsWith("http")) {
            mediaPlayer!!.setDataSource(file)
        } else {
            ContextHolder.appContext.assets.openFd(file).use { afd ->
                mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
        }
        mediaPlayer!!.setVolume(0f, 0f)
        mediaPlayer!!.setOnPreparedListener {
            callback?.onPrepared(it, alreadyPlayCount)
        }
        mediaPlayer!!.setOnInfoListener { mp, what, extra ->
            Logger.i("ExMutableVideoView", "what: $what, extra: $extra")
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                callback?.onStart(mp)
            }
            // Returning true marks every info event as handled.
            true
        }
        // With repeatCount 3, the first two completions raise the count to 1 and then 2 and
        // re-prepare, each firing onPrepared with that count. The third completion raises it to 3,
        // releases the player and fires onFinish.
        mediaPlayer!!.setOnCompletionListener {
            alreadyPlayCount++
            mediaPlayer!!.stop()
            if (alreadyPlayCount < repeatCount) {
                mediaPlayer!!.prepareAsync()
            } else {
                mediaPlayer!!.release()
                // After the last run the player is gone, so later pause, stop and release calls
                // do nothing.
                mediaPlayer = null
                callback?.onFinish(it)
            }

        }
    }

    fun setRepeatCount(repeatCount: Int = 1) {
        this.repeatCount = repeatCount
    }

    fun setMediaStageCallback(callback: OnMediaStageCallback) {
        this.callback = callback
    }

    /**
     * play must wait for onPrepared, because MediaPlayer.start on an unprepared player throws
     * IllegalStateException.
     */
    fun prepare(surface: Surface) {
        mediaPlayer!!.setSurface(surface)
        mediaPlayer!!.prepareAsync()
    }

    /**
     * The non-null assertion throws NullPointerException after the final run or release().
     */
    fun play() {
        mediaPlayer!!.start()
    }

    fun pause() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    fun stop() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
