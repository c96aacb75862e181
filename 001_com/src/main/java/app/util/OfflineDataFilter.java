/*
 * Answers two questions about the offline data table: whether any region has downloaded data, and
 * whether a given destination city does. Both methods walk a two-level list in which top-level
 * items may carry a sub-list of district items, and both decide by comparing the item status
 * codes. The second method also reads the current district from the location controller, which
 * decides whether to match by city name or by city id.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.searchbiz.DistrictInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location2.LocationController;
import offlinedata.OfflineDataManager;

/**
 * Offline data filter utility.
 */
public class OfflineDataFilter
{
    /**
     * Returns true as soon as one item qualifies; the collected list and its synthetic entries
     * only feed logging and the final emptiness test.
     */
    public static boolean hasDownloadedData()
    {
        CopyOnWriteArrayList<DownloadDataItem> items = OfflineDataManager.getInstance().getDataTable();
        List<DownloadDataItem> downloadedProvince = new ArrayList<>();

        // A null or empty table means nothing is downloaded.
        if (items == null || items.isEmpty())
        {
            return false;
        }

        // Both statuses count as having data here, so an item marked STATUS_DOWNLOAD_FAILED still
        // makes the method return true.
        final int STATUS_DOWNLOADED = 2;
        final int STATUS_DOWNLOAD_FAILED = 3;

        // Each top-level item is either accepted whole as a country entry or has its sub-items
        // scanned; for example, a country item with status 3 is added and the loop moves straight
        // to the next item.
        for (DownloadDataItem item : items)
        {
            // 一级目录过滤
            if (item.isCountry() &&
                    (item.getDataStatus() == STATUS_DOWNLOADED || item.getDataStatus() == STATUS_DOWNLOAD_FAILED))
            {
                downloadedProvince.add(item);

                TLog.d(
                        "OfflineUtils",
                        "filterData downloaded province, " + item.getDistrictName()
                                + ",,downloadId = " + item.getDownloadId() + ", dataStatus = " + item.getDataStatus()
                                + ",isDownloading = " + false);
                continue;
            }

            // 二级目录过滤
            List<DownloadDataItem> subList = item.getSubList();

            if (subList != null && !subList.isEmpty())
            {
                ArrayList<DownloadDataItem> list1 = new ArrayList<>();
                // 非合并省份时跳过第一项
                int i = !item.isCombineProvince() ? 1 : 0;

                // When the item is not a combined province, the scan starts at index 1 and skips
                // the first sub-item, so a one-entry sub-list yields nothing.
                for (; i < subList.size(); i++)
                {
                    DownloadDataItem subItem = subList.get(i);
                    if (subItem.getDataStatus() == STATUS_DOWNLOADED
                            || subItem.getDataStatus() == STATUS_DOWNLOAD_FAILED)
                    {
                        list1.add(subItem);
                    }
                }
                // Only the qualifying sub-items are copied into a new item that keeps the parent's
                // id and name; this code never sets its status, so the logged status is the new
                // object's default.
                if (!list1.isEmpty())
                {
                    DownloadDataItem downloadDataItem = new DownloadDataItem();
                    downloadDataItem.setDownloadId(item.getDownloadId());
                    downloadDataItem.setDistrictName(item.getDistrictName());
                    downloadDataItem.setSubList(list1);

                    TLog.d("OfflineUtils", "filterData " + downloadDataItem.getDistrictName() + ", downloadId = "
                            + downloadDataItem.getDownloadId() + ", dataStatus = " + downloadDataItem.getDataStatus());

                    downloadedProvince.add(downloadDataItem);
                }
            }
        }

        return !downloadedProvince.isEmpty();
    }

    /**
     * 目的地是否下载
     *
     * @param district        城市名
     * @param dataTableOrigin 离线数据表
     */
    public static boolean isDistrictDownloaded(String district, CopyOnWriteArrayList<DownloadDataItem> dataTableOrigin)
    {
        // A null or empty name returns false before any location lookup.
        if (TextUtils.isEmpty(district))
        {
            TLog.e("OfflineUtils", "district is empty!");
            return false;
        }
        // Without current district info, cityId stays empty and isDifferentDis stays false, so
        // matching goes by id; because sub-items with empty ids are skipped, nothing can match.
        DistrictInfo districtInfo = LocationController.getInstance().getDistrictInfo();
        String cityId = "";
        boolean isDifferentDis = false;
        if (districtInfo != null)
        {
            cityId = String.valueOf(districtInfo.getCityId());
            // A destination whose name differs from the current city is looked up by name, while
            // the current city itself is looked up by its id as a string; for example, a current
            // city with id 10 is matched against a district id of "10".
            isDifferentDis = !TextUtils.equals(districtInfo.getCityName(), district);
            TLog.d("OfflineUtils", "cityId:" + cityId + " district:" + district + " isDifferentDis:" + isDifferentDis
                    + " city : " + districtInfo.getCityName() + " of " + districtInfo.getCityId());
        }
        if (dataTableOrigin == null || dataTableOrigin.size() <= 0)
        {
            return false;
        }
        // Only second-level items are checked; the status of a top-level item is never read here.
        for (DownloadDataItem levelOneData : dataTableOrigin)
        {
            // 二级目录遍历
            List<DownloadDataItem> subList = levelOneData.getSubList();
            if (subList == null || subList.size() <= 0)
            {
                continue;
            }
            for (DownloadDataItem levelTwoData : subList)
            {
                // The first sub-item whose name or id matches decides the result: true for
                // statuses 2, 3, 4, 8 or 9, false for any other, even if a later match would
                // qualify.
                if (isDifferentDis)
                {
                    // 按城市名比较
                    if (!TextUtils.isEmpty(levelTwoData.getDistrictName())
                            && TextUtils.equals(district, levelTwoData.getDistrictName()))
                    {
                        if (levelTwoData.getDataStatus() == 2
                                || levelTwoData.getDataStatus() == 3
                                || levelTwoData.getDataStatus() == 4
                                || levelTwoData.getDataStatus() == 8
                                || levelTwoData.getDataStatus() == 9)
                        {
                            return true;
                        }
                        else
                        {
                            return false;
                        }
                    }
                }
                else
                {
                    // 按当前城市id比较
                    if (!TextUtils.isEmpty(levelTwoData.getDistrictId())
                            && TextUtils.equals(cityId, levelTwoData.getDistrictId()))
                    {
                        if (levelTwoData.getDataStatus() == 2
                                || levelTwoData.getDataStatus() == 3
                                || levelTwoData.getDataStatus() == 4
                                || levelTwoData.getDataStatus() == 8
                                || levelTwoData.getDataStatus() == 9)
                        {
                            return true;
                        }
                        else
                        {
                            return false;
                        }
                    }
                }
            }
        }
        // Reached only when no sub-item matches.
        return false;
    }

}
