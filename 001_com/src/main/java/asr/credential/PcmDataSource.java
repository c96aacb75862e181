/*
 * Records 16 kHz mono 16-bit PCM from the microphone for the recognizer. start opens an
 * AudioRecord, using the voice-communication source and an echo canceler when AEC is on, and
 * starts recording. read passes buffers through until stop releases both objects. A failed start
 * calls stop before it throws ClientException, so nothing is left open.
 */
package asr.credential;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;

/**
 * Microphone source of 16 kHz mono 16-bit PCM for the recognizer. With AEC on, the voice
 * communication input and the echo canceler are used, so the car's own speech is filtered out.
 */
public class PcmDataSource implements PcmAudioDataSource {
    public static final int SAMPLE_RATE = 16000;

    public final boolean fileCache;
    public final Context context;
    /**
     * Stored by its setter; start, read and stop don't read it.
     */
    public boolean vadEnabled;
    /**
     * Must be set before start to take effect; it picks the audio source and whether an echo
     * canceler is attached.
     */
    public boolean aecEnabled;
    public AudioRecord audioRecord;
    public AcousticEchoCanceler echoCanceler;

    /**
     * @param fileCache whether the caller also saves the recorded audio to a file
     */
    public PcmDataSource(boolean fileCache, Context context) {
        this.fileCache = fileCache;
        this.context = context;
    }

    public void setVadEnabled(boolean vadEnabled) {
        this.vadEnabled = vadEnabled;
    }

    public void setAecEnabled(boolean aecEnabled) {
        this.aecEnabled = aecEnabled;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void start() throws ClientException {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int source = aecEnabled ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
        try {
            audioRecord = new AudioRecord(source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, SAMPLE_RATE));
            // The echo canceler is optional: when it isn't available, or create returns null,
            // recording still starts, but without AEC.
            if (aecEnabled && AcousticEchoCanceler.isAvailable()) {
                echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                if (echoCanceler != null) {
                    echoCanceler.setEnabled(true);
                }
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            // Releases whatever was already created before the exception is turned into a
            // ClientException.
            stop();
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED, String.valueOf(e));
        }
        // startRecording can return without an exception yet leave the recorder stopped, for
        // example when the microphone is taken; that case fails the same way.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            stop();
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
    }

    @Override
    public int read(short[] buffer, int length) {
        // Read into a local so a concurrent stop setting the field to null can't cause a null
        // dereference between the check and the read.
        AudioRecord record = audioRecord;
        if (record == null) {
            // -1 tells the caller the source is stopped or was never started.
            return -1;
        }
        return record.read(buffer, 0, length);
    }

    @Override
    public void stop() {
        // The canceler is tied to the recorder's session, so it is released first.
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            try {
                // stop throws IllegalStateException on a recorder that never started; release
                // still runs after it.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // not started
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
