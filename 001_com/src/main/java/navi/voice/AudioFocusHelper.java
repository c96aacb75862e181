/*
 * Wraps AudioManager's transient exclusive focus requests for voice playback around two volatile
 * flags, which the focus listener and the public methods both read and write. requestFocus asks
 * the platform only when focus is not already held and no permanent loss has been seen. A
 * permanent loss reported to the listener clears the held flag and sets the resumed flag, and that
 * blocks every later request until resetUserResumed is called. abandonFocus gives focus back only
 * while it is still marked as held.
 */
package navi.voice;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;

/**
 * 音频焦点管理工具类，负责请求和释放音频焦点
 */
public class AudioFocusHelper {

    private static final String TAG = "AudioFocusHelper";

    private final AudioManager audioManager;
    private final Context appContext;

    /**
     * True only between a granted request and either abandonFocus or a permanent loss seen by the
     * listener.
     */
    private volatile boolean focusHeld = false;
    private volatile boolean userResumed = false;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            TLog.i(TAG, "onAudioFocusChange: " + focusChange);
            // 收到AUDIOFOCUS_LOSS时视为用户主动恢复了播放
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Only a permanent loss sets this; transient losses and ducking are only logged,
                // so focus still counts as held through them.
                userResumed = true;
                // 丢失焦点时释放焦点引用
                focusHeld = false;
                TLog.i(TAG, "用户主动恢复了播放，放弃音频焦点");
            }
        }
    };

    /**
     * @param context 用于获取系统服务
     */
    public AudioFocusHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 尝试请求独占式音频焦点。
     *
     * @return true 表示请求成功，false 表示失败
     */
    public boolean requestFocus() {
        if (userResumed) {
            // 用户已主动恢复播放，不再请求焦点
            TLog.i(TAG, "用户已主动恢复播放，不再重新请求焦点");
            return false;
        }
        if (focusHeld) {
            TLog.d(TAG, "已持有音频焦点，无需重复请求");
            return true;
        }

        INaviAdapterService adapter = ServiceManager.getInstance().getAdapterService();
        // The stream type reported by the TTS manager is used when the adapter service exists;
        // without it the request falls back to the notification stream.
        int streamType = (adapter != null) ? adapter.getTtsManager().getTtsStreamType() : AudioManager.STREAM_NOTIFICATION;
        TLog.i(TAG, "requestAudioFocus streamType: " + streamType);
        int result = audioManager.requestAudioFocus(
                focusChangeListener,
                streamType,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        );

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusHeld = true;
            TLog.i(TAG, "音频焦点请求成功");
            return true;
        } else {
            TLog.w(TAG, "音频焦点请求失败: " + result);
            return false;
        }
    }

    /**
     * 手动释放已持有的音频焦点
     */
    public void abandonFocus() {
        // Also skipped after a permanent loss, because the listener has already cleared the flag
        // without calling abandonAudioFocus.
        if (!focusHeld) {
            TLog.d(TAG, "未持有音频焦点，无需释放");
            return;
        }
        audioManager.abandonAudioFocus(focusChangeListener);
        focusHeld = false;
        TLog.i(TAG, "音频焦点已释放");
    }

    /**
     * 重置用户主动恢复播放的标志，允许再次请求焦点
     */
    public void resetUserResumed() {
        userResumed = false;
    }
}
