/*
 * Implements IAudioASRManager as a no-op: every setter, start, stop, cancel and listener
 * registration returns at once, and no listener is stored or ever called back. The queries report
 * an idle engine that is not set up, since isAAIEngineInited and isRecording both return false.
 * startFlashRecognize always answers FLASH_RECOGNIZE_START_ERR, so a caller sees a failed start as
 * a returned status rather than as an exception.
 */
package com.tencent.navicommon.service.asr;

import com.tencent.navicommon.service.ASREngineType;

public class DefaultAudioASRManager implements IAudioASRManager {
    @Override
    public void init() {

    }

    @Override
    public void setAAIEngineType(ASREngineType aaiEngineType) {

    }

    @Override
    public boolean isAAIEngineInited() {
        return false;
    }

    @Override
    public void makePCMFileToWAVFile(String inFilePath, String outFilePath) {

    }

    @Override
    public void setFlashRecognizeFormatType(FlashRecognitionFormatType flashRecognizeType) {

    }

    @Override
    public void setFlashQuickEngineType(ASREngineType asrEngineType) {

    }

    @Override
    public void setFileName(String fileName) {

    }

    @Override
    public void setFilePath(String filePath) {

    }

    @Override
    public void isNeedFileCache(boolean isNeed) {

    }

    @Override
    public ASRStatusEnum startFlashRecognize(String filePath) {
        // Returns the generic start error for any path, including null; the file is never checked,
        // so FLASH_RECOGNIZE_START_ERR_FILE_NOT_EXIST is never produced here.
        return ASRStatusEnum.FLASH_RECOGNIZE_START_ERR;
    }

    @Override
    public void addQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {

    }

    @Override
    public void removeQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener) {

    }

    @Override
    public void startAudioRecordAndRecognize(IStartAudioRecordAndRecognizeListener listener) {

    }

    /**
     * This overload also ignores all its arguments; the listener's onAsrStatus is never called, so
     * a caller waiting for a status gets none.
     */
    @Override
    public void startAudioRecordAndRecognize(int sessionId, boolean isExpectVad, boolean isVadMode, boolean isFeedback,
                                             IStartAudioRecordAndRecognizeListener listener) {

    }

    @Override
    public void stopAudioRecordAndRecognize() {

    }

    @Override
    public void cancelAudioRecordAndRecognize() {

    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void registerAudioRecognizeStateListener(IAudioRecognizeStateListener listener){}

    @Override
    public void unregisterAudioRecognizeStateListener(IAudioRecognizeStateListener listener){}

    @Override
    public void registerAudioRecognizeResultListener(IAudioRecognizeResultListener listener){}

    @Override
    public void unregisterAudioRecognizeResultListener(IAudioRecognizeResultListener listener){}

    @Override
    public void onDestroy() {

    }
}
