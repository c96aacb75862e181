/*
 * Presenter contract for the indoor panel: attach to a map and view, change floor or indoor mode,
 * query state, release.
 */
package app.indoor;

import com.tencent.wecarnavi.business.scenemap.SceneMap;

public interface IndoorPresenter {
    void attach(SceneMap sceneMap, IndoorPanelView2 view);

    void setActiveFloor(String floorName);

    void setActiveFloorIfDrawable(String floorName);

    boolean isIndoorActive();

    void switchIndoorOutdoor();

    void onDestroy();
}
