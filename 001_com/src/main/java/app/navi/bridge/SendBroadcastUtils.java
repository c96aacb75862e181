/*
 * Builds intents with the action "WECARNAVIAUTO_STANDARD_BROADCAST_SEND" that announce navigation
 * events and guidance state. Most methods fill a Bundle and call sendBroadcastAsync, which hands
 * the work to ThreadPool. There, sendBroadcastSafely wraps sendBroadcastNow in a catch, so a
 * failure is only logged. sendBroadcastNow drops the message unless the feature config enables
 * status broadcasts (key type 4001 always passes), writes the key type under both "KEY_TPYE" and
 * "KEY_TYPE", adds the sub type and extras, and sends through ContextHolder's context. The
 * sendMapEvent methods call sendBroadcastNow directly on the caller's thread. The favorite-POI
 * methods build their own intents and send through FeedbackBroadcastUtils, without going through
 * sendBroadcastNow or its config check.
 */
package app.navi.bridge;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiInfo;

import app.location2.LocationController;

import java.util.ArrayList;

public class SendBroadcastUtils {

    /**
     * Key type 2000 carries a plain event whose code goes in the "TYPE" extra; this one has no
     * other extras.
     */
    public static void sendEventType8() {
        sendBroadcastAsync(2000, 8, null);
    }

    public static void sendEventType9() {
        sendBroadcastAsync(2000, 9, null);
    }

    /**
     * Returns at once; the Bundle is read later on a pool thread, so the caller should not change
     * it after this call.
     */
    public static void sendBroadcastAsync(final int keyType, final int subType, final Bundle param) {
        ThreadPool.execute(() -> sendBroadcastSafely(keyType, subType, param));
    }

    /**
     * Status messages use their own key type with sub type -1, so no "TYPE" extra is written; the
     * value travels in "STATUS".
     */
    public static void sendStatus1054(int status) {
        Bundle param = new Bundle();
        param.putInt("STATUS", status);
        sendBroadcastAsync(1054, -1, param);
    }

    public static void sendStatus1052(int status) {
        Bundle param = new Bundle();
        param.putInt("STATUS", status);
        sendBroadcastAsync(1052, -1, param);
    }

    public static void sendStatus1053(int status) {
        Bundle param = new Bundle();
        param.putInt("STATUS", status);
        sendBroadcastAsync(1053, -1, param);
    }

    /**
     * Sends on the calling thread. Exceptions from sendBroadcast are caught and logged, but
     * anything thrown before that point, such as in the config lookup, reaches the caller; the
     * async path is covered by sendBroadcastSafely.
     */
    public static void sendBroadcastNow(final int keyType, int subType, Bundle param) {
        // 发状态广播需要配置打开，否则不发送（4001 除外）
        if ((!AppFeatureConfigManager.getInstance().getConfigInfo().isSendStatusBroadcast()) &&
                keyType != 4001) {

            TLog.d("SendBroadcastUtils", "No Need Send Map Status Broadcast." + "keyType=" + keyType);
            return;
        }
        Intent intent = new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TPYE", keyType);
        intent.putExtra("KEY_TYPE", keyType);
        // A negative sub type, like the -1 used by the status and guidance senders, means no
        // "TYPE" extra.
        if (subType > -1) {
            intent.putExtra("TYPE", subType);
        }
        if (param != null) {
            // putExtras merges the Bundle into the intent, so a key named "TYPE" or "KEY_TYPE" in
            // param would replace the value written above.
            intent.putExtras(param);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setFlags replaces all of the intent's flags with this value, and it does so only on
            // API 26 (Android O) and later.
            intent.setFlags(16777216);
        }
        try {
            ContextHolder.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            TLog.e("SendBroadcastUtils", "sendBroadCast keyType=" + keyType + ", subType=" + subType + ",param=" + param, e);
        }
        // This line also runs after a failed send, following the error log.
        TLog.d("SendBroadcastUtils", "action:WECARNAVIAUTO_STANDARD_BROADCAST_SEND " + keyType + ", " + subType + " " + intent.getExtras());
    }

