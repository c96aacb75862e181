/*
 * Builds the combined history list a view shows by merging navigation history and POI detail
 * history from two stores, and forwards delete and clear requests to both stores. loadNaviHistory
 * does its work in a ThreadPool task: it wraps each record in a HistoryItem, lets POI detail
 * entries displace matching navi entries, sorts newest first, keeps at most 100 and hands them to
 * the view. A deletion removes the same id from both stores and then tells the view which adapter
 * position to drop.
 */
package app.history;

import android.text.TextUtils;

import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ThreadPool;

import app.history3.HistoryItem;
import app.util.PoiUtils2;
import poi.history.PoiDetailHistoryModel;
import poi.history.PoiHistoryStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

public class NaviHistoryPresenterImpl implements NaviHistoryPresenter {
    public static final String TAG = "c";
    public NaviHistoryStore naviHistoryRepository;
    public PoiHistoryStore poiDetailHistoryRepository;
    public NaviHistoryView view;

    public NaviHistoryPresenterImpl(NaviHistoryView view) {
        this.view = view;
        this.naviHistoryRepository = new NaviHistoryModel();
        this.poiDetailHistoryRepository = new PoiDetailHistoryModel();
    }

    @Override // app.history.NaviHistoryPresenter
    public void loadNaviHistory() {
        TLog.d(TAG, "loadNaviHistory");
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                NaviHistoryView naviHistoryView = NaviHistoryPresenterImpl.this.view;
                // The view is read when the task runs, not when loadNaviHistory is called; if it
                // is null by then, nothing is loaded or reported.
                if (naviHistoryView != null) {
                    List<NaviHistoryBean> historyList = NaviHistoryPresenterImpl.this.naviHistoryRepository.getHistoryList();
                    List<PoiDetailHistoryBean> historyList2 = NaviHistoryPresenterImpl.this.poiDetailHistoryRepository.getHistoryList();
                    // Navi entries go in first so that the POI detail pass below can remove them;
                    // a store that returns null is treated as having no entries.
                    HashSet hashSet2 = new HashSet();
                    if (historyList != null) {
                        TLog.d(TAG, "naviHistoryBeanList " + historyList.size());
                        for (int i = 0; i < historyList.size(); i++) {
                            NaviHistoryBean naviHistoryBean = historyList.get(i);
                            HistoryItem historyItem = new HistoryItem();
                            historyItem.setHistoryTime(naviHistoryBean.getHistoryTime());
                            historyItem.setType("naviHistory");
                            historyItem.setData(naviHistoryBean);
                            historyItem.setId(naviHistoryBean.getPoiId());
                            hashSet2.add(historyItem);
                        }
                    }
                    if (historyList2 != null) {
                        TLog.d(TAG, "poiDetailHistoryBeanList " + historyList2.size());
                        for (int i2 = 0; i2 < historyList2.size(); i2++) {
                            final PoiDetailHistoryBean poiDetailHistoryBean = historyList2.get(i2);
                            // Drop older entries with the same id and navi entries for the same POI
                            hashSet2.removeIf(new Predicate<HistoryItem>() {
                                @Override // java.util.function.Predicate
                                public boolean test(HistoryItem historyItem2) {
                                    String id = poiDetailHistoryBean.getId();
                                    return (!TextUtils.isEmpty(id) && id.equals(historyItem2.getId()) && poiDetailHistoryBean.getHistoryTime() > historyItem2.getHistoryTime()) || PoiUtils2.isDuplicateHistoryPoi(historyItem2.getData() != null && (historyItem2.getData() instanceof NaviHistoryBean) ? (NaviHistoryBean) historyItem2.getData() : null, poiDetailHistoryBean);
                                }
                            });
                            // The POI detail entry is added whether or not anything was removed.
                            HistoryItem historyItem2 = new HistoryItem();
                            historyItem2.setHistoryTime(poiDetailHistoryBean.getHistoryTime());
                            historyItem2.setType("poiDetailHistory");
                            historyItem2.setData(poiDetailHistoryBean);
                            historyItem2.setId(poiDetailHistoryBean.getId());
                            hashSet2.add(historyItem2);
                        }
                    }
                    // Newest first
                    ArrayList<HistoryItem> treeSet = new ArrayList<HistoryItem>(hashSet2);
                    // Long.compare with its arguments swapped orders by descending time; for
                    // example, times 300, 100, 200 come out as 300, 200, 100.
                    treeSet.sort(new Comparator<HistoryItem>() {
                        @Override // java.util.Comparator
                        public int compare(HistoryItem o1, HistoryItem o2) {
                            // Items with equal times compare as 0 and are all kept, in their
                            // existing relative order.
                            return Long.compare(o2.getHistoryTime(), o1.getHistoryTime());
                        }
                    });
                    ArrayList arrayList = new ArrayList();
                    Iterator it = treeSet.iterator();
                    while (it.hasNext()) {
                        HistoryItem historyItem3 = (HistoryItem) it.next();
                        arrayList.add(historyItem3);
                        // The cap is checked after each add, so at most 100 items are kept: 150
                        // sorted items yield the newest 100, while 40 yield all 40.
                        if (arrayList.size() == 100) {
                            break;
                        }
                    }
                    // Called from within the submitted task, with a list that may be empty.
                    naviHistoryView.onHistoryLoaded(arrayList);
                }
            }
        });
    }

    @Override // app.history.NaviHistoryPresenter
    public void clearNaviHistory() {
        TLog.d(TAG, "clearNaviHistory");
        // The view is notified only after both stores' clearHistory calls return.
        this.naviHistoryRepository.clearHistory();
        this.poiDetailHistoryRepository.clearHistory();
        this.view.onHistoryCleared();
    }

    @Override // app.history.NaviHistoryPresenter
    public void delNaviHistory(int adapterPos, String id) {
        TLog.d(TAG, "delNaviHistory--id:" + id);
        // The same id is removed from both stores, since a row may stand for either kind of
        // record; adapterPos only tells the view which row to drop and is not checked against the
        // id.
        this.naviHistoryRepository.delHistory(id);
        this.poiDetailHistoryRepository.removeHistory(id);
        NaviHistoryView naviHistoryView = this.view;
        if (naviHistoryView != null) {
            naviHistoryView.onHistoryItemRemoved(adapterPos);
        }
    }
}
