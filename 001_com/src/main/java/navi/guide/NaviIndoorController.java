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

/**
 * Indoor guidance views driven from navigation callbacks; every view change is posted to the UI
 * thread through the host's task runner.
 */
public class NaviIndoorController {
    public final NaviGuideFragment host;

    public NaviIndoorController(NaviGuideFragment host) {
        this.host = host;
    }

    public void scheduleHideIndoorDriveReverseView() {
        host.getTaskRunner().postToUIThread(this::hideIndoorDriveReverseView);
    }

    /**
     * Hides only while indoor and the yaw view is not showing; if the yaw view is missing or
     * showing, nothing is hidden and the host is not told.
     */
    private void hideIndoorDriveReverseView() {
        TLog.d("NaviIndoorController", "hideIndoorDriveReverseView: " + "isIndoorNowStatus: " + host.isIndoorNowStatus() + ", yawView " + "is showing: " + (host.getViewHolder() != null && host.getViewHolder().getYawView() != null && host.getViewHolder().getYawView().isShowing()));
        // Same guard as the show path, so show and hide stay symmetric.
        if (host.isIndoorNowStatus() && host.getViewHolder() != null && host.getViewHolder().getYawView() != null && !host.getViewHolder().getYawView().isShowing()) {
            host.getViewHolder().getIndoorGuideView().hideDriveReverseView();
            host.onIndoorDriveReverseViewHidden();
        }
    }

    /**
     * Markers are reloaded before the floor panel refresh.
     */
    private void refreshIndoorState() {
        updateMarkersIndoorSelection();
        refreshIndoorPanel();
    }

    public void scheduleRefreshIndoorState() {
        host.getTaskRunner().postToUIThread(this::refreshIndoorState);
    }

    public void scheduleShowIndoorDriveReverseView(SpEnhanceInfo spEnhanceInfo) {
        host.getTaskRunner().postToUIThread(() -> showIndoorDriveReverseView(spEnhanceInfo));
    }

    private void showIndoorDriveReverseView(SpEnhanceInfo info) {
        TLog.d("NaviIndoorController", "showIndoorDriveReverseView: " + "isIndoorNowStatus: " + host.isIndoorNowStatus() + ", yawView " + "is showing: " + (host.getViewHolder() != null && host.getViewHolder().getYawView() != null && host.getViewHolder().getYawView().isShowing()));
        if (host.isIndoorNowStatus() && host.getViewHolder() != null && host.getViewHolder().getYawView() != null && !host.getViewHolder().getYawView().isShowing()) {
            host.getViewHolder().getIndoorGuideView().showDriveReverseView(info);
            // The panel controller may be absent; the drive-reverse view is still shown without
            // it.
            if (host.getPanelController() != null) {
                host.getPanelController().onIndoorViewShown();
            }
        }
    }

    /**
     * The guide collapse happens at once on the calling thread, before the info itself is applied
     * on the UI thread.
     */
    public void updateIndoorGuideInfo(final GuidanceUpdateInfo guidanceInfo, final RouteNode routeNode) {
        TLog.d("NaviIndoorController", "updateIndoorGuideInfo");
        host.getViewHolder().setGuideExpanded(false);
        host.getTaskRunner().postToUIThread(() -> applyIndoorGuideInfo(guidanceInfo, routeNode));
    }

    /**
     * A null or empty update clears the guide info but leaves the container's visibility as it
     * was.
     */
    private void applyIndoorGuideInfo(GuidanceUpdateInfo guidanceInfo, RouteNode routeNode) {
        if (guidanceInfo == null || guidanceInfo.guidanceInfo == null || guidanceInfo.guidanceInfo.isEmpty()) {
            TLog.d("NaviIndoorController", "clean indoor guide info!");
            host.getViewHolder().getIndoorGuideView().setGuideInfo(null);
            return;
        }
        host.getViewHolder().getIndoorGuideContainer().setVisibility(View.VISIBLE);
        // Only the first route's guidance is shown; further entries are ignored.
        RouteGuidanceUpdateInfo routeGuidanceUpdateInfo = guidanceInfo.guidanceInfo.get(0);
        host.getViewHolder().getIndoorGuideView().setGuideInfo(routeGuidanceUpdateInfo);
        host.getViewHolder().getIndoorGuideView().setRouteNode(routeNode);
        int nextSpecialAccType = routeGuidanceUpdateInfo.nextSpecialAccType;
        // Types 0 and 1 hide the next-special view; any other type shows it only while indoor and
        // not in simple mode, and otherwise leaves it unchanged.
        if (nextSpecialAccType == 0 || nextSpecialAccType == 1) {
            host.getViewHolder().getIndoorGuideView().hideNextSpecialAccView();
            return;
        }
        if (host.isIndoorNowStatus() && !host.isSimpleMode()) {
            host.getViewHolder().getIndoorGuideView().showNextSpecialAccView();
        }
    }

    public final void refreshIndoorPanel() {
        if (host.getViewHolder().getIndoorFloorPanel() != null) {
            host.getViewHolder().getIndoorFloorPanel().refresh();
        }
    }

    /**
     * Skips quietly when the layer or its markers are absent; each marker's tag must be a
     * MarkerPoiInfo or the cast throws.
     */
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
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo != null) {
                PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
                if (poiInfo != null && poiInfo.indoorInfo != null) {
                    // Keeps each marker's current selection state while reloading.
                    host.getPoiMarkerLayer().reloadMarker(marker, markerPoiInfo.isSelected());
                }
            }
        }
    }
}
