/*
 * Singleton that sends travel guide requests to the itinerary service, filling in the cached user
 * id where needed. It also keeps guide lists, guide details and recommend POI flags in one local
 * store, using keys that carry the user id and, for details and flags, the guide id. The user id
 * is read from the login repository at construction and again on each updateLoginInfo, so after a
 * login change that call must come first for requestList, requestQRCode and the getters without a
 * user parameter to use the new account. Day arithmetic uses the device's default calendar, and
 * the time-based lookups build on getDayIndex.
 */
package travel;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IItineraryService;
import com.tencent.tsdm.usercenter.callback.TravelGuideDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideDetailCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideListCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideQRCodeCallback;
import com.tencent.tsdm.usercenter.itinerary.GeneralTravelGuide;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideQRCodeReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import userassets.UserLoginRepository;

/**
 * Travel guides of the signed-in user: server requests through the itinerary service, and the
 * guide list, guide details and recommend card state kept in local storage per user. Guide times
 * are in seconds.
 */
public class TravelModel {
    private static final String TAG = "TravelModel";
    /**
     * These are key prefixes: "guides_"+user, "detail_"+user+"_"+guide,
     * "poi_flags_"+user+"_"+travel and "close_count_"+recommend id, while the recommend id key is
     * a single entry shared by every user.
     */
    private static final String KEY_GUIDES = "guides_";
    private static final String KEY_DETAIL = "detail_";
    private static final String KEY_POI_FLAGS = "poi_flags_";
    private static final String KEY_CLOSE_COUNT = "close_count_";
    private static final String KEY_RECOMMEND_ID = "recommend_data_id";
    // 二维码有效期，秒
    private static final int QR_CODE_VALID_SECONDS = 300;

    /**
     * Created eagerly when the class loads, so the constructor's updateLoginInfo captures whoever
     * is signed in at first access.
     */
    private static final TravelModel INSTANCE = new TravelModel();

    /**
     * A single store is shared by all accounts, and data of different users is kept apart only by
     * the user id inside each key.
     */
    private final ILocalDataStore store = LocalDataStoreUtils.getLocalDataStore("travel_guide");
    private String userId = "";

    public static TravelModel getInstance() {
        return INSTANCE;
    }

    private TravelModel() {
        updateLoginInfo();
    }

    public final IItineraryService getService() {
        // The service is looked up from TSDM on every call rather than held in a field.
        return TSDM.getInstance().getService(IItineraryService.class);
    }

    public void updateLoginInfo() {
        userId = UserLoginRepository.getInstance().getUserIdString();
    }

    /**
     * "" when no user is signed in.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Only the in-memory id and the recommend id are cleared; stored guide lists, details, POI
     * flags and close counts remain in the store.
     */
    public void clearUserData() {
        userId = "";
        store.remove(KEY_RECOMMEND_ID);
    }

    public void requestList(TravelGuideListReq req, TravelGuideListCallback callback) {
        // The cached id is filled in only when the caller left userId empty, so an id the caller
        // set wins.
        if (TextUtils.isEmpty(req.userId)) {
            req.userId = userId;
        }
        getService().requestTravelGuideList(req, callback);
    }

    public void requestDetail(TravelGuideDetailReq req, TravelGuideDetailCallback callback) {
        getService().requestTravelGuideDetail(req, callback);
    }

    public void requestDelete(TravelGuideDeleteReq req, TravelGuideDeleteCallback callback) {
        getService().requestTravelGuideDelete(req, callback);
    }

    public void requestQRCode(String travelGuideId, TravelGuideQRCodeCallback callback) {
        // The QR code is always requested for the cached user and is valid for 300 seconds.
        TravelGuideQRCodeReq req = new TravelGuideQRCodeReq();
        req.userId = userId;
        req.travelGuideId = travelGuideId;
        req.validDuration = QR_CODE_VALID_SECONDS;
        getService().generateTravelGuideQRCode(req, callback);
    }

