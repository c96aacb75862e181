package com.tencent.navibiz.history.navihistory;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

/**
 * Shows the home page's list of frequent places and navigation history.
 */
public interface NaviHistoryView {
    /**
     * @param homeCompanyCount how many of the first items are frequent places
     */
    void showHistoryList(List<PoiInfo> historyList, int homeCompanyCount);

    void onHistoryRemoved(int position);
}
