/**
 * Stand-in for the native user centre's itinerary, custom voice, trajectory and team vote services
 * (com.tencent.tsdm.usercenter.ItineraryService, CustomVoiceService, TrajectoryService,
 * TeamVoteService), which UserCenter hands out, as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.navicommon.utils.ZXingUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.CustomVoiceService;
import com.tencent.tsdm.usercenter.ItineraryService;
import com.tencent.tsdm.usercenter.TeamVoteService;
import com.tencent.tsdm.usercenter.TrajectoryService;
import com.tencent.tsdm.usercenter.callback.CustomVoiceTaskCallback;
import com.tencent.tsdm.usercenter.callback.DeleteVoiceCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteSubmitCallback;
import com.tencent.tsdm.usercenter.callback.TrajectoryDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TrajectoryListCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideDetailCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideListCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideSaveCallback;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceData;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;
import com.tencent.tsdm.usercenter.itinerary.GeneralTravelGuide;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideData;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideQRCodeReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideQRCodeRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveRsp;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitRsp;
import com.tencent.tsdm.usercenter.trajectory.GeneralData;
import com.tencent.tsdm.usercenter.trajectory.TrackPoint;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteRsp;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListRsp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user centre's services on the signed-in pages: UserCenter's natives hand out one of each
 * (getNativeItineraryService, getNativeCustomVoiceService, getNativeTrajectoryService,
 * getNativeTeamVoteService, through EngineUserCenterShadows.ShadowUserCenter). They keep the
 * user's items for the run by user id: travel guides, voice packs, imported trajectories, and the
 * votes cast. A list shows what was made for that user (nothing when none was), a delete takes an
 * item out. What the phone does (plans a trip, records a voice pack, sends a trajectory) is this
 * stand-in's own call. Places are named from places.json (EngineSearchShadows). Each answer comes
 * on the main thread, after the call returns.
 */
public final class EngineUserServicesShadows {
    private EngineUserServicesShadows() {
    }

    /** The engine's error for an item the user does not have. */
    static final int NOT_FOUND = 404;

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    /** Each user's travel guides, voice packs and trajectories, by id, in the order made. */
    static final Map<String, LinkedHashMap<String, TravelGuide>> GUIDES = new HashMap<>();
    static final Map<Long, LinkedHashMap<String, VoiceData>> VOICES = new HashMap<>();
    static final Map<String, LinkedHashMap<String, TrajectoryData>> TRAJECTORIES = new HashMap<>();
    /** The options each user chose, by vote id and user id. */
    static final Map<String, Map<String, List<Integer>>> VOTES = new HashMap<>();

