/*
 * Records audio through a SpeechRecordThread and passes each chunk to the recorder callback,
 * sending it through the NoiseReducer first when noise reduction is on. init must be called first.
 * It fetches the ECNR adapter, decides once whether to reduce noise, and creates and starts the
 * thread. Any method that needs the thread and runs before init logs an error and returns a
 * fallback instead: 0, false, -1 or nothing. startRecord stores the mode that tags every outgoing
 * chunk and then starts capture. getBufferSize reports the chunk size after reduction, without
 * processing any audio.
 */
package com.tencent.wecarintraspeech.fusionadapter.fusion.recorder.impl;

import androidx.annotation.Keep;

import app.service.ServiceProvider;
import app.speech.SpeechRecordThread;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarintraspeech.utils.LogHelper;

import denoise.NoiseReducer;

import recorder.CustomRecorder;

/**
 * 本地录音实现，按配置对录音数据做降噪处理
 */
@Keep
public class DefaultRecorder implements CustomRecorder {
    public static final String TAG = "DefaultRecorder";
    /**
     * The field is volatile because startRecord writes it on the caller's thread, while the audio
     * callback, which may run on another thread, reads it for each chunk.
     */
    public volatile int mMode = 0;
    public IVRRecorderCallback mRecorderCallback;
    public boolean mNeedReduction = false;
    public IEcnrAdapter mEcnrAdapter;

    public SpeechRecordThread mRecordThread;

    /**
     * When reduction is on, the chunk is wrapped in a param built from region, mic count,
     * reference count and reference reversal, then processed. param.buffer and param.length are
     * forwarded in place of the raw data, and the incoming length is not used. When reduction is
     * off, data and length are passed on unchanged.
     */
    public SpeechRecordThread.AudioDataCallback mRecordCallback =
            new SpeechRecordThread.AudioDataCallback() {

                @Override
                public void onAudioData(byte[] data, int length) {
                    if (mNeedReduction) {
                        // The NoiseReducer is looked up again for every chunk. If it is missing,
                        // or if create returns null, that chunk is dropped with a warning.
                        NoiseReducer speechSSE = ServiceProvider.get(NoiseReducer.class);
                        NoiseReducer.NoiseReductionParam param =
                                NoiseReducer.NoiseReductionParam.create(
                                        mEcnrAdapter.getEcnrConfig().getRegion(),
                                        mEcnrAdapter.getRecordConfig().getMicNumber(),
                                        mEcnrAdapter.getEcnrConfig().getRefNum(),
                                        mEcnrAdapter.getRecordConfig().isRefReverse(),
                                        data);
                        if (param == null) {
                            LogHelper.warn(TAG, "sse param is null!!!");
                            return;
                        }
                        if (speechSSE == null) {
                            LogHelper.warn(TAG, "speechSSE is null!!!");
                            return;
                        }
                        int ret = speechSSE.process(param);

                        // A wakeup flag of 1 after processing triggers notifyWakeupResult with the
                        // fixed wake word and the value the reducer reported.
                        if (param.wakeupFlag == 1) {
                            notifyWakeupResult("叮当叮当", param.wakeupValue);
                        }

                        // A nonzero result is only logged. The processed buffer is still
                        // forwarded.
                        if (ret != 0) {
                            LogHelper.debug(TAG, "record process error");
                        }
                        if (mRecorderCallback != null) {
                            mRecorderCallback.onDataProcessed(
                                    mMode, param.buffer, param.length, 0, null);
                        }
                    } else {
                        if (mRecorderCallback != null) {
                            mRecorderCallback.onDataProcessed(mMode, data, length, 0, null);
                        }
                    }
                }
            };

    /**
     * 获取降噪后的buffer大小
     *
     * @param origBufLen 降噪前的buffer大小
     * @return int 降噪后的buffer大小
     */
    private int getReducedBufferSize(int origBufLen) {
        // Without reduction, the size is passed through. With reduction, a param is built around a
        // zero-filled buffer of the original length, and its length is returned without calling
        // process. If create returns null, half the size is returned instead, so 3200 becomes
        // 1600.
        if (!mNeedReduction) {
            return origBufLen;
        }

        byte[] origData = new byte[origBufLen];
        NoiseReducer.NoiseReductionParam param =
                NoiseReducer.NoiseReductionParam.create(
                        mEcnrAdapter.getEcnrConfig().getRegion(),
                        mEcnrAdapter.getRecordConfig().getMicNumber(),
                        mEcnrAdapter.getEcnrConfig().getRefNum(),
                        mEcnrAdapter.getRecordConfig().isRefReverse(),
                        origData);
        if (param == null) {
            LogHelper.error(TAG, "should not arrive here!");
            return origBufLen / 2;
        }

        return param.length;
    }

    @Override
    public int getBufferSize(int device) {
        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return 0;
        }

        // The device argument is ignored. The size always comes from the single record thread.
        return getReducedBufferSize(mRecordThread.getBufferSize());
    }

    public boolean getRunningStatus() {
        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return false;
        }

        return mRecordThread.isRunning();
    }

    @Override
    public int getTimeOfBuffer(int bufferSize) {
        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return -1;
        }

        // The bufferSize argument is ignored. The thread's fixed buffer duration is returned.
        return mRecordThread.getBufferDurationMs();
    }

    @Override
    public void init(IVRRecorderCallback callback) {
        LogHelper.debug(TAG, "init recorder ");
        mEcnrAdapter = ServiceProvider.get(IEcnrAdapter.class);
        // The decision is read only once, here. A later change to the ECNR config does not switch
        // reduction on or off.
        mNeedReduction = mEcnrAdapter.getEcnrConfig().isTencentEcnr();

        mRecorderCallback = callback;
        mRecordThread = new SpeechRecordThread(mEcnrAdapter, mRecordCallback);
        mRecordThread.start();
    }

    public void invalidateAudioRecord() {
        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return;
        }
        mRecordThread.invalidate();
    }

    public void setDirection(int direction) {
    }

    public void notifyWakeupResult(String wakeupWord, int wakeupValue) {}

    @Override
    public void setVoiceFileName(String fileName) {
    }

    @Override
    public void startRecord(int mode) {
        LogHelper.debug(TAG, "startRecord mode : " + mode);

        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return;
        }

        // The mode is set before recording starts, so the first chunks carry the new mode.
        mMode = mode;
        mRecordThread.startRecord();
    }

    @Override
    public void stopRecord() {
        LogHelper.debug(TAG, "stopRecord");

        if (mRecordThread == null) {
            LogHelper.error(TAG, "mRecordThread is null!!!");
            return;
        }

        mRecordThread.stopRecord();
    }
}
