/*
 * Wraps a RegularPolygonOptions for an overlay id. Each setter changes the shared options object,
 * then setOptions sends the whole object to the MarkerBridge through modifyRegularPolygon. Without
 * a bridge the options still change locally but nothing is sent. getOptions returns that same
 * object, so edits made on it directly reach the bridge only on a later setter or setOptions call.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.MarkerBridge;

public class RegularPolygon extends BaseOverlay {
    private RegularPolygonOptions mOptions;

    public RegularPolygon(int id, RegularPolygonOptions options, MarkerBridge jniWrapper) {
        super(id, jniWrapper);
        this.mOverlayType = 3;
        this.mOptions = options;
    }

    public RegularPolygonOptions getOptions() {
        return this.mOptions;
    }
    
    /**
     * 
     * @param angle 角度
     */
    public void setAngle(float angle) {
        this.mOptions.setAngle(angle);
        setOptions(this.mOptions);
    }
    
    /**
     * 
     * @param angles 角度数组
     */
    public void setAngles(float[] angles) {
        this.mOptions.setAngles(angles);
        setOptions(this.mOptions);
    }
    
    public void setBorderColor(int color) {
        this.mOptions.setBorderColor(color);
        setOptions(this.mOptions);
    }
    
    /**
     * 
     * @param gap 虚线间隙的长度
     */
    public void setBorderDashGap(float gap) {
        this.mOptions.setBorderDashGap(gap);
        setOptions(this.mOptions);
    }

    /**
     * Maps to the options' setBorderDashWidth, so the dash length is stored under the width name.
     */
    public void setBorderDashLength(float length) {
        this.mOptions.setBorderDashWidth(length);
        setOptions(this.mOptions);
    }

    public void setBorderWidth(float width) {
        this.mOptions.setBorderWidth(width);
        setOptions(this.mOptions);
    }
    
    /**
     * @param centers 图形中心
     */
    public void setCenters(GeoCoordinateZ[] centers) {
        this.mOptions.setCenters(centers);
        setOptions(this.mOptions);
    }

    public void setColorMap(RegularPolygonOptions.ColorStyle[] colors) {
        this.mOptions.setColorMap(colors);
        setOptions(this.mOptions);
    }

    public void setColorsIndices(int[] indices) {
        this.mOptions.setColorsIndices(indices);
        setOptions(this.mOptions);
    }

    public void setEdgeSize(int size) {
        this.mOptions.setEdgeSize(size);
        setOptions(this.mOptions);
    }

    public void setFillColor(int[] color) {
        this.mOptions.setFillColor(color);
        setOptions(this.mOptions);
    }

    /**
     * 
     * @param margin 边界和填充区域的间隔长度
     */
    public void setMargin(float margin) {
        this.mOptions.setMargin(margin);
        setOptions(this.mOptions);
    }

    /**
     * Sets both bounds before a single setOptions, so the bridge receives one update with both
     * changed.
     */
    public void setMinMaxScaleLevel(int min, int max) {
        this.mOptions.setMaxShowScaleLevel(max);
        this.mOptions.setMinShowScaleLevel(min);
        setOptions(this.mOptions);
    }

    /**
     * Replaces the held options with the argument, so the setters above afterwards edit this new
     * object.
     */
    public void setOptions(RegularPolygonOptions options) {
        this.mOptions = options;
        if (this.mJniWrapper != null) {
            this.mJniWrapper.modifyRegularPolygon(this.mId, options);
        }
    }

    public void setPriority(int priority) {
        this.mOptions.setPriority(priority);
        setOptions(this.mOptions);
    }

    public void setRadius(float radius) {
        this.mOptions.setRadius(radius);
        setOptions(this.mOptions);
    }

}
