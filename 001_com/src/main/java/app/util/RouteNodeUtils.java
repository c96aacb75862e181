/*
 * Turns text route parameters into navigation objects. A single node is built from a name, a
 * "lng,lat" string and an id. A waypoint list is built from a '|'-separated string of
 * ';'-separated "key:value" fields. Both coordinate formats put longitude first and are swapped
 * into GeoCoordinate's latitude-first constructor.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * RouteNodeUtils 路径节点工具.
 */
public class RouteNodeUtils {
    /**
     * parseRouteNode 转换RouteNodeEx.
     */
    public static RouteNodeEx parseRouteNode(String name, String locationStr, String bid) {
        RouteNodeEx routeNode = new RouteNodeEx();
        // An empty name or id is skipped, so the node keeps whatever value RouteNodeEx starts
        // with.
        if (!TextUtils.isEmpty(name)) {
            routeNode.setName(name);
        }
        if (!TextUtils.isEmpty(bid)) {
            routeNode.setUid(bid);
        }
        // A location is required, and without it the method returns null even if a name and id
        // were set. "116.3,39.9" becomes latitude 39.9 and longitude 116.3. A string without a
        // comma throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(locationStr)) {
            String[] coordinates = locationStr.split(",");
            double lng = Double.parseDouble(coordinates[0]);
            double lat = Double.parseDouble(coordinates[1]);
            GeoCoordinate coord = new GeoCoordinate(lat, lng);
            routeNode.setLocation(coord);
        } else {
            return null;
        }
        return routeNode;
    }

    /**
     * parseWaypoints 路径点解析.
     */
    public static ArrayList<BizProtocolPoi> parseWaypoints(String waypointsStr) {
        if (TextUtils.isEmpty(waypointsStr)) {
            return null;
        }
        // 分割多个 waypoint，每个点由 | 分隔
        String[] waypointParts = waypointsStr.split("\\|");
        ArrayList<BizProtocolPoi> waypoints = new ArrayList<>();

        for (String waypointPart : waypointParts) {
            String name = null;
            String coordStr = null;
            GeoCoordinate coord = null;

            // 每个 waypoint 部分按照 ; 分割
            String[] parts = waypointPart.split(";");

            for (String part : parts) {
                // A field that does not split into exactly two pieces is ignored, so a value
                // containing ':' drops that field. Unknown keys are ignored too, and a repeated
                // key keeps its last value.
                String[] keyValue = part.split(":");
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();

                    switch (key) {
                        case "name":
                            name = value;
                            break;
                        case "coord":
                            coordStr = value;
                            if (!TextUtils.isEmpty(coordStr)) {
                                String[] coordinates = coordStr.split(",");
                                double lng = Double.parseDouble(coordinates[0]);
                                double lat = Double.parseDouble(coordinates[1]);
                                coord = new GeoCoordinate(lat, lng);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // 如果没有 name 或 coord，抛出异常
            if (name != null && coord != null) {
                BizProtocolPoi waypoint = new BizProtocolPoi();
                waypoint.setPoiName(name);
                waypoint.setLat(coord.getLat());
                waypoint.setLon(coord.getLng());
                waypoints.add(waypoint);
            } else {
                throw new IllegalArgumentException("Invalid waypoint format: " + waypointPart);
            }
        }

        return waypoints;
    }
}
