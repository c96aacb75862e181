/*
 * Drives the feedback category page: it finds or downloads the "user_fb_category" resource,
 * fetches the issue types for a feedback entry, and records item clicks, handing each result to
 * the view through UnPeekLiveData fields. Results that arrive in callbacks are moved onto
 * uiHandler before setValue is called. loadCategoryRes needs issueConfigsLiveData to already hold
 * a non-empty list. Once fetchIssueType reaches FeedbackModel, each callback ends in
 * refreshIssueCategoryView, with an error entry on cancel or a nonzero code. syncImgPath copies
 * the screenshot state and image path from the locally saved item that has the same record time.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.bean.config.IssueConfig;
import com.tencent.navibiz.userfeedback.bean.FBCategoryItemClick;
import com.tencent.navibiz.userfeedback.bean.IssueTypeResponse;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.List;

import app.navi.guide.NaviSceneManager;

import app.display.GsonUtil;

public class UserFeedbackCategoryViewModel extends BaseViewModel {
    private static final String TAG = "UserFeedbackCategoryViewModel";

    /**
     * No method here sets this list; loadCategoryRes only reads it, and returns early when it is
     * null or empty.
     */
    public final UnPeekLiveData<List<IssueConfig>> issueConfigsLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<FeedbackEntry>> entryLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<FBCategoryItemClick>> itemClickLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> booleanLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<IXRes> ixResLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<UserFeedbackItem> userFeedbackItemLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> successLiveData = createUnPeekLiveData();
    /**
     * Shared by both callback paths so that setValue on ixResLiveData and entryLiveData runs on
     * this handler's thread, whichever thread delivered the callback.
     */
    public final UIHandler uiHandler = new UIHandler();

    /**
     * The result is NaviSceneManager's isNaviBusy() as is; nothing else is checked.
     */
    public boolean isFeatureEnabled() {
        return NaviSceneManager.getInstance().isNaviBusy();
    }

    /**
     * Uses the issue type of the last config as the id, asks checkCategoryResExists for the
     * resource, and on a successful non-null result publishes it to ixResLiveData; failures only
     * log, leaving the old value in place.
     */
    public void loadCategoryRes() {
        List<IssueConfig> issueConfigs = issueConfigsLiveData.getValue();
        if (null == issueConfigs || issueConfigs.size() == 0) {
            TLog.e(TAG, "loadCategoryRes: issueConfigs is null or size is 0");
            return;
        }
        // For configs with issue types 3, 5 and 7, resId is 7; checkCategoryResExists only logs
        // this id, and its lookup key is the fixed "user_fb_category".
        int resId = issueConfigs.get(issueConfigs.size() - 1).getIssueType();
        checkCategoryResExists(resId, new IXResCallback() {
            @Override
            public void onProgress(float progress) {
                TLog.d(TAG, "loadCategoryRes onProgress:" + progress);
            }

            @Override
            public void onComplete(boolean isSuccess, IXRes result, IXResLoadError error) {
                TLog.d(TAG, "loadCategoryRes onComplete:" + isSuccess);
                if (!isSuccess) {
                    // error may be null on a failed load, so its code and message are read only
                    // after the null check.
                    String errorInfo = "loadCategoryRes onComplete isSuccess is false : ";
                    if (null != error) {
                        errorInfo = errorInfo + error.code() + " " + error.message();
                    }
                    TLog.e(TAG, errorInfo);
                    return;
                }

                // A success flag with a null result is only logged, so ixResLiveData is not
                // updated.
                if (null != result) {
                    TLog.d(TAG, "loadCategoryRes onComplete result:" + result.getResId());
                    // checkCategoryResExists can call back directly on the caller's thread or
                    // later from a ResHub load, so the value is handed to uiHandler in both cases.
                    uiHandler.post(() -> postResult(result));
                } else {
                    TLog.e(TAG, "loadCategoryRes onComplete result is null");
                }

            }

            private void postResult(IXRes result) {
                ixResLiveData.setValue(result);
            }
        });
    }

    /**
     * Reuses the cached resource only when its local path exists on disk; then the callback is
     * called at once on the caller's thread with a null error. A missing entry or a missing file
     * both start a load whose result reaches the same callback through ResHubDownloadCallback.
     */
    public final void checkCategoryResExists(int issueType, IXResCallback ixResCallback) {
        TLog.d(TAG, "checkCategoryResIsExit:" + issueType);
        IXRes res = ServiceManager.getInstance().getResHubService().getIXResHub().get("user_fb_category", false);
        if (null != res) {
            String pathName = res.getLocalPath();
            TLog.d(TAG, "checkCategoryResIsExit pathName =" + pathName);
            if (FileUtil.isExist(pathName)) {
                ixResCallback.onComplete(true, res, null);
            } else {
                TLog.e(TAG, "checkCategoryResIsExit 路径下文件不存在");
                ServiceManager.getInstance().getResHubService().getIXResHub()
                        .load("user_fb_category", new ResHubDownloadCallback(ixResCallback));
            }
        } else {
            TLog.d(TAG, "checkCategoryResIsExit ixRes null");
            ServiceManager.getInstance().getResHubService().getIXResHub()
                    .load("user_fb_category", new ResHubDownloadCallback(ixResCallback));
        }
    }

    public UnPeekLiveData<List<IssueConfig>> getIssueConfigsLiveData() {
        return issueConfigsLiveData;
    }

    public UnPeekLiveData<Resource<FeedbackEntry>> getEntryLiveData() {
        return entryLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getBooleanLiveData() {
        return booleanLiveData;
    }

    public UnPeekLiveData<IXRes> getIXResLiveData() {
        return ixResLiveData;
    }

    public UnPeekLiveData<UserFeedbackItem> getUserFeedbackItemLiveData() {
        return userFeedbackItemLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getSuccessLiveData() {
        return successLiveData;
    }

    public UnPeekLiveData<Resource<FBCategoryItemClick>> getItemClickLiveData() {
        return itemClickLiveData;
    }

    /**
     * A null item or entry returns before any request, so entryLiveData keeps its previous value
     * and the view gets no update.
     */
    public void fetchIssueType(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] userFeedbackItem is null");
            return;
        }
        FeedbackEntry entry = userFeedbackItem.getFeedbackEntry();
        if (null == entry) {
            TLog.e(TAG, "[UserFB] entry is null");
            return;
        }
        TLog.d(TAG, "[UserFB] fetchIssueType:" + entry.getEntryType());
        FeedbackModel.getInstance().fetchIssueType(entry, new IFeedbackEntryFetchCallback() {
            @Override
            public void onCanceled(int jobID, boolean success, ReturnMessage msg) {
                TLog.e(TAG, "[UserFB] onCanceled job_id:" + jobID + " success:" + success + " msg:" + msg);
                FeedbackEntry errEntry = FeedbackUtils.getErrFeedbackEntry();
                refreshIssueCategoryView(errEntry);
            }

            @Override
            public void onFetchCacheSuccess(FeedbackEntry feedbackEntry) {
                TLog.d(TAG, "[UserFB] onFetchCacheSuccess:" + feedbackEntry.getEntryType());
                refreshIssueCategoryView(feedbackEntry);
            }

            @Override
            public void onResult(ReturnMessage returnMessage, int respRoadNaviUgcId, byte[] reqData, byte[] respData) {
                TLog.d(TAG, "[UserFB] onResult msg code:" + returnMessage.errorCode + " message:" + returnMessage.message + " jobId: " + respRoadNaviUgcId + " ,  req = " + new String(reqData));
                // Any nonzero error code is treated as failure and shows the error entry; only
                // code 0 goes on to parse respData.
                if (returnMessage.errorCode != 0) {
                    TLog.e(TAG, "[UserFB] cant get issuetype");
                    FeedbackEntry feedbackEntry = FeedbackUtils.getErrFeedbackEntry();
                    refreshIssueCategoryView(feedbackEntry);
                    return;
                }

                // The bytes are decoded with the platform default charset and then parsed as JSON
                // into IssueTypeResponse.
                String respStr = new String(respData);
                TLog.d(TAG, "[UserFB] respStr:" + respStr);
                IssueTypeResponse issueTypeResponse = GsonUtil.fromJson(respStr, IssueTypeResponse.class);
                // The entry type comes from the requesting entry, not from the response, so the
                // converted entry is filed under the same type that was asked for.
                FeedbackEntry feedbackEntry = FeedbackUtils.convertToFeedbackEntry(UserFeedbackEntryEnum.fromValue(entry.getEntryType()), issueTypeResponse);
                refreshIssueCategoryView(feedbackEntry);
            }
        });
    }

    /**
     * Non-error entries are written to FeedbackModel by entry type before they reach the view;
     * error-scene entries are only shown, so a failed fetch leaves the stored issue type
     * unchanged. A null entry returns without posting.
     */
    public final void refreshIssueCategoryView(FeedbackEntry feedbackEntry) {
        if (null == feedbackEntry) {
            TLog.e(TAG, "[UserFB] refreshIssueCategoryView: entry is null");
            return;
        }

        if (!feedbackEntry.isErrScene()) {
            FeedbackModel.getInstance().updateIssueType(feedbackEntry.getEntryType(), feedbackEntry);
        }
        uiHandler.post(() -> postEntry(feedbackEntry));
    }

    private void postEntry(FeedbackEntry entry) {
        entryLiveData.setValue(Resource.success(entry));
    }

    public void onCategoryItemClick(IssueConfig issueConfig, int entryType) {
        // Wraps the clicked config and its entry type in one event, so observers receive both
        // values together.
        itemClickLiveData.setValue(Resource.success(new FBCategoryItemClick(issueConfig, entryType)));
    }

    // 保存用户反馈信息到本地
    public void saveFeedbackItem(UserFeedbackItem userFeedbackItem) {
        UserFeedbackListModel.getInstance().saveItem(userFeedbackItem);
    }

    /**
     * The local item is found by record time. The screenshot-failed flag is always copied, but the
     * image path is copied only when it is non-empty and the file exists; otherwise the item keeps
     * its own path. An exception during the path check is logged and swallowed after the flag has
     * already been copied.
     */
    public void syncImgPath(UserFeedbackItem userFeedbackItem) {
        if (null == userFeedbackItem) {
            TLog.e(TAG, "[UserFB] syncImgPath userFeedbackItem is null");
            return;
        }
        UserFeedbackListModel localModel = UserFeedbackListModel.getInstance();
        UserFeedbackItem localFeedbackItem = localModel.getItem(userFeedbackItem.getRecordTime());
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
}
