/*
 * Records microphone audio on a dedicated thread and hands each filled PCM buffer to a callback.
 * createAudioRecord sizes the buffer from the adapter's record and ECNR config and builds the
 * AudioRecord at 16000 Hz. Other threads call startRecord and stopRecord, which move the static
 * sState, and run polls that state: it reads while it is 2 and otherwise waits on this object. The
 * static sLock guards creating, reading and releasing the AudioRecord, and repeated failed reads
 * make recoverFromError rebuild it.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.utils.AudioByteUtils;
import com.tencent.wecarintraspeech.utils.LogHelper;

public class SpeechRecordThread extends Thread {

    public interface AudioDataCallback {
        /**
         * pcm录音数据回调, 保证在SpeechRecordThread线程中回调
         * @param buffer pcm数据
         * @param bufferSize pcm数据长度
         */
        void onAudioData(byte[] buffer, int bufferSize);
    }

    private static final String TAG = "SpeechRecordThread";

    public AudioRecord mAudioRecord = null;
    public IEcnrAdapter mEcnrAdapter;
    public AudioDataCallback mCallback;
    // 0 空闲, 1 启动中, 2 录音中, 3 已停止
    public static volatile int sState;
    public int mBufferSize;
    public int mBufferDurationMs;
    /**
     * In float mode this is the number of float samples read per pass.
     */
    public int mHalfBufferSize;
    public boolean mRunning = true;
    public byte[] mPcmBuffer;
    public int mChannel;
    public int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Static, so the lock is shared by every instance; run holds it for the whole read, so a stop
     * waits for that read to finish.
     */
    public static final Object sLock = new Object();
    /**
     * Volatile because invalidate may run on any thread while the run loop consumes it.
     */
    public volatile boolean mNeedRecreate = false;
    public int mRegion = 1;
    public int mVoiceSource = MediaRecorder.AudioSource.MIC;

    /**
     * loadConfig builds the AudioRecord immediately, so the adapter must be usable when the thread
     * is constructed.
     */
    public SpeechRecordThread(IEcnrAdapter adapter, AudioDataCallback callback ) {
        super("SpeechRecordThread");
        mEcnrAdapter = adapter;
        mCallback = callback;
        loadConfig();
    }

    public final void loadConfig(){
        mChannel = mEcnrAdapter.getRecordConfig().getRecordChannel();
        mRegion = mEcnrAdapter.getEcnrConfig().getRegion();
        mVoiceSource = mEcnrAdapter.getRecordConfig().getVoiceSource();
        mAudioFormat = mEcnrAdapter.getRecordConfig().getAudioFormat();
        createAudioRecord(mChannel, mVoiceSource);
    }

    public final void createAudioRecord(int channel, int voiceSource) {
        int channelNumber = mEcnrAdapter.getRecordConfig().getChannelNumber();
        LogHelper.debugWithTag(TAG, "createSrAudioRecorder, channel = " +  channel + " , channelNum:" + channelNumber + ", source = " + voiceSource +
                ", audioFormat = " + mAudioFormat);

        // 16-bit: the platform minimum with a floor of 1280 bytes. Float: twice the minimum. Any
        // other format logs and returns, leaving the existing recorder untouched.
        if (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            mBufferSize = AudioRecord.getMinBufferSize(16000, channel, mAudioFormat);
            if (mBufferSize < 1280) {
                mBufferSize = 1280;
            }
        } else if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            mBufferSize = AudioRecord.getMinBufferSize(16000, channel, mAudioFormat) * 2;
            mHalfBufferSize = mBufferSize / 2;
        } else {
            LogHelper.error(TAG, "unsupported audio format");
            return;
        }
        if (mEcnrAdapter.getEcnrConfig().isTencentEcnr() && (mBufferSize % 2048 != 0)) {
            // Rounds up to a multiple of 2048; e.g. 3000 becomes (1 + 1) × 2048 = 4096, while 4096
            // stays as is.
            mBufferSize = (mBufferSize / 2048 + 1) * 2048;
        }

        if (channelNumber == 6) {
            // Six channels override every size computed above.
            mBufferSize = 12288;
        }
        mHalfBufferSize = mBufferSize / 2;

        LogHelper.debugWithTag(TAG, "mBufferSize = " + mBufferSize);
        // The buffer is reallocated only when its length changes.
        if (mPcmBuffer == null || mPcmBuffer.length != mBufferSize) {
            mPcmBuffer = new byte[mBufferSize];
        }

        if (channel == AudioFormat.CHANNEL_IN_STEREO) {
            if (mEcnrAdapter.getEcnrConfig().isTencentEcnr() && mRegion == 2) {
                // Duration is the size divided by the byte rate per second for the layout; e.g. a
                // 1280-byte mono buffer gives 1280 × 1000 / 32000 = 40 ms.
                mBufferDurationMs = mBufferSize * 1000 / 128000;
            } else {
                mBufferDurationMs = mBufferSize * 1000 / 64000;
            }
        } else {
            mBufferDurationMs = mBufferSize * 1000 / 32000;
        }

        synchronized (sLock) {
            if (mAudioRecord != null) {
                if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    mAudioRecord.stop();
                }
                mAudioRecord.release();
                mAudioRecord = null;
                LogHelper.debugWithTag(TAG, "stop and release mAudioRecorder");
            }

            // The old recorder is stopped and released first, and the new one gets an internal
            // buffer twice mBufferSize.
            mAudioRecord = new AudioRecord(
                    voiceSource,
                    16000,
                    channel,
                    mAudioFormat,
                    mBufferSize * 2);
        }

    }

    /**
     * Matches the negative error codes that AudioRecord.read can return.
     */
    public final boolean isRetryableError(int n) {
        return n == AudioRecord.ERROR_DEAD_OBJECT || n == AudioRecord.ERROR_INVALID_OPERATION ||
                n == AudioRecord.ERROR_BAD_VALUE || n == AudioRecord.ERROR;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    public final void recoverFromError(int errCount, int n) {
        // A retryable code recreates after 20 consecutive failures, any other non-positive result
        // after 50; e.g. a read of 0 is not in the retryable set and needs 50.
        if (errCount >= 50 || (isRetryableError(n) && errCount >= 20)) {
            synchronized (sLock) {
                mAudioRecord.release();
            }

            LogHelper.debugWithTag(TAG, "stop and release mSrAudioRecorder");
            createAudioRecord(mChannel, mVoiceSource);
            LogHelper.debugWithTag(TAG, "reCreate mSrAudioRecorder" + ", mSrAudioRecorder = " + mAudioRecord + ", sState = " + sState);
            synchronized (sLock) {
                if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED && mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    LogHelper.debugWithTag(TAG, "mAudioRecorder is not initialized or is recording");
                } else {
                    mAudioRecord.startRecording();
                }
            }
            // This resets only the local copy; run() resets its own counter with the same test.
            errCount = 0;
        }
        // Each failed read below the threshold sleeps 5 ms before the loop reads again.
        if (errCount > 0) {
            try {
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                LogHelper.errorWithThrowable(TAG, "error:", e);
                Thread.currentThread().interrupt();
            }
        }
    }


    public boolean isRunning() {
        return mRunning;
    }

    public int getBufferDurationMs() {
        return mBufferDurationMs;
    }

    /**
     * 标记录音器需在录音线程中重建
     */
    public void invalidate() {
        LogHelper.debugWithTag(TAG, "invalidateAudioRecord");
        // Only sets the flag; the rebuild happens on the recording thread at its next read pass.
        mNeedRecreate = true;
    }

    public final void recreateIfInvalid() {
        // Runs before each read while recording, rebuilds with the stored channel and source,
        // clears the flag and restarts recording.
        if (mNeedRecreate) {
            LogHelper.warn(TAG, "recreate audio record");
            createAudioRecord(mChannel, mVoiceSource);
            mNeedRecreate = false;
            synchronized (sLock) {
                mAudioRecord.startRecording();
            }
        }
    }

    public final void startAudioRecord() {
        LogHelper.debugWithTag(TAG, "startAudioRecord");
        // The recorder is null after stopAudioRecord, so it is rebuilt here, and a pending
        // invalidate is cleared because the new recorder is fresh.
        if (mAudioRecord == null) {
            createAudioRecord(mChannel, mVoiceSource);
            mNeedRecreate = false;
        }
        if (mAudioRecord != null && (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED || mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED)) {
            mAudioRecord.startRecording();
        } else {
            LogHelper.debugWithTag(TAG, "mAudioRecorder is not initialized or is recording");
        }
        // Set to 2 even when the recorder could not start.
        sState = 2;
    }

    public void startRecord() {
        synchronized (sLock) {
            LogHelper.debugWithTag(TAG, "startRecord! BEGIN");
            // Only an idle or stopped thread can start; repeated calls while starting or recording
            // do nothing.
            if (sState == 0 || sState == 3) {
                sState = 1;
                startAudioRecord();
                synchronized (this) {
                    try {
                        // Wakes the run loop from its wait on this object so reading begins
                        // without waiting out the 2-second timeout.
                        notifyAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogHelper.debugWithTag(TAG, "startSRRecord! END");
            }
        }
    }

    public final void stopAudioRecord() {
        try {
            LogHelper.debugWithTag(TAG, "stopAudioRecord sState:" + sState);
            if (null != mAudioRecord) {
                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED || mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    mAudioRecord.stop();
                }
                mAudioRecord.release();
                mAudioRecord = null;
            }
        } catch (Exception e) {
            LogHelper.warn(TAG, "stopAudioRecord error");
        }
        // Reset to 0 even if stopping or releasing threw.
        sState = 0;
    }

    public void stopRecord() {
        LogHelper.debugWithTag(TAG, "SpeechRecordThread stopRecord: " + sState);
        if (sState == 2 || sState == 1) {
            // Setting 3 before taking the lock makes the loop's next pass wait instead of reading.
            sState = 3;
            synchronized (sLock) {
                LogHelper.debugWithTag(TAG, "stopSRRecord! BEGIN");
                stopAudioRecord();
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        LogHelper.debugWithTag(TAG, "thread run start");
        mRunning = true;
        try {
            // Both the Java thread priority and the platform thread priority are raised.
            setPriority(Thread.MAX_PRIORITY);
            // The most urgent audio priority is tried first. If it fails, the plain audio priority is
            // tried, and a failure of that second call is not caught.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        }

        float[] floatArray = null;
        if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            // Allocated once with the half size known at thread start.
            floatArray = new float[mHalfBufferSize];
        }

        int errCount = 0;
        int count = 0;
        while (mRunning) {
            try {
                if (sState == 2) {
                    recreateIfInvalid();
                    int n = 0;
                    synchronized (sLock) {
                        if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
                            n = mAudioRecord.read(floatArray, 0, mHalfBufferSize, AudioRecord.READ_BLOCKING);
                            // The conversion replaces mPcmBuffer with a new array on each read.
                            mPcmBuffer = AudioByteUtils.floatToPcmBytes(floatArray);
                        } else {
                            n = mAudioRecord.read(mPcmBuffer, 0, mBufferSize);
                        }
                    }
                    if (n <= 0) {
                        ++errCount;
                        LogHelper.error(TAG, "mRecorder buffer null, count:" + n + ", srErrCount = " + errCount);
                        recoverFromError(errCount, n);
                        // Matches recoverFromError's threshold, so the counter restarts after each
                        // recreation.
                        if (errCount >= 50 || (isRetryableError(n) && errCount >= 20)) {
                            errCount = 0;
                        }
                    } else {
                        errCount = 0;
                        ++count;
                        // Logs once per 200 good buffers; e.g. with 40 ms buffers that is every 8
                        // seconds.
                        if (count >= 200) {
                            LogHelper.info(TAG, "!!!!!get 200 buffer");
                            count = 0;
                        }
                        mCallback.onAudioData(mPcmBuffer, mBufferSize);
                    }
                } else {
                    synchronized (SpeechRecordThread.this) {
                        try {
                            // Waits at most 2 seconds, so the loop rechecks sState and mRunning
                            // even without a notify.
                            this.wait(2000L);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    errCount = 0;
                }
            } catch (Exception e2) {
                LogHelper.errorWithThrowable(TAG, "error:", e2);
                e2.printStackTrace();
            }
        }
        // After the loop ends, the recorder is stopped and released if recording was starting or
        // active.
        stopRecord();
        LogHelper.debugWithTag(TAG, "thread run stop");
    }
}
