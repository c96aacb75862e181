/*
 * Wraps an IXResCallback in a weak reference and passes onProgress and onComplete through to it
 * for as long as it is reachable, so a pending load does not keep the real callback alive. Events
 * are dropped once the target has been garbage-collected or after clearCallback has run.
 * onComplete logs a warning only in the collected case, while a cleared wrapper drops events
 * silently.
 */
package com.tencent.navicommon.service.reshub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

import java.lang.ref.WeakReference;

/**
 * 平台管理下载资源封装
 */
public class ResHubDownloadCallback implements IXResCallback {
    private static final String TAG = "ResHubDownloadCallback";
    /**
     * Set to null by clearCallback, so each forwarding method checks for null before it
     * dereferences.
     */
    private WeakReference<IXResCallback> callbackWeakReference;

    public ResHubDownloadCallback(IXResCallback callback) {
        this.callbackWeakReference = new WeakReference<>(callback);
    }

    /**
     * 清理回调的引用
     */
    public void clearCallback() {
        // The null check makes repeated calls harmless, and only the first call logs.
        if (callbackWeakReference != null) {
            callbackWeakReference.clear();
            callbackWeakReference = null;
            TLog.i(TAG, "clearCallback: 已清理回调引用");
        }
    }

    @Override
    public void onProgress(float progress) {
        if (callbackWeakReference != null) {
            IXResCallback callback = callbackWeakReference.get();
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    }

    @Override
    public void onComplete(boolean isSuccess, @Nullable IXRes res, @NonNull IXResLoadError error) {
        if (callbackWeakReference != null) {
            IXResCallback callback = callbackWeakReference.get();
            if (callback != null) {
                callback.onComplete(isSuccess, res, error);
            } else {
                // Reached when the referent was collected. After clearCallback the outer check
                // fails first, so nothing is logged.
                TLog.w(TAG, "onComplete: callbackWeakReference is null");
            }
        }

    }
}
