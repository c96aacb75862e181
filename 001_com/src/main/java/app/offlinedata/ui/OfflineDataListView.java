/*
 * View contract that, besides the offline data listener callbacks, receives three item lists in a
 * single display call.
 */
package app.offlinedata.ui;

import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.ArrayList;

import app.offlinedata.OfflineDataListener;

public interface OfflineDataListView extends OfflineDataListener {
    void showDataLists(ArrayList<DownloadDataItem> list, ArrayList<DownloadDataItem> list2, ArrayList<DownloadDataItem> list3);
}
