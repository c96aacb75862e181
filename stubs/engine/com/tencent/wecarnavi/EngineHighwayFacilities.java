/**
 * Stand-in for the native guidance engine's highway instructions: the service areas and toll gates
 * ahead on the guided route, from highways.json beside it, for EngineRouteShadows' guidance.
 */
package com.tencent.wecarnavi;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.SAPOIInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RoutePos;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The highway facilities of highways.json (made-up service areas, type 1, with their facility
 * types, and toll gates, type 2, with their payment channels) that lie within
 * {@link #NEAR_METRES} of a route's line: those ahead of the car, nearest first, each with its
 * distance along the route from the car.
 */
class EngineHighwayFacilities {

    /** How far from the route's line a facility may lie and still be on it, in metres. */
    static final double NEAR_METRES = 500;

    private static JSONArray facilities;

    private static JSONArray facilities() {
        if (facilities == null) {
            try (InputStream in = EngineHighwayFacilities.class.getResourceAsStream("highways.json")) {
                facilities = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("highways.json", e);
            }
        }
        return facilities;
    }

    /** The facilities on the route ahead of the position driven metres from its start, nearest first. */
    static ArrayList<HighwayInstructionInfo> ahead(EngineRouteShadows.Route route, double driven) {
        ArrayList<HighwayInstructionInfo> ahead = new ArrayList<>();
        JSONArray all = facilities();
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.optJSONObject(i);
            GeoCoordinate at = new GeoCoordinate(f.optDouble("lng"), f.optDouble("lat"));
            double[] along = route.project(at);
            if (along[1] > NEAR_METRES || along[0] <= driven) {
                continue;
            }
            HighwayInstructionInfo info = new HighwayInstructionInfo();
            info.type = f.optInt("type");
            info.name = f.optString("name");
            info.rawID = f.optString("id");
            info.distance = (int) Math.round(along[0] - driven);
            info.routePos = new RoutePos(0, at.getLng(), at.getLat());
            info.poiInfo = new ArrayList<>();
            JSONArray kinds = f.optJSONArray("facilities");
            for (int k = 0; kinds != null && k < kinds.length(); k++) {
                SAPOIInfo poi = new SAPOIInfo();
                poi.type = kinds.optInt(k);
                poi.poiInfo = "{\"poiid\":\"" + info.rawID + "-" + poi.type + "\"}";
                info.poiInfo.add(poi);
            }
            JSONArray channels = f.optJSONArray("channels");
            info.channelsType = new int[channels == null ? 0 : channels.length()];
            for (int k = 0; k < info.channelsType.length; k++) {
                info.channelsType[k] = channels.optInt(k);
            }
            ahead.add(info);
        }
        ahead.sort(Comparator.comparingInt(info -> info.distance));
        return ahead;
    }
}