    /**
     * Serializes the list with Gson into a JSON array string under "POILIST". Null entries are
     * skipped, and every element repeats this call's type as FAVORITETYPE. The broadcast is sent
     * on the caller's thread.
     */
    public static void sendFavoritePoiList(int type, ArrayList<FavoritePoiInfo> favoritePoiInfoArrayList, String tag) {
        Intent intent = new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TPYE", 1015);
        intent.putExtra("KEY_TYPE", 1015);
        intent.putExtra("TAG", tag);
        intent.putExtra("EXTRA_TYPE", type);
        if (favoritePoiInfoArrayList != null && !favoritePoiInfoArrayList.isEmpty()) {
            intent.putExtra("RST", 1);
            JsonArray jsonArray = new JsonArray();
            for (FavoritePoiInfo favoritePoiInfo : favoritePoiInfoArrayList) {
                if (favoritePoiInfo == null) {
                    continue;
                }
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("POI_ID", favoritePoiInfo.getPoiId());
                jsonObj.addProperty("POINAME", favoritePoiInfo.getFavoritePoiName());
                jsonObj.addProperty("LAT", favoritePoiInfo.getLatitude());
                jsonObj.addProperty("LON", favoritePoiInfo.getLongitude());
                jsonObj.addProperty("ADDRESS", favoritePoiInfo.getPoiAddress());
                jsonObj.addProperty("DISTANCE", favoritePoiInfo.getPoiDistance());
                jsonObj.addProperty("FAVORITETYPE", type);
                jsonArray.add(jsonObj);
            }
            // This overwrites the earlier "RST", so the flag reflects the entries actually
            // written; for example, a list holding only nulls gives RST 0 and no POILIST.
            if (jsonArray.size() == 0) {
                intent.putExtra("RST", 0);
            } else {
                intent.putExtra("RST", 1);
                String poiList = jsonArray.toString();
                intent.putExtra("POILIST", poiList);
            }
        } else {
            intent.putExtra("RST", 0);
        }

        FeedbackBroadcastUtils.sendBroadcastWithFlags(ContextHolder.getContext(), intent);
    }

    /**
     * Only the first list element is used, and it must not be null, or getPoiId throws
     * NullPointerException. Type 0 becomes isSetHome true; any other type becomes false.
     */
    public static void sendFavoritePoi(int type, ArrayList<FavoritePoiInfo> favoritePoiInfoArrayList, String tag) {
        FavoritePoi favoritePoi = null;
        if (favoritePoiInfoArrayList != null && !favoritePoiInfoArrayList.isEmpty()) {
            FavoritePoiInfo info = favoritePoiInfoArrayList.get(0);
            favoritePoi = new FavoritePoi(info.getPoiId(), info.getFavoritePoiName(),
                    info.getFavoriteType(), info.getPoiAddress(),
                    info.getLongitude(), info.getLatitude());
        }

        sendFavoritePoiDetail(type == 0, favoritePoi, tag);
    }

    /**
     * "EXTRA_TYPE" is 0 for home and 1 otherwise. The POI fields go out as flat extras rather than
     * JSON, and a null favoritePoi gives RST 0 with no POI fields.
     */
    public static void sendFavoritePoiDetail(boolean isSetHome, FavoritePoi favoritePoi, String tag) {
        Intent intent = new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TPYE", 1015);
        intent.putExtra("KEY_TYPE", 1015);
        intent.putExtra("TAG", tag);
        intent.putExtra("EXTRA_TYPE", !isSetHome ? 1 : 0);
        if (favoritePoi == null) {
            intent.putExtra("RST", 0);
        } else {
            intent.putExtra("RST", 1);
            intent.putExtra("POI_ID", favoritePoi.getPoiId());
            intent.putExtra("POINAME", favoritePoi.getPoiName());
            intent.putExtra("LAT", favoritePoi.getLatitude());
            intent.putExtra("LON", favoritePoi.getLongitude());
            intent.putExtra("ADDRESS", favoritePoi.getAddress());
            // "DISTANCE" is added only when a current location is known; otherwise receivers get
            // the POI without it.
            GeoCoordinate currentLocation2 = LocationController.getInstance().getCurrentLocation2();
            if (currentLocation2 != null) {
                intent.putExtra("DISTANCE", DistanceUtils.geoSphereDistance(currentLocation2, favoritePoi.getCoordinate()));
            }
        }

        FeedbackBroadcastUtils.sendBroadcastWithFlags(ContextHolder.getContext(), intent);
    }


