/*
 * Drives the indoor guidance panel from route guidance updates, the route destination and indoor
 * location changes. Construction registers the presenter as an indoor location listener with
 * LocationController, and release unregisters it, so release must be called to stop callbacks.
 * showIndoorGuideInfo builds the icon, distance and optional special text, and refreshDestination
 * caches the destination node. Each path ends in checkDestIndoorState, which compares the current
 * indoor building with the destination's building to choose the indoor or outdoor display. resume
 * replays the cached update and destination.
 */
package app.guide.ctrl;

import android.text.TextUtils;

import app.location2.LocationController;
import app.util.AppUtils2;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.taes.util.StringUtils;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;

import java.util.Locale;

public class IndoorGuideViewPresenter implements IndoorGuidePresenter, IndoorLocationListener {
    public RouteNode destNode;
    public int iconResId;
    public String distanceValue;
    public String distanceUnit;
    public String specialText;
    public String specialSuffix;
    public String terminalName;
    public String terminalFloorName;
    public RouteGuidanceUpdateInfo guidanceInfo;
    /**
     * While true, showIndoorGuideInfo caches updates but skips building content; the visibility
     * toggle and the indoor check still run.
     */
    public boolean paused;
    public IndoorGuideView view;

    public IndoorGuideViewPresenter(IndoorGuideView view) {
        this.view = view;
        // Because registration happens here, a location callback can reach checkDestIndoorState
        // before any destination is set, which then shows the outdoor destination.
        LocationController.getInstance().registerIndoorLocationListener(this);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void release() {
        guidanceInfo = null;
        destNode = null;
        LocationController.getInstance().unregisterIndoorLocationListener(this);
    }

    @Override
    public void resume() {
        paused = false;
        // After release both inputs are null. The guidance call then only toggles visibility, and
        // refreshDestination logs an error but still runs the indoor check.
        showIndoorGuideInfo(guidanceInfo);
        refreshDestination(destNode);
    }

    @Override
    public void checkDestIndoorState() {
        LocationIndoorInfo indoorInfo = LocationController.getInstance().getIndoorLocationInfo();
        TLog.d("GuideViewIndoorPresenter", "showDestNodeInfoStrategy locationIndoorInfo: " + indoorInfo);
        // The indoor display requires being indoor, a known destination, and both building ids
        // non-empty and equal. For example, ids "A" and "A" show indoor, while an empty
        // destination id or "A" against "B" falls to outdoor.
        if (indoorInfo.isIndoor() && destNode != null) {
            if (!TextUtils.isEmpty(indoorInfo.getBuildingId()) &&
                    !TextUtils.isEmpty(destNode.getIndoorBuildingId()) &&
                    TextUtils.equals(indoorInfo.getBuildingId(), destNode.getIndoorBuildingId())) {
                view.showIndoorDestination();
            } else {
                TLog.v("GuideViewIndoorPresenter", "showDestNodeInfoStrategy isIndoor = false");
                view.showOutdoorDestination();
            }
        } else {
            view.showOutdoorDestination();
        }
    }

    @Override
    public void refreshDestination(RouteNode destination) {
        // A null destination keeps the previously cached node and terminal text rather than
        // clearing them.
        if (destination != null) {
            destNode = destination;
            terminalName = destination.getName();
            terminalFloorName = destination.getIndoorBuildingFloor();
            view.setTerminalInfo(terminalName, terminalFloorName);
            TLog.d("GuideViewIndoorPresenter", "terminalName = " + terminalName + ", terminalFloorName = " + terminalFloorName);
        } else {
            TLog.e("GuideViewIndoorPresenter", "refreshUI destination info is null!");
        }
        checkDestIndoorState();
    }

    @Override
    public void showIndoorGuideInfo(RouteGuidanceUpdateInfo guideInfo) {
        guidanceInfo = guideInfo;
        // Content is built only for a non-null update while not paused, but the update is cached
        // either way so resume can use it.
        if (guideInfo != null && !paused) {
            String TAG = "GuideViewIndoorPresenter";
            TLog.d(TAG, "showIndoorGuideInfoView intersectionType: " + guideInfo.nextIntersectionType +
                    " , intersectionName: " + guideInfo.nextIntersectionRoadName +
                    " , remain distance: " + guideInfo.nextIntersectionRemainDistance);
            int type = guideInfo.nextIntersectionType;
            // a special intersection type 90 overrides the regular one
            if (guideInfo.nextSpecIntersectionType == 90) {
                type = 90;
            }
            // These are cleared on each build so special text from an earlier update does not
            // carry into one without it.
            specialText = null;
            specialSuffix = null;
            switch (guideInfo.nextSpecialAccType) {
                case 0:
                    iconResId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_indoor_in", type), "drawable");
                    specialText = "进入停车场";
                    break;
                case 1:
                    iconResId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_indoor_out", type), "drawable");
                    specialText = "驶出停车场";
                    break;
                default:
                    iconResId = ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", type), "drawable");
                    // This checks the raw nextIntersectionType, not the possibly overridden type,
                    // so type 63 with special type 90 still gets the poiName text and suffix.
                    if (guideInfo.nextIntersectionType == 63) {
                        specialText = guideInfo.poiName;
                        specialSuffix = "到达";
                    }
                    break;
            }
            // The threshold here is 5, tighter than the exit presenter's 30. At 5 or less, the
            // fixed label and an empty unit replace the formatDistance result.
            if (guideInfo.nextIntersectionRemainDistance <= 5) {
                distanceValue = "现在";
                distanceUnit = "";
            } else {
                String[] str = StringUtils.formatDistance(guideInfo.nextIntersectionRemainDistance, StringUtils.UnitLangEnum.ZH);
                distanceValue = str[0];
                distanceUnit = str[1];
            }
            view.setGuideInfo(iconResId, distanceValue, distanceUnit, specialText, specialSuffix);
        }
        if (view.shouldShow(guideInfo)) {
            view.show();
        } else {
            view.hide();
        }
        // This runs on every update so the destination display follows indoor state even when no
        // destination refresh arrives.
        checkDestIndoorState();
    }

    @Override
    public void onIndoorLocationChanged(LocationIndoorInfo indoorInfo) {
        // A null callback is ignored. The check itself reads the location again from
        // LocationController instead of using the argument.
        if (indoorInfo == null) {
            TLog.e("GuideViewIndoorPresenter", "onIndoorLocationChanged indoorInfo is null!");
            return;
        }
        checkDestIndoorState();
    }
}
