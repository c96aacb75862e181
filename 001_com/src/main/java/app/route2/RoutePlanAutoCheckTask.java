/*
 * Auto-pass route-plan scene. Craft chat messages are assembled into groups, and the first place
 * of each completed group is chosen without asking the user. The listener is asked for a session
 * once getRouteData returns non-null. After a session key exists, later craft data is forwarded
 * through sendCraftMessage. Once routePlan craft is stored, messages pass through untouched. A
 * later user selection replaces its group's place in a working copy, which is then dispatched.
 */
package app.route2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine.ChatMessage;

/**
 * 路线规划场景 - 自动通过模式
 * <p>
 * 每组数据到达后自动选择第一个地点，继续算路。
 */
public class RoutePlanAutoCheckTask extends RoutePlanSceneTask {
    private static final String TAG = "RoutePlanSceneTask";

    public RoutePlanAutoCheckTask(long taskId) {
        super(taskId);
    }

    /**
     * 有算路数据时请求会话进行算路，否则继续等待 routePlanCraft
     */
    public final void doNextStep() {
        TLog.d(TAG, "doNextStep: auto_check, readyGroups=" + mReadyGroups.size()
                + ", routePlanTriggered=" + isRoutePlanTriggered());
        // Until route data exists, completed groups keep collecting in mReadyGroups. Each later
        // completed group, or the arrival of routePlan craft, calls this method again.
        if (getRouteData() != null) {
            listener.requestSessionId(this);
        } else {
            TLog.d(TAG, "doNextStep: auto_check 等待 routePlanCraft");
        }
    }

    @NonNull
    @Override
    public String getSceneType() {
        return "routeplan_auto_check";
    }

    @Override
    public String getAiRouteName(@NonNull PoiInfo poiInfo) {
        return getPoiRouteType(poiInfo.getPoiId());
    }

    @Override
    public boolean interceptMessage(@NonNull ChatMessage chatMessage) {
        CraftAiMultiData craftData = chatMessage.getPayloadAs(CraftAiMultiData.class);
        if (craftData == null) {
            return false;
        }
        // 如果已拿到 routePlanCraft，不再拦截后续数据
        if (mDataHolder.craftData != null) {
            TLog.d(TAG, "interceptMessage: auto_check 已有 routePlanCraft，忽略");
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
            // 尝试下一步推进
            doNextStep();
            return true;
        }
        // 累积分组数据
        RouteGroup group = getOrCreateCurrentGroup();
        // A group that is still partial skips this block and returns false, so its message goes on
        // to filterData and the UI.
        if (group.addData(craftData)) {
            // 当前分组完成组装，清空当前分组
            mCurrentGroup = null;
            // 自动选择当前分组的第一个地点
            PoiInfo firstPoi = group.getFirstPoi();
            if (firstPoi != null) {
                group.selectedPoi = firstPoi;
                mSelectedPois.add(firstPoi);
            }
            mReadyGroups.add(group);
            // 尝试下一步推进
            doNextStep();
        }
        // Completed groups also return false: the group is recorded but the message is not
        // consumed.
        return false;
    }

    @Override
    public boolean containsPoi(String s) {
        // Matches any place auto-chosen or recorded so far, whether or not routing has started.
        if (!mSelectedPois.isEmpty()) {
            for (CommonPoiInfo poi : mSelectedPois) {
                if (poi.getPoiId().equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public CraftAiMultiData filterData(CraftAiMultiData data) {
        // Summary data is always dropped in this mode.
        if (data.summary != null) {
            // 自动模式，不处理汇总数据
            return null;
        }
        // For the group still being assembled, only its first poi message is shown. Example: with
        // two ready groups, that message is shown as a copy with index 3, and the group's other
        // poi messages are dropped.
        if (data.poiInfo != null && mCurrentGroup != null
                && mCurrentGroup.poiDataList.contains(data)) {
            if (data == mCurrentGroup.poiDataList.get(0)) {
                // 复制数据，并将 index 设为当前分组的序号
                CraftAiMultiData craftAiMultiData = GsonUtils.deepCopy(data, CraftAiMultiData.class);
                craftAiMultiData.poiInfo.index = mReadyGroups.size() + 1;
                return craftAiMultiData;
            }
            return null;
        }
        // Data not matched above falls back to the base filtering.
        return super.filterData(data);
    }

    @Override
    public void onPoiSelected(@NonNull PoiInfo poiInfo) {
        TLog.i(TAG, "onPoiSelected: auto_check, poiId=" + poiInfo.getPoiId());
        // 查找 poiId 属于哪个分组
        int groupIndex = findGroupIndex(poiInfo.getPoiId());
        // A place that belongs to no known group is ignored and nothing is dispatched.
        if (groupIndex < 0) {
            TLog.w(TAG, "onPoiSelected: 未找到对应分组, poiId=" + poiInfo.getPoiId());
            return;
        }
        TLog.i(TAG, "onPoiSelected: groupIndex=" + groupIndex + ", poiId=" + poiInfo.getPoiId());
        // 创建工作副本，避免对原任务的修改
        RoutePlanAutoCheckTask taskCopy = new RoutePlanAutoCheckTask(this);
        // 在副本中替换该分组的地点为用户选择的地点
        if (!taskCopy.replacePoiAt(groupIndex, poiInfo)) {
            // If replacePoiAt reports failure, nothing is dispatched.
            return;
        }
        RouteGroup group = taskCopy.getGroup(groupIndex);
        if (group != null) {
            // Moving the chosen place to the front matches the auto rule, where a group's first
            // place is its chosen one.
            group.movePoiToFirst(poiInfo);
        }
        dispatchRouteGroups(taskCopy);
    }

    /**
     * 创建工作副本，包含 RouteGroup 和 craft 数据
     */
    @NonNull
    @Override
    public RoutePlanSceneTask createWorkingCopy() {
        return new RoutePlanAutoCheckTask(this);
    }

    public RoutePlanAutoCheckTask(@NonNull RoutePlanAutoCheckTask other) {
        super(other);
    }

}
