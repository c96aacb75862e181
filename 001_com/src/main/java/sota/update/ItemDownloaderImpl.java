/*
 * Downloads one update item at a time with resumable range requests, checks length and hash,
 * merges patch files, and reports to a DownloadCallback2. startItemDownload skips work already
 * done, reads the saved byte offset from OkHttpProgressStore and calls
 * HttpRequestManager.downloadRange. DownloadListenerImpl receives the range events, saving
 * progress and running verification on finish. RetryListenerImpl restarts the current item when
 * AutoRetryProcessor calls back. The volatile status field, shared by these paths, blocks a second
 * start while one runs.
 */
package sota.update;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.storage.OkHttpProgressStore;
import com.tencent.sota.utils.log.SotaLogUtil;

public class ItemDownloaderImpl implements UpdateHandler {

    /**
     * 自动重试回调
     */
    public final AutoRetryProcessor.RetryListener
            retryListener = new RetryListenerImpl();
    public final HttpRequestManager.DownloadRangeListener
            downloadListener;

    /**
     * 下载路径
     */
    public final String dir;
    public final AutoRetryProcessor retryManager;
    /**
     * 是否开启自动重试
     */
    public final boolean retryEnabled;
    public final Context context;
    public final DownloadCallback2 callback;
    public final OkHttpProgressStore storage;

    {
        // This block runs after the field initializers above it, so retryListener is already set.
        // Moving it above that field would pass null.
        retryManager = new AutoRetryProcessor(retryListener);
    }

    public ItemDownloaderImpl(Context context, boolean retryEnabled,
                              OkHttpProgressStore store, String downloadPath, DownloadCallback2 callback) {
        this.retryEnabled = retryEnabled;
        this.storage = store;
        this.callback = callback;
        this.downloadListener = new DownloadListenerImpl();
        this.dir = downloadPath;
        this.context = context;
    }

    public volatile SotaUpdateItemBean currentItem;
    public volatile int progress;
    /**
     * 状态：-1 初始，0 开始，1 下载中，3 下载失败，4 下载成功，5 取消
     */
    public volatile int status = -1;

    @Override
    public
    @WorkerThread
    synchronized void startUpdate(
            SotaUpdateItemBean item) {
        SotaLogUtil.d("SOTA_TAES", "SotaItemDownloaderImpl.startDownload: ");
        if (retryEnabled) {
            retryManager.stop();
        }
        startItemDownload(item);
    }

    @Override
    public
    synchronized void onCancel() {
        // Status 5 is neither 0 nor 1, so a later startUpdate passes the guard in
        // startItemDownload.
        status = 5;
        if (retryEnabled) {
            retryManager.resume();
        }
        HttpRequestManager.requestStop();
    }

    @Override
    public boolean isCancelled() {
        // This is true only while status is 1. Status 0, after a start but before the first
        // progress event, counts as false.
        return status == 1;
    }

    public final void startItemDownload(SotaUpdateItemBean item) {
        // A second start is refused while one is starting or running, and the error goes out
        // through callback.onError with no item. Status 3 after a failure passes this guard, which
        // lets RetryListenerImpl restart the item.
        if (status == 0
                || status == 1) {
            SotaLogUtil.d("SOTA_TAES",
                    "ItemDownload.startDownload: StatusErr: " + status);
            callback.onError(
                    5030, "State Err:" + status);
            return;
        }

        currentItem = item;
        status = 0;

        long downloadedSize;
        String filename = item.getDownloadFileName();
        if (item.isPatch()) {
            boolean isDownloadComplete = item.isDownloadComplete();
            boolean isDownloadVerified = item.isDownloadVerified();
            boolean isPatchComplete = item.isApkComplete();
            boolean isPatchVerified = item.isApkVerified();
            // A finished, verified merged APK ends here with status 4 and no download. An
            // unverified one has its download file deleted and is fetched again.
            if (isPatchComplete) {
                if (isPatchVerified) {
                    status = 4;
                    callback.onStart(item, item.patchFileSize);
                    callback.onProgress(item, item.patchFileSize);
                    return;
                }
                item.deleteDownloadFile();
            } else {
                // A verified patch download skips the network and goes straight to the listener's
                // finish path, which merges it.
                if (isDownloadComplete) {
                    if (isDownloadVerified) {
                        downloadListener.onProgress(filename, item.patchFileSize);
                        downloadListener.onFinish(filename);
                        return;
                    }
                    item.deleteDownloadFile();
                }
            }
        } else {
            boolean isDownloadComplete = item.isApkComplete();
            boolean isDownloadVerified = item.isApkVerified();
            if (isDownloadComplete) {
                if (isDownloadVerified) {
                    status = 4;
                    callback.onStart(item, item.fileSize);
                    callback.onProgress(item, item.fileSize);
                    return;
                }
                item.deleteDownloadFile();
            }
        }

        // 获取已下载但进度
        downloadedSize = storage.getLong(filename);
        // Example: a saved offset of 5 MB with only 3 MB on disk deletes the file and restarts at
        // 0. If the disk holds more, the download resumes from the saved 5 MB.
        if (item.getDownloadedSize() < downloadedSize) {
            // 记录的进度大于已下载大小时，删除文件从头重新下载
            item.deleteDownloadFile();
            downloadedSize = 0;
        }
        progress = 0;

        // 从当前下载进度开始下载
        String url = item.getTargetUrl();
        HttpRequestManager.getInstance().downloadRange(
                url, downloadedSize, dir, filename, downloadListener);
    }

