/*
 * Holds one highway exit for a protocol model named "HighwayExitInfoModel": an id, a name,
 * coordinates and a distance. The engine-object constructor chains to the five-argument one and
 * fills in fallbacks when inputs are missing.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class HighwayExitInfoModel extends ProtocolBaseModel {

    public int id;
    public double lat;
    public double lng;
    // 出口距离, 距离车当前位置
    public double distance;
    public String nameInfo;

    public HighwayExitInfoModel() {
        super("HighwayExitInfoModel");
    }

    @Override
    public String toString() {
        return "HighwayExitInfo{" +
                "id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", distance=" + distance +
                ", nameInfo='" + nameInfo + '\'' +
                '}';
    }

    public HighwayExitInfoModel(int id, String name, double lat, double lng, double distance) {
        this();
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.nameInfo = name;
        this.distance = distance;
    }

    public HighwayExitInfoModel(ExitInfo exit, GeoCoordinate currentPosition) {
       // exit must be non-null. A null currentPosition gives 0.0 for both coordinates. The
       // distance is -1.0 unless both exit.routePos and currentPosition are present, so -1.0 marks
       // an unknown distance.
       this(exit.id ,exit.nameInfo,
               (currentPosition != null ? currentPosition.getLat() : 0.0),
               (currentPosition != null ? currentPosition.getLng() : 0.0),
               (exit.routePos != null && currentPosition != null ? exit.routePos.distanceTo(currentPosition) : -1.0));
    }
}
