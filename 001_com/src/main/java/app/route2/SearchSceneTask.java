/*
 * Plain search scene. Messages are never intercepted, and a selected place becomes the route
 * target, after which the listener, if one is set, is asked for a session id. Routing counts as
 * triggered whenever selectedPoi is non-null.
 */
package app.route2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine.ChatMessage;

/**
 * 搜索场景任务（非顺路搜索）
 * <p>
 * 用户选择地点后记录该地点并请求会话进行算路。
 */
public class SearchSceneTask extends SceneTask {
    private static final String TAG = "SearchSceneTask";

    /**
     * 用户选择的目标地点
     */
    public CommonPoiInfo selectedPoi;

    public SearchSceneTask(long taskId) {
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
        return "search";
    }

    @Override
    public String getAiRouteName(@NonNull PoiInfo poiInfo) {
        return "aiRouteCommon";
    }

    @Override
    public boolean interceptMessage(@NonNull ChatMessage chatMessage) {
        // 搜索场景不拦截消息
        return false;
    }

    @Override
    public boolean isUserSelectable() {
        return true;
    }

    @Override
    public boolean containsPoi(String poiId) {
        // A null or empty id returns false before equals is reached, and only the one recorded
        // place can match.
        return selectedPoi != null && !TextUtils.isEmpty(poiId) && poiId.equals(selectedPoi.getPoiId());
    }

    @Override
    public boolean isRoutePlanTriggered() {
        return selectedPoi != null;
    }

    @Override
    public void onPoiSelected(@NonNull PoiInfo poiInfo) {
        TLog.d(TAG, "onPoiSelected: poiId=" + poiInfo.getPoiId());
        // 记录选中的地点
        this.selectedPoi = poiInfo;
        // 触发算路
        if (listener != null) {
            listener.requestSessionId(this);
        }
    }
}
