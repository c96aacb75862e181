/*
 * Receives the uid-to-score map built by RecommendParkListPresenter.
 */
package app.park;

import java.util.Map;

/**
 * 推荐车位列表View层
 */
public interface RecommendParkListView {
    void onParkScoresLoaded(Map<String, String> parkScores);
}
