/*
 * Drives a voice-feedback recording card. It records and transcribes speech through the partner
 * service's IAudioASRManager, sends recognized text, countdowns and silence notices to the view,
 * and attaches each finished audio file to the model's current feedback item before upload.
 * onRecordStop registers both listeners and starts the engine, and a normal start launches a
 * 60-second countdown on the UI handler. Volume callbacks track silence and can start a 5-second
 * tips countdown. Slice results build up in mLastSliceResult, and a failure marks that result
 * anonymous. setHandler must be called before any countdown runs, because the timer methods post
 * to mUiHandler directly.
 */
package com.tencent.navibiz.userfeedback;

import android.os.Handler;
import android.text.TextUtils;

import app.navi.adapter.NaviInitializer;
import app.feedback.upload.VoiceResponse;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.FeedbackDetail;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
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

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 卡片录音相关消息处理类
 */
public class RecordCardPresenterImpl implements UserFeedbackPageView {
    private static final String TAG = "UserFBRecordCardViewPresenter";

    /**
     * Seconds left in the recording countdown. startCountdown resets it to 60 and
     * mTimeShowRunnable decrements it once per second; isSilentFor5Sec measures silence against
     * it.
     */
    public int mSecondsElapsed = 60;
    /**
     * Seconds left in the silence tips countdown; resetTipsCountdown puts it back to 5.
     */
    public int mTipsSecondsElapsed = 5;
    public UserFeedbackVoiceListener mView;
    public UserFeedbackRecordStore mModel;
    public IAudioASRManager mAudioAsrManager;
    /**
     * Value of mSecondsElapsed at the last non-zero volume report; 0 means no sound has been heard
     * yet, so silence is never reported.
     */
    public int mLastNoSilenceTime = 0;
    // 语音转文字结果
    public AtomicReference<FeedbackDetail> mLastSliceResult = new AtomicReference<>();
    /**
     * This flag is set by onRecordStart and cleared when onRecordStop starts a new recording.
     */
    public AtomicBoolean mIsAudioRecordCanceled = new AtomicBoolean(false);
    /**
     * True once the countdown has 10 or fewer seconds left; onResume clears it.
     */
    public AtomicBoolean mIsTextAboutLimit = new AtomicBoolean(false);
    /**
     * True while the volume has stayed at zero for at least 5 seconds; each change starts or stops
     * the tips countdown.
     */
    public AtomicBoolean mIsVolumeAbout5SecSlience = new AtomicBoolean(false);
    /**
     * Gates the recognizer, volume and stop handling: onStop sets it and clearView clears it.
     */
    public AtomicBoolean mIsRecordCardViewVisible = new AtomicBoolean(false);
    /**
     * Set when recognized text reaches 290 characters; it suppresses countdown and silence updates
     * to the view until resetRecordState clears it.
     */
    public volatile boolean mIsContentAboutLimit = false;
    public UIHandler mUiHandler;

    /**
     * Posted by handleStopAudioRecord when the item has no image path yet; onDestroy removes it.
     */
    public Runnable mDelayRunnable = this::handleDelayCommitWithTask;

    /* 输出ASR转文字结果的监听 */
    public final IAudioRecognizeResultListener mAudioResultListener = new IAudioRecognizeResultListener() {
        @Override
        public void onSuccess(IAudioRecognizeRequest slientDetectRecognizeRequest,
                String result) {
            TLog.d(TAG, "rc_log onSuccess: " + result);
        }

        @Override
        public void onFailure(IAudioRecognizeRequest slientDetectRecognizeRequest,
                IAudioException clientException, IAudioException serverException,
                String response) {
            TLog.d(TAG, "rc_log onFailure");
            // Null exceptions become empty strings so that showFailedMsg's isEmpty checks skip
            // them.
            String clientErrInfo = clientException == null ? "" : clientException.getMessage();
            String serverErrInfo = serverException == null ? "" : serverException.getMessage();
            showFailedMsg(clientErrInfo, serverErrInfo, response);
        }

        @Override
        public void onSegmentSuccess(IAudioRecognizeRequest request,
                IAudioRecognizeResult result, int speechIndex) {
            TLog.d(TAG,
                    "rc_log onSegmentSuccess msg=" + result.getText() + ", i=" + speechIndex);
            showRecognizedSuccessMsg(result);
        }

        @Override
        public void onSliceSuccess(IAudioRecognizeRequest request,
                IAudioRecognizeResult result, int slice) {
            showSliceSuccess(result, slice);
        }
    };