    public class DownloadListenerImpl implements HttpRequestManager.DownloadRangeListener {
        /**
         * 当前文件下载成功
         */
        @Override
        public void onFinish(String filename) {
            SotaLogUtil.d("SOTA_TAES",
                    "ItemDownloadRange.onDownloadSuccess: " + filename);
            // Status 4 is set before verification, so even a failed check leaves the downloader
            // open to the next start.
            status = 4;
            // 删除该文件的断点续传记录
            storage.remove(filename);
            // 校验文件长度和Sha
            if (currentItem.isDownloadComplete()) {
                if (currentItem.isDownloadVerified()) {
                    // 补丁包需先合成
                    if (currentItem.isPatch()) {
                        // 6002 goes out before the merge, 6001 after a successful merge and 6003
                        // after a failed one. DownloadTaskImpl recomputes its totals on 6003.
                        callback.onInstallFailed(currentItem, 6002, "");
                        // 应用合成补丁包
                        if (PatchUtil.applyPatch(context, currentItem)) {
                            callback.onInstallFailed(currentItem, 6001, "");
                            // 成功走正常流程
                            callback.onStart(currentItem, currentItem.patchFileSize);
                            callback.onProgress(currentItem, currentItem.patchFileSize);
                        } else {
                            // 合成失败，重置补丁标记并回调失败
                            callback.onInstallFailed(currentItem, 6003, "");
                            SotaLogUtil.e("SOTA_TAES",
                                    "ItemDownloadRange.onDownloadSuccess: PatchErr: Download File");
                            currentItem.resetPatchFlag();
                            callback.onFailed(currentItem, 5037, "Download File PatchErr");
                        }
                    } else {
                        callback.onStart(currentItem, currentItem.fileSize);
                        callback.onProgress(currentItem, currentItem.fileSize);
                    }
                } else {
                    // A file that fails the length or hash check is deleted, and its saved offset
                    // was removed above, so the next attempt starts from 0.
                    currentItem.deleteDownloadFile();
                    callback.onFailed(currentItem, 5033, "File Sha Err!");
                }
            } else {
                currentItem.deleteDownloadFile();
                callback.onFailed(currentItem, 5036, "File Length Err!");
            }
        }

        @Override
        public void onFailure2(String filename, int code, String msg) {
            SotaLogUtil.d("SOTA_TAES",
                    "ItemDownloadRange.onDownloadFailed: " + filename + " errcode: " + code + " errmsg: " + msg);
            // With retries enabled, the failure goes to the retry processor, which later calls
            // onRetry or onStop, instead of straight to the callback.
            status = 3;
            if (retryEnabled) {
                retryManager.scheduleRetry(code, msg);
            } else {
                callback.onFailed(currentItem, code, msg);
            }
        }

        @Override
        public void onProgress(String filename, long completeSize) {
            // The running byte count is forwarded as onStart, which DownloadTaskImpl adds to the
            // bytes of finished items.
            status = 1;
            if (retryEnabled) {
                retryManager.reset();
            }
            // 每次进度更新都回调一次
            callback.onStart(currentItem, completeSize);
            // 单个分片下载进度
            int p = (int) (completeSize * 100f / currentItem.getTargetSize());
            if (p <= 100) {
                if (progress != p) {
                    progress = p;
                    // 缓存此次下载进度
                    storage.putLong(filename, completeSize);
                }
            } else {
                SotaLogUtil.e("SOTA_TAES",
                        "ItemDownloadRange.onDownloading: ProgressErr");
            }
        }
    }

    public class RetryListenerImpl implements AutoRetryProcessor.RetryListener {
        @Override
        public void onRetry(int retryCount) {
            // The same item is restarted. Since status is 3 after the failure, the start guard
            // lets it through.
            if (null != currentItem) {
                startItemDownload(currentItem);
            } else {
                SotaLogUtil.e("SOTA_TAES",
                        "ItemDownloadRetry.onRetryStart: mItemBean Data Err");
            }
        }

        @Override
        public void onStop(int errorCode, String errorMsg) {
            // Reports the processor's error code and message as a failure of the current item.
            callback.onFailed(currentItem, errorCode, errorMsg);
        }
    }
}
