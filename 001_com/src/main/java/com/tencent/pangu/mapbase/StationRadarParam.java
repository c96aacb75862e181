/*
 * Input for a station radar query: a link id, a current position, a list of preceding points, a
 * distance range, electric-vehicle parameters and a data-source key. Callers fill it through
 * setters. equals and hashCode cover all six fields and are null-safe for every object field, so
 * two params built from equal values match.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.Constants;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Objects;

public class StationRadarParam {
    private long linkId;
    private GeoCoordinate position;
    /**
     * Starts as an empty list, but setPrePoint stores whatever list it receives, including null,
     * and shares that list with the caller; equals, hashCode and toString all handle null.
     */
    private ArrayList<GeoCoordinate> prePoint = new ArrayList<> ();
    private int distanceRange;
    private ElectricVehicleParam evParam;
    private String poiSrcKey;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o== null || getClass() != o.getClass()) return false;
        StationRadarParam stationRadarParam = (StationRadarParam) o;
        if(linkId != stationRadarParam.linkId)
            return false;
        if(!Objects.equals(position, stationRadarParam.position))
            return false;
        if(!Objects.equals(prePoint, stationRadarParam.prePoint))
            return false;
        if(distanceRange != stationRadarParam.distanceRange)
            return false;
        if(!Objects.equals(evParam, stationRadarParam.evParam))
            return false;
        if(!Objects.equals(poiSrcKey, stationRadarParam.poiSrcKey))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit linkId into an int by xoring its high and low halves, giving the same
        // value as Long.hashCode.
        int result = (int) (linkId ^ (linkId >>> 32));
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (prePoint != null ? prePoint.hashCode() : 0);
        result = 31 * result + distanceRange;
        result = 31 * result + (evParam != null ? evParam.hashCode() : 0);
        result = 31 * result + (poiSrcKey != null ? poiSrcKey.hashCode() : 0);
        return result;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public GeoCoordinate getPosition() {
        return position;
    }

    public void setPosition(GeoCoordinate position) {
        this.position = position;
    }

    public ArrayList<GeoCoordinate> getPrePoint() {
        return prePoint;
    }

    public void setPrePoint(ArrayList<GeoCoordinate> sPrePoint) {
        this.prePoint = sPrePoint;
    }

    public int getDistanceRange() {
        return distanceRange;
    }

    public void setDistanceRange(int distanceRange) {
        this.distanceRange = distanceRange;
    }

    public ElectricVehicleParam getEvParam() {
        return evParam;
    }

    public void setEvParam(ElectricVehicleParam evParam) {
        this.evParam = evParam;
    }

    public String getPoiSrcKey() {
        return poiSrcKey;
    }

    /**
     * Takes a Constants.DataSource but stores the string from its getDataSource(), so getPoiSrcKey
     * returns a String, not the DataSource. A null argument throws NullPointerException before the
     * field changes.
     */
    public void setPoiSrcKey(Constants.DataSource poiSrcKey) {
        this.poiSrcKey = poiSrcKey.getDataSource();
    }

    @Override
    public String toString() {
        // Prints "null" when position or prePoint is null; evParam is left out of
        // the text.
        return "StationRadarParam{" + "linkId=" + linkId + ", position = " + position + ", prePoint.size = "
                + (prePoint != null ? String.valueOf(prePoint.size()) : "null") + ", distanceRange = " + distanceRange + ", poiSrcKey = " + poiSrcKey + '}';
    }
}
