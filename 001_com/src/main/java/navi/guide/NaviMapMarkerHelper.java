/*
 * Owns the three marker layers the guide fragment draws on its map: along-the-way search results,
 * perimeter search results and via points. ensureMarkerLayers must run before the show and clear
 * methods have any effect, because each of them skips a null layer. The layer-name getters also
 * return null until then. hideMarkerLayers only detaches layers, so the same objects are attached
 * again by the next showViaPoints. Via-point changes are also reported to NaviInfoSharedManager.
 */
package navi.guide;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.marker.ViaMarkerLayer;

public class NaviMapMarkerHelper {
    public final NaviGuideFragment host;
    public AbstractMarkerLayer alongTheWayLayer;
    public AbstractMarkerLayer perimeterLayer;
    public ViaMarkerLayer viaPointLayer;

    public NaviMapMarkerHelper(NaviGuideFragment host) {
        this.host = host;
    }

    /**
     * A null list is dropped without touching the layer; an empty list is still posted and clears
     * the existing via markers.
     */
    public void showViaPoints(final List<ViaCommonPoi> viaPoints) {
        if (viaPoints == null) {
            return;
        }
        host.uiHandler.postToUIThread(() -> showViaPointsOnLayer(viaPoints));
    }

    private void showViaPointsOnLayer(List<ViaCommonPoi> viaPoints) {
        boolean isNeedNewEnergyMarkerShow = NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
        // Working on a copy leaves the caller's list unchanged, and CopyOnWriteArrayList iterators
        // walk a snapshot, so list.remove inside the loop does not throw
        // ConcurrentModificationException.
        CopyOnWriteArrayList<ViaCommonPoi> list = new CopyOnWriteArrayList<>(viaPoints);
        // Charging-station via points are left out while new-energy routing is on
        Iterator<ViaCommonPoi> it = list.iterator();
        while (it.hasNext()) {
            ViaCommonPoi viaPoint = it.next();
            if (isNeedNewEnergyMarkerShow && PoiUtils2.isChargingStationPoi(viaPoint)) {
                list.remove(viaPoint);
            }
        }
        TLog.d("NaviMapMarkerHelper", "[debug_via_point] showViaPointsOnLayer viaPoints.size = " + list.size());
        if (viaPointLayer != null) {
            // Old markers are cleared and reached is announced before the new set is built; if
            // host.mapView is null, the layer stays empty and no update is announced.
            viaPointLayer.clear();
            NaviInfoSharedManager.getInstance().notifyViaPointsReached();
            if (host.mapView != null) {
                viaPointLayer.attach(host.mapView);
                viaPointLayer.createMarkers(list);
                NaviInfoSharedManager.getInstance().notifyViaPointsUpdated(list);
            }
        }
    }

    /**
     * Each layer is created once under its name and bound to host.mapView as it is at that moment;
     * the via layer is cast, so the manager must return a ViaMarkerLayer for "Via".
     */
    public void ensureMarkerLayers() {
        if (alongTheWayLayer == null) {
            alongTheWayLayer = OverlayLayerManager.createLayer("Route", host.mapView);
        }
        if (perimeterLayer == null) {
            perimeterLayer = OverlayLayerManager.createLayer("SearchInNavi", host.mapView);
        }
        if (viaPointLayer == null) {
            viaPointLayer = (ViaMarkerLayer) OverlayLayerManager.createLayer("Via", host.mapView);
        }
    }

    public void hideMarkerLayers() {
        if (alongTheWayLayer != null) {
            alongTheWayLayer.detach();
        }
        if (perimeterLayer != null) {
            perimeterLayer.detach();
        }
        if (viaPointLayer != null) {
            viaPointLayer.detach();
            NaviInfoSharedManager.getInstance().notifyViaPointsReached();
        }
    }

    public void selectViaMarker(Marker selectMarker) {
        if (selectMarker != null && viaPointLayer != null) {
            viaPointLayer.reloadMarker(selectMarker, true);
        }
    }

