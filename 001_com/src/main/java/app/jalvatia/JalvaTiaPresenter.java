/*
 * Builds the city list from offline data. collectDistricts gathers every second-level entry with a
 * non-empty district id from the OfflineDataManager table. loadAllCities or search then splits
 * those entries into ready and not-ready rows by data status. publishCities joins the two groups
 * under header rows, stores the result in cities and hands it to the view. getItemType reads only
 * that stored list, so it always reflects the last published list; cities is replaced whole and
 * never edited in place.
 */
package app.jalvatia;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import offlinedata.OfflineDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JalvaTiaPresenter implements CityPresenter {
    public JalvaTiaView view;
    /**
     * Last list sent to the view; null until the first publish.
     */
    public List<CityListItem> cities;

    public JalvaTiaPresenter(JalvaTiaView view) {
        this.view = view;
    }

    @Override
    public void loadCities(Bundle arg) {
        loadAllCities();
    }

    @Override
    public void search(Editable s) {
        // A null or empty keyword falls back to the full list rather than showing nothing.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            TLog.w("PickCityPresenter", "handleKeywordSearch error:keyword==null");
            loadAllCities();
            return;
        }
        String keyword = s.toString();
        List<CityListItem> readyList = new ArrayList<>();
        List<CityListItem> unReadyList = new ArrayList<>();

        ArrayList<DownloadDataItem> dataList = collectDistricts();

        if (dataList != null && dataList.size() > 0) {
            for (DownloadDataItem dataItem : dataList) {
                // Because && binds tighter than ||, a row matches when its non-empty name contains
                // the keyword or its pinyin equals the keyword exactly; for example, pinyin
                // "beijing" matches the keyword "beijing" but not "bei".
                if ((!TextUtils.isEmpty(dataItem.getDistrictName()) && dataItem.getDistrictName().contains(keyword) || matchesPinyin(dataItem.getPinyin(), keyword))) {
                    // Statuses 2, 3, 4, 8 and 9 put a row in the ready group; any other status
                    // puts it in the not-ready group.
                    if (2 != dataItem.getDataStatus() &&
                            3 != dataItem.getDataStatus() &&
                            4 != dataItem.getDataStatus() &&
                            8 != dataItem.getDataStatus() &&
                            9 != dataItem.getDataStatus()) {
                        unReadyList.add(new CityListItem(0, dataItem, false));
                        continue;
                    }
                    readyList.add(new CityListItem(0, dataItem, true));
                }
            }
        }
        publishCities(readyList, unReadyList);
    }

    @Override
    public int getItemType(int position) {
        // Positions past the end give 0, as does a list that has not been published yet.
        if (cities != null && position < cities.size()) {
            int type = cities.get(position).getType();
            // For the list [header 1, city A], position 0 gives 4, position 1 gives 1, and
            // position 2 gives 0.
            if (type == 1 || type == 2) {
                return 4;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Only sub-list entries are collected, never the top-level table entries themselves. The
     * result is never null, so an empty table yields an empty list.
     */
    public final ArrayList<DownloadDataItem> collectDistricts() {
        ArrayList<DownloadDataItem> result = new ArrayList<>();
        CopyOnWriteArrayList<DownloadDataItem> dataTable = OfflineDataManager.getInstance().getDataTable();
        if (dataTable != null && dataTable.size() > 0) {
            for (DownloadDataItem dataItem : dataTable) {
                ArrayList<DownloadDataItem> subList = dataItem.getSubList();
                if (subList != null && subList.size() > 0) {
                    for (DownloadDataItem subItem : subList) {
                        if (TextUtils.isEmpty(subItem.getDistrictId())) {
                            continue;
                        }
                        result.add(subItem);
                    }
                }
            }
        }
        return result;
    }

    public final boolean matchesPinyin(String pinyin, String keyword) {
        // Exact, case-sensitive equality; an empty pinyin or keyword never matches.
        return !TextUtils.isEmpty(pinyin) && !TextUtils.isEmpty(keyword) && pinyin.equals(keyword);
    }

    public final void loadAllCities() {
        List<CityListItem> readyList = new ArrayList<>();
        List<CityListItem> unReadyList = new ArrayList<>();

        ArrayList<DownloadDataItem> dataList = collectDistricts();

        if (dataList != null && dataList.size() > 0) {
            for (DownloadDataItem dataItem : dataList) {
                if (2 != dataItem.getDataStatus() &&
                        3 != dataItem.getDataStatus() &&
                        4 != dataItem.getDataStatus() &&
                        8 != dataItem.getDataStatus() &&
                        9 != dataItem.getDataStatus()) {
                    unReadyList.add(new CityListItem(0, dataItem, false));
                    continue;
                }
                readyList.add(new CityListItem(0, dataItem, true));
            }
        }
        publishCities(readyList, unReadyList);
    }

    /**
     * Each header is added only when its group has rows. For example, 2 ready rows and 0 not-ready
     * rows give [header 1, ready 1, ready 2]. If both groups are empty, an empty list is still
     * published.
     */
    public final void publishCities(List<CityListItem> readyList, List<CityListItem> unReadyList) {
        List<CityListItem> cities = new ArrayList<>();
        if (readyList != null && readyList.size() > 0) {
            cities.add(new CityListItem(1));
            cities.addAll(readyList);
        }
        if (unReadyList != null && unReadyList.size() > 0) {
            cities.add(new CityListItem(2));
            cities.addAll(unReadyList);
        }
        // The field is stored before the view is told, so getItemType calls made while the view
        // refreshes already see the new list.
        this.cities = cities;
        view.showCities(cities);
    }
}
