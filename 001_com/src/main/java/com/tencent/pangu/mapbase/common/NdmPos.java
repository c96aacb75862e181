/*
 * Pairs the inherited GeoCoordinate position with a list of GPS points. equals and hashCode defer
 * entirely to the superclass, so two instances at the same coordinate are equal and hash alike
 * even when their gpsPoints lists differ.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

public class NdmPos extends GeoCoordinate {
    private ArrayList<PosPoint> gpsPoints;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NdmPos ndmPos = (NdmPos) obj;
        return super.equals(obj);
    }

    public ArrayList<PosPoint> getGpsPoints() {
        return this.gpsPoints;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public void setGpsPoints(ArrayList<PosPoint> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }

    public String toString() {
        return "NdmPos{, lng=" + this.lng + ", lat=" + this.lat + ", gpsPoints=" + this.gpsPoints + '}';
    }
}
