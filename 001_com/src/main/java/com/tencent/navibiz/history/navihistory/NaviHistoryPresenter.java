/*
 * Loads local navigation history and frequent places on a pool thread, merges them into at most
 * three rows with frequent places first, and hands the rows to the view along with the frequent
 * count. loadNaviHistory shows local data at once and then asks FrequentPoiManager to pull
 * frequent places. On resultCode 0, the listener rereads both stores and posts the same merge
 * through UIHandler. deleteItem removes a row from whichever store owns it and tells the view the
 * position is gone. Merging has a side effect: history entries whose poiId matches a frequent
 * place are deleted from the history store.
 */
package com.tencent.navibiz.history.navihistory;

import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;

import poi.FrequentPoiManager;

import java.util.ArrayList;
import java.util.List;

public class NaviHistoryPresenter {

    public static final String TAG = "h";

    public NaviHistoryStore historyStore;
    public NaviHistoryView view;

    public FrequentPoiManager frequentStore;
    /**
     * Callback passed to pullFrequentPois; a non-zero resultCode is only logged, so the view keeps
     * what loadNaviHistory already showed.
     */
    public UserAssetsListener userAssetsListener = new UserAssetsListener(){

        @Override
        public void onResult(int resultCode, String errMsg) {
            TLog.d(TAG, "onResult " + resultCode + " " + errMsg);
            if (resultCode == 0) {
                List<NaviHistoryBean> historyBeanList = historyStore.getValidHistoryList();
                if (historyBeanList == null) {
                    historyBeanList = new ArrayList<>();
                }
                List<FrequentPoi> frequentList = frequentStore.getFrequentPois();
                TLog.d(TAG, "historyBeanList "+historyBeanList.size()+" "+historyBeanList);
                TLog.d(TAG, "frequentList "+ frequentList.size()+" "+frequentList);
                // Copied into a new local because historyBeanList is reassigned above, and the
                // posted lambda may only capture effectively final variables.
                List<NaviHistoryBean> finalHistoryBeanList = historyBeanList;
                new UIHandler().post(() -> pushToView(finalHistoryBeanList, frequentList));
            }
        }

        private void pushToView(List<NaviHistoryBean> historyBeanList, List<FrequentPoi> frequentList){
            view.showHistoryList(mergeHistoryAndFrequent(historyBeanList, frequentList), frequentList.size());
        }

    };

    public NaviHistoryPresenter(NaviHistoryView view) {
        this.view = view;
        this.historyStore = new NaviHistoryModel();
        this.frequentStore = FrequentPoiManager.getInstance();
    }

    public void loadNaviHistory() {
        TLog.d(TAG, "loadNaviHistory");
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                // A null view ends the task before any store is read or the pull is requested.
                if (view == null) {
                    return;
                }
                List<NaviHistoryBean> historyBeanList = historyStore.getValidHistoryList();
                if (historyBeanList == null) {
                    historyBeanList = new ArrayList<>();
                }
                List<FrequentPoi> frequentList = frequentStore.getFrequentPois();
                TLog.d(TAG, "historyBeanList "+historyBeanList.size()+" "+historyBeanList);
                TLog.d(TAG, "frequentList "+ frequentList.size()+" "+frequentList);
                view.showHistoryList(mergeHistoryAndFrequent(historyBeanList, frequentList), frequentList.size());
                // Requested after the first display, so local data appears without waiting for the
                // pull; the fresh result arrives through userAssetsListener.
                frequentStore.pullFrequentPois(userAssetsListener);
            }
        });
    }

    public void deleteItem(int position, PoiInfo poiInfo) {
        if (poiInfo instanceof NaviHistoryBean) {
            NaviHistoryBean poi = (NaviHistoryBean) poiInfo;
            String id = poi.getId();
            TLog.d(TAG, "delNaviHistory--id:" + id);
            historyStore.delHistory(id);
            historyStore.addBlackList(id);
        } else if (poiInfo instanceof FrequentPoi) {
            FrequentPoi frequentPoi = (FrequentPoi) poiInfo;
            frequentStore.removeFrequentPoi(frequentPoi);
            TLog.d(TAG, "delNaviHistory frequentPoi--id:" + poiInfo.getPoiId());
            frequentStore.syncFrequentPois();
        }
        // The view is told about the removal for any poiInfo, including one of neither type, where
        // no store is changed.
        if (view != null) {
            view.onHistoryRemoved(position);
        }
    }

    /**
     * 合并历史和常去地点，最多显示3个
     * 1.常去地点优先显示
     * 2.常去和历史有重复时，显示常去地点，并删除历史记录中的重复条目
     */
    public final List<PoiInfo> mergeHistoryAndFrequent(List<NaviHistoryBean> historyBeanList, List<FrequentPoi> frequentList) {
        final int MAX_COUNT = 3;
        List<PoiInfo> merged = new ArrayList<>(frequentList);
        if (frequentList.size() >= MAX_COUNT) {
            TLog.d(TAG, "frequentList.size() >= MAX_COUNT");
            // Copied out of subList so the caller gets an independent list. For example, four
            // frequent places give the first three, and no history entry is checked or deleted.
            return new ArrayList<>(merged.subList(0, MAX_COUNT));
        }
        for (NaviHistoryBean naviHistoryBean : historyBeanList) {
            // This check runs before matching, so history entries after the cap is reached are
            // neither added nor deleted. Example: frequent [A] and history [A', B, C, D], where A'
            // shares A's poiId. A' is deleted from the store, B and C fill slots two and three,
            // and D is never examined.
            if (merged.size() >= MAX_COUNT) {
                break;
            }
            boolean isMatch = false;
            for (FrequentPoi frequentPoi : frequentList) {
                if (naviHistoryBean.getPoiId().equals(frequentPoi.getPoiId())) {
                    isMatch = true;
                    historyStore.delHistory(naviHistoryBean.getId());
                    break;
                }
            }
            if (!isMatch) {
                merged.add(naviHistoryBean);
            }
        }
        return merged;
    }

}
