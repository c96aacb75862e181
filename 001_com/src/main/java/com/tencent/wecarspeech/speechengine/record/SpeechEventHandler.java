/*
 * Relays speech engine callbacks to an IAudioRecordManager. Exclusive wakeups pass on the word and
 * its end value, and four engine state codes map to speech start, end, pause and resume.
 */
package com.tencent.wecarspeech.speechengine.record;

import com.tencent.wecarspeech.speechengine.IAudioRecordManager;
import com.tencent.wecarspeech.speechengine.SpeechEngineListener;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;

public class SpeechEventHandler implements SpeechEngineListener {

    public IAudioRecordManager audioRecordManager;

    public SpeechEventHandler(IAudioRecordManager audioRecordManager) {
        this.audioRecordManager = audioRecordManager;
    }

    @Override
    public void onExclusiveWakeup(int wakeupWordType, String wakeupWord, int wakeupEnd, int voiceWakeupWordOffset) {
        RecordLogger.logErrorTraced("SpeechEventHandler", "onExclusiveWakeup, word = " + wakeupWord + ", beginTime = " + wakeupEnd);
        audioRecordManager.handleWakeup(wakeupWord, wakeupEnd);
    }

    /**
     * Normal-word wakeups are ignored.
     */
    @Override
    public void onNormalWordWakeup(int wakeupNormalType, String wakeupWord, int wakeupEnd) {

    }

    @Override
    public void onEngineState(int state, String para) {
        // States outside the four listed codes are ignored, and para is never used; for example,
        // 200010 calls handleSpeechPause.
        switch (state) {
            case 200001:
                audioRecordManager.handleSpeechStart();
                break;
            case 200003:
                audioRecordManager.handleSpeechEnd();
                break;
            case 200010:
                audioRecordManager.handleSpeechPause();
                break;
            case 200011:
                audioRecordManager.handleSpeechResume();
                break;
        }
    }
}
