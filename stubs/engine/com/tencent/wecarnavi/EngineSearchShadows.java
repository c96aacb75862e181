/**
 * Stand-in for the native search engine, over the made-up places of places.json beside it, as
 * Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.CategoryInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailCallback;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailParam;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailResult;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.SearchByIdCallback;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchByNameCallback;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchByRouteCallback;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchByPageParam;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.SearchLimitCityListCallback;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdCallback;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoCallback;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityInnerCallback;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoCallback;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoListResult;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.pangu.searchbiz.SearchStringInfoCallback;
import com.tencent.pangu.searchbiz.SearchStringInfoParam;
import com.tencent.pangu.searchbiz.SearchStringInfoResult;
import com.tencent.pangu.searchbiz.SearchSuggestionCallback;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native search engine's stand-in: the searches the app's search jobs make, over the made-up
 * places in places.json beside this class (around one city centre).
 */
public final class EngineSearchShadows {

    private EngineSearchShadows() {
    }

    /** The engine's error for a request it refuses (no keyword, no centre): 503, "param error". */
    static final ReturnMessage REFUSED = new ReturnMessage(503, "param error");

    /** One place of places.json. */
    static final class Place {
        String id;
        String name;
        String category;
        String address;
        GeoCoordinate pos;
    }

    static List<Place> places;

    static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = EngineSearchShadows.class.getResourceAsStream("places.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Place p = new Place();
                    p.id = o.getString("id");
                    p.name = o.getString("name");
                    p.category = o.getString("category");
                    p.address = o.getString("address");
                    p.pos = new GeoCoordinate(o.getDouble("lng"), o.getDouble("lat"));
                    places.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return places;
    }

    /** One activity of activities.json, held at one of the places. */
    static final class Activity {
        String id;
        String name;
        int categoryId;
        String category;
        Place place;
        String begin;
        String end;
        String price;
        String detail;
    }

    static List<Activity> activities;

    static synchronized List<Activity> activities() {
        if (activities == null) {
            activities = new ArrayList<>();
            try (InputStream in = EngineSearchShadows.class.getResourceAsStream("activities.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Activity a = new Activity();
                    a.id = o.getString("id");
                    a.name = o.getString("name");
                    a.categoryId = o.getInt("categoryId");
                    a.category = o.getString("category");
                    for (Place p : places()) {
                        if (p.id.equals(o.getString("placeId"))) {
                            a.place = p;
                        }
                    }
                    a.begin = o.getString("begin");
                    a.end = o.getString("end");
                    a.price = o.getString("price");
                    a.detail = o.getString("detail");
                    activities.add(a);
                }
            } catch (Exception e) {
                throw new IllegalStateException("activities.json", e);
            }
        }
        return activities;
    }

    /** An activity as the engine answers it: its place with the one performance held there. */
    static PoiPerformanceInfo performance(Activity a, GeoCoordinate from) {
        PoiPerformanceInfo poi = new PoiPerformanceInfo();
        poi.poiId = a.place.id;
        poi.poiName = a.place.name;
        poi.poiCategory = a.place.category;
        poi.poiAddress = a.place.address;
        poi.poiLat = a.place.pos.getLat();
        poi.poiLng = a.place.pos.getLng();
        if (hasPos(from)) {
            poi.dis = String.valueOf((int) EngineRouteShadows.distance(from, a.place.pos));
        }
        PerformanceInfo perf = new PerformanceInfo();
        perf.performanceUniqueId = a.id;
        perf.name = a.name;
        perf.categoryId = a.categoryId;
        perf.categoryName = a.category;
        perf.beginTime = a.begin;
        perf.endTime = a.end;
        // The days it is on: its first, and its last when that is another.
        String first = a.begin.substring(0, 10);
        String last = a.end.substring(0, 10);
        perf.showDay = first.equals(last) ? first : first + " 至 " + last;
        perf.minPrice = a.price;
        perf.detail = a.detail;
        poi.performances = new ArrayList<>();
        poi.performances.add(perf);
        return poi;
    }

    static boolean hasPos(GeoCoordinate pos) {
        return pos != null && pos.getLng() != 0 && pos.getLat() != 0;
    }

