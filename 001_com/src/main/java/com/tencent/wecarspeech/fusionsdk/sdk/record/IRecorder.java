package com.tencent.wecarspeech.fusionsdk.sdk.record;

/**
 * A recorder that hands its audio to a callback.
 */
public interface IRecorder {

    void init(IRecorderCallback callback);

    void startRecord(int recordTime);

    void stopRecord();

    int getBufferSize(int sampleRateInHz);

    interface IRecorderCallback {

        void onDataProcessed(byte[] data, int length);

        void onRecordStatus(int status, String msg);
    }
}
