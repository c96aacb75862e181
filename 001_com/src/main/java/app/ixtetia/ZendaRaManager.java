/*
 * Runs one app-wide session of group location sharing over a push long link. It registers a
 * listener on the long-link service, reacts to its pushes, and reflects the result in the map
 * marker layer, the home-screen button and notice bubbles. Most paths end by asking ZendaRaModel
 * for the latest plan or for a plan's detail, and the shared callbacks then update currentPlanId,
 * the cached POI list and the registered listeners. Location pushes are stored per plan, but only
 * the plan being shown is turned into markers and sent to location listeners on the main thread.
 * connectService sets userId, which the later latest-plan requests use, before it starts the long
 * link.
 */
package app.ixtetia;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.usercenter.IZendaRaSyncManager;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IGroupLongLinkListener;
import com.tencent.tsdm.usercenter.IGroupLongLinkService;
import com.tencent.tsdm.usercenter.constants.GroupDestinationInfo;
import com.tencent.tsdm.usercenter.constants.GroupFinishInfo;
import com.tencent.tsdm.usercenter.constants.GroupInfo;
import com.tencent.tsdm.usercenter.constants.LocusDownInfo;
import com.tencent.tsdm.usercenter.constants.TravelUpdateInfo;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.LatestPlanData;
import com.tencent.tsdm.usercenter.group.PlanDetailData;

import callback4.ResultCallback;

import app.zendara.ZendaRaMarkers;
import app.zendara.ZendaRaModel;

import app.history2.UserShareMessageManager;

import userassets.UserLoginRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 组队共享长链接管理
 * <p>
 * 职责：管理长链接连接状态、组队成员列表和实时位置列表、组队通知以及组队图层的展示
 */
public class ZendaRaManager implements IZendaRaSyncManager {
    private static final String TAG = "MobileLongLinkManager";
    /**
     * Caps how many times a failed long-link init is restarted from onNotifyInited before it gives
     * up.
     */
    private static final int MAX_REGISTER_RETRY = 5;

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile ZendaRaManager instance;

    private IGroupLongLinkService longLinkService;
    private ZendaRaMarkers layerController;
    /**
     * Markers last drawn for the shown plan. Every read and write locks on this list itself, and
     * readers take a copy through copyPoiList.
     */
    private final List<PoiInfo> poiList = new ArrayList<>();

    /**
     * Counts init restarts since the last successful init. It is atomic because init results
     * arrive on the service's callback thread.
     */
    private AtomicInteger initRetryCount = new AtomicInteger(0);

    private ZendaRaManager() {
        longLinkService = TSDM.getInstance().getService(IGroupLongLinkService.class);
        if (null != longLinkService){
            // Field initialisers run before the constructor body whatever their position in the
            // source, so longLinkListener is already built here. When the service is absent, no
            // pushes are received at all.
            longLinkService.registerListener(longLinkListener);
        }
        layerController = ZendaRaMarkers.getInstance();
    }

    /**
     * The first call creates the manager, and with it the long-link registration and the marker
     * controller; later calls return the same object.
     */
    public static ZendaRaManager getInstance() {
        if (instance == null) {
            synchronized (ZendaRaManager.class) {
                if (instance == null) {
                    instance = new ZendaRaManager();
                }
            }
        }
        return instance;
    }

