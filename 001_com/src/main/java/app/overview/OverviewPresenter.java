/*
 * Lifecycle, route-filter, overview and normal view switching, resize and theme calls for a route
 * presenter.
 */
package app.overview;

import java.util.ArrayList;

public interface OverviewPresenter {
    void init();

    void unInit();

    void setForbiddenRouteIds(ArrayList<String> forbiddenRouteIds);

    void showOverviewRoute();

    void showNormalRouteView();

    void onSurfaceSizeChanged(int width, int height);

    void onThemeUpdate();
}
