/*
 * Singleton front end to the group service for group trips (plans). It sends plan-detail,
 * group-list, latest-plan, invite-code, member-update and user-action requests, and turns each
 * asynchronous reply into ResultCallback success or failure. The checks run in order: transport
 * error code, null response, then server code. userId is re-read from the login repository
 * whenever login state changes, and each request is stamped with it. Plan-detail requests for the
 * same group share one in-flight call through pendingCallbacks, requesting and requestingGroupId.
 * The remaining methods derive map data from a PlanDetailData: a TravelGuide of non-collection
 * stages, bounding rectangles of members and stages, and PoiInfo markers for other members with
 * distance and offline state.
 */
package app.zendara;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IGroupService;
import com.tencent.tsdm.usercenter.callback.GroupListCallback;
import com.tencent.tsdm.usercenter.callback.InviteCodeCallback;
import com.tencent.tsdm.usercenter.callback.LatestPlanCallback;
import com.tencent.tsdm.usercenter.callback.PlanDetailCallback;
import com.tencent.tsdm.usercenter.callback.ReportUserActionCallback;
import com.tencent.tsdm.usercenter.callback.UpdateMemberInfoCallback;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupListReq;
import com.tencent.tsdm.usercenter.group.GroupListRsp;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.InviteCodeReq;
import com.tencent.tsdm.usercenter.group.LatLng;
import com.tencent.tsdm.usercenter.group.LatestPlanData;
import com.tencent.tsdm.usercenter.group.LatestPlanReq;
import com.tencent.tsdm.usercenter.group.LatestPlanRsp;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.PlanDetailReq;
import com.tencent.tsdm.usercenter.group.PlanDetailRsp;
import com.tencent.tsdm.usercenter.group.PlanItem;
import com.tencent.tsdm.usercenter.group.ReportUserActionReq;
import com.tencent.tsdm.usercenter.group.ReportUserActionRsp;
import com.tencent.tsdm.usercenter.group.Stage;
import com.tencent.tsdm.usercenter.group.UpdateMemberReq;
import com.tencent.tsdm.usercenter.group.UserLocate;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.AddressInfo;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.Location;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.RichInfo;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.Route;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;

import userassets.UserLoginRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback4.ResultCallback;

public class ZendaRaModel {

    private static final String TAG = "ZendaRaModel";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to threads that skip the synchronized block.
     */
    public static volatile ZendaRaModel instance;
    /**
     * Resolved once at construction from TSDM and used by each request method below.
     */
    public final IGroupService groupService;
    /**
     * -1 when no login info is stored. It is copied into every request and compared against member
     * ids to find or exclude the current user.
     */
    public long userId;

    // 防重复网络请求机制
    public final ArrayList<ResultCallback<PlanDetailData>> pendingCallbacks = new ArrayList<>();
    /**
     * Set by the first shared plan-detail request and cleared only inside that request's result
     * callback. While it is true, callers for the same group join the queue instead of sending
     * another request.
     */
    public boolean requesting = false;
    /**
     * Group of the shared request in flight. It is never reset, which is harmless because it is
     * only consulted while requesting is true.
     */
    private long requestingGroupId;

    /**
     * Lazily creates the singleton on first use. The second null check inside the lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static ZendaRaModel getInstance() {
        if (null == instance) {
            synchronized (ZendaRaModel.class) {
                if (null == instance) {
                    instance = new ZendaRaModel();
                }
            }
        }
        return instance;
    }

    /**
     * The service is fetched before updateLoginInfo and the login observer are set up, so userId
     * is valid before any request can be made. The observer is registered with observeForever and
     * is never removed, so it lives as long as the singleton.
     */
    public ZendaRaModel() {
        groupService = TSDM.getInstance().getService(IGroupService.class);
        updateLoginInfo();
        UserLoginRepository.getInstance().getLoginLiveData().observeForever(this::onLoginChanged);
    }

    /**
     * The login flag itself is ignored. Login info is simply re-read, so a logout that clears the
     * stored info resets userId to -1.
     */
    private void onLoginChanged(Boolean isLogin) {
        updateLoginInfo();
    }

