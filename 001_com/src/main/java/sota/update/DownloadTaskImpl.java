/*
 * Downloads a list of update items one after another and turns per-item events into overall
 * progress for an InstallCallback. onListLoaded checks the list, resets the byte counters and
 * starts the first item through ItemDownloaderImpl. ItemCallbackImpl receives that downloader's
 * events and adds each finished item's size to downloadedBytes. It then starts the next item whose
 * APK is not complete, calling listener.onCancel once none is left.
 */
package sota.update;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.storage.OkHttpProgressStorage;
import com.tencent.sota.storage.OkHttpProgressStore;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTaskImpl implements UpdateListCallback {

    public final List<SotaUpdateItemBean> items;
    public final UpdateHandler downloader;
    public final InstallCallback listener;
    public final boolean checkSpace;

    public volatile long downloadedBytes;
    public volatile long totalSize;
    public volatile SotaUpdateItemBean currentItem;
    public volatile int progress;

    public DownloadTaskImpl(Context context, boolean checkSpace,
                            boolean retryEnabled, InstallCallback listener) {
        this.checkSpace = checkSpace;
        this.listener = listener;
        this.items = new CopyOnWriteArrayList<>();
        String downloadPath = SotaUpdateManager.getInstance().getDir();
        OkHttpProgressStore store = new OkHttpProgressStorage(context);
        this.downloader = new ItemDownloaderImpl(
                context, retryEnabled, store, downloadPath, new ItemCallbackImpl());
    }

    @Override
    public void clear() {
        downloader.onCancel();
    }

    @Override
    public boolean isLoading() {
        // This is true only while the downloader's status is 1, which its range progress callback
        // sets.
        return downloader.isCancelled();
    }

    public final void startDownloadAsync() {
        // startCurrentItem reads currentItem when it runs, so currentItem must be set before this
        // call.
        ThreadUtils2.execute(this::startCurrentItem);
    }

    private void startCurrentItem() {
        downloader.startUpdate(currentItem);
    }

    @Override
    public synchronized void onListLoaded(
            @NonNull List<SotaUpdateItemBean> data) {
        // On an empty list or too little space, the listener gets 5030 or 5031, and the previous
        // items and counters stay as they were.
        if (data.isEmpty()) {
            listener.onFailure(
                    5030, "DownloadTask Data Empty!");
        } else if (checkSpace && UpdateItemUtils.exceedsAvailableSpace(data)) {
            listener.onFailure(
                    5031, "SDCard Not Enough Space");
        } else {
            items.clear();
            items.addAll(data);
            // 重置已下载的字节数
            downloadedBytes = 0;
            totalSize = UpdateItemUtils.totalFileSize(items);
            // This starts from the first entry even if it is already complete. The downloader then
            // reports it finished at once, and the scan moves on.
            currentItem = items.get(0);
            startDownloadAsync();
        }
    }

    public class ItemCallbackImpl implements DownloadCallback2 {
        @Override
        public void onError(int code, @NonNull String msg) {
            listener.onFailure(code, msg);
        }

        @Override
        public void onFailed(@NonNull SotaUpdateItemBean item,
                             int code, @NonNull String msg) {
            listener.onError(item, code, msg);
        }

        @Override
        public void onProgress(@NonNull SotaUpdateItemBean item,
                               long downSize) {
            SotaLogUtil.d("SOTA_TAES",
                    "ItemCallBack.onDownloadItemSuccess: " + downSize);
            // This runs once an item is done, with its full size, so that size counts toward
            // downloadedBytes before the next item's bytes are added.
            downloadedBytes += downSize;
            listener.onStart(item);

            List<SotaUpdateItemBean> sorted = items;
            // The scan follows list order. The item just finished must report its APK complete,
            // otherwise it is picked and started again.
            for (SotaUpdateItemBean itemBean : sorted) {
                if (!itemBean.isApkComplete()) {
                    currentItem = itemBean;
                    startDownloadAsync();
                    return;
                }
            }
            listener.onCancel();
        }

        @Override
        public void onStart(@NonNull SotaUpdateItemBean item,
                            long downloadedSum) {
            long downSize = downloadedBytes + downloadedSum;
            // Example: 40 MB of finished items plus 10 MB of the current one, over 200 MB, gives
            // 25. A result above 100 is logged and dropped, and only a changed percentage reaches
            // the listener.
            int p = (int) (downSize * 100f / totalSize);
            if (p > 100) {
                SotaLogUtil.e("SOTA_TAES",
                        "Item.onDownloadProgress: ProgressErr: downloadedSum： "
                                + downSize + " downSize: " + totalSize);
                return;
            }
            if (progress != p) {
                SotaLogUtil.d("SOTA_TAES",
                        "ItemCallBack.onDownloadProgress: "
                                + item.getDownloadFileName() + " Length: " + p);
                progress = p;
                listener.onProgress(item, p);
            }
        }

        @Override
        public void onInstallFailed(@NonNull SotaUpdateItemBean item,
                                    int code, @NonNull String msg) {
            // After a failed patch merge, the totals are recomputed from the items before the
            // listener is told.
            if (code == 6003) {
                totalSize = UpdateItemUtils.totalFileSize(items);
                downloadedBytes = UpdateItemUtils.totalPendingSize(items);
            }
            listener.onFinish(item, code);
        }
    }
}
