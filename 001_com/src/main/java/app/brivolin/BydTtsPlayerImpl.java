/*
 * Plays text-to-speech through the PAL extensible API. playInner splits an optional leading
 * sound-effect character from the text and plays the effect through SystemAudioManager. It then
 * sends the remaining words as a "playtts" request tagged with a random request id. The platform
 * reports progress for that id through extensibleListener, and the handlers look the id up in
 * pendingListeners to pass begin, completed and cancelled events to the caller's listener. The
 * playing flag is written both by the caller-side path and by these callbacks, and the listener
 * registered in the constructor is unregistered in destroy.
 */
package app.brivolin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.tencent.naviadapter.R;
import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.taes.util.ResourceUtil;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tts.SystemAudioManager;

import org.json.JSONException;
import org.json.JSONObject;

import voice.tts.TtsPlayer;

public class BydTtsPlayerImpl implements TtsPlayer {
    private final Context context;

    /**
     * Set true at construction whether or not the PAL listener could be registered, and false
     * again in destroy; isInitialized reads it.
     */
    private final AtomicBoolean available = new AtomicBoolean(false);
    /**
     * Written both by playInner on the calling thread and by the PAL callbacks, which is why it is
     * atomic; it holds only the latest state, not a count of active requests.
     */
    private final AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Maps a request id to the listener sent with it. An entry is added only after the platform
     * accepts the request, and it may hold a null listener. It is removed on completion or
     * cancellation but kept on begin.
     */
    private final HashMap<Integer, ITtsPlayListener> pendingListeners = new HashMap<>();
    private final PALExtensibleManager extensibleManager;
    private final String dongSound;
    private final String dengSound;
    private final String dingSound;
    private final String wengSound;
    private final String lingSound;
    private final String lightDengSound;

