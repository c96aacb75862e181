/*
 * Runs a voice-feedback recording session. It gets a speech-recognition manager from the partner
 * service, starts recording with recognition, and turns the manager's callbacks into LiveData
 * updates for the UI. A 60-second countdown and a 5-second silence countdown run as Runnables on
 * one UIHandler; when either reaches zero it calls endRecording, which stops recognition and
 * removes both Runnables. Recognised text builds up in the FeedbackDetail held by currentRecord,
 * and its length is checked against a warning threshold and a hard cap. Call startRecognition
 * first, because it creates the record and starts the countdown once the engine reports a normal
 * start.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.userfeedback.bean.FeedbackDetail;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.ASRStatusEnum;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.asr.IAudioException;
import com.tencent.navicommon.service.asr.IAudioRecognizeRequest;
import com.tencent.navicommon.service.asr.IAudioRecognizeResult;
import com.tencent.navicommon.service.asr.IAudioRecognizeResultListener;
import com.tencent.navicommon.service.asr.IAudioRecognizeStateListener;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;

import app.feedback.upload.VoiceResponse;
import app.navi.adapter.NaviInitializer;

import java.util.concurrent.atomic.AtomicReference;

public class UserFeedbackRecorderViewModel extends BaseViewModel {
    private static final String TAG = "UserFeedbackRecorderViewModel";
    /**
     * Hard character cap. Once the accumulated text reaches it, checkRecognizeContent stops
     * recognition and updateSliceInfo stops adding slice text.
     */
    private static final int MAX_INPUT_NUM = 300;
    /**
     * Warning threshold just below MAX_INPUT_NUM. From here limitReachedLiveData turns true, which
     * leaves 10 characters before the cap stops recognition.
     */
    private static final int REQUEST_Authed_NUM = 290;
    public IAudioASRManager asrManager;
    public int countDown = 60; // 倒计时秒数,初始为60秒
    /**
     * Seconds left in the silence countdown. startSilenceCountDown resets it to 5 each time
     * silence starts.
     */
    public int silenceCountDown = 5;
    /**
     * The countDown value at the last non-zero volume sample. It holds 0 until a sound has been
     * heard, and isPauseTimeout uses that to skip the silence check.
     */
    public int lastPauseCountDown = 0;
    public UIHandler handler = new UIHandler();
    /**
     * Decrements before it checks. The first run, which startCountDown posts at once, therefore
     * shows "00:59", and the Runnable then reposts itself every second. When the decrement reaches
     * 0 it ends recording instead of formatting a time, so the final "00:00" comes from
     * endRecording. For example, countDown 10 displays "00:10", and handleCountDown(10) marks the
     * last-ten-seconds state active.
     */
    public Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (--countDown > 0) {
                int minute = countDown / 60;
                int second = countDown % 60;
                handleCountDown(countDown);
                String minute00 = String.format("%02d:%02d", minute, second);
                timeTextLiveData.postValue(Resource.success(minute00));
                handler.postDelayed(this, 1000);
            } else {
                endRecording();
                cancelSilenceCountDown();
            }
        }
    };
    /**
     * Reports the current value and then decrements, so the tips show 5, 4, 3, 2, 1 over five
     * seconds. The sixth run sees 0 and ends recording.
     */
    public Runnable silenceRunnable = new Runnable() {
        @Override
        public void run() {
            if (silenceCountDown > 0) {
                updateSilenceTips(silenceCountDown);
                silenceCountDown--;
                handler.postDelayed(this, 1000);
            } else {
                cancelSilenceCountDown();
                endRecording();
            }
        }
    };

    /**
     * The recording in progress; it is null between sessions. getCurrentRecord substitutes a
     * detached FeedbackDetail when it is null, so callers must set their changes back here for
     * them to persist.
     */
    public AtomicReference<FeedbackDetail> currentRecord = new AtomicReference<>();
    /**
     * Routes recognition outcomes. onSuccess only logs; slice, segment and failure results each
     * feed their own handler below.
     */
    public final IAudioRecognizeResultListener resultListener = new IAudioRecognizeResultListener() {
        @Override
        public void onSuccess(IAudioRecognizeRequest request, String s) {
            TLog.d(TAG, "rc_log onSuccess");
        }

        @Override
        public void onFailure(IAudioRecognizeRequest request, IAudioException clientException, IAudioException serverException, String response) {
            TLog.d(TAG, "rc_log onFailure");
            // Missing exceptions become empty strings, so the isEmpty checks in showFailedMsg skip
            // that source.
            String clientErrInfo = clientException == null ? "" : clientException.getMessage();
            String serverErrInfo = serverException == null ? "" : serverException.getMessage();
            showFailedMsg(clientErrInfo, serverErrInfo, response);
        }

        @Override
        public void onSliceSuccess(IAudioRecognizeRequest request, IAudioRecognizeResult result, int tag) {
            showSliceSuccess(result, tag);
        }

        @Override
        public void onSegmentSuccess(IAudioRecognizeRequest request, IAudioRecognizeResult result, int i) {
            TLog.d(TAG, "rc_log onSegmentSuccess msg=" + request + " , "
                    + result.getText() + ", i=" + i);
            showRecognizedSuccess(result);
        }
    };
    /**
     * Of these callbacks, only onStopRecord and onVoiceVolume act. Volume drives both the volume
     * display and the silence detection.
     */
    public final IAudioRecognizeStateListener stateListener = new IAudioRecognizeStateListener() {
        @Override
        public void onStartRecord(IAudioRecognizeRequest request) {
        }

        @Override
        public void onStopRecord(IAudioRecognizeRequest request) {
            TLog.d(TAG, "rc_log onStopRecord");
            // A null request skips all stop handling, including the listener unregistration.
            if (request != null) {
                handleStopAudioRecord();
            }
        }

        @Override
        public void onVoiceVolume(IAudioRecognizeRequest request, int volume) {
            onVolumeChanged(volume);
        }

        @Override
        public void onNextAudioData(short[] data, int length) {

        }

        @Override
        public void onVoiceDb(float db) {

        }

        @Override
        public void onSilentDetectTimeOut() {

        }
    };

    public final UnPeekLiveData<Resource<String>> timeTextLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> skinDayLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> recognizedTextLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<FeedbackDetail> segmentRecordLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<FeedbackDetail> finalRecordLiveData = createUnPeekLiveData();

    public final UnPeekLiveData<Resource<Integer>> countDownLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> audioFilePathLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> resultFilePathLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Integer>> remainSecondsLiveData = createUnPeekLiveData();

    public final UnPeekLiveData<ASRStatusEnum> asrStatusLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> countDownActiveLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Integer>> countDownTickLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> limitReachedLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> silenceActiveLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Integer>> silenceTipsCountLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> sliceDisplayLiveData = createUnPeekLiveData();


    /**
     * Registers the listeners right away when the partner service exists. Otherwise asrManager
     * stays null, and later calls check for that.
     */
    public UserFeedbackRecorderViewModel() {
        initAsr();
    }

    /**
     * Derives the wav path from the pcm path stored in audioFilePathLiveData and deletes only that
     * wav file. It does nothing when no path is set or the path is empty.
     */
    public final void deleteAudioFile() {
        if (audioFilePathLiveData.getValue() == null || TextUtils.isEmpty(audioFilePathLiveData.getValue().getData())) {
            return;
        }
        String pcmFilePath = audioFilePathLiveData.getValue().getData();
        String filePath = FeedbackUtils.buildWavFilePath(pcmFilePath);
        TLog.d(TAG, "handleStopAudioRecord filePath = " + filePath);
        FileUtil.delFile(filePath);
    }

    /**
     * The active flag is true in the last 10 seconds. The tick is held back when the limit is
     * reached, or when silence is active outside those 10 seconds. For example, silence at 30
     * posts no tick, but silence at 8 still does.
     */
    public final void handleCountDown(int tickSeconds) {
        boolean active = tickSeconds <= 10;
        countDownActiveLiveData.postValue(Resource.success(active));
        if (isLimitReached() || (isSilenceActive() && !active)) {
            TLog.e(TAG, "handleCountDown: content is about limit");
            return;
        }
        countDownTickLiveData.postValue(Resource.success(tickSeconds));
    }

    /**
     * Runs when recording stops. It deletes the temporary pcm, publishes the final record and the
     * elapsed seconds (stopping at countDown 42 gives 60 - 42 = 18), clears currentRecord, clears
     * the limit flag and publishes the wav path. An anonymous record has already been posted by
     * showFailedMsg, so it returns early and also skips the unregistration below.
     */
    public final void handleStopAudioRecord() {
        if (audioFilePathLiveData.getValue() == null || TextUtils.isEmpty(audioFilePathLiveData.getValue().getData())) {
            TLog.e(TAG, "handleStopAudioRecord filePath is null");
        } else {
            String pcmFilePath = audioFilePathLiveData.getValue().getData();
            String tempPcmFilePath = FeedbackUtils.buildTempPcmFilePath(pcmFilePath);
            FileUtil.delFile(tempPcmFilePath);
            String filePath = FeedbackUtils.buildWavFilePath(pcmFilePath);
            TLog.d(TAG, "handleStopAudioRecord filePath = " + filePath);
            FeedbackDetail record = getCurrentRecord();
            if (record.isAnonymous()) {
                return;
            }
            finalRecordLiveData.postValue(record);
            remainSecondsLiveData.postValue(Resource.success(60 - countDown));
            currentRecord.set(null);
            limitReachedLiveData.postValue(Resource.success(false));
            resultFilePathLiveData.postValue(Resource.success(filePath));
        }
        // Unregistering after each stop means the listeners must be restored, which
        // startRecognition does before the next session.
        if (asrManager != null) {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
        }
    }

    /**
     * Does nothing when the partner service is absent. The file name is first built from 0L;
     * startRecognition may replace it with one based on the stored audio path.
     */
    public final void initAsr() {
        if (ServiceManager.getInstance().getPartnerService() != null) {
            asrManager = ServiceManager.getInstance().getPartnerService().getAudioASRManager(NaviInitializer.getAppContext());
            asrManager.registerAudioRecognizeResultListener(resultListener);
            asrManager.registerAudioRecognizeStateListener(stateListener);
            asrManager.setFilePath(FeedbackUtils.AUDIO_CACHE_DIR);
            asrManager.setFileName(FeedbackUtils.buildPcmFileName(0L));
        }
    }

    /**
     * These state flags exist only as LiveData values. An unset value reads as false.
     */
    public final boolean isLimitReached() {
        return limitReachedLiveData.getValue() != null && limitReachedLiveData.getValue().getData();
    }

    public final boolean isCountingDown() {
        return countDownActiveLiveData.getValue() != null && countDownActiveLiveData.getValue().getData();
    }

    public final boolean isSilenceActive() {
        return silenceActiveLiveData.getValue() != null && silenceActiveLiveData.getValue().getData();
    }

    public final void resetLimitReached() {
        limitReachedLiveData.postValue(Resource.success(false));
    }

    public final void resetCountingDown() {
        countDownActiveLiveData.postValue(Resource.success(false));
    }

    /**
     * Clears the silence, countdown and limit flags together. This runs on each normal engine
     * start and on clear or cancel.
     */
    public final void resetAllStates() {
        resetSilenceActive();
        resetCountingDown();
        resetLimitReached();
    }

    public final void resetSilenceActive() {
        silenceActiveLiveData.postValue(Resource.success(false));
    }

    /**
     * Each non-empty error source writes its own field of the record. The parsed response goes to
     * address, the client error to location and the server error to remark. A response that parses
     * to null leaves address unset.
     */
    public final void showFailedMsg(String clientErrInfo, String serverErrInfo, String response) {
        TLog.d(TAG, "rc_log showFailedMsg clientErrInfo = " + clientErrInfo);
        String errInfo = "";
        FeedbackDetail record = getCurrentRecord();
        if (!TextUtils.isEmpty(response)) {
            TLog.d(TAG, "rc_log onFailure response.. :" + response);
            VoiceResponse voiceResponse = GsonUtils.fromJson(response, VoiceResponse.class);
            if (voiceResponse != null) {
                errInfo = "识别状态：失败, 错误码： " + voiceResponse.getCode() + ", 错误信息：" + voiceResponse.getMessage();
                record.setAddress(errInfo);
            }
        }

        if (!TextUtils.isEmpty(clientErrInfo)) {
            TLog.d(TAG, "rc_log clientException onFailure..:" + clientErrInfo);
            errInfo = "识别状态：失败, 客户端 " + clientErrInfo;
            record.setLocation(errInfo);
        }

        if (!TextUtils.isEmpty(serverErrInfo)) {
            TLog.d(TAG, "rc_log serverException onFailure..:  msg : " + serverErrInfo);
            errInfo = "识别状态：失败, 服务端 " + serverErrInfo;
            record.setRemark(errInfo);
        }
        // The anonymous mark makes handleStopAudioRecord skip its own publishing. The record is
        // posted here instead, and then recording ends.
        record.setAnonymous(true);
        currentRecord.set(record);
        finalRecordLiveData.postValue(currentRecord.get());
        endRecording();
    }

    /**
     * Appends the segment text to the record's contact, so contact "abc" plus segment "de" gives
     * "abcde". The voice id becomes the title. Only the new segment text is checked against the
     * limits, and the updated record goes to segmentRecordLiveData.
     */
    public final void showRecognizedSuccess(IAudioRecognizeResult result) {
        if (result == null) {
            TLog.e(TAG, "showRecognizedSuccessMsg result == null");
            return;
        }
        FeedbackDetail record = getCurrentRecord();
        record.setTitle(result.getVoiceId());
        String contact = record.getContact();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(contact)) {
            text.append(contact);
        }
        text.append(result.getText());
        checkRecognizeContent(result.getText());
        record.setContact(text.toString());
        currentRecord.set(record);
        segmentRecordLiveData.postValue(currentRecord.get());
    }

    /**
     * Stores each non-empty slice in extras under its tag as a string, and appends it to content.
     * Empty text leaves content unchanged but still sets the title and stores the record. Unlike
     * segments, nothing is posted here.
     */
    public final void showSliceSuccess(IAudioRecognizeResult result, int tag) {
        if (result == null) {
            TLog.e(TAG, "showSliceSuccess result == null");
            return;
        }
        FeedbackDetail record = getCurrentRecord();
        record.setTitle(result.getVoiceId());
        String text = result.getText();
        TLog.d(TAG, "showSliceSuccess_log result = " + text);
        if (!TextUtils.isEmpty(text)) {
            record.getExtras().put(String.valueOf(tag), text);
            String textResult = record.getContent();
            StringBuilder textBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(textResult)) {
                textBuilder.append(textResult);
            }
            textBuilder.append(text);
            record.setContent(textBuilder.toString());
            checkRecognizeContent(text);
        }
        currentRecord.set(record);
    }

    /**
     * Unregistering and then registering restores the listeners that handleStopAudioRecord removed
     * after the previous session.
     */
    public void startRecognition() {
        // A missing manager or an uninitialised engine triggers initAsr. If the partner service is
        // absent, asrManager remains null and recognition is not started.
        if (asrManager == null || !asrManager.isAAIEngineInited()) {
            initAsr();
        } else {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
            asrManager.registerAudioRecognizeResultListener(resultListener);
            asrManager.registerAudioRecognizeStateListener(stateListener);
        }
        if (asrManager == null) {
            TLog.e(TAG, "startRecognition asrManager is null");
            return;
        }
        // Reuses the id in a previously stored audio path to name the new pcm file.
        if (audioFilePathLiveData.getValue() != null && !TextUtils.isEmpty(audioFilePathLiveData.getValue().getData())) {
            String filePath = audioFilePathLiveData.getValue().getData();
            String fileName = FeedbackUtils.buildPcmFileNameById(filePath);
            asrManager.setFileName(fileName);
        }
        // Each session starts from a fresh record and replaces anything left over.
        currentRecord.set(new FeedbackDetail());
        asrManager.startAudioRecordAndRecognize(new IAudioASRManager.IStartAudioRecordAndRecognizeListener() {
            @Override
            public void onAsrStatus(ASRStatusEnum asrStatusEnum) {
                // Only the normal-start status resets the flags and starts the 60-second
                // countdown. Every status, including that one, is forwarded to asrStatusLiveData.
                if (asrStatusEnum == ASRStatusEnum.STATUS_AAI_START_NORMAL) {
                    resetAllStates();
                    startCountDown();
                }
                asrStatusLiveData.postValue(asrStatusEnum);
            }
        });
    }

    /**
     * Restarts from 5 and posts at once, so the first tip (5) appears without delay.
     */
    public void startSilenceCountDown() {
        silenceCountDown = 5;
        handler.post(silenceRunnable);
    }

    public void startCountDown() {
        countDown = 60;
        handler.post(countDownRunnable);
    }

    /**
     * Stops the engine, removes both countdown Runnables, and clears the silence and countdown
     * flags. The limit flag is left as it is.
     */
    public void stopRecognition() {
        if (asrManager != null) {
            asrManager.stopAudioRecordAndRecognize();
        }
        removeAllCallbacks();
        resetSilenceActive();
        resetCountingDown();
    }

    public void cancelSilenceCountDown() {
        handler.removeCallbacks(silenceRunnable);
    }

    /**
     * Shows "00:00" before stopping, because countDownRunnable never formats zero itself.
     */
    public void endRecording() {
        timeTextLiveData.postValue(Resource.success("00:00"));
        stopRecognition();
    }

    /**
     * The silence tip is shown only while silence is active, outside the last 10 seconds and
     * before the limit is reached. This keeps the countdown and limit messages from overlapping
     * it.
     */
    public final void updateSilenceTips(int value) {
        if (!isSilenceActive() || isCountingDown() || isLimitReached()) {
            TLog.e(TAG, "updateTipsAfterSilenceAbout5Sec: content is about limit");
            return;
        }
        silenceTipsCountLiveData.postValue(Resource.success(value));
    }

    /**
     * Truncates the slice to the room left under MAX_INPUT_NUM. For example, 280 existing
     * characters and a 30-character slice give a room of 20, so only 20 characters are shown. The
     * display is prefix, then the current contact, then the truncated slice. Exceptions, such as
     * from a null slice, are logged and swallowed.
     */
    public final void updateSliceInfo(String sliceResult, String prefix, int recognizeResultLength) {
        boolean isOverLimit = recognizeResultLength >= MAX_INPUT_NUM;
        if (isOverLimit) {
            TLog.d(TAG, "updateSliceInfo isOverLimit = " + isOverLimit);
            return;
        }
        int maxLength = MAX_INPUT_NUM - recognizeResultLength;
        try {
            int lastIndex = sliceResult.length();
            TLog.d(TAG, "updateSliceInfo lastIndex = " + lastIndex
                    + ", lastResultLimit = " + maxLength + ", lastSliceResult.length() = " + sliceResult.length());
            if (sliceResult.length() > maxLength) {
                lastIndex = maxLength;
            }
            TLog.d(TAG, "updateSliceInfo lastSliceResult = " + sliceResult + " , lastIndex = " + lastIndex);
            String splitStr = sliceResult.substring(0, lastIndex);
            TLog.d(TAG, "fill_content updateSliceInfo splitStr = " + splitStr);
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                text.append(prefix);
            }
            if (currentRecord.get() != null) {
                String contact = currentRecord.get().getContact();
                if (!TextUtils.isEmpty(contact)) {
                    text.append(contact);
                }
            }
            text.append(splitStr);
            sliceDisplayLiveData.postValue(Resource.success(text.toString()));
        } catch (Exception e) {
            TLog.e(TAG, "updateSliceInfo error : " + e.getMessage());
        }
    }

    /**
     * Posts the raw volume on countDownLiveData. The silence flag changes only when the pause
     * state actually flips, which starts or cancels the silence countdown accordingly.
     */
    public final void onVolumeChanged(int volume) {
        countDownLiveData.postValue(Resource.success(volume));
        boolean isBigPause = isPauseTimeout(volume);
        if (isSilenceActive() == isBigPause) {
            return;
        }
        silenceActiveLiveData.postValue(Resource.success(isBigPause));
        if (isBigPause) {
            startSilenceCountDown();
        } else {
            cancelSilenceCountDown();
        }
    }

    /**
     * Besides unregistering and stopping, this removes both Runnables so they cannot repost on the
     * handler after the ViewModel is gone.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        TLog.d(TAG, "User_FB_onCleared");
        removeAllCallbacks();
        if (asrManager != null) {
            asrManager.unregisterAudioRecognizeResultListener(resultListener);
            asrManager.unregisterAudioRecognizeStateListener(stateListener);
            asrManager.stopAudioRecordAndRecognize();
        }
        resetAllStates();
    }

    /**
     * Cancels rather than stops the engine and deletes the wav file. It does not clear
     * currentRecord.
     */
    public void cancelRecognition() {
        if (asrManager != null) {
            asrManager.cancelAudioRecordAndRecognize();
        }
        removeAllCallbacks();
        deleteAudioFile();
        resetAllStates();
    }

    /**
     * Removing the Runnables is required wherever a session ends, because each one reposts itself
     * every second.
     */
    public final void removeAllCallbacks() {
        handler.removeCallbacks(countDownRunnable);
        handler.removeCallbacks(silenceRunnable);
    }

    /**
     * Reads the day/night skin state and publishes it with setValue, not postValue.
     */
    public void startWaveAnim() {
        boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        TLog.d(TAG, "startAudioWaveLottieAnim: " + day);
        skinDayLiveData.setValue(Resource.success(day));
    }

    // A zero volume counts as a pause once more seconds than the silence countdown have passed since the last sound.
    public final boolean isPauseTimeout(int volume) {
        if (volume == 0) {
            // A zero-volume sample counts as a long pause only once a sound has been heard
            // (lastPauseCountDown != 0) and more than 5 seconds have elapsed since
            // then; for example, with sound last heard at 50 and countDown now 44, 50 - 44 = 6 > 5
            // gives true.
            return lastPauseCountDown != 0 && (lastPauseCountDown - countDown) > 5;
        } else {
            lastPauseCountDown = countDown;
            return false;
        }
    }

    /**
     * A slice is rejected and the display left untouched only when the existing text is already at
     * or above 290 and the flag is not yet set; that case sets the flag. Otherwise the display is
     * updated, and the existing length plus the slice length decides the rest. 285 + 10 = 295 sets
     * the flag, while 295 + 8 = 303 stops recognition.
     */
    public final void checkRecognizeContent(String sliceResult) {
        if (TextUtils.isEmpty(sliceResult)) {
            TLog.e(TAG, "checkRecognizeContent: lastSliceResult is empty");
            return;
        }
        boolean isAboutLimit = limitReachedLiveData != null && limitReachedLiveData.getValue() != null &&
                limitReachedLiveData.getValue().getData();
        String existingContent = null;
        if (recognizedTextLiveData != null && recognizedTextLiveData.getValue() != null &&
                !TextUtils.isEmpty(recognizedTextLiveData.getValue().getData())) {
            existingContent = recognizedTextLiveData.getValue().getData();
            if (existingContent.length() >= REQUEST_Authed_NUM && !isAboutLimit) {
                limitReachedLiveData.postValue(Resource.success(true));
                return;
            }
        }

        // The existing recognised text serves as both the prefix and the length base for
        // truncation.
        int recognizeResultLength = TextUtils.isEmpty(existingContent) ? 0 : existingContent.length();
        updateSliceInfo(sliceResult, existingContent, recognizeResultLength);

        recognizeResultLength += sliceResult.length();
        if (recognizeResultLength >= REQUEST_Authed_NUM && recognizeResultLength < MAX_INPUT_NUM) {
            if (!isAboutLimit) {
                limitReachedLiveData.postValue(Resource.success(true));
            }
        } else if (recognizeResultLength >= MAX_INPUT_NUM) {
            stopRecognition();
        }
    }

    public UnPeekLiveData<Resource<String>> getRecognizedTextLiveData() {
        return recognizedTextLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getSkinDayLiveData() {
        return skinDayLiveData;
    }

    public UnPeekLiveData<Resource<String>> getAudioFilePathLiveData() {
        return audioFilePathLiveData;
    }

    public UnPeekLiveData<Resource<String>> getResultFilePathLiveData() {
        return resultFilePathLiveData;
    }

    public UnPeekLiveData<Resource<String>> getTimeTextLiveData() {
        return timeTextLiveData;
    }

    public UnPeekLiveData<ASRStatusEnum> getAsrStatusLiveData() {
        return asrStatusLiveData;
    }

    public UnPeekLiveData<FeedbackDetail> getFinalRecordLiveData() {
        return finalRecordLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getRemainSecondsLiveData() {
        return remainSecondsLiveData;
    }

    public UnPeekLiveData<FeedbackDetail> getSegmentRecordLiveData() {
        return segmentRecordLiveData;
    }

    public UnPeekLiveData<Resource<String>> getSliceDisplayLiveData() {
        return sliceDisplayLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getLimitReachedLiveData() {
        return limitReachedLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getCountDownTickLiveData() {
        return countDownTickLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getCountDownActiveLiveData() {
        return countDownActiveLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getSilenceTipsCountLiveData() {
        return silenceTipsCountLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getCountDownLiveData() {
        return countDownLiveData;
    }

    /**
     * When no session is active, this returns a new FeedbackDetail that is not stored in
     * currentRecord.
     */
    public final FeedbackDetail getCurrentRecord() {
        return currentRecord.get() == null ? new FeedbackDetail() : currentRecord.get();
    }

}
