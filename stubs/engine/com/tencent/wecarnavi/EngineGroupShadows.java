/**
 * Stand-in for the native team-trip (组队) service of the user centre
 * (com.tencent.tsdm.usercenter.GroupService, handed out by UserCenter.getNativeGroupService) and
 * for the team-trip QR codes of the sign-in service (UserCenterService.generateQRCode), as
 * Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.tencent.navicommon.utils.ZXingUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.GroupService;
import com.tencent.tsdm.usercenter.callback.GenerateQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.GroupListCallback;
import com.tencent.tsdm.usercenter.callback.InviteCodeCallback;
import com.tencent.tsdm.usercenter.callback.LatestPlanCallback;
import com.tencent.tsdm.usercenter.callback.PlanDetailCallback;
import com.tencent.tsdm.usercenter.callback.QueryPlanCallback;
import com.tencent.tsdm.usercenter.callback.ReportUserActionCallback;
import com.tencent.tsdm.usercenter.callback.SavePlanCallback;
import com.tencent.tsdm.usercenter.callback.UpdateMemberInfoCallback;
import com.tencent.tsdm.usercenter.constants.LatestCoordUpdateInfo;
import com.tencent.tsdm.usercenter.constants.LocusDownInfo;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupListData;
import com.tencent.tsdm.usercenter.group.GroupListReq;
import com.tencent.tsdm.usercenter.group.GroupListRsp;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.InviteCodeData;
import com.tencent.tsdm.usercenter.group.InviteCodeReq;
import com.tencent.tsdm.usercenter.group.InviteCodeRsp;
import com.tencent.tsdm.usercenter.group.LatLng;
import com.tencent.tsdm.usercenter.group.LatestPlanData;
import com.tencent.tsdm.usercenter.group.LatestPlanReq;
import com.tencent.tsdm.usercenter.group.LatestPlanRsp;
import com.tencent.tsdm.usercenter.group.Member;
import com.tencent.tsdm.usercenter.group.MemberCard;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.PlanDetailReq;
import com.tencent.tsdm.usercenter.group.PlanDetailRsp;
import com.tencent.tsdm.usercenter.group.PlanItem;
import com.tencent.tsdm.usercenter.group.PlanProfile;
import com.tencent.tsdm.usercenter.group.QueryPlanReq;
import com.tencent.tsdm.usercenter.group.QueryPlanRsp;
import com.tencent.tsdm.usercenter.group.ReportUserActionData;
import com.tencent.tsdm.usercenter.group.ReportUserActionReq;
import com.tencent.tsdm.usercenter.group.ReportUserActionRsp;
import com.tencent.tsdm.usercenter.group.SavePlanReq;
import com.tencent.tsdm.usercenter.group.SavePlanRsp;
import com.tencent.tsdm.usercenter.group.UpdateMemberReq;
import com.tencent.tsdm.usercenter.group.UpdateMemberRsp;
import com.tencent.tsdm.usercenter.group.UserLocate;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeRsp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The team trips of the run, kept in memory: a trip is created by the phone that scans the car's
 * create-team code (create(), the phone's part), which makes the code's user its creator; each
 * trip gets an invite code when asked, and another car joins by it (join(), that car's part, with
 * its name and position). The group service lists a user's trips (ten to a page, newest first),
 * answers a trip's detail (profile, members, their positions and share state, isMe for the asking
 * user), its invite code, a user's latest trip, a member's share-state change, an action report,
 * and keeps the travel plan saved to a trip (savePlan, read back by queryPlan). All answer from the
 * service's thread. While a car shows a trip's detail (its action report: 1 entered, 2 left), a car
 * that joins the trip, or a member's share-state change, has the server push that car the positions
 * of the trip's sharing members over the long link (LongLinkServer, the location command's full
 * list); with the car's own location shared, the app puts them on the map's 组队 marker layer.
 */
public final class EngineGroupShadows {
    private EngineGroupShadows() {
    }

