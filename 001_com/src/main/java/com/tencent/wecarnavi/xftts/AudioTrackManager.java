/*
 * Plays a raw PCM file through one AudioTrack per play request, on a worker thread. startPlay
 * stops any current session, builds a new PlaySession with the current sample rate and starts a
 * thread for it. stopPlay flags that session and unblocks its write. The session thread reads the
 * file in 4096-byte chunks, scales each chunk by the current volume gain and writes it to the
 * track. When the thread finishes, it releases the track and calls the listener.
 */
package com.tencent.wecarnavi.xftts;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.tencent.navicommon.log.TLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放合成好的 PCM 文件(16bit 单声道), 同一时间只播放一个文件, 新的播放会停止上一个。
 */
public class AudioTrackManager {
    private static final String TAG = "AudioTrackManager";

    public enum SampleRateType {
        SAMPLE_RATE_24k(24000);

        final int value;

        SampleRateType(int value) {
            this.value = value;
        }
    }

    /**
     * 播放结束回调, 播完或被停止都会回调一次
     */
    public interface OnPlayCompletionListener {
        void onCompletion();
    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile AudioTrackManager instance;

    /**
     * Read only when a session is built, so a change applies from the next startPlay, not to audio
     * already playing.
     */
    private volatile int sampleRate = SampleRateType.SAMPLE_RATE_24k.value;
    /**
     * Read again for every chunk, so a change takes effect during playback from the next buffer.
     */
    private volatile float volumeGain = 1.0f;
    private PlaySession currentSession;

    public static AudioTrackManager getInstance() {
        if (instance == null) {
            synchronized (AudioTrackManager.class) {
                if (instance == null) {
                    instance = new AudioTrackManager();
                }
            }
        }
        return instance;
    }

    public void setSampleRate(SampleRateType type) {
        sampleRate = type.value;
    }

    /**
     * @param gain 音量增益, 1.0 为原始音量
     */
    public void setVolumeGainValue(float gain) {
        volumeGain = gain;
    }

    /**
     * Synchronized with stopPlay, so only one session is referenced at a time. The previous
     * session's thread may still be releasing its track when the new one starts.
     */
    public synchronized void startPlay(String filePath, OnPlayCompletionListener listener) {
        stopPlay();
        currentSession = new PlaySession(filePath, sampleRate, listener);
        new Thread(currentSession, TAG).start();
    }

    public synchronized void stopPlay() {
        if (currentSession != null) {
            currentSession.stop();
            currentSession = null;
        }
    }

    private final class PlaySession implements Runnable {
        private final String filePath;
        private final AudioTrack audioTrack;
        private final OnPlayCompletionListener listener;
        private volatile boolean stopped;

        PlaySession(String filePath, int sampleRate, OnPlayCompletionListener listener) {
            this.filePath = filePath;
            this.listener = listener;
            // getMinBufferSize returns a negative error code for unsupported parameters; the max
            // with 2048 below then falls back to 2048 bytes.
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(Math.max(bufferSize, 2048))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        }

        void stop() {
            // Set before pausing, so the read loop exits once the blocked write returns instead of
            // writing another chunk.
            stopped = true;
            // pause + flush releases a write that is blocked on a full buffer
            try {
                audioTrack.pause();
                audioTrack.flush();
            } catch (IllegalStateException e) {
                TLog.e(TAG, "stop error", e);
            }
        }

        @Override
        public void run() {
            // If the file cannot be opened, play is never called, yet finally still releases the
            // track and notifies the listener.
            try (InputStream in = new FileInputStream(filePath)) {
                audioTrack.play();
                byte[] buffer = new byte[4096];
                int len;
                while (!stopped && (len = in.read(buffer)) > 0) {
                    applyGain(buffer, len, volumeGain);
                    audioTrack.write(buffer, 0, len);
                }
                // Only a session that read to end of file calls stop(). A stopped session was
                // already paused and flushed by stop().
                if (!stopped) {
                    audioTrack.stop();
                }
            } catch (IOException | IllegalStateException e) {
                TLog.e(TAG, "play error: " + filePath, e);
            } finally {
                audioTrack.release();
                // Runs on the session thread whether the file played out, was stopped or failed.
                // Listeners must therefore not assume they are on the main thread.
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        }
    }

    /**
     * 按增益缩放 16bit 小端采样, 超出范围时截断。
     */
    static void applyGain(byte[] data, int length, float gain) {
        // A gain of exactly 1.0 skips the loop and leaves the bytes untouched.
        if (gain == 1.0f) {
            return;
        }
        // Steps two bytes per sample; when length is odd, the last byte is left unscaled.
        for (int i = 0; i + 1 < length; i += 2) {
            // The low byte is masked to 0-255 and the high byte shifted, and the short cast
            // restores the sign. Example: bytes 0x00, 0x40 give 16384. With gain 2.0 this rounds
            // to 32768, is clamped to 32767 and is written back as 0xFF, 0x7F.
            int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * gain)));
            data[i] = (byte) sample;
            data[i + 1] = (byte) (sample >> 8);
        }
    }
}
