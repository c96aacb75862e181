/*
 * Owns a single MediaPlayer reference and offers two ways to end playback: a full release that
 * frees the player, and a stop that only drops the reference.
 */
package app.feedback.upload;

import android.media.MediaPlayer;

import com.tencent.navicommon.log.TLog;

public class AudioPlayManager {

    private MediaPlayer mediaPlayer = null;

    public AudioPlayManager() {
    }

    /**
     * An IllegalStateException from stop is logged and swallowed so that release still runs and
     * the field is cleared.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                TLog.e("AudioPlayManager", "stopMediaPlayer IllegalStateException" + e.getMessage());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Unlike releaseMediaPlayer, this clears the reference without calling release, so a later
     * release call finds null and does nothing.
     */
    public void stopMediaPlayer() {
        TLog.d("AudioPlayManager", "stopMediaPlayer");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                TLog.e("AudioPlayManager", "stopMediaPlayer IllegalStateException" + e.getMessage());
            }
            mediaPlayer = null;
        }
    }

}
