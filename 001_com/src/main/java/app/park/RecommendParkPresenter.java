/*
 * Presenter contract: attach a view, request scores for a park list, then release on destroy.
 */
package app.park;

import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.List;

/**
 * 推荐车位相关Presenter层
 */
public interface RecommendParkPresenter {
    void attachView(RecommendParkListView view);

    void loadParkScores(List<PoiParkInfo> parkList);

    void onDestroy();
}
