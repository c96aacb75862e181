/*
 * Reads 16-bit PCM from a PcmAudioDataSource on its own thread, reporting each read and a
 * throttled loudness to the AudioRecognizerListener and handing 3200-sample slices to the buffer
 * listener. start opens the source and launches the thread; stop only clears the recording flag,
 * so the loop ends after its current read, flushes any partial slice and then stops the source and
 * calls onFinish.
 */
package com.tencent.aai.task;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.task.listener.AudioRecognizeBufferListener;
import com.tencent.aai.task.listener.AudioRecognizerListener;

import java.util.Arrays;

/**
 * 录音线程：从数据源读取 PCM，回调音量，按片交给发送
 */
public class AudioRecorder {
    public static final String TAG = "AudioRecorder";
    /** 每片 200ms（16k 单声道） */
    public static final int SLICE_SAMPLES = 3200;
    /**
     * Samples asked for per read; five full reads fill one slice.
     */
    public static final int READ_SAMPLES = 640;

    public final PcmAudioDataSource dataSource;
    public final AudioRecognizeConfiguration configuration;
    public AudioRecognizerListener listener;
    public AudioRecognizeBufferListener bufferListener;
    public volatile boolean recording;
    public Thread recordThread;

    public AudioRecorder(PcmAudioDataSource dataSource, AudioRecognizeConfiguration configuration) {
        this.dataSource = dataSource;
        this.configuration = configuration;
    }

    public boolean isSilentDetectEnabled() {
        return configuration.isSilentDetectTimeOut();
    }

    public boolean isSilentAutoStop() {
        return configuration.isSilentDetectTimeOutAutoStop();
    }

    public long getSilentTimeoutMs() {
        return configuration.getAudioFlowSilenceTimeOut();
    }

    public void setAudioRecognizerListener(AudioRecognizerListener listener) {
        this.listener = listener;
    }

    public void setBufferListener(AudioRecognizeBufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public synchronized void start() throws ClientException {
        if (dataSource == null) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
        // The source is started before the flag is set and the thread launched; a null source
        // fails with AUDIO_RECORD_START_FAILED instead.
        dataSource.start();
        recording = true;
        recordThread = new Thread(this::recordLoop, "AudioRecorder");
        recordThread.start();
    }

    public synchronized void stop() {
        recording = false;
    }

    private void recordLoop() {
        if (listener != null) {
            listener.onStart();
        }
        short[] read = new short[READ_SAMPLES];
        short[] slice = new short[SLICE_SAMPLES];
        int sliceLength = 0;
        long lastVolumeTime = 0;
        try {
            while (recording) {
                int n = dataSource.read(read, read.length);
                // A negative count ends recording as end of stream; zero simply reads again.
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    continue;
                }
                if (listener != null) {
                    listener.audioDatas(read, n);
                    long now = System.currentTimeMillis();
                    // lastVolumeTime starts at 0, so the first read reports volume; later reads
                    // report only after the configured minimum interval.
                    if (now - lastVolumeTime >= configuration.getMinVolumeCallbackTime()) {
                        lastVolumeTime = now;
                        float db = decibel(read, n);
                        listener.onVoiceDb(db);
                        listener.onVolume((int) db);
                    }
                }
                // Samples are copied one by one so slices stay exactly 3200 long however reads
                // split them; 7000 samples give slices of 3200, 3200 and a final 600.
                for (int i = 0; i < n; i++) {
                    slice[sliceLength++] = read[i];
                    if (sliceLength == SLICE_SAMPLES) {
                        sendSlice(slice, sliceLength);
                        sliceLength = 0;
                    }
                }
            }
            if (sliceLength > 0) {
                sendSlice(slice, sliceLength);
            }
        } catch (Exception e) {
            AAILogger.e(TAG, "record error: " + e);
            if (listener != null) {
                listener.onError(new ClientException(ClientExceptionType.AUDIO_RECORD_READ_FAILED, e.toString()));
            }
        } finally {
            // Runs after a normal end or an error, so the source is stopped and onFinish follows
            // any onError.
            recording = false;
            dataSource.stop();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private void sendSlice(short[] slice, int length) {
        if (bufferListener != null) {
            // Copies the shared slice array, since recordLoop overwrites it for the next slice.
            bufferListener.onSliceComplete(new AudioPcmData(Arrays.copyOf(slice, length), length));
        }
    }

    private static float decibel(short[] data, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) data[i] * data[i];
        }
        double rms = Math.sqrt(sum / length);
        // Root-mean-square level in dB relative to one sample unit: an RMS of 1000 gives 60; RMS
        // below 1 gives 0 instead of a negative or infinite value.
        return rms < 1 ? 0f : (float) (20 * Math.log10(rms));
    }
}
