/*
 * Chooses the audio stream or attributes that speech playback uses and plays sound-effect PCM from
 * assets. A stream type saved in TtsSpManager wins; without one, getUnifiedStreamType asks the PAL
 * audio service for the stream of getPalStream's id, falling back to STREAM_MUSIC. getAudioParams
 * asks the same service for AudioAttributes. playSoundEffect reads an asset, applies its gain,
 * lazily builds the shared AudioTrack through initAudioTrack and plays the bytes under the class
 * lock. initAppContext stores the application context rather than the one passed in, so a
 * short-lived caller context is not kept in the static field.
 */
package app.tts;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Pair;

import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.tts2.TtsSpManager;
import app.util.PlatformHelper;

/**
 * 统一音频管理：播报所用的音频通道（PAL 或后排设置的流类型）及特效音的 PCM 播放
 */
public class SystemAudioManager {
    private static final String TAG = "SystemAudioManager";
    /**
     * PAL stream ids passed to PALAudioManager; getPalStream picks the first on the POC platform
     * and the second elsewhere.
     */
    private static final int STREAM_PRIORITY_THREE_CHANNEL = 110;
    private static final int STREAM_PRIOR_BGVOC_BIDIR = 50;
    /**
     * Sample rate of both the AudioTrack and the effect files, in Hz.
     */
    private static final int SAMPLE_RATE = 16000;

    public static Context appContext;
    /**
     * Created once by initAudioTrack and shared by every playSoundEffect call; all use of it goes
     * through the class lock.
     */
    public static AudioTrack audioTrack;

    /**
     * 播报所用的 AudioAttributes 参数
     */
    public static class AudioParams {
        public boolean shouldUseAudioAttributes;
        public AudioAttributes audioAttributes;

        @Override
        public String toString() {
            return "AudioParams{shouldUseAudioAttributes=" + shouldUseAudioAttributes
                    + ", audioAttributes=" + audioAttributes + '}';
        }
    }

    public static void initAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getPalStream() {
        return PlatformHelper.isPocPlatform() ? STREAM_PRIORITY_THREE_CHANNEL : STREAM_PRIOR_BGVOC_BIDIR;
    }

    /**
     * Returns null when the PAL service can't be reached, so every caller must check for null
     * before using the result.
     */
    public static PALAudioManager getPalAudioManager() {
        try {
            return PALServiceManager.getService(PALAudioManager.class);
        } catch (Exception e) {
            TLog.e(TAG, "pal getService Exception", e);
            return null;
        }
    }

    /**
     * first 为流类型；second 为 true 表示流类型来自 PAL，false 表示来自后排设置
     */
    public static Pair<Integer, Boolean> getUnifiedStreamType() {
        // -1 means no stream type is saved; any other value is returned as is, marked false
        // because it did not come from PAL.
        int stored = TtsSpManager.getInstance().getStreamType();
        if (stored != -1) {
            return new Pair<>(stored, false);
        }
        PALAudioManager palAudioManager = getPalAudioManager();
        // Kept when PAL is missing or getStreamType throws, so the result is never left unset; the
        // pair is still marked true in that case.
        int streamType = AudioManager.STREAM_MUSIC;
        if (palAudioManager != null) {
            try {
                streamType = palAudioManager.getStreamType(getPalStream());
            } catch (Exception e) {
                TLog.e(TAG, "getStreamType Exception", e);
            }
        }
        return new Pair<>(streamType, true);
    }

    public static AudioParams getAudioParams() {
        // With no PAL service or a failing call, the fields keep their defaults: false and null.
        AudioParams params = new AudioParams();
        PALAudioManager palAudioManager = getPalAudioManager();
        if (palAudioManager != null) {
            try {
                params.shouldUseAudioAttributes = palAudioManager.shouldUseAudioAttributes();
                params.audioAttributes = palAudioManager.getAudioAttributes(getPalStream(), "TAG_com_tencent_wecarnavi");
            } catch (Exception e) {
                TLog.e(TAG, "getAudioParams Exception", e);
            }
        }
        return params;
    }

    /**
     * Synchronized on the class so two threads can't both see null and build two tracks.
     */
    public static synchronized void initAudioTrack() {
        // Only the first call builds the track, so the stream type read then stays in use even if
        // the saved stream type changes later.
        if (audioTrack != null) {
            return;
        }
        int streamType = getUnifiedStreamType().first;
        // The minimum buffer for 16 kHz mono 16-bit output; MODE_STREAM then feeds it through
        // write.
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        TLog.i(TAG, "initAudioTrack streamType=" + streamType);
    }

    /**
     * 播放 assets 下的特效音 PCM（16k 单声道 16 位），按增益系数放大
     */
    public static void playSoundEffect(Context context, TtsPlayerEnum.SpecialSoundEffect soundEffect) {
        if (soundEffect == null) {
            return;
        }
        byte[] pcm;
        // Reads the whole asset into memory in 4096-byte chunks; a missing or unreadable asset is
        // logged and nothing plays.
        try (InputStream in = context.getAssets().open(soundEffect.assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            pcm = out.toByteArray();
        } catch (Exception e) {
            TLog.e(TAG, "playSoundEffect read " + soundEffect.assetName + " failed", e);
            return;
        }
        // A factor of 1 or of 0 or below leaves the bytes untouched.
        if (soundEffect.gainFactor > 0 && soundEffect.gainFactor != 1f) {
            // Walks the bytes as little-endian 16-bit samples; with an odd length the last byte is
            // left as is.
            for (int i = 0; i + 1 < pcm.length; i += 2) {
                // Joins low and high byte into a signed sample; the short cast restores the sign.
                // Bytes 0x00, 0x40 give 16384.
                int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                // Scales and clamps to the 16-bit range: 16384 with gain 2 gives 32768, clamped to
                // 32767.
                sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (int) (sample * soundEffect.gainFactor)));
                pcm[i] = (byte) sample;
                pcm[i + 1] = (byte) (sample >> 8);
            }
        }
        initAudioTrack();
        // The class lock keeps play, write and stop of one effect from interleaving with another
        // effect on the shared track.
        synchronized (SystemAudioManager.class) {
            audioTrack.play();
            // In stream mode write blocks until the bytes are queued, so stop comes after the
            // whole effect has been handed to the track.
            audioTrack.write(pcm, 0, pcm.length);
            audioTrack.stop();
        }
    }
}
