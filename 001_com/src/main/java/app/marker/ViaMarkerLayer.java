/*
 * Shows the via points of a route as grouped markers whose icons depend on each point's position
 * in the list, the total count and whether it has been reached. createMarkers records the list and
 * its size before the base layer builds each item, since both options and icons use that count.
 * Each marker's tag is a MarkerPoiInfo holding the ViaCommonPoi. The interceptor-driven
 * reloadMarker and addArrival update that tag and rebuild icons through updateGroupIcon.
 * isSameViaList compares a new list against the recorded one, and clearing the layer also empties
 * the recorded list.
 */
package app.marker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.util.List;

public class ViaMarkerLayer extends AbstractMarkerLayer {

    /**
     * Prefers the current activity from OverlayLayerManager and falls back to the application
     * context when none is available.
     */
    public Context context;
    /**
     * Must be set before buildMarker runs; createMarkers does this, so building single markers
     * directly uses the count from the last list.
     */
    public int viaCount;
    /**
     * Holds the very list passed to createMarkers, not a copy, so clearMarkers and clear also
     * empty the caller's list.
     */
    public List viaPois;

    public ViaMarkerLayer() {
        MainNaviViewApi activity = OverlayLayerManager.getActivity();
        if (activity != null && activity.getActivity() != null) {
            context = activity.getActivity();
        } else {
            context = AppUtils2.getAppContext();
        }
    }

    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = (marker, markerOptions, isHighlight) ->
            reloadMarker(marker, markerOptions, isHighlight);

    private void reloadMarker(Marker marker, MarkerOptions markerOptions, boolean isHighlight) {
        if (marker == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo)marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        TLog.d("ViaMarkerLayer", "markerPoiInfo : " + markerPoiInfo.getIndex() + " isHighLight : " + isHighlight);
        markerPoiInfo.setSelected(isHighlight);
        marker.setTag(markerPoiInfo);
        // Only the group icons change on reload; position and z-index stay as built.
        updateGroupIcon(marker, markerPoiInfo, isHighlight);
    }

    @Override
    public <T> Marker buildMarker(T content, int index) {
        if (!(content instanceof ViaCommonPoi)) {
            return null;
        }
        ViaCommonPoi viaCommonPoi = (ViaCommonPoi) content;
        TLog.d("ViaMarkerLayer", "ViaMarkerLayer show marker viaCommonPoi.getName = " + viaCommonPoi.getPoiName()
                + ",viaCommonPoi.getCoordinate =  " + viaCommonPoi.getCoordinate());
        // The via point is converted to a plain PoiInfo for the option factory, while the tag
        // keeps the original ViaCommonPoi so the arrival state survives.
        PoiInfo poi = PoiUtils2.toPoiInfo((CommonPoiInfo) content);
        TLog.d("ViaMarkerLayer", "poiInfo = " + GsonUtils.toJson(poi));
        MarkerOptions markerOptions = MarkerUtils.createViaGroupOptions(context, poi, viaCount, index, false, bounds);
        Marker marker = addMarker(markerOptions);
        MarkerPoiInfo markerPoiInfo;
        TLog.d("ViaMarkerLayer", "showMarker poiInfo.name = " + poi.getPoiName());
        if (marker != null) {
            markerPoiInfo = new MarkerPoiInfo(index, "Via", viaCommonPoi,
                    markerOptions, marker.getZIndex());
            markerPoiInfo.setLayUid(getLayerUid());
            // Earlier via points draw on top: with maxZIndex 100, index 0 gets 100 and index 2
            // gets 98.
            marker.setZIndex(maxZIndex - index);
            marker.setTag(markerPoiInfo);
            updateGroupIcon(marker, markerPoiInfo, false);
            marker.setAllowAvoidOtherMarker(false);
            marker.setAvoidLocator(true, true);
        }
        return marker;
    }

    @Override
    public <T> List<Marker> createMarkers(List<T> contents) {
        if (contents == null) {
            return null;
        }
        viaPois = contents;
        // Recorded before building so that each buildMarker call sees the full count, e.g. 3 for a
        // list of three via points.
        viaCount = contents.size();
        TLog.d("ViaMarkerLayer", "showMarkers mSize = " + viaCount);
        return super.createMarkers(contents);
    }

    public void addArrival(String arrivalUid) {
        Marker marker = OverlayLayerManager.findMarkerByPoiId(arrivalUid, this);
        if (marker != null) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo == null) {
                return;
            }
            PoiInfo commonPoiInfo = markerPoiInfo.getPoiInfo();
            // The uid is checked again against the tagged POI, and only a ViaCommonPoi can be
            // marked as reached.
            if (commonPoiInfo instanceof ViaCommonPoi && TextUtils.equals(arrivalUid, commonPoiInfo.getPoiId())) {
                ((ViaCommonPoi) commonPoiInfo).setArrival(true);
                markerPoiInfo.setPoiInfo(commonPoiInfo);
                marker.setTag(markerPoiInfo);
                TLog.i("ViaMarkerLayer", "addIxviDex Poi " + arrivalUid + "is Arrival ");
                // Asks the base layer to reload the marker as not highlighted, so the new arrival
                // state can be drawn.
                reloadMarker(marker, false);
            }
        }
    }

    @Override
    public int getLayerType() {
        return 789;
    }

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
        // Unregistering also removes this layer's markers and empties the recorded via list.
        clear();
    }

    public boolean isSameViaList(List<ViaCommonPoi> viaPois){
        // Lists of different sizes, or a null list on either side, never count as the same.
        if(this.viaPois == null || viaPois == null || this.viaPois.size() != viaPois.size()){
            return false;
        }
        for (int i = 0; i < viaPois.size(); i++){
            ViaCommonPoi current = viaPois.get(i);
            if (!(this.viaPois.get(i) instanceof ViaCommonPoi)){
                return false;
            }
            ViaCommonPoi pre = (ViaCommonPoi) this.viaPois.get(i);
            // Arrival is compared apart from equals, so a via point that has just been reached
            // makes the lists differ even if the points are otherwise equal.
            if (!current.equals(pre) || (pre.isArrival() != current.isArrival())){
                return false;
            }
        }
        return true;
    }

    public final void updateGroupIcon(Marker marker, MarkerPoiInfo markerPoiInfo, boolean hightlight){
        // Reads the marker's current group info, replaces only its icons and writes it back; POIs
        // that are not ViaCommonPoi are drawn as not reached.
        MarkerGroupOptions.MarkerGroupInfo groupInfo = marker.getGroupInfo();
        boolean isArrival = false;
        if (markerPoiInfo.getPoiInfo() instanceof ViaCommonPoi) {
            isArrival = ((ViaCommonPoi)markerPoiInfo.getPoiInfo()).isArrival();
        }
        groupInfo.setIcons(MarkerUtils.createViaIcons(context, markerPoiInfo.getPoiInfo(), markerPoiInfo.getIndex(),
                viaCount, hightlight, isArrival));
        marker.setGroupInfo(groupInfo);
    }

    @Override
    public void clearMarkers() {
        super.clearMarkers();
        if (viaPois != null) {
            viaPois.clear();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (viaPois != null) {
            viaPois.clear();
        }
    }
}
