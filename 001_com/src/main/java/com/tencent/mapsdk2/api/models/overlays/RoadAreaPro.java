/*
 * Wraps a native road area overlay, also typed 16, whose settings go to MarkerBridge by overlay
 * handle: geometry, stroke width, atlas texture, alpha animation, alpha fade range and flowing
 * arrow timing. Every setter is a no-op when the bridge is null, and unlike RoadArea nothing sent
 * is kept on the Java side.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

public class RoadAreaPro extends BaseOverlay {

    /**
     * Same shape as RoadArea's geometry: each boundary has its own points, UV values and break
     * indices.
     */
    public static class RoadAreaProGeometry {
        public List<Point3D> left_boundary;
        public List<Float> left_uvs;
        public List<Point3D> right_boundary;
        public List<Float> right_uvs;
        public List<Integer> left_break_indices;
        public List<Integer> right_break_indices;
    }

    private RoadAreaProOptions mOptions;

    public RoadAreaPro(int overlayId, long overlayHandler, RoadAreaProOptions options, MarkerBridge jniWrapper) {
        super(overlayId, overlayHandler, jniWrapper);
        mOverlayType = 16;
        mOptions = options;
    }

    public void setAlphaAnimation(float targetAlpha, float animationDuration, float delayTime) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProAlpha(mOverlayHandle, targetAlpha, animationDuration, delayTime);
        }
    }

    public void setGeometryData(RoadAreaProGeometry geometryData) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProGeometry(mOverlayHandle, geometryData);
        }
    }

    /**
     * Values go to native code in the order start position, fade-in length, end position, fade-out
     * length, with no checks here.
     */
    public void setRoadAreaProAlphaRange(float startPos, float fadeInLength, float endPos, float fadeOutLength) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProAlphaRange(mOverlayHandle, startPos, fadeInLength, endPos, fadeOutLength);
        }
    }

    public void setRoadAreaProFlowArrowProperties(float flowDuration, float headLegnth, float tailLength) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProFlowArrowProperties(mOverlayHandle, flowDuration, headLegnth, tailLength);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProStrokeWidth(mOverlayHandle, strokeWidth);
        }
    }

    /**
     * textureDescriptor is dereferenced for its key only when the bridge exists.
     */
    public void setTexture(BitmapDescriptor textureDescriptor, int indexOnAtlas) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaProTexture(mOverlayHandle, textureDescriptor.getKey(), indexOnAtlas);
        }
    }
}
