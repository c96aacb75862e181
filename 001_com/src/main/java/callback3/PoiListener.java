package callback3;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

/**
 * Callbacks for a POI search: start and end of a search, a loaded result list, and one chosen
 * entry.
 */
public interface PoiListener {
    void onSearchStart();

    void onSearchEnd();

    void onPoiSelected(PoiInfo poi);

    void onPoiListLoaded(List<PoiInfo> pois);
}
