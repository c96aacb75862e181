/*
 * Runs one feedback submission as a chain of asynchronous steps: an image upload, then audio
 * uploads one after another, then a log upload, then a post of the item to the server. A separate
 * entry posts supplementary info for an existing ticket. Each upload listener writes its returned
 * URL onto the shared current item, saves it through the list model and starts the next step, so
 * an item that already holds a URL skips that step on a later run. Server results come back
 * through static callbacks that hold the helper weakly. Every terminal handler goes through a
 * one-shot atomic flag, so its toast, event, report and finish notification fire at most once per
 * instance, after which the upload tasks are cancelled and the current item is cleared.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import app.userfeedback.model.UserFeedbackItem2;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.CosUploadType;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackListNotifyStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;

import app.util.EventReportManager;

import app.feedback.upload.AudioDownloadCallback;
import app.feedback.upload.UploadCosManager;

import app.location2.LocationController;

import org.greenrobot.eventbus.EventBus;

import app.navi.adapter.NaviInitializer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈上传管理类。
 *
 * <p>每个任务实例结束后通过 finishListener 通知外部。
 *
 */
public class UserFeedbackUploadHelper {
    private static final String TAG = "UserFeedbackUploadHelper";

    /**
     * Identifies this task to the finish listener; it is passed back unchanged in onFinished.
     */
    public final long taskKey;
    public final TaskFinishListener finishListener;

    public FeedbackModel feedbackService;
    public UserFeedbackListModel feedbackListModel;
    /**
     * Read once in the constructor and used as the owner for every upload task this helper builds.
     */
    public String wecarId;

    // 当前正在上传的 item（跨回调共享）
    public AtomicReference<UserFeedbackItem> currentItem = new AtomicReference<>();
    // 补充信息操作的 orderId（跨回调共享）
    public AtomicReference<Long> orderId = new AtomicReference<>();
    // 补充信息内容
    public AtomicReference<String> supplementContent = new AtomicReference<>();
    /**
     * Set when an upload starts and read by the commit and failure handlers to report elapsed
     * milliseconds; releaseUploads sets it back to 0.
     */
    public long startTime;
    // 补充信息开始时间
    public long supplementStartTime;

    /**
     * At most one task of each kind is held. Building a new one cancels the previous task, and
     * releaseUploads cancels all of them, detaches their listeners and drops them.
     */
    public UploadCosManager imageUploadTask;
    public UploadCosManager logUploadTask;
    public UploadCosManager audioUploadTask;

    // 原子终止标记：上传、commit/supplement 操作成功或失败时置位，保证每个任务实例只执行一次 notifyListenerFinished
    // 置位时机：onCommitFailed、CommitCallback成功、onUploadFailed、onSupplementSuccess、onSupplementFailed
    public final AtomicBoolean terminated = new AtomicBoolean(false);

    /** 任务完成回调 */
    public interface TaskFinishListener {
        void onFinished(long taskKey);
    }

    /**
     * The feedback and list models are singletons, so several helpers with different task keys
     * share the same list model.
     */
    public UserFeedbackUploadHelper(long taskKey, TaskFinishListener finishListener) {
        this.taskKey = taskKey;
        this.finishListener = finishListener;
        this.feedbackService = FeedbackModel.getInstance();
        this.feedbackListModel = UserFeedbackListModel.getInstance();
        this.wecarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
    }

    // ==================== 上传入口 ====================