    /**
     * The catch-all keeps an exception from escaping onto the ThreadPool thread; the message is
     * then lost and only logged.
     */
    public static void sendBroadcastSafely(final int keyType, int subType, Bundle param) {
        try {
            sendBroadcastNow(keyType, subType, param);
        } catch (Exception e) {
            TLog.e("SendBroadcastUtils", "sendBroadCast failed. keyType=" + keyType + ", subType=" + subType, e);
        }
    }

    /**
     * The sendMapEvent methods are synchronous and are not wrapped by sendBroadcastSafely, so
     * exceptions from before the send reach their caller.
     */
    public static void sendMapEvent4() {
        sendBroadcastNow(2000, 4, null);
    }

    public static void sendMapEvent2() {
        sendBroadcastNow(2000, 2, null);
    }

    public static void sendMapEvent3() {
        sendBroadcastNow(2000, 3, null);
    }

    public static void sendMapEvent0() {
        sendBroadcastNow(2000, 0, null);
    }

    public static void sendMapEvent1() {
        sendBroadcastNow(2000, 1, null);
    }

    public static void sendEvent26() {
        sendBroadcastAsync(2000, 26, null);
    }

    public static void sendEvent20() {
        sendBroadcastAsync(2000, 20, null);
    }

    public static void sendEvent21() {
        sendBroadcastAsync(2000, 21, null);
    }

    /**
     * Key 4000 is still subject to the config check in sendBroadcastNow; only 4001 bypasses it.
     */
    public static void sendEvent4000() {
        sendBroadcastAsync(4000, 4000, null);
    }

    /**
     * Event 12 carries the remaining time and distance exactly as the caller gives them, with no
     * unit conversion.
     */
    public static void sendRemainTimeDistance(int remainTime, int remainDistance) {
        Bundle params = new Bundle();
        params.putInt("RemainTime", remainTime);
        params.putInt("RemainDistance", remainDistance);
        sendBroadcastAsync(2000, 12, params);
    }

