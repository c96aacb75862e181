/*
 * Acts as the app-wide bridge between map-related service calls and one bound map view and main
 * navigation controller. bindMap must run before most methods do anything, because nearly every
 * method checks mapView or mainController and returns early or does nothing without them. Marker
 * layers are chosen by string tags such as "roadTrip", "roadTripOverView", "Via" and "Favorite",
 * then routed to custom layers from the scene map or to layers built by OverlayLayerManager.
 * Camera overlook bounds, travel route lines, the overlay click adapter and the AI-scene layer
 * snapshot are kept as shared state between calls. The render callback reads the stored overlook
 * bounds again when the GL surface changes size.
 */
package app.mapview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.overlay.IMarkerOptionsFactory;
import com.tencent.navicommon.service.navibiz.overlay.MapApiSupportLayer;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.CustomLayerController;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ZendaRaMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.util.MapUtils;
import app.util.PoiUtils2;
import app.util.NaviSettingsHelper;
import app.display.DisplayUtil;
import app.device3.ScreenAdapter2;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.marker.RoadTripOverViewMarkerLayer;
import app.marker.ViaMarkerLayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds one process-wide instance, reached through getInstance, that implements both the map API
 * service interface and its support-layer interface.
 */
public class MapApiManager implements IMapApiManager, MapApiSupportLayer {
    /**
     * Created lazily by getInstance and then kept for the life of the process; it refers to a
     * Context, which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static MapApiManager instance;

    /**
     * Set by bindMap and cleared by unbindMap; most calls check this field as the sign that a map
     * is bound.
     */
    public MapController mapView;
    public MainNaviViewApi mainController;
    /**
     * Taken from the application context when the singleton is constructed, so it does not hold a
     * reference to any single Activity.
     */
    public final Context context = BaseApplication.getContext();

    public RoadTripMarkerLayer roadTripLayer; // 目的地标签
    public ZendaRaMarkerLayer zendaRaLayer; // 多人互点目的地
    public RoadTripOverViewMarkerLayer roadTripOverViewLayer; // 次点总览图层
    public ViaMarkerLayer viaLayer; // via点标签

    /**
     * Last overlook bounds passed to the camera; onSurfaceChanged reapplies them, and
     * removeMarkersLayer resets both fields to null.
     */
    public RectF overLookRectF;
    public Rect overLookRect;
    /**
     * Keeps growing with each showTravelRoutLine call until removeTravelRoutLine removes every
     * line from the overlay controller and empties the list.
     */
    public ArrayList<Routeline> travelRouteLines = new ArrayList<>();

    /**
     * AI场景专用快照管理：记录进入AI场景时PanGu图层和CustomLayer的可见性状态
     */
    public LayerSnapshot aiSceneSnapshot;

