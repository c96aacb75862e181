/*
 * Turns a place chosen during an on-the-way search into an extra via point. onPoiSelected asks the
 * navigation manager which mode it is in. In active navigation the place goes straight to
 * addViaPoint. In route planning the current plan is fetched asynchronously, its via points plus
 * the new place are stored in viaPoints, its destination is stored in selectedPoi, and the
 * listener is asked for a session id. getViaPoints and getSelectedPoi expose these fields, and
 * routePlanTriggered limits each task to one routing selection.
 */
package app.route2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine.ChatMessage;

import java.util.ArrayList;

/**
 * 顺路搜场景任务
 * <p>
 * 用户选择某个地点后：导航中直接添加为途经点；
 * 路线规划中则获取当前路线并将该地点作为途经点，请求会话进行算路。
 */
public class OnWaySearchSceneTask extends SceneTask {
    private static final String TAG = "OnWaySearchSceneTask";

    /**
     * 途经点列表
     */
    public final ArrayList<CommonPoiInfo> viaPoints = new ArrayList<>();
    /**
     * 路线的目的地
     */
    public CommonPoiInfo selectedPoi;
    /**
     * 是否已触发路线规划
     */
    public boolean routePlanTriggered = false;

    public OnWaySearchSceneTask(long taskId) {
        super(taskId);
    }

    @Nullable
    @Override
    public CommonPoiInfo getSelectedPoi() {
        return selectedPoi;
    }

    @NonNull
    @Override
    public String getSceneType() {
        return "onway_search";
    }

    @Nullable
    @Override
    public ArrayList<CommonPoiInfo> getViaPoints() {
        return viaPoints;
    }

    @Override
    public boolean interceptMessage(@NonNull ChatMessage chatMessage) {
        // 顺路搜场景不拦截消息
        return false;
    }

    @Override
    public boolean isUserSelectable() {
        return true;
    }

    @Override
    public boolean isRoutePlanTriggered() {
        return routePlanTriggered;
    }

    @Override
    public String getAiRouteName(@NonNull PoiInfo poiInfo) {
        // After one selection has started routing, null tells the caller that no AI route is
        // needed for further places.
        if (isRoutePlanTriggered()) {
            // 已算路，不需要再算
            return null;
        }
        return "aiRouteAddVia";
    }

    @Override
    public void onPoiSelected(@NonNull PoiInfo poiInfo) {
        TLog.d(TAG, "onPoiSelected: poiId=" + poiInfo.getPoiId());
        // 是否已经触发路线规划
        if (isRoutePlanTriggered()) {
            TLog.d(TAG, "onPoiSelected: route plan already triggered, skip");
            return;
        }
        // The flag is set only once a routing path is taken, so a missing manager or listener does
        // not consume the one allowed selection.
        INaviApiManager naviApiManager = ServiceManager.getInstance()
                .getNaviBizService()
                .getNaviApiManager();
        if (naviApiManager == null || listener == null) {
            return;
        }
        // Navigation mode is checked first, so if the manager reports both states the place is
        // added directly instead of rebuilding the plan.
        if (naviApiManager.isInNaviSceneMode()) {
            // 当前在导航场景，则将地点设置为途经点
            TLog.i(TAG, "在导航场景中，添加途经点");
            routePlanTriggered = true;
            naviApiManager.addViaPoint(poiInfo);
        } else if (naviApiManager.isInRoutePlan()) {
            // 当前在路线规划场景，则获取路线，将地点设置为途经点
            TLog.i(TAG, "在路线规划中，获取当前路线并添加途经点");
            routePlanTriggered = true;
            // The result arrives in onRouteSync. viaPoints and selectedPoi are filled there before
            // the session request is queued, so the listener sees complete data.
            naviApiManager.getRouteScene().asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    // When no current plan is available nothing is added and no session is
                    // requested, and routePlanTriggered is cleared again.
                    if (resourceVisitor != null && resourceVisitor.getCurrentRoutePlan() != null) {
                        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
                        // 已规划的途经点
                        for (RouteResultNode node : routePlanVisitor.getViaList()) {
                            viaPoints.add(PoiUtils.convertRouteNodeToCommonPoiInfo(node));
                        }
                        // 新选择的地点追加为最后一个途经点
                        viaPoints.add(poiInfo);
                        // 用当前目的地作为目标
                        selectedPoi = PoiUtils.convertRouteNodeToCommonPoiInfo(destinationInfo.getMainNode());
                        // 请求会话id,进行算路
                        ThreadUtils.runOnUiThread(this::requestSession);
                    } else {
                        // Clearing the flag lets a later onPoiSelected call try again.
                        OnWaySearchSceneTask.this.routePlanTriggered = false;
                    }
                }

                private void requestSession() {
                    listener.requestSessionId(OnWaySearchSceneTask.this);
                }
            });
        } else {
            // The flag stays false here, so this selection does not use up the task's one routing
            // attempt.
            TLog.i(TAG, "不在导航或路线规划场景中，跳过");
        }
    }

}
