/*
 * Wraps a native road area overlay with overlay type 16, forwarding geometry, textures,
 * transparency and fade settings through MarkerBridge using this overlay's handle. Each setter
 * first checks the bridge and does nothing when it is null. Geometry data is also kept here so
 * getGeometry can return the last data sent.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.MarkerBridge;

import java.lang.reflect.Method;
import java.util.List;

public class RoadArea extends BaseOverlay {

    /**
     * Values for setGeoType.
     */
    public static final int GEOTYPE_LINE = 1;    // 线型纹理
    public static final int GEOTYPE_POLYGON = 2; // 多边形纹理

    public static class RoadAreaGeometry {
        public List<Point3D> left_boundary;
        public List<Float> left_uvs;
        public List<Point3D> right_boundary;
        public List<Float> right_uvs;
        public List<Integer> left_break_indices;
        public List<Integer> right_break_indices;
    }

    /**
     * Fields are package-private and set only by the constructor, so code outside this package
     * cannot change a FadeInfo after creating it.
     */
    public static class FadeInfo {
        int boundary_type;      //边界类型
        int start_index;        //起点点集序号
        float start_ratio;      //起点的距离百分比
        int end_index;          //终点点集序号
        float end_ratio;        //终点的距离百分比
        long color;             //色号
        float animation_time;   //渐变总时间
        float fade_distance;    //渐变范围
        public FadeInfo(int boundary_type, int start_index, float start_ratio, int end_index, float end_ratio, long color, float animation_time, float fade_distance){
            this.boundary_type = boundary_type;
            this.start_index = start_index;
            this.start_ratio = start_ratio;
            this.end_index = end_index;
            this.end_ratio = end_ratio;
            this.color = color;
            this.animation_time = animation_time;
            this.fade_distance = fade_distance;
        }
    }

    private RoadAreaOptions mOptions;
    private RoadAreaGeometry mGeometry;

    public RoadArea(int overlayId, long overlayHandler, RoadAreaOptions options, MarkerBridge jniWrapper) {
        super(overlayId, overlayHandler, jniWrapper);
        mOverlayType = 16;
        mOptions = options;
    }

    /**
     * Returns null until setRoadAreaData runs with a bridge present.
     */
    public RoadAreaGeometry getGeometry() {
        return mGeometry;
    }

    public void setAlpha(float targetAlpha, float animationTimeSec, float alphaEase) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaAlpha(mOverlayHandle, targetAlpha, animationTimeSec, alphaEase);
        }
    }

    public void setFadeInfos(List<FadeInfo> data) {
        if (mJniWrapper != null) {
            mJniWrapper.setFadeInfos(mOverlayHandle, data);
        }
    }

    /**
     * Calls BaseOverlay's declared setGeometryType(int) through reflection, making it accessible
     * first; any failure, such as the method not being found, is printed and not rethrown.
     */
    public void setGeoType(int geoType) {
        try {
            Method setGeometryType = BaseOverlay.class.getDeclaredMethod("setGeometryType", Integer.TYPE);
            setGeometryType.setAccessible(true);
            setGeometryType.invoke(this, geoType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The geometry is stored only when the bridge exists, so getGeometry reflects only data that
     * was actually passed to native code.
     */
    public void setRoadAreaData(RoadAreaGeometry roadAreaGeometry) {
        if (mJniWrapper != null) {
            mGeometry = roadAreaGeometry;
            mJniWrapper.setRoadAreaData(mOverlayHandle, roadAreaGeometry);
        }
    }

    /**
     * Textures are passed by descriptor key; textureDescriptor is dereferenced only when the
     * bridge exists.
     */
    public void setStrokeTexture(float strokeWidth, BitmapDescriptor textureDescriptor) {
        if (mJniWrapper != null)
            mJniWrapper.setRoadAreaStrokeTexture(mOverlayHandle, textureDescriptor.getKey(), strokeWidth);
    }

    public void setTexture(BitmapDescriptor textureDescriptor, int indexOnAtlas, float scale) {
        if (mJniWrapper != null)
            mJniWrapper.setRoadAreaTexture(mOverlayHandle, textureDescriptor.getKey(),indexOnAtlas, scale);
    }
}