    /**
     * 开始上传：依次上传图片 → 音频 → 日志。
     *
     * @param item 待上传的反馈项
     */
    public void startUpload(UserFeedbackItem item) {
        // The current item must be set before any upload begins, because every listener and later
        // step reads the item from currentItem rather than taking it as a parameter.
        startTime = System.currentTimeMillis();
        currentItem.set(item);
        String imagePath = item.getImgPath();
        String imageUrl = item.getImageUploadUrl();
        // Audio paths are computed up front because both branches below may go straight to the
        // audio step.
        ArrayList<String> audioPaths = collectNewAudioPaths(item);
        long recordTime = item.getRecordTime();

        // The image step runs only if the item has a local image path and no uploaded image URL
        // yet. An item without an image, or one whose image was uploaded in an earlier run, goes
        // directly to audio.
        if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imagePath)) {
            // A missing image file does not fail the task. The image step is skipped and the chain
            // carries on with audio and log.
            if (!FileUtil.isExist(imagePath)) {
                uploadAudioFiles(audioPaths, recordTime, audioUploadListener);
                TLog.e(TAG, "upload: image file not exist");
                return;
            }
            // Cancels any image task left from an earlier call so two image uploads never report
            // to the same listener.
            if (imageUploadTask != null) {
                imageUploadTask.cancelUpload();
                imageUploadTask = null;
            }
            imageUploadTask = UploadCosManager.newBuilder(wecarId, "feedback")
                    .setFilePath(imagePath).setLogTime(recordTime).setUploadType(CosUploadType.IMG)
                    .addListener(imageUploadListener).build();
            imageUploadTask.startUpload();
        } else {
            TLog.d(TAG, "UserFB_img upload " + imageUrl);
            uploadAudioFiles(audioPaths, recordTime, audioUploadListener);
        }
    }

    // ==================== 上传子流程 ====================

    /** 上传音频文件，完成或无音频时继续上传日志 */
    public final void uploadAudioFiles(ArrayList<String> audioFilePaths, long recordTime, AudioDownloadCallback callBack) {
        // Called both to start the audio step and, from the audio listener, to continue with the
        // remaining files. Either way the previous audio task is cancelled first.
        if (audioUploadTask != null) {
            audioUploadTask.cancelUpload();
            audioUploadTask = null;
        }
        // With no new audio, the chain skips straight to the log step.
        if (audioFilePaths == null || audioFilePaths.size() == 0) {
            TLog.e(TAG, "uploadAudio: audioFilePaths is null");
            uploadLog(wecarId, recordTime, logUploadListener);
        } else {
            // When the debug setting disallows audio upload, the local audio files are deleted
            // rather than kept, and the chain still moves on to the log step.
            if (!SettingManager.DebugConfigSettings.isUploadUserFbAudioFile()) {
                TLog.d(TAG, "uploadAudio: isAllowToUpload is false");
                deleteFiles(audioFilePaths);
                uploadLog(wecarId, recordTime, logUploadListener);
            } else {
                audioUploadTask = UploadCosManager.newBuilder(wecarId, "feedback")
                        .setUploadType(CosUploadType.AUDIO).setFilePaths(audioFilePaths).setLogTime(recordTime)
                        .addListener(callBack).build();
                audioUploadTask.startUpload();
            }
        }
    }

    /** 上传日志 */
    public final void uploadLog(String wecarId, long recordTime, AudioDownloadCallback callBack) {
        if (logUploadTask != null) {
            logUploadTask.cancelUpload();
            logUploadTask = null;
        }
        // Failing here ends the task through onUploadFailed. After releaseUploads has cleared the
        // item, this path only logs, because the terminal flag is already set.
        UserFeedbackItem item = currentItem.get();
        if (item == null) {
            TLog.e(TAG, "[UserFB] uploadLog: item is null, taskKey=" + taskKey);
            onUploadFailed();
            return;
        }
        // The log was uploaded in an earlier run, so the commit starts at once. The record time is
        // passed as a string in place of the status text that a fresh log upload would supply.
        if (!TextUtils.isEmpty(item.getLogUploadUrl())) {
            onUploadCompleted("" + recordTime);
            return;
        }
        TLog.d(TAG, "[UserFB] uploadLog recordTime:" + recordTime
                + " appLaunchTime:" + NaviInfoSharedManager.getInstance().getRemainTime());
        // The log task takes the record time together with the offset returned by
        // NaviInfoSharedManager.getRemainTime(). Its completion is the last upload step before the
        // commit.
        logUploadTask = UploadCosManager.newBuilder(wecarId, "feedback")
                .setUploadType(CosUploadType.LOG).setLogTime(recordTime)
                .setTimeOffset(NaviInfoSharedManager.getInstance().getRemainTime())
                .setMinutesRange(5).addListener(callBack).build();
        logUploadTask.startUpload();
    }

    // ==================== 取消 ====================

    /** 取消所有正在进行的上传 */
    public void cancelUploads() {
        // Only cancels. The references and listeners stay in place until releaseUploads clears
        // them.
        if (imageUploadTask != null) {
            TLog.d("postFeedback", "feedback loading Dialog was closed");
            imageUploadTask.cancelUpload();
        }
        if (audioUploadTask != null) {
            audioUploadTask.cancelUpload();
        }
        if (logUploadTask != null) {
            logUploadTask.cancelUpload();
        }
    }

    /** 批量删除文件 */
    public final void deleteFiles(ArrayList<String> paths) {
        // Expects a non-null list. Its only caller passes a list it has already checked to be
        // non-empty.
        for (String path : paths) {
            FileUtil.delFile(path);
        }
    }

    // ==================== 状态机终止 ====================

    /**
     * 尝试进入终态（基于 AtomicBoolean CAS 原子去重）。
     * compareAndSet(false, true) 保证只有第一个到达终点的线程执行后续逻辑，
     * 后续线程返回 false 后直接 return，避免 notifyListenerFinished 被多次调用。
     *
     * @return true 表示首次进入终态，调用方应继续执行；false 表示已在终态，应直接 return
     */
    public final boolean enterTerminalState() {
        // The first caller flips the flag from false to true and gets true. Every later caller, on
        // any thread, gets false. The flag is never reset, so an instance can reach a terminal
        // state only once.
        if (terminated.compareAndSet(false, true)) {
            return true;
        }
        TLog.w(TAG, "enterTerminalState: already finished, taskKey=" + taskKey);
        return false;
    }

    /**
     * The listener is optional. With a null listener the task ends silently.
     */
    public final void notifyListenerFinished() {
        if (finishListener != null) {
            finishListener.onFinished(taskKey);
        }
    }

    // ==================== 上传回调 ====================

    /** 图片上传回调（上传成功 → 继续音频/日志） */
    public AudioDownloadCallback imageUploadListener = new AudioDownloadCallback() {
        @Override
        public void onProgress(float progress) {}

        @Override
        public void onComplete3(File file, String url, ArrayList<String> record, String elnasStatus) {
            TLog.e(TAG, "[UserFB_img] onSuccess : img upload " + file.exists() + " url : " + url);
            UserFeedbackItem item = currentItem.get();
            if (item == null) {
                onUploadFailed();
                TLog.e(TAG, "mUploadImageCosManager onSuccess : item is null");
                return;
            }
            // The URL is stored on the item and saved through the list model before moving on, so
            // a retry of this item skips the image upload.
            item.setImageUploadUrl(url);
            updateFeedbackItem(item);
            // The local image file is deleted only after its URL has been saved.
            FileUtil.delFile(file);
            // Re-reads the item and recomputes the audio paths rather than reusing the list from
            // startUpload.
            startAudioOrLogUpload();
        }

        @Override
        public void onError(Throwable throwable) {
            TLog.d(TAG, "mUploadImageCosManager onError : " + throwable.getMessage());
            onUploadFailed();
        }
    };

    /** 音频上传回调（上传成功 → 继续剩余音频或日志） */
    public AudioDownloadCallback audioUploadListener = new AudioDownloadCallback() {
        @Override
        public void onProgress(float progress) {}

        @Override
        public void onComplete3(File file, String url, ArrayList<String> record, String elnasStatus) {
            TLog.e(TAG, "onSuccess : audio upload " + file.exists());
            UserFeedbackItem item = currentItem.get();
            if (item == null) {
                onUploadFailed();
                TLog.e(TAG, "mUploadAudioCosManager onSuccess : item is null");
                return;
            }
            // The audio URL list is created lazily. Its size is what collectNewAudioPaths later
            // uses to skip audio files that are already uploaded.
            ArrayList<String> urls = item.getAudioRecordUrls();
            if (urls == null) {
                urls = new ArrayList<>();
                item.setAudioRecordUrls(urls);
            }
            urls.add(url);
            // While the record list still has entries, its first entry is removed and the rest is
            // uploaded again. Each success therefore adds one URL and restarts the audio task with
            // what remains. Once the list is empty, the item is saved and the log step begins.
            if (record != null && record.size() > 0) {
                record.remove(0);
                TLog.d(TAG, "onSuccess : audio upload again " + record.size());
                long recordTime = item.getRecordTime();
                uploadAudioFiles(record, recordTime, audioUploadListener);
            } else {
                TLog.d(TAG, "onSuccess : audio upload finish");
                updateFeedbackItem(item);
                FileUtil.delFile(file);
                uploadLogAfterAudio();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            TLog.d(TAG, "mUploadAudioCosManager onError : " + throwable.getMessage());
            onUploadFailed();
        }
    };

    /** 日志上传回调（上传成功 → 提交反馈） */
    public AudioDownloadCallback logUploadListener = new AudioDownloadCallback() {
        @Override
        public void onProgress(float progress) {}

        @Override
        public void onComplete3(File file, String url, ArrayList<String> record, String elnasStatus) {
            // The log file is deleted before the item check, so it is removed even when the task
            // then fails.
            FileUtil.delFile(file);
            TLog.d(TAG, "onSuccess : log file was deleted");
            UserFeedbackItem item = currentItem.get();
            if (item == null) {
                onUploadFailed();
                TLog.e(TAG, "mUploadLogCosManager onSuccess : item is null");
                return;
            }
            // Saving the log URL lets a later run of this item skip the log upload and go straight
            // to the commit in uploadLog.
            item.setLogUploadUrl(url);
            updateFeedbackItem(item);
            // The status string reported by the log upload becomes the message of the success
            // event that the commit callback posts.
            onUploadCompleted(elnasStatus);
        }

        @Override
        public void onError(Throwable throwable) {
            TLog.d(TAG, "mUploadLogCosManager onError : " + throwable.getMessage());
            onUploadFailed();
        }
    };

    // ==================== 进度通知自助触发方法 ====================

    public final void updateFeedbackItem(UserFeedbackItem item) {
        // Stores the item through addItem. Upload listeners use this after recording a URL.
        TLog.i(TAG, "[UserFB] updateUserFBItem -> item : " + item.getRecordTime());
        if (feedbackListModel != null) {
            feedbackListModel.addItem(item);
        } else {
            TLog.e(TAG, "mFeedbackListModel is null");
        }
    }

    /**
     * Uses updateItem instead of addItem. The failure handlers call this after clearing the
     * uploading flag.
     */
    public final void updateFeedbackState(UserFeedbackItem item) {
        TLog.i(TAG, "[UserFB] updateUserFBState -> item : " + item.getRecordTime());
        if (feedbackListModel != null) {
            feedbackListModel.updateItem(item);
        } else {
            TLog.e(TAG, "mFeedbackListModel is null");
        }
    }

    /**
     * Posts on the default EventBus. The UserFeedbackItem2 built here carries status, success,
     * progress and message; for example, a successful commit posts progress 100 with the status
     * text.
     */
    public final void postNotifyEvent(UserFeedbackListNotifyStatus status, boolean isSuccess, String msg, int progress) {
        UserFeedbackItem2 notifyStatus = new UserFeedbackItem2(status, isSuccess, progress, msg);
        EventBus.getDefault().post(notifyStatus);
    }

    /**
     * The event carries the ticket id read from orderId in its time field and the supplement text
     * in its title. orderId is then reset to 0, which lets postSupplementInfo accept a new
     * request.
     */
    public final void postSupplementEvent(UserFeedbackListNotifyStatus status) {
        UserFeedbackItem2 supplementStatus = new UserFeedbackItem2();
        supplementStatus.setStatus(status);
        supplementStatus.setTime(orderId.get());
        supplementStatus.setTitle(supplementContent.get());
        EventBus.getDefault().post(supplementStatus);
        resetOrderId();
    }

    /**
     * Sets 0 rather than null. postSupplementInfo treats both null and 0 as meaning no supplement
     * is in progress.
     */
    public final void resetOrderId() {
        TLog.d(TAG, "[UserFB] resetOrderId  mOrderId : " + orderId.get());
        orderId.set(0L);
    }

    /**
     * Shows the message using the application context from NaviInitializer.
     */
    public final void showToast(String msg) {
        ToastUtil.show(NaviInitializer.getAppContext(), msg);
    }

    // ==================== Callback 链 ====================

    /** 日志上传完成后提交反馈的回调（静态类 + WeakReference） */
    public static class CommitCallback extends DataCallback {
        /**
         * Holds the helper weakly. If the helper is collected before the server answers, both
         * callbacks log and return without reporting anything.
         */
        public final WeakReference<UserFeedbackUploadHelper> helperRef;
        public final String url;

        public CommitCallback(UserFeedbackUploadHelper helper, String url) {
            this.helperRef = new WeakReference<>(helper);
            this.url = url;
        }

        @Override
        public void onResult(ReturnMessage return_msg, int jobId, byte[] reqBody, byte[] rspBody) {
            UserFeedbackUploadHelper helper = helperRef.get();
            if (helper == null) {
                TLog.e(TAG, "[UserFB_post] onResult: helper is null");
                return;
            }
            boolean isFailed = false;
            // A null return message counts as no transport error. Only a non-zero errorCode fails
            // the commit here.
            if (return_msg != null) {
                TLog.d(TAG, "[UserFB_post] onResult msg code:" + return_msg.errorCode
                        + " message:" + return_msg.message);
                if (return_msg.errorCode != 0) {
                    helper.onCommitFailed(1, "Failed");
                    return;
                }
            }
            TLog.d(TAG, "[UserFB_post] onreq : " + (reqBody == null ? "null" : new String(reqBody)));
            // A null response body is treated as success. A body counts as failed if its JSON
            // "code" is non-zero or if it cannot be read: for example, {"code":0} succeeds,
            // {"code":3} fails, and a body without "code" throws JSONException and fails.
            if (rspBody != null) {
                TLog.d(TAG, "[UserFB_post] onResult rsp:" + new String(rspBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(rspBody, StandardCharsets.UTF_8));
                    if (jsonObject.getInt("code") != 0) {
                        isFailed = true;
                    }
                } catch (JSONException e) {
                    TLog.e(TAG, "[UserFB_post] onResult JSONException : " + e.getMessage());
                    isFailed = true;
                }
                if (isFailed) {
                    helper.onCommitFailed(1, "Failed");
                    return;
                }
            }
            // 提交成功：原子置位，防止多个 Callback 同时触发 notifyListenerFinished
            if (!helper.enterTerminalState()) {
                return;
            }
            // The success work runs only after winning the terminal flag. It posts UPLOAD_SUCCESS
            // at 100, shows a toast, removes the item from the list model and clears the stored
            // issue location and location name.
            helper.postNotifyEvent(UserFeedbackListNotifyStatus.UPLOAD_SUCCESS, true, url, 100);
            helper.showToast("反馈成功");
            UserFeedbackItem feedbackBody = helper.currentItem.get();
            if (feedbackBody != null) {
                // The item is read before releaseUploads below sets currentItem to null. Swapping
                // these steps would leave nothing to remove.
                UserFeedbackListModel.getInstance().removeItem(feedbackBody);
            }
            LocationController.getInstance().setUserFeedbackIssueLocation(null);
            LocationController.getInstance().setUserFeedbackIssueLocName(null);
            long duration = System.currentTimeMillis() - helper.startTime;
            TLog.i(TAG, "onUploadCompleted success: taskKey=" + helper.taskKey
                    + ", duration=" + duration + "ms");
            // Releasing before the report and the finish notification means the listener sees a
            // helper whose tasks are already cancelled.
            helper.releaseUploads();
            HashMap<String, String> params = new HashMap<>();
            params.put("duration", String.valueOf(duration));
            params.put("errCode", String.valueOf(0));
            EventReportManager.getInstance().reportEventWithParams(false, "feedback_user_commit", params);
            helper.notifyListenerFinished();
        }

        @Override
        public void onCanceled(int jobId, boolean timeout, ReturnMessage return_msg) {
            UserFeedbackUploadHelper helper = helperRef.get();
            if (helper == null) {
                TLog.e(TAG, "[UserFB_post] onCanceled: helper is null");
                return;
            }
            TLog.d(TAG, "[UserFB_post] onCanceled success : " + timeout + " jobId : " + jobId);
            if (return_msg != null) {
                TLog.d(TAG, "[UserFB_post] onCanceled msg code:" + return_msg.errorCode
                        + " message:" + return_msg.message);
            }
            // A cancelled or timed-out commit is reported through the same failure path, with the
            // message "canceled".
            helper.onCommitFailed(1, "canceled");
        }
    }

    /** 补充信息提交回调（静态类 + WeakReference） */
    public static class SupplementCallback extends DataCallback {
        /**
         * Holds the helper weakly, in the same way as CommitCallback, and applies the same rules
         * for the return message and the response body.
         */
        public final WeakReference<UserFeedbackUploadHelper> helperRef;

        public SupplementCallback(UserFeedbackUploadHelper helper) {
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void onResult(ReturnMessage return_msg, int jobId, byte[] reqBody, byte[] rspBody) {
            UserFeedbackUploadHelper helper = helperRef.get();
            if (helper == null) {
                TLog.e(TAG, "[UserFB_post] onResult: helper is null");
                return;
            }
            boolean isFailed = false;
            if (return_msg != null) {
                TLog.d(TAG, "[UserFB_post] onResult msg code:" + return_msg.errorCode
                        + " message:" + return_msg.message);
                if (return_msg.errorCode != 0) {
                    helper.onSupplementFailed(1, "Failed");
                    return;
                }
            }
            TLog.d(TAG, "[UserFB_post] onreq : " + (reqBody == null ? "null" : new String(reqBody)));
            if (rspBody != null) {
                TLog.i(TAG, "[UserFB_post] onResult rsp:" + new String(rspBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(rspBody, StandardCharsets.UTF_8));
                    if (jsonObject.getInt("code") != 0) {
                        isFailed = true;
                    }
                } catch (JSONException e) {
                    TLog.e(TAG, "[UserFB_post] onResult JSONException : " + e.getMessage());
                    isFailed = true;
                }
                if (isFailed) {
                    helper.onSupplementFailed(1, "Failed");
                    return;
                }
            }
            // Reached when the return message is null or has errorCode 0, and the body is null or
            // has code 0.
            helper.onSupplementSuccess();
        }

        @Override
        public void onCanceled(int jobId, boolean timeout, ReturnMessage return_msg) {
            UserFeedbackUploadHelper helper = helperRef.get();
            if (helper == null) {
                TLog.e(TAG, "[UserFB_post] onCanceled: helper is null");
                return;
            }
            TLog.d(TAG, "[UserFB_post] onCanceled success : " + timeout + " jobId : " + jobId);
            if (return_msg != null) {
                TLog.d(TAG, "[UserFB_post] onCanceled msg code:" + return_msg.errorCode
                        + " message:" + return_msg.message);
            }
            // Cancellation and timeout are reported as supplement failures with the message
            // "canceled".
            helper.onSupplementFailed(1, "canceled");
        }
    }

    // ==================== 补充提交 ====================

    /**
     * 提交补充信息。
     *
     * @param item 包含补充信息的反馈项
     */
    public void postSupplementInfo(UserFeedbackItem item) {
        // A non-zero orderId means a supplement is still waiting for its answer, so a second
        // request is refused with a toast. orderId goes back to 0 only through postSupplementEvent
        // on success or through onSupplementFailed.
        if (orderId.get() != null && orderId.get() != 0L) {
            TLog.d(TAG, "[UserFB] postSupplementInfo  mOrderId : " + orderId.get()
                    + " is posing SupplementInfo , then interrupt!");
            showToast("有消息在补充上传中，请稍后重试");
            return;
        }
        if (item == null) {
            TLog.e(TAG, "[UserFB] postSupplementInfo  item is null");
            return;
        }
        // The ticket id and content are stored before posting so that the success event can report
        // them through postSupplementEvent.
        orderId.set(item.getTicketId());
        supplementContent.set(item.getContent());
        // The result arrives through SupplementCallback, which ends in onSupplementSuccess or
        // onSupplementFailed. Both of these use the same terminal flag as the upload flow.
        feedbackService.postSupplementInfo(item, new SupplementCallback(this));
    }

    // ==================== 结果处理方法 ====================

    /** 上传子流程全部完成，提交反馈到服务器 */
    public void onUploadCompleted(String url) {
        // Reached from the log listener, or straight from uploadLog when the log URL already
        // exists. A missing item turns into an upload failure instead of a commit.
        if (currentItem.get() == null) {
            TLog.e(TAG, "[UserFB] onUploadCompleted  mUserFeedbackItem is null");
            onUploadFailed();
            return;
        }
        UserFeedbackItem item = currentItem.get();
        feedbackService.postFeedback(item, new CommitCallback(this, url));
    }

    /** 上传子流程失败（状态机 → 终止） */
    public void onUploadFailed() {
        // Every failure callback in the upload chain lands here. Only the first one does any work,
        // so an error from one task followed by a late error from another produces a single toast
        // and a single report.
        if (!enterTerminalState()) {
            return;
        }
        TLog.w(TAG, "onUploadFailed: taskKey=" + taskKey);
        showToast("上传失败，请重试");
        long duration = System.currentTimeMillis() - startTime;
        UserFeedbackItem feedbackItem = currentItem.get();
        if (feedbackItem != null) {
            // The item is marked as no longer uploading and saved through updateItem, and a
            // failure event with progress 0 and the record time as its message is posted.
            feedbackItem.setUploading(false);
            updateFeedbackState(feedbackItem);
            postNotifyEvent(UserFeedbackListNotifyStatus.UPLOAD_FAILED, false,
                    String.valueOf(feedbackItem.getRecordTime()), 0);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(duration));
        params.put("errCode", String.valueOf(1));
        params.put("errMsg", "upload failed");
        EventReportManager.getInstance().reportEventWithParams(false, "feedback_user_commit", params);
        // Clears the current item and cancels the remaining tasks, so any in-flight listener that
        // fires later finds no item and stops at the terminal flag.
        releaseUploads();
        notifyListenerFinished();
    }

    /** 提交反馈失败（状态机 → 终止） */
    public void onCommitFailed(int code, String msg) {
        // Reached from CommitCallback on a transport error, a non-zero code, an unreadable body or
        // cancellation. The caller's code and message go into the report.
        if (!enterTerminalState()) {
            return;
        }
        TLog.w(TAG, "onCommitFailed: taskKey=" + taskKey + ", reportCode=" + code + ", reportMsg=" + msg);
        showToast("反馈失败，请重试");
        UserFeedbackItem feedbackItem = currentItem.get();
        if (feedbackItem != null) {
            feedbackItem.setUploading(false);
            updateFeedbackState(feedbackItem);
        }
        long duration = System.currentTimeMillis() - startTime;
        releaseUploads();
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(duration));
        params.put("errCode", String.valueOf(code));
        // A null message is reported as "failed", so errMsg is never empty.
        params.put("errMsg", msg != null ? msg : "failed");
        EventReportManager.getInstance().reportEventWithParams(false, "feedback_user_commit", params);
        notifyListenerFinished();
    }

    /** 补充提交成功（状态机 → 终止） */
    public void onSupplementSuccess() {
        if (!enterTerminalState()) {
            return;
        }
        // This path does not clear the uploading flag or update the item in the list model. It
        // posts the completed supplement event, which also resets orderId.
        showToast("提交补充信息成功");
        // Must run before releaseUploads, which does not touch orderId or the supplement content
        // but does clear the current item.
        postSupplementEvent(UserFeedbackListNotifyStatus.SUBMIT_SUPPLEMENT_COMPLETED);
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(System.currentTimeMillis() - supplementStartTime));
        params.put("errCode", String.valueOf(0));
        EventReportManager.getInstance().reportEventWithParams(false, "feedback_user_supplement", params);
        releaseUploads();
        notifyListenerFinished();
    }

    /** 补充提交失败（状态机 → 终止） */
    public void onSupplementFailed(int code, String msg) {
        if (!enterTerminalState()) {
            return;
        }
        showToast("提交补充信息失败，请重试");
        UserFeedbackItem feedbackItem = currentItem.get();
        if (feedbackItem != null) {
            feedbackItem.setUploading(false);
            updateFeedbackState(feedbackItem);
        }
        // Resetting orderId here lets the user retry the supplement immediately after a failure.
        resetOrderId();
        releaseUploads();
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(System.currentTimeMillis() - supplementStartTime));
        params.put("errCode", String.valueOf(code));
        params.put("errMsg", msg != null ? msg : "failed");
        EventReportManager.getInstance().reportEventWithParams(false, "feedback_user_supplement", params);
        notifyListenerFinished();
    }

    // ==================== 辅助方法 ====================

    /** 收集需要上传的新增音频路径（跳过已上传 URL 数量对应的路径） */
    public final ArrayList<String> collectNewAudioPaths(UserFeedbackItem item) {
        // The number of audio URLs already saved on the item is taken as the count of leading
        // audio paths already uploaded. For example, 2 URLs and 5 paths return the paths at
        // indexes 2, 3 and 4.
        ArrayList<String> urls = item.getAudioRecordUrls();
        int startIndex = 0;
        if (urls != null && urls.size() > 0) {
            startIndex = urls.size();
        }
        ArrayList<String> newPaths = new ArrayList<>();
        ArrayList<String> audioPaths = item.getAudioFilePaths();
        // Returns null rather than an empty list when there are no paths or none are new; for
        // example, 2 URLs and 2 paths give null. Every caller checks for both null and empty.
        if (audioPaths == null || audioPaths.size() == 0 || audioPaths.size() <= startIndex) {
            TLog.e(TAG, "startCheckCrashScene audioPaths is null or size is 0");
            return null;
        }
        // Copies into a new list, so the later removals from the record list do not change the
        // item's own path list.
        for (int i = startIndex; i < audioPaths.size(); i++) {
            newPaths.add(audioPaths.get(i));
        }
        return newPaths;
    }

    /** 图片上传完成后：检查音频，无音频则直接日志，否则继续音频上传 */
    public final void startAudioOrLogUpload() {
        // Runs after the image upload has succeeded. It recomputes the new audio paths from the
        // saved item and goes to the audio step if any remain, or to the log step otherwise.
        UserFeedbackItem item = currentItem.get();
        if (item == null) {
            onUploadFailed();
            TLog.e(TAG, "imageListener onSuccess : item is null");
            return;
        }
        ArrayList<String> audioPaths = collectNewAudioPaths(item);
        long recordTime = item.getRecordTime();
        // Shows the same branching as uploadAudioFiles, checked here so that the log step starts
        // directly when there is no audio.
        if (audioPaths == null || audioPaths.size() == 0) {
            uploadLog(wecarId, recordTime, logUploadListener);
        } else {
            uploadAudioFiles(audioPaths, recordTime, audioUploadListener);
        }
    }

    /** 音频上传完成后：继续日志上传 */
    public final void uploadLogAfterAudio() {
        // Runs once the last audio file is done. The item is checked again because releaseUploads
        // on another path may already have cleared it.
        if (currentItem.get() == null) {
            onUploadFailed();
            TLog.e(TAG, "executeAfterAudioUpload: item is null");
            return;
        }
        UserFeedbackItem item = currentItem.get();
        uploadLog(wecarId, item.getRecordTime(), logUploadListener);
    }

    /** 释放所有上传资源：取消上传、清理引用 */
    public void releaseUploads() {
        // The current item is cleared first so that any callback racing with this release sees
        // null and goes to the failure path, where the terminal flag stops it.
        currentItem.set(null);
        startTime = 0;

        // Cancels first and then detaches listeners below, so a cancelled task has no listener
        // left to report back into this helper.
        cancelUploads();

        // Each task reference is set to null after its listeners are cleared, so a later start
        // builds fresh tasks.
        if (imageUploadTask != null) {
            imageUploadTask.clearListeners();
            imageUploadTask = null;
        }
        if (logUploadTask != null) {
            logUploadTask.clearListeners();
            logUploadTask = null;
        }
        if (audioUploadTask != null) {
            audioUploadTask.clearListeners();
            audioUploadTask = null;
        }
    }
}
