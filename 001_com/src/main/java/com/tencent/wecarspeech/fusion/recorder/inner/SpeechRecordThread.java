/*
 * Runs one long-lived capture thread that reads 16 kHz audio from an AudioRecord and pushes each
 * buffer to a DataCallback2. Other threads drive it through startRecord and stopRecord, which move
 * the static sState through idle, starting, recording and ending. The loop in run reads only while
 * the state is recording; otherwise it waits up to 2 seconds on this object, and startRecord's
 * notifyAll wakes it early. The static recordLock is taken with a 4-second tryLock around
 * creating, starting, reading and releasing the recorder, so these steps do not overlap while it
 * is held. Consecutive read failures are counted, and past a threshold the recorder is released
 * and rebuilt.
 */
package com.tencent.wecarspeech.fusion.recorder.inner;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.utils.AudioByteUtils;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class SpeechRecordThread extends Thread {

    //定义相关参数

    public AudioRecord mAudioRecorder = null;
    /**
     * Bytes handed to the callback per read, set by createAudioRecord and used as the read length
     * in 16-bit mode.
     */
    public int mBufferSize;
    public byte[] mBuffer;
    /**
     * The loop in run repeats while this is true, and run sets it to true on entry.
     */
    public boolean bRunning = true;
    public int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Number of floats read per call in float mode, which createAudioRecord leaves at half of
     * mBufferSize.
     */
    public int mSampleCount;
    /**
     * Set when the recorder failed to initialize or was invalidated, and the run loop consumes it
     * through recreateAudioRecordIfNeeded.
     */
    public boolean needRecreate = false;
    /**
     * Milliseconds of audio that one mBufferSize buffer holds, derived in createAudioRecord.
     */
    public int bufferDurationMs;

    public int mRegion = 1;
    public int channel;
    public int voiceSource = MediaRecorder.AudioSource.MIC;
    public IEcnrAdapter ecnrAdapter;
    //状态量
    public static volatile int sState = 0;
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_RECORD_ENDING = 3;
    private static final int STATE_RECORD_STARTING = 1;
    /**
     * Static and reentrant, which lets startRecord hold it while the nested tryLock in
     * createAudioRecord succeeds at once.
     */
    public static final ReentrantLock recordLock = new ReentrantLock();

    public interface DataCallback2 {
        void onData(byte[] buffer, int length);
    }

    public DataCallback2 dataCallback;

    public SpeechRecordThread(IEcnrAdapter ecnrAdapter, DataCallback2 dataCallback) {
        super("SpeechRecordThread");
        this.ecnrAdapter = ecnrAdapter;
        this.dataCallback = dataCallback;
        // Config is read once here, and only voiceSource is read again later, when
        // startAudioRecord creates a new recorder.
        this.loadConfig();
    }

    public boolean isRunning() {
        return bRunning;
    }

    public int getBufferDuration(){
        return bufferDurationMs;
    }

    public final void loadConfig() {
        channel = ecnrAdapter.getRecordConfig().getRecordChannel();
        mRegion = ecnrAdapter.getEcnrConfig().getRegion();
        voiceSource = ecnrAdapter.getRecordConfig().getVoiceSource();
        mAudioFormat = ecnrAdapter.getRecordConfig().getAudioFormat();
    }

    public final void startAudioRecord() {
        RecordLogger.logDebugTraced2("SpeechRecordThread", "" +
                "startAudioRecord");
        // The recorder is null after stopAudioRecord has released it, so each start after a stop
        // builds a fresh one.
        if (mAudioRecorder == null) {
            voiceSource = ecnrAdapter.getRecordConfig().getVoiceSource();
            RecordLogger.logDebugTraced2("SpeechRecordThread", "audio source is " + voiceSource);
            createAudioRecord(channel, voiceSource);
            needRecreate = false;
        }
        if (mAudioRecorder != null && (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED
                || mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED)) {
            mAudioRecorder.startRecording();
        } else if (mAudioRecorder != null && mAudioRecorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
            RecordLogger.logDebugTraced2("SpeechRecordThread", "mAudioRecorder is recording");
        } else {
            // audioRecord 未初始化成功，录音线程会重新创建
            needRecreate = true;
            RecordLogger.logDebugTraced2("SpeechRecordThread", "mAudioRecorder is not initialized");
        }
        // The state becomes recording even when the start failed, so the run loop keeps going and
        // retries creation through needRecreate.
        sState = STATE_RECORDING;
    }

    public void startRecord() {
        try {
            // If the lock cannot be taken within 4 seconds the start is dropped and sState is left
            // unchanged.
            if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                RecordLogger.logDebugTraced2("SpeechRecordThread", "startRecord! BEGIN");
                // Starts only from idle or ending, so a second startRecord while starting or
                // recording is ignored.
                if ((sState == STATE_IDLE) || (sState == STATE_RECORD_ENDING)) {
                    sState = STATE_RECORD_STARTING;
                    startAudioRecord();
                    synchronized (this) {
                        try {
                            // Wakes the run loop out of its 2-second wait, so the first read does
                            // not have to wait for the timeout.
                            notifyAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    RecordLogger.logDebugTraced2("SpeechRecordThread", "startSRRecord! END");
                }
            } else {
                RecordLogger.logDebugTraced2("SpeechRecordThread", "startRecord tryLock fail");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (recordLock.isHeldByCurrentThread()) {
                recordLock.unlock();
            }
        }
    }

    public final boolean isRetryableError(int errorCode) {
        // A failed read returns a negative error code, and these codes lower the rebuild threshold
        // from 25 to 15 consecutive failures.
        return (errorCode == AudioRecord.ERROR_BAD_VALUE
                || errorCode == AudioRecord.ERROR_INVALID_OPERATION
                || errorCode == AudioRecord.ERROR_DEAD_OBJECT
                || errorCode == AudioRecord.ERROR);
    }

    public final void stopAudioRecord() {
        try {
            RecordLogger.logDebugTraced2("SpeechRecordThread", "stopAudioRecord sState:" + sState);
            if (mAudioRecorder != null && (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED || mAudioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
                mAudioRecorder.stop();
                // Releasing and nulling the recorder forces the next startAudioRecord to build a
                // new one.
                mAudioRecorder.release();       //释放audiorecord资源
                mAudioRecorder = null;
            }
        } catch (Exception e) {
            RecordLogger.logWarnTraced("SpeechRecordThread", "stopAudioRecord error");
        }
        // Reset to idle even after an exception, so a later startRecord is always accepted.
        sState = STATE_IDLE;
    }



    public void invalidateAudioRecord() {
        RecordLogger.logDebugTraced2("SpeechRecordThread", "invalidateAudioRecord");
        needRecreate = true;
    }

    public void stopRecord() {
        RecordLogger.logDebugTraced2("SpeechRecordThread", "SpeechRecordThread stopRecord: " + sState);
        // Ignored unless the state is starting or recording, which makes repeated stops harmless.
        if (sState != STATE_RECORD_STARTING && sState != STATE_RECORDING) {
            return;
        }
        // Set before taking the lock so the run loop stops issuing reads, though it may still hold
        // the lock for a read already in progress.
        sState = STATE_RECORD_ENDING;
        try {
            if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                RecordLogger.logDebugTraced2("SpeechRecordThread", "trylock 5second stopSRRecord! BEGIN");
                stopAudioRecord();
            } else {
                RecordLogger.logDebugTraced2("SpeechRecordThread", "trylock fail stopSRRecord! BEGIN");
                // After a 4-second lock timeout the recorder is stopped anyway, without the lock.
                stopAudioRecord();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (recordLock.isHeldByCurrentThread()) {
                recordLock.unlock();
            }
        }
    }

    public final void recreateAudioRecordIfNeeded() {
        if (needRecreate) {
            RecordLogger.logWarnTraced("SpeechRecordThread", "recreate audio record");
            createAudioRecord(channel, voiceSource);
            // A recorder that is still uninitialized keeps needRecreate set, so creation is tried
            // again on every loop pass.
            if (mAudioRecorder != null && mAudioRecorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
                needRecreate = false;
                try {
                    if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                        mAudioRecorder.startRecording();
                    } else {
                        RecordLogger.logDebugTraced2("SpeechRecordThread", "recreateRecord trylock fail");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (recordLock.isHeldByCurrentThread()) {
                        recordLock.unlock();
                    }
                }
            } else {
                needRecreate = true;
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        RecordLogger.logDebugTraced2("SpeechRecordThread", "thread run start");
        bRunning = true;

        try {
            // Urgent audio priority keeps capture from being starved, and if it cannot be set the
            // plain audio priority is used instead.
            setPriority(Thread.MAX_PRIORITY);
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        }
        float[] fBuffer = null;
        int srErrCount = 0;
        int readSize;
        int sendCount = 0;

        // The float buffer is sized from mSampleCount before the loop and resized before a read
        // whenever mSampleCount has changed.
        if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            fBuffer = new float[mSampleCount];
        }
        //录音循环，必须在外部停止此线程的执行
        while (bRunning) {

            try {
                // Reads happen only in the recording state, and the starting and ending states
                // fall through to the wait.
                if (sState == STATE_RECORDING) {
                    try {
                        recreateAudioRecordIfNeeded();
                        try {
                            if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                                if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
                                    if (fBuffer == null || fBuffer.length != mSampleCount) {
                                        fBuffer = new float[mSampleCount];
                                    }
                                    // A blocking read of mSampleCount floats that are then
                                    // converted to PCM bytes, and mBuffer is replaced by the array
                                    // the conversion returns.
                                    readSize = mAudioRecorder.read(fBuffer, 0, mSampleCount, 0);
                                    mBuffer = AudioByteUtils.floatToPcmBytes(fBuffer);
                                } else {
                                    // A blocking read into the reused mBuffer, and because the
                                    // same array goes to the callback every time, consumers must
                                    // copy any data they keep.
                                    readSize = mAudioRecorder.read(mBuffer, 0, mBufferSize);
                                }
                            } else {
                                // A lock timeout counts as a failed read in the check below.
                                readSize = 0;
                                RecordLogger.logDebugTraced2("SpeechRecordThread", "recordThread tryLock fail");
                            }
                        } finally {
                            if (recordLock.isHeldByCurrentThread()) {
                                recordLock.unlock();
                            }
                        }
                        if (readSize <= 0) {
                            srErrCount++;
                            RecordLogger.logErrorTraced("SpeechRecordThread", "mRecorder buffer null, count:" + readSize + ", srErrCount = " + srErrCount);
                            handleReadError(srErrCount, readSize);
                            // Matches the threshold inside handleReadError, which has just rebuilt
                            // the recorder at this count, so the next failure starts a new run.
                            // For example, 15 consecutive ERROR_DEAD_OBJECT results or 25
                            // consecutive zero-length reads trigger a rebuild.
                            if (srErrCount >= 25 || (isRetryableError(readSize) && srErrCount >= 15)) {
                                srErrCount = 0;
                            }
                            continue;
                        }
                        sendCount++;
                    } catch (Exception e) {
                        // errors while reading keep the error count
                        RecordLogger.logErrorWithThrowable("SpeechRecordThread", "error:", e);
                        e.printStackTrace();
                        continue;
                    }
                    // log once every 200 buffers
                    if (sendCount >= 200) {
                        RecordLogger.logInfoTraced("SpeechRecordThread", "!!!!!get 200 buffer");
                        sendCount = 0;
                    }
                    // Runs on this thread and always passes the full mBufferSize as the length.
                    dataCallback.onData(mBuffer, mBufferSize);
                } else {

                    synchronized (this) {
                        try {
                            // Woken by startRecord's notifyAll, or after 2 seconds, to check
                            // sState and bRunning again.
                            this.wait(2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after a buffer is delivered or after a wait, so srErrCount counts
                // consecutive failed reads.
                srErrCount = 0;
            } catch (Exception e) {
                RecordLogger.logErrorWithThrowable("SpeechRecordThread", "error:", e);
                e.printStackTrace();
                srErrCount = 0;
            }
        }
        // On exit, the recorder is stopped and released if recording was active.
        stopRecord();
        RecordLogger.logDebugTraced2("SpeechRecordThread", "thread run stop");
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    public final void handleReadError(int errorCount, int readSize) {
        // The caller always passes at least 1, so below the threshold every failed read backs off
        // 5 ms.
        if (errorCount >= 25 || (isRetryableError(readSize) && errorCount >= 15)) {
            try {
                if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                    // The broken recorder is released before createAudioRecord builds its
                    // replacement.
                    mAudioRecorder.release();//ERROR, must release
                } else {
                    RecordLogger.logDebugTraced2("SpeechRecordThread", "errorHandle tryLock fail");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (recordLock.isHeldByCurrentThread()) {
                    recordLock.unlock();
                }
            }
            RecordLogger.logDebugTraced2("SpeechRecordThread", "stop and release mSrAudioRecorder");
            createAudioRecord(channel, voiceSource);
            RecordLogger.logDebugTraced2("SpeechRecordThread", "reCreate mSrAudioRecorder, mSrAudioRecorder = " + mAudioRecorder + ", sState = " + sState);
            try {
                if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                    // A new recorder that is not initialized is left unstarted, and the failures
                    // that follow count toward another rebuild.
                    if (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED || mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        mAudioRecorder.startRecording();
                    } else {
                        RecordLogger.logDebugTraced2("SpeechRecordThread", "mAudioRecorder is not initialized or is recording");
                    }
                } else {
                    RecordLogger.logDebugTraced2("SpeechRecordThread", "errorHandler startRecording trylock fail");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (recordLock.isHeldByCurrentThread()) {
                    recordLock.unlock();
                }
            }
            // Resets the local copy; the caller resets its own counter after a rebuild.
            errorCount = 0;
        }

        // 仍有读取错误时稍作等待

        if (errorCount > 0) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                RecordLogger.logErrorWithThrowable("SpeechRecordThread", "error:", e);
                Thread.currentThread().interrupt();
            }
        }
    }


    @SuppressLint("MissingPermission")
    public final void createAudioRecord(int channel, int reconfigVoiceSource) {
        //获取通道数
        int channelNum = ecnrAdapter.getRecordConfig().getChannelNumber();
        RecordLogger.logDebugTraced2("SpeechRecordThread"
                , "createSrAudioRecorder, channel = " + channel
                + " , channelNum:" + channelNum + ", source = " + reconfigVoiceSource
                + ", "
                + "audioFormat = " + mAudioFormat);
        //获得最小缓冲区大小
        if (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            // In 16-bit mode this is the platform minimum buffer at 16 kHz, with a floor of 1280
            // bytes.
            mBufferSize = AudioRecord.getMinBufferSize(16_000, channel, mAudioFormat);
            if (mBufferSize < 1280) {
                mBufferSize = 1280;
            }
        } else if (mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            // In float mode the minimum size is used as the float count, and mBufferSize holds two
            // bytes for each sample.
            mSampleCount = AudioRecord.getMinBufferSize(16_000, channel, mAudioFormat);
            mBufferSize = mSampleCount * 2;
        } else {
            RecordLogger.logErrorTraced("SpeechRecordThread", "unsupported audio format");
            // Returns before touching the recorder, leaving the previous recorder and its sizes in
            // place.
            return;
        }
        if(ecnrAdapter.getEcnrConfig().isTencentEcnr()){
            if (mBufferSize%2048==0) {
                //buffer就为这个值即可
            } else {
                //changeBufferSize
                int bufferSize = mBufferSize;
                int size = 2048;
                // Rounds up to the next multiple of 2048: 1280 gives 1280/2048+1 = 1, so 2048, and
                // 3000 gives 2, so 4096.
                int i = bufferSize / size + 1;
                mBufferSize = i * size;
            }
        }

            //判断是否6通道
        if (channelNum == 6) {
            // Six channels override every earlier step with a fixed 512 * 6 * 4 = 12288 bytes.
            mBufferSize = (256 * 2) * 6 * 4;
        }
        // Half the byte size, one sample for every two bytes.
        mSampleCount = mBufferSize / 2;
        RecordLogger.logDebugTraced2("SpeechRecordThread", "mBufferSize = " + mBufferSize);

        if ((null == mBuffer) || (mBuffer.length != mBufferSize)) {
            // Reallocated only when the size changes, so a rebuild with the same config keeps the
            // same array.
            mBuffer = new byte[mBufferSize];
        }
        if (channel == AudioFormat.CHANNEL_IN_STEREO) {
            if (ecnrAdapter.getEcnrConfig().isTencentEcnr() && mRegion == 2) {

                // Integer milliseconds: 4096 bytes give 4096 * 1000 / 128000 = 32 ms here and 64
                // ms with the 64000 divisor below.
                bufferDurationMs = mBufferSize * 1000 / 128000;
            } else {
                bufferDurationMs = mBufferSize * 1000 / 64000;
            }
        } else {
            // With this divisor, 1280 bytes give 40 ms and 2048 bytes give 64 ms.
            bufferDurationMs = mBufferSize * 1000 / 32000;
        }


        try {
            if (recordLock.tryLock(4, TimeUnit.SECONDS)) {
                // The old recorder is stopped and released first, so this method never leaves two
                // instances alive.
                if (null != mAudioRecorder) {
                    if (mAudioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        mAudioRecorder.stop();
                    }
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                    RecordLogger.logDebugTraced2("SpeechRecordThread", "stop and release mAudioRecorder");
                }
                // From API 30 the builder marks capture as privacy sensitive, and older versions
                // use the plain constructor. In both cases the internal buffer is twice
                // mBufferSize, leaving room beyond one read.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    mAudioRecorder = new AudioRecord.Builder()
                            .setAudioSource(reconfigVoiceSource)
                            .setAudioFormat(
                                    new AudioFormat.Builder()
                                            .setEncoding(mAudioFormat)
                                            .setSampleRate(16000)
                                            .setChannelMask(channel)
                                            .build()
                            )
                            .setBufferSizeInBytes(mBufferSize * 2)
                            .setPrivacySensitive(true)
                            .build();
                } else {
                    //SDK < 30
                    mAudioRecorder = new AudioRecord(reconfigVoiceSource, 16000, channel,
                            mAudioFormat, mBufferSize * 2);
                }
            } else {
                // On a lock timeout nothing is recreated: the old recorder stays, though the sizes
                // above have already been updated.
                RecordLogger.logDebugTraced2("SpeechRecordThread", "createSrAudioRecorder tryLock fail");
            }
        } catch (Exception e) {
            // A constructor or builder failure is only printed, and mAudioRecorder may then be
            // null, which startAudioRecord and recreateAudioRecordIfNeeded check for.
            e.printStackTrace();
        } finally {
            if (recordLock.isHeldByCurrentThread()) {
                recordLock.unlock();
            }
        }
    }
}
