/*
 * Allows at most one running upload per record time: a new or supplementary upload gets its own
 * UserFeedbackUploadHelper, which is registered in a concurrent map before it starts. A second
 * request for the same record time is refused while the first is still registered. Each helper
 * gets a completion callback that removes the entry only if it still belongs to that helper. If
 * the helper throws before returning, the entry is removed and the item's uploading flag is
 * cleared.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.log.TLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedbackUploadTaskManager {
    private static final String TAG = "FeedbackUploadTaskManager";

    public static volatile FeedbackUploadTaskManager instance;
    /**
     * Keyed by the item's record time; putIfAbsent and remove(key, value) make the check and the
     * change one atomic step.
     */
    public final Map<Long, UserFeedbackUploadHelper> taskMap = new ConcurrentHashMap<>();

    public FeedbackUploadTaskManager() {
    }

    public static FeedbackUploadTaskManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackUploadTaskManager.class) {
                if (instance == null) {
                    instance = new FeedbackUploadTaskManager();
                }
            }
        }
        return instance;
    }

    // Removes the finished task from the in-flight map.
    public void onTaskFinished(long recordTime) {
        // Removes whatever helper holds the slot, without checking which helper finished.
        UserFeedbackUploadHelper removed = taskMap.remove(recordTime);
        if (removed == null) {
            TLog.d(TAG, "UserFeedbackUploadHelper onTaskFinished: task not found in Map, recordTime="
                    + recordTime + " inFlight=" + taskMap.size());
        }
    }

    // Removes the task only while the slot still belongs to the given helper.
    private void onTaskFinished(long recordTime, UserFeedbackUploadHelper helper) {
        // remove(key, value) leaves the slot alone when it now holds another helper, so a stale
        // completion cannot drop a newer upload.
        if (!taskMap.remove(recordTime, helper)) {
            TLog.d(TAG, "UserFeedbackUploadHelper onTaskFinished: task not owned by helper, recordTime="
                    + recordTime + " inFlight=" + taskMap.size());
        }
    }

    public boolean postSupplementInfo(UserFeedbackItem item) {
        if (item == null) {
            TLog.w(TAG, "postSupplementInfo: item is null");
            return false;
        }
        long recordTime = item.getRecordTime();
        // The lambda needs the helper it belongs to, but the helper does not exist yet when the
        // lambda is created, so a one-slot array carries the reference in after construction.
        final UserFeedbackUploadHelper[] holder = new UserFeedbackUploadHelper[1];
        UserFeedbackUploadHelper helper = new UserFeedbackUploadHelper(recordTime,
                time -> onTaskFinished(time, holder[0]));
        holder[0] = helper;
        // The helper is built before this check; on a duplicate it is dropped without being
        // started, and the caller gets false.
        if (taskMap.putIfAbsent(recordTime, helper) != null) {
            TLog.w(TAG, "postSupplementInfo: task already in flight, recordTime=" + recordTime
                    + ", inFlight=" + taskMap.size());
            return false;
        }
        try {
            helper.postSupplementInfo(item);
            return true;
        } catch (Throwable t) {
            TLog.e(TAG, "postSupplementInfo: postSupplementInfo threw synchronously, recordTime="
                    + recordTime, t);
            onTaskFinished(recordTime, helper);
            item.setUploading(false);
            return false;
        }
    }

    public boolean startUpload(UserFeedbackItem item) {
        if (item == null) {
            TLog.w(TAG, "startUpload: item is null");
            return false;
        }
        long recordTime = item.getRecordTime();
        final UserFeedbackUploadHelper[] holder = new UserFeedbackUploadHelper[1];
        UserFeedbackUploadHelper helper = new UserFeedbackUploadHelper(recordTime,
                time -> onTaskFinished(time, holder[0]));
        holder[0] = helper;
        if (taskMap.putIfAbsent(recordTime, helper) != null) {
            TLog.w(TAG, "startUpload: task already in flight, recordTime=" + recordTime
                    + ", inFlight=" + taskMap.size());
            return false;
        }
        try {
            helper.startUpload(item);
            return true;
        } catch (Throwable t) {
            TLog.e(TAG, "startUpload: upload threw synchronously, recordTime=" + recordTime, t);
            onTaskFinished(recordTime, helper);
            item.setUploading(false);
            return false;
        }
    }

}
