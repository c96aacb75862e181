/*
 * Splits the inherited downloadItems into three lists by status and hands them to the view in one
 * showDataLists call. A top-level item either joins a list itself, when it is a country item whose
 * status fits the mode, or contributes its matching sub items. The view is kept both by the
 * superclass and in dataListView.
 */
package app.offlinedata.ui;

import android.os.Bundle;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class OfflineDataPresenter extends app.offlinedata.OfflineDataPresenter {
    public static final String TAG = "c";
    public OfflineDataListView dataListView;

    public OfflineDataPresenter(OfflineDataListView view) {
        super(view);
        this.dataListView = view;
    }

    public String getOfflineDataRootPath() {
        return offlineDataRootPath;
    }

    /**
     * Passes mode 1, then 3, then 2, so the view's second argument holds the status-3 items and
     * its third the status-2 items.
     */
    public void notifyListsReady() {
        this.dataListView.showDataLists(filterData(1), filterData(3), filterData(2));
    }

    @Override
    public void start(Bundle bundle) {
        super.start(bundle);
    }

    /**
     * Builds a new list on each call and returns it empty when downloadItems is null or empty.
     * Mode 1 gathers several statuses, mode 3 status 3 and mode 2 status 2; any other mode yields
     * an empty list, because no branch adds anything.
     */
    public final ArrayList<DownloadDataItem> filterData(int i) {
        ArrayList<DownloadDataItem> arrayList = new ArrayList<>();
        if (this.downloadItems != null && !this.downloadItems.isEmpty()) {
            Iterator<DownloadDataItem> it = this.downloadItems.iterator();
            while (it.hasNext()) {
                DownloadDataItem downloadDataItem = it.next();
                boolean z = true;
                if (i == 1) {
                    // A country item that fits the mode is added and its sub list is skipped
                    // through continue; a country item that does not fit falls through to its sub
                    // items.
                    if (downloadDataItem.isCountry() && (downloadDataItem.getDataStatus() == 1 || downloadDataItem.getDataStatus() == 5 || downloadDataItem.getDataStatus() == 7 || downloadDataItem.getDataStatus() == 4 || downloadDataItem.getDataStatus() == 8 || downloadDataItem.getDataStatus() == 9)) {
                        arrayList.add(downloadDataItem);
                        TLog.d(TAG, "filterData downloading province ," + downloadDataItem.getDistrictName() + ",downloadId = " + downloadDataItem.getDownloadId() + ", dataStatus = " + downloadDataItem.getDataStatus());
                        continue;
                    }
                } else if (i == 3) {
                    if (downloadDataItem.isCountry() && downloadDataItem.getDataStatus() == 3) {
                        arrayList.add(downloadDataItem);
                        TLog.d(TAG, "filterData downloaded province, " + downloadDataItem.getDistrictName() + ",downloadId = " + downloadDataItem.getDownloadId() + ", dataStatus = " + downloadDataItem.getDataStatus());
                        continue;
                    }
                } else if (i == 2 && downloadDataItem.isCountry() && downloadDataItem.getDataStatus() == 2) {
                    arrayList.add(downloadDataItem);
                    TLog.d(TAG, "filterData downloaded province, " + downloadDataItem.getDistrictName() + ",downloadId = " + downloadDataItem.getDownloadId() + ", dataStatus = " + downloadDataItem.getDataStatus());
                    continue;
                }
                // Non-country items always reach here, whatever their own status, because the
                // checks above apply only to country items.
                List<DownloadDataItem> subList = downloadDataItem.getSubList();
                if (subList != null && !subList.isEmpty()) {
                    // Example: a non-combined province with sub items A, B and C tests only B and
                    // C, while a combined one tests all three.
                    if (downloadDataItem.isCombineProvince()) {
                        z = false;
                    }
                    // A non-combined province keeps itself as the first sub item, so it is skipped
                    for (int i2 = z ? 1 : 0; i2 < subList.size(); i2++) {
                        DownloadDataItem downloadDataItem2 = subList.get(i2);
                        if (i == 1) {
                            // Status 11 counts for sub items in mode 1 but not for country items
                            // in the check above.
                            if (downloadDataItem2.getDataStatus() == 1 || downloadDataItem2.getDataStatus() == 11 || downloadDataItem2.getDataStatus() == 7 || downloadDataItem2.getDataStatus() == 5 || downloadDataItem2.getDataStatus() == 4 || downloadDataItem2.getDataStatus() == 9 || downloadDataItem2.getDataStatus() == 8) {
                                arrayList.add(downloadDataItem2);
                            }
                        } else if (i == 3) {
                            if (downloadDataItem2.getDataStatus() == 3) {
                                arrayList.add(downloadDataItem2);
                            }
                        } else if (i == 2 && downloadDataItem2.getDataStatus() == 2) {
                            arrayList.add(downloadDataItem2);
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