    // 主线程 Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 长链接服务回调监听
     * <p>
     * 处理长链接推送的事件通知：
     * <ul>
     *   <li>onNotifyTravelUpdate — 组队旅程更新</li>
     *   <li>onNotifyGroupInfo — 组队达成通知</li>
     *   <li>onNotifyGroupFinish — 组队结束通知</li>
     *   <li>onNotifyShareLocationInfo — 位置变化通知</li>
     *   <li>onNotifyShareSwitchStatus — 共享开关状态变更</li>
     * </ul>
     */
    private IGroupLongLinkListener longLinkListener = new IGroupLongLinkListener() {
        // A successful init marks the session as started and resets the retry budget. A failed
        // init restarts the link while fewer than MAX_REGISTER_RETRY restarts have been made, so
        // after 5 failed restarts in a row the failure is only logged.
        @Override
        public void onNotifyInited(boolean inited) {
            TLog.d(TAG, "onNotifyInited: " + inited);
            if (inited) {
                ZendaRaManager.this.inited = true;
                initRetryCount.set(0);
            } else if (initRetryCount.get() < MAX_REGISTER_RETRY) {
                initRetryCount.incrementAndGet();
                longLinkService.init();
            }
        }

        // A reconnect can follow missed pushes, so the latest plan is fetched again and
        // latestPlanCallback rebuilds the button, sharing state and detail.
        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            TLog.d(TAG, "onConnectStatusChanged: " + isConnected);
            if (isConnected) {
                // 连上后重新获取组队信息
                ZendaRaModel.getInstance().requestLatestPlan(userId, latestPlanCallback);
            }
        }

        // The name lookup runs before the bubble is shown, through queryGroupNameAndDispatch.
        @Override
        public void onNotifyGroupFinish(GroupFinishInfo groupFinish) {
            TLog.d(TAG, "onNotifyGroupFinish: " + groupFinish);
            handleGroupFinishNotice(groupFinish);
        }

        // Destination changes are only logged. No state or UI is updated here.
        @Override
        public void onNotifyDestinationChanged(GroupDestinationInfo groupDestination) {
            TLog.d(TAG, "onNotifyDestinationChanged: " + groupDestination);
        }

        @Override
        public void onNotifyTravelUpdate(TravelUpdateInfo travelUpdateInfo) {
            TLog.d(TAG, "onNotifyTravelUpdate: " + travelUpdateInfo);
            handleTravelUpdate(travelUpdateInfo);
        }

        /**
         * 位置变化通知，发送给所有相关组队
         */
        @Override
        public void onNotifyShareLocationInfo(LocusDownInfo locusDownInfo) {
            TLog.d(TAG, "onfNotifyShareLocationInfo: " + locusDownInfo.getGuideId() + "  mCurrentShowPlanId:" + currentPlanId);
            // 更新所有组队的位置信息，每次变更都是全量更新
            long planId;
            try {
                planId = Long.parseLong(locusDownInfo.getGuideId());
            } catch (Exception e) {
                TLog.e(TAG, "onNotifyShareLocationInfo exception: guidid invalid ");
                planId = 0L;
            }
            userLocationsByPlan.put(planId, locusDownInfo.getAllUserLocations());
            // 当前展示的 planId 与通知的 plan 相同
            if (currentPlanId == planId) {
                ZendaRaModel.getInstance().getPoiListFromLocations(locusDownInfo.getAllUserLocations(), poiListCallback);
                dispatchLocationUpdate(planId);
            }
        }

        /**
         * 组队成员列表变化通知
         */
        @Override
        public void onNotifyGroupInfo(GroupInfo groupInfo) {
            TLog.d(TAG, "onNotifyGroupInfo " + groupInfo);
            onGroupInfoChanged(groupInfo);
        }