    /**
     * Of these callbacks, only volume and stop-of-recording are acted on.
     */
    public final IAudioRecognizeStateListener mAudioStateListener = new IAudioRecognizeStateListener() {
        @Override
        public void onVoiceDb(float db) {
        }

        @Override
        public void onVoiceVolume(IAudioRecognizeRequest request, int volume) {
            updateVoiceVolume(volume);
        }

        @Override
        public void onSilentDetectTimeOut() {
            // 暂时不处理
        }

        @Override
        public void onNextAudioData(short[] audioDatas, int nReadSize) {
            // 暂时不处理
        }

        @Override
        public void onStartRecord(IAudioRecognizeRequest slientDetectRecognizeRequest) {
            // 暂时不处理
        }

        @Override
        public void onStopRecord(IAudioRecognizeRequest audioRecognizeRequest) {
            TLog.d(TAG, "rc_log onStopRecord");
            TLog.d(TAG, "commit_check onStopRecord: mSecondsElapsed = " + mSecondsElapsed);
            // A null request skips attaching the audio file to the item.
            if (audioRecognizeRequest != null) { // 添加录音完成后的音频文件到发布项中
                handleStopAudioRecord();
            }
        }
    };

    /**
     * Decrements before reporting. startCountdown posts it at once, so the view sees 59, 58 and so
     * on down to 1. About 59 seconds after start the counter hits 0, the runnable stops reposting,
     * and stopTimer ends the recording.
     */
    public Runnable mTimeShowRunnable = new Runnable() {
        @Override
        public void run() {
            mSecondsElapsed--;
            if (mSecondsElapsed > 0) {
                handleCountDown(mSecondsElapsed);
                mUiHandler.postDelayed(this, 1000L);
            } else {
                stopTimer();
                stopTipsCountdown();
            }
        }
    };

