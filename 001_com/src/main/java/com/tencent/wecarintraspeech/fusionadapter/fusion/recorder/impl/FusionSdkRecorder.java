/*
 * Records through an SdkRecorder and forwards each chunk to the recorder callback, tagged with
 * mMode. The constructor creates the SdkRecorder and registers it as the AudioRecorder, so other
 * code can look it up as soon as this object exists. init stores the callback, fetches the ECNR
 * adapter, configures the NoiseReducer if reduction is enabled, and installs the SDK callback.
 * Buffer size and buffer time are delegated directly to the SDK recorder. getRunningStatus reports
 * the local start/stop flag rather than any status from the SDK.
 */
package com.tencent.wecarintraspeech.fusionadapter.fusion.recorder.impl;

import androidx.annotation.Keep;

import app.registry.ServiceRegistry;
import app.service.ServiceProvider;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.sdk.record.IRecorder;

import denoise.NoiseReducer;

import recorder.CustomRecorder;

import recorder.AudioRecorder;
import recorder.SdkRecorder;

/**
 * 通过FusionSdk录音模块实现录音
 */
@Keep
public class FusionSdkRecorder implements CustomRecorder {
    public static String TAG = "FusionSdkRecorder";
    public IVRRecorderCallback mRecordCallback;

    public IEcnrAdapter mEcnrAdapter;
    /**
     * The flag is set before the SDK start call and cleared after the SDK stop call. The flag
     * therefore already reads true while startRecord is running and reads false only after
     * stopRecord has returned.
     */
    public boolean mIsRecording = false;
    public boolean mNeedNoiseReduction = false;
    public int mMode = 0;

    public SdkRecorder mSdkRecordHandler;

    public FusionSdkRecorder() {
        mSdkRecordHandler = new SdkRecorder();
        ServiceRegistry.register(AudioRecorder.class, mSdkRecordHandler);
    }

    @Override
    public int getBufferSize(int device) {
        return mSdkRecordHandler.getBufferSize(device);
    }

    public boolean getRunningStatus() {
        return mIsRecording;
    }

    @Override
    public int getTimeOfBuffer(int bufferSize) {
        // The SDK's frame count for the given size is returned as the time value, with no
        // conversion.
        return mSdkRecordHandler.getBufferFrames(bufferSize);
    }

    @Override
    public void init(IVRRecorderCallback callback) {
        mRecordCallback = callback;
        mEcnrAdapter = ServiceProvider.get(IEcnrAdapter.class);

        // The reducer is configured once with region and reference count, before the SDK callback
        // is installed. Per-chunk params still carry mic count and reference reversal.
        if (mNeedNoiseReduction) {
            NoiseReducer sse = ServiceProvider.get(NoiseReducer.class);
            NoiseReducer.NoiseReductionConfig config = new NoiseReducer.NoiseReductionConfig();
            config.region = mEcnrAdapter.getEcnrConfig().getRegion();
            config.refNum = mEcnrAdapter.getEcnrConfig().getRefNum();
            sse.configure(config);
        }

        mSdkRecordHandler.init(
                new IRecorder.IRecorderCallback() {

                    @Override
                    public void onDataProcessed(byte[] data, int length) {
                        if (mRecordCallback != null) {
                            // The unreduced path passes an empty string as the last argument. The
                            // reduced path passes null.
                            if (!mNeedNoiseReduction) {
                                mRecordCallback.onDataProcessed(mMode, data, length, 0, "");
                            } else {
                                NoiseReducer speechSSE = ServiceProvider.get(NoiseReducer.class);
                                NoiseReducer.NoiseReductionParam param =
                                        NoiseReducer.NoiseReductionParam.create(
                                                mEcnrAdapter.getEcnrConfig().getRegion(),
                                                mEcnrAdapter.getRecordConfig().getMicNumber(),
                                                mEcnrAdapter.getEcnrConfig().getRefNum(),
                                                mEcnrAdapter.getRecordConfig().isRefReverse(),
                                                data);
                                // A null param drops the chunk with a warning. The result of
                                // process is ignored, and the output buffer is forwarded whatever
                                // it returned.
                                if (param == null) {
                                    LogHelper.warn(TAG, "sse param is null!!!");
                                    return;
                                }
                                speechSSE.process(param);

                                mRecordCallback.onDataProcessed(
                                        mMode, param.buffer, param.length, 0, null);
                            }
                        }
                    }

                    @Override
                    public void onRecordStatus(int status, String message) {
                        // Status reports are only logged. mIsRecording is not changed by them.
                        LogHelper.error(
                                TAG,
                                "onRecordStatus ：status = "
                                        + status
                                        + "  message = "
                                        + message);
                    }
                });
    }

    public void invalidateAudioRecord() {
    }

    public void setDirection(int direction) {
    }

    @Override
    public void setVoiceFileName(String fileName) {
    }

    @Override
    public void startRecord(int mode) {
        mIsRecording = true;
        mSdkRecordHandler.startRecord(mode);
    }

    @Override
    public void stopRecord() {
        // The flag is cleared only after the SDK stop call returns, so getRunningStatus stays true
        // until then.
        mSdkRecordHandler.stopRecord();
        mIsRecording = false;
    }
}
