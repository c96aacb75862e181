/*
 * Manual-select route-plan scene. Groups with more than one place stop and wait for the user,
 * while single-place groups are chosen automatically. While a choice is pending, newly completed
 * groups queue in mPendingGroups. onPoiSelected records the choice and calls doNextStep.
 * doNextStep pops the next queued group from a working copy and dispatches it under the session
 * id, or starts routing when nothing is queued and route data exists.
 */
package app.route2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine.ChatMessage;

/**
 * 路线规划场景 - 手动选择模式
 * <p>
 * 多个地点的分组到达后等待用户选择。
 * 选择完成后继续下发下一组数据。
 * 分组用尽且有 routePlan craft 时触发算路。
 */
public class RoutePlanWithCheckTask extends RoutePlanSceneTask {
    private static final String TAG = "RoutePlanSceneTask";

    /**
     * The group shown to the user and awaiting a choice. resolveRouteType reads it while
     * waitingForUserSelect is true, and it is not cleared after a selection.
     */
    @Nullable
    public RouteGroup pendingGroup;
    /**
     * 是否等待用户选择
     */
    public boolean waitingForUserSelect = false;
    /**
     * 是否已触发算路
     */
    public boolean routePlanTriggered = false;

    public RoutePlanWithCheckTask(long taskId) {
        super(taskId);
    }

    @NonNull
    @Override
    public String getSceneType() {
        return "routeplan_with_check";
    }

    @Override
    public String getAiRouteName(@NonNull PoiInfo poiInfo) {
        // While a choice is pending, the route type comes from the pending group rather than from
        // the place's own id.
        return waitingForUserSelect ? resolveRouteType(pendingGroup) : getPoiRouteType(poiInfo.getPoiId());
    }

    @Override
    public boolean interceptMessage(@NonNull ChatMessage chatMessage) {
        CraftAiMultiData craftData = chatMessage.getPayloadAs(CraftAiMultiData.class);
        if (craftData == null) {
            return false;
        }
        // 已有会话 id，直接发送数据
        if (!TextUtils.isEmpty(mLastRouteKey)) {
            sendCraftMessage(mLastRouteKey, craftData, false);
            return true;
        }
        // 先处理 routePlan 数据，单独处理
        if (craftData.routePlan != null) {
            TLog.i(TAG, "interceptMessage: 收到 routePlan craft");
            mDataHolder.craftData = craftData;
            // Routing starts only if no groups are queued or awaiting choice; otherwise doNextStep
            // triggers it once the queue drains.
            if (mPendingGroups.isEmpty() && !waitingForUserSelect) {
                routePlanTriggered = true;
                // 没有待处理分组，请求会话进行算路
                TLog.i(TAG, "interceptMessage: 触发算路");
                listener.requestSessionId(this);
            }
            return true;
        }
        // 累积分组数据
        RouteGroup group = getOrCreateCurrentGroup();
        if (group.addData(craftData)) {
            // 当前分组完成组装，清空当前分组
            mCurrentGroup = null;
            // A wait is already in progress, so this group is queued and doNextStep will show it
            // later, in arrival order.
            if (waitingForUserSelect) {
                // 等待用户选择中，直接存入待处理分组
                TLog.d(TAG, "interceptMessage: 等待用户选择中，暂存分组到 pendingGroups");
                mPendingGroups.add(group);
            } else if (group.total > 1) {
                // 手动模式：进入等待用户选择阶段
                TLog.i(TAG, "interceptMessage: 手动模式，进入等待用户选择，total=" + group.total);
                waitingForUserSelect = true;
                pendingGroup = group;
            } else {
                // 只有一个地点的分组自动选择第一个地点
                PoiInfo firstPoi = group.getFirstPoi();
                if (firstPoi != null) {
                    group.selectedPoi = firstPoi;
                    mSelectedPois.add(firstPoi);
                }
                // 已自动选定，存入待算路分组并进入下一步
                mReadyGroups.add(group);
                doNextStep();
            }
        }
        // True for every group message received while a choice is pending, including the one that
        // started the wait. Otherwise false, so partial and single-place groups pass through.
        return waitingForUserSelect;
    }

