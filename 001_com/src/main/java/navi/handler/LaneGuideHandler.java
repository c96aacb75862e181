/*
 * Forwards lane-guidance events to the guide view and lane-match results to the lane level helper.
 * Showing a lane goes through updateLaneLine, which either draws the lane line or, in overview
 * with an empty map view helper, parks it in NaviInfoSharedManager. Hiding clears the line by
 * passing null.
 */
package navi.handler;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.scene.data.LaneMatchResult;

import app.navi.guide.NaviGuidePresenter;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;

public class LaneGuideHandler {
    public final NaviGuidePresenter host;

    public LaneGuideHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    private void dispatchLaneMatch(LaneMatchResult result) {
        if (host.getLaneLevelHelper() != null) {
            host.getLaneLevelHelper().updateLaneMatch(result);
        }
    }

    public void onLaneGuideHide() {
        TLog.d("LaneGuideHandler", "onLaneGuideHide");
        if (host.getGuideView() != null) {
            host.getGuideView().updateLaneLineInfo(null);
        }
    }

    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        return updateLaneLine(laneInfo);
    }

    public void onLaneMatchResult(final LaneMatchResult result) {
        // Results are dropped in commute mode or when the match handler is missing. Otherwise they
        // are posted to it, and dispatchLaneMatch re-checks the lane level helper when the task
        // runs.
        if (host.isCommute() || host.getAdLaneMatchHandler() == null) {
            return;
        }
        host.getAdLaneMatchHandler().post(() -> dispatchLaneMatch(result));
    }

    public final boolean updateLaneLine(LaneInfo laneInfo) {
        TLog.d("LaneGuideHandler", "onLaneGuideShow laneInfo = { "
                + "arrow = " + laneInfo.arrow
                + ", flag = " + laneInfo.flag
                + ", property = " + laneInfo.property);
        if (host.getGuideView() == null) {
            return false;
        }
        final boolean isOverview = host.getGuideView() != null && host.getGuideView().getSceneMap() != null
                && host.getGuideView().getSceneMap().getCameraViewController() != null
                && host.getGuideView().getSceneMap().getCameraViewController().isInOverview();
        // In overview with an empty map view helper, the lane info is stored in the shared manager
        // instead of being drawn, and false is returned as if nothing was shown.
        if (isOverview && host.getMapViewHelper().isEmpty()) {
            TLog.d("LaneGuideHandler", "updateLaneLineInfo is in roadSearch");
            NaviInfoSharedManager.getInstance().setLaneLineInfo(laneInfo);
            return false;
        }
        return host.getGuideView().updateLaneLineInfo(laneInfo);
    }
}