    /**
     * 上报用户行动数据
     *
     * @param groupId    当前组队id
     * @param actionType 行动类型，取值1或2
     */
    public void reportUserAction(long groupId, int actionType) {
        // Calls with a non-positive group, an action type other than 1 or 2, or no service are
        // logged and dropped. This method has no callback through which to report the failure.
        if (groupId <= 0 || actionType < 1 || actionType > 2 || null == groupService) {
            TLog.e(TAG, "reportUserAction: params is invalid; groupId:" + groupId + ", actionType:" + actionType);
            return;
        }

        ReportUserActionReq reportUserActionReq = new ReportUserActionReq();
        reportUserActionReq.userId = userId;
        reportUserActionReq.planId = groupId;
        reportUserActionReq.actionType = actionType;
        // The outcome is only logged; nothing is returned to the caller.
        groupService.reportUserAction(reportUserActionReq, new ReportUserActionCallback() {
            @Override
            public void onReportUserActionResult(ReturnMessage returnMessage, ReportUserActionRsp reportUserActionRsp) {
                TLog.i(TAG, "reportUserAction: " + returnMessage.errorCode + " " + returnMessage.message);
            }
        });
    }

    /**
     * 获取组队详情
     *
     * @param groupId  组队id
     * @param callback 回调
     */
    public void requestZendaRaDetail(long groupId, ResultCallback<PlanDetailData> callback) {
        // 前置检查
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            // Fails with -1 before touching the shared queue, so an offline call never enters
            // pendingCallbacks or sets requesting.
            callback.onFailed(-1, "网络不可用");
            return;
        }

        // Only callers asking for the group already in flight share that request.
        final boolean shared = !requesting || requestingGroupId == groupId;
        // Example: A asks for group 5 while idle, so it is queued, sets requesting and sends. B
        // then asks for group 5 and is queued, returning without a network call. C asks for group
        // 7 and is not queued; it sends its own request and is told only of its own result. When
        // group 5 answers, A and B are both notified.
        if (shared) {
            // 将回调添加到列表中
            pendingCallbacks.add(callback);
            TLog.d(TAG, "requestZendaRaDetail: 添加回调 " + callback.hashCode() + ", 当前回调数量: " + pendingCallbacks.size());

            // 如果已经有请求在进行中，直接返回，等待结果
            if (requesting) {
                // The queued callback will be invoked by the callback of the request already in
                // flight.
                TLog.d(TAG, "requestZendaRaDetail: 已有请求进行中，等待结果");
                return;
            }

            // 标记正在请求
            requesting = true;
            // Recorded so that later callers can tell whether the in-flight request is for their
            // group.
            requestingGroupId = groupId;
        }

        // 构造请求参数
        PlanDetailReq planDetailReq = new PlanDetailReq();
        // userId is read when the request is built, so a login change after this point does not
        // affect this request.
        planDetailReq.userId = userId;
        planDetailReq.planId = groupId;

        GeoCoordinate currentLocation = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();
        LatLng latLng = new LatLng();
        // The device location is narrowed to float. Near longitude 116 the float step is about
        // 7.6e-6 degrees, well under a metre on the ground.
        latLng.lat = (float)currentLocation.getLat();
        latLng.lng = (float)currentLocation.getLng();
        planDetailReq.point = latLng;
        
        TLog.d(TAG, "requestZendaRaDetail: 发起网络请求 " + planDetailReq);
        