    @Override
    public boolean containsPoi(String s) {
        // Unlike the auto task, places match only after routing has been triggered.
        if (routePlanTriggered && !mSelectedPois.isEmpty()) {
            for (CommonPoiInfo poi : mSelectedPois) {
                if (poi.getPoiId().equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isWaitingUserSelect() {
        return waitingForUserSelect;
    }

    @Override
    public boolean isRoutePlanTriggered() {
        return routePlanTriggered;
    }

    @Override
    public void onPoiSelected(@NonNull PoiInfo poiInfo) {
        TLog.i(TAG, "onPoiSelected: with_check, poiId=" + poiInfo.getPoiId());
        if (waitingForUserSelect) {
            // The flag is cleared before the membership check, so a place outside the pending
            // group still ends the wait and advances without recording a choice.
            waitingForUserSelect = false;
            // 标记选中的地点
            if (pendingGroup != null && pendingGroup.containsPoi(poiInfo.getPoiId())) {
                pendingGroup.selectedPoi = poiInfo;
                mSelectedPois.add(poiInfo);
                // 选择完成，存入待算路分组
                mReadyGroups.add(pendingGroup);
            } else {
                TLog.w(TAG, "onPoiSelected: poiId 不在当前等待分组中，poiId=" + poiInfo.getPoiId());
            }
            // 继续下一步
            doNextStep();
        } else {
            TLog.i(TAG, "onPoiSelected: mWaitingForUserSelect is false");
        }
    }

    /**
     * 创建工作副本，包含 RouteGroup 和 craft 数据
     */
    @NonNull
    @Override
    public RoutePlanSceneTask createWorkingCopy() {
        return new RoutePlanWithCheckTask(this);
    }

    public RoutePlanWithCheckTask(@NonNull RoutePlanWithCheckTask other) {
        super(other);
    }

    /**
     * 推进逻辑：优先从待处理分组中取下一组数据下发给 UI 展示；
     * 没有下一组且有算路数据时触发算路
     */
    public final void doNextStep() {
        TLog.d(TAG, "doNextStep: with_check, readyGroups=" + mReadyGroups.size()
                + ", pendingGroups=" + mPendingGroups.size()
                + ", routePlanTriggered=" + isRoutePlanTriggered());
        if (listener == null) {
            return;
        }
        // 创建工作副本，避免后续修改状态
        RoutePlanWithCheckTask taskCopy = new RoutePlanWithCheckTask(this);
        // The next group is taken from the copy's mPendingGroups.
        RouteGroup nextGroup = pollFirstGroup(taskCopy);
        // 没有算路数据，且没有下一组数据
        if (nextGroup == null && getRouteData() == null) {
            TLog.i(TAG, "doNextStep: with_check, 无需算路，且没有下一组数据，不执行");
            return;
        }
        // 获取会话 id
        String sessionId = listener.requestSessionId(taskCopy);
        // 更新会话 id 给当前任务
        if (!TextUtils.isEmpty(sessionId)) {
            mLastRouteKey = sessionId;
        }
        if (nextGroup != null) {
            TLog.d(TAG, "doNextStep: with_check 下发下一组数据, sessionId=" + mLastRouteKey);
            // 将其发送给UI进行展示，后续处理用户选中的数据
            dispatchChatMessage(nextGroup, mLastRouteKey, true);
        } else if (taskCopy.mPendingGroups.isEmpty() && getRouteData() != null) {
            // 队列暂无可处理组且有待算路数据，触发算路
            TLog.d(TAG, "doNextStep: with_check 触发算路");
            // The flag is set on the copy that is handed to the listener.
            taskCopy.routePlanTriggered = true;
            listener.requestSessionId(taskCopy);
        }
    }

    /**
     * 取出待处理队列中的第一组
     */
    @Nullable
    public final RouteGroup pollFirstGroup(@NonNull RoutePlanSceneTask task) {
        // Returns null on an empty queue; otherwise it removes and returns index 0, so groups come
        // out in the order they were queued.
        if (task.mPendingGroups.isEmpty()) {
            return null;
        }
        return task.mPendingGroups.remove(0);
    }
}
