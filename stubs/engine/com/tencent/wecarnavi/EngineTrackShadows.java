/**
 * Stand-in for the native track recorder (Pangu's TrackService), as Robolectric shadows on
 * 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.pangu.trackservice.RecordTrackParam;
import com.tencent.pangu.trackservice.RouteSegmentPoint;
import com.tencent.pangu.trackservice.TrackService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The track recorder's stand-in: Pangu's getNativeTrackService (answered by Pangu's one shadow,
 * EngineRouteShadows.ShadowPangu) gives a track service. Started, it records each position the
 * route matcher matches (EngineInitShadows.ShadowRmJni) and answers each with the record so far;
 * a stop ends the stretch (a pause: the points are kept and a start that is not the first goes
 * on), and answers with the points and the drive report computed from them, kept as a file in the
 * record folder under the engine's cache root when saved. Points are stored as the engine stores
 * them: the first absolute, each next one the change from the one before (degrees and metres in
 * millionths and thousandths, speed in cm/s, time in seconds); the segment points pair the start
 * and end (epoch seconds) of each stretch recorded.
 */
public final class EngineTrackShadows {

    private EngineTrackShadows() {
    }

    /** The track service recording now, which the matched positions go to. */
    static volatile ShadowTrackService recording;

    /** Creates the track service, as Pangu's getNativeTrackService does. */
    static TrackService create() {
        return ReflectionHelpers.callConstructor(TrackService.class);
    }

