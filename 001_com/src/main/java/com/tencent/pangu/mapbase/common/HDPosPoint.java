/*
 * Gathers one positioning sample: a 3D coordinate, motion values, the matched lane with lane-count
 * confidences, and route context strings, all held as public mutable fields with non-null
 * defaults. equals and hashCode cover the same seventeen fields, so changing any field changes the
 * point's hash.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class HDPosPoint {
    /**
     * Typed as GeoCoordinateZ, so equality here also compares height and requires the other
     * point's coordinate to be a GeoCoordinateZ as well.
     */
    public GeoCoordinateZ geoCoordinate = new GeoCoordinateZ();   // 经纬度
    public boolean isRelativeAltitude = false;   // 海拔是否为相对海拔，true：相对海拔，false：绝对海拔
    public long timestamp = 0;   // 当前时间戳
    public float speed = 0.0f;   // 速度
    public float course = 0.0f;   // 航向
    public float pitch = 0.0f;   // 俯仰角
    public float accuracy = 0.0f;   // 水平精度
    public HADLaneID laneId = new HADLaneID();   // hd_lane_id
    public int laneMatchIdx = 0;   // 车道线匹配在车道线数组中的位置
    public byte dangerousDirection = 0;   // 危险方向指示
    /**
     * Empty strings rather than null keep the direct routeID.equals and guideAreaID.equals calls
     * in equals from throwing.
     */
    public String routeID = "";
    public String guideAreaID = "";
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int locWorkMode = -1;   // 定位工作模式
    public float curLaneNumConf = 1.0f;   // 当前车道线匹配置信度
    public int curLaneNum = 0;   // 当前车道线编号
    public float totalLaneCntConf = 0.0f;   // 车道线总数置信度
    public ArrayList<HDLocLaneInfo> totalLaneInfo = new ArrayList<>();    // 车道信息

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Floats go through Float.compare, so NaN matches NaN and 0.0f differs from -0.0f. The
        // reference fields are called directly, so this side's object fields must not be null,
        // while a null on the other side simply yields false.
        if (!(obj instanceof HDPosPoint)) {
            return false;
        }
        HDPosPoint that = (HDPosPoint) obj;
        return Float.compare(that.curLaneNumConf, curLaneNumConf) == 0 && locWorkMode == that.locWorkMode && isRelativeAltitude == that.isRelativeAltitude && timestamp == that.timestamp && Float.compare(that.speed, speed) == 0 && Float.compare(that.course, course) == 0 && Float.compare(that.pitch, pitch) == 0 && Float.compare(that.accuracy, accuracy) == 0 && laneMatchIdx == that.laneMatchIdx && dangerousDirection == that.dangerousDirection && geoCoordinate.equals(that.geoCoordinate) && laneId.equals(that.laneId) && routeID.equals(that.routeID) && guideAreaID.equals(that.guideAreaID) && Float.compare(that.totalLaneCntConf, totalLaneCntConf) == 0 && curLaneNum == that.curLaneNum && totalLaneInfo.equals(that.totalLaneInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(geoCoordinate, isRelativeAltitude, timestamp, speed, course, pitch, accuracy, laneId, laneMatchIdx, dangerousDirection, routeID, locWorkMode, guideAreaID, curLaneNumConf, curLaneNum, totalLaneCntConf, totalLaneInfo);
    }

    @Override
    public String toString() {
        return "HDPosPoint{" +
                "geoCoordinate=" + geoCoordinate +
                ", isRelativeAltitude=" + isRelativeAltitude +
                ", timestamp=" + timestamp +
                ", speed=" + speed +
                ", course=" + course +
                ", pitch=" + pitch +
                ", accuracy=" + accuracy +
                ", laneId=" + laneId +
                ", laneMatchIdx=" + laneMatchIdx +
                ", dangerousDirection=" + dangerousDirection +
                ", routeID='" + routeID + '\'' +
                ", guideAreaID='" + guideAreaID + '\'' +
                ", locWorkMode=" + locWorkMode +
                ", curLaneNumConf=" + curLaneNumConf +
                ", curLaneNum=" + curLaneNum +
                ", totalLaneCntConf=" + totalLaneCntConf +
                ", totalLaneInfo=" + totalLaneInfo +
                '}';
    }
}
