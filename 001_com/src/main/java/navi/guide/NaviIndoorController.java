/*
 * Drives the indoor guidance card, its drive-reverse view and the indoor POI markers for the host
 * guide fragment. The public schedule methods only post work to the UI thread through
 * host.uiHandler. The private methods therefore run later and read host state such as
 * isIndoorNowStatus at that time, not at the call. Showing and hiding the drive-reverse view share
 * one guard. Guidance updates flow from updateIndoorGuideInfo into applyIndoorGuideInfo, which
 * picks the card's layout, and all state lives in the host.
 */
package navi.guide;

import android.view.View;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class NaviIndoorController {
    public final NaviGuideFragment host;

    public NaviIndoorController(NaviGuideFragment host) {
        this.host = host;
    }

    public void scheduleHideIndoorDriveReverseView() {
        host.uiHandler.postToUIThread(this::hideIndoorDriveReverseView);
    }

    /**
     * Hides only when the host is indoors, the card controller and yaw view exist, and the yaw
     * view is not showing; otherwise nothing changes and onIndoorDriveReverseViewHidden is not
     * called.
     */
    private void hideIndoorDriveReverseView() {
        TLog.d("NaviIndoorController", "hideIndoorDriveReverseView: " + "isIndoorNowStatus: " + host.isIndoorNowStatus() + ", yawView " + "is showing: " + (host.getCardController() != null && host.getCardController().getYawView() != null && host.getCardController().getYawView().isShowing()));
        if (host.isIndoorNowStatus() && host.getCardController() != null && host.getCardController().getYawView() != null && !host.getCardController().getYawView().isShowing()) {
            host.getCardController().getIndoorGuideView().hideDriveReverse();
            host.onIndoorDriveReverseViewHidden();
        }
    }

    /**
     * Reloads indoor markers before refreshing the panel; each step does nothing when its marker
     * layer or panel is missing.
     */
    private void refreshIndoorState() {
        updateMarkersIndoorSelection();
        refreshIndoorPanel();
    }

    public void scheduleRefreshIndoorState() {
        host.uiHandler.postToUIThread(this::refreshIndoorState);
    }

    public void scheduleShowIndoorDriveReverseView(SpEnhanceInfo spEnhanceInfo) {
        host.uiHandler.postToUIThread(() -> showIndoorDriveReverseView(spEnhanceInfo));
    }

    /**
     * Uses the same guard as hideIndoorDriveReverseView; the view is shown even when the host view
     * is not ready, but onIndoorViewShown is called only once it is.
     */
    private void showIndoorDriveReverseView(SpEnhanceInfo info) {
        TLog.d("NaviIndoorController", "showIndoorDriveReverseView: " + "isIndoorNowStatus: " + host.isIndoorNowStatus() + ", yawView " + "is showing: " + (host.getCardController() != null && host.getCardController().getYawView() != null && host.getCardController().getYawView().isShowing()));
        if (host.isIndoorNowStatus() && host.getCardController() != null && host.getCardController().getYawView() != null && !host.getCardController().getYawView().isShowing()) {
            host.getCardController().getIndoorGuideView().showDriveReverse(info);
            if (host.isViewReady()) {
                host.onIndoorViewShown();
            }
        }
    }

    /**
     * Indoor animation is turned off first, then the route data is applied later on the UI thread;
     * getCardController() is not null-checked here, so it must exist.
     */
    public void updateIndoorGuideInfo(final GuidanceUpdateInfo guidanceInfo, final RouteNode routeNode) {
        TLog.d("NaviIndoorController", "updateIndoorGuideInfo");
        host.getCardController().postSetGuideIndoorAnimEnabled(false);
        host.uiHandler.postToUIThread(() -> applyIndoorGuideInfo(guidanceInfo, routeNode));
    }

    private void applyIndoorGuideInfo(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> guidanceInfo, RouteNode routeNode) {
        // A null wrapper, a null list or an empty list clears the view's route info with null and
        // leaves its visibility and layout as they are.
        if (guidanceInfo == null || guidanceInfo.guidanceInfo == null || guidanceInfo.guidanceInfo.isEmpty()) {
            TLog.d("NaviIndoorController", "clean indoor guide info!");
            host.getCardController().getIndoorGuideView().updateRouteInfo(null);
            return;
        }
        host.getCardController().getIndoorGuideView().setVisibility(View.VISIBLE);
        // Only the first route entry is shown; any further entries are ignored.
        RouteGuidanceUpdateInfo routeGuidanceUpdateInfo = guidanceInfo.guidanceInfo.get(0);
        host.getCardController().getIndoorGuideView().updateRouteInfo(routeGuidanceUpdateInfo);
        host.getCardController().getIndoorGuideView().updateRouteNode(routeNode);
        int nextSpecialAccType = routeGuidanceUpdateInfo.nextSpecialAccType;
        // Types 0 and 1 restore the normal layout; any other type switches to the park-out layout
        // only when indoors and not in simple mode, and otherwise keeps the current layout.
        if (nextSpecialAccType == 0 || nextSpecialAccType == 1) {
            host.getCardController().getIndoorGuideView().resetToNormalLayout();
            return;
        }
        if (host.isIndoorNowStatus() && !host.isSimpleMode()) {
            host.getCardController().getIndoorGuideView().switchToParkOutLayout();
        }
    }

    public final void refreshIndoorPanel() {
        if (host.getMainView().getIndoorPanel() != null) {
            host.getMainView().getIndoorPanel().refreshLayout();
        }
    }

    public final void updateMarkersIndoorSelection() {
        if (host.getPoiMarkerLayer() == null) {
            return;
        }
        List<Marker> markers = host.getPoiMarkerLayer().getMarkers();
        if (markers == null || markers.isEmpty()) {
            return;
        }
        // Only markers of indoor POIs are reloaded
        for (Marker marker : markers) {
            // Every marker tag must be null or a MarkerPoiInfo, or this cast throws
            // ClassCastException; reloadMarker gets the marker's current selected flag back.
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo != null) {
                PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
                if (poiInfo != null && poiInfo.indoorInfo != null) {
                    host.getPoiMarkerLayer().reloadMarker(marker, markerPoiInfo.isSelected());
                }
            }
        }
    }
}
