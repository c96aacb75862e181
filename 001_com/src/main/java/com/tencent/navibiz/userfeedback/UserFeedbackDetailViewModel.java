/*
 * Backs the feedback detail page: it holds the description draft, contact phone, audio-upload
 * switch, screenshot path, issue location and the feedback item in UnPeekLiveData, and saves
 * drafts and the phone through the shared UserFeedbackListModel. commitFeedback sends the item
 * either to a supplement post or to a full upload through FeedbackUploadTaskManager, and posts
 * EventBus events for the commit action and for the list. The location name and coordinate are
 * read from LocationController on resume and cleared on commit or in releaseTasks. Several getters
 * return fields with different names; getPhoneLiveData, for example, returns descriptionLiveData,
 * which loadCachedPhone fills.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.SubType;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackActionEnum;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackListNotifyStatus;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

import app.feedback.upload.AudioPlayManager;
import app.feedback.FeedbackAction;
import app.location2.LocationController;
import app.userfeedback.model.UserFeedbackItem2;

import org.greenrobot.eventbus.EventBus;

public class UserFeedbackDetailViewModel extends BaseViewModel {
    private static final String TAG = "UserFeedbackDetailViewModel";
    public final UnPeekLiveData<Resource<String>> cacheContentLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> descriptionLiveData = createUnPeekLiveData();
    /**
     * Seeded from the debug setting in the constructor and flipped by toggleAudioUploadChecked,
     * which writes the setting back at the same time.
     */
    public UnPeekLiveData<Resource<Boolean>> checkUploadAudioLiveData = createUnPeekLiveData();
    public UnPeekLiveData<Resource<String>> imgPathLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Boolean> canCommitLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<UserFeedbackItem>> userFeedbackItemLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> addressLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<GeoCoordinate> coordinateLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Integer>> resultCodeLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> titleLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> emailLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> contactLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> draftLiveData = createUnPeekLiveData();
    /**
     * No method here sets this value; commitFeedback reads it, and a null value or false data
     * means a full upload instead of a supplement.
     */
    public UnPeekLiveData<Resource<Boolean>> supplementLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<List<SubType>> subTypesLiveData = createUnPeekLiveData();
    /**
     * Every persistence method checks this model through isModelReady, or a direct null check,
     * before using it.
     */
    public UserFeedbackListModel feedbackModel = UserFeedbackListModel.getInstance();
    public AudioPlayManager helper =  new AudioPlayManager();

    /**
     * Seeds the audio-upload switch from the stored setting; toggleAudioUploadChecked returns
     * early while that value is missing.
     */
    public UserFeedbackDetailViewModel() {
        initCheckUploadAudio();
    }

    /**
     * The player is stopped before it is released.
     */
    public void release() {
        if (null != helper) {
            helper.stopMediaPlayer();
            helper.releaseMediaPlayer();
        }
    }

    public void initCheckUploadAudio() {
        boolean isUpload = SettingManager.DebugConfigSettings.isUploadUserFbAudioFile();
        checkUploadAudioLiveData.postValue(Resource.success(isUpload));
    }

    /**
     * Reads the item the page holds, finds the stored item with the same record time, and when
     * that item's image path is non-empty and exists on disk, copies it into the held item and
     * posts it for the image view. Any missing link returns without posting; unlike syncImgPath,
     * it does not copy the screenshot-failed flag.
     */
    public void onScreenShotFinished() {
        if (null == userFeedbackItemLiveData) {
            TLog.e(TAG, "[UserFB] refreshImgView mUserFeedbackItemLiveData is null");
            return;
        }

        if (null == userFeedbackItemLiveData.getValue()) {
            TLog.e(TAG, "[UserFB] refreshImgView mUserFeedbackItemLiveData.getValue() is null");
            return;
        }

        UserFeedbackItem userFeedbackItem = userFeedbackItemLiveData.getValue().getData();
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] refreshImgView userFeedbackItem is null");
            return;
        }

        if (null == feedbackModel) {
            TLog.e(TAG, "[UserFB] syncImgPath mFeedbackListModel is null");
            return;
        }
        UserFeedbackItem localFeedbackItem = feedbackModel.getItem(userFeedbackItem.getRecordTime());
        if (null == localFeedbackItem) {
            return;
        }
        String pathName = localFeedbackItem.getImgPath();
        if (!TextUtils.isEmpty(pathName) && FileUtil.isExist(pathName)) {
            userFeedbackItem.setImgPath(localFeedbackItem.getImgPath());
            imgPathLiveData.postValue(Resource.success(pathName));
        } else {
            TLog.e(TAG, "[UserFB] syncImgPath imgPath is null or not exist : " + pathName);
        }
    }

    public UnPeekLiveData<Resource<String>> getCacheContentLiveData() {
        return cacheContentLiveData;
    }

    public final boolean isModelReady() {
        if (feedbackModel == null) {
            TLog.e(TAG, "mFeedbackListModel is null");
            return false;
        }
        return true;
    }

    public void setContentCache(String content) {
        TLog.d(TAG, "[UserFB] saveCacheContent "+ content);
        if (!isModelReady()) {
            return;
        }
        feedbackModel.saveCacheContent(content);
    }

    /**
     * Stores the description the page holds now; an empty one is stored as "".
     */
    public void saveContentCache() {
        Resource<String> value = cacheContentLiveData.getValue();
        setContentCache(value == null || value.getData() == null ? "" : value.getData());
    }

    /**
     * Posts only when the text differs from the held value; TextUtils.equals treats two nulls as
     * equal. With "abc" held, typing "abc" posts nothing, while "abcd" is posted.
     */
    public void onContentChanged(String content) {
        if (cacheContentLiveData == null) return;
        String oldContent = "";
        if (cacheContentLiveData.getValue() != null) {
            oldContent = cacheContentLiveData.getValue().getData();
        }
        if (!TextUtils.equals(oldContent, content)) {

            cacheContentLiveData.postValue(Resource.success(content));
        }
    }

    /**
     * Text already held in memory wins; the stored draft is read only when the held text is null
     * or empty. The result is posted even when it is still null or empty.
     */
    public void loadCachedContent() {
        if (!isModelReady()) {
            return;
        }
        String cacheContent = null;
        if (cacheContentLiveData.getValue() != null) {
            cacheContent = cacheContentLiveData.getValue().getData();
        }
        if (TextUtils.isEmpty(cacheContent)) {
            cacheContent = feedbackModel.getCacheContent();
        }
        TLog.d("UserFB", "[UserFB] cache_content getCacheContent "+ cacheContent);
        cacheContentLiveData.postValue(Resource.success(cacheContent));
    }


    public void loadCachedPhone() {
        if (!isModelReady()) {
            return;
        }
        String phone = feedbackModel.getPhone();
        // The stored phone goes into descriptionLiveData, which observers reach through
        // getPhoneLiveData.
        descriptionLiveData.setValue(Resource.success(phone));
    }

    public UnPeekLiveData<Resource<String>> getPhoneLiveData() {
        return descriptionLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getAudioUploadCheckedLiveData() {
        return checkUploadAudioLiveData;
    }

    /**
     * Writes the flipped flag to the setting first, then posts it, so the setting and the switch
     * show the same value. With true held, both become false.
     */
    public void toggleAudioUploadChecked() {
        Resource<Boolean> value = checkUploadAudioLiveData != null ? checkUploadAudioLiveData.getValue() : null;
        if (checkUploadAudioLiveData == null || value == null) {
            TLog.e(TAG, "updateCheckUploadAudioFile: isCheckedUploadAudioFile is null");
            return;
        }
        Boolean isUploadAudio = value.getData();
        SettingManager.DebugConfigSettings.setUploadUserFbAudioFile(!isUploadAudio);
        checkUploadAudioLiveData.postValue(Resource.success(!isUploadAudio));
    }

    public UnPeekLiveData<Resource<Boolean>> getSupplementLiveData() {
        return supplementLiveData;
    }

    /**
     * Returns canCommitLiveData, which requestPhoneNumber fills with the remember-contact flag.
     */
    public UnPeekLiveData<Boolean> getRememberPhoneLiveData() {
        return canCommitLiveData;
    }

    public UnPeekLiveData<Resource<String>> getImagePathLiveData() {
        return imgPathLiveData;
    }


    /**
     * When the phone is not remembered the stored phone is cleared; when it is, an empty input
     * keeps the old value.
     */
    public void savePhone(String contact) {
        if (!isModelReady()) {
            return;
        }
        boolean canCommit = needRestorePhone();
        if (canCommit) {
            if (!TextUtils.isEmpty(contact)) {
                feedbackModel.savePhone(contact);
            }
        } else {
            feedbackModel.savePhone("");
        }
    }

    /**
     * Stores the flag that needRestorePhone reads, which in turn decides whether savePhone keeps
     * or clears the phone.
     */
    public void setRememberPhone(boolean isChecked) {
        if (!isModelReady()) {
            return;
        }
        feedbackModel.setRememberContact(isChecked);
    }

    /**
     * Returns isRememberContact; false when the model is missing.
     */
    public boolean needRestorePhone() {
        if (!isModelReady()) {
            return false;
        }
        return feedbackModel.isRememberContact();
    }

    /**
     * Syncs first so the posted item already carries the stored image path and screenshot flag.
     */
    public void loadFeedbackItem(UserFeedbackItem userFeedbackItem) {
        syncImgPath(userFeedbackItem);
        userFeedbackItemLiveData.postValue(Resource.success(userFeedbackItem));
    }

    public UnPeekLiveData<Resource<UserFeedbackItem>> getUserFeedbackItemLiveData() {
        return userFeedbackItemLiveData;
    }

    public UnPeekLiveData<GeoCoordinate> getIssueCoordinateLiveData() {
        return coordinateLiveData;
    }

    public UnPeekLiveData<Resource<String>> getIssueAddressLiveData() {
        return addressLiveData;
    }

    /**
     * Posts the remember-phone flag; its observer then loads the stored phone.
     */
    public void requestPhoneNumber() {
        boolean canCommit = needRestorePhone();
        canCommitLiveData.postValue(canCommit);
    }

    /**
     * Reads the issue location name and coordinate again on each resume; releaseTasks and
     * clearLocationCache null them in LocationController.
     */
    public void onPageResume() {
        String userFeedbackIssueLocName = LocationController.getInstance().getUserFeedbackIssueLocName();
        addressLiveData.setValue(Resource.success(userFeedbackIssueLocName));
        GeoCoordinate userFeedbackIssueLocation = LocationController.getInstance().getUserFeedbackIssueLocation();
        coordinateLiveData.setValue(userFeedbackIssueLocation);
    }

    /**
     * Persists the cleared supplement state through the model; commitFeedback sets
     * setNeed2Supplement(false) on the item before calling this.
     */
    public final void resetSupplementStatus(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] resetSupplementStatus " + " item is null");
            return;
        }
        TLog.i(TAG, "[UserFB] resetSupplementStatus" + " -> item : " + userFeedbackItem.getRecordTime());
        if (isModelReady()) {
            feedbackModel.resetNeed2SupplementStatus(userFeedbackItem);
        }
    }

    /**
     * The record time is sent as a string to identify the item. commitFeedback posts this before
     * startUpload is called, so listeners receive it before the upload runs.
     */
    public final void notifyUploadSuccess(UserFeedbackItem userFeedbackItem) {
        // 告诉用户反馈列表成功了
        EventBus.getDefault().post(new UserFeedbackItem2(UserFeedbackListNotifyStatus.UPLOAD_SUCCESS, false, 0,String.valueOf(userFeedbackItem.getRecordTime())));
    }

    /**
     * Writes the item back to the list model, so the uploading flag set in commitFeedback is saved
     * before the upload starts.
     */
    public final void updateUserFBState(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] updateUserFBState " + " item is null");
            return;
        }
        TLog.i(TAG, "[UserFB] updateUserFBState" + " -> item : " + userFeedbackItem.getRecordTime());
        if (isModelReady()) {
            feedbackModel.updateItem(userFeedbackItem);
        }
    }

    public void commitFeedback(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] commitFeedBack " + " item is null");
            return;
        }

        // True only when a supplement value is held and its data is true; a missing value means a
        // full upload.
        boolean needSupplement = ((null != supplementLiveData.getValue() && supplementLiveData.getValue().getData())) ? true : false;
        EventBus.getDefault().post(new FeedbackAction(UserFeedbackActionEnum.FEEDBACK_ACTION_COMMIT));  // 埋点
        // The supplement path clears the flag on the item and in the model before posting the
        // extra info. The other path marks the item as uploading and saves it, then notifies the
        // list, then starts the upload.
        if (needSupplement) {
            userFeedbackItem.setNeed2Supplement(false);
            resetSupplementStatus(userFeedbackItem);
            FeedbackUploadTaskManager.getInstance().postSupplementInfo(userFeedbackItem);
        } else {
            userFeedbackItem.setUploading(true);
            updateUserFBState(userFeedbackItem);
            notifyUploadSuccess(userFeedbackItem);
            FeedbackUploadTaskManager.getInstance().startUpload(userFeedbackItem);
        }
        // Only the location name is cleared here; the coordinate in LocationController and
        // coordinateLiveData are kept until releaseTasks.
        clearLocationCache();
    }

    /**
     * Nulls the item, phone and location LiveData and both LocationController location fields, so
     * the next page starts without the previous issue's data.
     */
    public void releaseTasks() {
        coordinateLiveData.setValue(null);
        addressLiveData.setValue(null);
        userFeedbackItemLiveData.setValue(null);
        descriptionLiveData.setValue(null);
        LocationController.getInstance().setUserFeedbackIssueLocName(null);
        LocationController.getInstance().setUserFeedbackIssueLocation(null);
    }

    public void clearLocationCache() {
        LocationController.getInstance().setUserFeedbackIssueLocName(null);
    }

    /**
     * Same as loadFeedbackItem's sync step: the screenshot-failed flag is always copied from the
     * stored item with the same record time, and the image path only when it is non-empty and
     * exists on disk. A missing model or a missing stored item returns, and exceptions are logged
     * and swallowed.
     */
    public void syncImgPath(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] syncImgPath userFeedbackItem is null");
            return;
        }
        if (null == feedbackModel) {
            TLog.e(TAG, "[UserFB] syncImgPath mFeedbackListModel is null");
            return;
        }
        UserFeedbackItem localFeedbackItem = feedbackModel.getItem(userFeedbackItem.getRecordTime());
        if (null == localFeedbackItem) {
            TLog.e(TAG, "[UserFB] syncImgPath item is null");
            return;
        }
        userFeedbackItem.setScreenShotFailed(localFeedbackItem.isScreenShotFailed());
        try {
            String pathName = localFeedbackItem.getImgPath();
            if (!TextUtils.isEmpty(pathName) && FileUtil.isExist(pathName)) {
                userFeedbackItem.setImgPath(localFeedbackItem.getImgPath());
            } else {
                TLog.e(TAG, "[UserFB] syncImgPath imgPath is null or not exist : " + pathName);
            }
        } catch (Exception e) {
            TLog.e(TAG, "[UserFB] syncImgPath Exception : " + e.getMessage());
        }
    }

    /**
     * Returns resultCodeLiveData; the next three getters return contactLiveData, titleLiveData and
     * emailLiveData, and none of the four fields is set in this class.
     */
    public UnPeekLiveData<Resource<Integer>> getSubTypeLiveData() {
        return resultCodeLiveData;
    }
    public UnPeekLiveData<Resource<String>> getIssueDetailLiveData() {
        return contactLiveData;
    }
    public UnPeekLiveData<Resource<String>> getLocTimeLiveData() {
        return titleLiveData;
    }
    public UnPeekLiveData<Resource<String>> getLaneLiveData() {
        return emailLiveData;
    }

    /**
     * subTypesLiveData is not set in this class either; it is only handed out here.
     */
    public UnPeekLiveData<List<SubType>> getSubTypeListLiveData() {
        return subTypesLiveData;
    }

}
