/*
 * Implements MapPresenter on top of a MapMarkerHost, which carries out every marker and
 * building-light change. Debug and stylization switches are persisted in local storage and default
 * to false. addLocatorGroup builds a two-icon marker group at one coordinate and keeps it in
 * groupMarker, which removeGroupMarker later hands back to the host and clears. Icons come from
 * MarkerIconUtil builders or MarkerUtils, and the map-loaded callback is forwarded as an auto
 * status event.
 */
package app.mapview;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BuildingLightAttribute;
import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidRouteRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device3.MarkerIconUtil;
import app.util.AppUtils2;
import navi.biz.NaviEventManager;

public class TxMapPresenter implements MapPresenter {
    /**
     * Changed only through setLocatorMaxSkew and starts at 0.
     */
    public float locatorMaxSkew;
    /**
     * Holds the marker from the latest addLocatorGroup call; it is null before any call and after
     * removeGroupMarker.
     */
    public Marker groupMarker;
    public MapMarkerHost host;
    public boolean renderFlag = false;

    public TxMapPresenter(MapMarkerHost host) {
        this.host = host;
    }

    /**
     * Picks the day or night blur colour from the debug settings; no other attribute is set here.
     */
    @NonNull
    public static BuildingLightAttribute createLightAttribute(boolean isDay) {
        BuildingLightAttribute lightAttribute = new BuildingLightAttribute();
        int blurColor = isDay
            ? SettingManager.DebugConfigSettings.getBuildingBlurColor()
            : SettingManager.DebugConfigSettings.getBuildingNightBlurColor();
        lightAttribute.setBlurColor(blurColor);
        return lightAttribute;
    }

    /**
     * An empty or null poiId sends null to the host instead of an info object. Otherwise the
     * single attribute sits at index 0 of the array and the id map points poiId at that index. The
     * type passed is 1 for a destination and 0 otherwise.
     */
    @Override
    public void setPoiLightInfo(String poiId, boolean isDest) {
        BuildingLightInfo buildingLightInfo;
        if (!TextUtils.isEmpty(poiId)) {
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            TLog.d("TXMapPresenter", "setBuildingLightInfo: poiId = " + poiId + " , isDestination = " + isDest + " , isDay = " + isDay);
            buildingLightInfo = new BuildingLightInfo();
            BuildingLightAttribute lightAttribute = createLightAttribute(isDay);
            BuildingLightAttribute[] attributes = {lightAttribute};
            HashMap<String, Integer> idIndexList = new HashMap<>();
            idIndexList.put(poiId, 0);
            buildingLightInfo.setLightAttributes(attributes);
            buildingLightInfo.setIdIndexList(idIndexList);
        } else {
            buildingLightInfo = null;
        }
        host.setBuildingLightInfo(buildingLightInfo, isDest ? 1 : 0);
    }