    /** A position the route matcher matched: the recording track service records it. */
    static void matched(PosPoint pos) {
        ShadowTrackService service = recording;
        if (service != null) {
            PosPoint point = pos.clone();
            long now = System.currentTimeMillis();
            post(() -> service.record(point, now));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Replaces the native track service: its listeners, and one record at a time, answered on the
     * listeners from the engine's side (posted).
     */
    @Implements(value = TrackService.class, isInAndroidSdk = false)
    public static class ShadowTrackService {
        private final List<ITrackListener> listeners = new CopyOnWriteArrayList<>();
        private final List<PosPoint> positions = new ArrayList<>();
        private final List<Long> times = new ArrayList<>();
        private final ArrayList<RouteSegmentPoint> segments = new ArrayList<>();
        /** The stretch now recorded began at this time (ms); 0 while stopped. */
        private long stretchStart;
        /** The positions recorded before the stretch now recorded. */
        private int stretchFirst;
        private long closedMillis;
        private double metres;

        @Implementation
        protected void registerNativeTrackListener(ITrackListener listener) {
            listeners.add(listener);
        }

        @Implementation
        protected void unRegisterNativeTrackListener(ITrackListener listener) {
            listeners.remove(listener);
        }

        /** A first start begins a new record, another goes on with the record kept. */
        @Implementation
        protected void startRecordTrack(RecordTrackParam param) {
            boolean first = param == null || param.isFirstStart;
            long now = System.currentTimeMillis();
            post(() -> {
                if (first) {
                    clear();
                }
                if (stretchStart == 0) {
                    stretchStart = now;
                    stretchFirst = positions.size();
                }
                recording = this;
                for (ITrackListener listener : listeners) {
                    listener.onStartRecordTrack(new ReturnMessage());
                }
            });
        }

        /** Ends the stretch recorded; saved, the record is written to its file and ends. */
        @Implementation
        protected void stopRecordTrack(boolean save) {
            long now = System.currentTimeMillis();
            post(() -> {
                if (recording == this) {
                    recording = null;
                }
                if (stretchStart != 0) {
                    closedMillis += now - stretchStart;
                    if (positions.size() > stretchFirst) {
                        segments.add(segment(positions.get(positions.size() - 1), now));
                    }
                    stretchStart = 0;
                }
                ArrayList<RecordLocationPoint> points = points();
                DriveReport report = report(now);
                if (save) {
                    report.trackPath = save(points);
                    clear();
                }
                for (ITrackListener listener : listeners) {
                    listener.onStopRecordTrack(new ReturnMessage(), points, report);
                }
            });
        }

        /** Answers the record kept, if any, with its distance and time so far. */
        @Implementation
        protected void getRecordTrack() {
            post(() -> {
                if (!positions.isEmpty()) {
                    info(System.currentTimeMillis());
                }
            });
        }

        /** The points of a record file (as stopRecordTrack writes it); none when it can't be read. */
        @Implementation
        protected List<RecordLocationPoint> readTrFile(String trFilePath) {
            List<RecordLocationPoint> points = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(new File(trFilePath).toPath(), StandardCharsets.UTF_8)) {
                    String[] v = line.split(",");
                    if (v.length == 5) {
                        RecordLocationPoint point = new RecordLocationPoint();
                        point.deltaLatitude = Integer.parseInt(v[0]);
                        point.deltaLongtitude = Integer.parseInt(v[1]);
                        point.deltaSpeed = Integer.parseInt(v[2]);
                        point.deltaAltitude = Integer.parseInt(v[3]);
                        point.deltaPointTime = Integer.parseInt(v[4]);
                        points.add(point);
                    }
                }
            } catch (IOException | NumberFormatException e) {
                points.clear();
            }
            return points;
        }

        void record(PosPoint pos, long now) {
            if (recording != this || stretchStart == 0) {
                return;
            }
            if (positions.size() == stretchFirst) {
                segments.add(segment(pos, stretchStart));
            } else {
                metres += EngineRouteShadows.distance(positions.get(positions.size() - 1).getGeoCoordinate(), pos.getGeoCoordinate());
            }
            positions.add(pos);
            times.add(now);
            info(now);
        }

        private void info(long now) {
            ArrayList<RecordLocationPoint> points = points();
            DriveReport report = report(now);
            for (ITrackListener listener : listeners) {
                listener.onRecordTrackInfo(new ReturnMessage(), points, report);
            }
        }

        private void clear() {
            positions.clear();
            times.clear();
            segments.clear();
            stretchFirst = 0;
            closedMillis = 0;
            metres = 0;
        }

        private ArrayList<RecordLocationPoint> points() {
            ArrayList<RecordLocationPoint> points = new ArrayList<>();
            int lat = 0;
            int lng = 0;
            int speed = 0;
            int alt = 0;
            int time = 0;
            for (int i = 0; i < positions.size(); i++) {
                PosPoint pos = positions.get(i);
                RecordLocationPoint point = new RecordLocationPoint();
                int v = (int) Math.round(pos.getGeoCoordinate().getLat() * 1e6);
                point.deltaLatitude = v - lat;
                lat = v;
                v = (int) Math.round(pos.getGeoCoordinate().getLng() * 1e6);
                point.deltaLongtitude = v - lng;
                lng = v;
                v = Math.round(pos.getSpeed() / 3.6f * 100);
                point.deltaSpeed = v - speed;
                speed = v;
                v = Math.round(pos.getAlt() * 1000);
                point.deltaAltitude = v - alt;
                alt = v;
                v = (int) (times.get(i) / 1000);
                point.deltaPointTime = v - time;
                time = v;
                points.add(point);
            }
            return points;
        }

        /** The report of the record so far: distance, time, speeds (km/h), start, end, stretches. */
        private DriveReport report(long now) {
            DriveReport report = new DriveReport();
            report.totalDistance = (float) metres;
            report.totalTime = (int) ((closedMillis + (stretchStart == 0 ? 0 : now - stretchStart)) / 1000);
            report.avgSpeed = report.totalTime > 0 ? (float) (metres / report.totalTime * 3.6) : 0;
            report.maxSpeedLocationList = new ArrayList<>();
            for (PosPoint pos : positions) {
                if (pos.getSpeed() > report.maxSpeed) {
                    report.maxSpeed = pos.getSpeed();
                    report.maxSpeedLocationList.clear();
                }
                if (pos.getSpeed() == report.maxSpeed) {
                    report.maxSpeedLocationList.add(pos.getGeoCoordinate());
                }
            }
            report.trackStart = positions.isEmpty() ? new GeoCoordinate() : positions.get(0).getGeoCoordinate();
            report.trackEnd = positions.isEmpty() ? new GeoCoordinate()
                    : positions.get(positions.size() - 1).getGeoCoordinate();
            report.routeSegmentPointList = new ArrayList<>(segments);
            return report;
        }

        /** Writes the points to a record file under the engine's cache root; its path. */
        private String save(ArrayList<RecordLocationPoint> points) {
            File dir = new File(EngineInitShadows.ShadowPangu.cacheRoot, "record");
            File file = new File(dir, "track_" + (times.isEmpty() ? 0 : times.get(0) / 1000) + ".tr");
            try {
                Files.createDirectories(dir.toPath());
                Files.write(file.toPath(), TrackService.writeTrackPointsToMemory(points));
            } catch (IOException e) {
                return "";
            }
            return file.getAbsolutePath();
        }

        private static RouteSegmentPoint segment(PosPoint pos, long millis) {
            RouteSegmentPoint point = new RouteSegmentPoint();
            point.type = 2;
            point.time = millis / 1000;
            point.point = pos.getGeoCoordinate();
            return point;
        }
    }
}
