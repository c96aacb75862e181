/*
 * Hides or restores the main map buttons for overview mode and forwards overview button presses to
 * the hosting fragment. Every method reads and writes through the fragment given at construction,
 * so the controller keeps no state of its own.
 */
package navi.guide;

import android.view.View;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

public class MapOverviewController {
    public final NaviGuideFragment fragment;

    public MapOverviewController(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True hides the map style button and the button containers. False shows the style button
     * again and picks the button style and position from the orientation. Nothing changes while
     * the main view or its button API is null.
     */
    public void updateMainButtons(boolean isOverview) {
        if (fragment.getMainView() != null
            && fragment.getMainView().getMainBtnViewApi() != null) {
            if (isOverview) {
                fragment.getMainView().setMapStyleBtnVisible(View.GONE);
                fragment.getMainView().getMainBtnViewApi().hideBtnContainers();
            } else {
                fragment.getMainView().setMapStyleBtnVisible(View.VISIBLE);

                // Landscape and portrait pass different style codes and first position arguments;
                // the two trailing zeros are the same in both.
                if (fragment.isLandScape()) {
                    fragment.getMainView().setMainBtnStyle(2);
                    fragment.getMainView().setMainBtnPosition(19, 0, 0);
                } else {
                    fragment.getMainView().setMainBtnStyle(7);
                    fragment.getMainView().setMainBtnPosition(7, 0, 0);
                }
            }
        }
    }

    /**
     * Logs the camera's current overview flag and records the operation summary. It then passes
     * that same flag to setOverviewEnabled, but only when a map mode controller exists.
     */
    public void onOverviewBtnClicked() {
        TLog.d("NaviOverviewController", "onMapOverviewBtnClicked " +
            "mIsInOverview = " + fragment.getSceneMap().getCameraViewController().isInOverview());
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_OVERVIEW_STATUS);
        if (fragment.getMapModeController() != null) {
            fragment.setOverviewEnabled(fragment.getSceneMap().getCameraViewController().isInOverview());
        }
    }

    /**
     * Skipped without effect while the main view is null.
     */
    public void setOverviewBtnStatus(boolean isOverviewFlag) {
        if (fragment.getMainView() != null) {
            fragment.getMainView().setMapOverviewBtnStatus(isOverviewFlag);
        }
    }
}
