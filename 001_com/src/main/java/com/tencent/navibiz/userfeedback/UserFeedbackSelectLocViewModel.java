/*
 * Builds the location picker's history list and edits the stores behind it. loadNaviHistory runs
 * mergeHistory on a ThreadPool task. mergeHistory reads navigation history and POI-detail history,
 * wraps each entry in a HistoryItem, drops entries that newer or duplicate POI-detail entries
 * replace, sorts newest first, keeps at most 100 and posts the list to historyLiveData on the UI
 * thread. clearHistory and deleteHistory change both stores, but only clearHistory reloads
 * afterwards. The four other live data fields carry one-off events that the fragment both sets and
 * observes.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import app.util.PoiUtils2;

import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;

import app.history3.HistoryItem;
import app.location2.LocationController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import poi.history.PoiDetailHistoryModel;
import poi.history.PoiHistoryStore;

public class UserFeedbackSelectLocViewModel extends BaseViewModel {
    /**
     * Hands the merged list from the worker thread back to the UI thread, where the live data is
     * set.
     */
    public UIHandler uiHandler = new UIHandler();
    public final UnPeekLiveData<List<HistoryItem>> historyLiveData = new UnPeekLiveData<>();

    public final UnPeekLiveData<Resource<PoiInfo>> poiLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Resource<PoiInfo>> locationLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Resource<Integer>> deleteIndexLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Resource<String>> keywordLiveData = new UnPeekLiveData<>();
    /**
     * The two stores that mergeHistory merges; clearHistory and deleteHistory change both of them
     * together.
     */
    public NaviHistoryStore naviHistoryRepo = new NaviHistoryModel();
    public PoiHistoryStore poiDetailHistoryRepo = new PoiDetailHistoryModel();

    private void setHistoryList(List<HistoryItem> list) {
        historyLiveData.setValue(list);
    }

    /**
     * Runs off the UI thread through loadNaviHistory. Either store may return null, which counts
     * as an empty list.
     */
    private void mergeHistory() {
        List<NaviHistoryBean> naviHistoryBeanList = naviHistoryRepo.getHistoryList();
        List<PoiDetailHistoryBean> poiDetailHistoryBeanList = poiDetailHistoryRepo.getHistoryList();
        HashSet<HistoryItem> historyItemHashSet = new HashSet<>();
        if (naviHistoryBeanList != null) {
            TLog.d("UserFeedbackSelectLocViewModel", "loadNaviHistory naviHistoryBeanList " + naviHistoryBeanList.size());
            NaviHistoryBean naviHistoryBean;
            for (int i = 0; i < naviHistoryBeanList.size(); i++) {
                naviHistoryBean = naviHistoryBeanList.get(i);
                HistoryItem item = new HistoryItem();
                item.setHistoryTime(naviHistoryBean.getHistoryTime());
                item.setType("naviHistory");
                item.setData(naviHistoryBean);
                // A navigation item's id is its POI id, which the POI-detail pass below compares
                // against.
                item.setId(naviHistoryBean.getPoiId());
                historyItemHashSet.add(item);
            }
        }
        if (poiDetailHistoryBeanList != null) {
            TLog.d("UserFeedbackSelectLocViewModel", "loadNaviHistory poiDetailHistoryBeanList " + poiDetailHistoryBeanList.size());
            PoiDetailHistoryBean poiDetailHistoryBean;
            // 计算poi有没有导航历史
            for (int i = 0; i < poiDetailHistoryBeanList.size(); i++) {
                poiDetailHistoryBean = poiDetailHistoryBeanList.get(i);
                // 已导航的去重
                Iterator<HistoryItem> iterator = historyItemHashSet.iterator();
                while (iterator.hasNext()) {
                    HistoryItem historyItem = iterator.next();
                    String poiId = poiDetailHistoryBean.getId();
                    if (!TextUtils.isEmpty(poiId) && poiId.equals(historyItem.getId())
                            && poiDetailHistoryBean.getHistoryTime() > historyItem.getHistoryTime()) {
                        iterator.remove();
                    } else if (PoiUtils2.isDuplicateHistoryPoi(historyItem.getData() != null && historyItem.getData() instanceof NaviHistoryBean ?
                                    (NaviHistoryBean) historyItem.getData() : null, poiDetailHistoryBean)) {
                        // 与导航历史重复的也去重
                        iterator.remove();
                    }
                }
                HistoryItem item = new HistoryItem();
                item.setHistoryTime(poiDetailHistoryBean.getHistoryTime());
                item.setType("poiDetailHistory");
                item.setData(poiDetailHistoryBean);
                item.setId(poiDetailHistoryBean.getId());
                historyItemHashSet.add(item);
            }
        }
        // 按历史时间倒序排列，最新的历史记录显示到最上面
        List<HistoryItem> treeSet = new ArrayList<>(historyItemHashSet);
        Collections.sort(treeSet, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem o1, HistoryItem o2) {
                // Arguments are swapped to sort in descending order: times 300, 100, 200 become
                // 300, 200, 100.
                return Long.compare(o2.getHistoryTime(), o1.getHistoryTime());
            }
        });
        // 最多保留100条历史记录
        final List<HistoryItem> topHistoryList = new ArrayList<>();
        // Copies in sorted order and stops at 100 items; a shorter list is copied whole.
        for (HistoryItem item : treeSet) {
            topHistoryList.add(item);
            if (topHistoryList.size() == 100) {
                break;
            }
        }
        uiHandler.postToUIThread(() -> {
            setHistoryList(topHistoryList);
        });
    }

    public void clearHistory() {
        TLog.d("UserFeedbackSelectLocViewModel", "clearNaviHistory");
        naviHistoryRepo.clearHistory();
        poiDetailHistoryRepo.clearHistory();
        // Reloads so the emptied list reaches the fragment through historyLiveData.
        loadNaviHistory();
    }

    /**
     * Reads the id from the bean class that matches the item type. Any other type leaves the id
     * empty, and nothing is deleted. For navigation items this is getId(), not the POI id that
     * mergeHistory uses as the item id. The same id is removed from both stores. No reload
     * follows; the fragment removes the row itself.
     */
    public void deleteHistory(HistoryItem bean) {
        String strId = "";
        if ("naviHistory".equals(bean.getType())) {
            strId = ((NaviHistoryBean)bean.getData()).getId();
        } else if ("poiDetailHistory".equals(bean.getType())) {
            strId = ((PoiDetailHistoryBean)bean.getData()).getId();
        }
        if (TextUtils.isEmpty(strId)) {
            TLog.d("UserFeedbackSelectLocViewModel", "delNaviHistory--id is empty");
            return;
        }
        TLog.d("UserFeedbackSelectLocViewModel", "delNaviHistory--id:" + strId);
        naviHistoryRepo.delHistory(strId);
        poiDetailHistoryRepo.removeHistory(strId);
    }

    public UnPeekLiveData<Resource<PoiInfo>> getLocationLiveData() {
        return locationLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getDeleteIndexLiveData() {
        return deleteIndexLiveData;
    }

    public UnPeekLiveData<Resource<String>> getKeywordLiveData() {
        return keywordLiveData;
    }

    public UnPeekLiveData<List<HistoryItem>> getHistoryLiveData() { return historyLiveData; }

    public UnPeekLiveData<Resource<PoiInfo>> getPoiLiveData() {
        return poiLiveData;
    }

    /**
     * Uses the last known device location and sets the location name to null.
     */
    public void resetToMyLocation() {
        GeoCoordinate myLocation = LocationController.getInstance().getLastGeoLocation();
        LocationController.getInstance().setUserFeedbackIssueLocation(myLocation);
        LocationController.getInstance().setUserFeedbackIssueLocName(null);
    }

    /**
     * Returns at once; the result arrives later through historyLiveData.
     */
    public void loadNaviHistory() {
        TLog.d("UserFeedbackSelectLocViewModel", "loadNaviHistory");
        ThreadPool.runHighPriorityTask(() -> mergeHistory());
    }


}