        groupService.requestPlanDetail(planDetailReq, new PlanDetailCallback() {
            @Override
            public void onPlanDetailResult(ReturnMessage returnMessage, PlanDetailRsp planDetailRsp) {
                // 处理网络请求结果
                TLog.d(TAG, "onPlanDetailResult: 收到结果，通知 " + pendingCallbacks.size() + " 个回调");
                
                // 复制一份需要通知的回调列表
                ArrayList<ResultCallback<PlanDetailData>> callbacksToNotify = new ArrayList<>();
                // The queue is copied and cleared, and the flag reset, before any callback runs. A
                // callback that calls requestZendaRaDetail again therefore starts a fresh request
                // instead of joining the one that just finished.
                if (shared) {
                    callbacksToNotify.addAll(pendingCallbacks);
                    // 清空等待队列
                    pendingCallbacks.clear();
                    // 重置请求标志
                    requesting = false;
                } else {
                    // A request for a different group was never queued, so only its own caller is
                    // notified.
                    callbacksToNotify.add(callback);
                }
                
                // Each failure stage notifies every collected callback and returns. A transport
                // error passes on its own code, a null body uses 999, and a server error passes on
                // its code and message.
                if (returnMessage.errorCode != 0) {
                    TLog.w(TAG, "onPlanDetailResult pangu err: " + returnMessage.errorCode);
                    // 通知所有回调失败
                    for (ResultCallback<PlanDetailData> pendingCallback : callbacksToNotify) {
                        pendingCallback.onFailed(returnMessage.errorCode, returnMessage.message);
                    }
                    return;
                }
                
                if (planDetailRsp == null) {
                    TLog.w(TAG, "onPlanDetailResult: response == null");
                    // 通知所有回调失败
                    for (ResultCallback<PlanDetailData> pendingCallback : callbacksToNotify) {
                        pendingCallback.onFailed(999, "response == null");
                    }
                    return;
                }
                
                if (planDetailRsp.code != 0) {
                    TLog.w(TAG, "onPlanDetailResult server err: " + planDetailRsp.code + " " + planDetailRsp.msg);
                    // 通知所有回调失败
                    for (ResultCallback<PlanDetailData> pendingCallback : callbacksToNotify) {
                        pendingCallback.onFailed(planDetailRsp.code, planDetailRsp.msg);
                    }
                    return;
                }
                
                // 请求成功，通知所有回调
                TLog.i(TAG, "onPlanDetailResult success, 通知 " + callbacksToNotify.size() + " 个回调");
                TLog.d(TAG, "onPlanDetailResult: " + planDetailRsp.data);
                
                // data is handed over as received, including when it is null.
                for (ResultCallback<PlanDetailData> pendingCallback : callbacksToNotify) {
                    pendingCallback.onSuccess(planDetailRsp.data);
                }
            }
        });
    }

    /**
     * A null or empty stored string leaves userId at -1. Otherwise the JSON is parsed as
     * UserAccountInfo. The local variable shadows the field, so the field is written exactly once
     * at the end.
     */
    public void updateLoginInfo() {
        TLog.d(TAG, "updateLoginInfo");
        String loginInfo = UserLoginRepository.getInstance().getUserLoginInfo();
        long userId = -1;
        if (!TextUtils.isEmpty(loginInfo)) {
            UserAccountInfo accountInfo = GsonUtils.fromJson(loginInfo, UserAccountInfo.class);
            TLog.d(TAG, "updateLoginInfo " + accountInfo.userId);
            userId = accountInfo.userId;
        }
        this.userId = userId;
    }

    /**
     * 拉取组队列表
     *
     * @param curPage  当前第几页
     * @param callback 回调
     */
    public void requestGroupList(int curPage, ResultCallback<List<PlanItem>> callback) {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            callback.onFailed(-1, "网络不可用");
            return;
        }
        GroupListReq groupListReq = new GroupListReq();
        // The id is sent as a string, so a logged-out user sends "-1".
        groupListReq.userId = String.valueOf(userId);
        // Only a positive page is set; 0 or a negative value leaves the request's default page
        // index.
        if (curPage > 0) {
            groupListReq.pageIndex = curPage;
        }

        groupService.requestGroupList(groupListReq, new GroupListCallback() {
            @Override
            public void onGroupListResult(ReturnMessage returnMessage, GroupListRsp groupListRsp) {
                TLog.d(TAG, "onGroupListResult: " + returnMessage);
                if (returnMessage.errorCode != 0) {
                    // reportError logs the transport error and forwards its code and message
                    // unchanged.
                    reportError(returnMessage, callback, "onGroupListResult");
                    return;
                }
                if (groupListRsp == null) {
                    // 999 marks a missing body, the same code the plan-detail path uses.
                    callback.onFailed(999, "response == null");
                    return;
                }
                if (groupListRsp.code != 0) {
                    TLog.w(TAG, "onGroupListResult server err: " + groupListRsp.code + " " + groupListRsp.msg);
                    callback.onFailed(groupListRsp.code, groupListRsp.msg);
                    return;
                }
                TLog.i(TAG, "onGroupListResult success");
                callback.onSuccess(groupListRsp.data.plans);
            }
        });
    }

    /**
     * 同步拉取组队列表
     *
     * @param curPage 当前第几页
     * @return 所有成功响应中的组队
     */
    public List<PlanItem> getGroupList(int curPage) {
        // Synchronous counterpart of requestGroupList with no network check. It merges the plans
        // of every response with code 0 and skips null or failed ones. Example: responses with
        // codes 0, 5 and 0 carrying 2, 4 and 3 plans give 5 items; if all fail, the list is empty.
        GroupListReq groupListReq = new GroupListReq();
        groupListReq.userId = String.valueOf(userId);
        if (curPage > 0) {
            groupListReq.pageIndex = curPage;
        }
        ArrayList<GroupListRsp> groupListRsps = groupService.getGroupList(groupListReq);
        ArrayList<PlanItem> planItems = new ArrayList<>();
        for (GroupListRsp groupListRsp : groupListRsps) {
            if (groupListRsp != null && groupListRsp.code == 0) {
                planItems.addAll(groupListRsp.data.plans);
            }
        }
        return planItems;
    }

    /**
     * 根据组队详情构建导览
     *
     * @param zendaRaDetailData 组队详情
     * @param callback            结果回调
     */
    public void getTravelGuide(PlanDetailData zendaRaDetailData, ResultCallback<TravelGuide> callback) {
        // No request is made. The guide is built on the caller's thread and the callback runs
        // before this method returns; it never reports failure.
        TravelGuide travelGuide = buildTravelGuide(zendaRaDetailData);
        callback.onSuccess(travelGuide);
    }

    @NonNull
    public TravelGuide buildTravelGuide(PlanDetailData zendaRaDetailData) {
        TravelGuide travelGuide = new TravelGuide();
        travelGuide.travelGuideId = String.valueOf(zendaRaDetailData.plan.planId);
        travelGuide.title = zendaRaDetailData.plan.planName;
        travelGuide.brief = zendaRaDetailData.plan.planDesc;
        travelGuide.guideStartTime = zendaRaDetailData.plan.startDate;
        travelGuide.guideEndTime = zendaRaDetailData.plan.endDate;
        ArrayList<PointOfInterest> points = new ArrayList<>();
        for (Stage stage : zendaRaDetailData.stages) {
            // 排除集合点
            if ("collection".equals(stage.stageType)) {
                continue;
            }
            // null means no edited descriptions, so each desc comes from the stage's ext data.
            PointOfInterest poi = buildPointOfInterest(stage, null);
            points.add(poi);
        }
        Route route = new Route();
        route.pois = points;
        ArrayList<Route> routeList = new ArrayList<>();
        routeList.add(route);
        travelGuide.routes = routeList;
        return travelGuide;
    }

    /**
     * Lists are appended in the map's iteration order, so the result is ordered only if the map
     * is; a TreeMap, for example, gives ascending month keys.
     */
    public List<PlanItem> flattenPlanItems(Map<Integer, List<PlanItem>> monthToPlanList) {
        List<PlanItem> result = new ArrayList<>();
        List<PlanItem> planItems = null;
        for (Map.Entry<Integer, List<PlanItem>> entry : monthToPlanList.entrySet()) {
            planItems = entry.getValue();
            result.addAll(planItems);
        }
        return result;
    }

    /**
     * id and location are always set. Title, address, description and rich info are filled only
     * when ext parses to a map containing poi_info; otherwise the bare point is returned.
     */
    public PointOfInterest buildPointOfInterest(Stage stage, Map<String, String> stage_edited) {
        PointOfInterest poi = new PointOfInterest();
        poi.id = stage.stageId;
        Location location = new Location();
        location.lat = stage.lat;
        location.lng = stage.lng;
        poi.location = location;
        // 解析ext
        Map<String, Object> extMap = GsonUtils.fromJson(stage.ext, Map.class);
        if (null == extMap || !extMap.containsKey("poi_info")) {
            return poi;
        }
        Map<String, Object> poiInfoMap = (Map<String, Object>) extMap.get("poi_info");
        poi.title = (String) poiInfoMap.get("title");
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.address = (String) poiInfoMap.get("address");
        poi.addressInfo = addressInfo;
        // An edited description keyed by stage id wins over the one in ext. Example: {"s1": "meet
        // at gate"} makes stage s1's desc "meet at gate". A key mapped to null gives a null desc.
        if (stage_edited != null && stage_edited.containsKey(stage.stageId)) {
            poi.desc = stage_edited.get(stage.stageId);
        } else {
            poi.desc = (String) poiInfoMap.get("desc");
        }
        if (poiInfoMap.containsKey("rich_info")) {
            Map<String, Object> richInfoMap = (Map<String, Object>) poiInfoMap.get("rich_info");
            RichInfo richInfo = new RichInfo();
            Object star_level = richInfoMap.get("star_level");
            // Gson reads JSON numbers in an untyped Map as Double. A value sent as a string is
            // parsed instead, and a missing value leaves the default.
            if (star_level != null) {
                // A string such as "4.5" becomes 4.5. A non-numeric string makes
                // Double.parseDouble throw NumberFormatException out of this method.
                richInfo.starLevel = (star_level instanceof Number) ? ((Number) star_level).doubleValue() : Double.parseDouble(String.valueOf(star_level));
            }
            richInfo.travelTime = (String) richInfoMap.get("travel_time");
            richInfo.openDate = (String) richInfoMap.get("open_data");
            richInfo.openTime = (String) richInfoMap.get("open_time");
            Object avg_price = richInfoMap.get("avg_price");
            if (avg_price != null) {
                // Same conversion as starLevel: a Double from Gson is used directly and a string
                // is parsed.
                richInfo.avgPrice = (avg_price instanceof Number) ? ((Number) avg_price).doubleValue() : Double.parseDouble(String.valueOf(avg_price));
            }
            Object pic_list = richInfoMap.get("pic_list");
            // 该字段可能为空或不是列表，取默认值防止强转失败
            richInfo.picList = (pic_list instanceof List) ? (ArrayList<String>) pic_list : new ArrayList<String>();
            poi.richInfo = richInfo;
        }
        return poi;
    }

    /**
     * A member counts only if it has a locate entry, a non-zero point, and shareLocationStatus
     * other than 2. When fit is true, non-collection stages with both coordinates are added. Fails
     * with -1 if nothing was counted.
     */
    public void calMembersRect(PlanDetailData zendaRaDetailData, boolean fit, ResultCallback<RectF> callback) {
        if (null == zendaRaDetailData || null == zendaRaDetailData.membersCard) {
            // Fails with -1 when the detail or its membersCard is null.
            callback.onFailed(-1, "constructCacheLocatData is null");
            return;
        }
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        int validLocNum = 0;
        for (GroupMember geLocatInfo : zendaRaDetailData.membersCard.members) {
            UserLocate userLocate = geLocatInfo.locate;
            if (userLocate == null) {
                TLog.i(TAG, "calRectF: locate is null, member.userName=" + geLocatInfo.userName);
                continue;
            }
            if (isInvalidPoint(userLocate.point) || geLocatInfo.shareLocationStatus == 2) {
                TLog.i(TAG, "calRectF: 地点数据异常/分享开关关闭, member.userName=" + geLocatInfo.userName);
                continue;
            }
            TLog.d(TAG, "calRectF: member.userName=" + geLocatInfo.userName + ",currentPoint=" + userLocate.point);
            // The user's own entry only has to pass the checks above; the rectangle uses the
            // device's current location instead of the reported point.
            if (geLocatInfo.isMe) {
                boundaryCalculator.update(ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation());
            } else {
                // GeoCoordinate takes longitude first here, as in every other construction in this
                // class.
                boundaryCalculator.update(new GeoCoordinate(userLocate.point.lng, userLocate.point.lat));
            }
            validLocNum++;
        }
        if (fit) {
            List<Stage> stages = zendaRaDetailData.stages;
            if (stages != null) {
                for (Stage stage : stages) {
                    if (stage == null) {
                        continue;
                    }
                    // 排除集合点
                    if ("collection".equals(stage.stageType)) {
                        continue;
                    }
                    if (stage.lat == null || stage.lng == null) {
                        continue;
                    }
                    validLocNum++;
                    // Stage coordinates are strings. A non-numeric value makes Double.parseDouble
                    // throw NumberFormatException.
                    boundaryCalculator.update(new GeoCoordinate(Double.parseDouble(stage.lng), Double.parseDouble(stage.lat)));
                }
            }
        }
        // The counter ensures the calculator has seen at least one point before getRect is read.
        if (validLocNum > 0) {
            callback.onSuccess(boundaryCalculator.getRect());
        } else {
            callback.onFailed(-1, "no valid points");
        }
    }

    /**
     * The device location is always added, so once the null checks pass this always succeeds.
     * Members are ignored, and only the non-collection stages with both coordinates are added.
     */
    public void calRectWithSelf(PlanDetailData zendaRaDetailData, ResultCallback<RectF> callback) {
        if (null == zendaRaDetailData || null == zendaRaDetailData.membersCard) {
            callback.onFailed(-1, "constructCacheLocatData is null");
            return;
        }
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        TLog.d(TAG, "calRectF: 自车标加入计算");
        boundaryCalculator.update(ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation());

        List<Stage> stages = zendaRaDetailData.stages;
        if (stages != null) {
            for (Stage stage : stages) {
                if (stage == null) {
                    continue;
                }
                // 排除集合点
                if ("collection".equals(stage.stageType)) {
                    continue;
                }
                if (stage.lat == null || stage.lng == null) {
                    continue;
                }

                boundaryCalculator.update(new GeoCoordinate(Double.parseDouble(stage.lng), Double.parseDouble(stage.lat)));
            }
        }

        callback.onSuccess(boundaryCalculator.getRect());
    }

    /**
     * Uses the real-time location map, keyed by user id string, instead of membersCard, and always
     * adds the stages. Example: with userId 42 and the map {"42": shared, "7": lat 0}, only the
     * device location and the stages are counted.
     */
    public void calGroupRect(PlanDetailData zendaRaDetailData, Map<String, UserLocation> userLocations, ResultCallback<RectF> callback) {
        if (null == zendaRaDetailData || null == zendaRaDetailData.membersCard) {
            callback.onFailed(-1, "constructCacheLocatData is null");
            return;
        }
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        int validLocNum = 0;
        TLog.d(TAG, "calGroupRectF: userLocationMap=" + userLocations);
        if (userLocations != null && !userLocations.isEmpty()) {
            for (Map.Entry<String, UserLocation> locationEntry : userLocations.entrySet()) {
                UserLocation location = locationEntry.getValue();
                if (location == null) {
                    TLog.i(TAG, "calGroupRectF: 实时位置不存在, userId=" + locationEntry.getKey());
                } else if (!location.isInShareLocation() || location.getLng() == 0 || location.getLat() == 0) {
                    TLog.i(TAG, "calGroupRectF: 实时位置无效或未共享, userId=" + locationEntry.getKey());
                } else {
                    TLog.d(TAG, "calGroupRectF: userId=" + locationEntry.getKey()
                            + ", lng=" + location.getLng()
                            + ", lat=" + location.getLat()
                            + ", userName=" + location.getUserName());
                    // 判断该点是否是自己的点，是则使用当前定位
                    if (locationEntry.getKey().equals(String.valueOf(userId))) {
                        // The key is compared with userId as a string, and the current user is
                        // placed at the live device location.
                        boundaryCalculator.update(ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation());
                    } else {
                        boundaryCalculator.update(new GeoCoordinate(location.getLng(), location.getLat()));
                    }
                    validLocNum++;
                }
            }
        }
        // A null stages list is treated as empty.
        for (Stage stage : zendaRaDetailData.stages != null ? zendaRaDetailData.stages : new ArrayList<Stage>()) {
            if (stage == null) {
                continue;
            }
            // 排除集合点
            if ("collection".equals(stage.stageType)) {
                continue;
            }
            // 有缺都不要
            if (stage.lat == null || stage.lng == null) {
                continue;
            }
            validLocNum++;
            boundaryCalculator.update(new GeoCoordinate(Double.parseDouble(stage.lng), Double.parseDouble(stage.lat)));
        }

        if (validLocNum > 0) {
            TLog.d(TAG, "calGroupRectF: boundaryCalculator.getRect()=" + boundaryCalculator.getRect());
            callback.onSuccess(boundaryCalculator.getRect());
        } else {
            callback.onFailed(-1, "no valid points");
        }
    }

    /**
     * Builds markers only for other members whose locate is present and valid and whose sharing is
     * not set to 2. Each marker carries name, avatar, the straight-line distance from the device,
     * and an offline flag.
     */
    public void getMemberPois(PlanDetailData zendaRaDetailData, ResultCallback<List<PoiInfo>> callback) {
        if (null == zendaRaDetailData || null == zendaRaDetailData.membersCard) {
            callback.onFailed(-1, "constructCacheLocatData is null");
            return;
        }
        List<PoiInfo> poiInfoList = new ArrayList<>();

        for (GroupMember geLocatInfo : zendaRaDetailData.membersCard.members) {
            UserLocate userLocate = geLocatInfo.locate;
            if (userLocate != null && !isInvalidPoint(userLocate.point) && geLocatInfo.shareLocationStatus != 2
                    && userId != geLocatInfo.userId) {
                PoiInfo poiInfo = new PoiInfo();
                // arriveTime holds -1 for offline and 0 for online. Example: a lastUptime 40 s old
                // gives -1, one 10 s old gives 0.
                poiInfo.arriveTime = isOffline(userLocate.lastUptime) ? -1 : 0;
                poiInfo.poiId = String.valueOf(geLocatInfo.userId);
                poiInfo.poiName = geLocatInfo.userName;
                poiInfo.coordinate = new GeoCoordinate(userLocate.point.lng, userLocate.point.lat);
                TLog.i(TAG, "详情页marker数据解析 userName=" + geLocatInfo.userName + ", poiInfo.coordinate=" + poiInfo.coordinate);
                com.tencent.pangu.searchbiz.RichInfo richInfo = new com.tencent.pangu.searchbiz.RichInfo();
                richInfo.headPic = geLocatInfo.userAvatar;
                poiInfo.richInfo = richInfo;
                // The device location is fetched again for each member, so each distance is
                // measured from the position at that moment.
                GeoCoordinate geoCoordinate = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();
                poiInfo.distance = DistanceUtils.geoSphereDistance(geoCoordinate, poiInfo.coordinate);
                poiInfoList.add(poiInfo);
            } else {
                TLog.i(TAG, "详情页marker数据解析 空或自身 userName=" + geLocatInfo.userName);
                continue;
            }
        }
        callback.onSuccess(poiInfoList);
    }

    /**
     * Same marker format built from real-time locations. A null or empty list fails with -1.
     * Unlike calGroupRect, isInShareLocation is not checked here; only self, null entries and zero
     * coordinates are skipped.
     */
    public void getPoiListFromLocations(List<UserLocation> userLocationList, ResultCallback<List<PoiInfo>> callback) {
        if (userLocationList == null || userLocationList.isEmpty()) {
            callback.onFailed(-1, "userLocationList is null");
            return;
        }

        List<PoiInfo> poiInfoList = new ArrayList<>();
        for (UserLocation userLocation : userLocationList) {
            // Self is matched by comparing userId as a string with the location's user id.
            if (userLocation == null || String.valueOf(userId).equals(userLocation.getUserId())
                    || userLocation.getLng() == 0 || userLocation.getLat() == 0) {
                TLog.d(TAG, "getPoiListInfo 当前用户或定位数据非法，不显示："
                        + (userLocation == null ? null : userLocation.getUserName()));
                continue;
            }
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.poiId = userLocation.getUserId();
            poiInfo.poiName = userLocation.getUserName();
            // Offline is judged from the latest coordinate upload time, using the 30-second rule
            // in isOffline.
            poiInfo.arriveTime = isOffline(
                    userLocation.getLatestCoordUpdateInfo().getLatestCoordUploadTime()) ? -1 : 0;
            poiInfo.coordinate = new GeoCoordinate(userLocation.getLng(), userLocation.getLat());
            com.tencent.pangu.searchbiz.RichInfo richInfo = new com.tencent.pangu.searchbiz.RichInfo();
            richInfo.headPic = userLocation.getHeadPortrait();
            poiInfo.richInfo = richInfo;
            GeoCoordinate geoCoordinate = ServiceManager.getInstance().getNaviBizService()
                    .getNaviApiManager().getCurrentLocation();
            poiInfo.distance = DistanceUtils.geoSphereDistance(geoCoordinate, poiInfo.coordinate);
            TLog.d(TAG, "长链接下行 ：" + userLocation.getUserName()
                    + "  " + userLocation.getLng()
                    + "  " + userLocation.getLat()
                    + " distance:" + poiInfo.distance
            );
            poiInfoList.add(poiInfo);
        }
        callback.onSuccess(poiInfoList);
    }

    /**
     * Synchronous plan lookup with no network check and no deduplication. The point is left as an
     * empty LatLng rather than the device location. Returns null for a null response, a non-zero
     * code, or missing data or plan.
     */
    public PlanDetailData getPlanDetail(long planId) {
        PlanDetailReq planDetailReq = new PlanDetailReq();
        planDetailReq.userId = userId;
        planDetailReq.planId = planId;
        planDetailReq.point = new LatLng();
        PlanDetailRsp planDetailRsp = groupService.getPlanDetail(planDetailReq);
        if (planDetailRsp == null || planDetailRsp.code != 0 || planDetailRsp.data == null || planDetailRsp.data.plan == null) {
            return null;
        }
        return planDetailRsp.data;
    }

    public final boolean isInvalidPoint(LatLng point) {
        // Either coordinate exactly 0 counts as invalid, so a real point on the equator or the
        // prime meridian is also rejected.
        return point == null || point.lat == 0 || point.lng == 0;
    }

    public final boolean isOffline(long lastUpdate) {
        TLog.d(TAG, "isOffline:" + lastUpdate + "  " + System.currentTimeMillis());
        // Offline means more than 30000 ms since lastUpdate. Example: exactly 30000 ms is still
        // online and 30001 ms is offline. A timestamp in the future gives a negative difference
        // and counts as online.
        return System.currentTimeMillis() - lastUpdate > 30000 ? true : false;
    }

    /**
     * Shared handler for transport errors: it logs the error with the caller's tag and forwards
     * the code and message unchanged.
     */
    public final void reportError(ReturnMessage returnMessage, ResultCallback<?> callback, String tag) {
        TLog.w(TAG, tag + " pangu err: " + returnMessage.errorCode + " " + returnMessage.message);
        callback.onFailed(returnMessage.errorCode, returnMessage.message);
    }

    /**
     * 请求邀请码
     *
     * @param planId   组队id
     * @param callback 请求结果回调
     */
    public void requestInviteCode(long planId, InviteCodeCallback callback) {
        InviteCodeReq req = new InviteCodeReq();
        req.planId = planId;
        req.userId = userId;
        TLog.d(TAG, "QRViewModel requestInviteCode: " + req);
        // The caller's callback is passed straight to the service, with no network check and no
        // result translation.
        groupService.requestInviteCode(req, callback);
    }

    /**
     * 获取最新组队规划
     *
     * @param userId   用户id
     * @param callback 请求结果回调
     */
    public void requestLatestPlan(String userId, ResultCallback<LatestPlanData> callback) {
        // Uses the userId parameter rather than the field. A null or empty value fails with -1.
        if (TextUtils.isEmpty(userId)) {
            callback.onFailed(-1, "userid is null");
            return;
        }
        LatestPlanReq req = new LatestPlanReq();
        // A non-numeric id makes Long.parseLong throw NumberFormatException before any request is
        // sent.
        req.userId = Long.parseLong(userId);
        TLog.d(TAG, "requestLatestPlan: " + req);
        groupService.requestLatestPlan(req, new LatestPlanCallback() {
            @Override
            public void onLatestPlanResult(ReturnMessage returnMessage, LatestPlanRsp latestPlanRsp) {
                TLog.d(TAG, "onLatestPlanResult: " + returnMessage);
                if (returnMessage.errorCode != 0) {
                    reportError(returnMessage, callback, "onLatestPlanResult");
                    return;
                }
                if (latestPlanRsp == null) {
                    TLog.e(TAG, "onLatestPlanResult: latestPlanRsp == null");
                    callback.onFailed(999, "response == null");
                    return;
                }
                // The data check comes before the code check, so a failed response with null data
                // reports 998 rather than the server's code.
                if (latestPlanRsp.data == null) {
                    TLog.e(TAG, "onLatestPlanResult: latestPlanRsp.data == null");
                    callback.onFailed(998, "response data == null");
                    return;
                }
                if (latestPlanRsp.code != 0) {
                    TLog.w(TAG, "onLatestPlanResult server err: " + latestPlanRsp.code + " " + latestPlanRsp.msg);
                    callback.onFailed(latestPlanRsp.code, latestPlanRsp.msg);
                    return;
                }
                TLog.i(TAG, "onLatestPlanResult success");
                TLog.d(TAG, "onLatestPlanResult: " + latestPlanRsp);
                callback.onSuccess(latestPlanRsp.data);
            }
        });
    }

    public void updateMemberShareLocation(boolean enable, long planId, long startTime, long endTime, UpdateMemberInfoCallback callback) {
        UpdateMemberReq req = new UpdateMemberReq();
        req.userId = this.userId;
        req.planId = planId;
        req.scene = 26;
        // 1 enables sharing and 2 disables it. The same 2 is what calMembersRect and getMemberPois
        // treat as sharing switched off.
        req.shareLocationStatus = enable ? 1 : 2;
        // Both times are converted with TimeUtils.formatHMTime before being sent.
        req.sharedStart = TimeUtils.formatHMTime(startTime);
        req.sharedEnd = TimeUtils.formatHMTime(endTime);
        TLog.i(TAG, "updateMemberInfo: " + req);
        groupService.updateMemberInfo(req, callback);
    }

}
