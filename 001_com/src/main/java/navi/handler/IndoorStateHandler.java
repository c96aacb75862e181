/*
 * Adapts three map-engine callbacks to navigation screen updates and drives the guide view in and
 * out of indoor mode. The constructor builds the guardian-ids listener, the indoor state observer
 * and the segment listener once, each forwarding to a method here, and the getters return those
 * same instances every time. Floor and draw-enable changes refresh the floor view. Entry-distance
 * updates resolve the current building and floor and push them to the indoor white-list helper.
 * Guardian updates toggle the presenter's recalculating flag.
 */
package navi.handler;

import com.tencent.carmapbiz.indoorSegment.IndoorEntriesDistanceInfo;
import com.tencent.carmapbiz.indoorSegment.IndoorEntryDistanceItem;
import com.tencent.carmapbiz.indoorSegment.IndoorSegmentListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.location.listener.LocationPosGuardianInfoIdsListener;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import app.util.AppUtils2;
import app.util.TextMatchUtils;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

import app.indoor.IndoorWhiteListManager;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;

public class IndoorStateHandler {
    public final NaviGuidePresenter host;

    public final LocationPosGuardianInfoIdsListener guardianIdsListener;
    public final IndoorStateObserver stateObserver;
    public final IndoorSegmentListener segmentListener;

    public IndoorStateHandler(NaviGuidePresenter host) {
        this.host = host;

        // The listener's second argument arrives as isSomeOneModel and is passed on as the
        // isSmooth value of updateEtaGpsView.
        this.guardianIdsListener = (isGdSegment, isSomeOneModel) -> onGuardianInfoIds(isGdSegment, isSomeOneModel);

        this.stateObserver = new IndoorStateObserver() {
            @Override
            public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingInfo) {
                onActiveFloorChange(buildingInfo);
            }

            @Override
            public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingInfo) {
                onDrawEnableChange(buildingInfo);
            }
        };

        this.segmentListener = new IndoorSegmentListener() {
            @Override
            public void onIndoorEntriesDistanceUpdate(IndoorEntriesDistanceInfo distanceInfo) {
                onEntriesDistanceUpdate(distanceInfo);
            }
        };
    }

    private void onGuardianInfoIds(final boolean isGdSegment, final boolean isSomeOneModel) {
        updateEtaGpsView(isGdSegment, isSomeOneModel);
    }

    public IndoorStateObserver getStateObserver() {
        return stateObserver;
    }

    public IndoorSegmentListener getSegmentListener() {
        return segmentListener;
    }

    public LocationPosGuardianInfoIdsListener getGuardianIdsListener() {
        return guardianIdsListener;
    }

    public void enterIndoorView(String buildingId, String floorName) {
        if (host.getMainPage() == null || host.getGuideView() == null) {
            return;
        }
        // Indoor view setup stops after the toast when satellite debug is on with feature mode 2.
        if (AppUtils2.isSatelliteDebugOn()
                && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
            host.getMainPage().showToast("卫星地图导航中，无法支持室内导航");
            return;
        }

        // A blank building id stops the indoor mode switch.
        if (TextMatchUtils.isBlankText(buildingId)) {
            return;
        }

        // The eagle-eye map is hidden before indoor mode is entered, and exitIndoorView shows it
        // again.
        if (host.getGuideView() != null) {
            host.getGuideView().setEagleEyeVisibility(false);
            host.getGuideView().enterIndoorMode();
        }
    }

    public void exitIndoorView() {
        if (host.getGuideView() != null) {
            host.getGuideView().setEagleEyeVisibility(true);
        }
        // A set recommended-park flag is cleared and the recommendation view hidden when the
        // indoor view is left; with the flag unset, that view is not touched.
        if (NaviInfoSharedManager.getInstance().isRecommendParkFlag()) {
            NaviInfoSharedManager.getInstance().setRecommendParkFlag(false);
            if (host.getGuideView() != null) {
                host.getGuideView().hideRecommendationParkView();
            }
        }
        // Like the eagle-eye step, these guide view calls are null-checked.
        if (host.getGuideView() != null) {
            host.getGuideView().exitIndoorMode();
        }
    }

    public void onActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
        if (host.getGuideView() != null) {
            host.getGuideView().refreshIndoorFloorView();
        }
    }

    public void onDrawEnableChange(BuildingIndoorInfo buildingIndoorInfo) {
        // Unlike onActiveFloorChange, a missing main page also blocks the refresh here, and the
        // miss is logged with both objects.
        if (host.getMainPage() == null || host.getGuideView() == null) {
            TLog.e("IndoorStateHandler", "onIndoorBuildingDrawEnable, mMainView == null || mView ==  null," + host.getGuideView() + host.getMainPage());
            return;
        }
        host.getGuideView().refreshIndoorFloorView();
    }

    public void onEntriesDistanceUpdate(IndoorEntriesDistanceInfo distanceInfo) {
        // Both values start empty, so a null info, a null entry list, or an outdoor position with
        // no qualifying entry all report empty strings to the helper.
        String currentBuildingId = "";
        String currentFloorName = "";
        if (distanceInfo != null) {
            TLog.d("IndoorStateHandler", "onIndoorEntriesDistanceUpdate distanceInfo=" + distanceInfo);
            // When already indoors, the engine's current building and floor are used directly and
            // the entry list is ignored.
            if (distanceInfo.isIndoor) {
                currentBuildingId = distanceInfo.currentBuildingId;
                currentFloorName = distanceInfo.currentFloorName;
            } else if (distanceInfo.entries != null){
                // Take the first entry lying within 30 m of its entrance
                for (int i = 0; i < distanceInfo.entries.size(); i++) {
                    IndoorEntryDistanceItem indoorInfo = distanceInfo.entries.get(i);
                    if (!indoorInfo.buildingId.isEmpty()) {
                        // Type 1 entries count for distances 0 to 30 and type 0 entries for -30 to
                        // 0, bounds included. For example, type 0 at -12.5 matches, while type 1
                        // at -5 or type 0 at 31 is skipped and the loop moves on. Entries with an
                        // empty building id are skipped before the type test.
                        if (indoorInfo.type == 1 && 0.0 <= indoorInfo.distance
                                && indoorInfo.distance <= 30.0) {
                            currentBuildingId = indoorInfo.buildingId;
                            currentFloorName = indoorInfo.floorName;
                            break;
                        } else if (indoorInfo.type == 0 && -30.0 <= indoorInfo.distance
                                && indoorInfo.distance <= 0.0) {
                            currentBuildingId = indoorInfo.buildingId;
                            currentFloorName = indoorInfo.floorName;
                            break;
                        }
                    }
                }
            }
        }
        // If the helper is absent, the resolved building and floor are dropped.
        IndoorWhiteListManager indoorMapHelper = NaviSceneManager.getInstance().getIndoorMapHelper();
        if (indoorMapHelper != null) {
            indoorMapHelper.updateByLoc(currentBuildingId, currentFloorName);
        }
    }

    public final void updateEtaGpsView(boolean isGdSegment, boolean isSmooth) {
        // Acts only on a change: if the presenter's recalculating flag already equals isSmooth,
        // nothing is redrawn. For example, with the flag false, isSmooth true sets the flag and
        // shows the view in smooth mode, and a second identical call does nothing. isGdSegment is
        // not consulted.
        if (host.isRecalculating() != isSmooth) {
            host.setRecalculating(isSmooth);
            if (host.getMainPage() != null) {
                host.getMainPage().showEtaAndGpsViewByMode(false, isSmooth);
            }
        }
    }
}
