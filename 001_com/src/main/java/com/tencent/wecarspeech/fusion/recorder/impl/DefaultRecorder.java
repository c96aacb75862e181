/*
 * Adapts SpeechRecordThread to the CustomRecorder interface and can run each captured buffer
 * through a noise reducer before handing it to IVRRecorderCallback. init must be called first: it
 * fetches IEcnrAdapter from ServiceProvider, decides from its ECNR config whether noise reduction
 * is on, then creates and starts the record thread with dataCallback. The thread calls
 * dataCallback.onData for every buffer it reads. startRecord and stopRecord only forward to the
 * thread, and before init the thread-backed methods log an error and return a default.
 */
package com.tencent.wecarspeech.fusion.recorder.impl;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarspeech.fusion.recorder.inner.SpeechRecordThread;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import com.tencent.wecarspeech.speechengine.utils.RecordSaveThread;

import denoise.NoiseReducer;
import recorder.CustomRecorder;
import app.service.ServiceProvider;

public class DefaultRecorder implements CustomRecorder {
    public SpeechRecordThread recordThread;
    public IVRRecorderCallback recordCallback;
    public IEcnrAdapter ecnrAdapter;
    /**
     * Written by startRecord on the caller's thread and read in onData on the record thread, and
     * volatile makes the new mode visible to the reader.
     */
    public volatile int recordMode = 0;
    /**
     * Receives raw audio only while ecnrEnabled is true, since the plain branch of onData never
     * writes to it.
     */
    public RecordSaveThread.SaveTask voiceFile;
    public boolean ecnrEnabled = false;

    public SpeechRecordThread.DataCallback2 dataCallback
            = new SpeechRecordThread.DataCallback2() {
        @Override
        public void onData(byte[] buffer, int length) {
            if (ecnrEnabled) {
                if (voiceFile != null) {
                    // The raw buffer is saved before processing, so the file holds the captured
                    // input, not the reduced output.
                    voiceFile.write(buffer, length);
                }
                // The reducer is looked up on every buffer, and a missing reducer or a null
                // parameter drops this buffer without notifying recordCallback.
                NoiseReducer speechSSE =
                        ServiceProvider.get(NoiseReducer.class);
                NoiseReducer.NoiseReductionParam sseParam =
                        NoiseReducer.NoiseReductionParam.create(
                                ecnrAdapter.getEcnrConfig().getRegion(),
                                ecnrAdapter.getRecordConfig().getMicNumber(),
                                ecnrAdapter.getEcnrConfig().getRefNum(),
                                ecnrAdapter.getRecordConfig().isRefReverse(),
                                buffer);
                if (sseParam == null) {
                    RecordLogger.logWarnTraced("DefaultRecorder", "sse param is null!!!");
                    return;
                }
                if (speechSSE == null) {
                    RecordLogger.logWarnTraced("DefaultRecorder", "speechSSE is null!!!");
                    return;
                }
                speechSSE.process(sseParam);

                if (recordCallback != null) {
                    // The processed buffer and length in sseParam replace the originals, and that
                    // length is what ecnrBufferSize predicts.
                    recordCallback.onDataProcessed(recordMode, sseParam.buffer, sseParam.length, 0, null);
                }
            } else {
                if (recordCallback != null) {
                    recordCallback.onDataProcessed(recordMode, buffer, length, 0, null);
                }
            }
        }
    };

    @Override
    public int getBufferSize(int sizeHint) {
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            return 0;
        }
        // Reports the size consumers actually receive: the reduced size when noise reduction is
        // on, otherwise the raw read size.
        return ecnrBufferSize(recordThread.getBufferSize());
    }

    @Override
    public int getTimeOfBuffer(int sizeHint) {
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            // Here -1 marks a recorder that was never initialized, while getBufferSize uses 0 for
            // the same case.
            return -1;
        }
        return recordThread.getBufferDuration();
    }

    public boolean getRunningStatus() {
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            return false;
        }
        return recordThread.isRunning();
    }

    @Override
    public void init(IVRRecorderCallback callback) {
        RecordLogger.logDebugTraced2("DefaultRecorder", "init recorder ");
        ecnrAdapter = ServiceProvider.get(IEcnrAdapter.class);
        // Read once, so later changes to the ECNR config do not switch onData between its two
        // paths.
        ecnrEnabled = ecnrAdapter.getEcnrConfig().isTencentEcnr();
        RecordLogger.logDebugTraced2("DefaultRecorder", "init success");
        this.recordCallback = callback;
        recordThread = new SpeechRecordThread(ecnrAdapter, dataCallback);
        // The thread starts right away but idles until startRecord moves it into the recording
        // state.
        recordThread.start();
    }

    @Override
    public void startRecord(int recorderid) {
        RecordLogger.logDebugTraced2("DefaultRecorder", "startRecord mode : " + recorderid);
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            return;
        }
        // The mode is stored before starting, so the first buffers carry the new mode.
        recordMode = recorderid;
        recordThread.startRecord();
    }

    @Override
    public void stopRecord() {
        RecordLogger.logDebugTraced2("DefaultRecorder", "stopRecord");
        // The voice file is finished even when the thread is missing, so a stop always closes the
        // current save task.
        if (voiceFile != null) {
            voiceFile.finish();
            voiceFile = null;
        }
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            return;
        }
        recordThread.stopRecord();
    }

    @Override
    public void setVoiceFileName(String fileName) {
        if (voiceFile != null) {
            // Any open task is finished before it is replaced, so two file names never share one
            // task.
            voiceFile.finish();
        }
        voiceFile = RecordSaveThread.createSaveTask(fileName);
    }

    public void setDirection(int mCurrentDirection) {

    }

    public void invalidateAudioRecord(){
        if (recordThread == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "mRecordThread is null!!!");
            return;
        }
        // Only flags the thread, and the rebuild happens on its next loop pass while recording.
        recordThread.invalidateAudioRecord();
    }

    public final int ecnrBufferSize(int normalBufferSize) {
        if (!ecnrEnabled) {
            return normalBufferSize;
        }
        // A zero-filled buffer of the raw size is wrapped only to learn the output length the
        // reducer would produce, and it is never processed.
        byte[] originBuffer = new byte[normalBufferSize];
        NoiseReducer.NoiseReductionParam sseParam =
                NoiseReducer.NoiseReductionParam.create(
                        ecnrAdapter.getEcnrConfig().getRegion(),
                        ecnrAdapter.getRecordConfig().getMicNumber(),
                        ecnrAdapter.getEcnrConfig().getRefNum(),
                        ecnrAdapter.getRecordConfig().isRefReverse(),
                        originBuffer);
        if (sseParam == null) {
            RecordLogger.logErrorTraced("DefaultRecorder",
                    "should not arrive here!");
            // The fallback halves the raw size, so 4096 bytes would be reported as 2048.
            return normalBufferSize / 2;
        }
        return sseParam.length;
    }

}
