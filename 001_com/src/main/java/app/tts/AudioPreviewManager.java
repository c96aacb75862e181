/*
 * Plays one online audio clip at a time with MediaPlayer and gives each play an id. Starting a
 * play first stops the current one, which reports onStop to its listener. Completion, error and
 * stop all go through release(playId), which acts only while that id is current. So a listener
 * hears at most one of onComplete, onError or onStop, and callbacks from a replaced player are
 * ignored. The play, stop and release methods are synchronized on the instance.
 */
package app.tts;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IAudioPreviewManager;
import com.tencent.navicommon.service.adapter.listener.IPlayListener;

/**
 * 音频试听管理：同一时间只播放一个在线音频，新的播放会停止正在进行的播放
 */
public class AudioPreviewManager implements IAudioPreviewManager {
    private static final String TAG = "AudioPreviewManager";
    private static volatile AudioPreviewManager instance;

    public MediaPlayer mediaPlayer;
    public String currentPlayId;
    public IPlayListener currentListener;
    /**
     * Incremented before use, so the first id is "preview_1".
     */
    public int playCount;

    public static AudioPreviewManager getInstance() {
        if (instance == null) {
            synchronized (AudioPreviewManager.class) {
                if (instance == null) {
                    instance = new AudioPreviewManager();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized String playByUrl(String url, final IPlayListener listener) {
        tryStopCurrentPlay();
        // For example, the third call returns "preview_3".
        final String playId = "preview_" + (++playCount);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        currentPlayId = playId;
        currentListener = listener;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(SystemAudioManager.getUnifiedStreamType().first).build());
            player.setDataSource(url);
            // Playback starts as soon as the asynchronous prepare finishes.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                if (release(playId) && listener != null) {
                    listener.onComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (release(playId) && listener != null) {
                    listener.onError(new IllegalStateException("play error what=" + what + ", extra=" + extra));
                }
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener after it.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            TLog.e(TAG, "playByUrl failed, url=" + url, e);
            // The id is still returned, but it is no longer current, so stopping it later does
            // nothing.
            release(playId);
            if (listener != null) {
                listener.onError(e);
            }
        }
        return playId;
    }

    @Override
    public synchronized void tryStopCurrentPlay() {
        if (currentPlayId != null) {
            stopPlay(currentPlayId);
        }
    }

    @Override
    public synchronized void stopPlay(String playId) {
        // Read before release() clears it.
        IPlayListener listener = currentListener;
        if (release(playId) && listener != null) {
            listener.onStop();
        }
    }

    /**
     * 释放 playId 对应的播放器；playId 不是当前播放时返回 false
     */
    public final synchronized boolean release(String playId) {
        if (playId == null || !playId.equals(currentPlayId)) {
            return false;
        }
        try {
            // stop() throws IllegalStateException when the player was never prepared; that case is
            // logged, and release() still runs.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            TLog.w(TAG, "stop before prepared, playId=" + playId);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        currentPlayId = null;
        currentListener = null;
        return true;
    }
}
