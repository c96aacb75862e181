/*
 * Declares the playback contract for animated views: play between start and end progress values
 * from 0 to 1, stop, pause, resume, a per-frame callback that receives a frame index, and a
 * playing flag with its own setter and getter.
 */
package com.tencent.map.extraordinarymap.overlay.widget

interface ExAnimView {

    /**
     * 播放动画
     * @param start 开始帧进度 0 - 1
     * @param end 结束帧进度 0 - 1
     */
    fun play(start: Double = 0.0, end: Double = 1.0)

    /**
     * 停止播放动画
     */
    fun stop()

    /**
     * 暂停动画播放
     */
    fun pause()

    /**
     * 恢复动画播放
     */
    fun resume()

    /**
     * Passing null clears the per-frame callback.
     */
    fun setOnPlayFrameCallback(onPlayFrameCallback: ((frame: Int) -> Unit)?)

    fun getOnPlayFrameCallback(): ((frame: Int) -> Unit)?

    fun setPlaying(isPlaying: Boolean)

    fun isPlaying(): Boolean

    /**
     * Playback states numbered 0 to 4, from stop to update.
     */
    companion object {
        //停止播放
        const val STATE_STOP = 0
        //开始播放
        const val STATE_START = 1
        //暂停播放
        const val STATE_PAUSE = 2
        //继续播放（暂停后）
        const val STATE_RESUME = 3
        //更新视图
        const val STATE_UPDATE = 4
    }
}
