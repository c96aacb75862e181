/*
 * Shows vote POIs as markers whose icons are rendered from a VotePoiMarkerView holding the POI
 * name and vote count text. getMarkerOptions builds a centered icon. setMarkerConfig tags the
 * marker with a MarkerPoiInfo that carries the vote text. handleMarkerClick forwards every tap to
 * the listener after the base handling.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.VotePoiInfo;
import com.tencent.wecarnavi.business.map.view.VotePoiMarkerView;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

/**
 * 投票Poi标记图层
 */
public class VotePoiMarkerLayer extends CustomMarkerLayer<VotePoiInfo> {

    /**
     * Lays the view out at wrap-content size and renders it at the screen density dpi. The flag
     * given to setData is true only when the vote count is above zero. The bitmap is wrapped
     * without scaling.
     */
    private BitmapDescriptor createMarkerBitmapFromView(VotePoiInfo task) {

        String poiName = PoiUtils.getPoiName(task, false);
        String voteCount = task.getVoteCountText();

        VotePoiMarkerView markerView = new VotePoiMarkerView(getContext());
        markerView.setData(poiName, voteCount, task.getVoteCount() > 0);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(
                markerView, ScreenUtils.getDensityDpi(getContext())));
    }

    @Override
    public int getLayerPriority() {
        return 900;
    }

    /**
     * An empty type, which is what MarkerPoiInfo and the click listener get for this layer.
     */
    @Override
    public String getLayerType() {
        return "";
    }

    /**
     * Every tap is reported, even on a marker already selected, once the base handling has run.
     */
    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo info, float screenX, float screenY) {
        super.handleMarkerClick(marker, info, screenX, screenY);
        if (mMarkerClickListener != null) {
            mMarkerClickListener.onMarkerSelected(marker, info, getLayerType());
        }
    }

    @Override
    public MarkerOptions getMarkerOptions(VotePoiInfo obj, int index) {
        // 设置Marker参数
        MarkerOptions options = new MarkerOptions();
        options.setPosition(obj.getCoordinate());
        options.setAnchor(0.5f, 0.5f);

        BitmapDescriptor des = createMarkerBitmapFromView(obj);
        options.setIcon(des);
        return options;
    }

    /**
     * Text display is turned off on the tag and the vote text kept in reserve string 1. Scale
     * params apply to every marker when scaling is on.
     */
    @Override
    public void setMarkerConfig(Marker marker, VotePoiInfo obj, int index, MarkerOptions options) {
        MarkerPoiInfo info = new MarkerPoiInfo(index, getLayerType(), obj, options, marker.getZIndex());
        info.setShowText(false);
        info.setReserveString1(obj.getVoteCountText());
        marker.setTag(info);
        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }
}
