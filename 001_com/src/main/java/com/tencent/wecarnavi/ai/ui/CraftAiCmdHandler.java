/*
 * Dispatches AI command operations to navigation actions. handle first sends the "complex" domain
 * to an error report. It then routes each known intent to a helper that reads the current session
 * from Callback2 and acts on its route, POI or travel-guide element. Helpers return either a
 * boolean, where true maps to 0, or a code: 0 is success, 1 means the helper already reported its
 * own error, 2 means not handled. handle calls onSuccess for 0, a generic apology for 2, and
 * nothing more for 1.
 */
package com.tencent.wecarnavi.ai.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ai.AiSceneUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;

import java.util.ArrayList;
import java.util.List;

import chat.DayPlanMessage;
import chat.MessageWrapper;
import chat.RouteMessage;
import chat.TravelGuideMessage;

/**
 * Craft AI 指令处理
 */
public class CraftAiCmdHandler {

    /**
     * Supplies the current session and carries out the actual UI actions; the handler keeps no
     * state of its own, so every decision is made from what this callback returns at call time.
     */
    public final Callback2 callback;

    public CraftAiCmdHandler(@NonNull Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Returns the first slot named slotName whose value parses as an int. A slot that fails to
     * parse is logged and skipped, so a later duplicate with a valid number still wins. Null or
     * empty slots, or no match, give defValue; for example, no "index" slot with defValue 1 gives
     * 1.
     */
    public final int getSlotIntValue(CraftAiCmdOperationData data, String slotName, int defValue) {
        if (data.slots == null || data.slots.isEmpty()) {
            return defValue;
        }
        for (CraftAiCmdOperationData.Slot slot : data.slots) {
            if (slot != null && slotName.equals(slot.name) && !TextUtils.isEmpty(slot.value)) {
                try {
                    return Integer.parseInt(slot.value);
                } catch (NumberFormatException e) {
                    TLog.e(TAG, "getSlotIntValue parse error: " + slot.value);
                }
            }
        }
        return defValue;
    }

    public void handle(@NonNull CraftAiCmdOperationData operationData) {
        String domain = operationData.domain;
        String intent = operationData.intent;
        TLog.i(TAG, "handle: domain=" + domain + ", intent=" + intent);
        int result;
        // The complex domain is checked before the intent, so it never reaches onUnknownIntent or
        // onSuccess and only produces an error message.
        if ("complex".equals(domain)) {
            handleComplexDomain(operationData);
            return;
        }
        // An empty intent only notifies onUnknownIntent; no error text is reported because the
        // switch is skipped.
        if (TextUtils.isEmpty(intent)) {
            TLog.w(TAG, "handle: intent is empty");
            callback.onUnknownIntent(operationData);
            return;
        }
        // 有效的交互意图处理：0 成功，1 已自行提示错误，2 未能处理
        result = 0;
        switch (intent) {
            case INTENT_SELECT_ROUTE:
                result = handleSelectRoute(operationData) ? 0 : 2;
                break;
            case INTENT_SELECT_POI:
                result = handleSelectPoi(operationData) ? 0 : 2;
                break;
            case INTENT_START_NAVI:
                result = callback.startNavi() ? 0 : 2;
                break;
            case INTENT_PLAN_TRIP:
                result = startTrip(0) ? 0 : 2;
                break;
            case INTENT_START_TRIP:
                // The index slot is 1-based while startTrip takes a 0-based position. With no
                // slot, the default 1 becomes 0, the same first trip that plan_trip uses.
                result = startTrip(getSlotIntValue(operationData, SLOT_INDEX, 1) - 1) ? 0 : 2;
                break;
            case INTENT_SAVE_TRIP:
                result = saveTrip();
                break;
            case INTENT_CANCEL_TRIP:
                result = cancelTrip();
                break;
            // result stays 0 here, so a no-op still ends with onSuccess.
            case INTENT_NO_OPERATION: // 不做额外处理
                break;
            default:
                TLog.w(TAG, "handle: unknown intent=" + intent);
                callback.onUnknownIntent(operationData);
                // Unknown intents get both the onUnknownIntent notice and, through result 2, the
                // generic apology.
                result = 2;
        }
        // Code 1 matches neither branch because the helper has already shown its own message.
        if (result == 0) {
            callback.onSuccess();
        } else if (result == 2) {
            reportError("抱歉，我没理解，换个说法试试吧");
        }
    }

    private static final String TAG = "CraftAiCmdHandler";

    private static final String SLOT_INDEX = "index";

    private static final String INTENT_SELECT_ROUTE = "select_route";
    private static final String INTENT_SELECT_POI = "select_poi";
    private static final String INTENT_START_NAVI = "start_navi";
    private static final String INTENT_START_TRIP = "start_trip";
    private static final String INTENT_CANCEL_TRIP = "cancel_trip";
    private static final String INTENT_NO_OPERATION = "no_operation";
    private static final String INTENT_SAVE_TRIP = "save_trip";
    private static final String INTENT_PLAN_TRIP = "plan_trip";

    /**
     * Implemented by the host UI. getCurrentSession may return null, and each boolean action
     * reports whether it was carried out, which handle turns into code 0 or 2.
     */
    public interface Callback2 {
        @Nullable
        MessageWrapper getCurrentSession();

        void onSuccess();

        void onError(String errorMsg);

        void onUnknownIntent(CraftAiCmdOperationData operationData);

        boolean startNavi();

        boolean selectRoute(String routeId);

        void startPoiRoute(CommonPoiInfo toPoi, ArrayList<CommonPoiInfo> viaPois, Object scenesTYPE);
    }

    /**
     * The index is 1-based, so index 2 selects routes.get(1). A missing slot defaults to -1, and
     * both that and 0 are rejected. An index past the end of the list also returns false, which
     * leads handle to the generic error.
     */
    public final boolean handleSelectRoute(CraftAiCmdOperationData operationData) {
        int index = getSlotIntValue(operationData, SLOT_INDEX, -1);
        if (index <= 0) { // 没有明确路线序号则不处理
            TLog.w(TAG, "handleSelectRoute: invalid index=" + index);
            return false;
        }
        TLog.i(TAG, "handleSelectRoute: index=" + index);
        MessageWrapper session = callback.getCurrentSession();
        if (session != null && session.hasRouteElement()) {
            RouteMessage element = session.getRouteElement();
            if (element != null && element.getRouteVisitors() != null) {
                ArrayList<RouteVisitor> routes = element.getRouteVisitors();
                if (index - 1 < routes.size()) {
                    String routeId = routes.get(index - 1).getRouteId();
                    return callback.selectRoute(routeId);
                }
            }
        }
        TLog.w(TAG, "handleSelectRoute: route not found at index=" + index);
        return false;
    }

    /**
     * 在沿途搜索或路线规划确认场景下，选择指定序号的POI
     */
    public final boolean handleSelectPoi(CraftAiCmdOperationData operationData) {
        // The 1-based index is passed unchanged to removeCardById. This happens only in
        // onway-search or route-plan-check sessions, and true is returned only when that removal
        // reports success.
        int index = getSlotIntValue(operationData, SLOT_INDEX, -1);
        if (index <= 0) { // 没传明确的序号 | 序号非法
            TLog.w(TAG, "handleSelectPoi: invalid index=" + index);
            return false;
        }
        TLog.i(TAG, "handleSelectPoi: index=" + index);
        MessageWrapper msg = callback.getCurrentSession();
        // 搜索中间点的场景
        if (msg != null && (AiSceneUtils.isOnwaySearchScene(msg.getSessionId())
                || AiSceneUtils.isRoutePlanCheckScene(msg.getSessionId()))
                && msg.removeCardById(index)) {
            return true;
        }
        return false;
    }

    /**
     * 取消保存当前会话正在加载的规划
     */
    public final int cancelTrip() {
        // Acts only on a saveable loading guide that already has an ID, calling
        // saveOrDeleteTravelGuide on it. Without an ID it reports 计划未保存 itself and returns 1, so
        // handle adds no second message. No guide element returns 2.
        MessageWrapper currentSession = callback.getCurrentSession();
        if (currentSession != null && currentSession.hasTravelGuideElement()) {
            TravelGuideMessage messageElement = currentSession.getLoadingElement();
            if (messageElement != null && messageElement.canSaveGuide()) {
                if (messageElement.hasTravelGuideId()) {
                    messageElement.saveOrDeleteTravelGuide();
                    return 0;
                } else {
                    reportError("计划未保存");
                    return 1;
                }
            }
        }
        return 2;
    }

    /**
     * Prefers the error message carried in the operation data and falls back to the generic
     * apology when the error or its message is empty.
     */
    public final void handleComplexDomain(CraftAiCmdOperationData operationData) {
        TLog.i(TAG, "handleComplexDomain: intent=" + operationData.intent);
        if (operationData.error != null && !TextUtils.isEmpty(operationData.error.message)) {
            reportError(operationData.error.message);
        } else {
            reportError("抱歉，我没理解，换个说法试试吧");
        }
    }

    /**
     * 保存当前会话正在加载的规划
     */
    public final int saveTrip() {
        // Mirrors cancelTrip: it saves only when the guide has no ID yet. An already-saved guide
        // reports 计划已保存 and returns 1; no saveable guide returns 2.
        MessageWrapper currentSession = callback.getCurrentSession();
        if (currentSession != null && currentSession.hasTravelGuideElement()) {
            TravelGuideMessage messageElement = currentSession.getLoadingElement();
            if (messageElement != null && messageElement.canSaveGuide()) {
                if (!messageElement.hasTravelGuideId()) {
                    messageElement.saveOrDeleteTravelGuide();
                    return 0;
                } else {
                    reportError("计划已保存");
                    return 1;
                }
            }
        }
        return 2;
    }

    /**
     * Empty messages are dropped silently, so onError never receives an empty string.
     */
    public final void reportError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            callback.onError(errorMsg);
        }
    }

    /**
     * 根据索引值进行路线规划
     */
    public final boolean startTrip(int index) {
        // Takes a 0-based index. A null session, no guide element, a null DayPlanMessage, an empty
        // or null trip list, an out-of-range index or a null trip entry each return false without
        // calling startPoiRoute.
        MessageWrapper currentSession = callback.getCurrentSession();
        if (currentSession != null) {
            if (!currentSession.hasTravelGuideElement()) {
                return false;
            }
            DayPlanMessage messageElement = currentSession.getTravelGuideElement();
            if (messageElement != null) {
                List<AiTrip> trip = messageElement.getGuideData().trip;
                if (trip != null && !trip.isEmpty()) {
                    if (index >= trip.size() || index < 0) {
                        return false;
                    }
                    AiTrip currentTrip = trip.get(index);
                    if (currentTrip != null) {
                        ArrayList<? extends CommonPoiInfo> searchPoiInfos =
                                PoiUtils.convertAIPoiListToSearchPoiList(currentTrip.pois);
                        // The last POI is the destination and all earlier ones become via points;
                        // with three POIs A, B, C the route goes to C via A and B. An empty
                        // converted list returns false.
                        if (searchPoiInfos.isEmpty()) {
                            return false;
                        }
                        callback.startPoiRoute(searchPoiInfos.get(searchPoiInfos.size() - 1),
                                new ArrayList<>(searchPoiInfos.subList(0, searchPoiInfos.size() - 1)),
                                null);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
