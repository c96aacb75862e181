/*
 * Wraps a polygon overlay whose state lives in a PolygonOptions object. Getters read straight from
 * that object. Each public setter first changes it and then passes the whole object to
 * MarkerBridge.modifyPolygon under the overlay id. The options given to the constructor are the
 * ones mutated, so the caller's reference sees every change. When there is no bridge, changes stay
 * in the options only.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

/**
 * 多边形对象
 */
public final class Polygon extends BaseOverlay {

    /**
     * 属性
     */
    private PolygonOptions mOptions;

    public Polygon(int id, final PolygonOptions options, final MarkerBridge jni) {
        super(id, jni);
        this.mOverlayType = 3;

        this.mOptions = options;
    }

    private PolygonOptions getOptions() {
        return mOptions;
    }

    private void setHoles(MercatorCoordinate[][] holes) {
    }

    /**
     * Sends the complete options rather than the one changed field, so each setter causes exactly
     * one modifyPolygon call.
     */
    private void setOptions(PolygonOptions options) {
        mOptions = options;
        if (mJniWrapper != null) {
            mJniWrapper.modifyPolygon(mId, options);
        }
    }

    public int getFillColor() {
        return mOptions.getFillColor();
    }

    public List<List<GeoCoordinate>> getHoles() {
        return mOptions.getHoles();
    }

    public List<GeoCoordinate> getPoints() {
        return mOptions.getPoints();
    }

    public double getShrinkDist() {
        return mOptions.getShrinkDist();
    }

    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    public float getStrokeWidth() {
        return mOptions.getStrokeWidth();
    }

    /**
     * Records clickability in the options, then pushes them to the bridge like the other setters.
     */
    @Override
    public void setClickable(boolean clickable) {
        mOptions.setClickable(clickable);
        setOptions(mOptions);
    }

    public Polygon setExternPattern(List<PolygonOptions.PolygonExternPattern> patterns) {
        mOptions.setExternPattern(patterns);
        setOptions(mOptions);

        return this;
    }

    public Polygon setFillColor(int color) {
        mOptions.setFillColor(color);
        setOptions(mOptions);
        return this;
    }

    public Polygon setPoints(final List<GeoCoordinate> points) {
        mOptions.addAll(points);
        setOptions(mOptions);
        return this;
    }

    public Polygon setShrinkDist(float val) {
        mOptions.setShrinkDist(val);
        setOptions(mOptions);
        return this;
    }

    public Polygon setStrokeColor(int color) {
        mOptions.setStrokeColor(color);
        setOptions(mOptions);
        return this;
    }

    public Polygon setStrokeWidth(float val) {
        mOptions.setStrokeWidth(val);
        setOptions(mOptions);
        return this;
    }

    public Polygon setHoles(final List<List<GeoCoordinate>> holes) {
        mOptions.setHoles(holes);
        setOptions(mOptions);
        return this;
    }

    /**
     * Only narrows the return type by a cast so chained calls keep Polygon; the base class handles
     * the level range itself.
     */
    @Override
    public Polygon setScaleLevelRange(int minLevel, int maxLevel) {
        return (Polygon) super.setScaleLevelRange(minLevel, maxLevel);
    }
}
