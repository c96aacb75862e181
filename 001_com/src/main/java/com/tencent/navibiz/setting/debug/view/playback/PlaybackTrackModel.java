/*
 * Supplies hard-coded start and end points for playback tracks, parsed from embedded JSON into
 * CommonPoiInfo lists. It also keeps a process-wide flag recording that a track simulation has
 * begun. One lazily created instance is shared. The presenter reads both point lists for a track
 * name, then sets the flag once the simulator accepts the track.
 */
package com.tencent.navibiz.setting.debug.view.playback;

import com.google.gson.reflect.TypeToken;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaybackTrackModel {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    public static volatile PlaybackTrackModel instance;
    /**
     * Boxed Boolean that starts false; only setTrackStarted changes it, and the presenter sets it
     * to TRUE after a simulation starts.
     */
    public Boolean trackStarted = false;

    public static PlaybackTrackModel getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PlaybackTrackModel.class) {
                if (instance == null) {
                    instance = new PlaybackTrackModel();
                }
            }
        }
        return instance;
    }

    // 获取轨迹的终点列表
    public List<CommonPoiInfo> getDestinations(String trackName) {
        // Stays null if parsing throws, so callers must handle a null list.
        List<CommonPoiInfo> commonPoiInfo = null;

        // Only names containing the known track name get the one-entry destination array below;
        // any other name keeps this default text.
        String destinationsStr = PlaybackStrings.emptyText;
        if (trackName.contains("顾村镇海蓝学校")) {
            destinationsStr = "[\n" +
                    "  {\n" +
                    "    \"addTime\": 1670402588440,\n" +
                    "    \"favoriteType\": 1,\n" +
                    "    \"id\": \"1\",\n" +
                    "    \"deltaDist\": 0,\n" +
                    "    \"deltaTime\": 0,\n" +
                    "    \"districtAreaPointsSize\": 0,\n" +
                    "    \"districtId\": -1,\n" +
                    "    \"districtType\": 0,\n" +
                    "    \"evPowerRemain\": 0.0,\n" +
                    "    \"isDomestic\": true,\n" +
                    "    \"naviCoordinate\": {\n" +
                    "      \"lat\": 31.279838,\n" +
                    "      \"lng\": 121.359607\n" +
                    "    },\n" +
                    "    \"address\": \"普陀区S20(春光家园东)\",\n" +
                    "    \"arriveDisByWalk\": 0,\n" +
                    "    \"arriveTime\": 0,\n" +
                    "    \"arriveTimeByWalk\": 0,\n" +
                    "    \"coType\": 0,\n" +
                    "    \"coordinate\": {\n" +
                    "      \"lat\": 31.279838,\n" +
                    "      \"lng\": 121.359607\n" +
                    "    },\n" +
                    "    \"distanceToCenter\": 0.0,\n" +
                    "    \"poiId\": \"fake_poiid_31.279838604825017,121.35960738885177\",\n" +
                    "    \"poiName\": \"春光家园附近\",\n" +
                    "    \"routeDistance\": 0.0,\n" +
                    "    \"routePoiType\": -1\n" +
                    "  }\n" +
                    "]";
        }

        try {
            // An anonymous TypeToken subclass preserves the generic List<CommonPoiInfo> type so
            // Gson can build typed elements.
            Type type = new TypeToken<List<CommonPoiInfo>>(){}.getType();
            commonPoiInfo = (List<CommonPoiInfo>) GsonUtils.fromJson(destinationsStr, type);
        } catch (Exception e) {
            String msg = e.toString();
            TLog.e("PlaybackTrackModel", "getDestination e=" + msg);
        }
        return commonPoiInfo;
    }

    public Boolean getTrackStarted() {
        return trackStarted;
    }

    // 获取轨迹的起点
    public List<CommonPoiInfo> getStartPoints(String trackName) {
        // Default start point for every track name that does not match the one below; only the
        // coordinate and a few zero-valued fields are set.
        String startPointStr = "{\n"
                + "                \"arriveDisByWalk\": 0,\n"
                + "                    \"arriveTime\": 0,\n"
                + "                    \"arriveTimeByWalk\": 0,\n"
                + "                    \"coType\": 0,\n"
                + "                    \"coordinate\": {\n"
                + "                \"lat\": 40.04027,\n"
                + "                        \"lng\": 116.274481\n"
                + "            },\n"
                + "                \"distanceToCenter\": 0.0,\n"
                + "                    \"routeDistance\": 0.0\n"
                + "            }";
        // Uses the same substring match as getDestinations, so a name selects its start point and
        // its destination together.
        if (trackName.contains("顾村镇海蓝学校")) {
            startPointStr = "{\n"
                    + "                \"arriveDisByWalk\": 0,\n"
                    + "                    \"arriveTime\": 0,\n"
                    + "                    \"arriveTimeByWalk\": 0,\n"
                    + "                    \"coType\": 0,\n"
                    + "                    \"coordinate\": {\n"
                    + "                \"lat\": 31.223909,\n"
                    + "                        \"lng\": 121.359791\n"
                    + "            },\n"
                    + "                \"distanceToCenter\": 0.0,\n"
                    + "                    \"routeDistance\": 0.0\n"
                    + "            }";
        }

        // Unlike getDestinations, this never returns null: on a parse error the list stays empty,
        // which the presenter treats as bad input.
        List<CommonPoiInfo> startPoint = new ArrayList<>();
        try {
            Type type = new TypeToken<CommonPoiInfo>(){}.getType();
            CommonPoiInfo coordinate = (CommonPoiInfo) GsonUtils.fromJson(startPointStr, type);
            startPoint.add(coordinate);
        } catch (Exception e) {
            String msg = e.toString();
            TLog.e("PlaybackTrackModel", "getStartPoint e=" + msg);
        }
        return startPoint;
    }

    public void setTrackStarted(Boolean trackStarted) {
        this.trackStarted = trackStarted;
    }
}
