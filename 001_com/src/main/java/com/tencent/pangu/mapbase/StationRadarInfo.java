/*
 * Result holder for a station radar query: a list of Station values plus an error code and
 * message. equals compares all three fields, null-safe for the list and the message. The list
 * comparison calls Station.equals element by element in order, so the same stations in a different
 * order count as unequal. hashCode mixes the same fields in the same order, multiplying by 31 at
 * each step.
 */
package com.tencent.pangu.mapbase;

import java.util.ArrayList;
import java.util.Objects;

public class StationRadarInfo {
    public ArrayList<Station> stations;
    public int errorCode;
    public String errorMsg;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o== null || getClass() != o.getClass()) return false;
        StationRadarInfo stationRadarInfo = (StationRadarInfo) o;
        if(!Objects.equals(stations, stationRadarInfo.stations))
            return false;
        if(errorCode != stationRadarInfo.errorCode)
            return false;
        if(!Objects.equals(errorMsg, stationRadarInfo.errorMsg))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = stations != null ? stations.hashCode() : 0;
        result = 31 * result + errorCode;
        result = 31 * result + (errorMsg == null ? 0 :errorMsg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StationRadarInfo{");
        sb.append("stations = {");
        // A null stations list is written as an empty list, as equals and hashCode accept
        // null.
        for(Station station : stations != null ? stations : new ArrayList<Station>()){
            // Every station is followed by ", ", including the last one.
            sb.append(station.toString());
            sb.append(", ");
        }
        sb.append("}, errorCode = ").append(errorCode);
        sb.append(", errorMsg = ").append(errorMsg);
        return sb.toString();
    }
}
