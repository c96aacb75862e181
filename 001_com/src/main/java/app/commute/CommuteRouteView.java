/*
 * Contract for a view that takes home, company and extra commute POIs, shows and selects commute
 * routes, plans a route for a scene and opens fragments by tag.
 */
package app.commute;

import android.os.Bundle;

import com.tencent.navibiz.entry.commuteview.CommuteData;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public interface CommuteRouteView {
    /**
     * Takes home and company separately, plus a list of further POIs and a tag string.
     */
    void setCommutePois(CommonPoiInfo home, CommonPoiInfo company, ArrayList<CommonPoiInfo> pois, String tag);

    void refreshRoutes();

    void selectRoute(int index);

    void showCommuteRoutes(List<CommuteData> data);

    /**
     * Returns nothing, so the planning result arrives through the given RoutePlanVisitor.
     */
    void planRoute(int scene, RoutePlanVisitor callback);

    void openFragment(String tag, Bundle bundle);

    void hideRoutes();
    void clearRoute();
}
