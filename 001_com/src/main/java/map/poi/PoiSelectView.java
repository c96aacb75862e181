/*
 * Screen-level calls a POI selection presenter makes on its view: the title, the primary button,
 * content and empty states, POI detail text, favorite markers and fragment lookup. These are added
 * to the map operations of PoiMapView.
 */
package map.poi;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

public interface PoiSelectView extends PoiMapView {
    void setPrimaryButtonEnabled(boolean enabled);

    void showContent();

    void setTitle(String title);

    void setPoiDetail(String distanceText, String addressText);

    void setHeaderVisible(boolean visible);

    void showEmptyContent();

    void navigateToViaPoint(CommonPoiInfo poiInfo);

    void addFavoriteMarker(FavoritePoi poi);

    void hidePlaceholder();

    /**
     * MapSelectPointPresenter treats a null result as the tagged fragment being absent from the
     * back stack.
     */
    BaseNewFragment getFragmentByTag(String tag);

    void showErrorMessage(String emptyMessage);

    void removeFavoriteMarker(FavoritePoi poi);

    void setPoiName(String poiName);
}
