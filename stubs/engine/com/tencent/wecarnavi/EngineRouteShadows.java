/**
 * Stand-in for the native route planning and guidance engine, as Robolectric shadows on
 * 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.LinkInfo;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.CruiseScene;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.NaviScene;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.QuickRouteScene;
import com.tencent.pangu.scene.RouteScene;
import com.tencent.pangu.scene.SimulateNaviScene;
import com.tencent.pangu.scene.SimulateNaviSceneEventListener;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.pangu.scene.internal.RouteSceneEventDispatcher;
import com.tencent.pangu.scene.internal.RouteSceneEventListenerBase;
import com.tencent.pangu.trackservice.TrackService;
import com.tencent.pangu.userreport.UserInfoReportService;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The route and guidance engine's stand-in (the native engine behind Pangu's route and navigation
 * scenes is not here). A route is straight segments from the request's start through its via
 * points to its destination, its length the great-circle distance and its time at {@link #SPEED_MPS};
 * guidance moves the position along it at that speed, one step a second, and arrives at its end.
 */
public class EngineRouteShadows {

    /** The one fixed speed of planning and guidance: 60 km/h. */
    static final double SPEED_MPS = 60 / 3.6;

    /** The distance covered by one guidance step (ten seconds of driving), in metres. */
    static final double STEP_METRES = SPEED_MPS * 10;

    private static long nextRequestId = 1;

    /** How far guidance has moved along the current route, in metres. */
    static double driven;

    /** The route the engine last planned, which the resources and the guidance read. */
    static Route current;

    /**
     * A planned route: its points, their distance from the start, its request, and whether it was
     * planned online (the engine plans online while the device has a network, offline without).
     */
    static class Route {
        final String id;
        final RouteCalculationParam request;
        final boolean online;
        final ArrayList<GeoCoordinate> points = new ArrayList<>();
        final ArrayList<Double> offsets = new ArrayList<>();

        Route(String id, RouteCalculationParam request) {
            this.id = id;
            this.request = request;
            NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            online = network != null && network.isConnected();
            add(request.getStart());
            if (request.getViaList() != null) {
                for (RouteNode via : request.getViaList()) {
                    add(via);
                }
            }
            add(request.getDestination());
        }

        private void add(RouteNode node) {
            if (node == null || node.getLocation() == null) {
                return;
            }
            GeoCoordinate p = new GeoCoordinate(node.getLocation().getLng(), node.getLocation().getLat());
            offsets.add(points.isEmpty() ? 0 : length() + distance(points.get(points.size() - 1), p));
            points.add(p);
        }

        double length() {
            return offsets.isEmpty() ? 0 : offsets.get(offsets.size() - 1);
        }

        int seconds(double metres) {
            return (int) Math.round(metres / SPEED_MPS);
        }

        /** The point at the given distance from the start, on the segment that holds it. */
        GeoCoordinate pointAt(double metres) {
            for (int i = 1; i < points.size(); i++) {
                if (metres <= offsets.get(i) || i == points.size() - 1) {
                    double span = offsets.get(i) - offsets.get(i - 1);
                    double f = span <= 0 ? 1 : Math.min(1, Math.max(0, (metres - offsets.get(i - 1)) / span));
                    GeoCoordinate a = points.get(i - 1);
                    GeoCoordinate b = points.get(i);
                    return new GeoCoordinate(a.getLng() + (b.getLng() - a.getLng()) * f,
                            a.getLat() + (b.getLat() - a.getLat()) * f);
                }
            }
            return points.isEmpty() ? null : points.get(0);
        }

        /**
         * Where a position lies along the route: {distance from the start of its nearest point on
         * the route's line, metres between them}, on a flat projection of each segment.
         */
        double[] project(GeoCoordinate p) {
            double[] best = {0, Double.MAX_VALUE};
            for (int i = 1; i < points.size(); i++) {
                GeoCoordinate a = points.get(i - 1);
                GeoCoordinate b = points.get(i);
                double k = Math.cos(Math.toRadians(a.getLat()));
                double dx = (b.getLng() - a.getLng()) * k;
                double dy = b.getLat() - a.getLat();
                double len = dx * dx + dy * dy;
                double f = len == 0 ? 0 : Math.min(1, Math.max(0,
                        ((p.getLng() - a.getLng()) * k * dx + (p.getLat() - a.getLat()) * dy) / len));
                GeoCoordinate q = new GeoCoordinate(a.getLng() + (b.getLng() - a.getLng()) * f,
                        a.getLat() + (b.getLat() - a.getLat()) * f);
                double off = distance(q, p);
                if (off < best[1]) {
                    best[0] = offsets.get(i - 1) + (offsets.get(i) - offsets.get(i - 1)) * f;
                    best[1] = off;
                }
            }
            return best;
        }

