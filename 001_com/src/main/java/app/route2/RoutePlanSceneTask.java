/*
 * Keeps the state of a route planning scene: ready and pending destination groups, the POIs the
 * user picked, and a shared holder for the route plan data. Incoming data is sorted into a
 * RouteGroup by addData. findGroupIndex and getGroup look POIs up only among the ready groups, and
 * group i is treated as paired with selected POI i. When a POI is removed, onPoiPreview takes a
 * working copy and drops that index from both lists. If any selected POI remains,
 * dispatchRouteGroups sends every group's messages through the listener, in the order summary, POI
 * entries, then select data.
 */
package app.route2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划场景基类
 * 管理路线分组、选中 POI 及算路消息的分发
 */
public abstract class RoutePlanSceneTask extends SceneTask {
    private static final String TAG = "RoutePlanSceneTask";

    // 数据持有者
    @NonNull
    public final RouteDataHolder mDataHolder;
    // 已选中的POI列表
    @NonNull
    public final List<CommonPoiInfo> mSelectedPois;


    // 已到场的路线分组
    @NonNull
    public final List<RouteGroup> mReadyGroups;
    // 未到场路线分组
    @NonNull
    public final List<RouteGroup> mPendingGroups;

    // 当前处理的路线分组
    @Nullable
    public RouteGroup mCurrentGroup;

    /**
     * Set by dispatchRouteGroups from the listener's session ID and sent as the content text of
     * every message in that dispatch; it is stored on the dispatching task, not on the working
     * copy.
     */
    public String mLastRouteKey;

    /**
     * 构造函数
     *
     * @param taskId 任务 ID
     */
    public RoutePlanSceneTask(long taskId) {
        // All lists start empty with a fresh holder, so isRoutePlanTriggered stays false until
        // craftData is set and a POI is selected.
        super(taskId);
        mReadyGroups = new ArrayList<>();
        mPendingGroups = new ArrayList<>();
        mSelectedPois = new ArrayList<>();
        mDataHolder = new RouteDataHolder();
    }

    /**
     * 拷贝构造函数，算路已触发时深拷贝分组和选点，避免污染原始数据。
     */
    public RoutePlanSceneTask(@NonNull RoutePlanSceneTask other) {
        // The copy always passes 0 as its task ID to the superclass, whatever the source task's ID
        // was.
        super(0L);
        // Only a triggered task gets its own lists: groups come from RouteGroup.copy, and
        // mSelectedPois becomes a new list of the same POI objects. Otherwise the three lists are
        // the same objects, so removing from the copy's lists also changes the source.
        if (other.isRoutePlanTriggered()) {
            // 完整的算路任务，深拷贝所有记录生命周期变化的数据
            mReadyGroups = new ArrayList<>(other.mReadyGroups.size());
            for (RouteGroup group : other.mReadyGroups) {
                mReadyGroups.add(group.copy());
            }
            mPendingGroups = new ArrayList<>(other.mPendingGroups.size());
            for (RouteGroup group : other.mPendingGroups) {
                mPendingGroups.add(group.copy());
            }
            mSelectedPois = new ArrayList<>(other.mSelectedPois);
        } else {
            // 简单任务，直接复用其属性
            mReadyGroups = other.mReadyGroups;
            mPendingGroups = other.mPendingGroups;
            mSelectedPois = other.mSelectedPois;
        }
        this.listener = other.listener;
        // The listener and data holder are shared by reference in both branches, so craftData set
        // later on either task is seen by the other.
        this.mDataHolder = other.mDataHolder;
    }

    /**
     * 创建工作副本，用于记录当前的任务状态
     * @return 工作copy
     */
    @NonNull
    public abstract RoutePlanSceneTask createWorkingCopy();

    /**
     * 获取poi的路由类型
     */
    @NonNull
    public String getPoiRouteType(@Nullable String poiId) {
        // Only ready groups are searched; a null, empty or pending-only POI gives a null group and
        // therefore aiRouteCommon.
        int groupIndex = findGroupIndex(poiId);
        RouteGroup group = getGroup(groupIndex);
        if (group != null) {
            CommonPoiInfo selectedPoi = group.selectedPoi;
            // The POI already chosen in its group counts as common even in a via or end group;
            // e.g. a via group whose selectedPoi has this ID returns aiRouteCommon, not
            // aiRouteChangeVia.
            if (selectedPoi != null && selectedPoi.getPoiId().equals(poiId)) {
                // 如果该poi为当前选中的poi，则返回Common
                return "aiRouteCommon";
            }
        }

        return resolveRouteType(group);
    }

