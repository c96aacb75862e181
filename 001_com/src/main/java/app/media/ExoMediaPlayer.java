/*
 * Plays audio from a URL through one ExoPlayer bound to the main looper and reports the end of
 * each play to its listener. play returns a random id at once and starts playback on the main
 * thread, posting there when called from another thread; stop does the same. Only the newest
 * play's listener is kept, keyed by that id, and completion, error or stop delivers to it and
 * removes it. Audio focus and its stream type are handled by a separate focus manager, while
 * updateAudioAttributes sets the player's own output attributes.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.listener.IPlayListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.tts.TtsAudioFocusManager;

import app.tts2.TtsSpManager;

/**
 * 媒体播放
 */
public class ExoMediaPlayer implements Player.EventListener {

    private static final String TAG = "ExoMediaPlayer";

    private SimpleExoPlayer player;

    private TtsAudioFocusManager audioFocusManager;

    private Handler mainHandler;

    /**
     * HTTP source with a 15-second connect timeout, a 15-second read timeout and redirects between
     * http and https allowed.
     */
    private ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(
            new DefaultHttpDataSourceFactory("ScoutSettingTtsTryListen", 15000, 15000, true));

    /**
     * Holds at most one entry after any play, since playByUrl clears it before adding the new
     * listener.
     */
    private Map<String, IPlayListener> playListeners = new HashMap<>();

    public ExoMediaPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
        mainHandler = new Handler(Looper.getMainLooper());
        audioFocusManager = new TtsAudioFocusManager(context);
    }

    /**
     * 音频焦点
     */
    public boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener focusListener) {
        return audioFocusManager.requestAudioFocus(focusListener);
    }

    /**
     * 音频焦点
     */
    public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener focusListener) {
        audioFocusManager.abandonAudioFocus(focusListener);
    }

    /**
     * 更新音频焦点的stream type
     *
     * @param streamType 播放的stream type
     */
    public void setStreamType(int streamType) {
        // Only the focus manager changes here; the player's attributes change only through
        // updateAudioAttributes.
        audioFocusManager.setStreamType(streamType);
    }

    /**
     * 播放url
     */
    public String play(final String url, final IPlayListener listener) {
        String identify = UUID.randomUUID().toString();
        // 必须主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the returned id can reach a main-thread stop before the posted
            // play runs. That stop finds no listener, and the play still starts afterwards.
            mainHandler.post(() -> startPlaying(url, listener, identify));
        } else {
            playByUrl(url, listener, identify);
        }
        return identify;
    }

    private void startPlaying(String url, IPlayListener listener, String identify) {
        playByUrl(url, listener, identify);
    }

    private String playByUrl(String url, IPlayListener listener, String identify) {
        // A new play interrupts the current one without notifying its listener. That listener
        // is dropped below, so only the new play's listener is left to hear completion or error.
        if (player.isPlaying()) {
            TLog.i(TAG, "isPlaying = true");
            player.stop();
        }
        // Volume is read from the saved seek-bar setting on every play, so a change there applies
        // from the next play.
        float volumePercent = TtsSpManager.getInstance().getVoiceSeekBarValue();
        TLog.i(TAG, "playByUrl volumePercent = " + volumePercent);
        player.setVolume(volumePercent);
        player.setPlayWhenReady(true);
        ProgressiveMediaSource source = mediaSourceFactory.createMediaSource(Uri.parse(url));
        player.prepare(source);
        player.addListener(this);
        playListeners.clear();
        playListeners.put(identify, listener);
        return identify;
    }

    public void stop(final String identify) {
        // 必须主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> stopOnMainThread(identify));
        } else {
            TLog.i(TAG, "token=" + identify);
            // The null check runs only on the main thread; a posted call reaches it when
            // stopOnMainThread calls stop again.
            if (identify == null) {
                return;
            }
            // The player stops whatever is playing, even for an id from an earlier play;
            // stopListener then finds no entry and only logs.
            player.stop();
            stopListener(identify);
        }
    }

    private void stopOnMainThread(String identify) {
        stop(identify);
    }

    private void stopListener(String identify) {
        IPlayListener lis = playListeners.get(identify);
        if (lis != null) {
            lis.onStop();
            playListeners.remove(identify);
        } else {
            TLog.e(TAG, "error playListener is null");
        }
    }

    /**
     * 实现业务层EventListener
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        TLog.i(TAG, "isPlaying=" + isPlaying);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        TLog.i(TAG, "playWhenReady=" + playWhenReady + " playbackState=" + playbackState);
        // Only STATE_ENDED acts; the other states are just logged.
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_READY:
                break;
            case Player.STATE_ENDED:
                notifyComplete();
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
        notifyError(error);
    }

    /**
     * 更新播放的stream type
     *
     * @param dataSource 播放的stream type
     */
    public void updateAudioAttributes(int dataSource) {
        int usage = Util.getAudioUsageForStreamType(dataSource);
        int contentType = Util.getAudioContentTypeForStreamType(dataSource);
        TLog.d(TAG, "updateAudioAttributes streamType=" + dataSource + ", usage=" + usage + ", contentType=" + contentType);
        if (player != null) {
            // Util maps the legacy stream type to an AudioAttributes usage and content type.
            // Passing false tells ExoPlayer not to handle audio focus itself, leaving that to the
            // focus manager.
            AudioAttributes audioAtr = new AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setUsage(usage)
                    .build();
            // 设置播放管道
            player.setAudioAttributes(audioAtr, false);
        }
    }

    private void notifyComplete() {
        TLog.i(TAG, "doOnComplete listenerMap.size=" + playListeners.size());
        // Runs only when exactly one listener is stored. Once stop has removed it, a later
        // STATE_ENDED notifies no one, and a null listener value leaves its entry in place.
        if (playListeners.size() == 1) {
            Map.Entry<String, IPlayListener> entry = playListeners.entrySet().iterator().next();
            IPlayListener lis = entry.getValue();
            if (lis != null) {
                lis.onComplete();
                playListeners.remove(entry.getKey());
            }
        }
    }

    /**
     * Follows the same single-listener rule as notifyComplete but delivers the playback error.
     */
    private void notifyError(Throwable t) {
        TLog.i(TAG, "doOnError listenerMap.size=" + playListeners.size());
        if (playListeners.size() == 1) {
            Map.Entry<String, IPlayListener> entry = playListeners.entrySet().iterator().next();
            IPlayListener lis = entry.getValue();
            if (lis != null) {
                lis.onError(t);
                playListeners.remove(entry.getKey());
            }
        }
    }

}
