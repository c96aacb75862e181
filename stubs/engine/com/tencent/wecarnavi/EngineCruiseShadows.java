/**
 * Stand-in for the native cruise scene (driving without a route), over the made-up roads of
 * roads.json beside it, as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.CruiseScene;
import com.tencent.pangu.scene.CruiseSceneEventListener;

import app.share.util.PointLineDistance;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The cruise engine's stand-in: Pangu's createCruiseScene (answered by Pangu's one shadow,
 * EngineRouteShadows.ShadowPangu) gives a cruise scene on the listener handed in. Started, it
 * tells the listener so and then reports each position the route matcher matches
 * (EngineInitShadows.ShadowRmJni) as cruise does: the name of the road of roads.json within
 * {@link #ROAD_METRES} of it when that changes (none off the roads), and the speed (km/h, with no
 * over-speed, as no road here has a limit). Stopped, it tells the listener so.
 */
public final class EngineCruiseShadows {

    private EngineCruiseShadows() {
    }

    /** How far from a road's line a position still lies on that road, in metres. */
    static final double ROAD_METRES = 30;

    /** One road of roads.json: its name and its line. */
    static final class Road {
        String name;
        final List<GeoCoordinate> points = new ArrayList<>();
    }

    static List<Road> roads;

    /** The cruise scene now started, which the matched positions go to. */
    static volatile ShadowCruiseScene running;

    static synchronized List<Road> roads() {
        if (roads == null) {
            roads = new ArrayList<>();
            try (InputStream in = EngineCruiseShadows.class.getResourceAsStream("roads.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Road road = new Road();
                    road.name = o.getString("name");
                    JSONArray points = o.getJSONArray("points");
                    for (int j = 0; j < points.length(); j++) {
                        road.points.add(new GeoCoordinate(points.getJSONArray(j).getDouble(0),
                                points.getJSONArray(j).getDouble(1)));
                    }
                    roads.add(road);
                }
            } catch (Exception e) {
                throw new IllegalStateException("roads.json", e);
            }
        }
        return roads;
    }

    /** The name of the nearest road within ROAD_METRES of the position, or null. */
    static String roadAt(GeoCoordinate pos) {
        String name = null;
        double best = ROAD_METRES;
        for (Road road : roads()) {
            for (int i = 1; i < road.points.size(); i++) {
                double d = PointLineDistance.distanceToSegment(pos, road.points.get(i - 1), road.points.get(i));
                if (d <= best) {
                    best = d;
                    name = road.name;
                }
            }
        }
        return name;
    }

    /** Creates a cruise scene on the listener, as Pangu's createCruiseScene does. */
    static CruiseScene create(CruiseSceneEventListener listener) {
        return ReflectionHelpers.callConstructor(CruiseScene.class,
                ClassParameter.from(CruiseSceneEventListener.class, listener));
    }

    /** A position the route matcher matched: the running cruise scene reports it. */
    static void matched(PosPoint pos) {
        ShadowCruiseScene scene = running;
        if (scene != null) {
            scene.report(pos.clone());
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Replaces the native cruise scene: start and stop answer on its listener, from the engine's
     * side (posted); while started it reports the matched positions.
     */
    @Implements(value = CruiseScene.class, isInAndroidSdk = false)
    public static class ShadowCruiseScene {
        @RealObject
        CruiseScene realObject;

        /** The road name last reported; "" before the first report. */
        private String road = "";

        private CruiseSceneEventListener listener() {
            return ReflectionHelpers.getField(realObject, "listener");
        }

        @Implementation
        protected void start() {
            road = "";
            running = this;
            post(() -> listener().onStarted(new ReturnMessage(0, "ok")));
        }

        @Implementation
        protected void stop() {
            if (running == this) {
                running = null;
            }
            post(() -> listener().onStopped(new ReturnMessage(0, "ok")));
        }

        void report(PosPoint pos) {
            String name = roadAt(pos.getGeoCoordinate());
            OverSpeedInfo speed = new OverSpeedInfo();
            speed.speedKmph = Math.round(pos.getSpeed());
            post(() -> {
                if (running != this) {
                    return;
                }
                if (!Objects.equals(name, road)) {
                    road = name;
                    listener().onCurrentRoadNameUpdate(name);
                }
                listener().onCameraOverSpeed(speed);
            });
        }
    }

    /**
     * Replaces the native resource of the cruise listeners: the engine's resource (no route is
     * planned in cruise).
     */
    @Implements(value = CruiseSceneEventListener.class, isInAndroidSdk = false)
    public static class ShadowCruiseSceneEventListener {
        @Implementation
        protected ResourceVisitor getNativeResource() {
            return ReflectionHelpers.callConstructor(ResourceVisitor.class);
        }
    }
}