    /**
     * 构建算路信息：按分组顺序发送消息（summary -> poiInfos -> selectData）
     *
     * @param working 工作副本
     */
    public void dispatchRouteGroups(@NonNull RoutePlanSceneTask working) {
        // 第一步：保存算路信息 => routeKey
        mLastRouteKey = listener.requestSessionId(working);

        // 第二步：构建发送队列（已到场 + 未到场分组）
        List<RouteGroup> sendQueue = new ArrayList<>();
        // Ready groups are sent before pending ones, each in list order.
        sendQueue.addAll(working.mReadyGroups);
        sendQueue.addAll(working.mPendingGroups);
        // 第三步：按顺序逐个发送
        for (int i = 0; i < sendQueue.size(); i++) {
            // Only the last group may carry isEnd=true, and within it only its selectData; e.g.
            // with three groups, only the third group's selectData ends the sequence, and if it
            // has none, no message is marked as the end.
            dispatchChatMessage(sendQueue.get(i), mLastRouteKey, i == sendQueue.size() - 1);
        }
    }

    // ========== RouteGroup 相关方法 ==========

    /**
     * 查找包含指定 poiId 的分组索引
     *
     * @param poiId 目的地 poiId
     * @return 分组索引，未找到时返回 -1
     */
    public int findGroupIndex(@Nullable String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return -1;
        }
        // The returned index is a position in mReadyGroups only, for the first group whose POI
        // entries contain the ID.
        for (int i = 0; i < mReadyGroups.size(); i++) {
            RouteGroup group = mReadyGroups.get(i);
            if (group.containsPoi(poiId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取指定索引的路线分组
     */
    @Nullable
    public RouteGroup getGroup(int index) {
        // The bounds check turns -1 from findGroupIndex, or any stale index, into null instead of
        // an exception.
        if (index >= 0 && index < mReadyGroups.size()) {
            return mReadyGroups.get(index);
        }
        return null;
    }

    /**
     * 获取或创建当前分组
     */
    @NonNull
    public RouteGroup getOrCreateCurrentGroup() {
        // Created lazily and kept in the field, so repeated calls return the same instance while
        // it stays set.
        if (mCurrentGroup == null) {
            mCurrentGroup = new RouteGroup();
        }
        return mCurrentGroup;
    }

    // ========== 路线数据管理方法 ==========

    /**
     * 获取路线规划数据
     *
     * @return 路线规划数据
     */
    @Nullable
    public CraftAiMultiData getRouteData() {
        return mDataHolder.craftData;
    }

    // ========== 消息构建方法 ==========

    /**
     * 构建 AI 消息
     *
     * @param content 消息 内容
     * @param data 路线规划数据
     * @param isEnd 消息是否为结束消息
     */
    public void sendCraftMessage(@NonNull String content, @NonNull CraftAiMultiData data, boolean isEnd) {
        // The message gets an empty first argument, the assistant type and the fixed tag
        // craft_multi_data, with the route key as its content.
        IAgentChatEngine.ChatMessage message = new IAgentChatEngine.ChatMessage(
                "",
                IAgentChatEngine.MessageType.ASSISTANT,
                content,
                data,
                "craft_multi_data"
        );
        // listener is not checked here; dispatchChatMessage checks it before calling this.
        listener.sendMessage(message, isEnd);
    }

    /**
     * 分发路线规划消息
     *
     * @param group   分组信息
     * @param routeKey 路由键
     */
    public void dispatchChatMessage(@NonNull RouteGroup group, @NonNull String routeKey, boolean isEnd) {
        // Without a listener, the whole group is dropped apart from the warning log.
        if (listener == null) {
            TLog.w(TAG, "dispatchChatMessage: mCallback is null");
            return;
        }
        // 先发送 summary
        if (group.summaryData != null) {
              sendCraftMessage(routeKey, group.summaryData, false);
        }
        // 后发送 poiInfo
        for (CraftAiMultiData poi : group.poiDataList) {
            // POI entries go out in list order, which movePoiToFirst may have rearranged; none of
            // them ends the sequence.
            sendCraftMessage(routeKey, poi, false);
        }
        // 最后发送 selectData
        if (group.selectData != null) {
            // Only the select message can carry the caller's isEnd flag.
            sendCraftMessage(routeKey, group.selectData, isEnd);
        }
    }

    // ========== 查询方法 ==========

    /**
     * 获取指定分组的路由类型
     *
     * @return 路由类型
     */
    @NonNull
    public String resolveRouteType(@Nullable RouteGroup group) {
        // Via is tested before end: via gives aiRouteChangeVia, end gives aiRouteEnd, and any
        // other selectType or null gives aiRouteCommon.
        if (group == null) {
            return "aiRouteCommon";
        }
        if (group.isVia()) {
            return "aiRouteChangeVia";
        }
        if (group.isEnd()) {
            return "aiRouteEnd";
        }
        return "aiRouteCommon";
    }

    /**
     * 任务 ID 为 0 时返回 true
     */
    @Override
    public boolean isUserSelectable() {
        return getTaskId() == 0;
    }

    /**
     * 判断算路流程是否已触发
     *
     * @return true 表示已触发
     */
    @Override
    public boolean isRoutePlanTriggered() {
        // All three must hold; e.g. route data set with one pending group left gives false, and
        // that also makes the copy constructor share the lists instead of copying them.
        return getRouteData() != null && mPendingGroups.isEmpty() && !mSelectedPois.isEmpty();
    }

    /**
     * POI 删除回调
     *
     * @param info Poi
     */
    @Override
    public void onPoiPreview(@NonNull PoiInfo info) {
        // The logs speak of a via deletion: the method removes the group holding this POI and
        // replans with the rest.
        TLog.i(TAG, "onViaDeleted: scene=" + getSceneType() + ", poiId=" + info.getPoiId());

        int groupIndex = findGroupIndex(info.getPoiId());
        if (groupIndex < 0) {
            TLog.w(TAG, "onViaDeleted: 未找到对应分组, poiId=" + info.getPoiId());
            return;
        }

        if (listener == null) {
            TLog.w(TAG, "onViaDeleted: mCallback is null");
            return;
        }

        TLog.i(TAG, "onViaDeleted: groupIndex=" + groupIndex + ", readyGroups=" + mReadyGroups.size() + ", selectedPoiList=" + mSelectedPois.size());
        // 深拷贝当前状态作为工作副本
        RoutePlanSceneTask working = createWorkingCopy();
        // 删除指定索引的路线分组和选中的POI
        if (groupIndex < working.mReadyGroups.size()) {
            // The same index is removed from the copy's groups and selected POIs, since group i
            // pairs with POI i; each removal is skipped if the index is past that list's end.
            working.mReadyGroups.remove(groupIndex);
        }
        if (groupIndex < working.mSelectedPois.size()) {
            working.mSelectedPois.remove(groupIndex);
        }

        // 删除后没有待算路点，算路结束
        if (working.mSelectedPois.isEmpty()) {
            // With no selected POI left, nothing is sent and mLastRouteKey keeps its old value.
            TLog.w(TAG, "onViaDeleted: 删除后无选点，不触发算路");
            return;
        }

        // 触发重算
        dispatchRouteGroups(working);
    }

    /**
     * 路线规划数据持有者
     */
    public static class RouteDataHolder {
        /**
         * Keeping the data behind one reference lets every task that shares this holder see later
         * updates to craftData.
         */
        @Nullable
        public CraftAiMultiData craftData;

        public RouteDataHolder() {
        }
    }

    /**
     * 路线分组：管理单个路线的所有消息
     */
    public static class RouteGroup {
        /**
         * POI messages in arrival order; its order is the send order used by dispatchChatMessage.
         */
        public final List<CraftAiMultiData> poiDataList = new ArrayList<>();
        @Nullable
        public CommonPoiInfo selectedPoi;
        @Nullable
        public CraftAiMultiData summaryData;
        /**
         * The message whose summary text is empty; its selectType, via or end, decides the group's
         * route type.
         */
        public CraftAiMultiData selectData;
        // select所在的poi状态
        public String selectType;
        public String selectState;
        /**
         * Latest positive total seen in a summary or POI message; zero or negative totals keep the
         * old value.
         */
        public int total;

        public RouteGroup() {
        }

        /**
         * 添加数据到分组，自动分类
         *
         * @param data Craft 数据
         * @return true 表示为 selectData 消息
         */
        public boolean addData(@NonNull CraftAiMultiData data) {
            // A summary with empty text marks the select message: its type and state are recorded,
            // and true is returned without reading poiInfo. A summary with text replaces
            // summaryData, and the same data can then also be added as a POI entry.
            AiRecommendPoiSummary summary = data.summary;
            if (summary != null) {
                if (summary.total > 0) {
                    this.total = summary.total;
                }
                if (TextUtils.isEmpty(summary.summary)) {
                    selectData = data;
                    selectType = summary.selectType;
                    selectState = summary.selectState;
                    return true;
                }
                summaryData = data;
            }
            AiPoiInfo poiInfo = data.poiInfo;
            if (poiInfo != null) {
                // E.g. a summary total of 5 and a poiInfo total of 3 in one data item leave total
                // at 3, because the POI check runs last.
                if (poiInfo.total > 0) {
                    this.total = poiInfo.total;
                }
                poiDataList.add(data);
            }
            return false;
        }

        /**
         * 检查分组是否包含指定 POI
         *
         * @param poiId 目标 poiId
         * @return true 表示包含
         */
        public boolean containsPoi(@Nullable String poiId) {
            // Every POI in every entry's poiList is compared, skipping nulls, so a match anywhere
            // in the group returns true.
            if (TextUtils.isEmpty(poiId)) {
                return false;
            }
            for (CraftAiMultiData data : poiDataList) {
                if (data == null) {
                    continue;
                }
                AiPoiInfo poiInfo = data.poiInfo;
                if (poiInfo == null || poiInfo.poiList == null) {
                    continue;
                }
                for (com.tencent.tsdm.ai.bean.commonData.PoiInfo info : poiInfo.poiList) {
                    if (info == null) {
                        continue;
                    }
                    if (poiId.equals(info.poiId)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * 获取分组中的第一个 POI
         *
         * @return 第一个 POIInfo（无数据时返回 null）
         */
        @Nullable
        public PoiInfo getFirstPoi() {
            // Only the first POI of the first entry counts; if that entry is null or its list is
            // empty, null is returned even when later entries hold POIs.
            if (poiDataList.isEmpty()) {
                return null;
            }
            CraftAiMultiData first = poiDataList.get(0);
            if (first != null &&
                    first.poiInfo != null &&
                    first.poiInfo.poiList != null &&
                    !first.poiInfo.poiList.isEmpty()) {
                return PoiUtils.convertAIPoiInfoToSearchPoiInfo(first.poiInfo.poiList.get(0));
            }
            return null;
        }

        /**
         * 判断是否为最终目的地分组
         */
        public boolean isEnd() {
            return "end".equals(selectType);
        }

        /**
         * 判断是否为途经点分组
         */
        public boolean isVia() {
            return "via".equals(selectType);
        }

        /**
         * 将指定 POI 移到分组的第一个位置，并更新 index 和 summary 文案
         *
         * @param poi 目标 POI 信息
         * @return true 表示移动成功
         */
        public boolean movePoiToFirst(@NonNull PoiInfo poi) {
            if (TextUtils.isEmpty(poi.getPoiId()) || poiDataList.isEmpty()) {
                return false;
            }

            // 第一步：遍历所有 poiDataList，找到目标 POI 的位置及首个 POI 名称
            String originalPoiName = null;
            int selectedDataIndex = -1;
            for (int dataIndex = 0; dataIndex < poiDataList.size(); dataIndex++) {
                CraftAiMultiData data = poiDataList.get(dataIndex);
                if (data == null) {
                    continue;
                }
                AiPoiInfo poiInfo = data.poiInfo;
                if (poiInfo == null || poiInfo.poiList == null) {
                    continue;
                }
                for (com.tencent.tsdm.ai.bean.commonData.PoiInfo info : poiInfo.poiList) {
                    if (info == null) {
                        continue;
                    }
                    // originalPoiName is the name of the first non-null POI met in the scan, which
                    // step four swaps out of the summary text.
                    if (originalPoiName == null) {
                        originalPoiName = info.poiName;
                    }
                    if (poi.getPoiId().equals(info.poiId)) {
                        selectedDataIndex = dataIndex;
                        // The break leaves the inner loop and the check below leaves the outer
                        // one, so the first matching entry wins.
                        break;
                    }
                }
                if (selectedDataIndex != -1) {
                    break;
                }
            }

            if (selectedDataIndex < 0) {
                TLog.w(TAG, "movePoiToFirst: poi not found, poiId=" + poi.getPoiId());
                return false;
            }

            TLog.d(TAG, "movePoiToFirst: targetIndex=" + selectedDataIndex + ", poiId=" + poi.getPoiId());

            // 第二步：如果目标 POI 不在第一位，通过 list remove + add 将其移到第一位
            if (selectedDataIndex > 0) {
                // The whole entry moves with every POI in its poiList; e.g. entries [A, B, C] with
                // the target in C become [C, A, B].
                CraftAiMultiData targetData = poiDataList.remove(selectedDataIndex);
                poiDataList.add(0, targetData);
            }

            // 第三步：全量重排 index（从 1 开始）
            for (int i = 0; i < poiDataList.size(); i++) {
                CraftAiMultiData data = poiDataList.get(i);
                if (data != null) {
                    AiPoiInfo poiInfo = data.poiInfo;
                    if (poiInfo != null) {
                        poiInfo.index = i + 1;
                    }
                }
            }

            // 第四步：将 summary 文案中原首个 POI 名称替换为目标 POI 名称
            if (summaryData != null
                    && summaryData.summary != null
                    && !TextUtils.isEmpty(summaryData.summary.summary)
                    && !TextUtils.isEmpty(originalPoiName)
                    && !TextUtils.isEmpty(poi.getPoiName())) {
                // String.replace changes every occurrence of the old name, not only the first;
                // nothing changes when the summary or either name is empty.
                summaryData.summary.summary = summaryData.summary.summary.replace(originalPoiName, poi.getPoiName());
            }
            return true;
        }

        @NonNull
        public RouteGroup copy() {
            return GsonUtils.deepCopy(this, RouteGroup.class);
        }
    }

    /**
     * The last selected POI is treated as the destination; e.g. [A, B, C] returns C, and an empty
     * list falls back to the superclass.
     */
    @Nullable
    @Override
    public CommonPoiInfo getSelectedPoi() {
        // 选中列表为空时返回父类结果
        if (mSelectedPois.isEmpty()) {
            return super.getSelectedPoi();
        }
        // 返回最后一个选中的POI（终点）
        return mSelectedPois.get(mSelectedPois.size() - 1);
    }

    @Nullable
    @Override
    public AiRouterRequest getRouteRequest() {
        // Each level down to routePlan.content is null-checked, so partial data returns null.
        CraftAiMultiData routeData = getRouteData();
        if (routeData != null
                && routeData.routePlan != null
                && routeData.routePlan.content != null) {
            return routeData.routePlan.content.routePreference;
        }
        return null;
    }

    @Nullable
    @Override
    public ArrayList<CommonPoiInfo> getViaPoints() {
        // 返回除最后一个点外的所有中间点
        if (mSelectedPois.size() > 1) {
            // E.g. [A, B, C] gives a new list [A, B]; zero or one POI defers to the superclass.
            return new ArrayList<>(mSelectedPois.subList(0, mSelectedPois.size() - 1));
        }
        return super.getViaPoints();
    }

    public boolean replacePoiAt(int groupIndex, @NonNull PoiInfo poi) {
        // If the group already holds a POI with the same ID, nothing changes and false is
        // returned.
        if (groupIndex >= 0 && groupIndex < mReadyGroups.size()) {
            CommonPoiInfo currPoi = mReadyGroups.get(groupIndex).selectedPoi;
            if (currPoi != null && TextUtils.equals(currPoi.getPoiId(), poi.getPoiId())) {
                return false;
            }
            mReadyGroups.get(groupIndex).selectedPoi = poi;
        }
        // An index outside the ready groups still reaches setSelectedPoi and returns true, with no
        // group updated.
        setSelectedPoi(groupIndex, poi);
        return true;
    }

    public void setSelectedPoi(int groupIndex, @NonNull PoiInfo poi) {
        // An in-range index replaces, an index equal to the size or any negative one appends, and
        // a larger index is ignored; e.g. with two POIs, 1 replaces, 2 and -1 append, 5 does
        // nothing.
        if (groupIndex >= 0 && groupIndex < mSelectedPois.size()) {
            mSelectedPois.set(groupIndex, poi);
        } else if (groupIndex == mSelectedPois.size() || groupIndex < 0) {
            mSelectedPois.add(poi);
        }

    }
}