    /**
     * Uses double-checked creation under the class lock, so concurrent first callers construct the
     * manager only once.
     */
    public static MapApiManager getInstance() {
        if (instance == null) {
            synchronized (MapApiManager.class) {
                if (instance == null) {
                    instance = new MapApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls unbindMap first so the old click listener and layers from any earlier binding are
     * released before the new map and controller are stored.
     */
    public void bindMap(MapController mapView, MainNaviViewApi mainController) {
        unbindMap();
        this.mapView = mapView;
        this.mainController = mainController;
        // 绑定图层
        roadTripLayer = mainController.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(RoadTripMarkerLayer.class);
        // The roadTrip and zendaRa layers already exist in the scene map's custom layer controller
        // and are only looked up by class, not created here.
        zendaRaLayer = mainController.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(ZendaRaMarkerLayer.class);

        // 创建多layer
        roadTripOverViewLayer = (RoadTripOverViewMarkerLayer) OverlayLayerManager.createLayer("roadTripOverView", mapView);
        // The overview and Via layers are built fresh against this map view through
        // OverlayLayerManager, using the same tags that showMarkersLayer switches on.
        viaLayer = (ViaMarkerLayer) OverlayLayerManager.createLayer("Via", mapView);
    }

    /**
     * Releases the layers this manager holds, but only while a map view is bound; if nothing is
     * bound, only the listener removal is attempted.
     */
    public void unbindMap() {
        // Must run before mapView is set to null, because unRegisterOverlayClickListener reaches
        // the overlay controller through mapView.
        unRegisterOverlayClickListener();
        if (mapView != null) {
            if (roadTripLayer != null) {
                roadTripLayer.remove();
                roadTripLayer = null;
            }
            if (zendaRaLayer != null) {
                zendaRaLayer.remove();
                zendaRaLayer = null;
            }
            if (roadTripOverViewLayer != null) {
                roadTripOverViewLayer.detach();
                roadTripOverViewLayer = null;
            }
            mapView = null;
        }
    }

    /**
     * 根据指定layerTag显示marker列表
     */
    @Override
    public <T> void showMarkersLayer(@NonNull String layerTag, @Nullable List<T> markersList, @NonNull Bundle bundle) {
        // Every tag is logged; unknown tags end in the default branch with a warning, and nothing
        // is shown.
        TLog.d("MapApiManager", "showMarkerList type = " + layerTag);
        switch (layerTag) {
            case "roadTrip":
                // A null list or an unbound layer makes the call return with nothing shown; the
                // previous roadTrip markers stay as they were.
                if (roadTripLayer == null || markersList == null) {
                    return;
                }
                roadTripLayer.showMarkerList((List) markersList, bundle);
                break;
            case "roadTripOverView":
                if (roadTripOverViewLayer == null || markersList == null) {
                    return;
                }
                // Clearing first makes each call replace the previous markers instead of adding to
                // them.
                roadTripOverViewLayer.clear();
                roadTripOverViewLayer.handleBundle((List) markersList, bundle);
                roadTripOverViewLayer.show();
                break;
            case "zendaRa":
                if (zendaRaLayer == null || markersList == null) {
                    TLog.d("MapApiManager", "makerDataList is null");
                    return;
                }
                // Clearing happens before the empty check, so an empty list works as a clear
                // request for this layer.
                zendaRaLayer.clear();
                // Copies the caller's list into a new raw-typed list, which is then handed to
                // showMarkers.
                List makerDataList = new ArrayList<>(markersList);
                if (makerDataList.isEmpty()) {
                    TLog.d("MapApiManager", "makerDataList is empty,执行clear即可");
                    return;
                }
                zendaRaLayer.showMarkers(makerDataList);
                zendaRaLayer.show();
                break;
            case "Via":
                // The Via work is posted through mainController.postToUI rather than run inline;
                // the null-list check happens later, inside showViaMarkers.
                mainController.postToUI(() -> showViaMarkers(markersList));
                break;
            case "Favorite":
                mainController.showFavoriteMarkerLayer();
                break;
            default:
                TLog.w("MapApiManager", "showMarkerList type = " + layerTag + " is not support");
                break;
        }
    }

    /**
     * 显示via标签图层
     */
    private void showViaMarkers(List markersList) {
        // Old Via markers are always cleared first, so a null list simply leaves the layer empty
        // and does not show it.
        if (viaLayer != null) {
            viaLayer.clearMarkers();
            if (markersList != null) {
                // The layer bounds cover the full screen, from (0,0) to the screen width and
                // height reported by ScreenAdapter2.
                Rect rect = new Rect();
                rect.top = 0;
                rect.left = 0;
                rect.right = ScreenAdapter2.getScreenWidthPx();
                rect.bottom = ScreenAdapter2.getScreenHeight();
                viaLayer.setBounds(rect);
                viaLayer.createMarkers(PoiUtils2.toViaCommonPoiList(markersList));
                viaLayer.show();
            }
        }
    }

    /**
     * Rejects tags that isLayerSupported does not accept; among accepted tags only "roadTrip" has
     * an effect here, and it clears markers without hiding the layer.
     */
    @Override
    public void clearMarkersLayer(@NonNull String layerTag) {
        TLog.d("MapApiManager", "clearMarkersLayer type = " + layerTag);
        if (!isLayerSupported(layerTag)) {
            TLog.w("MapApiManager", "不支持的图层类型: " + layerTag);
            return;
        }
        // 目的地标签去掉
        if ("roadTrip".equals(layerTag) && roadTripLayer != null) {
            roadTripLayer.clear();
        }
    }

    /**
     * Unlike clearMarkersLayer, this also hides the matching layer; "Route" detaches the route
     * layer through OverlayLayerManager instead.
     */
    @Override
    public void removeMarkersLayer(@NonNull String layerTag) {
        TLog.d("MapApiManager", "removeMarkersLayer type = " + layerTag);
        if (!isLayerSupported(layerTag)) {
            TLog.w("MapApiManager", "不支持的图层类型: " + layerTag);
            return;
        }
        // 目的地标签清除
        if ("roadTrip".equals(layerTag) && roadTripLayer != null) {
            roadTripLayer.clear();
            roadTripLayer.hide();
        } else if ("roadTripOverView".equals(layerTag) && roadTripOverViewLayer != null) {
            // 删除整个次点图层
            roadTripOverViewLayer.clearMarkers();
            roadTripOverViewLayer.hide();
        } else if ("zendaRa".equals(layerTag) && zendaRaLayer != null) {
            // 多人互点.清除所有，等同于删除
            zendaRaLayer.clear();
            zendaRaLayer.hide();
        } else if ("Route".equals(layerTag)) {
            OverlayLayerManager.detachRouteLayer();
        } else if ("Via".equals(layerTag) && viaLayer != null) {
            viaLayer.clearMarkers();
            viaLayer.hide();
        }
        // Runs for every accepted tag, even when the matching layer is null, so after any removal
        // a later surface change will no longer reapply the old overlook.
        overLookRectF = null;
        overLookRect = null;
    }

    /**
     * Only hides layers and keeps their markers, so a later show can bring them back; other
     * accepted tags such as "Route" and "trackPoi" do nothing here.
     */
    @Override
    public void hideMarkersLayer(@NonNull String layerTag) {
        TLog.d("MapApiManager", "hideMarkersLayer type = " + layerTag);
        if (!isLayerSupported(layerTag)) {
            TLog.w("MapApiManager", "不支持的图层类型: " + layerTag);
            return;
        }
        // 目的地标签隐藏
        if ("roadTrip".equals(layerTag) && roadTripLayer != null) {
            roadTripLayer.hide();
        } else if ("roadTripOverView".equals(layerTag) && roadTripOverViewLayer != null) {
            // 隐藏整个次点图层
            roadTripOverViewLayer.hide();
        } else if ("Favorite".equals(layerTag)) {
            mainController.hideFavoriteMarkerLayer();
        } else if ("zendaRa".equals(layerTag)) {
            if (zendaRaLayer != null) {
                // The zendaRa hide is posted through mainController.postToUI, the same way the Via
                // show is posted.
                mainController.postToUI(() -> hideZendaRaLayer());
            }
        }
    }

    private void hideZendaRaLayer() {
        zendaRaLayer.hide();
    }

    /**
     * updateMapCenter runs before the rectBound null check, so the screen-center offset is updated
     * even when no overlook bounds are given.
     */
    @Override
    public void updateVisibleMapRect(@NonNull RectF rectBound, @Nullable Rect rect, boolean isShowFirstAndLastMarker) {
        if (mapView != null) {
            updateMapCenter(rect);
            if (null == rectBound) {
                return;
            }
            // The overlook bounds are stored only after they are passed to the camera, which lets
            // onSurfaceChanged apply the same bounds again later.
            mainController.getMainSceneMap().getCameraViewController().setOverLook(rectBound, rect, isShowFirstAndLastMarker);
            overLookRectF = rectBound;
            overLookRect = rect;
        }
    }

    /**
     * Same as the three-argument form, except that the first/last-marker flag chooses whether an
     * AnimationParam built from l is passed; when the flag is false, null is passed. v and v1 are
     * handed to setOverLook unchanged.
     */
    @Override
    public void updateVisibleMapRect(@NonNull RectF rectBound, @Nullable Rect rect, boolean isShowFirstAndLastMarker, int l, float v, float v1) {
        if (mapView != null) {
            updateMapCenter(rect);
            if (null == rectBound) {
                return;
            }
            mainController.getMainSceneMap().getCameraViewController().setOverLook(rectBound, rect, isShowFirstAndLastMarker ? new AnimationParam(l) : null, v, v1);
            overLookRectF = rectBound;
            overLookRect = rect;
        }
    }

    /**
     * Turns the visible rect into a normalized center offset and pushes it to the camera and
     * gesture center only when it differs from the current offset; the view positions are updated
     * on every call.
     */
    public final void updateMapCenter(Rect rect) {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        PointF newOffset = computeCenterOffset(rect);
        PointF oldGestureOffset = mainController.getMainSceneMap().getCameraViewController().getScreenCenterOffset();
        if (oldGestureOffset == null || !oldGestureOffset.equals(newOffset)) {
            applyGestureCenter(newOffset);
            mainController.getMainSceneMap().getCameraViewController().setScreenCenterOffset(newOffset, false);
        }
        // Converts the offset back to pixels; for example, an offset x of -0.25 on a
        // 2000-pixel-wide screen gives (-0.25 + 0.5) * 2000 = 500.
        int adjustedCenterX = (int) ((newOffset.x + 0.5) * screenWidth);
        int adjustedCenterY = (int) ((newOffset.y + 0.5) * screenHeight);
        mainController.updateMapCenterViewPos(adjustedCenterX, adjustedCenterY);
        // The rect's top-left corner is passed on to the controller as the position for the
        // visible-map-rect mark view.
        mainController.updateVisibleMapRectMarkViewPos(rect.left, rect.top);
    }

    /**
     * Gives the rect's center relative to the screen center, as a fraction of screen size, so a
     * centered rect gives (0, 0).
     */
    public final PointF computeCenterOffset(Rect rect) {
        // Both branches use the same normalization; only the navigation-scene branch can add the
        // vertical shift applied when following heading.
        boolean inNavScene = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().isInNaviSceneMode();
        if (inNavScene) {
            int screenWidth = DisplayUtil.getScreenWidth(context);
            int screenHeight = DisplayUtil.getScreenHeight(context);
            // On the target screen size, the sizes from SystemBarUtil replace the DisplayUtil
            // sizes before normalizing.
            if (NaviSettingsHelper.isTargetScreenSize()) {
                screenHeight = SystemBarUtil.getScreenHeight(context);
                screenWidth = SystemBarUtil.getScreenWidth(context);
            }
            // Example: left 0, right 1000 on a 2000-pixel width gives 1000 / 4000 - 0.5 = -0.25;
            // top 0, bottom 1200 on a 1200-pixel height gives 1200 / 2400 - 0.5 = 0.
            float normX = (rect.left + rect.right) / (2.0f * screenWidth) - 0.5f;
            float normY = (rect.top + rect.bottom) / (2.0f * screenHeight) - 0.5f;
            // When the heading mode calls for it, the vertical offset is moved by
            // MapUtils.getVisionRatio(false) on top of the rect-based value.
            if (isFollowHeading()) {
                normY += MapUtils.getVisionRatio(false);
            }
            return new PointF(normX, normY);
        }
        // non-nav scene
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        if (NaviSettingsHelper.isTargetScreenSize()) {
            screenHeight = SystemBarUtil.getScreenHeight(context);
            screenWidth = SystemBarUtil.getScreenWidth(context);
        }

        float normX = (rect.left + rect.right) / (2.0f * screenWidth) - 0.5f;
        float normY = (rect.top + rect.bottom) / (2.0f * screenHeight) - 0.5f;
        return new PointF(normX, normY);
    }

    /**
     * Returns true only when the controller's heading mode is 2 or 3; any other mode leaves the
     * center offset unshifted.
     */
    public final boolean isFollowHeading() {
        return (2 == mainController.getHeadingMode()
                || 3 == mainController.getHeadingMode());
    }

    /**
     * Turns the normalized offset back into a pixel gesture center; a null offset does nothing in
     * either scene.
     */
    public void applyGestureCenter(PointF gestureCenter) {
        boolean inNavScene = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().isInNaviSceneMode();
        if (inNavScene) {
            if (gestureCenter != null) {
                // In the navigation scene, the values from getZoomScaleLevel and getAutoScaleLevel
                // act as the width and height multipliers, so the step is skipped while either one
                // is 0.
                if (mapView.getAutoScaleLevel() != 0 && mapView.getZoomScaleLevel() != 0) {
                    // In this branch the map is also moved so that the geo point under the new
                    // center pixel becomes the camera target, with no animation.
                    int resultMapCenterX = (int) (mapView.getZoomScaleLevel() * (gestureCenter.x + 0.5));
                    int resultMapCenterY = (int) (mapView.getAutoScaleLevel() * (gestureCenter.y + 0.5));
                    GeoCoordinate geoCoordinate = mapView.getProjection().fromScreenToGeo(new PointF(resultMapCenterX, resultMapCenterY));
                    mapView.moveToGeo(geoCoordinate, null);
                    mapView.getUiSettings().setCustomerGestureCenter((float) resultMapCenterX, (float) resultMapCenterY);
                }
            }
        } else {
            if (gestureCenter != null) {
                int screenWidth = DisplayUtil.getScreenWidth(context);
                int screenHeight = DisplayUtil.getScreenHeight(context);
                // Outside navigation, screen size is used instead; an offset of (0, 0) on a
                // 1920x1080 screen gives a gesture center of (960, 540).
                int resultMapCenterX = (int) (screenWidth * (gestureCenter.x + 0.5));
                int resultMapCenterY = (int) (screenHeight * (gestureCenter.y + 0.5));
                mapView.getUiSettings().setCustomerGestureCenter(resultMapCenterX, resultMapCenterY);
                // 同步
                mainController.updateMapZoomCenterViewPos(resultMapCenterX, resultMapCenterY);
            }
        }
    }

    @Override
    public void setTravelRouteLineVisible(boolean visible) {
        TLog.d("MapApiManager", "setTravelRouteLineVisible visible = " + visible);
        if (mapView != null) {
            if (travelRouteLines != null) {
                for (Routeline travelRouteLine : travelRouteLines) {
                    travelRouteLine.setVisible(visible);
                }
            }
        }
    }

    /**
     * Needs at least two coordinates to draw a line; shorter or null lists are logged and ignored.
     */
    @Override
    public void showTravelRoutLine(List<GeoCoordinate> geoCoordinateList, int index) {
        if (geoCoordinateList == null || geoCoordinateList.size() < 2) {
            TLog.w("MapApiManager", "showRoutLine geoCoordinateList size < 2 ");
            return;
        }
        TLog.d("MapApiManager", "showRoutLine geoCoordinateList size = " + geoCoordinateList.size() + " index = " + index);
        if (mapView != null) {
            int newIndex = 0;
            // An index of -1 maps to color slot 0, and other indices wrap over five slots, so
            // index 7 picks slot 2.
            if (index != -1) {
                newIndex = index % 5;
            }
            if (travelRouteLines == null) {
                travelRouteLines = new ArrayList<>();
            }
            // The colors come from the overview layer's color arrays, so this depends on bindMap
            // having created roadTripOverViewLayer.
            travelRouteLines.add(mapView.createRouteline(geoCoordinateList, roadTripOverViewLayer.pointColorSet1[newIndex], roadTripOverViewLayer.pointColorSet3[newIndex]));
        }
    }

    /**
     * Removes each stored travel line from the map and then empties the list, so visibility
     * changes made afterwards have nothing to act on.
     */
    @Override
    public void removeTravelRoutLine() {
        TLog.d("MapApiManager", "hideRoutLine");
        if (mapView != null) {
            if (travelRouteLines != null) {
                for (Routeline travelRoutLine : travelRouteLines) {
                    mapView.getOverlayController().remove(travelRoutLine);
                }
                travelRouteLines.clear();
            }
        }
    }

    @Override
    public void clearRoute() {
        if (mapView != null) {
            mapView.hideLocator();
        }
    }

    @Override
    public void highLightMarker(@NonNull String layerName, @Nullable CommonPoiInfo poiInfo) {
        TLog.d("MapApiManager", "highLightMarker poiInfo = " + poiInfo);
        if (viaLayer != null) {
            mainController.postToUI(() -> highlightPoi(poiInfo));
        }
    }

    private void highlightPoi(CommonPoiInfo viaPoiInfo) {
        viaLayer.selectPoi((PoiInfo) viaPoiInfo);
    }

    @Override
    public void setScaleLevel(int level) {
        if (mapView == null) {
            return;
        }
        mapView.setScaleLevel(level, new AnimationParam());
    }

    @Override
    public void setMaxScaleLevel(int level) {
        if (mapView == null) {
            return;
        }
        mapView.setMaxScaleLevel(level);
    }

    @Override
    public void setZalneVan(float angle) {
        if (mapView == null) {
            return;
        }
        mapView.setZalneVan(angle);
    }

    @Override
    public void setMapCenter(GeoCoordinate coordinate) {
        if (mapView == null) {
            return;
        }
        mapView.moveToGeo(coordinate, new AnimationParam());
    }

    /**
     * Returns 0 instead of throwing when no map is bound; getZalneVan below follows the same rule.
     */
    @Override
    public float getScaleLevel() {
        if (mapView == null) {
            TLog.w("MapApiManager", "getScaleLevel mTxMapView is null, return 0");
            return 0f;
        }
        return mapView.getScaleLevelF();
    }

    @Override
    public float getZalneVan() {
        if (mapView == null) {
            TLog.w("MapApiManager", "getZalneVan mTxMapView is null, return 0");
            return 0f;
        }
        return mapView.getZalneVan();
    }

    @Override
    public void setLocatorVisible(boolean visible) {
        if (mapView != null) {
            mainController.getMainSceneMap().getLocatorViewController().setLocatorVisible(visible);
        }
    }

    /**
     * 显示小车标
     */
    @Override
    public void showSmallLocator() {
        if (mapView != null) {
            mainController.setSmallLocator();
        }
    }

    @Override
    public void hideMapViaMarkers() {
        if (mapView != null) {
            mapView.setCompassAlwaysVisible(false);
        }
    }

    /**
     * Besides turning the globe off, this sets the minimum scale level to 3 on the bound map.
     */
    @Override
    public void hideGlobalMap() {
        if (mapView != null) {
            mapView.setGlobeEnable(false);
            mapView.setMinScaleLevel(3);
        }
    }

    @Override
    public void setViaMarkerLayerVisible(boolean visible) {
        if (viaLayer != null) {
            if (visible) {
                viaLayer.show();
            } else {
                viaLayer.hide();
            }
        }
    }

    /**
     * Serves only PanguSDKManager and SceneMap lookups from the bound controller; any other class,
     * or no controller, returns null.
     */
    @Override
    @Nullable
    public <T> T get(@NonNull Class<T> classType) {
        if (mainController == null) {
            return null;
        }
        if (classType == PanguSDKManager.class) {
            return (T) mainController.getPanguSDKManager();
        } else if (classType == SceneMap.class) {
            return (T) mainController.getMainSceneMap();
        }
        return null;
    }

    @Override
    public void selectRoute(@Nullable RouteVisitor routeInfoList) {
        if (mapView != null) {
            mapView.addRouteVisitor(routeInfoList);
        }
    }

    /**
     * Uses mainController without a null check, so it expects bindMap to have run.
     */
    @Override
    public void clearLayersForAiRoute() {
        // Via markers are removed through removeMarkersLayer, which also resets the stored
        // overlook bounds.
        hideMapViaMarkers();
        removeMarkersLayer("Via");
        CustomMarkerLayer destinationMarkerLayer = mainController.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(DestinationMarkerLayer.class);
        if (destinationMarkerLayer != null) {
            destinationMarkerLayer.clear();
        }
        // Fragments are looked up by tag, and the instanceof checks make a missing or differently
        // typed fragment a silent no-op.
        BaseNewFragment remoteListFragment = mainController.getFragmentByTag("RouteListFragment");
        if (remoteListFragment instanceof RouteListFragment) {
            ((RouteListFragment) remoteListFragment).setRouteVisible(false);
        }
        // onDestroy is called directly on the navigation fragment instance found under this tag.
        BaseNewFragment naviFragment = mainController.getFragmentByTag("NaviGuideFragment");
        if (naviFragment instanceof NaviGuideFragment) {
            naviFragment.onDestroy();
        }
    }

    @Override
    public String[] getSupportedLayers() {
        return new String[]{
                "roadTripOverView",
                "roadTrip",
                "Favorite",
                "zendaRa",
                "Route",
                "trackPoi",
        };
    }

    @Override
    public boolean isLayerSupported(String layerTag) {
        return "roadTripOverView".equals(layerTag) ||
                "roadTrip".equals(layerTag) ||
                "Favorite".equals(layerTag) ||
                "zendaRa".equals(layerTag) ||
                "Route".equals(layerTag) ||
                "trackPoi".equals(layerTag) ||
                "Via".equals(layerTag);
    }

    /**
     * Reads the satellite flags separately for each scene type; any scene other than DEFAULT,
     * ROUTE or NAVIGATION returns false.
     */
    @Override
    public boolean isSatelliteEnableByCurrentScene() {
        SceneMap.SceneMapType sceneType = mainController.getMainSceneMap().getCurrentSceneType();
        if (sceneType == SceneMap.SceneMapType.DEFAULT) {
            return SettingManager.isSatelliteEnabled();
        }
        // The route scene needs both the active debug flag and the user setting.
        if (sceneType == SceneMap.SceneMapType.ROUTE) {
            return AppUtils2.isSatelliteDebugActive() && SettingManager.isSatelliteEnabled();
        }
        // The navigation scene ignores the user satellite setting and instead needs the debug
        // switch plus a navi mode feature value of 2.
        return sceneType == SceneMap.SceneMapType.NAVIGATION && AppUtils2.isSatelliteDebugOn()
                && SettingManager.NaviSettings.getNaviModeFeature() == 2;
    }

    /**
     * Returns a new anonymous factory on each call; it keeps no state and only turns a POI into
     * second-level via group marker options.
     */
    @Override
    public IMarkerOptionsFactory getMarkerOptionsFactory() {
        return new IMarkerOptionsFactory() {
            @Override
            public Object create(PoiInfo poiInfo, int index, Rect rect, boolean showPop) {
                // 18 is used as the route type when the POI has no rich info; otherwise the rich
                // info's data type is converted by PoiUtils2.
                int routeType = 18;
                if (poiInfo.getRichInfo() != null) {
                    routeType = PoiUtils2.convertTypeCode(poiInfo.getRichInfo().dataType);
                }
                return MarkerUtils.createSecondLevelViaGroupOptions(poiInfo, index, routeType, false, true, false, rect, showPop);
            }
        };
    }

    /**
     * Only the overview, roadTrip and Via tags map to a layer UID; other supported tags drop out
     * of the switch and return an empty string.
     */
    @Override
    public String getOverlayId(@NonNull String layerTag) {
        try {
            if (!isLayerSupported(layerTag)) {
                TLog.e("MapApiManager", "不支持的图层标签: " + layerTag);
                return "";
            }
            switch (layerTag) {
                case "roadTripOverView":
                    return roadTripOverViewLayer.getLayerUid();
                case "roadTrip":
                    return roadTripLayer.getLayerUid();
                case "Via":
                    return viaLayer.getLayerUid();
            }
        } catch (Exception e) {
            // Any exception, such as one from reading a layer field before it is bound, is logged
            // and turned into an empty string.
            TLog.e("MapApiManager", "获取图层ID失败", e);
        }
        return "";
    }

    /**
     * Needs a bound map with an overlay controller; otherwise the call returns without registering
     * anything.
     */
    @Override
    public void registerOverlayClickListener(@NonNull IMapClickListener listener) {
        if (mapView == null) {
            return;
        }
        if (mapView.getOverlayController() != null) {
            // An existing adapter is reused as it is, so the listener passed on a later call is
            // wrapped only after unRegisterOverlayClickListener has reset this field.
            if (overlayClickListener == null) {
                overlayClickListener = new OverlayClickAdapter(listener);
            }
            mapView.getOverlayController().addOnOverlayClickListener(overlayClickListener);
        }
    }

    /**
     * Clearing the field after removal lets the next register call wrap a new listener.
     */
    @Override
    public void unRegisterOverlayClickListener() {
        if (mapView != null) {
            if (mapView.getOverlayController() != null && overlayClickListener != null) {
                mapView.getOverlayController().removeOnOverlayClickListener(overlayClickListener);
                overlayClickListener = null;
            }
        }
    }

    @Override
    public void updateRouteConfig(boolean showTraffic, float routeTickness) {
        if (mapView != null) {
            mapView.updateRouteConfig(showTraffic, routeTickness);
        }
    }

    /**
     * Holds the single adapter that is added to and removed from the overlay controller, so both
     * calls refer to the same object.
     */
    public IOverlayClickListener overlayClickListener;

    /**
     * The same renderCallback instance is used for add and remove, so removal matches what was
     * added.
     */
    @Override
    public void addRenderCallback() {
        if (mapView != null && mapView.getMapRenderController() != null) {
            mapView.getMapRenderController().addRenderCallback(renderCallback);
        }
    }

    @Override
    public void removeRenderCallback() {
        if (mapView != null && mapView.getMapRenderController() != null) {
            mapView.getMapRenderController().removeRenderCallback(renderCallback);
        }
    }

    /**
     * Only onSurfaceChanged does any work; it reapplies the last overlook so the fitted bounds
     * follow a new surface size.
     */
    public final IRenderCallback renderCallback = new IRenderCallback() {
        @Override
        public void onSurfaceCreated() {

        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            // Goes through the static accessors on the outer instance, and needs a controller and
            // both overlook rects before it applies anything, with the first/last-marker flag
            // fixed at true.
            if (getController(MapApiManager.this) != null && getOverLookRectF(MapApiManager.this) != null && getOverLookRect(MapApiManager.this) != null) {
                getController(MapApiManager.this).getMainSceneMap().getCameraViewController().setOverLook(getOverLookRectF(MapApiManager.this), getOverLookRect(MapApiManager.this), true);
            }
        }

        @Override
        public void onDrawFrameBegin(GL10 gl10) {

        }

        @Override
        public void onDrawFrameEnd(GL10 gl10) {

        }
    };

    /**
     * Turns raw overlay taps into IMapClickListener calls, choosing the call from the tapped
     * marker's MarkerPoiInfo type.
     */
    public static class OverlayClickAdapter implements IOverlayClickListener {
        /**
         * A weak reference lets the listener be garbage collected while the adapter is still
         * registered; once it is gone, taps are logged but not passed on.
         */
        public final WeakReference<IMapClickListener> listenerRef;

        public OverlayClickAdapter(@NonNull IMapClickListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public boolean onOverlayClick(List<BaseOverlay> list, float x, float y, int tappedCount) {
            // The listener is read once per click so the same reference is used through the whole
            // dispatch.
            IMapClickListener listener = listenerRef.get();
            // Only the first overlay in the tapped list is looked at; overlays that are not
            // markers are ignored.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                BaseOverlay overlay = list.get(0);
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    TLog.d("TAG", "handleOverlayClick marker.id = " + marker.getId() + ",marker.clickable = " + marker.isClickable());
                    if (listener == null) {
                        return false;
                    }
                    // Markers handled here are expected to carry a MarkerPoiInfo tag; its type
                    // string picks the callback.
                    MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                    if ("roadTrip".equals(markerPoiInfo.getType())) {
                        listener.onMapClick(markerPoiInfo.getPoiInfo());
                    } else if ("roadTripOverView".equals(markerPoiInfo.getType())) {
                        listener.onTabSwitch(markerPoiInfo.getIndex());
                    } else if ("Via".equals(markerPoiInfo.getType())) {
                        // For Via markers, the owning layer is looked up by the UID stored in the
                        // tag, and the marker is reloaded with true before the listener is told.
                        AbstractMarkerLayer viaLayer = OverlayLayerManager.getLayer(markerPoiInfo.getLayUid());
                        if (viaLayer instanceof ViaMarkerLayer) {
                            viaLayer.reloadMarker(marker, true);
                        }
                        listener.onViaClick(markerPoiInfo.getPoiInfo(), markerPoiInfo.getLayUid());
                    }
                }
            }
            // Always returns false, including after a callback has run.
            return false;
        }

        @Override
        public void onCompassClick(int i) {

        }

        @Override
        public void onClusterClick(ClusterTappedInfo clusterTappedInfo) {

        }

        @Override
        public void onLocatorClick(int i) {

        }

        @Override
        public void onRoadClosureMarkerClick(RoadClosureInfo roadClosureInfo) {

        }
    }

    /**
     * These static accessors give the anonymous render callback access to the outer manager's
     * overlook state and controller.
     */
    public static RectF getOverLookRectF(MapApiManager apiManager) {
        return apiManager.overLookRectF;
    }

    public static Rect getOverLookRect(MapApiManager apiManager) {
        return apiManager.overLookRect;
    }

    public static MainNaviViewApi getController(MapApiManager apiManager) {
        return apiManager.mainController;
    }

    /**
     * Returns null when the controller, scene map or map is missing, so AI-scene callers can skip
     * their work instead of failing.
     */
    public final CustomLayerController getCustomLayerController2() {
        if (mainController == null || mainController.getMainSceneMap() == null
                || mainController.getMainSceneMap().getMap() == null) {
            return null;
        }
        return mainController.getMainSceneMap().getMap().getCustomLayerController();
    }

    /**
     * Does nothing and logs a warning when no custom layer controller can be reached.
     */
    @Override
    public void snapshotAndHideLayersForAiScene() {
        CustomLayerController customLayerController = getCustomLayerController2();
        if (customLayerController == null) {
            TLog.w("MapApiManager", "snapshotAndHideLayersForAiScene: customLayerController is null, skip");
            return;
        }
        // The snapshot is created once, with the controller available at that time, and is reused
        // for later AI-scene entries.
        if (aiSceneSnapshot == null) {
            aiSceneSnapshot = new LayerSnapshot(customLayerController);
        }
        // Both the overlay-manager layers and the custom-controller layers are passed in, so both
        // kinds are covered by one snapshot.
        aiSceneSnapshot.snapshotAndHide(
                OverlayLayerManager.getAllLayers(),
                customLayerController.getAllLayers()
        );
    }

    /**
     * Has effect only after snapshotAndHideLayersForAiScene has created a snapshot; before that it
     * does nothing.
     */
    @Override
    public void restoreLayersForAiScene() {
        if (aiSceneSnapshot != null) {
            aiSceneSnapshot.restoreSnapshot();
        }
    }
}
