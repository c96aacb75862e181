/*
 * Display contract the presenter drives: one method for route-match results and one for location
 * timing data.
 */
package app.location.panel;

import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.wecarnavi.business.location.LocationTimeInfoBean;

public interface LocationPanelView {

    void showMatchResult(
        int posFusionType,
        LocMappedSceneResult sceneResult,
        boolean isLocationAvailable);

    void showLocationTimeInfo(LocationTimeInfoBean locationTimeInfoBean);
}