    /**
     * When arrived is false, only the "rg_on_high_way" flag is sent, and the road names, distances
     * and icon types are omitted.
     */
    public static void sendHighWayInfo(boolean arrived,
                                       String nextRoadName, int nextRoadDistance, int nextIconType,
                                       String nextNextRoadName, int nextNextRoadDistance, int nextNextIconType) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("rg_on_high_way", arrived);
        if (arrived) {
            bundle.putString("rg_on_high_way_next_name", nextRoadName);
            bundle.putInt("rg_on_high_way_next_dist", nextRoadDistance);
            bundle.putInt("rg_on_high_way_next_type", nextIconType);
            bundle.putString("rg_on_high_way_next_next_name", nextNextRoadName);
            bundle.putInt("rg_on_high_way_next_next_dist", nextNextRoadDistance);
            bundle.putInt("rg_on_high_way_next_next_type", nextNextIconType);
        }
        sendBroadcastAsync(2005, -1, bundle);
    }

    /**
     * laneInfo is read only when show is true, so it may be null when show is false; a null
     * laneInfo with show true throws.
     */
    public static void sendLaneInfo(boolean show, LaneInfo laneInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("rg_on_lane_line_show", show);
        if (show) {
            bundle.putString("rg_on_lane_lines_arrow", laneInfo.arrow);
            bundle.putString("rg_on_lane_lines_flag", laneInfo.flag);
            bundle.putString("rg_on_lane_lines_property", laneInfo.property);
        }

        sendBroadcastAsync(2001, -1, bundle);
    }

    /**
     * node must not be null. Coordinates are added only when its location is present, while the
     * name is always put, even if null. Sub type 6 marks arrival and 22 marks the other case.
     */
    public static void sendDestination(boolean bArrived, RouteNode node) {
        Bundle bundle = new Bundle();
        if (node.getLocation() != null) {
            bundle.putDouble("DestLAT", node.getLocation().getLat());
            bundle.putDouble("DestLNG", node.getLocation().getLng());
        }

        bundle.putString("DestName", node.getName());

        if (bArrived) {
            sendBroadcastAsync(2000, 6, bundle);
        } else {
            sendBroadcastAsync(2000, 22, bundle);
        }
    }

    /**
     * Sub type 7 when arrive is true, otherwise 23; no extras.
     */
    public static void sendRouteFlag(boolean arrive) {
        if (arrive) {
            sendBroadcastAsync(2000, 7, null);
        } else {
            sendBroadcastAsync(2000, 23, null);
        }
    }

    /**
     * Key 4001 is exempt from the status-broadcast config check, so this event is sent even when
     * status broadcasts are disabled.
     */
    public static void sendEvent4001() {
        sendBroadcastAsync(4001, 4001, null);
    }

    /**
     * Combines guideInfo fields with tunnel presenter values read on the caller's thread at call
     * time, then queues the broadcast. "rg_on_distance" and "rg_on_start_distance" both carry the
     * same remaining distance. The direction is converted by TurnTypeMapper; for example, turn
     * type 5 becomes 57.
     */
    public static void sendGuideInfo(final GuideInfoModel guideInfo) {
        Bundle bundle = new Bundle();
        // 转向类型需转换为广播使用的值
        bundle.putInt("rg_on_direction", TurnTypeMapper.mapTurnType(guideInfo.nextIntersectionType));
        bundle.putInt("rg_on_distance", guideInfo.nextIntersectionRemainDistance);
        bundle.putInt("rg_on_start_distance", guideInfo.nextIntersectionRemainDistance);
        bundle.putInt("rg_on_dist_to_dest", guideInfo.totalRemainDistance);
        bundle.putInt("rg_on_total_distance", NaviSdkManager.getInstance().getTunnelPresenter().getTotalLength());
        bundle.putInt("rg_on_time_to_dest", guideInfo.remainSeconds);
        bundle.putInt("rg_on_total_time", NaviSdkManager.getInstance().getTunnelPresenter().getTotalTime());
        bundle.putString("rg_on_current_road_name", guideInfo.roadName);
        bundle.putInt("rg_on_current_road_limit", guideInfo.limitSpeedKmph);
        bundle.putString("rg_on_next_road_name", guideInfo.nextIntersectionRoadName);
        bundle.putInt("rg_on_remain_traffic_light", guideInfo.remainLightCount);
        bundle.putInt("rg_on_remain_high_way_service", NaviSdkManager.getInstance().getTunnelPresenter().getInstructionCount());
        bundle.putFloat("rg_on_current_speed", NaviSdkManager.getInstance().getTunnelPresenter().getCurrentSpeedKmph());
        bundle.putBoolean("rg_on_over_speed", NaviSdkManager.getInstance().getTunnelPresenter().isOverSpeed());

        sendBroadcastAsync(2002, -1, bundle);
    }

    public static void sendEvent11() {
        sendBroadcastAsync(2000, 11, null);
    }

    public static void sendEvent10() {
        sendBroadcastAsync(2000, 10, null);
    }

    /**
     * Event 5 carries only the given tag under "TAG".
     */
    public static void sendTagEvent(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG", tag);
        sendBroadcastAsync(2000, 5, bundle);
    }

    /**
     * When bShow is false, only the flag is sent under key 2004, and the limit, average speed and
     * remaining distance are omitted.
     */
    public static void sendZalnoZaCamera(boolean bShow, int avgSpeed, int nSpeedLimit, int nRemainDist) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("rg_on_speed_zone_camera", bShow);
        if (bShow) {
            bundle.putInt("rg_on_speed_zone_camera_speed_limit", nSpeedLimit);
            bundle.putInt("rg_on_speed_zone_camera_avg_speed", avgSpeed);
            bundle.putInt("rg_on_speed_zone_camera_remain_dist", nRemainDist);
        }

        sendBroadcastAsync(2004, -1, bundle);
    }
}
