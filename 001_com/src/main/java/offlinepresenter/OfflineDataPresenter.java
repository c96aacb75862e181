package offlinepresenter;

import android.os.Bundle;

import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.List;

/**
 * Presenter of the offline data list page: pushes the whole list, the download manager's item
 * count and the current city row to the page.
 */
public class OfflineDataPresenter extends app.offlinedata.OfflineDataPresenter {
    public OfflineDataCallback callback;

    public OfflineDataPresenter(OfflineDataCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void init() {
        refresh();
    }

    @Override
    public void start(Bundle data) {
        super.start(data);
        callback.onHeaderItemBound(cityDownloadItem);
        refresh();
    }

    @Override
    public void release() {
        super.release();
        callback = null;
    }

    public void refresh() {
        if (callback == null) {
            return;
        }
        loadDownloadItems();
        callback.onDownloadListUpdated(downloadItems);
        callback.onDownloadNumChanged(countManagedItems());
    }

    public DownloadDataItem getDownloadDataItem(int downloadId) {
        return findDownloadItem(downloadId);
    }

    /**
     * Counts the cities whose status puts them in the download manager (1, 4, 5, 7, 8, 9, 11);
     * a province's first sub item is the province itself and is not counted twice.
     */
    public final int countManagedItems() {
        int count = 0;
        for (DownloadDataItem item : downloadItems) {
            List<DownloadDataItem> subList = item.getSubList();
            if (subList == null || subList.isEmpty()) {
                count += isManaged(item) ? 1 : 0;
                continue;
            }
            for (int i = item.isCombineProvince() ? 0 : 1; i < subList.size(); i++) {
                count += isManaged(subList.get(i)) ? 1 : 0;
            }
        }
        return count;
    }

    public static boolean isManaged(DownloadDataItem item) {
        switch (item.getDataStatus()) {
            case 1:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                return true;
            default:
                return false;
        }
    }
}
