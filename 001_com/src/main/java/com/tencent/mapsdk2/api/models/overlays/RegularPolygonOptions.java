/*
 * Holds the settings for a batch of regular polygons that share one edge count, radius, border and
 * visible scale range, each polygon having its own center and angle. Centers come in as
 * GeoCoordinateZ, are projected to Mercator when set, and are projected back on read, so the
 * stored form is always Mercator. getCenterBuffer flattens them for callers that want raw
 * coordinates. Array fields are kept and returned by reference, so changing an array after passing
 * or reading it changes these options.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.Arrays;

public class RegularPolygonOptions {
    /**
     * Values for priority; the field defaults to 0, the first of these.
     */
    public static final int RegularRenderPriorityAboveRegion = 0;
    public static final int RegularRenderPriorityAboveLine = 1;
    public static final int RegularRenderPriorityAboveBuilding = 2;
    public static final int RegularRenderPriorityAboveAnnotation = 3;
    private MercatorCoordinate[] centers;
    private float[] angles;
    private int priority = 0;
    private int edgeSize = 6;    // 组成顶点数
    private float radius = 0;

    private int[] colorsIndices;

    private int minShowScaleLevel = 15;

    private int maxShowScaleLevel = 22;

    private float borderWidth = 0;

    private int borderColor = 0x0000;

    private float borderDashWidth = 0;

    private float borderDashGap = 0;

    private float margin = 0;


    private ColorStyle[] colorMap;
    public static final class ColorStyle {
        public int[] color;
        public int index = 0;
    }


    /**
     * Every field is set from the arguments; note that maxShowScaleLevel comes before
     * minShowScaleLevel. centers must not be null, and each one is projected to Mercator, so a
     * later getCenters returns a newly projected copy, not these objects.
     */
    public RegularPolygonOptions(
            int priority,
            int edgeSize,
            float radius,
            GeoCoordinateZ[] centers,
            float[] angles,
            int[] colorsIndices,
            int maxShowScaleLevel,
            int minShowScaleLevel,
            float borderWidth,
            int borderColor,
            float borderDashWidth,
            float borderDashGap,
            float margin,
            ColorStyle[] colorMap) {
        this.priority = priority;
        this.edgeSize = edgeSize;
        this.radius = radius;
        this.angles = angles;
        this.colorsIndices = colorsIndices;

        this.maxShowScaleLevel = maxShowScaleLevel;
        this.minShowScaleLevel = minShowScaleLevel;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.borderDashWidth = borderDashWidth;
        this.borderDashGap = borderDashGap;
        this.margin = margin;
        this.colorMap = colorMap;

        MercatorCoordinate[] temp_centers = new MercatorCoordinate[centers.length];
        for (int i = 0; i < centers.length; i++) {
            temp_centers[i] = Projection.fromGeoToMercator(centers[i]);
        }
        this.centers = temp_centers;
    }

    /**
     * Starts with empty arrays rather than null, so the array-walking methods work at once, while
     * setAngle and setFillColor do nothing until arrays are supplied; other fields keep their
     * defaults, such as six edges and scale levels 15 to 22.
     */
    public RegularPolygonOptions(){
        this.centers = new MercatorCoordinate[0];
        this.angles = new float[0];
        this.colorsIndices = new int[0];
        this.colorMap = new ColorStyle[0];

    }

    public float[] getAngles() {
        return angles;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderDashGap() {
        return borderDashGap;
    }

    public float getBorderDashWidth() {
        return borderDashWidth;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Packs the first three buffer values of each center in order: two centers give six values,
     * with center i at indices 3i to 3i+2. An empty centers array gives an empty buffer.
     */
    public double[] getCenterBuffer() {
        int pointsNum = this.centers.length;
        double[] ubuff = new double[pointsNum * 3];
        for (int i = 0; i < pointsNum; i++) {
            int index = i * 3;
            ubuff[index] = this.centers[i].getBuffer()[0];
            ubuff[index + 1] = this.centers[i].getBuffer()[1];
            ubuff[index + 2] = this.centers[i].getBuffer()[2];
        }
        return ubuff;
    }


    /**
     * Builds new GeoCoordinateZ objects on each call, passing each center's own Z as the height
     * for the inverse projection.
     */
    public GeoCoordinateZ[] getCenters() {
        GeoCoordinateZ[] temp_centers = new GeoCoordinateZ[this.centers.length];
        for (int i = 0; i < this.centers.length; i++) {
            temp_centers[i] = Projection.fromMercator3DToGeo3D(this.centers[i], (float) this.centers[i].getZ());
        }
        return temp_centers;
    }




    public ColorStyle[] getColorMap() {
        return colorMap;
    }



    public int[] getColorsIndices() {
        return colorsIndices;
    }

    public int getEdgeSize() {
        return edgeSize;
    }

    public float getMargin() {
        return margin;
    }

    public int getMaxShowScaleLevel() {
        return maxShowScaleLevel;
    }

    public int getMinShowScaleLevel() {
        return minShowScaleLevel;
    }

    public int getPriority() {
        return priority;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Overwrites every existing angle with one value; the array is never resized, so with no
     * angles yet this returns and nothing changes.
     */
    public void setAngle(float angle) {
        if (this.angles.length <= 0) return;
        Arrays.fill(this.angles, angle);
    }

    public void setAngles(float[] angles) {
        this.angles = angles;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderDashGap(float borderDashGap) {
        this.borderDashGap = borderDashGap;
    }

    public void setBorderDashWidth(float borderDashWidth) {
        this.borderDashWidth = borderDashWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }



    /**
     * Same projection as the constructor; the old centers are replaced, not merged.
     */
    public void setCenters(GeoCoordinateZ[] centers) {
        MercatorCoordinate[] temp_centers = new MercatorCoordinate[centers.length];
        for (int i = 0; i < centers.length; i++) {
            temp_centers[i] = Projection.fromGeoToMercator(centers[i]);
        }
        this.centers = temp_centers;
    }

    public void setColorMap(ColorStyle[] colorMap) {
        this.colorMap = colorMap;
    }


    public void setColorsIndices(int[] colorsIndices) {
        this.colorsIndices = colorsIndices;
    }

    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    /**
     * Gives every ColorStyle the same array reference, so a later change to fillColor or to any
     * style's color shows in all of them. An empty color map makes this a no-op.
     */
    public void setFillColor(int[] fillColor) {
        if (this.colorMap.length <= 0) return;

        for (int i = 0; i < this.colorMap.length; i++) {
            this.colorMap[i].color = fillColor;
        }
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setMaxShowScaleLevel(int maxShowScaleLevel) {
        this.maxShowScaleLevel = maxShowScaleLevel;
    }

    public void setMinShowScaleLevel(int minShowScaleLevel) {
        this.minShowScaleLevel = minShowScaleLevel;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }


}