    public BydTtsPlayerImpl(Context context) {
        // getService may return null, so every later use of extensibleManager checks for it.
        extensibleManager = PALServiceManager.getService(PALExtensibleManager.class);
        // Registration is attempted only when the platform reports support. extensibleListener is
        // already non-null here, even though it is declared further down, because field
        // initializers run before the constructor body.
        if (PALServiceManager.getPlatformSupportInfo().extensible_registerExtensibleListener_unregisterExtensibleListener_supported) {
            if (extensibleManager != null) {
                extensibleManager.registerExtensibleListener(extensibleListener);
            }
        }
        available.set(true);
        this.context = context;
        dongSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_dong);
        dengSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_deng);
        dingSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_ding);
        wengSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_weng);
        lingSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_ling);
        lightDengSound = ResourceUtil.getString(context, R.string.adapter_tts_audio_light_deng);
    }

    @Override
    public boolean isInitialized() {
        return available.get();
    }

    @Override
    public String getSpeaker() {
        return null;
    }

    @Override
    public void setAudioFocusListener(ITtsAudioFocusListener audioFocusListener) {
    }

    @Override
    public void setVolumeGainValue(float value) {
    }

    @Override
    public void play(String text, ITtsPlayListener listener) {
        playInner(text, listener);
    }

    @Override
    public void prefetch(String text) {
        // This does not cache anything: the text is spoken through the same path as play, with no
        // listener to notify.
        play(text, null);
    }

    @Override
    public boolean isPlaying() {
        return playing.get();
    }

    @Override
    public void stop() {
        // Sends a single space as a new play request with no listener; if the platform accepts it,
        // a null entry is stored under its fresh request id.
        playViaPal(" ", null);
    }

    @Override
    public boolean setSpeaker(TtsSpeakerInfo speakerInfo) {
        // Always returns false and keeps no speaker state; getSpeaker likewise returns null.
        return false;
    }

    @Override
    public boolean setDefaultSpeaker() {
        return false;
    }

    @Override
    public void destroy() {
        // Cleared first so that events arriving after this point find no listener to notify.
        pendingListeners.clear();
        if (PALServiceManager.getPlatformSupportInfo().extensible_registerExtensibleListener_unregisterExtensibleListener_supported) {
            if (extensibleManager != null) {
                extensibleManager.unregisterExtensibleListener(extensibleListener);
            }
        }
        available.set(false);
    }

    /**
     * Handles platform messages; only type "playtts" is processed. Its data is a JSON string whose
     * requestId and status are read with optInt, which yields 0 when a key is missing or not
     * numeric, so such a message matches no status branch and is only logged.
     */
    private final PALExtensibleManager.ExtensibleListener extensibleListener = bundle -> {
        try {
            String msgType = bundle.getString("type");
            if ("playtts".equals(msgType)) {
                String data = bundle.getString("data");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject dataJsonObject = new JSONObject(data);
                    int requestId = dataJsonObject.optInt("requestId");
                    int status = dataJsonObject.optInt("status");
                    TLog.d("BydTtsPlayerImpl", "ExtensibleListener onExtensibleMsg callback -- requestId = " + requestId + ",status = " + status);
                    // Status 1000 goes to handlePlayBegin, 1001 to handlePlayCompleted and 1002 to
                    // handlePlayCancelled; any other value is ignored.
                    if (status == 1000) {
                        handlePlayBegin(requestId);
                    } else if (status == 1001) {
                        handlePlayCompleted(requestId);
                    } else if (status == 1002) {
                        handlePlayCancelled(requestId);
                    }
                } catch (JSONException e) {
                    TLog.d("BydTtsPlayerImpl", e.getLocalizedMessage());
                }
            }
        } catch (JsonSyntaxException e) {
            TLog.d("BydTtsPlayerImpl", e.getLocalizedMessage());
        }
    };

    /**
     * Notifies and forgets the listener for requestId, then clears playing even when the id is
     * unknown.
     */
    private void handlePlayCompleted(int requestId) {
        TLog.d("BydTtsPlayerImpl", "onPlayCompleted requestId = " + requestId);
        if (pendingListeners.containsKey(requestId)) {
            ITtsPlayListener callback = pendingListeners.get(requestId);
            if (callback != null) {
                callback.onPlayCompleted();
            }
            pendingListeners.remove(requestId);
        }
        playing.set(false);
    }

    private void handlePlayCancelled(int requestId) {
        TLog.d("BydTtsPlayerImpl", "onPlayCancelled requestId = " + requestId);
        if (pendingListeners.containsKey(requestId)) {
            ITtsPlayListener callback = pendingListeners.get(requestId);
            if (callback != null) {
                callback.onPlayCancelled();
            }
            pendingListeners.remove(requestId);
        }
        playing.set(false);
    }

    /**
     * Unlike the completion handlers it keeps the entry, so the later completed or cancelled
     * status for the same id can still reach the listener; playing becomes true even for unknown
     * ids.
     */
    private void handlePlayBegin(int requestId) {
        TLog.d("BydTtsPlayerImpl", "onPlayBegin requestId = " + requestId);
        if (pendingListeners.containsKey(requestId)) {
            ITtsPlayListener listener = pendingListeners.get(requestId);
            if (listener != null) {
                listener.onPlayBegin();
            }
        }
        playing.set(true);
    }

    private int generateRequestId() {
        Random random = new Random();
        // nextInt(90000) yields 0 to 89999, so 0 becomes 10000 and 89999 becomes 99999.
        return random.nextInt(90000) + 10000;//10000 ~ 99999
    }

    /**
     * Builds a bundle of type "playtts" whose data is JSON such as
     * {"requestId":12345,"msg":"text"}. Returns false without storing anything when the platform
     * lacks callExtensibleApi support or no manager was obtained.
     */
    private boolean playViaPal(String message, ITtsPlayListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "playtts");
        JsonObject dataJsonObject = new JsonObject();
        int requestId = generateRequestId();
        dataJsonObject.addProperty("requestId", requestId);
        dataJsonObject.addProperty("msg", message);
        bundle.putString("data", dataJsonObject.toString());
        if (PALServiceManager.getPlatformSupportInfo().extensible_callExtensibleApi_supported && extensibleManager != null) {
            Bundle resultBundle = extensibleManager.callExtensibleApi(bundle);
            // The listener is stored only on success, so a rejected request gets no PAL callbacks
            // and playInner reports completion itself.
            boolean result = resultBundle.getBoolean("result", false);
            if (result) {
                pendingListeners.put(requestId, listener);
            }
            TLog.d("BydTtsPlayerImpl", "realCalPalTtsPlay result = " + (result ? "success" : "fail") + ",requestId = " + requestId);
            return result;
        }
        return false;
    }

    /**
     * If the first character is a recognised effect name, a five-character text yields that effect
     * paired with the other four characters; otherwise the effect is null and the whole text is
     * kept. playText must not be null, because isEmpty is called on it.
     */
    public Pair<TtsPlayerEnum.SpecialSoundEffect, String> parseSoundEffect(String playText) {
        if (!playText.isEmpty()) {
            String effect = playText.substring(0, 1);
            if (TtsPlayerEnum.INSTANCE.isSpecialSoundEffect(effect)) {
                String word = playText.substring(1);
                TtsPlayerEnum.SpecialSoundEffect specialSoundEffect = TtsPlayerEnum.getInstance().getEffectByEffectName(effect);
                return new Pair<>(specialSoundEffect, word);
            }
        }
        return new Pair<>(null, playText);
    }

    private void playInner(String playText, final ITtsPlayListener listener) {

        //解析出音效和文字
        Pair<TtsPlayerEnum.SpecialSoundEffect, String> pair = parseSoundEffect(playText);
        TtsPlayerEnum.SpecialSoundEffect specialSoundEffect = pair.first;
        String assetName = specialSoundEffect != null ? specialSoundEffect.assetName : null;
        String word = pair.second;

        TLog.d("BydTtsPlayerImpl", "innerPlay assetName = " + assetName + ",text = " + word);

        // There is nothing to play: the caller gets onPlayCancelled and playing is left unchanged.
        if (specialSoundEffect == null && TextUtils.isEmpty(word)) {
            if (listener != null) {
                listener.onPlayCancelled();
            }
            return;
        }

        // Skipped while another request is marked playing, so that caller gets no begin from here;
        // after a successful PAL request, handlePlayBegin may still notify it.
        if (!this.playing.get()) {
            if (listener != null) {
                listener.onPlayBegin();
            }
        }

        //需要播放音效，则播音效
        if (specialSoundEffect != null) {
            TLog.d("BydTtsPlayerImpl", "need to play pcm :" + assetName);
            // Raised for the effect; if no text follows, the else branch below clears it right
            // after playSoundEffect returns.
            this.playing.set(true);
            SystemAudioManager.playSoundEffect(context, specialSoundEffect);
        }
        //剩余文字，则播文字
        if (!TextUtils.isEmpty(word)) {
            // On rejection, playing is cleared and onPlayCompleted is sent at once, because no PAL
            // status will arrive for this request.
            boolean isScuess = playViaPal(word, listener);
            if (isScuess) {
                this.playing.set(true);
            } else {
                this.playing.set(false);
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }
        } else {
            //无文字播放，直接回调
            this.playing.set(false);
            if (listener != null) {
                listener.onPlayCompleted();
            }
        }
    }

}
