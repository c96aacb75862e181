package app.route2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine.ChatMessage;

import java.util.ArrayList;

/**
 * 场景任务抽象基类
 * <p>
 * 不同场景通过继承此基类实现差异化行为。
 */
public abstract class SceneTask {

    public long taskId = 0;

    /**
     * 场景回调接口
     */
    public interface SceneCallback {
        /**
         * 获取交互 ID
         *
         * @param task 场景任务
         * @return 交互 ID，为空则表示获取失败
         */
        String requestSessionId(@NonNull SceneTask task);

        /**
         * 处理任务结果
         *
         * @param chatMessage 任务结果消息
         * @param routePlan   是否是 routePlan craft 数据
         */
        void onTaskResult(ChatMessage chatMessage, boolean routePlan);

        /**
         * 发送消息
         *
         * @param chatMessage 消息
         * @param isEnd       是否为结束消息
         */
        void sendMessage(ChatMessage chatMessage, boolean isEnd);
    }

    /**
     * Subclasses call this without always checking for null; set it before feeding messages or
     * selections.
     */
    public SceneCallback listener;

    public SceneTask(long taskId) {
        this.taskId = taskId;
    }

    /**
     * 根据场景类型创建对应的任务实例
     *
     * @param sceneType 场景类型
     * @param taskId    任务 ID
     * @return 场景任务实例，不支持的类型返回 null
     */
    @Nullable
    public static SceneTask createTask(String sceneType, long taskId) {
        if ("onway_search".equals(sceneType)) {
            return new OnWaySearchSceneTask(taskId);
        }
        if ("search".equals(sceneType)) {
            return new SearchSceneTask(taskId);
        }
        if ("routeplan_auto_check".equals(sceneType)) {
            return new RoutePlanAutoCheckTask(taskId);
        }
        if ("routeplan_with_check".equals(sceneType)) {
            return new RoutePlanWithCheckTask(taskId);
        }
        return null;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取场景类型
     */
    @NonNull
    public abstract String getSceneType();

    /**
     * 获取选中地点对应的 AI 路由名称
     *
     * @param poiInfo 当前数据
     */
    public abstract String getAiRouteName(@NonNull PoiInfo poiInfo);

    /**
     * 拦截消息，同时用于组装
     *
     * @param chatMessage 原始消息
     * @return true 表示消息已被场景拦截处理, false 表示未被拦截，可向下透传处理
     */
    public abstract boolean interceptMessage(@NonNull ChatMessage chatMessage);

    /**
     * 是否处于等待用户选择状态
     *
     * @return true 等待用户选择状态
     */
    public boolean isWaitingUserSelect() {
        // Only the manual route-plan mode overrides this to report a pending choice.
        return false;
    }

    /**
     * 是否需要用户选择 POI
     *
     * @return true 表示该场景支持用户选择 POI 行为
     */
    public abstract boolean isUserSelectable();

    /**
     * 是否已触发路线规划
     *
     * @return true 表示已触发路线规划
     */
    public abstract boolean isRoutePlanTriggered();

    /**
     * 设置回调
     *
     * @param sceneCallback 回调接口
     */
    public void setListener(SceneCallback sceneCallback) {
        this.listener = sceneCallback;
    }

    /**
     * 用户选择 POI 后的处理
     *
     * @param poiInfo 选择的 POI
     */
    public abstract void onPoiSelected(@NonNull PoiInfo poiInfo);

    /**
     * POI 预览回调
     *
     * @param poiInfo POI
     */
    public void onPoiPreview(@NonNull PoiInfo poiInfo) {
    }

    /**
     * 是否包含指定 POI
     *
     * @param poiId POI ID
     * @return true 包含指定 POI
     */
    public boolean containsPoi(String poiId) {
        return false;
    }

    /**
     * 获取途经点列表
     *
     * @return 途经点列表，为 null 表示无途经点
     */
    @Nullable
    public ArrayList<CommonPoiInfo> getViaPoints() {
        return null;
    }

    /**
     * 获取目标 POI
     *
     * @return 目标地点，未选择时返回 null
     */
    @Nullable
    public CommonPoiInfo getSelectedPoi() {
        return null;
    }

    /**
     * 构建路线请求参数
     *
     * @return 路线请求 DTO，默认返回 null
     */
    @Nullable
    public AiRouterRequest getRouteRequest() {
        return null;
    }

    /**
     * 数据过滤，对透传到 UI 的数据进行裁剪/修改
     *
     * @param craftAiData 透传到 UI 的数据
     * @return 裁剪/修改后的数据，返回 null 表示不透传
     */
    @Nullable
    public CraftAiMultiData filterData(CraftAiMultiData craftAiData) {
        // The default passes data through unchanged; subclasses return null to hide it from the
        // UI.
        return craftAiData;
    }
}
