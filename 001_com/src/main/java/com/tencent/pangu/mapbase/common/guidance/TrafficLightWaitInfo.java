/*
 * Describes a traffic light to wait at: an extra type, its position on the route, display text and
 * an hd flag. Equality and hashing use all four fields, with the position and text compared
 * null-safely.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

public class TrafficLightWaitInfo  {

    public int extraType;
    public RoutePos lightPos;
    public String lightText;
    public boolean hd;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrafficLightWaitInfo that = (TrafficLightWaitInfo) o;

        if (extraType != that.extraType) return false;
        if (hd != that.hd) return false;
        // Two null positions count as equal; otherwise the result rests on RoutePos.equals, so the
        // hash below stays consistent only if RoutePos hashes the fields it compares.
        if (lightPos != null ? !lightPos.equals(that.lightPos) : that.lightPos != null) return false;
        return lightText != null ? lightText.equals(that.lightText) : that.lightText == null;
    }

    @Override
    public int hashCode() {
        int result = extraType;
        result = 31 * result + (lightPos != null ? lightPos.hashCode() : 0);
        result = 31 * result + (lightText != null ? lightText.hashCode() : 0);
        result = 31 * result + (hd ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TrafficLightWaitInfo{" +
                "extraType=" + extraType +
                ", lightPos=" + lightPos +
                ", lightText='" + lightText + '\'' +
                ", hd=" + hd +
                '}';
    }
}
