/*
 * Requests and releases audio focus for TTS playback. `requestAudioFocus` first calls
 * `updateAudioFocusType`, which decides whether a request is needed and rewrites `audioFocusMode`.
 * It then calls `requestFocusWithFallback`, which tries the PAL audio manager and drops to the
 * Android `AudioManager` when PAL is absent or throws. `streamType` (changed through
 * `setStreamType`) and `audioFocusMode` are shared by both request paths. `abandonAudioFocus` uses
 * the same PAL-first order.
 */
package app.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALServiceManager;

/**
 * 播放音频焦点管理类
 *
 */
public class TtsAudioFocusManager implements ITtsAudioFocusListener {
    public Context context;
    /**
     * Filled lazily by `getPalAudioManager`; while the lookup fails it stays null, so each later
     * call retries the lookup.
     */
    public PALAudioManager palAudioManager;// PAL的音频管理器
    /**
     * Passed unchanged to the PAL manager, but remapped on the platform path when it is
     * `STREAM_ACCESSIBILITY`.
     */
    public int streamType = AudioManager.STREAM_NOTIFICATION; //请求音频焦点时使用的音频流类型
    /**
     * `requestAudioFocus` recomputes this before each request, except when the configured type is
     * unrecognised, in which case the previous mode is reused.
     */
    public int audioFocusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;

    public TtsAudioFocusManager(Context context) {
        this.context = context;
    }

    /**
     * 请求音频焦点
     *
     * @param onAudioFocusChangeListener 请求音频焦点结果回调
     * @return true 请求音频焦点成功  false 请求音频焦点失败
     */
    @Override
    public boolean requestAudioFocus(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Must run before the request, because it sets the `audioFocusMode` that
        // `requestFocusWithFallback` passes on.
        boolean needRequest = updateAudioFocusType();

        TLog.d("TtsPlayerAudioFocusManager", "onPlayBegin() mStreamType=" + streamType
                + ",needRequest=" + needRequest
                + ",mAudioFocusMode=" + audioFocusMode);

        // When the configured focus type is 5 and no AI voice view is showing, nothing is
        // requested and the caller is told focus is held.
        if (!needRequest) {
            return true;
        }

        int result = requestFocusWithFallback(onAudioFocusChangeListener, streamType);
        TLog.i("TtsPlayerAudioFocusManager", "requestAudioFocus result : " + result);
        // Any other code gives false, including FAILED, DELAYED or the -1 that
        // `requestAndroidAudioFocus` returns when no `AudioManager` exists.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 设置音频流类型
     * @param streamType 音频流类型
     * @return true 设置成功  false 设置失败
     */
    @Override
    public boolean setStreamType(int streamType) {
        TLog.d("TtsPlayerAudioFocusManager", "setStreamType: " + streamType);
        // No validation is done; the new value only applies to the next request.
        this.streamType = streamType;
        return true;
    }

    /**
     * 释放音频焦点
     *
     * @param onAudioFocusChangeListener 释放音频焦点结果回调
     */
    @Override
    public void abandonAudioFocus(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Focus is abandoned through the same manager that was preferred when requesting it. If
        // the PAL manager's abandon throws, the error is printed and the abandon goes to the
        // platform manager.
        if (getPalAudioManager() != null) {
            try {
                getPalAudioManager().abandonAudioFocus(onAudioFocusChangeListener);
                TLog.d("TtsPlayerAudioFocusManager", "PAL AudioManager abandonAudioFocus");
            } catch (Exception e) {
                e.printStackTrace();
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(onAudioFocusChangeListener);
                }
            }
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                TLog.d("TtsPlayerAudioFocusManager", "Android AudioManager abandonAudioFocus");
                audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            } else {
                TLog.e("TtsPlayerAudioFocusManager", "Android AudioManager is NULL");
            }
        }
    }

    /**
     * 通过PAL获取大屏音频管理器
     *
     * @return PAL音频管理器
     */
    public final PALAudioManager getPalAudioManager() {
        // A lookup exception is printed and the cached null is returned.
        try {
            if (palAudioManager == null) {
                palAudioManager = PALServiceManager.getService(PALAudioManager.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return palAudioManager;
    }

    /**
     * Returns the raw request code. If the PAL call throws, the same listener and stream are
     * retried on the platform manager.
     */
    public final int requestFocusWithFallback(OnAudioFocusChangeListener listener, int streamType) {
        PALAudioManager audioManager = getPalAudioManager();
        if (audioManager != null) {
            try {
                TLog.d("TtsPlayerAudioFocusManager", "PAL AudioManager requestAudioFocus");
                return audioManager.requestAudioFocus(listener, streamType, audioFocusMode);
            } catch (Exception e) {
                TLog.e("TtsPlayerAudioFocusManager", "doRequestAudioFocus", e);
                return requestAndroidAudioFocus(listener, streamType);
            }
        } else {
            return requestAndroidAudioFocus(listener, streamType);
        }
    }

    /**
     * Returns the platform result, or -1 when the audio service is unavailable.
     */
    public final int requestAndroidAudioFocus(OnAudioFocusChangeListener listener, int streamType) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            TLog.e("TtsPlayerAudioFocusManager", "requestAudioFocusDefault Android AudioManager is NULL");
            return -1;
        }
        int safeStreamType = streamType;
        // This remap happens only on this path; for example, a request for `STREAM_ACCESSIBILITY`
        // reaches the platform as `STREAM_MUSIC`.
        if (streamType == AudioManager.STREAM_ACCESSIBILITY) {
            TLog.w("TtsPlayerAudioFocusManager",
                    "STREAM_ACCESSIBILITY cannot be used for audio focus, fallback to STREAM_MUSIC");
            safeStreamType = AudioManager.STREAM_MUSIC;
        }
        int result = audioManager.requestAudioFocus(listener, safeStreamType, audioFocusMode);
        TLog.d("TtsPlayerAudioFocusManager", "requestAudioFocusDefault Android AudioManager requestAudioFocus result="
                + result + ",originalStreamType=" + streamType + ",safeStreamType=" + safeStreamType);
        return result;
    }

    //返回是否需要申请音频焦点
    public boolean updateAudioFocusType() {
        // 判断是否在显示AI语音悬浮框
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        // A showing AI voice view overrides the configured type: it forces exclusive transient
        // focus and always requests, even when the configured type is 5.
        if (naviAIService != null && naviAIService.isShowAiVoiceView()) {
            TLog.i("TtsPlayerAudioFocusManager", "updateAudioFocusType: AiVoiceView is showing");
            audioFocusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            return true;
        }

        // Configured values map as follows: 3 gives `MAY_DUCK`, 4 gives `EXCLUSIVE` and 5 skips
        // the request.
        int focusType = TtsManager2.getInstance().getAudioFocusType();
        switch (focusType) {
            case 3:
                audioFocusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
                break;
            case 4:
                audioFocusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
                break;
            case 5:
                // 该模式下不申请音频焦点
                return false;
            // Any other value only logs a warning; the previous `audioFocusMode` stays and focus
            // is still requested.
            default:
                TLog.w("TtsPlayerAudioFocusManager", "\u97f3\u9891\u7126\u70b9\u7ba1\u7406,\u8bfb\u53d6\u5230\u4e86\u975e\u9884\u671f\u7684\u6df7\u97f3\u6a21\u5f0f\u8bbe\u7f6e");
                break;

        }

        return true;
    }
}