        RouteResultNode node(RouteNode from) {
            RouteResultNode node = new RouteResultNode();
            if (from != null) {
                node.setName(from.getName());
                node.setUid(from.getUid());
                node.setPointId(from.getPointId());
                node.setLocation(from.getLocation());
                node.setPassPointType(from.getPassPointType());
                if (from.getLocation() != null) {
                    ReflectionHelpers.setField(node, "posOnRoute",
                            new RoutePos(0, from.getLocation().getLng(), from.getLocation().getLat()));
                }
            }
            return node;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(GeoCoordinate a, GeoCoordinate b) {
        double lat1 = Math.toRadians(a.getLat());
        double lat2 = Math.toRadians(b.getLat());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLng() - a.getLng());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The engine's resource: the route planned last, or none before the first plan. */
    static ResourceVisitor resource() {
        return current == null ? null : ReflectionHelpers.callConstructor(ResourceVisitor.class);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Replaces the native {@code Pangu.createRouteScene}: a new route scene (the engine's init and
     * search stand-ins come with it); {@code createCruiseScene}: a cruise scene of
     * EngineCruiseShadows on the listener handed in; {@code getNativeTrackService}: the track
     * service of EngineTrackShadows; and {@code getNativeUserInfoReportService}: the report service
     * of EngineUserReportShadows.
     */
    @Implements(value = Pangu.class, isInAndroidSdk = false)
    public static class ShadowPangu extends EngineSearchShadows.ShadowPangu {
        @Implementation
        protected RouteScene createRouteScene() {
            return ReflectionHelpers.callConstructor(RouteScene.class);
        }

        @Implementation
        protected QuickRouteScene createQuickRouteScene() {
            return ReflectionHelpers.callConstructor(QuickRouteScene.class);
        }

        /**
         * Replaces the native {@code Pangu.queryMapPanguInfo}, the engine's cloud configuration:
         * a configuration that cloud_config.json beside this class holds under the business,
         * module and config keys asked for is answered on the callback, from the main thread as
         * the engine's worker posts it; with no cloud server here, the others get no answer.
         */
        @Implementation
        protected void queryMapPanguInfo(String business, String module, String config, QueryMapInfoCallback callback,
                boolean enablemock, String erasemock) {
            try (InputStream in = EngineRouteShadows.class.getResourceAsStream("cloud_config.json")) {
                JSONObject configs = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONObject info = configs.optJSONObject(business + "/" + module + "/" + config);
                if (info != null) {
                    post(() -> callback.onQueryResult(new ReturnMessage(), info.toString()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cloud_config.json", e);
            }
        }

        @Implementation
        protected CruiseScene createCruiseScene(CruiseSceneEventListener listener) {
            return EngineCruiseShadows.create(listener);
        }

        @Implementation
        protected CruiseScene createCruiseScene(CruiseSceneConfig config, CruiseSceneEventListener listener) {
            return EngineCruiseShadows.create(listener);
        }

        @Implementation
        protected TrackService getNativeTrackService() {
            return EngineTrackShadows.create();
        }

        @Implementation
        protected UserInfoReportService getNativeUserInfoReportService() {
            return EngineUserReportShadows.create();
        }
    }

    /**
     * Replaces the native route scene: a request plans the route and answers on the scene's
     * listeners (route result, then navigation data ready); it moves on to guidance scenes.
     */
    @Implements(value = RouteScene.class, isInAndroidSdk = false)
    public static class ShadowRouteScene {
        @RealObject
        RouteScene realObject;

        @Implementation
        protected long requestRoute(RouteCalculationParam param) {
            long id = nextRequestId++;
            RouteSceneEventDispatcher dispatcher = ReflectionHelpers.getField(realObject, "dispatcher");
            post(() -> {
                if (param == null || param.getStart() == null || param.getDestination() == null) {
                    dispatcher.onNewRouteResult(id, new ReturnMessage(3001, "no start or destination"));
                    return;
                }
                current = new Route("route-" + id, param);
                // The route's notice of the limit rules it meets for the car's plate, if any.
                RouteExplainInfo explain = EngineLimitRules.explain(current);
                // As the native engine, both answers come from the engine's thread, so the app's
                // UI work on the result runs after the navigation data is ready.
                Thread engine = new Thread(() -> {
                    dispatcher.onNewRouteResult(id, new ReturnMessage(0, "ok"));
                    dispatcher.onNewNavReady(id, new ReturnMessage(0, "ok"));
                    if (explain != null) {
                        dispatcher.onRouteExplainInfoUpdate(explain);
                    }
                });
                engine.start();
                try {
                    engine.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            return id;
        }

        @Implementation
        protected void asyncGetResource(AsyncGetResourceCallback callback) {
            post(() -> callback.onRouteSync(new ReturnMessage(0, "ok"), resource()));
        }

        @Implementation
        protected NaviScene toNaviScene(NaviSceneEventListener listener) {
            NaviScene scene = ReflectionHelpers.callConstructor(NaviScene.class,
                    ClassParameter.from(NaviSceneEventListener.class, listener));
            ((ShadowNaviScene) Shadow.extract(scene)).routeScene = realObject;
            return scene;
        }

        @Implementation
        protected SimulateNaviScene toSimulateNaviScene(SimulateNaviSceneEventListener listener) {
            SimulateNaviScene scene = ReflectionHelpers.callConstructor(SimulateNaviScene.class,
                    ClassParameter.from(SimulateNaviSceneEventListener.class, listener));
            ((ShadowSimulateNaviScene) Shadow.extract(scene)).routeScene = realObject;
            return scene;
        }
    }

    /** Replaces the native resource lookup of the route scene's dispatcher: the planned route. */
    @Implements(value = RouteSceneEventListenerBase.class, isInAndroidSdk = false)
    public static class ShadowRouteSceneEventListenerBase {
        @Implementation
        protected ResourceVisitor getNativeResource() {
            return resource();
        }
    }

    /** Replaces the native resource of the navigation listeners: the planned route. */
    @Implements(value = NaviSceneEventListener.class, isInAndroidSdk = false)
    public static class ShadowNaviSceneEventListener {
        @Implementation
        protected ResourceVisitor getNativeResource() {
            return resource();
        }
    }

    /** Replaces the native resource of the simulation listeners: the planned route. */
    @Implements(value = SimulateNaviSceneEventListener.class, isInAndroidSdk = false)
    public static class ShadowSimulateNaviSceneEventListener {
        @Implementation
        protected ResourceVisitor getResource() {
            return resource();
        }
    }

    /** Replaces the native resource: the current plan and the guidance status on it. */
    @Implements(value = ResourceVisitor.class, isInAndroidSdk = false)
    public static class ShadowResourceVisitor {
        @Implementation
        protected RoutePlanVisitor getCurrentRoutePlan() {
            RoutePlanVisitor plan = ReflectionHelpers.callConstructor(RoutePlanVisitor.class);
            ((ShadowRoutePlanVisitor) Shadow.extract(plan)).route = current;
            return plan;
        }

        @Implementation
        protected GuidanceStatusVisitor getNaviStatus() {
            return ReflectionHelpers.callConstructor(GuidanceStatusVisitor.class);
        }
    }

    /** Replaces the native guidance status: the request and route now guided. */
    @Implements(value = GuidanceStatusVisitor.class, isInAndroidSdk = false)
    public static class ShadowGuidanceStatusVisitor {
        @Implementation
        protected RouteCalculationParam getLastRequestParam() {
            return current == null ? null : current.request;
        }

        @Implementation
        protected ArrayList<RouteResultNode> getRemainDestinations() {
            ArrayList<RouteResultNode> remain = new ArrayList<>();
            if (current == null) {
                return remain;
            }
            ArrayList<RouteNode> vias = current.request.getViaList();
            for (int i = 0; vias != null && i < vias.size(); i++) {
                if (i + 1 >= current.offsets.size() || current.offsets.get(i + 1) > driven) {
                    remain.add(current.node(vias.get(i)));
                }
            }
            remain.add(current.node(current.request.getDestination()));
            return remain;
        }

        /** The remaining destinations of the route now guided; it is the only route. */
        @Implementation
        protected ArrayList<RouteResultNode> getRemainDestinations(String routeId) {
            return getRemainDestinations();
        }

        @Implementation
        protected String getCurrentMainRouteId() {
            return current == null ? null : current.id;
        }

        @Implementation
        protected RouteResource getRouteStatus(String routeId) {
            return current == null ? null : ReflectionHelpers.callConstructor(RouteResource.class);
        }
    }

    /** Replaces the native route status: what remains of the route now guided. */
    @Implements(value = RouteResource.class, isInAndroidSdk = false)
    public static class ShadowRouteResource {
        @Implementation
        protected int getRemainDistance() {
            return current == null ? 0 : (int) Math.round(current.length() - driven);
        }

        @Implementation
        protected int getRemainSeconds() {
            return current == null ? 0 : current.seconds(current.length() - driven);
        }

        /** The via points still ahead, with the pass-point type each was given and the distance and time to each. */
        @Implementation
        protected ArrayList<ViaRemainInfo> getRemainViaETAInfo() {
            ArrayList<ViaRemainInfo> remain = new ArrayList<>();
            ArrayList<RouteNode> vias = current == null ? null : current.request.getViaList();
            for (int i = 0; vias != null && i < vias.size() && i + 1 < current.offsets.size(); i++) {
                double ahead = current.offsets.get(i + 1) - driven;
                if (ahead > 0) {
                    ViaRemainInfo info = new ViaRemainInfo();
                    info.poiId = vias.get(i).getUid();
                    info.passPointType = vias.get(i).getPassPointType();
                    info.pos = new GeoCoordinateZ(vias.get(i).getLocation().getLng(), vias.get(i).getLocation().getLat(), 0);
                    info.remainDist = (int) Math.round(ahead);
                    info.remainTime = current.seconds(ahead);
                    remain.add(info);
                }
            }
            return remain;
        }
    }

    /**
     * Replaces the native quick route scene: a calculation plans the request's route (as
     * requestRoute does, leaving the guided route as it is) and answers on its callback.
     */
    @Implements(value = QuickRouteScene.class, isInAndroidSdk = false)
    public static class ShadowQuickRouteScene {
        @Implementation
        protected long quickRouteCalculation(RouteCalculationParam param, RouteCalculationCallback callback) {
            long id = nextRequestId++;
            post(() -> {
                if (param == null || param.getStart() == null || param.getDestination() == null) {
                    callback.onResult(new ReturnMessage(3001, "no start or destination"), 1, param, null);
                    return;
                }
                RoutePlanVisitor plan = ReflectionHelpers.callConstructor(RoutePlanVisitor.class);
                ((ShadowRoutePlanVisitor) Shadow.extract(plan)).route = new Route("route-" + id, param);
                callback.onResult(new ReturnMessage(0, "ok"), 1, param, plan);
            });
            return id;
        }
    }

    /** Replaces the native route plan: one route, its start, vias and ids. */
    @Implements(value = RoutePlanVisitor.class, isInAndroidSdk = false)
    public static class ShadowRoutePlanVisitor {
        Route route;

        @Implementation
        protected ArrayList<String> getRouteIdList() {
            ArrayList<String> ids = new ArrayList<>();
            if (route != null) {
                ids.add(route.id);
            }
            return ids;
        }

        @Implementation
        protected int getRouteCount() {
            return route == null ? 0 : 1;
        }

        @Implementation
        protected RouteVisitor getRoute(String routeId) {
            if (route == null || !route.id.equals(routeId)) {
                return null;
            }
            RouteVisitor visitor = ReflectionHelpers.callConstructor(RouteVisitor.class);
            ((ShadowRouteVisitor) Shadow.extract(visitor)).route = route;
            return visitor;
        }

        @Implementation
        protected RouteResultNode getStart() {
            return route == null ? null : route.node(route.request.getStart());
        }

        @Implementation
        protected ArrayList<RouteResultNode> getViaList() {
            ArrayList<RouteResultNode> vias = new ArrayList<>();
            if (route != null && route.request.getViaList() != null) {
                for (RouteNode via : route.request.getViaList()) {
                    vias.add(route.node(via));
                }
            }
            return vias;
        }

        @Implementation
        protected DestinationInfo getDestinationInfo() {
            if (route == null) {
                return null;
            }
            RouteNode end = route.request.getDestination();
            DestinationNode node = new DestinationNode();
            node.setName(end.getName());
            node.setUid(end.getUid());
            node.setPointId(end.getPointId());
            node.setLocation(end.getLocation());
            DestinationInfo info = new DestinationInfo();
            ReflectionHelpers.setField(info, "mainNode", node);
            ReflectionHelpers.setField(info, "subNodes", new ArrayList<DestinationNode>());
            ReflectionHelpers.setField(info, "area", new ArrayList<GeoCoordinate>());
            return info;
        }

        @Implementation
        protected boolean isOnline() {
            return route != null && route.online;
        }

        /** The distance along the route between two positions, each taken at its nearest point on it. */
        @Implementation
        protected double getDistOnRoute(String frozenRouteId, RoutePos startPos, RoutePos endPos) {
            if (route == null || !route.id.equals(frozenRouteId) || startPos == null || endPos == null) {
                return 0;
            }
            return Math.abs(route.project(new GeoCoordinate(endPos.getLng(), endPos.getLat()))[0]
                    - route.project(new GeoCoordinate(startPos.getLng(), startPos.getLat()))[0]);
        }

        @Implementation
        protected RoutePlanVisitor clone() {
            RoutePlanVisitor plan = ReflectionHelpers.callConstructor(RoutePlanVisitor.class);
            ((ShadowRoutePlanVisitor) Shadow.extract(plan)).route = route;
            return plan;
        }
    }

    /** Replaces the native route: its id, length, time, shape, bounds, guidance segments and via points. */
    @Implements(value = RouteVisitor.class, isInAndroidSdk = false)
    public static class ShadowRouteVisitor {
        Route route;

        @Implementation
        protected String getRouteId() {
            return route.id;
        }

        @Implementation
        protected int getLength() {
            return (int) Math.round(route.length());
        }

        /** The favourite the route was planned for (a favourite's id sent with the request), else none. */
        @Implementation
        protected FavoriteRoute getFavoriteRoute() {
            FavoriteRoute asked = route.request.getFavoriteRoute();
            FavoriteRoute favourite = new FavoriteRoute();
            if (asked != null && asked.getHasFavorite() == 1 && asked.getFavoriteId() != null) {
                favourite.setHasFavorite(1);
                favourite.setFavoriteId(asked.getFavoriteId());
            }
            return favourite;
        }

        @Implementation
        protected int getFirstEtaSeconds() {
            return route.seconds(route.length());
        }

        /** The road links the route runs on: with no road data here, none. */
        @Implementation
        protected ArrayList<LinkInfo> getLinkinfoList() {
            return new ArrayList<>();
        }

        @Implementation
        protected ArrayList<GeoCoordinate> getShapePoints() {
            return new ArrayList<>(route.points);
        }

        /** The route's bounding box: its south-west and north-east corners. */
        @Implementation
        protected ArrayList<GeoCoordinate> getBoundary() {
            double west = 180, south = 90, east = -180, north = -90;
            for (GeoCoordinate p : route.points) {
                west = Math.min(west, p.getLng());
                south = Math.min(south, p.getLat());
                east = Math.max(east, p.getLng());
                north = Math.max(north, p.getLat());
            }
            ArrayList<GeoCoordinate> box = new ArrayList<>();
            box.add(new GeoCoordinate(west, south));
            box.add(new GeoCoordinate(east, north));
            return box;
        }

        /** One straight segment a leg, from the start through the via points to the destination. */
        @Implementation
        protected ArrayList<GuidanceSegment> getGuidanceSegments() {
            ArrayList<GuidanceSegment> segments = new ArrayList<>();
            for (int i = 1; i < route.points.size(); i++) {
                GuidanceSegment segment = new GuidanceSegment();
                int length = (int) Math.round(route.offsets.get(i) - route.offsets.get(i - 1));
                ReflectionHelpers.setField(segment, "length", length);
                ReflectionHelpers.setField(segment, "coorStart", i - 1);
                ReflectionHelpers.setField(segment, "coorNum", 2);
                ReflectionHelpers.setField(segment, "text", "直行" + length + "米");
                segments.add(segment);
            }
            return segments;
        }

        @Implementation
        protected ArrayList<RouteResultNode> getViaList() {
            ArrayList<RouteResultNode> vias = new ArrayList<>();
            if (route.request.getViaList() != null) {
                for (RouteNode via : route.request.getViaList()) {
                    vias.add(route.node(via));
                }
            }
            return vias;
        }

        /** Each via point's pass-point type as given, and the distance and time from the start to it along the route. */
        @Implementation
        protected ArrayList<ViaRemainInfo> getViaEtaInfoList() {
            ArrayList<ViaRemainInfo> remain = new ArrayList<>();
            ArrayList<RouteNode> vias = route.request.getViaList();
            for (int i = 0; vias != null && i < vias.size(); i++) {
                GeoCoordinate at = vias.get(i).getLocation();
                if (at == null) {
                    continue;
                }
                ViaRemainInfo info = new ViaRemainInfo();
                info.poiId = vias.get(i).getUid();
                info.passPointType = vias.get(i).getPassPointType();
                info.pos = new GeoCoordinateZ(at.getLng(), at.getLat(), 0);
                info.remainDist = (int) Math.round(route.project(at)[0]);
                info.remainTime = route.seconds(info.remainDist);
                remain.add(info);
            }
            return remain;
        }
    }

    /** Moves a position along the planned route, one step at a time, until it arrives or stops. */
    abstract static class Drive {
        RouteScene routeScene;
        Route route;
        boolean running;

        void begin() {
            route = current;
            driven = 0;
            running = true;
            post(this::step);
        }

        void step() {
            if (!running || route == null) {
                return;
            }
            driven = Math.min(route.length(), driven + STEP_METRES);
            RouteGuidanceUpdateInfo info = new RouteGuidanceUpdateInfo();
            info.routeId = route.id;
            info.totalRemainDistance = (int) Math.round(route.length() - driven);
            info.remainSeconds = route.seconds(route.length() - driven);
            info.newRemainDistance = info.totalRemainDistance;
            info.nextIntersectionRemainDistance = info.totalRemainDistance;
            GeoCoordinate end = route.points.get(route.points.size() - 1);
            info.intersectionPos = new RoutePos(route.points.size() - 1, end.getLng(), end.getLat());
            info.nextSpecialAccType = -1;
            info.newRoadName = route.request.getDestination().getName();
            GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update = new GuidanceUpdateInfo<>();
            update.guidanceInfo = new ArrayList<>();
            update.guidanceInfo.add(info);
            position = route.pointAt(driven);
            // The position matched on the route: the route point it has passed, and where it is.
            MatchResult match = new MatchResult();
            match.setRouteId(route.id);
            for (int i = 1; i < route.offsets.size() && route.offsets.get(i) <= driven; i++) {
                match.setMatchedIndex(i);
            }
            match.getMatchPos().setGeoCoordinate(position);
            info.matchResult = match;
            report(update);
            // The service areas and toll gates ahead, while there are any, then their hide.
            ArrayList<HighwayInstructionInfo> highway = EngineHighwayFacilities.ahead(route, driven);
            if (!highway.isEmpty() || onHighway) {
                highway(highway);
            }
            onHighway = !highway.isEmpty();
            if (driven >= route.length()) {
                running = false;
                arrive();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(this::step, 1000);
            }
        }

        /** The position last reported. */
        GeoCoordinate position;

        /** Whether highway facilities were last reported ahead. */
        boolean onHighway;

        /** Reports the highway facilities ahead (an empty list: none now, after some). */
        abstract void highway(ArrayList<HighwayInstructionInfo> ahead);

        abstract void report(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update);

        /** The car's speed, sent before each step's update: the fixed 60 km/h, no over-speed (no road here has a limit). */
        static OverSpeedInfo speed() {
            OverSpeedInfo speed = new OverSpeedInfo();
            speed.speedKmph = (int) Math.round(SPEED_MPS * 3.6);
            return speed;
        }

        abstract void arrive();
    }

    /** Replaces the native navigation scene: start guides along the route, stop ends it. */
    @Implements(value = NaviScene.class, isInAndroidSdk = false)
    public static class ShadowNaviScene extends Drive {
        @RealObject
        NaviScene realObject;

        private NaviSceneEventListener listener() {
            return ReflectionHelpers.getField(realObject, "listener");
        }

        @Implementation
        protected void start() {
            begin();
            listener().onStarted(new ReturnMessage(0, "ok"));
        }

        @Implementation
        protected void stop() {
            running = false;
            listener().onStopped(new ReturnMessage(0, "ok"));
        }

        @Implementation
        protected RouteScene toRouteScene() {
            return routeScene;
        }

        @Implementation
        protected void asyncGetResource(AsyncGetResourceCallback callback) {
            post(() -> callback.onRouteSync(new ReturnMessage(0, "ok"), resource()));
        }

        /**
         * A new destination while guided: the route is planned again from the position now, through
         * the via points still ahead, to the node, and guided from its start; the job's answer comes
         * on the listener's route update.
         */
        @Implementation
        protected long setDestination(RouteNode node) {
            return replan(null, node);
        }

        /** New via points while guided: planned again from the position now, through them, to the destination. */
        @Implementation
        protected long setViaList(ArrayList<RouteNode> vias) {
            return replan(vias == null ? new ArrayList<>() : vias, null);
        }

        /** New via points and destination (the last node) while guided: planned again from the position now, as setDestination. */
        @Implementation
        protected long setViaListAndDestination(ArrayList<RouteNode> nodes) {
            return replan(new ArrayList<>(nodes.subList(0, nodes.size() - 1)), nodes.get(nodes.size() - 1));
        }

        /** Plans from the position now through the vias (null: those still ahead) to the node (null: the destination). */
        private long replan(ArrayList<RouteNode> vias, RouteNode node) {
            long id = nextRequestId++;
            post(() -> {
                RouteCalculationParam param = new RouteCalculationParam();
                RouteNode start = new RouteNode();
                start.setLocation(position != null ? position : route.pointAt(driven));
                param.setStart(start);
                ArrayList<RouteNode> ahead = new ArrayList<>();
                ArrayList<RouteNode> planned = route.request.getViaList();
                for (int i = 0; planned != null && i < planned.size() && i + 1 < route.offsets.size(); i++) {
                    if (route.offsets.get(i + 1) > driven) {
                        ahead.add(planned.get(i));
                    }
                }
                param.setViaList(vias != null ? vias : ahead);
                param.setDestination(node != null ? node : route.request.getDestination());
                current = new Route("route-" + id, param);
                route = current;
                driven = 0;
                listener().onRouteUpdate(id, new ReturnMessage(0, "ok"));
            });
            return id;
        }

        @Override
        void report(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update) {
            listener().onCameraOverSpeed(speed());
            listener().onSegmentUpdateHighFreq(update);
            listener().onSegmentUpdate(update);
        }

        @Override
        void highway(ArrayList<HighwayInstructionInfo> ahead) {
            if (ahead.isEmpty()) {
                listener().onHighwayInstructionHide();
            } else {
                listener().onHighwayInstructionUpdate(ahead);
            }
        }

        @Override
        void arrive() {
            listener().onArrivalDestination();
        }
    }

    /** Replaces the native simulated navigation scene: as navigation, at the same speed. */
    @Implements(value = SimulateNaviScene.class, isInAndroidSdk = false)
    public static class ShadowSimulateNaviScene extends Drive {
        @RealObject
        SimulateNaviScene realObject;

        private SimulateNaviSceneEventListener listener() {
            return ReflectionHelpers.getField(realObject, "listener");
        }

        @Implementation
        protected ReturnMessage start() {
            begin();
            listener().onStarted(new ReturnMessage(0, "ok"));
            return new ReturnMessage(0, "ok");
        }

        @Implementation
        protected ReturnMessage stop() {
            running = false;
            listener().onStopped(new ReturnMessage(0, "ok"));
            return new ReturnMessage(0, "ok");
        }

        @Implementation
        protected RouteScene toRouteScene() {
            return routeScene;
        }

        @Override
        void report(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update) {
            listener().onCameraOverSpeed(speed());
            listener().onSegmentUpdate(update);
        }

        @Override
        void highway(ArrayList<HighwayInstructionInfo> ahead) {
            if (ahead.isEmpty()) {
                listener().onHighwayInstructionHide();
            } else {
                listener().onHighwayInstructionUpdate(ahead);
            }
        }

        @Override
        void arrive() {
            listener().onArrivalDestination();
        }
    }
}