    /**
     * Labels are shown only in locked mode, while the scale bar is turned on either way;
     * host.mapView must be non-null.
     */
    public void updateMapOverlayLock() {
        if (host.isLockedMode()) {
            host.mapView.setLabelsEnabled(true);
            host.mapView.setScaleBarEnabled(true);
        } else {
            host.mapView.setLabelsEnabled(false);
            host.mapView.setScaleBarEnabled(true);
        }
    }

    /**
     * Builds one rectangle from the top-left corner covering the left panel and the stacked
     * guidance cards, then gives it to the map both as an exclusion area and as an obstruction
     * area.
     */
    public void updateMapVisibleBounds() {
        Rect exclusionRect;
        RectF rectF = new RectF();
        rectF.top = 0.0f;
        rectF.left = 0.0f;
        // Width is the left panel plus a dp_30 margin; for example, a 400 px panel with dp_30 at
        // 30 px gives right = 430.
        rectF.right = host.getLeftPanelWidth() + host.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // Height sums the guide, highway, lane-line and explain-tips view heights plus the same
        // margin, e.g. 120 + 80 + 60 + 0 + 30 = 290 px.
        rectF.bottom = host.getCardController().getGuideView().getViewHeight() + host.getCardController().getHighwayView().getViewHeight() + host.getCardController().getLaneLineView().getViewHeight() + host.getCardController().getNaviExplainTipsView().getViewHeight() + host.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        ArrayList<Rect> list = new ArrayList<>();
        // The int casts drop fractions, so the exclusion rect can be up to one pixel smaller than
        // the float obstruction rect.
        exclusionRect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        list.add(exclusionRect);
        host.mapView.setExclusionRects(list.toArray(new Rect[0]));
        ArrayList<RectF> obstructionRects = new ArrayList<>();
        RectF obstructionRectF = new RectF();
        // A separate RectF copy is handed over, so the obstruction list does not share rectF.
        obstructionRectF.set(rectF);
        obstructionRects.add(obstructionRectF);
        host.mapView.setObstructionRects(obstructionRects);
    }

    /**
     * Replaces the perimeter markers, then closes the park recommendation, enters operate mode and
     * leaves overview; those UI steps run even when the layer does not exist yet.
     */
    public void showPerimeterResults(ArrayList<PoiInfo> perimeterList) {
        if (perimeterLayer != null) {
            perimeterLayer.clear();
            perimeterLayer.createMarkers(perimeterList);
        }
        host.getMainView().closeRecommendationParkView();
        host.getMainView().setIsOperateMode(true);
        if (host.isOverviewMode()) {
            host.setOverviewMode(false);
        }
    }

    /**
     * Same flow as showPerimeterResults, applied to the along-the-way layer.
     */
    public void showAlongTheWayResults(ArrayList<PoiInfo> alongTheWayList) {
        if (alongTheWayLayer != null) {
            alongTheWayLayer.clear();
            alongTheWayLayer.createMarkers(alongTheWayList);
        }
        host.getMainView().closeRecommendationParkView();
        host.getMainView().setIsOperateMode(true);
        if (host.isOverviewMode()) {
            host.setOverviewMode(false);
        }
    }

    public void clearSearchMarkerLayers() {
        if (perimeterLayer != null) {
            TLog.d("NaviMapMarkerHelper", "clearSearchPerimeterMarkerLayer");
            perimeterLayer.clear();
        }
        if (alongTheWayLayer != null) {
            TLog.d("NaviMapMarkerHelper", "clearSearchAlongTheWayMarkerLayer");
            alongTheWayLayer.clear();
        }
    }

    /**
     * Returns the layer's uid, or null before ensureMarkerLayers has created it; the two getters
     * below work the same way.
     */
    public String getAlongTheWayLayerName() {
        AbstractMarkerLayer layer = alongTheWayLayer;
        if (layer == null) {
            return null;
        }
        return layer.getLayerUid();
    }

    public String getPerimeterLayerName() {
        AbstractMarkerLayer layer = perimeterLayer;
        if (layer == null) {
            return null;
        }
        return layer.getLayerUid();
    }

    public String getViaPointLayerName() {
        AbstractMarkerLayer layer = viaPointLayer;
        if (layer == null) {
            return null;
        }
        return layer.getLayerUid();
    }

    public ViaMarkerLayer getViaPointLayer() {
        return viaPointLayer;
    }
}
