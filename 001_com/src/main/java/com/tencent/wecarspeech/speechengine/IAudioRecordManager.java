/*
 * Declares recording control for two users. The VR recorder is set up with initVrAudioRecord and
 * an IVRRecorderCallback, then started and stopped, with canVrRequestRecord asking permission
 * first. Client recordings start through startClientAudioRecord, which returns a
 * StartRecordResult, and are stopped or cancelled by task id. The handle methods feed in speech,
 * volume and wake-up events.
 */
package com.tencent.wecarspeech.speechengine;

import com.tencent.wecarintraspeech.server.recorder.IClientRecordCallback;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;

public interface IAudioRecordManager {

    boolean canVrRequestRecord();

    void cancelClientRecord(String taskId);

    int getBufferSize(int size);

    boolean getRecordStatus();

    int getTimeOfBuffer(int buffer);

    void handleRecordStart();

    void handleSpeechEnd();

    void handleSpeechPause();

    void handleSpeechResume();

    void handleSpeechStart();

    void handleVolumeChange(int volume);

    void handleWakeup(String keyword, long position);

    void init();

    void initVrAudioRecord(IVRRecorderCallback vrRecordCallback);

    boolean invalidSpeechRecord(int invalidId);

    void setVoiceFileName(String fileName);

    StartRecordResult startClientAudioRecord(int lenConstraintsType, RecordSyncParam param, IClientRecordCallback callback);

    void startVrRecord();

    void stopAllAudioRecord();

    void stopClientRecord(String taskId);

    void stopVrRecord();

    boolean validSpeechRecord(int invalidId);
}
