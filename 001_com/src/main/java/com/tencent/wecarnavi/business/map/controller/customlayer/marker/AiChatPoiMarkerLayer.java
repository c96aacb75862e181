/*
 * Shows and manages map markers for a list of POIs as a custom marker layer of the AI chat POI
 * type. Marker options come from an optional factory supplied by the navigation service. When that
 * factory is missing, the index is negative, or the result is not a MarkerOptions, a blue pin
 * labelled with the POI name is built instead. Each added marker is tagged with a MarkerPoiInfo.
 * tickMarker finds markers through that tag, and reloads use it too. tickMarker sets the tick flag
 * and reloads the marker, after which onMarkerReload asks the factory again in tick mode for group
 * info.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.overlay.IMarkerOptionsFactory;
import com.tencent.navicommon.utils.MiniAppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.navicommon.service.navibiz.overlay.LayerTag;
import com.tencent.wecarnavi.business.map.view.SelectedSearchMarkerView;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import app.skin3.ResourceUtils2;

public class AiChatPoiMarkerLayer extends CustomMarkerLayer<PoiInfo> {
    /**
     * Fetched once when the layer is constructed and may be null, so every use checks it first.
     */
    private final @Nullable
    IMarkerOptionsFactory mMarkerOptionsFactory = ServiceManager.getInstance().getNaviBizService().getMapApiManager().getMarkerOptionsFactory();

    @Override
    public int getLayerPriority() {
        return 900;
    }

    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo info, float x, float y) {
        // Base click handling runs first, then the listener is told which marker was chosen,
        // tagged with this layer's type.
        super.handleMarkerClick(marker, info, x, y);
        if (mMarkerClickListener != null) {
            mMarkerClickListener.onMarkerSelected(marker, info, getLayerType());
        }
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo info, boolean isFocusChanged) {
        super.onMarkerReload(marker, options, info, isFocusChanged);
        // Selection follows the focus flag, so the reload from tickMarker, which passes false,
        // clears the selected state.
        info.setSelected(isFocusChanged);
        if (info.isTick()) {
            IMarkerOptionsFactory f = mMarkerOptionsFactory;
            if (f != null) {
                // The final true requests tick mode. Only a MarkerGroupOptions result updates the
                // group info, but scale parameters are reset either way.
                Object resultObject = f.create(info.getPoiInfo(), info.getIndex(), mVisibleMapRect, true);
                if (resultObject instanceof MarkerGroupOptions) {
                    marker.setGroupInfo(((MarkerGroupOptions) resultObject).getGroupInfo());
                }
                setMarkerScaleParams(marker);
            }
        }
    }

    public Marker showMarker(PoiInfo poi, int index) {
        Marker marker = null;
        // getMarkerOptions in this class always returns options, so whether a marker appears
        // depends on addMarkerInner.
        MarkerOptions options = getMarkerOptions(poi, index);
        if (options != null) {
            marker = addMarkerInner(options);
            if (marker != null) {
                // The tag must be set here, because tickMarker and the reload and click handlers
                // read MarkerPoiInfo from it.
                setMarkerConfig(marker, poi, index, options);
                // A marker added while the layer is hidden starts hidden, so it matches the
                // layer's state.
                if (!isLayerVisible()) {
                    marker.setVisible(false);
                }
            }
        }
        return marker;
    }

    @Override
    public String getLayerType() {
        return LayerTag.LAYER_TAG_AI_CHAT_POI;
    }

    public Marker tickMarker(String poiId) {
        // A null or empty id returns null without scanning any markers.
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        // Only the first marker whose POI id matches is ticked. Markers without a MarkerPoiInfo
        // tag or without a PoiInfo are skipped.
        for (Marker m : getMarkerList()) {
            if (m.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo info = (MarkerPoiInfo) m.getTag();
                if (info.getPoiInfo() != null && TextUtils.equals(info.getPoiInfo().getPoiId(), poiId)) {
                    info.setTick(true);
                    return reloadMarker(m, false);
                }
            }
        }
        return null;
    }

    @Override
    public MarkerOptions getMarkerOptions(PoiInfo poi, int index) {
        MarkerOptions options = null;
        // A negative index, for example -1, skips the factory and takes the fallback below.
        if (mMarkerOptionsFactory != null && index >= 0) {
            Object res = mMarkerOptionsFactory.create(poi, index, mVisibleMapRect, false);
            if (res instanceof MarkerOptions) {
                options = (MarkerOptions) res;
                // The position is always taken from the POI coordinate, whatever the factory set.
                options.setPosition(poi.getCoordinate());
            }
        }

        // Fall back to a plain annotated marker when the factory gives no options
        if (options == null) {
            options = new MarkerAnnotationOptions();
            ((MarkerAnnotationOptions) options).setAnnotationInfo(createMarkerAnnotationInfo(PoiUtils.getPoiName(poi, false)));
            options.setAvoidAnnotation(false);
            // The icon is centred horizontally, and the point 91% of the way down it sits on the
            // coordinate.
            options.setAnchor(0.5F, 0.91F);
            options.setPosition(poi.getCoordinate());
            // Both flags are false, so the fallback uses the plain unselected blue pin.
            options.setIcon(getPoiMarkerIcon(poi, false, false));
        }
        return options;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo poiInfo, int index, MarkerOptions options) {
        // Stores the index, layer type, options and the marker's current z-index for later reloads
        // and clicks. The name text is hidden.
        MarkerPoiInfo info = new MarkerPoiInfo(index, getLayerType(), poiInfo, options, marker.getZIndex());
        info.setShowText(false);
        marker.setTag(info);
        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }

    /**
     * Builds the name label with a 28-point font, a halo of size 2, and colours from the skin
     * resources.
     */
    private MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo(String n) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = new MarkerAnnotationOptions.MarkerAnnotationInfo();
        annotationInfo.setTextDirection(new byte[]{2, 4});
        annotationInfo.setFontSize(28.0F);
        annotationInfo.setEffect((byte) 2);
        annotationInfo.setHaloSize(2.0F);
        annotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
        annotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
        annotationInfo.setText(n);
        return annotationInfo;
    }

    private BitmapDescriptor getPoiMarkerIcon(PoiInfo poiInfo, boolean isSelect, boolean isRouteSearch) {
        // The selected branch draws a SelectedSearchMarkerView into a bitmap at the screen
        // density. The mini-app info is only checked when mini apps are enabled.
        if (isSelect) {
            boolean containMiniApp = false;
            if (MiniAppUtils.isOpenMiniApp()) {
                containMiniApp = MiniAppUtils.checkIsContainMiniAppInfo(poiInfo);
            }
            BaseInfo baseInfo = new BaseInfo();
            baseInfo.setRouteSearch(isRouteSearch);
            baseInfo.setBackgroundResId(R.drawable.bg_select_toliet);
            baseInfo.setTypeIconResId(R.drawable.ic_poi_type_indicator_blue);
            baseInfo.setContainMiniApp(containMiniApp);
            return BitmapDescriptorFactory.fromBitmap(MBBitmapUtil.getViewDrawingCacheForDensity(new SelectedSearchMarkerView(getContext(), baseInfo), ScreenUtils.getDensityDpi(getContext())), true, 1.0F);
        } else {
            return ScoutBusinessBitmapFactory.Builder
                    .with(ResourceUtils2.getDrawable(R.drawable.ic_sub_poi_marker_blue))
                    .buildDescriptor();
        }
    }
}