    /**
     * Places whose name or category holds the keyword (a null keyword takes every place), within
     * radius metres of centre when radius > 0, nearest first when a centre is given.
     */
    static List<Place> match(String keyword, GeoCoordinate centre, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            boolean named = keyword == null || p.name.contains(keyword) || p.category.contains(keyword)
                    || keyword.contains(p.category);
            if (named && (radius <= 0 || !hasPos(centre) || EngineRouteShadows.distance(centre, p.pos) <= radius)) {
                found.add(p);
            }
        }
        if (hasPos(centre)) {
            found.sort(Comparator.comparingDouble(p -> EngineRouteShadows.distance(centre, p.pos)));
        }
        return found;
    }

    static <T extends CommonPoiInfo> T fill(T info, Place p, GeoCoordinate centre) {
        info.poiId = p.id;
        info.poiName = p.name;
        info.address = p.address;
        info.classes = p.category;
        // The engine answers every place with its rich info, its tags empty when it has none.
        RichInfo rich = new RichInfo();
        rich.tags = new ArrayList<>();
        info.setRichInfo(rich);
        info.coordinate = new GeoCoordinate(p.pos.getLng(), p.pos.getLat());
        if (hasPos(centre)) {
            info.distanceToCenter = (float) EngineRouteShadows.distance(centre, p.pos);
        }
        return info;
    }

    /** The page the request asks for, as the engine's result. */
    static SearchPoiResult page(List<Place> found, SearchByPageParam param) {
        SearchPoiResult result = new SearchPoiResult();
        int count = param.poiCount > 0 ? param.poiCount : 10;
        int from = Math.min(param.pageIndex * count, found.size());
        int to = Math.min(from + count, found.size());
        for (Place p : found.subList(from, to)) {
            PoiInfo info = fill(new PoiInfo(), p, param.pos);
            info.poiType = p.category;
            // An online result's line under its name (the result list shows it as the address).
            info.poiShowName = p.address;
            if (hasPos(param.pos)) {
                info.distance = (int) EngineRouteShadows.distance(param.pos, p.pos);
            }
            result.poiList.add(info);
        }
        result.isLastPage = to >= found.size();
        return result;
    }

    /**
     * The native search service: each search returns its request id and later answers on the
     * callback handed in, as the engine's worker does; cancel drops an answer not yet given.
     */
    @Implements(value = SearchService.class, isInAndroidSdk = false)
    public static class ShadowSearchService {
        private final Handler worker = new Handler(Looper.getMainLooper());
        private final Map<Integer, Runnable> pending = new HashMap<>();
        private int lastId;

        @SuppressWarnings({"unchecked", "rawtypes"})
        private int answer(CallbackBase callback, Object param, ReturnMessage msg, Object result) {
            int id = ++lastId;
            Runnable task = () -> {
                pending.remove(id);
                callback.onResult(msg, id, param, result);
            };
            pending.put(id, task);
            worker.post(task);
            return id;
        }

        @Implementation
        protected void cancel(int reqId) {
            Runnable task = pending.remove(reqId);
            if (task != null) {
                worker.removeCallbacks(task);
            }
        }

        @Implementation
        protected int searchByName(SearchByNameParam param, SearchByNameCallback cb) {
            if (TextUtils.isEmpty(param.name)) {
                return answer(cb, param, REFUSED, null);
            }
            return answer(cb, param, new ReturnMessage(), page(match(param.name, param.pos, 0), param));
        }

        @Implementation
        protected int searchSuggestion(SearchSuggestionParam param, SearchSuggestionCallback cb) {
            if (TextUtils.isEmpty(param.name)) {
                return answer(cb, param, REFUSED, null);
            }
            SearchSuggestionResult result = new SearchSuggestionResult();
            for (Place p : match(param.name, param.pos, 0)) {
                if (result.poiList.size() < param.poiCount) {
                    SuggestionPoiInfo info = fill(new SuggestionPoiInfo(), p, param.pos);
                    info.className = p.category;
                    result.poiList.add(info);
                }
            }
            return answer(cb, param, new ReturnMessage(), result);
        }

        @Implementation
        protected int searchNearbyByCategory(SearchNearbyByCategoryParam param, SearchNearbyByCategoryCallback cb) {
            if (TextUtils.isEmpty(param.poiType) || !hasPos(param.pos)) {
                return answer(cb, param, REFUSED, null);
            }
            return answer(cb, param, new ReturnMessage(), page(match(param.poiType, param.pos, param.radius), param));
        }

        @Implementation
        protected int searchNearbyByName(SearchNearbyByNameParam param, SearchNearbyByNameCallback cb) {
            if (TextUtils.isEmpty(param.keyword) || !hasPos(param.pos)) {
                return answer(cb, param, REFUSED, null);
            }
            return answer(cb, param, new ReturnMessage(), page(match(param.keyword, param.pos, param.radius), param));
        }

        /** The rich info of the places asked for (menus, tickets, rooms): the places here have none. */
        @Implementation
        protected int searchBatchRichInfo(SearchBatchRichInfoParam param, SearchBatchRichInfoCallback cb) {
            return answer(cb, param, new ReturnMessage(), new BatchRichInfo());
        }

        /** Visitor numbers of the places asked for: the places here have none, so it is empty. */
        @Implementation
        protected int searchPoiPopularityInner(SearchPoiPopularityParam param, SearchPoiPopularityInnerCallback cb) {
            return answer(cb, param, new ReturnMessage(), new SearchStringInfoResult());
        }

        /**
         * The string-info searches by id (a place's dynamic info, its mini programs): the places
         * here have none, so the answer is an empty JSON object.
         */
        @Implementation
        protected int searchStringInfo(SearchStringInfoParam param, SearchStringInfoCallback cb) {
            SearchStringInfoResult result = new SearchStringInfoResult();
            result.stringInfo = "{}";
            return answer(cb, param, new ReturnMessage(), result);
        }

        /**
         * Parking at the place asked for (within 500 m of it, nearest first), and charging
         * stations there for an electric car; the engine pops no card for them.
         */
        @Implementation
        protected int searchPoiParkInfo(SearchPoiParkInfoParam param, SearchPoiParkInfoCallback cb) {
            SearchPoiParkInfoResult result = new SearchPoiParkInfoResult();
            result.bubbleTips = new SearchPoiParkInfoResult.RankTips();
            for (Place poi : places()) {
                if (!poi.id.equals(param.poiUid)) {
                    continue;
                }
                // The place asked for is the master of the parks around it (none of them is its own).
                result.masterPoiInfo.uid = poi.id;
                result.masterPoiInfo.name = poi.name;
                result.masterPoiInfo.address = poi.address;
                result.masterPoiInfo.coordinate = new GeoCoordinate(poi.pos.getLng(), poi.pos.getLat());
                for (Place p : match(null, poi.pos, 500)) {
                    boolean charge = param.isElectric && p.category.equals("充电站");
                    if (p != poi && (charge || p.category.equals("停车场"))) {
                        PoiParkInfo park = new PoiParkInfo();
                        park.uid = p.id;
                        park.name = p.name;
                        park.address = p.address;
                        park.coordinate = new GeoCoordinate(p.pos.getLng(), p.pos.getLat());
                        // The engine's category code: a parking lot (191100) or a charging station (191014).
                        park.coType = charge ? "191014" : "191100";
                        // Each is a car park of its own (subType 1), not an entrance or a pick-up point.
                        park.subType = 1;
                        // Its rich and indoor info, which the engine gives every park: nothing is known
                        // of them here (no walk route is planned to the place, so no walk either).
                        park.poiParkRichInfo = new PoiParkInfo.PoiParkRichInfo();
                        park.poiInnerInfo = new PoiParkInfo.PoiInnerInfo();
                        (charge ? result.chargeInfoList : result.parkInfoList).add(park);
                    }
                }
            }
            return answer(cb, param, new ReturnMessage(), result);
        }

        /**
         * The city's activities (a page of ten), of the categories asked for, within the radius of
         * the user or inside the map's bounds when the request gives them, nearest the user first.
         */
        @Implementation
        protected int searchPerformInfoList(SearchPerformInfoListParam param, SearchPerformInfoListCallback cb) {
            SearchPerformInfoListParam.LocationParam loc = param.locationParam;
            GeoCoordinate user = new GeoCoordinate(loc.userLocate.lng, loc.userLocate.lat);
            boolean bounded = loc.mapLeftTop.lng != loc.mapRightBottom.lng && loc.mapLeftTop.lat != loc.mapRightBottom.lat;
            List<Activity> found = new ArrayList<>();
            for (Activity a : activities()) {
                GeoCoordinate pos = a.place.pos;
                boolean near = param.radius <= 0 || !hasPos(user) || EngineRouteShadows.distance(user, pos) <= param.radius;
                boolean inside = !bounded || (pos.getLng() >= Math.min(loc.mapLeftTop.lng, loc.mapRightBottom.lng)
                        && pos.getLng() <= Math.max(loc.mapLeftTop.lng, loc.mapRightBottom.lng)
                        && pos.getLat() >= Math.min(loc.mapLeftTop.lat, loc.mapRightBottom.lat)
                        && pos.getLat() <= Math.max(loc.mapLeftTop.lat, loc.mapRightBottom.lat));
                boolean kind = param.categoryIdList.isEmpty() || param.categoryIdList.contains(a.categoryId);
                if (near && inside && kind) {
                    found.add(a);
                }
            }
            if (hasPos(user)) {
                found.sort(Comparator.comparingDouble(a -> EngineRouteShadows.distance(user, a.place.pos)));
            }
            SearchPerformInfoListResult result = new SearchPerformInfoListResult();
            result.poiPerformanceDetailList = new ArrayList<>();
            result.allowCategories = new ArrayList<>();
            result.allowTags = new ArrayList<>();
            int from = Math.min(param.pageNumber * 10, found.size());
            int to = Math.min(from + 10, found.size());
            for (Activity a : found.subList(from, to)) {
                result.poiPerformanceDetailList.add(performance(a, user));
            }
            for (Activity a : activities()) {
                boolean listed = false;
                for (CategoryInfo c : result.allowCategories) {
                    listed |= c.id == a.categoryId;
                }
                if (!listed) {
                    CategoryInfo c = new CategoryInfo();
                    c.id = a.categoryId;
                    c.name = a.category;
                    result.allowCategories.add(c);
                }
            }
            result.poiPerformanceMarkerList = new ArrayList<>(result.poiPerformanceDetailList);
            result.end = to >= found.size();
            return answer(cb, param, new ReturnMessage(), result);
        }

        /** The activities asked for by their ids, or those held at the places asked for by theirs. */
        @Implementation
        protected int searchPerformInfo(SearchPerformInfoParam param, SearchPerformInfoCallback cb) {
            SearchPerformInfoResult result = new SearchPerformInfoResult();
            result.poiPerformanceList = new ArrayList<>();
            for (Activity a : activities()) {
                if (param.performanceUniqueIdList.contains(a.id) || param.poiIdList.contains(a.place.id)) {
                    result.poiPerformanceList.add(performance(a, null));
                }
            }
            result.count = result.poiPerformanceList.size();
            return answer(cb, param, new ReturnMessage(), result);
        }

        /**
         * A road closure's detail, from road_closures.json beside this class; an event it does not
         * hold has ended (the engine's 404).
         */
        @Implementation
        protected int requestRoadClosureDetail(RequestRoadClosureDetailParam param, RequestRoadClosureDetailCallback cb) {
            try (InputStream in = EngineSearchShadows.class.getResourceAsStream("road_closures.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    if (o.getLong("eventId") == param.getEventid()) {
                        RequestRoadClosureDetailResult result = new RequestRoadClosureDetailResult();
                        result.setEventid(o.getLong("eventId"));
                        result.setTitle(o.getString("title"));
                        result.setMessage(o.getString("message"));
                        result.setSupplier(o.getString("supplier"));
                        result.setStarttime(o.getLong("start"));
                        result.setEndtime(o.getLong("end"));
                        result.setUpdatetime(o.getLong("update"));
                        return answer(cb, param, new ReturnMessage(), result);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("road_closures.json", e);
            }
            return answer(cb, param, new ReturnMessage(404, "no such event"), null);
        }

        /**
         * Places along the route asked for: those the keyword names within 1 km of its line and
         * ahead of the position given, in the order they are passed, each with its distance and
         * time along the route and the detour to it and back.
         */
        @Implementation
        protected int searchByRoute(SearchByRouteParam param, SearchByRouteCallback cb) {
            EngineRouteShadows.Route route = EngineRouteShadows.current;
            if (TextUtils.isEmpty(param.keyword) || route == null || !route.id.equals(param.routeId)) {
                return answer(cb, param, REFUSED, null);
            }
            double from = hasPos(param.pos) ? route.project(param.pos)[0] : 0;
            SearchPoiResult result = new SearchPoiResult();
            for (Place p : match(param.keyword, null, 0)) {
                double[] at = route.project(p.pos);
                if (at[1] <= 1000 && at[0] >= from) {
                    PoiInfo info = fill(new PoiInfo(), p, param.pos);
                    info.poiType = p.category;
                    info.setRouteDistance((float) (at[0] - from));
                    info.setArriveTime(route.seconds(at[0] - from));
                    info.deltaDist = (int) Math.round(2 * at[1]);
                    info.deltaTime = route.seconds(2 * at[1]);
                    result.poiList.add(info);
                }
            }
            result.poiList.sort(Comparator.comparingDouble(CommonPoiInfo::getRouteDistance));
            if (result.poiList.size() > param.maxReqNum) {
                result.poiList.subList(param.maxReqNum, result.poiList.size()).clear();
            }
            result.isLastPage = true;
            return answer(cb, param, new ReturnMessage(), result);
        }

        /** The place nearest the position asked for, as the engine names a point on the map. */
        @Implementation
        protected int searchByPos(SearchByPosParam param, SearchByPosCallback cb) {
            if (!hasPos(param.pos)) {
                return answer(cb, param, REFUSED, null);
            }
            SearchPoiResult result = new SearchPoiResult();
            Place p = match(null, param.pos, 0).get(0);
            PoiInfo info = fill(new PoiInfo(), p, param.pos);
            info.poiType = p.category;
            info.distance = (int) EngineRouteShadows.distance(param.pos, p.pos);
            result.poiList.add(info);
            return answer(cb, param, new ReturnMessage(), result);
        }

        /** The city limit rules asked for by id (EngineLimitRules, over limits.json). */
        @Implementation
        protected int searchLimitRulesById(SearchLimitRulesByIdParam param, SearchLimitRulesByIdCallback cb) {
            return answer(cb, param, new ReturnMessage(), EngineLimitRules.byId(param.limitIds));
        }

        /** The cities whose limit rules a pass opens, with their pass kinds (EngineLimitRules, over limits.json). */
        @Implementation
        protected int searchLimitCityList(LimitCityParam param, SearchLimitCityListCallback cb) {
            return answer(cb, param, new ReturnMessage(), EngineLimitRules.cities(param.pos));
        }

        @Implementation
        protected int searchByID(SearchByIdParam param, SearchByIdCallback cb) {
            if (TextUtils.isEmpty(param.poiId) && !hasPos(param.pos)) {
                return answer(cb, param, REFUSED, null);
            }
            for (Place p : places()) {
                if (p.id.equals(param.poiId)) {
                    PoiInfo info = fill(new PoiInfo(), p, param.carPos);
                    info.poiType = p.category;
                    return answer(cb, param, new ReturnMessage(), info);
                }
            }
            return answer(cb, param, new ReturnMessage(), null);
        }
    }

    /**
     * The engine's service factory (Pangu's native getSearchService): the search service, once
     * Pangu's init has succeeded; Pangu's init itself is EngineInitShadows' (this shadow takes its
     * place, as a class has one shadow).
     */
    @Implements(value = Pangu.class, isInAndroidSdk = false)
    public static class ShadowPangu extends EngineInitShadows.ShadowPangu {
        private static boolean ready;

        @Implementation
        protected static ReturnMessage init(HttpInterface httpInterface, String deviceId, String apikey, String root,
                ServiceConfig.AppConfig appConfig, long timeoutInMs) {
            ReturnMessage msg = EngineInitShadows.ShadowPangu.init(httpInterface, deviceId, apikey, root, appConfig, timeoutInMs);
            ready = msg.errorCode == 0;
            return msg;
        }

        @Implementation
        protected SearchService getNativeSearchService() {
            return ready ? new SearchService((HttpInterface) null) : null;
        }
    }
}