    /**
     * Reports before decrementing, so the view gets 5, 4, 3, 2, 1 at one-second intervals. On the
     * sixth run the counter is 0, and the tips countdown stops and stopTimer ends the recording.
     */
    public Runnable mTipsShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTipsSecondsElapsed > 0) {
                updateTipsAfterSilenceAbout5Sec(mTipsSecondsElapsed);
                mTipsSecondsElapsed--;
                mUiHandler.postDelayed(this, 1000L);
            } else {
                stopTipsCountdown();
                stopTimer();
            }
        }
    };

    /**
     * Rereads the model's current item after the one-second delay, refreshes its image path, then
     * uploads it.
     */
    private void handleDelayCommitWithTask() {
        UserFeedbackItem item = getFeedbackItem();
        if (item == null) {
            return;
        }

        TLog.d(TAG, "run delay: " + item.getImgPath());
        cacheFeedbackItem(item);
        commitFeedback(item);
    }

    /**
     * Silence is measured in countdown seconds. Example: the last sound was at mSecondsElapsed 40.
     * Zero volume at 35 gives 40 − 35 = 5 and returns true; at 36 it returns false. Any non-zero
     * volume moves the mark and returns false.
     */
    public final boolean isSilentFor5Sec(int volume) {
        if (volume == 0) {
            if (mLastNoSilenceTime != 0) {
                TLog.d(TAG,
                        "voice_check checkIsSilenceAbout5Sec: mLastNoSilenceTime = " + mLastNoSilenceTime
                                + "  mSecondsElapsed = " + mSecondsElapsed);
                return mLastNoSilenceTime - mSecondsElapsed >= 5;
            }
            // 如果没录音，暂停无效
            return false;
        } else {
            mLastNoSilenceTime = mSecondsElapsed;
        }
        return false;
    }

    /**
     * Runs after every slice and forwards the latest text to the view when isRecording is true.
     * Length decides the next step. At 290–299 characters, for example 295, the view gets
     * onAsrStart and mIsContentAboutLimit is set. At 300 or more, onViewShown stops the recording.
     */
    public final void checkRecognizeContent() {
        FeedbackDetail recognizeResultBean = mLastSliceResult.get();
        if (recognizeResultBean == null) {
            TLog.e(TAG, "checkRecognizeContent: recognizeResultBean is null");
            return;
        }

        String lastSliceResult = recognizeResultBean.getContent();
        if (TextUtils.isEmpty(lastSliceResult)) {
            TLog.e(TAG, "checkRecognizeContent: lastSliceResult is empty");
            return;
        }

        boolean hasView = mView != null;

        if (isRecording() && hasView) {
            mView.onAsrResult(lastSliceResult);
        }

        int textLength = lastSliceResult.length();
        if (textLength >= 290 && textLength < 300) {
            if (hasView) {
                mView.onAsrStart();
            }
            mIsContentAboutLimit = true;
        } else if (textLength >= 300) {
            onViewShown();
        }
    }

    /**
     * mUiHandler is still null here; setHandler must supply it before recording starts.
     */
    public RecordCardPresenterImpl(UserFeedbackVoiceListener view) {
        mModel = new UserFeedbackRecordCardViewModel();
        mView = view;
        initAudioAsrManager();
    }

    /**
     * When no result is stored, it returns a new detail that is not stored; callers must set it
     * back into mLastSliceResult.
     */
    public final FeedbackDetail getOrCreateRecognizeResult() {
        return mLastSliceResult.get() == null ? new FeedbackDetail() : mLastSliceResult.get();
    }

    /**
     * Marks the item as uploading and stores that state in the model before handing it to the
     * upload task manager.
     */
    public final void commitFeedback(UserFeedbackItem userFeedbackItem) {
        if (userFeedbackItem == null) {
            TLog.e(TAG, "[UserFB] commitFeedback  userFeedbackItem is null");
            return;
        }
        TLog.d(TAG, "[UserFB] commit_check commitFeedback  userFeedbackItem = " + userFeedbackItem.getContent());
        userFeedbackItem.setUploading(true);
        mModel.updateItemState(userFeedbackItem);

        FeedbackUploadTaskManager.getInstance().startUpload(userFeedbackItem);
    }

    public UserFeedbackItem getFeedbackItem() {
        return mModel.getCurrentItem();
    }

    /**
     * Replaces the item's content with the latest slice text when a slice result exists, then
     * saves the item and clears recording state without uploading.
     */
    public final void submitFeedbackItem(UserFeedbackItem userFeedbackItem) {
        if (mModel == null) {
            return;
        }

        FeedbackDetail recognizeResultBean = mLastSliceResult.get();
        if (recognizeResultBean != null) {
            userFeedbackItem.setContent(recognizeResultBean.getContent());
        }
        mModel.saveItem(userFeedbackItem);
        resetRecordState();
    }

    /**
     * Recomputes the last-10-seconds flag on every tick. onVolumeChanged is skipped when text is
     * near its limit, or when a silence notice is active outside the last 10 seconds. Example:
     * with 8 seconds left during silence, onVolumeChanged(8, true) is still sent.
     */
    public final void handleCountDown(int secondsLeft) {
        if (mView == null) {
            return;
        }
        if (isRecording()) {
            mView.onTimeElapsed(secondsLeft);
        }
        mIsTextAboutLimit.set(secondsLeft <= 10);
        if (isTextNearLimit() || (mIsVolumeAbout5SecSlience.get() && !mIsTextAboutLimit.get())) {
            // 内容接近最大限制时，不做任何响应
            TLog.e(TAG, "handleCountDown: content is about limit");
            return;
        }
        mView.onVolumeChanged(secondsLeft, mIsTextAboutLimit.get());
    }

    /**
     * Runs when the engine reports a stop, and only while the card is visible. The file name is
     * the record time plus "_" and the number of paths already attached, so a second recording
     * gets suffix _1.
     */
    public final void handleStopAudioRecord() {
        if (!mIsRecordCardViewVisible.get()) {
            return;
        }
        UserFeedbackItem userFeedbackItem = mModel.getCurrentItem();
        if (userFeedbackItem == null) {
            TLog.e(TAG, "saveUserFeedbackItem: userFeedbackItem is null");
            return;
        }
        int recordIndex = userFeedbackItem.getAudioFilePaths().size();
        String fileName = userFeedbackItem.getRecordTime() + "_" + recordIndex;
        String pcmFilePath = FeedbackUtils.buildTempPcmFilePath(fileName);
        // The temporary PCM for this index is deleted; the WAV path is the one attached.
        FileUtil.delFile(pcmFilePath);

        String filePath = FeedbackUtils.buildWavFilePath(fileName);
        TLog.d(TAG, "handleStopAudioRecord filePath = " + filePath);

        FeedbackDetail recognizeResultBean = mLastSliceResult.get();
        boolean isAnonymous = recognizeResultBean != null && recognizeResultBean.isAnonymous();
        // A failed recognition leaves an anonymous result, so no file is attached.
        if (isAnonymous) {
            return;
        }

        userFeedbackItem.getAudioFilePaths().add(filePath);
        // mIsAudioRecordCanceled is set when onRecordStart cancelled the recording. That item is
        // only saved; otherwise it is cached and uploaded.
        if (mIsAudioRecordCanceled.get()) {
            submitFeedbackItem(userFeedbackItem);
        } else {
            cacheFeedbackItem(userFeedbackItem);

            if (TextUtils.isEmpty(userFeedbackItem.getImgPath())) {
                // 延迟录音数据，等待截图信息更新
                mUiHandler.postDelayed(mDelayRunnable, 1000L);
            } else {
                commitFeedback(userFeedbackItem);
            }

            resetRecordState();
            // Listeners are unregistered only in the upload branch; onRecordStop registers them
            // again for the next recording.
            if (mAudioAsrManager != null) {
                mAudioAsrManager.unregisterAudioRecognizeResultListener(mAudioResultListener);
                mAudioAsrManager.unregisterAudioRecognizeStateListener(mAudioStateListener);
            }
        }
    }

    /**
     * Without a partner service, mAudioAsrManager stays null. Otherwise it sets the cache
     * directory and a default WAV name for id 0, which onRecordStop replaces for each recording.
     */
    public final void initAudioAsrManager() {
        if (ServiceManager.getInstance().getPartnerService() != null) {
            mAudioAsrManager = ServiceManager.getInstance().getPartnerService()
                    .getAudioASRManager(NaviInitializer.getAppContext());
            TLog.d(TAG, "initAudioAsrManager: " + mAudioAsrManager);
            mAudioAsrManager.setFilePath(FeedbackUtils.AUDIO_CACHE_DIR);
            mAudioAsrManager.setFileName(FeedbackUtils.buildWavFileName(0L));
        }
    }

    public boolean isTextNearLimit() {
        return mIsContentAboutLimit;
    }

    /**
     * Null items are ignored; the model refreshes the item's image path.
     */
    public final void cacheFeedbackItem(UserFeedbackItem userFeedbackItem) {
        if (userFeedbackItem == null) {
            return;
        }
        mModel.refreshImgPath(userFeedbackItem);
    }

    /**
     * Removes only the main countdown; the tips countdown keeps running.
     */
    public void stopCountdown() {
        mUiHandler.removeCallbacks(mTimeShowRunnable);
    }

    /**
     * Clears the stored slice result, both limit flags, the tips counter and the silence flag. It
     * leaves handler callbacks in place.
     */
    public final void resetRecordState() {
        mLastSliceResult.set(null);
        mIsContentAboutLimit = false;
        onResume();
        resetTipsCountdown();
        clearSilenceTips();
    }

    public final void resetTipsCountdown() {
        mTipsSecondsElapsed = 5;
    }

    public final void clearSilenceTips() {
        mIsVolumeAbout5SecSlience.set(false);
    }

    /**
     * Only acts while the card is visible. It records the parsed response code and message, and
     * the client and server errors, in the address, location and remark fields. It then marks the
     * result anonymous and calls stopTimer, which cancels the recording.
     */
    public final void showFailedMsg(String clientException, String serverException, String response) {
        TLog.d(TAG, "showFailedMsg clientErrInfo = " + clientException);
        if (!mIsRecordCardViewVisible.get()) {
            return;
        }
        FeedbackDetail recordRecognizeResult = getOrCreateRecognizeResult();

        if (!TextUtils.isEmpty(response)) {
            TLog.d(TAG, "rc_log onFailure response.. :" + response);
            // The response is parsed as JSON; a null parse result leaves the address unset.
            VoiceResponse voiceResponse = GsonUtils.fromJson(response, VoiceResponse.class);
            if (voiceResponse != null) {
                recordRecognizeResult.setAddress(
                        "\u8bc6\u522b\u72b6\u6001\uff1a\u5931\u8d25, \u9519\u8bef\u7801\uff1a " + voiceResponse.getCode()
                                + ", \u9519\u8bef\u4fe1\u606f\uff1a" + voiceResponse.getMessage());
            }
        }

        if (!TextUtils.isEmpty(clientException)) {
            TLog.d(TAG, "rc_log clientException onFailure..:" + clientException);
            recordRecognizeResult.setLocation("\u8bc6\u522b\u72b6\u6001\uff1a\u5931\u8d25, \u5ba2\u6237\u7aef " + clientException);
        }
        if (!TextUtils.isEmpty(serverException)) {
            TLog.d(TAG, "rc_log serverException onFailure..:  msg : " + serverException);
            recordRecognizeResult.setRemark("\u8bc6\u522b\u72b6\u6001\uff1a\u5931\u8d25, \u670d\u52a1\u7aef " + serverException);
        }
        recordRecognizeResult.setAnonymous(true);
        mLastSliceResult.set(recordRecognizeResult);
        stopTimer();
    }

    /**
     * Keeps each slice's text in extras keyed by slice index and sets the title to the voice id.
     * Content is replaced only by non-empty text, so an empty slice keeps the previous text.
     */
    public final void showSliceSuccess(IAudioRecognizeResult result, int slice) {
        if (!mIsRecordCardViewVisible.get()) {
            return;
        }
        if (result == null) {
            TLog.e(TAG, "showSliceSuccess result == null");
            return;
        }

        TLog.d(TAG, "showSliceSuccess result = " + result.getText());
        FeedbackDetail recordRecognizeResult = getOrCreateRecognizeResult();
        recordRecognizeResult.setTitle(result.getVoiceId());
        recordRecognizeResult.getExtras().put(String.valueOf(slice), result.getText());
        if (!TextUtils.isEmpty(result.getText())) {
            recordRecognizeResult.setContent(result.getText());
        }
        mLastSliceResult.set(recordRecognizeResult);

        checkRecognizeContent();
    }

    /**
     * Restarts from 5 and runs the first tick right away.
     */
    public void startTipsCountdown() {
        resetTipsCountdown();
        mUiHandler.post(mTipsShowRunnable);
    }

    /**
     * Restarts from 60; the first tick runs right away and shows 59.
     */
    public void startCountdown() {
        mSecondsElapsed = 60;
        mUiHandler.post(mTimeShowRunnable);
    }

    public void stopTipsCountdown() {
        resetTipsCountdown();
        mUiHandler.removeCallbacks(mTipsShowRunnable);
    }

    /**
     * With an anonymous (failed) result, the view gets onAsrCancel and the recording is cancelled
     * through onRecordStart. Otherwise the view gets onAsrFinish and onViewShown stops the
     * recording.
     */
    public void stopTimer() {
        TLog.d(TAG, "commit_check stopTimer: mSecondsElapsed = " + mSecondsElapsed);
        boolean isAnonymous = mLastSliceResult.get() != null && mLastSliceResult.get().isAnonymous();
        if (isAnonymous) {
            mView.onAsrCancel();
            onRecordStart();
        } else {
            if (mView != null) {
                mView.onAsrFinish();
            }
            onViewShown();
        }
    }

    /**
     * Appends each final segment to the item's existing content, so "A" followed by "B" gives
     * "AB". It also records the segment's voice id and stores the item back in the model.
     */
    public final void showRecognizedSuccessMsg(IAudioRecognizeResult result) {
        TLog.d(TAG, "showRecognizedSuccessMsg result = " + result);
        if (!mIsRecordCardViewVisible.get()) {
            return;
        }
        if (result == null) {
            TLog.e(TAG, "showRecognizedSuccessMsg result == null");
            return;
        }
        if (mModel == null) {
            TLog.e(TAG, "updateRecognizedSuccessMsg: mModel is null");
            return;
        }

        UserFeedbackItem userFeedbackItem = mModel.getCurrentItem();
        userFeedbackItem.setVoiceId(result.getVoiceId());
        String world = userFeedbackItem.getContent();

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(world)) {
            stringBuilder.append(world);
        }
        if (!TextUtils.isEmpty(result.getText())) {
            stringBuilder.append(result.getText());
        }
        userFeedbackItem.setContent(stringBuilder.toString());
        mModel.setCurrentItem(userFeedbackItem);
    }

    /**
     * Shows a notice only during active silence, outside the last 10 seconds, and while text is
     * below its limit.
     */
    public final void updateTipsAfterSilenceAbout5Sec(int secondsLeft) {
        if (!mIsVolumeAbout5SecSlience.get() || mIsTextAboutLimit.get() || isTextNearLimit()) {
            // 内容接近最大限制时，不做任何响应
            TLog.e(TAG, "updateTipsAfterSilenceAbout5Sec: content is about limit");
            return;
        }
        mView.onSilenceTips(secondsLeft);
    }

    /**
     * Acts only when the silence state flips, starting or stopping the tips countdown.
     * onSoundLevel is sent only on those flips, not for every volume report.
     */
    public final void updateVoiceVolume(int volume) {
        if (!mIsRecordCardViewVisible.get()) {
            return;
        }
        if (mView == null) {
            TLog.e(TAG, "updateVoiceVolume: mView is null");
            return;
        }
        boolean isVolumeAbout5SecSlience = isSilentFor5Sec(volume);
        if (mIsVolumeAbout5SecSlience.get() == isVolumeAbout5SecSlience) {
            // 状态未改变时不刷新
            return;
        }
        mIsVolumeAbout5SecSlience.set(isVolumeAbout5SecSlience);
        TLog.d(TAG, "voice_check checkIsSilenceAbout5Sec: " + isVolumeAbout5SecSlience + " , volume = " + volume);

        if (isVolumeAbout5SecSlience) {
            startTipsCountdown();
        } else {
            stopTipsCountdown();
        }
        mView.onSoundLevel(volume);
    }

    /**
     * Stops the recording normally: removes both countdowns, asks the engine to stop and finish
     * recognition, and clears the time-limit and silence flags.
     */
    @Override
    public void onViewShown() {
        stopCountdown();

        if (mAudioAsrManager != null) {
            mAudioAsrManager.stopAudioRecordAndRecognize();
        }

        removeTimerCallbacks();

        onResume();
        clearSilenceTips();
    }

    @Override
    public void showItem(UserFeedbackItem bean) {
        if (mModel == null) {
            return;
        }
        mModel.setCurrentItem(bean);
    }

    /**
     * Cancels recording and recognition instead of stopping them, and sets the canceled flag that
     * handleStopAudioRecord checks.
     */
    @Override
    public void onRecordStart() {
        TLog.d(TAG, "cancelAudioRecord");

        if (mAudioAsrManager != null) {
            mAudioAsrManager.cancelAudioRecordAndRecognize();
        }
        mIsAudioRecordCanceled.set(true);
        removeTimerCallbacks();

        onResume();
        clearSilenceTips();
    }

    /**
     * Starts a recording and re-initialises the manager when the engine is not ready.
     */
    @Override
    public void onRecordStop() {
        if (mAudioAsrManager == null || !mAudioAsrManager.isAAIEngineInited()) {
            initAudioAsrManager();
        }

        UserFeedbackItem userFeedbackItem = mModel.getCurrentItem();

        // The file suffix is the count of paths already attached, matching handleStopAudioRecord,
        // keyed by the item's record time.
        String nextFileName = FeedbackUtils.buildPcmFileNameById(userFeedbackItem.getRecordTime() + "_"
                + userFeedbackItem.getAudioFilePaths().size());

        mAudioAsrManager.setFileName(nextFileName);

        // A fresh detail replaces any earlier result, including an anonymous one.
        mLastSliceResult.set(new FeedbackDetail());
        mIsAudioRecordCanceled.set(false);
        mAudioAsrManager.registerAudioRecognizeResultListener(mAudioResultListener);
        mAudioAsrManager.registerAudioRecognizeStateListener(mAudioStateListener);

        // The countdown starts only when the engine reports STATUS_AAI_START_NORMAL; every status
        // is forwarded to the view.
        mAudioAsrManager.startAudioRecordAndRecognize(new IAudioASRManager.IStartAudioRecordAndRecognizeListener() {
            @Override
            public void onAsrStatus(ASRStatusEnum asrStatusNumber) {
                if (asrStatusNumber == ASRStatusEnum.STATUS_AAI_START_NORMAL) {
                    onResume();
                    clearSilenceTips();
                    startCountdown();
                }
                mView.onAsrStatusChanged(asrStatusNumber);
            }
        });
    }

    /**
     * Returns a debug setting value rather than the engine's state.
     */
    @Override
    public boolean isRecording() {
        return SettingManager.DebugConfigSettings.isUserFeedbackFloatShow();
    }

    /**
     * Passes the skin's day or night state to the view.
     */
    @Override
    public void onPause() {
        boolean itDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        TLog.d(TAG, "startAudioWaveLottieAnim: " + itDay);
        mView.onRecordingChanged(itDay);
    }

    @Override
    public void setHandler(UIHandler handler) {
        mUiHandler = handler;
    }

    @Override
    public void onResume() {
        mIsTextAboutLimit.set(false);
    }

    /**
     * Marks the card visible, which enables recognizer, volume and stop handling.
     */
    @Override
    public void onStop() {
        mIsRecordCardViewVisible.set(true);
    }

    @Override
    public void clearView() {
        TLog.d(TAG, "User_FB_pauseRecordCardView");
        mIsRecordCardViewVisible.set(false);
    }

    /**
     * Removes the delayed upload and both countdowns before resetting state.
     */
    @Override
    public void onDestroy() {
        TLog.d(TAG, "User_FB_onDestroy");
        Handler handler = mUiHandler;
        if (handler != null) {
            handler.removeCallbacks(mDelayRunnable);
            mUiHandler.removeCallbacks(mTimeShowRunnable);
            mUiHandler.removeCallbacks(mTipsShowRunnable);
        }

        resetRecordState();
    }

    /**
     * Needs a non-null mUiHandler.
     */
    public final void removeTimerCallbacks() {
        mUiHandler.removeCallbacks(mTimeShowRunnable);
        mUiHandler.removeCallbacks(mTipsShowRunnable);
    }
}
