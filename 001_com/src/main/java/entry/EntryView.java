/*
 * View side of the entry page. The presenter calls these to show dialogs, favorites, weather, user
 * state and markers, and to reach the main map view and a context.
 */
package entry;

import android.content.Context;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry (home) page as its presenter sees it.
 */
public interface EntryView {
    /**
     * Asks the user whether to continue the unfinished navigation.
     */
    void onMainUiReady();

    /**
     * May be null; the presenter then skips continuing the last navigation.
     */
    MainNaviViewApi getMainView();

    void refreshMapElements();

    void onMapElementsRefreshed();

    void setSkewEnabled(boolean enabled);

    void showFavoritePois(List<FavoritePoi> favoritePois);

    void onMainUiReadyFlagReset();

    void refreshCommuteView();

    void onItemBound(int position, int total);

    void showWeather(int iconId, int color);

    void showWeatherText(String temperature, String refreshTime, String refreshResultTips);

    void showLoginOut();

    void refreshTrafficEventIcon();

    Context getContext3();

    void showUserFace(String url);

    /**
     * start and end are single points; viaList holds the points between them.
     */
    void showHomeCompanyMarkers(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaList);
}
