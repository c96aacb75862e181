package callback3;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

/**
 * Callbacks for recommended POIs: cleared, closed, a loaded list, and one focused entry.
 */
public interface PoiListener {
    void onRecommendationsCleared();

    void onRecommendationsClosed();

    void onPoiFocused(PoiInfo poi);

    void onRecommendationsUpdated(List<PoiInfo> pois);
}