    public void saveUserTravelData(ArrayList<GeneralTravelGuide> guides, String userId) {
        // The whole list is written as one JSON string and replaces the user's previous list.
        store.putString(KEY_GUIDES + userId, GsonUtils.toJson(guides));
    }

    public ArrayList<GeneralTravelGuide> getTravelGuides(String userId) {
        String json = store.getString(KEY_GUIDES + userId, "");
        // A missing or empty entry yields null rather than an empty list.
        return TextUtils.isEmpty(json) ? null
                : GsonUtils.fromJson(json, new TypeToken<ArrayList<GeneralTravelGuide>>() { }.getType());
    }

    /**
     * Drops the stored details of guides that are no longer in the list.
     */
    public void clearStaleSegmentData(ArrayList<GeneralTravelGuide> guides, String userId) {
        // The set holds full keys so the loop below can test each stored key directly; for user
        // "u1" with guides g1 and g2 it keeps detail_u1_g1 and detail_u1_g2 and removes a stored
        // detail_u1_g3, and a null list removes all of the user's details.
        Set<String> keep = new HashSet<>();
        if (guides != null) {
            for (GeneralTravelGuide guide : guides) {
                keep.add(KEY_DETAIL + userId + "_" + guide.travelGuideId);
            }
        }
        String[] keys = store.getAllKeys();
        // With no key list from the store, nothing is removed.
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (key.startsWith(KEY_DETAIL + userId + "_") && !keep.contains(key)) {
                TLog.d(TAG, "clearStaleSegmentData " + key);
                store.remove(key);
            }
        }
    }

    public void saveSegmentDetail(TravelGuide guide, String userId) {
        // There is one entry per user and guide id, and saving again overwrites it.
        store.putString(KEY_DETAIL + userId + "_" + guide.travelGuideId, GsonUtils.toJson(guide));
    }

    public TravelGuide getSegmentDetailData(String userId, String travelGuideId) {
        String json = store.getString(KEY_DETAIL + userId + "_" + travelGuideId, "");
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, TravelGuide.class);
    }

    public TravelGuide getSegmentDetail(String travelGuideId) {
        return getSegmentDetailData(userId, travelGuideId);
    }

    /**
     * With strict false only the id, title and routes are compared.
     */
    public boolean isSameGuide(TravelGuide guide, TravelGuide other, boolean strict) {
        if (guide == null || other == null) {
            // Two nulls count as the same guide; one null against a guide does not.
            return guide == other;
        }
        if (strict) {
            // Strict mode compares the full JSON of both guides, so any field that differs makes
            // them unequal.
            return GsonUtils.toJson(guide).equals(GsonUtils.toJson(other));
        }
        return TextUtils.equals(guide.travelGuideId, other.travelGuideId)
                && TextUtils.equals(guide.title, other.title)
                && GsonUtils.toJson(guide.routes).equals(GsonUtils.toJson(other.routes));
    }

    /**
     * Day of the trip that contains the time, 0 for the start day; negative before the start.
     */
    public static int getDayIndex(long guideStartTime, long timeSeconds) {
        // Both times are moved to midnight first, so a start at 23:00 and a time at 01:00 the next
        // day give index 1; floorDiv turns a time one day before the start into -1 instead of
        // rounding toward zero.
        return (int) Math.floorDiv(startOfDay(timeSeconds) - startOfDay(guideStartTime), 24 * 3600L);
    }

    public static long startOfDay(long timeSeconds) {
        // Uses the device's default time zone, so the same seconds can fall on different days in
        // different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeSeconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Millis are turned back into seconds, the unit every caller passes in.
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Id of the guide whose days include the time, or "" when none does.
     */
    public String findTravelIdByTime(long timeSeconds, List<GeneralTravelGuide> guides) {
        if (guides != null) {
            for (GeneralTravelGuide guide : guides) {
                // A guide matches from its start day through its end day inclusive; with start
                // Monday, end Wednesday and a time on Tuesday the indexes are 1 and -1, and the
                // first matching guide in list order wins.
                if (getDayIndex(guide.guideStartTime, timeSeconds) >= 0
                        && getDayIndex(guide.guideEndTime, timeSeconds) <= 0) {
                    return guide.travelGuideId;
                }
            }
        }
        // When nothing matches the result is "", never null.
        return "";
    }

    public String getTravelIdByTime(long timeSeconds) {
        // Uses the stored list of the cached user, and a missing list gives "".
        return findTravelIdByTime(timeSeconds, getTravelGuides(userId));
    }

    /**
     * POIs of the day that contains the time, or null when the guide has no route for that day.
     */
    public ArrayList<PointOfInterest> getRoutePoisByTime(TravelGuide guide, long timeSeconds) {
        // guide must not be null, because its fields are read before any check.
        int dayIndex = getDayIndex(guide.guideStartTime, timeSeconds);
        // Day index N maps straight to routes[N], so day 0 is the first route.
        if (guide.routes == null || dayIndex < 0 || dayIndex >= guide.routes.size()) {
            return null;
        }
        // Returns the route's own list, not a copy.
        return guide.routes.get(dayIndex).pois;
    }

    /**
     * "第N天：A→B→C" for the day that contains the time, or null when there is no such day.
     */
    public String getSegmentNameByTime(TravelGuide guide, long timeSeconds) {
        ArrayList<PointOfInterest> pois = getRoutePoisByTime(guide, timeSeconds);
        if (pois == null || pois.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (PointOfInterest poi : pois) {
            // The arrow goes only between titles, so POIs A, B and C give "A→B→C".
            builder.append(builder.length() == 0 ? "" : "→").append(poi.title);
        }
        // The day number is 1-based, so index 2 prints as 第3天.
        return "第" + (getDayIndex(guide.guideStartTime, timeSeconds) + 1) + "天：" + builder;
    }

    public void updateRecommendDataId(String id) {
        // The recommend id is not per user, and it also selects which close counter getCloseCount
        // reads.
        store.putString(KEY_RECOMMEND_ID, id);
    }

    /**
     * Times the card of the current recommend id was closed.
     */
    public int getCloseCount() {
        // With no recommend id stored, the key becomes "close_count_" with nothing after it.
        return store.getInt(KEY_CLOSE_COUNT + store.getString(KEY_RECOMMEND_ID, ""), 0);
    }

    public int incrementCloseCount() {
        // The new count is written under the current recommend id; a stored 2 becomes 3, and 3 is
        // returned.
        int count = getCloseCount() + 1;
        setCloseCount(store.getString(KEY_RECOMMEND_ID, ""), count);
        return count;
    }

    public void setCloseCount(String id, int count) {
        // Any recommend id can be set here, not only the current one.
        store.putInt(KEY_CLOSE_COUNT + id, count);
    }

    public void saveRecommendPoiFlags(String travelId, ConcurrentHashMap<String, Boolean> flags) {
        // The flags are stored per cached user and travel id as one JSON object.
        store.putString(KEY_POI_FLAGS + userId + "_" + travelId, GsonUtils.toJson(flags));
    }

    public ConcurrentHashMap<String, Boolean> getRecommendPoiFlags(String travelId) {
        String json = store.getString(KEY_POI_FLAGS + userId + "_" + travelId, "");
        ConcurrentHashMap<String, Boolean> flags = TextUtils.isEmpty(json) ? null
                : GsonUtils.fromJson(json, new TypeToken<ConcurrentHashMap<String, Boolean>>() { }.getType());
        // Never returns null: a missing entry gives a new empty map that callers can fill and pass
        // back to saveRecommendPoiFlags.
        return flags != null ? flags : new ConcurrentHashMap<>();
    }
}