    private static final Gson GSON = new Gson();
    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "group-engine");
        thread.setDaemon(true);
        return thread;
    });

    /** A team trip: its profile, its members in joining order, its invite code and saved plan. */
    private static final class Trip {
        final long id;
        final String name;
        final long creatorId;
        final long created = System.currentTimeMillis();
        final Map<Long, GroupMember> members = new LinkedHashMap<>();
        String inviteCode;
        SavePlanReq saved;

        Trip(long id, String name, long creatorId) {
            this.id = id;
            this.name = name;
            this.creatorId = creatorId;
        }
    }

    private static final Map<Long, Trip> TRIPS = new LinkedHashMap<>();
    private static long nextId = 880001L;
    /** The user of the newest create-team code shown (scene 3), and that user's name. */
    private static long codeUserId;
    private static String codeUserName = "";
    /** The trips whose detail a car shows (reported entered and not yet left). */
    private static final Set<Long> WATCHED = new HashSet<>();
    /** The long link's command of the server's pushes of a trip's member positions. */
    private static final long CMD_SHARE_LOCATION_DOWN = 0xB190001L;

    /**
     * The phone's part: the car's user scans the newest create-team code with the phone and
     * creates a team trip of this name, of which the user is the creator and first member.
     */
    public static synchronized long create(String tripName) {
        if (codeUserId <= 0) {
            throw new IllegalStateException("no create-team code is shown");
        }
        Trip trip = new Trip(nextId++, tripName, codeUserId);
        trip.members.put(codeUserId, member(codeUserId, codeUserName, null));
        TRIPS.put(trip.id, trip);
        return trip.id;
    }

    /**
     * Another car's part: its user (a new user id) joins the trip of this invite code, sharing
     * its position; returns the new member's user id.
     */
    public static synchronized long join(String inviteCode, String userName, double lat, double lng) {
        for (Trip trip : TRIPS.values()) {
            if (inviteCode.equals(trip.inviteCode)) {
                long userId = nextId++;
                trip.members.put(userId, member(userId, userName, new LatLng((float) lat, (float) lng)));
                ENGINE.execute(() -> pushPositions(trip));
                return userId;
            }
        }
        throw new IllegalArgumentException("no trip has invite code " + inviteCode);
    }

    /** The invite code given to a trip (null until the app asks for one). */
    public static synchronized String inviteCode(long tripId) {
        Trip trip = TRIPS.get(tripId);
        return trip == null ? null : trip.inviteCode;
    }

    /**
     * The server's push to a car that shows this trip's detail: the positions of all its members
     * that share theirs (each push is the full list).
     */
    private static synchronized void pushPositions(Trip trip) {
        if (!WATCHED.contains(trip.id)) {
            return;
        }
        LocusDownInfo info = new LocusDownInfo();
        info.setGuideId(String.valueOf(trip.id));
        info.setAllUserLocations(new ArrayList<>());
        for (GroupMember member : trip.members.values()) {
            if (member.locate == null || member.shareLocationStatus != 1) {
                continue;
            }
            UserLocation location = new UserLocation();
            location.setUserId(String.valueOf(member.userId));
            location.setUserName(member.userName);
            location.setHeadPortrait(member.userAvatar);
            location.setLat(member.locate.point.lat);
            location.setLng(member.locate.point.lng);
            location.setInShareLocation(true);
            location.setPlanId(trip.id);
            location.setOnlineStatus(member.locate.onlineStatus);
            LatestCoordUpdateInfo update = new LatestCoordUpdateInfo();
            update.setLatestCoordUpdateTime(member.locate.lastUptime);
            update.setLatestCoordUploadTime(member.locate.lastUptime);
            location.setLatestCoordUpdateInfo(update);
            info.getAllUserLocations().add(location);
        }
        LongLinkServer.send(CMD_SHARE_LOCATION_DOWN, GSON.toJson(info));
    }

    private static GroupMember member(long userId, String name, LatLng position) {
        GroupMember member = new GroupMember();
        member.userId = userId;
        member.userName = name;
        member.userAvatar = WechatLinkServer.headImage(name);
        member.joinDate = System.currentTimeMillis();
        member.shareLocationStatus = position == null ? 2 : 1;
        if (position != null) {
            member.locate = new UserLocate();
            member.locate.point = position;
            member.locate.lastUptime = System.currentTimeMillis();
            member.locate.onlineStatus = 1;
        }
        return member;
    }

    private static <T> T make(Class<T> type) {
        return GSON.fromJson("{}", type);
    }

    private static Member asMember(GroupMember from) {
        Member member = make(Member.class);
        member.userId = from.userId;
        member.userName = from.userName;
        member.userAvatar = from.userAvatar;
        member.shareLocationStatus = from.shareLocationStatus;
        member.sharedStart = from.sharedStart;
        member.sharedEnd = from.sharedEnd;
        member.joinDate = from.joinDate;
        if (from.locate != null) {
            member.currentPoint = from.locate.point;
            member.locateTime = from.locate.lastUptime;
        }
        return member;
    }

    private static PlanItem item(Trip trip, long userId) {
        PlanItem item = make(PlanItem.class);
        item.planId = trip.id;
        item.planName = trip.name;
        item.planDesc = trip.members.size() + "人";
        item.startDate = trip.created;
        item.endDate = trip.created + 24 * 3600 * 1000L;
        item.isCreator = trip.creatorId == userId;
        item.planType = 2;
        item.status = 1;
        item.applyCount = trip.members.size();
        item.members = new ArrayList<>();
        for (GroupMember member : trip.members.values()) {
            item.members.add(asMember(member));
        }
        item.myMember = asMember(trip.members.get(userId));
        return item;
    }

    private static synchronized GroupListRsp list(GroupListReq req) {
        long userId = Long.parseLong(req.userId);
        ArrayList<Trip> mine = new ArrayList<>();
        for (Trip trip : TRIPS.values()) {
            if (trip.members.containsKey(userId)) {
                mine.add(0, trip);
            }
        }
        GroupListRsp rsp = new GroupListRsp();
        rsp.data = new GroupListData();
        rsp.data.pageNumber = req.pageIndex;
        rsp.data.plans = new ArrayList<>();
        int from = Math.max(0, req.pageIndex - 1) * 10;
        for (int i = from; i < mine.size() && i < from + 10; i++) {
            rsp.data.plans.add(item(mine.get(i), userId));
        }
        rsp.data.hasNext = mine.size() > from + 10;
        rsp.msg = "ok";
        return rsp;
    }

    private static synchronized PlanDetailRsp detail(PlanDetailReq req) {
        PlanDetailRsp rsp = make(PlanDetailRsp.class);
        Trip trip = TRIPS.get(req.planId);
        if (trip == null || !trip.members.containsKey(req.userId)) {
            rsp.code = 404;
            rsp.msg = "行程不存在";
            return rsp;
        }
        PlanDetailData data = make(PlanDetailData.class);
        data.plan = new PlanProfile();
        data.plan.planId = trip.id;
        data.plan.planName = trip.name;
        data.plan.planType = 2;
        data.plan.status = 1;
        data.plan.startDate = trip.created;
        data.plan.endDate = trip.created + 24 * 3600 * 1000L;
        data.plan.creator = asMember(trip.members.get(trip.creatorId));
        data.stages = new ArrayList<>();
        data.membersCard = make(MemberCard.class);
        data.membersCard.name = "成员";
        data.membersCard.members = new ArrayList<>();
        for (GroupMember member : trip.members.values()) {
            GroupMember copy = GSON.fromJson(GSON.toJson(member), GroupMember.class);
            copy.isMe = member.userId == req.userId;
            data.membersCard.members.add(copy);
        }
        rsp.data = data;
        rsp.msg = "ok";
        return rsp;
    }

    /**
     * The team-trip QR codes (create-team, scene 3; invite, scenes 4 and 5 with the trip's invite
     * code), drawn as PNG images (data URLs) of what the phone reads from them; each lives the
     * seconds of the setting group.qrcode.seconds (120 by default).
     */
    static void qrCode(GenerateQRCodeReq req, GenerateQRCodeCallback completion) {
        GenerateQRCodeRsp rsp = make(GenerateQRCodeRsp.class);
        String content = "carmap-team:" + req.scene + ":" + req.info.userId + ":" + req.info.planId
                + ":" + req.info.inviteCode;
        Bitmap qr = ZXingUtil.generateQRCode(content, 240, 240);
        if (qr == null) {
            rsp.errCode = -1;
            rsp.errMsg = "QR code not drawn";
            completion.onQRCodeResult(new ReturnMessage(-1, rsp.errMsg), rsp);
            return;
        }
        if (req.scene == 3) {
            synchronized (EngineGroupShadows.class) {
                codeUserId = Long.parseLong(req.info.userId);
                codeUserName = userName(codeUserId);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        rsp.errMsg = "ok";
        rsp.output = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        rsp.expireSeconds = Integer.getInteger("group.qrcode.seconds", 120);
        completion.onQRCodeResult(new ReturnMessage(), rsp);
    }

    /** The signed-in user's name, as the account the code was made for. */
    private static String userName(long userId) {
        com.tencent.navicommon.base.account.UserAccountInfo user =
                userassets.UserLoginRepository.getInstance().getUserAccountInfo();
        return user != null && user.userId == userId ? user.userName : String.valueOf(userId);
    }

    @Implements(value = GroupService.class, isInAndroidSdk = false)
    public static class ShadowGroupService {
        private int timeout;
        private String testHost;
        private String savePlanTestHost;

        @Implementation
        protected void setNetworkTimeout(int timeout) {
            this.timeout = timeout;
        }

        @Implementation
        protected void setTestEnvironment(boolean isTest, String testHost) {
            this.testHost = isTest ? testHost : null;
        }

        @Implementation
        protected void setSavePlanTestEnvironment(boolean isTest, String testHost) {
            this.savePlanTestHost = isTest ? testHost : null;
        }

        @Implementation
        protected void requestGroupList(GroupListReq req, GroupListCallback callback) {
            ENGINE.execute(() -> callback.onGroupListResult(new ReturnMessage(), list(req)));
        }

        @Implementation
        protected ArrayList<GroupListRsp> getGroupList(GroupListReq req) {
            ArrayList<GroupListRsp> pages = new ArrayList<>();
            pages.add(list(req));
            return pages;
        }

        @Implementation
        protected void requestPlanDetail(PlanDetailReq req, PlanDetailCallback callback) {
            ENGINE.execute(() -> callback.onPlanDetailResult(new ReturnMessage(), detail(req)));
        }

        @Implementation
        protected PlanDetailRsp getPlanDetail(PlanDetailReq req) {
            return detail(req);
        }

        @Implementation
        protected void requestInviteCode(InviteCodeReq req, InviteCodeCallback callback) {
            ENGINE.execute(() -> {
                InviteCodeRsp rsp = new InviteCodeRsp();
                synchronized (EngineGroupShadows.class) {
                    Trip trip = TRIPS.get(req.planId);
                    if (trip == null || !trip.members.containsKey(req.userId)) {
                        rsp.code = 404;
                        rsp.msg = "行程不存在";
                    } else {
                        if (trip.inviteCode == null) {
                            trip.inviteCode = String.valueOf(100000 + (trip.id * 7919) % 900000);
                        }
                        rsp.data = new InviteCodeData();
                        rsp.data.inviteCode = trip.inviteCode;
                        rsp.msg = "ok";
                    }
                }
                callback.onInviteCodeResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void requestLatestPlan(LatestPlanReq req, LatestPlanCallback callback) {
            ENGINE.execute(() -> {
                LatestPlanRsp rsp = new LatestPlanRsp();
                rsp.data = new LatestPlanData();
                rsp.data.planId = "0";
                synchronized (EngineGroupShadows.class) {
                    for (Trip trip : TRIPS.values()) {
                        if (trip.members.containsKey(req.userId)) {
                            rsp.data.planId = String.valueOf(trip.id);
                        }
                    }
                }
                rsp.msg = "ok";
                callback.onLatestPlanResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void updateMemberInfo(UpdateMemberReq req, UpdateMemberInfoCallback callback) {
            ENGINE.execute(() -> {
                UpdateMemberRsp rsp = make(UpdateMemberRsp.class);
                synchronized (EngineGroupShadows.class) {
                    Trip trip = TRIPS.get(req.planId);
                    GroupMember member = trip == null ? null : trip.members.get(req.userId);
                    if (member == null) {
                        rsp.code = 404;
                        rsp.msg = "成员不存在";
                    } else {
                        member.shareLocationStatus = req.shareLocationStatus;
                        member.sharedStart = req.sharedStart;
                        member.sharedEnd = req.sharedEnd;
                        rsp.planId = req.planId;
                        rsp.msg = "ok";
                        ENGINE.execute(() -> pushPositions(trip));
                    }
                }
                callback.onUpdateMemberInfoResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void reportUserAction(ReportUserActionReq req, ReportUserActionCallback callback) {
            ENGINE.execute(() -> {
                ReportUserActionRsp rsp = make(ReportUserActionRsp.class);
                synchronized (EngineGroupShadows.class) {
                    Trip trip = TRIPS.get(req.planId);
                    if (trip == null || !trip.members.containsKey(req.userId)) {
                        rsp.code = 404;
                        rsp.msg = "行程不存在";
                    } else {
                        if (req.actionType == 1) {
                            WATCHED.add(trip.id);
                        } else {
                            WATCHED.remove(trip.id);
                        }
                        rsp.data = make(ReportUserActionData.class);
                        rsp.data.planId = String.valueOf(req.planId);
                        rsp.msg = "ok";
                    }
                }
                callback.onReportUserActionResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void savePlan(SavePlanReq req, SavePlanCallback callback) {
            ENGINE.execute(() -> {
                SavePlanRsp rsp = make(SavePlanRsp.class);
                synchronized (EngineGroupShadows.class) {
                    Trip trip = TRIPS.get(req.planId);
                    if (trip == null) {
                        rsp.code = 404;
                        rsp.msg = "行程不存在";
                    } else {
                        trip.saved = req;
                        rsp.data = new SavePlanRsp.DataBean();
                        rsp.data.planId = trip.id;
                        rsp.msg = "ok";
                    }
                }
                callback.onSavePlanResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void queryPlan(QueryPlanReq req, QueryPlanCallback callback) {
            ENGINE.execute(() -> {
                QueryPlanRsp rsp = make(QueryPlanRsp.class);
                synchronized (EngineGroupShadows.class) {
                    Trip trip = TRIPS.get(req.planId);
                    if (trip == null) {
                        rsp.status = 404;
                        rsp.msg = "行程不存在";
                    } else {
                        rsp.data = make(QueryPlanRsp.DataBean.class);
                        rsp.data.travelPlan = trip.saved == null ? null : trip.saved.travelGuideData;
                        rsp.msg = "ok";
                    }
                }
                callback.onQueryPlanResult(new ReturnMessage(), rsp);
            });
        }
    }
}