        // The push carries no data, so the state is re-read from the server through
        // refreshShareState.
        @Override
        public void onNotifyShareSwitchStatus() {
            TLog.d(TAG, "onNotifyShareSwitchStatus: ");
            refreshShareState();
        }
    };

    /**
     * 最新组队 planId 查询回调
     */
    private final ResultCallback<LatestPlanData> latestPlanCallback = new ResultCallback<LatestPlanData>() {
        // A planId of 0 means the user has no active plan: sharing is stopped, markers are hidden
        // and the button is hidden. For a new plan, the cached markers are dropped and an empty
        // layer is drawn before the new detail arrives. The button title comes from any cached
        // detail, or a fixed default title. While the detail page is open, currentPlanId is left
        // unchanged, so the shown plan is not switched under the page.
        @Override
        public void onSuccess(final LatestPlanData planData) {
            long planId = Long.parseLong(planData.planId);

            if (planId == 0L) {
                TLog.e(TAG, "onSucceed: planId is 0");
                if (null != longLinkService) {
                    longLinkService.stopShareLocation();
                }
                layerController.hideZendaRaMarkers();
                updateMainBtn(false, "");
                return;
            }
            TLog.i(TAG, "newestPlanIdCB onSucceed: " + planId);
            // 与当前的planId不相同，那么需要清空当前的图层合集
            if (planId != currentPlanId) {
                synchronized (poiList) {
                    poiList.clear();
                }
                tryShowZendaRaLayer(null);
            }

            if (null != longLinkService) {
                longLinkService.startShareLocation();
            }
            //恢复上次显示的组队信息
            PlanDetailData planDetailData = ZendaRaModel.getInstance().getPlanDetail(planId);
            String name = (planDetailData != null && planDetailData.plan != null) ?
                    ZendaRaModel.getInstance().getPlanDetail(planId).plan.planName : "组队共享中";
            updateMainBtn(true, name);
            if (planId != currentPlanId && !inDetailPage) {
                currentPlanId = planId;
                //获取最新组队信息
                ZendaRaModel.getInstance().requestZendaRaDetail(planId, planDetailCallback);
            } else {
                TLog.d(TAG, "onSucceed: planId is same, do nothing");
            }
        }

        // Only error code 10017 removes the markers. Any other failure is only logged and leaves
        // the current layer as it is.
        @Override
        public void onFailed(int errCode, String errMsg) {
            TLog.w(TAG, "onFailed: " + errCode + ", " + errMsg);
            if (errCode == 10017) {
                layerController.removeZendaRaMarkers();
            }
        }

    };

    /**
     * Shared by the initial fetch and by refreshShareState. A reply that lacks the plan or the
     * member card is dropped, leaving the button and the listeners unchanged.
     */
    private ResultCallback<PlanDetailData> planDetailCallback = new ResultCallback<PlanDetailData>() {
        @Override
        public void onSuccess(PlanDetailData planDetailData) {
            if (planDetailData == null || planDetailData.membersCard == null || planDetailData.plan == null) {
                TLog.e(TAG, "获取组队名称失败");
                return;
            }
            updateMainBtn(true, planDetailData.plan.planName);
            for (GroupMemberListener listener : groupInfoListeners) {
                listener.onGroupMembersUpdated(planDetailData.plan.planId, planDetailData.membersCard.members);
            }
        }

        @Override
        public void onFailed(int i, String errMsg) {
            TLog.d(TAG, "onFailed: " + i + ", " + errMsg);
        }
    };

    /**
     * Receives markers built from a location push or from the stored locations. The list is
     * replaced only when isPoiListSame finds a difference, so repeated identical pushes cause no
     * redraw. The redraw is posted to the main thread and reads a fresh copy at that point, so it
     * draws whatever list is newest when it runs.
     */
    private final ResultCallback<List<PoiInfo>> poiListCallback = new ResultCallback<List<PoiInfo>>() {
        @Override
        public void onSuccess(List<PoiInfo> poiInfos) {
            // 比较poiList是否有变化
            if (isPoiListSame(copyPoiList(), poiInfos)) {
                TLog.d(TAG, "newestGroupPoiInfoCB: poi list unchanged, skip update");
                return;
            }
            synchronized (poiList) {
                poiList.clear();
                poiList.addAll(poiInfos);
            }
            TLog.d(TAG, "onSucceed: " + poiList.size());
            // 更新图层（使用主线程Handler确保图层操作在主线程）
            mainHandler.post(this::refreshPoiList);
        }

        private void refreshPoiList() {
            tryShowZendaRaLayer(copyPoiList());
        }

        @Override
        public void onFailed(int i, String s) {

        }
    };

    /**
     * Returns a snapshot taken under the lock, so callers can iterate or hand it to the layer
     * without holding the lock.
     */
    private List<PoiInfo> copyPoiList() {
        synchronized (poiList) {
            return new ArrayList<>(poiList);
        }
    }

    /**
     * Does nothing once onNotifyInited has reported success, or when no login info is stored.
     * inited is set only by that callback, so a second call made before the callback arrives
     * starts init again. The userId parsed here is the one that every later latest-plan request
     * uses.
     */
    public void connectService() {
        TLog.i(TAG, "connectService");

        if (inited) {
            TLog.d(TAG, "connectService: hased inited");
            return;
        }

        // 先判断是否已经登录
        String userInfo = UserLoginRepository.getInstance().getUserLoginInfo();
        if (TextUtils.isEmpty(userInfo)) {
            // 不做处理
            return;
        }

        UserAccountInfo userAccountInfo = GsonUtils.fromJson(userInfo, UserAccountInfo.class);
        userId = String.valueOf(userAccountInfo.userId);

        // 注册长链接
        if (null != longLinkService) {
            longLinkService.init();
        }

        // 存储userId
        ServiceConfig.getInstance().getAppConfig().setUserId(userId);
        //获取一次组队信息
        ZendaRaModel.getInstance().requestLatestPlan(userId, latestPlanCallback);
    }

    /**
     * Clearing inited lets the next connectService call start the long link again. The plan id and
     * the cached locations are kept.
     */
    public void disconnectService() {
        TLog.d(TAG, "disConnectService: ");
        layerController.removeZendaRaMarkers();
        inited = false;
        updateMainBtn(false, "");
    }

    /**
     * 发送组队结束通知
     */
    private void sendPlanFinishNotice(long planId, GroupFinishInfo groupFinishInfo, String groupName) {
        // 1.存储notice列表
        referTeamsNotice(
                String.valueOf(planId),
                groupName,
                "action_plan_finish",
                groupFinishInfo.getEventTimestamp()
        );
    }

    private static void saveGroupInfo(GroupInfoBean groupInfoBean) {
        UserShareMessageManager.getInstance().saveGroupInfoBean(groupInfoBean);
    }

    /**
     * Storing the message runs on the thread pool, while the bubble is shown from the calling
     * thread. Only the plan-finish action also posts a fragment result with the group id, so the
     * current page can react to that plan ending.
     */
    private void referTeamsNotice(String groupId, String groupName, String action, long timestamp) {
        GroupInfoBean groupInfoBean = new GroupInfoBean();
        groupInfoBean.setGroupId(groupId);
        groupInfoBean.setGroupName(groupName);
        groupInfoBean.setAction(action);
        groupInfoBean.setTimeStamp(timestamp);
        // 存储消息
        ThreadPool.execute(() -> saveGroupInfo(groupInfoBean));
        // 2.展示气泡
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mainApiManager.showNoticeView(groupInfoBean);
        if ("action_plan_finish".equals(action)) {
            sendNoticeResult(mainApiManager, groupId);
        }
    }


    /**
     * Ids of 0 or below are rejected. When switching from another valid plan, the old plan is
     * reported with action 2 (the value exitZendaRaDetail also sends) and its cached markers are
     * cleared. The new plan is then reported with action 1. Setting inDetailPage stops
     * latestPlanCallback from overriding the plan chosen here.
     */
    public void enterZendaRaDetail(long planId) {
        if (planId <= 0) {
            TLog.e(TAG, "enterZendaRaDetail: groupId is invalid -> " + planId);
            return;
        }
        TLog.i(TAG, "enterZendaRaDetail: " + planId);
        if (planId != currentPlanId && currentPlanId > 0L) {
            ZendaRaModel.getInstance().reportUserAction(currentPlanId, 2);
            synchronized (poiList) {
                poiList.clear();
            }
        }

        inDetailPage = true;
        currentPlanId = planId;
        ZendaRaModel.getInstance().reportUserAction(currentPlanId, 1);
    }

    /**
     * The flag is cleared before the validity check, so the page always counts as left even when
     * no valid plan was shown.
     */
    public void exitZendaRaDetail() {
        inDetailPage = false;
        if (currentPlanId <= 0L) {
            TLog.w(TAG, "exitZendaRaDetail: planId is invalid -> " + currentPlanId);
            return;
        }
        TLog.d(TAG, "exitZendaRaDetail: " + currentPlanId);
        ZendaRaModel.getInstance().reportUserAction(currentPlanId, 2);
    }

    /**
     * Drops the cached positions of one plan; later location pushes for that plan store a new
     * list.
     */
    public void removeUserLocations(long planId) {
        userLocationsByPlan.remove(planId);
    }

    /**
     * Returns null for plan 0 or for a plan with no stored push; otherwise it returns a new map
     * keyed by user id. If a user id appears twice in the list, the later entry wins.
     */
    public Map<String, UserLocation> getUserLocationList(long planId) {
        if (planId == 0L || !userLocationsByPlan.containsKey(planId)) {
            return null;
        }

        Map<String, UserLocation> resultMap = new HashMap<>();
        List<UserLocation> userLocations = userLocationsByPlan.get(planId);
        for (UserLocation userLocation : userLocations) {
            resultMap.put(userLocation.getUserId(), userLocation);
            TLog.d(TAG, "getUserLocationList: " + userLocation);
        }

        return resultMap;
    }

    /**
     * 通知所有位置监听者，单个监听者抛出异常不影响其他监听者
     */
    private void notifyLocationUpdated(long planId, Map<String, UserLocation> userLocationMap) {
        for (LocationUpdateListener listener : locationListeners) {
            try {
                listener.onLocationUpdated(planId, userLocationMap);
            } catch (Exception e) {
                TLog.e(TAG, "notifyLocationUpdated: listener threw exception: " + e.getMessage());
            }
        }
    }

    /**
     * The map is built on the calling thread when the push arrives, and only its delivery is
     * posted to the main thread.
     */
    private void dispatchLocationUpdate(long planId) {
        if (locationListeners.isEmpty()) {
            return;
        }
        Map<String, UserLocation> userLocationMap = getUserLocationList(planId);
        mainHandler.post(() -> notifyLocationUpdated(planId, userLocationMap));
    }


    /**
     * 处理 travel update 通知
     */
    private void handleTravelUpdate(TravelUpdateInfo travelUpdateInfo) {
        if (travelUpdateInfo == null || TextUtils.isEmpty(travelUpdateInfo.getPlanID())) {
            TLog.d(TAG, "onNotifyGroupInfoUpdate: groupInfo is null or planId is empty");
            return;
        }
        ZendaRaModel.getInstance().requestLatestPlan(userId, new ResultCallback<LatestPlanData>() {
            @Override
            public void onSuccess(LatestPlanData data) {
                long latestPlanId = Long.parseLong(data.planId);
                TLog.i(TAG, "onNotifyGroupInfoUpdate: latestPlanId: " + latestPlanId);
                if (travelUpdateInfo.getPlanID().equals(data.planId)) {
                    ZendaRaModel.getInstance().requestZendaRaDetail(latestPlanId, new ResultCallback<PlanDetailData>() {
                        @Override
                        public void onSuccess(PlanDetailData planDetailData) {
                            postUpdatePlanNotice(planDetailData, travelUpdateInfo);
                        }

                        @Override
                        public void onFailed(int i, String s) {
                            TLog.e(TAG, "onFailed: " + i + " " + s);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int i, String s) {
                TLog.e(TAG, "requestLatestPlan failed: " + i + ", " + s);
            }
        });
    }

    /**
     * 外部通知共享状态变化
     */
    private void refreshShareState() {
        if (!groupInfoListeners.isEmpty()) {
            ZendaRaModel.getInstance().requestZendaRaDetail(currentPlanId, planDetailCallback);
        } else {
            ZendaRaModel.getInstance().requestLatestPlan(userId, latestPlanCallback);
        }
    }

    /**
     * 处理 group info 变更
     */
    private void onGroupInfoChanged(final GroupInfo groupInfo) {
        final IMainApiManager apiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();

        ZendaRaModel.getInstance()
                .requestZendaRaDetail(groupInfo.getPlanId(), new ResultCallback<PlanDetailData>() {
                    @Override
                    public void onSuccess(PlanDetailData planDetailData) {
                        postTeamsSuccessNotice(planDetailData, groupInfo, apiManager);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        TLog.e(TAG, "requestZendaRaDetail failed: " + i + ", " + s);
                    }
                });
        ZendaRaModel.getInstance().requestLatestPlan(userId, latestPlanCallback);
    }

    /**
     * 发送 travel update 通知
     */
    private void postUpdatePlanNotice(PlanDetailData planDetailData, TravelUpdateInfo travelUpdateInfo) {
        GroupInfoBean groupInfoBean = new GroupInfoBean();
        if (planDetailData != null && planDetailData.plan != null) {
            groupInfoBean.setGroupName(planDetailData.plan.planName);
            groupInfoBean.setTravelGuide(ZendaRaModel.getInstance().buildTravelGuide(planDetailData));
        }
        groupInfoBean.setGroupId(travelUpdateInfo.getPlanID());
        groupInfoBean.setPlanDetailData(planDetailData);
        groupInfoBean.setAction("action_update_plan");
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mainApiManager.showNoticeView(groupInfoBean);
        sendNoticeResult(mainApiManager, travelUpdateInfo.getPlanID());
    }

    /**
     * 比较两个 Poi 列表是否相同
     * <p>
     * 比较项：poiId、位置、名称、到达时间、距离、richInfo（是否为空及 headPic）
     */
    private boolean isPoiListSame(List<PoiInfo> oldList, List<PoiInfo> newList) {
        if (oldList == null || newList == null) {
            return oldList == newList;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }

        Map<String, PoiInfo> oldPoiMap = new HashMap<>();
        for (PoiInfo poi : oldList) {
            if (poi == null || TextUtils.isEmpty(poi.poiId)) {
                return false;
            }
            oldPoiMap.put(poi.poiId, poi);
        }

        for (PoiInfo newPoi : newList) {
            if (newPoi == null || TextUtils.isEmpty(newPoi.poiId)) {
                return false;
            }
            PoiInfo oldPoi = oldPoiMap.get(newPoi.poiId);
            if (oldPoi == null) {
                return false;
            }

            boolean sameLocation = PoiUtils.isSameLocation(oldPoi.getCoordinate(), newPoi.getCoordinate());
            boolean sameName = TextUtils.equals(oldPoi.poiName, newPoi.poiName);
            boolean sameArriveTime = oldPoi.arriveTime == newPoi.arriveTime;
            boolean sameDistance = oldPoi.distance == newPoi.distance;
            if (sameLocation && sameName && sameArriveTime && sameDistance) {
                if ((newPoi.richInfo == null && oldPoi.richInfo != null)
                        || (newPoi.richInfo != null && oldPoi.richInfo == null)) {
                    return false;
                }
                if (newPoi.richInfo != null && oldPoi.richInfo != null
                        && !TextUtils.equals(newPoi.richInfo.headPic, oldPoi.richInfo.headPic)) {
                    return false;
                }
            } else {
                TLog.d(TAG, "isPoiListSame: " + sameLocation + " " + sameName + " " + sameArriveTime + " " + sameDistance);
                return false;
            }
        }

        return true;
    }

    /**
     * 发送 teams succ 通知
     */
    private void postTeamsSuccessNotice(PlanDetailData planDetailData, GroupInfo groupInfo, IMainApiManager mainApiManager) {
        GroupInfoBean groupInfoBean = new GroupInfoBean();
        if (groupInfo != null) {
            groupInfoBean.setGroupId(String.valueOf(groupInfo.getPlanId()));
        }
        if (planDetailData != null && planDetailData.plan != null) {
            groupInfoBean.setGroupName(planDetailData.plan.planName);
        }
        groupInfoBean.setPlanDetailData(planDetailData);
        groupInfoBean.setGroupInfo(groupInfo);
        groupInfoBean.setAction("action_teams_succ");
        mainApiManager.showNoticeView(groupInfoBean);
    }

    /**
     * 异步查询组队名称并回调
     */
    private void queryGroupNameAndDispatch(long planId, Consumer<String> callback) {
        ZendaRaModel.getInstance().requestZendaRaDetail(planId, new ResultCallback<PlanDetailData>() {
            @Override
            public void onSuccess(PlanDetailData planDetailData) {
                String groupName = (planDetailData != null && planDetailData.plan != null)
                        ? planDetailData.plan.planName
                        : "";
                callback.accept(groupName);
            }

            @Override
            public void onFailed(int i, String s) {
                TLog.e(TAG, "queryGroupNameAndDispatch requestZendaRaDetail failed: planId=" + planId + ", " + i + ", " + s);
                callback.accept("");
            }
        });
    }

    /**
     * 处理 groupFinish 通知
     */
    private void handleGroupFinishNotice(GroupFinishInfo groupFinish) {
        if (groupFinish == null) {
            TLog.d(TAG, "handleGroupFinishNotice: info is null");
            return;
        }
        long planId = groupFinish.getPlanId();
        queryGroupNameAndDispatch(planId, groupName -> sendPlanFinishNotice(planId, groupFinish, groupName));
    }

    /**
     * The result goes to the parent fragment manager under a fixed request key, with the group id
     * as its only value.
     */
    private static void setNoticeFragmentResult(String groupId, BaseNewFragment baseNewFragment) {
        Bundle param = new Bundle();
        param.putString("key_notice_group_id", groupId);
        baseNewFragment.getParentFragmentManager().setFragmentResult("request_key_group_notice_changed", param);
    }

    /**
     * Nothing is posted when no fragment is current. Otherwise the fragment is captured now and
     * receives the result later on the main thread.
     */
    private void sendNoticeResult(IMainApiManager mainApiManager, String groupId) {
        BaseNewFragment baseNewFragment = mainApiManager.getCurrentFragment();
        if (baseNewFragment != null) {
            mainHandler.post(() -> setNoticeFragmentResult(groupId, baseNewFragment));
        }
    }

    /**
     * 判断是否需要变更图层 poi
     */
    private void tryShowZendaRaLayer(List<PoiInfo> poiList) {
        if (layerShutDown) {
            TLog.w(TAG, "tryShowZendaRaLayer: flagShutDownLayersByDetailPage is true, do nothing");
            return;
        }
        if (poiList == null) {
            layerController.showZendaRaMarkers(Collections.emptyList());
        } else {
            layerController.showZendaRaMarkers(poiList);
        }
    }



    /**
     * Set by shutdownZendaRaShare and cleared by releaseDetailFragmentLock. It is volatile because
     * redraws run both on callback threads and on the main thread.
     */
    private volatile boolean layerShutDown;
    /**
     * True between enterZendaRaDetail and exitZendaRaDetail. Latest-plan replies read it to avoid
     * switching plans while the page is open.
     */
    private volatile boolean inDetailPage;
    @Override
    public void shutdownZendaRaShare() {
        layerShutDown = true;
        layerController.hideZendaRaMarkers();
        updateMainBtn(false, "");
        if (!inDetailPage && currentPlanId > 0) {
            exitZendaRaDetail();
        }
    }

    @Override
    public void releaseDetailFragmentLock() {
        TLog.d(TAG, "releaseDetailFragmentLock: ");
        // The flag must be cleared before redrawing, otherwise tryShowZendaRaLayer would drop
        // the draw.
        layerShutDown = false;
        // 还原组队共享图层的展示
        tryShowZendaRaLayer(copyPoiList());
        if (inDetailPage) {
            // 组队共享详情页根据实时位置刷新 poi 列表
            ZendaRaModel.getInstance().getPoiListFromLocations(userLocationsByPlan.get(currentPlanId), poiListCallback);
        } else {
            // 非团队详情页查询最新组队信息
            ZendaRaModel.getInstance().requestLatestPlan(userId, latestPlanCallback);
        }
    }


    @Override
    public long getCurrentZendaRaId() {
        return getInstance().getActivePlanId();
    }

    @Override
    public void getPlanDetailData(long planId, IResultCallback<PlanDetailData> callback) {
        ZendaRaModel.getInstance().requestZendaRaDetail(planId, new ResultCallback<PlanDetailData>() {
            @Override
            public void onSuccess(PlanDetailData planDetailData) {
                if (callback != null) {
                    callback.onSuccess(planDetailData);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    @Override
    public void getPlanDetailListData(PlanDetailData planDetailData, IResultCallback<List<PoiInfo>> callback) {
        ZendaRaModel.getInstance().getMemberPois(planDetailData, new ResultCallback<List<PoiInfo>>() {
            @Override
            public void onSuccess(List<PoiInfo> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    @Override
    public void getPlanDetailRect(PlanDetailData planDetailData, IResultCallback<RectF> callback) {
        ZendaRaModel.getInstance().calMembersRect(planDetailData, false, new ResultCallback<RectF>() {
            @Override
            public void onSuccess(RectF rectF) {
                if (callback != null) {
                    callback.onSuccess(rectF);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * 返回当前展示的组队 planId
     */
    public long getActivePlanId() {
        return currentPlanId;
    }


    // ========== 主页按钮状态更新 ==========

    /**
     * 更新主页按钮状态，未登录时不展示
     */
    private void updateMainBtn(boolean show, String text) {
        boolean realShow = show && UserLoginRepository.getInstance().isLoginStatus();
        TLog.d(TAG, "updateMainBtn: " + show + ", " + text + ", showBtn: " + realShow);

        Bundle param = new Bundle();
        param.putString("title", realShow ? text : "");
        // 组队共享
        ServiceManager.getInstance().getNaviBizService().getMainApiManager().setMainBtnVisible(0, realShow, param);
    }

    // ========== 接口和Members ==========
    /**
     * 请确保监听者及时移除，防止内存泄露
     */
    private final CopyOnWriteArrayList<LocationUpdateListener> locationListeners = new CopyOnWriteArrayList<>();
    /**
     * A plain list, deduplicated on add. planDetailCallback iterates it while sending member
     * updates.
     */
    private final List<GroupMemberListener> groupInfoListeners = new ArrayList<>();


    /**
     * 0 means no plan is shown. The value is set by the latest-plan callback and by
     * enterZendaRaDetail.
     */
    private long currentPlanId;


    /**
     * Null until connectService parses it from the stored login info; every latest-plan request
     * sends this value.
     */
    private String userId;
    /**
     * Set only by a successful init callback and cleared by disconnectService; connectService
     * returns early while it is true.
     */
    private boolean inited;

    /**
     * Keyed by plan id, where 0 is used for unparseable guide ids. Each value is the full list
     * from the latest push for that plan.
     */
    private final Map<Long, List<UserLocation>> userLocationsByPlan = Collections.synchronizedMap(new HashMap<>());

    /**
     * Receives plan id and members from planDetailCallback.
     */
    public interface GroupMemberListener {
        void onGroupMembersUpdated(long planId, List<GroupMember> members);
    }

    /**
     * Called on the main thread with a map keyed by user id, which may be null when no locations
     * are stored for the plan.
     */
    public interface LocationUpdateListener {
        void onLocationUpdated(long planId, Map<String, UserLocation> userLocationList);
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addOnGroupInfoListener(GroupMemberListener listener) {
        if (listener != null && !groupInfoListeners.contains(listener)) {
            groupInfoListeners.add(listener);
        }
    }

    public void removeOnGroupInfoListener(GroupMemberListener listener) {
        groupInfoListeners.remove(listener);
    }

    /**
     * Null and duplicate listeners are ignored. Each added listener is held until removed, so
     * pages must remove theirs.
     */
    public void addOnLocationUpdateListener(LocationUpdateListener listener) {
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    public void removeOnLocationUpdateListener(LocationUpdateListener listener) {
        locationListeners.remove(listener);
    }


}
