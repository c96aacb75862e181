/*
 * Handles the audio recorded for a user-feedback item: it finds the next PCM recording, converts
 * it to WAV, attaches the WAV path to the item and sends it for speech recognition.
 * scheduleCrashCheck posts startCrashSceneCheck onto the UI handler, which picks the next audio
 * index and calls checkAndHandleRecord. That method converts and removes the PCM, publishes the
 * WAV path, updates the item and starts recognition. Results come back through recognizeResult and
 * are parsed by handleResult into recognizeResultLiveData. The view model registers as recognizer
 * listener on creation and unregisters in onCleared.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.userfeedback.bean.FlashAsrResult;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.asr.IQCloudFlashRecognizer;
import com.tencent.navicommon.service.asr.IQCloudFlashRecognizerListener;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;

import app.navi.adapter.NaviInitializer;

import java.util.ArrayList;

public class UserFBCrashSceneHandleViewModel extends BaseViewModel implements
        IQCloudFlashRecognizerListener {

    /**
     * Stays null when no partner service is available; startCrashSceneCheck retries initAsrManager
     * in that case.
     */
    public IAudioASRManager audioAsrManager;
    /**
     * Both LiveData fields are created through the base class and cleaned in onCleared.
     */
    public final UnPeekLiveData<FlashAsrResult> recognizeResultLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> wavPathLiveData = createUnPeekLiveData();
    public UIHandler uiHandler;

    public UserFBCrashSceneHandleViewModel() {
        super();
        initAsrManager();
    }

    // 获取场景录音文件
    public final String buildFileKey(long recordTime, int audioIndex) {
        // Returns the PCM file path FeedbackUtils builds from "recordTime_index", e.g. "123_2" for
        // record time 123 and index 2.
        return FeedbackUtils.buildPcmFilePath(recordTime + "_" + audioIndex);
    }

    public final void checkAndHandleRecord(String pcmPath, UserFeedbackItem userFeedbackItem, int audioIndex) {
        long recordTime = userFeedbackItem.getRecordTime();
        // A zero record time stops the check before any file is touched.
        if (recordTime == 0) {
            TLog.e("UserFBCrashSceneHandleViewModel", "startCheckCrashScene recordTime is 0");
            return;
        }
        if (FileUtil.isExist(pcmPath)) {
            // The PCM is deleted only after a successful conversion, so a failed conversion leaves
            // it in place for a later check.
            boolean transferFlag = transferPcmToWav(recordTime, audioIndex);
            if (!transferFlag) {
                TLog.e("UserFBCrashSceneHandleViewModel", "startCheckCrashScene transferPCM2WAV fail");
                return;
            }
            // Two files are removed: the PCM at pcmPath and a temporary PCM built from the same
            // key.
            FileUtil.delFile(pcmPath);
            deletePcmFile(recordTime + "_" + audioIndex);
            String wavPath = FeedbackUtils.buildWavFilePath(recordTime + "_" + audioIndex);
            // Appending the WAV path grows the item's audio list, so the next check uses the next
            // index.
            addAudioFile(userFeedbackItem, wavPath);
            startAsrRecognize(wavPath);
        } else {
            TLog.d("UserFBCrashSceneHandleViewModel",
                    "startCheckCrashScene start record pcm is not exist : " + pcmPath);
        }
    }

    public final void deletePcmFile(String fileName) {
        String filePath = FeedbackUtils.buildTempPcmFilePath(fileName);
        FileUtil.delFile(filePath);
    }

    public UnPeekLiveData<Resource<String>> getWavPathLiveData() {
        return wavPathLiveData;
    }

    public UnPeekLiveData<FlashAsrResult> getRecognizeResultLiveData() {
        return recognizeResultLiveData;
    }

    /**
     * Only results with code 0 are published; empty input, a null parse, a non-zero code and parse
     * exceptions are logged and dropped.
     */
    public final void handleResult(String result) {
        TLog.d("UserFBCrashSceneHandleViewModel", "handlerResult result is " + result);
        if (TextUtils.isEmpty(result)) {
            TLog.e("UserFBCrashSceneHandleViewModel", "handlerResult result is empty");
            return;
        }
        try {
            FlashAsrResult resultBean = GsonUtils.fromJson(result, FlashAsrResult.class);
            if (resultBean == null) {
                TLog.e("UserFBCrashSceneHandleViewModel", "handlerResult resultBean is null");
                return;
            }
            if (resultBean.getCode() != 0) {
                TLog.e("UserFBCrashSceneHandleViewModel",
                        "handlerResult resultBean code is " + resultBean.getCode() + " message is " + resultBean.getMessage());
                return;
            }
            recognizeResultLiveData.postValue(resultBean);
        } catch (Exception e) {
            TLog.e("UserFBCrashSceneHandleViewModel", "handlerResult exception is " + e.getMessage());
        }
    }

    /**
     * Registers this object as recognition listener, which onCleared undoes; it does nothing when
     * there is no partner service.
     */
    public final void initAsrManager() {
        if (ServiceManager.getInstance().getPartnerService() != null) {
            audioAsrManager =
                    ServiceManager.getInstance().getPartnerService().getAudioASRManager(NaviInitializer.getAppContext());
            audioAsrManager.addQCloudFlashRecognizerListener(this);
        }
    }

    public void setUiHandler(UIHandler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void scheduleCrashCheck(UserFeedbackItem item) {
        // Without a handler the check is skipped silently, so setUiHandler must be called before
        // scheduling.
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(() -> startCrashSceneCheck(item));
    }

    public final void startAsrRecognize(String wavPath) {
        if (audioAsrManager != null) {
            audioAsrManager.startFlashRecognize(wavPath);
        }
    }

    /**
     * Success is judged only by whether the WAV file exists right after the conversion call, so an
     * existing WAV counts even when no manager was available.
     */
    public final boolean transferPcmToWav(long recordTime, int audioIndex) {
        String fileName = recordTime + "_" + audioIndex;
        String pcmFileName = FeedbackUtils.buildPcmFileNameById(fileName);
        if (audioAsrManager != null) {
            audioAsrManager.makePCMFileToWAVFile(FeedbackUtils.AUDIO_CACHE_DIR, pcmFileName);
        }
        boolean transferFlag = false;
        String wavPath = FeedbackUtils.buildWavFilePath(fileName);
        if (FileUtil.isExist(wavPath)) {
            transferFlag = true;
            TLog.d("UserFBCrashSceneHandleViewModel", "transferPCM2WAV success : " + wavPath);
            // Publishes the WAV path before the PCM is deleted and before the item is updated.
            wavPathLiveData.postValue(Resource.success(wavPath));
        } else {
            TLog.e("UserFBCrashSceneHandleViewModel", "transferPCM2WAV fail : " + wavPath);
        }
        return transferFlag;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (audioAsrManager != null) {
            audioAsrManager.removeQCloudFlashRecognizerListener(this);
        }
        if (recognizeResultLiveData != null) {
            recognizeResultLiveData.clean();
        }
        if (wavPathLiveData != null) {
            wavPathLiveData.clean();
        }
    }

    public final void addAudioFile(UserFeedbackItem item, String path) {
        if (item == null) {
            return;
        }
        // A missing list is created and stored on the item first, so the appended path is not
        // lost.
        ArrayList<String> audioFiles = item.getAudioFilePaths();
        if (audioFiles == null) {
            audioFiles = new ArrayList<>();
            item.setAudioFilePaths(audioFiles);
        }
        audioFiles.add(path);
        UserFeedbackListModel.getInstance().updateItem(item);
    }

    private void startCrashSceneCheck(UserFeedbackItem userFeedbackItem) {
        if (audioAsrManager == null) {
            initAsrManager();
        }
        if (userFeedbackItem == null) {
            TLog.e("UserFBCrashSceneHandleViewModel", "startCheckCrashScene userFeedbackItem is null");
            return;
        }
        // 已上传的录音达到5个时不再处理
        ArrayList<String> ossPath = userFeedbackItem.getAudioRecordUrls();
        if (ossPath != null && ossPath.size() >= 5) {
            return;
        }
        ArrayList<String> audioFiles = userFeedbackItem.getAudioFilePaths();
        // The index is the number of local audio files already attached, e.g. two files give index
        // 2 and the key recordTime_2.
        int audioIndex = audioFiles != null ? audioFiles.size() : 0;
        String pcmFileName = buildFileKey(userFeedbackItem.getRecordTime(), audioIndex);
        checkAndHandleRecord(pcmFileName, userFeedbackItem, audioIndex);
    }

    @Override
    public void recognizeResult(IQCloudFlashRecognizer flashRecognizer, String result, Exception e) {
        // An exception from the recognizer is logged and its result ignored.
        if (e != null) {
            TLog.e("UserFBCrashSceneHandleViewModel", "recognizeResult exception is " + e.getMessage());
            return;
        }
        handleResult(result);
    }
}
