/*
 * Callbacks for voice feedback input: ASR status, start, finish and cancel, recognized text,
 * recording state, silence tips, elapsed time and volume levels.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navicommon.service.asr.ASRStatusEnum;

public interface UserFeedbackVoiceListener {
    void onAsrStatusChanged(ASRStatusEnum status);

    void onAsrStart();

    void onRecordingChanged(boolean isRecording);

    void onSilenceTips(int secondsLeft);

    void onAsrResult(String result);

    void onTimeElapsed(int time);

    void onVolumeChanged(int level, boolean force);

    void onSoundLevel(int l);

    void onAsrFinish();

    void onAsrCancel();
}
