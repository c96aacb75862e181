package offlinepresenter;

import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.concurrent.CopyOnWriteArrayList;

import app.offlinedata.OfflineDataListener;

/**
 * The offline data list page as its presenter sees it.
 */
public interface OfflineDataCallback extends OfflineDataListener {
    void onDownloadListUpdated(CopyOnWriteArrayList<DownloadDataItem> dataItemList);

    /**
     * downloadNum counts the items in the download manager: downloading, waiting, paused or
     * unpacking.
     */
    void onDownloadNumChanged(int downloadNum);

    /**
     * data is the current city's item, or null when the city has none.
     */
    void onHeaderItemBound(DownloadDataItem data);
}
