/*
 * Shows team members as marker groups on the map. Each POI gets two icons at the same coordinate:
 * the member view with its name, and the same view with the name hidden. Avatars load
 * asynchronously: when viewCache has no drawable for a poiId, the view starts loading the head
 * picture, and the callback stores the drawable and rebuilds the matching marker's group info.
 * That rebuild then finds the avatar in the cache. The markers are not clickable.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.ZendaRaMemberView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组队成员头像标注图层
 */
public class ZendaRaMarkerLayer extends CustomMarkerLayer<PoiInfo> {
    private static final String TAG = "ZendaRaMarkerLayer";
    /**
     * Loaded avatar drawables keyed by poiId. They are filled only by reloadTheMarker and never
     * removed here, so once an avatar is stored, later icon builds for that member reuse it.
     */
    private Map<String, Drawable> viewCache = new HashMap<>();


    @NonNull
    private MarkerGroupOptions.MarkerGroupInfo getMarkerGroupInfo(PoiInfo poiInfo) {
        // The first icon keeps the name and has edge (1, 120, 1, 1). The second hides the name and
        // has edge (30, 60, 30, 50).
        MarkerGroupOptions.MarkerGroupIcon markerGroupIcon = new MarkerGroupOptions.MarkerGroupIcon();
        markerGroupIcon.setIcon(getMarkerIcon(poiInfo, false));
        markerGroupIcon.setAnchor(0.5f, 0.5f);
        markerGroupIcon.setEdge(new Rect(1, 120, 1, 1));
        MarkerGroupOptions.MarkerGroupIcon markerGroupIcon01 = new MarkerGroupOptions.MarkerGroupIcon();
        markerGroupIcon01.setIcon(getMarkerIcon(poiInfo, true));
        markerGroupIcon01.setAnchor(0.5f, 0.5f);
        markerGroupIcon01.setEdge(new Rect(30, 60, 30, 50));
        MarkerGroupOptions.MarkerGroupIcon[] icons = new MarkerGroupOptions.MarkerGroupIcon[]{markerGroupIcon, markerGroupIcon01};
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        markerGroupInfo.setIcons(icons);
        List<GeoCoordinate> coors = new ArrayList<>();
        GeoCoordinate contactGeo = poiInfo.getCoordinate();
        // The coordinate list holds the member's position twice, matching the two icons.
        coors.add(contactGeo);
        coors.add(contactGeo);
        markerGroupInfo.setCoordinates(coors);
        markerGroupInfo.setAvoidAnnocation(true);
        // 实时更新数据
        markerGroupInfo.setRealTimeUpdate(true);
        // 可视区域类型与大小为1的区域
        markerGroupInfo.setVisualRectType(1);
        markerGroupInfo.setVisualRect(new Rect(0, 0, 1, 1));
        return markerGroupInfo;
    }

    private BitmapDescriptor getMarkerIcon(PoiInfo poiInfo, boolean isSelect) {
        // Each call creates and renders a new view, so icons are never shared between markers or
        // states.
        ZendaRaMemberView zendaRaMemberView = new ZendaRaMemberView(getContext());
        if (viewCache.containsKey(poiInfo.poiId)) {
            TLog.d(TAG, "getMarkerIcon: " + poiInfo.poiId + " " + poiInfo.poiName + " from cache");
            Drawable drawable = viewCache.get(poiInfo.poiId);
            // Before reuse, any colour filter on a cached bitmap drawable is cleared.
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setColorFilter(null);
            }
            zendaRaMemberView.setHeadImage(drawable);
        } else {
            RichInfo richInfo = poiInfo.richInfo;
            if (richInfo != null && richInfo.headPic != null) {
                // 头像加载完成后重新刷新标注
                zendaRaMemberView.loadHeadIV(richInfo.headPic, resource -> reloadTheMarker(poiInfo, resource));
            }
        }
        zendaRaMemberView.setData(poiInfo);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zendaRaMemberView.setLayoutParams(lp);
        if (isSelect) {
            zendaRaMemberView.hideNameView();
        }

        // The view is rendered at the map view's initial density, and the descriptor is created
        // through createDescriptorNotScale.
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(
                zendaRaMemberView,
                ScoutCoreStatus.getMapViewInitialDensityDpi()
        ));
    }

    private void reloadTheMarker(PoiInfo poiInfo, Drawable resource) {
        TLog.d(TAG, "reloadTheMarker: " + poiInfo.poiId + " " + poiInfo.poiName + " from glide over");
        // The drawable is cached before the group is rebuilt, so getMarkerIcon inside
        // getMarkerGroupInfo takes the cache branch and starts no new load.
        viewCache.put(poiInfo.poiId, resource);
        // Only the first marker whose tagged poiId matches is rebuilt, and markers with no tag are
        // skipped.
        for (Marker marker : getMarkerList()) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo != null && markerPoiInfo.getPoiInfo().poiId.equals(poiInfo.poiId)) {
                marker.setGroupInfo(getMarkerGroupInfo(poiInfo));
                break;
            }
        }
    }

    @Override
    public int getLayerPriority() {
        return 899;
    }

    @Override
    public String getLayerType() {
        return "zendaRa";
    }

    @Override
    public List<Marker> showMarkers(List<PoiInfo> poiInfoList) {
        return super.showMarkers(poiInfoList);
    }

    @Override
    public MarkerOptions getMarkerOptions(PoiInfo item, int index) {
        MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = getMarkerGroupInfo(item);
        MarkerGroupOptions markerGroupOptions = new MarkerGroupOptions();
        markerGroupOptions.setGroupInfo(markerGroupInfo);
        markerGroupOptions.setClickable(false);
        return markerGroupOptions;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo item, int index, MarkerOptions options) {
        // The tag keeps the POI so reloadTheMarker can find a marker by poiId.
        marker.setTag(new MarkerPoiInfo(index, getLayerType(), item, options, marker.getZIndex()));
    }

    public interface OnBitmapLoadListener {
        void onLoadCompleted(Drawable resource);
    }


}
