/*
 * Converts trajectory data into NavPoi and TrackRecordPoint values for display. It turns string
 * coordinates into NavPoi, formats the distance and route name texts, and decodes the polyline.
 * parsePolyline walks each polyline segment. It rebuilds the points from an absolute first pair
 * followed by delta pairs, and numbers them with one counter that runs across all segments. When a
 * TrackCommonData is given, it also fills in the track start, track end and pass points.
 * toTrackCommonData sets only the start and end from the trajectory's own start and end points.
 * Callers pass its result into parsePolyline to fill the rest.
 */
package app.share.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.tsdm.usercenter.trajectory.TrackPoint;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TrajectoryUtils {

    // 将 TrackRecordPoint 转为 NavPoi
    @NonNull
    public static NavPoi toNavPoi(@NonNull TrackRecordPoint point) {
        // Copies only the coordinate and time. The POI name stays unset.
        NavPoi navPoi = new NavPoi();
        navPoi.lat = point.getCoordinate().getLat();
        navPoi.lng = point.getCoordinate().getLng();
        navPoi.navTime = point.getTime();
        return navPoi;
    }

    // 将 TrackPoint 转为 NavPoi
    @Nullable
    public static NavPoi trackPointToNavPoi(TrackPoint point) {
        // A null point, or an empty lat or lng, gives null rather than a zero coordinate. An
        // unparsable number also gives null and is logged.
        if (point == null || TextUtils.isEmpty(point.lat) || TextUtils.isEmpty(point.lng)) return null;
        try {
            NavPoi navPoi = new NavPoi();
            navPoi.lat = Double.parseDouble(point.lat);
            navPoi.lng = Double.parseDouble(point.lng);
            navPoi.poiName = point.name;
            return navPoi;
        } catch (NumberFormatException e) {
            TLog.e("TrajectoryUtils", "Invalid coordinate format: lat=" + point.lat + ", lng=" + point.lng, e);
            return null;
        }
    }

    // 构造 TrackCommonData
    public static TrackCommonData toTrackCommonData(TrajectoryData data) {
        TrackCommonData trackCommonData = new TrackCommonData();
        // trackType is always 1 here. A missing start or end track leaves that field null.
        trackCommonData.trackType = 1;
        trackCommonData.start = trackPointToNavPoi(data.startTrack);
        trackCommonData.end = trackPointToNavPoi(data.endTrack);
        return trackCommonData;
    }

    // 格式化总里程文案
    @NonNull
    public static String formatTotalDistance(TrajectoryData data) {
        if (data == null || TextUtils.isEmpty(data.totalDistance)) return "";
        StringBuilder sb = new StringBuilder("全程");
        try {
            int myDis = Integer.parseInt(data.totalDistance);
            // Only values above 1000 switch to kilometers, with one decimal. So "1500" becomes
            // "全程1.5公里", while "1000" stays "全程1000米". Non-numeric text is shown as-is with 米
            // appended.
            if (myDis > 1000) {
                float km = myDis / 1000f;
                sb.append(String.format(Locale.getDefault(), "%.1f公里", km));
            } else {
                sb.append(data.totalDistance).append("米");
            }
        } catch (NumberFormatException e) {
            sb.append(data.totalDistance).append("米");
        }
        return sb.toString();
    }

    // 清洗路线名称(去换行)
    @NonNull
    public static String cleanRouteName(TrajectoryData data) {
        if (data == null || TextUtils.isEmpty(data.routeName)) return "";
        // Removes every run of CR or LF characters without inserting a space, so the lines of the
        // name are joined directly.
        return data.routeName.replaceAll("[\\r\\n]+", "");
    }

    // 解析 polyline 文本为 TrackRecordPoint 列表，同时回填起终点及途经点
    @NonNull
    @WorkerThread
    public static List<TrackRecordPoint> parsePolyline(TrajectoryData data, @Nullable TrackCommonData trackCommonData) {
        // Null or empty input gives an immutable empty list. The trackCommonData is then left
        // untouched.
        if (data == null || data.polyline == null || data.polyline.isEmpty()) {
            return Collections.emptyList();
        }

        long idCounter = 1;
        List<TrackRecordPoint> recordPoints = new ArrayList<>();
        ArrayList<NavPoi> passPois = new ArrayList<>();
        for (String segmentStr : data.polyline) {
            if (TextUtils.isEmpty(segmentStr) || segmentStr.length() < 3) continue;
            // Drops the first and last characters, the enclosing delimiters. That is why strings
            // shorter than 3 characters are skipped.
            String cleanStr = segmentStr.substring(1, segmentStr.length() - 1);//分割
            String[] parts = cleanStr.split(",");

            if (parts.length < 2) {
                TLog.e("TrajectoryUtils", "Invalid polyline data: " + segmentStr);
                continue;
            }

            try {
                // The first pair is absolute longitude and latitude. For example
                // "(116.39,39.9,100,-50)" yields (116.39, 39.9) and then about (116.3901,
                // 39.89995).
                double previousLon = Double.parseDouble(parts[0]);
                double previousLat = Double.parseDouble(parts[1]);
                recordPoints.add(new TrackRecordPoint(previousLat, previousLon, 0f, idCounter++));
                // Only the first point parsed across all segments becomes trackStart, and only
                // when no start was set before.
                if (trackCommonData != null && trackCommonData.trackStart == null) {
                    trackCommonData.trackStart = toNavPoi(recordPoints.get(recordPoints.size() - 1));
                }
                // The first point of every segment is a pass point.
                passPois.add(toNavPoi(recordPoints.get(recordPoints.size() - 1)));

                // 后续坐标为相对前一点的增量，单位为百万分之一度
                for (int k = 2; k < parts.length - 1; k += 2) {
                    double nextLon = previousLon + Integer.parseInt(parts[k]) / 1e6f;
                    double nextLat = previousLat + Integer.parseInt(parts[k + 1]) / 1e6f;
                    previousLon = nextLon;
                    previousLat = nextLat;
                    recordPoints.add(new TrackRecordPoint(previousLat, previousLon, 0f, idCounter++));
                }
                // Each segment's last point is added as a pass point when the segment holds more
                // than one point.
                if (parts.length >= 4) {
                    passPois.add(toNavPoi(recordPoints.get(recordPoints.size() - 1)));
                }
            } catch (NumberFormatException e) {
                TLog.e("TrajectoryUtils", "Error: Invalid number format. ", e);
            }
        }

        if (trackCommonData != null) {
            // trackEnd is set only when more than one point was decoded. pass is replaced on every
            // call with this call's list.
            if (recordPoints.size() > 1) {
                trackCommonData.trackEnd = toNavPoi(recordPoints.get(recordPoints.size() - 1));
            }
            trackCommonData.pass = passPois;
        }
        return recordPoints;
    }
}
