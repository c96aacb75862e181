/*
 * Callbacks for a MediaPlayer's stages, and onPrepared also gets the number of runs already
 * finished.
 */
package com.tencent.map.extraordinarymap.utils

import android.media.MediaPlayer

interface OnMediaStageCallback {
    fun onPrepared(mediaPlayer: MediaPlayer, alreadyPlayCount: Int)

    fun onFinish(mediaPlayer: MediaPlayer)

    fun onPause(mediaPlayer: MediaPlayer)

    fun onStart(mediaPlayer: MediaPlayer)
}
