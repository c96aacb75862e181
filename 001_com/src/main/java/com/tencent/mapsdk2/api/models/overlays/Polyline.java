/*
 * Wraps a PolylineOptions for an existing overlay id. Each setter edits the shared options object,
 * then setOptions sends the whole object to the MarkerBridge through modifyPolyline, while getters
 * read the options locally. With no bridge, changes stay local.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

public class Polyline extends BaseOverlay {
    private PolylineOptions mOptions;

    public Polyline(int id, PolylineOptions options, MarkerBridge jniWrapper) {
        super(id, jniWrapper);
        this.mOverlayType = 1;
        this.mOptions = options;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep Polyline's methods.
     */
    @Override
    public Polyline setScaleLevelRange(int min, int max) {
        return (Polyline) super.setScaleLevelRange(min, max);
    }

    private PolylineOptions getOptions() {
        return this.mOptions;
    }
    
    private void setOptions(PolylineOptions options) {
        this.mOptions = options;
        if (this.mJniWrapper != null) {
            this.mJniWrapper.modifyPolyline(this.mId, options);
        }
    }


    public int getColor() {
        return this.mOptions.getColor();
    }

    public List<GeoCoordinate> getPoints() {
        return this.mOptions.getPoints();
    }

    public float getWidth() {
        return this.mOptions.getWidth();
    }
    
    @Override
    public void setClickable(boolean clickable) {
        this.mOptions.setClickable(clickable);
        setOptions(this.mOptions);
    }
    
    public Polyline setColor(int iColor) {
        this.mOptions.setColor(iColor);
        setOptions(this.mOptions);
        return this;
    }

    public Polyline setPoints(List<GeoCoordinate> list) {
        // addAll clears previously added points, so this replaces the vertices rather than
        // appending.
        this.mOptions.addAll(list);
        setOptions(this.mOptions);
        return this;
    }
    
    public Polyline setWidth(float width) {
        this.mOptions.setWidth(width);
        setOptions(this.mOptions);
        return this;
    }
}