    /**
     * Reads the key that setDebugFrameEnabled writes and falls back to false when it is unset.
     */
    @Override
    public boolean isDebugFrameEnabled() {
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
            "key_map_enable_debug_frame", Boolean.class,
            Boolean.FALSE);
    }

    /**
     * Icon 0 is the left drawable with x anchor 1 and icon 1 is the right drawable with x anchor
     * 0, so both sit at the same coordinate on opposite sides. The positions list repeats the
     * coordinate once per icon so that the indexes match. Non-empty routeIds add an avoid rule of
     * type 3 over those ids, and a null element would fail on unboxing. Each call replaces
     * groupMarker, so removeGroupMarker only removes the newest group.
     */
    @Override
    public void addLocatorGroup(GeoCoordinate coordinate, Rect visualRect, List<Integer> routeIds) {
        //左右两侧的锚点
        List<PointF> anchors = new ArrayList<>();
        anchors.add(new PointF(1.0f, 1.0f));
        anchors.add(new PointF(0f, 1.0f));

        MarkerGroupOptions.MarkerGroupIcon[] mIcons = new MarkerGroupOptions.MarkerGroupIcon[2];
        List<GeoCoordinate> positions = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            MarkerGroupOptions.MarkerGroupIcon markerGroupIcon = new MarkerGroupOptions.MarkerGroupIcon();
            BitmapDescriptor markerIcon = getRouteMarkerIcon(i);
            markerGroupIcon.setIcon(markerIcon);
            markerGroupIcon.setAnchor(anchors.get(i).x, anchors.get(i).y);
            mIcons[i] = markerGroupIcon;
            positions.add(coordinate);
        }

        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        markerGroupInfo.setCoordinates(positions);
        markerGroupInfo.setIcons(mIcons);
        markerGroupInfo.setVisualRectType(1);
        markerGroupInfo.setVisualRect(visualRect);
        markerGroupInfo.setDebugRectVisible(false);
        markerGroupInfo.setAvoidAnnocation(true);

        MarkerGroupOptions groupOptions = new MarkerGroupOptions();
        groupOptions.setGroupInfo(markerGroupInfo);
        groupMarker = host.addMarker(groupOptions);

        if (null != routeIds && routeIds.size() > 0) {
            int[] routeIdsArr = new int[routeIds.size()];
            for (int i = 0; i < routeIds.size(); i++) {
                routeIdsArr[i] = routeIds.get(i);
            }
            MarkerAvoidRouteRule rule = new MarkerAvoidRouteRule(3, routeIdsArr);
            groupMarker.setAvoidRouteRule(rule);
        }
        groupMarker.setZIndex(80999);
    }

    @Override
    public BitmapDescriptor createMarkerIconScaled(int resId, float scale) {
        return (MarkerIconUtil.Builder.fromResId(resId)).setScale(scale).buildDescriptor();
    }

    @Override
    public float getLocatorMaxSkew() {
        TLog.d("TXMapPresenter", "getLocatorMaxSkew: " + locatorMaxSkew);
        return locatorMaxSkew;
    }

    @Override
    public BitmapDescriptor createMarkerIcon(int resId) {
        return MarkerIconUtil.Builder.fromResId(resId).buildDescriptor();
    }

    @Override
    public void setLocatorMaxSkew(float maxSkew) {
        // Writes and logs only on a change, so setting the same value again produces no log line.
        if (maxSkew != locatorMaxSkew) {
            TLog.d("TXMapPresenter", "setLocatorMaxSkew: " + maxSkew);
            locatorMaxSkew = maxSkew;
        }
    }

    @Override
    public void onMapLoadFinish() {
        TLog.d("TXMapPresenter", "mapLoadFinish");
        NaviEventManager.getInstance()
            .notifyAutoStatusChanged(SdkAutoStatus.MAP_LOAD_FINISH);
    }

    @Override
    public void setDebugFrameEnabled(boolean enable) {
        LocalDataStoreUtils.putSP(ContextHolder.getContext(),
            "key_map_enable_debug_frame", enable);
    }

    @Override
    public Bitmap createBitmap(int resId, boolean isDay) {
        return MarkerUtils.createOriginalSizeBitmap(AppUtils2.getAppContext(), resId, isDay);
    }

    @Override
    public void removeGroupMarker() {
        // A second call finds the field null and does nothing, so the same marker is never removed
        // twice.
        if (groupMarker != null) {
            host.removeMarker(groupMarker);
            groupMarker = null;
        }
    }

    @Override
    public boolean isStylizationEnabled() {
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
            "key_map_stylization_enable", Boolean.class,
            Boolean.FALSE);
    }

    @Override
    public boolean isMarkerRenderDebugEnabled() {
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
            "key_map_marker_render_debug_enable", Boolean.class,
            Boolean.FALSE);
    }

    @Override
    public void setRenderFlag(boolean value) {
        renderFlag = value;
    }

    /**
     * Position 0 gives the left drawable, 1 the right, and any other value falls back to the left
     * one; each call builds a new descriptor.
     */
    public final BitmapDescriptor getRouteMarkerIcon(int pos) {
        if (pos == 0) {
            return MarkerIconUtil.Builder.fromResId(
                R.drawable.ic_recommend_route_marker_left).buildDescriptor();
        } else if(pos == 1){
            return MarkerIconUtil.Builder.fromResId(
                R.drawable.ic_recommend_route_marker_right).buildDescriptor();
        } else {
            return MarkerIconUtil.Builder.fromResId(
                R.drawable.ic_recommend_route_marker_left).buildDescriptor();
        }
    }
}