    /** The one service of this class, made as UserCenter's natives make it. */
    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> type) {
        return (T) SERVICES.computeIfAbsent(type, t -> ReflectionHelpers.callConstructor(t,
                ReflectionHelpers.ClassParameter.from(HttpInterface.class, null)));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String newId(String kind) {
        return kind + "-" + System.currentTimeMillis() + "-" + IDS.incrementAndGet();
    }

    private static EngineSearchShadows.Place place(String name) {
        for (EngineSearchShadows.Place p : EngineSearchShadows.places()) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("no place " + name + " in places.json");
    }

    /** A QR code of this text, as a PNG image in a data URL (as the pages load it). */
    private static String qrCode(String text) {
        Bitmap qr = ZXingUtil.generateQRCode(text, 240, 240);
        if (qr == null) {
            return null;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---------------------------------------------------------------- the phone's part

    /**
     * The phone plans a trip for the user: one day for each list of places (names of places.json),
     * from tomorrow on. Returns the guide's id.
     */
    public static synchronized String planTravelGuide(String userId, String title, String[]... days) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        TravelGuide guide = new TravelGuide();
        guide.title = title;
        guide.routes = new ArrayList<>();
        GeoCoordinate last = null;
        for (String[] day : days) {
            SaveTravelGuideAiData.Route route = new SaveTravelGuideAiData.Route();
            for (String name : day) {
                EngineSearchShadows.Place p = place(name);
                SaveTravelGuideAiData.PointOfInterest poi = new SaveTravelGuideAiData.PointOfInterest();
                poi.id = p.id;
                poi.title = p.name;
                poi.category = p.category;
                poi.desc = p.address;
                poi.location = new SaveTravelGuideAiData.Location();
                poi.location.lat = String.valueOf(p.pos.getLat());
                poi.location.lng = String.valueOf(p.pos.getLng());
                route.pois.add(poi);
                guide.posCount++;
                guide.distance += last == null ? 0 : (int) EngineRouteShadows.distance(last, p.pos);
                last = p.pos;
            }
            guide.routes.add(route);
        }
        guide.segCount = days.length;
        guide.guideStartTime = start.getTimeInMillis() / 1000;
        guide.guideEndTime = guide.guideStartTime + Math.max(0, days.length - 1) * 24 * 3600L;
        return saveGuide(userId, guide);
    }

    private static synchronized String saveGuide(String userId, TravelGuide guide) {
        guide.travelGuideId = newId("tg");
        guide.userId = userId;
        guide.admin = true;
        GUIDES.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(guide.travelGuideId, guide);
        return guide.travelGuideId;
    }

    /**
     * The phone records a voice pack for the user (after 制作个性化语音包's QR code); it is made at
     * once. voiceSourceType is the engine it is made for (1 the HD engine, 0 the others). Returns
     * the voice's id.
     */
    public static synchronized String recordVoicePack(long userId, String title, int voiceSourceType) {
        VoiceData voice = new VoiceData();
        voice.voiceId = newId("voice");
        voice.title = title;
        voice.introduce = title;
        voice.voiceBaseType = "custom";
        voice.voiceSourceType = voiceSourceType;
        voice.taskStatus = 2;
        voice.progress = 100;
        voice.startTime = String.valueOf(System.currentTimeMillis() / 1000);
        voice.endTime = voice.startTime;
        VOICES.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(voice.voiceId, voice);
        return voice.voiceId;
    }

    /**
     * The phone sends the user a trajectory through these places (names of places.json), stored as
     * the engine stores a polyline: "[lng,lat,dlng,dlat,...]", each next point the change from the
     * one before in millionths of a degree. Returns the trajectory's route id.
     */
    public static synchronized String importTrajectory(String userId, String routeName, String... placeNames) {
        TrajectoryData data = new TrajectoryData();
        data.routeId = newId("route");
        data.bizId = data.routeId;
        data.routeName = routeName;
        data.createTime = System.currentTimeMillis() / 1000;
        StringBuilder polyline = new StringBuilder("[");
        EngineSearchShadows.Place last = null;
        double metres = 0;
        for (String name : placeNames) {
            EngineSearchShadows.Place p = place(name);
            if (last == null) {
                polyline.append(p.pos.getLng()).append(',').append(p.pos.getLat());
            } else {
                polyline.append(',').append(Math.round((p.pos.getLng() - last.pos.getLng()) * 1e6))
                        .append(',').append(Math.round((p.pos.getLat() - last.pos.getLat()) * 1e6));
                metres += EngineRouteShadows.distance(last.pos, p.pos);
            }
            last = p;
        }
        data.polyline = new ArrayList<>();
        data.polyline.add(polyline.append(']').toString());
        data.startTrack = track(place(placeNames[0]));
        data.endTrack = track(last);
        data.totalDistance = String.valueOf((int) metres);
        TRAJECTORIES.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(data.routeId, data);
        return data.routeId;
    }

    private static TrackPoint track(EngineSearchShadows.Place p) {
        TrackPoint point = new TrackPoint();
        point.name = p.name;
        point.lat = String.valueOf(p.pos.getLat());
        point.lng = String.valueOf(p.pos.getLng());
        return point;
    }

    // ---------------------------------------------------------------- the engine's services

    /**
     * The itinerary service: the user's travel guides, listed (all of them for a page index below
     * 0), in detail, as a QR code for the phone, deleted; the AI chat's save keeps its text as a
     * guide titled by its first line.
     */
    @Implements(value = ItineraryService.class, isInAndroidSdk = false)
    public static class ShadowItineraryService {

        @Implementation
        protected void requestTravelGuideList(TravelGuideListReq req, TravelGuideListCallback callback) {
            TravelGuideListRsp rsp = new TravelGuideListRsp();
            rsp.guideList = new ArrayList<>();
            synchronized (EngineUserServicesShadows.class) {
                List<TravelGuide> guides = new ArrayList<>(GUIDES.getOrDefault(req.userId, new LinkedHashMap<>()).values());
                int from = req.pageIndex < 0 ? 0 : Math.min(guides.size(), req.pageIndex * req.pageSize);
                int to = req.pageIndex < 0 ? guides.size() : Math.min(guides.size(), from + req.pageSize);
                for (TravelGuide guide : guides.subList(from, to)) {
                    rsp.guideList.add(general(guide));
                }
            }
            post(() -> callback.OnTravelGuideListResult(new ReturnMessage(), rsp));
        }

        private static GeneralTravelGuide general(TravelGuide guide) {
            GeneralTravelGuide general = new GeneralTravelGuide();
            general.travelGuideId = guide.travelGuideId;
            general.title = guide.title;
            general.cover = guide.cover;
            general.segCount = guide.segCount;
            general.unit = guide.segUnitEnum;
            general.guideStartTime = guide.guideStartTime;
            general.guideEndTime = guide.guideEndTime;
            general.posCount = guide.posCount;
            long now = System.currentTimeMillis() / 1000;
            // 1 not started, 2 on the way, 3 over (the guide's last day has passed)
            general.guideStatus = guide.guideStartTime == 0 || now < guide.guideStartTime ? 1
                    : now < guide.guideEndTime + 24 * 3600L ? 2 : 3;
            guide.guideStatus = general.guideStatus;
            return general;
        }

        @Implementation
        protected void requestTravelGuideDetail(TravelGuideDetailReq req, TravelGuideDetailCallback callback) {
            TravelGuideDetailRsp rsp = new TravelGuideDetailRsp();
            rsp.data = new TravelGuideData();
            rsp.data.travelGuide = new ArrayList<>();
            synchronized (EngineUserServicesShadows.class) {
                Map<String, TravelGuide> guides = GUIDES.getOrDefault(req.userId, new LinkedHashMap<>());
                if (req.travelGuideIds != null) {
                    for (String id : req.travelGuideIds) {
                        if (guides.containsKey(id)) {
                            rsp.data.travelGuide.add(guides.get(id));
                        }
                    }
                }
            }
            post(() -> callback.OnTravelGuideDetailResult(new ReturnMessage(), rsp));
        }

        @Implementation
        protected void requestTravelGuideDelete(TravelGuideDeleteReq req, TravelGuideDeleteCallback callback) {
            TravelGuideDeleteRsp rsp = new TravelGuideDeleteRsp();
            synchronized (EngineUserServicesShadows.class) {
                Map<String, TravelGuide> guides = GUIDES.get(String.valueOf(req.userId));
                boolean removed = guides != null && guides.remove(req.travelGuideId) != null;
                rsp.code = removed ? 0 : NOT_FOUND;
                rsp.msg = removed ? "ok" : "travel guide not found";
            }
            post(() -> callback.OnTravelGuideDeleteResult(new ReturnMessage(), rsp));
        }

        @Implementation
        protected void generateTravelGuideQRCode(TravelGuideQRCodeReq req, TravelGuideQRCodeCallback callback) {
            TravelGuideQRCodeRsp rsp = new TravelGuideQRCodeRsp();
            boolean known;
            synchronized (EngineUserServicesShadows.class) {
                known = GUIDES.getOrDefault(req.userId, new LinkedHashMap<>()).containsKey(req.travelGuideId);
            }
            rsp.qrCode = known ? qrCode("carmap-travel:" + req.userId + ":" + req.travelGuideId) : null;
            rsp.code = rsp.qrCode != null ? 0 : NOT_FOUND;
            rsp.msg = rsp.qrCode != null ? "ok" : "travel guide not found";
            rsp.validDuration = req.validDuration;
            post(() -> callback.OnTravelGuideQRCodeResult(new ReturnMessage(), rsp));
        }

        @Implementation
        protected void requestSaveTravelGuideAi(TravelGuideSaveReq req, TravelGuideSaveCallback callback) {
            TravelGuideSaveRsp rsp = new TravelGuideSaveRsp();
            String text = TextUtils.isEmpty(req.markdownContent) ? ""
                    : new String(Base64.getDecoder().decode(req.markdownContent), StandardCharsets.UTF_8);
            String title = text.trim().split("\n", 2)[0].replaceAll("^[#\\s]+", "").trim();
            if (TextUtils.isEmpty(req.userId) || title.isEmpty()) {
                rsp.code = 400;
                rsp.msg = "nothing to save";
            } else {
                TravelGuide guide = new TravelGuide();
                guide.title = title;
                guide.brief = text;
                rsp.data.travelGuideId = saveGuide(req.userId, guide);
                rsp.data.travelGuideIds.add(rsp.data.travelGuideId);
                rsp.msg = "ok";
            }
            post(() -> callback.OnTravelGuideSaveResult(new ReturnMessage(), rsp));
        }
    }

    /**
     * The custom voice service: the user's voice packs, a page of them (page from 0) or the one
     * asked for by id, and deleted.
     */
    @Implements(value = CustomVoiceService.class, isInAndroidSdk = false)
    public static class ShadowCustomVoiceService {

        @Implementation
        protected void queryVoiceTask(VoiceTaskReq req, CustomVoiceTaskCallback callback) {
            VoiceResult result = new VoiceResult();
            result.voiceDataList = new ArrayList<>();
            synchronized (EngineUserServicesShadows.class) {
                List<VoiceData> voices = new ArrayList<>();
                for (VoiceData voice : VOICES.getOrDefault(req.userId, new LinkedHashMap<>()).values()) {
                    if (TextUtils.isEmpty(req.voiceId) || req.voiceId.equals(voice.voiceId)) {
                        voices.add(voice);
                    }
                }
                int size = req.size > 0 ? req.size : voices.size();
                int from = Math.min(voices.size(), Math.max(0, req.page) * size);
                result.voiceDataList.addAll(voices.subList(from, Math.min(voices.size(), from + size)));
                result.page = req.page;
                result.size = size;
                result.count = voices.size();
            }
            post(() -> callback.OnVoiceTaskResult(new ReturnMessage(), result));
        }

        @Implementation
        protected void deleteVoice(DeleteVoiceReq req, DeleteVoiceCallback callback) {
            boolean removed;
            synchronized (EngineUserServicesShadows.class) {
                Map<String, VoiceData> voices = VOICES.get(req.userId);
                removed = voices != null && voices.remove(req.voiceId) != null;
            }
            post(() -> callback.onDeleteVoiceResult(removed ? new ReturnMessage()
                    : new ReturnMessage(NOT_FOUND, "voice not found")));
        }
    }

    /**
     * The trajectory service: the user's imported trajectories, newest first, a page at a time
     * (pages from 1), and deleted.
     */
    @Implements(value = TrajectoryService.class, isInAndroidSdk = false)
    public static class ShadowTrajectoryService {

        @Implementation
        protected void queryTrajectoryList(TrajectoryListReq req, TrajectoryListCallback callback) {
            TrajectoryListRsp rsp = new TrajectoryListRsp();
            rsp.data = new GeneralData();
            rsp.data.trajectoryDataList = new ArrayList<>();
            synchronized (EngineUserServicesShadows.class) {
                List<TrajectoryData> all = new ArrayList<>(TRAJECTORIES.getOrDefault(req.userId, new LinkedHashMap<>()).values());
                java.util.Collections.reverse(all);
                int from = Math.min(all.size(), Math.max(0, req.pageIndex - 1) * req.pageSize);
                int to = Math.min(all.size(), from + req.pageSize);
                rsp.data.trajectoryDataList.addAll(all.subList(from, to));
                rsp.data.total = all.size();
                rsp.data.hasNext = to < all.size();
            }
            post(() -> callback.onTrajectoryListResult(new ReturnMessage(), rsp));
        }

        @Implementation
        protected void deleteTrajectory(TrajectoryDeleteReq req, TrajectoryDeleteCallback callback) {
            TrajectoryDeleteRsp rsp = new TrajectoryDeleteRsp();
            synchronized (EngineUserServicesShadows.class) {
                Map<String, TrajectoryData> trajectories = TRAJECTORIES.get(req.userId);
                boolean removed = trajectories != null && trajectories.remove(req.routeId) != null;
                rsp.code = removed ? 0 : NOT_FOUND;
                rsp.msg = removed ? "ok" : "trajectory not found";
            }
            post(() -> callback.onTrajectoryDeleteResult(new ReturnMessage(), rsp));
        }
    }

    /**
     * The team vote service: a vote submitted keeps the options the user chose (a second vote of
     * the same user replaces the first); one with no vote id, user or option is refused.
     */
    @Implements(value = TeamVoteService.class, isInAndroidSdk = false)
    public static class ShadowTeamVoteService {

        @Implementation
        protected void submitVote(TeamVoteSubmitReq req, TeamVoteSubmitCallback callback) {
            ReturnMessage msg;
            if (TextUtils.isEmpty(req.voteId) || TextUtils.isEmpty(req.userId)
                    || req.optionIds == null || req.optionIds.isEmpty()) {
                msg = new ReturnMessage(400, "param error");
            } else {
                synchronized (EngineUserServicesShadows.class) {
                    VOTES.computeIfAbsent(req.voteId, k -> new HashMap<>()).put(req.userId, new ArrayList<>(req.optionIds));
                }
                msg = new ReturnMessage();
            }
            post(() -> callback.onTeamVoteSubmitResult(msg, new TeamVoteSubmitRsp()));
        }
    }
}
