/*
 * Holds settings for a line overlay: color, width, height, on-top and clickable flags, a type
 * defaulting to 4, and vertex points. Geographic points from add or addAll are projected to
 * Mercator and kept in an ordered list. After each call that list is copied into the mPoints
 * array, and getPoints projects them back. getOriginAndPoints flattens origin and vertices into
 * one double array, while getHolesBuffer and getPattern always return null.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    private int mColor;
    private PolygonOptions.PolygonExternPattern[] mExternPattern;
    private float mHeight;
    private float mLineWidth;
    private boolean mOnTop;
    private MercatorCoordinate[] mPoints;
    private int mType;

    private int mBorderColor;
    private MercatorCoordinate mOrigin;
    private float mShrinkDist;
    private boolean mInteractive;

    /**
     * Projected vertices in insertion order; add appends to it and addAll clears it first.
     */
    private final List<MercatorCoordinate> mPoinstList;

    public PolylineOptions() {
        this.mType = 4;
        this.mBorderColor = 0;
        // The origin starts at (0, 0) and is only changed in place through setOrigin.
        this.mOrigin = new MercatorCoordinate(0.0, 0.0);
        this.mShrinkDist = 0.0f;
        this.mInteractive = false;
        this.mPoinstList = new ArrayList<>();
    }

    private MercatorCoordinate getOrigin() {
        return this.mOrigin;
    }

    private PolylineOptions setOrigin(MercatorCoordinate origin) {
        this.mOrigin.update(origin);
        return this;
    }
    
    private void update() {
        this.mPoints = this.mPoinstList.toArray(new MercatorCoordinate[this.mPoinstList.size()]);
    }

    public PolylineOptions add(GeoCoordinate... coordinates) {
        this.mPoinstList.addAll(Projection.fromGeoToMercator(Arrays.asList(coordinates)));
        update();
        return this;
    }

    public PolylineOptions add(GeoCoordinate point) {
        this.mPoinstList.add(Projection.fromGeoToMercator(point));
        update();
        return this;
    }

    /**
     * Replaces the vertices with the projected iterable; an empty iterable leaves mPoints as a
     * zero-length array.
     */
    public PolylineOptions addAll(Iterable<GeoCoordinate> points) {
        this.mPoinstList.clear();
        for (GeoCoordinate point : points) {
            MercatorCoordinate tp = Projection.fromGeoToMercator(point);
            this.mPoinstList.add(tp);
        }
        update();
        return this;
    }

    public int getColor() {
        return this.mColor;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public double[] getHolesBuffer() {
        return null;
    }

    public boolean getOnTop() {
        return this.mOnTop;
    }
    
    /**
     * Layout is [origin x, origin y, x0, y0, x1, y1, ...]; two vertices give n = 3 and a length-6
     * array. A null vertex keeps its slot as zeros, and no vertices returns null.
     */
    public double[] getOriginAndPoints() {
        if (this.mPoints == null || this.mPoints.length == 0) {
            return null;
        }
        int n = this.mPoints.length+1;
        double[] pointsBuffer = new double[n*2];
        pointsBuffer[0] = this.mOrigin.getX();
        pointsBuffer[1] = this.mOrigin.getY();

        int i = 0;
        for (MercatorCoordinate p : this.mPoints) {
            if (p != null) {
                pointsBuffer[2+i] = p.getX();
                pointsBuffer[2+i + 1] = p.getY();
            }
            i += 2;
        }
        return pointsBuffer;
    }

    public int[] getPattern() {
        return null;
    }

    public List<GeoCoordinate> getPoints() {
        if (this.mPoints == null) {
            return null;
        }
        return Projection.fromMercatorToGeo(Arrays.asList(this.mPoints));
    }

    public int getType() {
        return this.mType;
    }

    public float getWidth() {
        return this.mLineWidth;
    }

    public boolean isClickable() {
        return this.mInteractive;
    }

    public PolylineOptions setClickable(boolean clickable) {
        this.mInteractive = clickable;
        return this;
    }

    public PolylineOptions setColor(int color) {
        this.mColor = color;
        return this;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    public PolylineOptions setOnTop(boolean onTop) {
        this.mOnTop = onTop;
        return this;
    }

    /**
     * Writes mPoints directly without touching mPoinstList, so a later add or addAll rebuilds
     * mPoints from that list alone and drops the points set here; null or empty input sets mPoints
     * to null.
     */
    public PolylineOptions setPoints(List<GeoCoordinate> points) {
        if (points == null || points.isEmpty()) {
            this.mPoints = null;
            return this;
        }
        List<MercatorCoordinate> tPoints = Projection.fromGeoToMercator(points);
        this.mPoints = tPoints.toArray(new MercatorCoordinate[tPoints.size()]);
        return this;
    }

    /**
     * Overrides the default of 4 set in the constructor.
     */
    public PolylineOptions setType(int type) {
        this.mType = type;
        return this;
    }

    public PolylineOptions setWidth(float width) {
        this.mLineWidth = width;
        return this;
    }
}
