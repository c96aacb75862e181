/*
 * Carries out voice intents that an upstream recognizer has already classified, such as route,
 * volume, map view, broadcast, preference and AI search commands, by turning each one into a call
 * on the navigation SDK API manager or on the main page API. setListener stores the listener and
 * fills the intent whitelist, so it has to run before recognizeIntent or every intent is rejected.
 * recognizeIntent clears the cancel flag and passes the intent to dispatchIntent. dispatchIntent
 * records currentIntent and picks a handler, and most handlers read the first NLU slot and hand
 * `this` to the SDK as its callback. SDK results come back through onExecutionSuccess or
 * onExecutionFailed and reach the listener only if cancel() has not been called since the last
 * recognition.
 */
package app.agent;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.service.navisdk.INaviSdkApiManager;
import com.tencent.navicommon.service.navisdk.NaviSdkApiCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CommonCityInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;
import com.tencent.tsdm.ai.bean.commonData.NavIntent;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine.IntentResultCallback;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine.Slot;
import com.tencent.wecarnavi.ai.base.VoiceEngine;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import navi.voice.VoiceInteractionManager;

// 导航SDK语音命令执行引擎，承接下游语音意图执行
public class NaviSdkVoiceCommandEngine implements VoiceEngine, NaviSdkApiCallback {
    // 是否取消任务
    public boolean cancelled = false;

    /**
     * Log tag shared by every method here. The four public fields below make up all of the
     * engine's state: the cancel flag, the last dispatched intent, the whitelist filled by
     * setListener, and the main API manager, which is looked up once when the engine is
     * constructed and used only by handleChangeRoute.
     */
    private final static String TAG = "NaviSdkVoiceCommandExecutionEngine";

    /**
     * Listener that receives results and errors. It stays null until setListener runs, and every
     * path that reports a result checks it for null first.
     */
    public VoiceEngine.VoiceListener callback;

    // 当前执行的意图
    public IntentResultCallback currentIntent;

    // 支持的意图
    public List<String> supportedIntents = new ArrayList<>();

    // 主页面API管理
    public IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();

    /**
     * Cancelling only sets the flag. SDK calls already issued keep running, but their later
     * success or failure callbacks are not forwarded. The flag stays set until the next
     * recognizeIntent resets it.
     */
    @Override
    public void cancel() {
        TLog.d(TAG, "cancelExecution, intent : " + currentIntent);
        cancelled = true;
    }

    // 释放占用资源
    @Override
    public void release() {

    }

    /**
     * The numeric code is only logged. The listener gets a null first argument, the SDK message
     * and the intent that was current when the callback arrived.
     */
    @Override
    public void onExecutionFailed(int code, String message) {
        TLog.d(TAG, "onExecutionFailed, intent : " + currentIntent + " code: " + code + " message: " + message);
        // Results that arrive after cancel are dropped, so the listener hears nothing for
        // a cancelled intent.
        if (callback != null && !cancelled) {
            callback.onError(null, message, currentIntent);
        }
    }

    /**
     * Besides SDK callbacks, handleChangeRoute calls this directly to speak a fixed prompt, so
     * that prompt is also subject to the cancel check.
     */
    @Override
    public void onExecutionSuccess(String message) {
        TLog.d(TAG, "onExecutionSuccess, intent : " + currentIntent + " result: " + message);
        if (callback != null && !cancelled) {
            callback.onResult(message, currentIntent);
        }
    }

    /**
     * Each call appends the full list again. Repeated calls leave duplicate names in
     * supportedIntents; contains() still gives the same answer, but the list grows.
     */
    @Override
    public void setListener(VoiceListener listener) {
        callback = listener;

        // 执行导航
        supportedIntents.add("navi_route_v2");
        // 添加POI
        supportedIntents.add("add_POI");
        // 删除POI
        supportedIntents.add("delete_POI");
        // 发起导航
        supportedIntents.add("navi_directly_v2");
        // 调整导航偏好
        supportedIntents.add("switch_navi_pref");
        // 切换地图深浅色/自动模式
        supportedIntents.add("switch_night_mode");
        // 开关路况
        supportedIntents.add("opt_traffic_report");
        // 关闭导航播报
        supportedIntents.add("mute");
        // 调整导航播报模式
        supportedIntents.add("switch_speak_mode");
        // 增大音量
        supportedIntents.add("turn_up");
        // 减小音量
        supportedIntents.add("turn_down");
        // 将音量调整到最大/最小
        supportedIntents.add("turn_voice_extreme");
        // 退出导航
        supportedIntents.add("navi_exit");
        // 重算路线
        supportedIntents.add("navi_refresh_route");
        // 地图朝向
        supportedIntents.add("navi_view_setting");
        // 避开限行
        supportedIntents.add("navi_avoid_restriction");
        // 调整地图字体大小
        supportedIntents.add("switch_map_font");
        // 放大/缩小地图比例
        supportedIntents.add("navi_map_zoom");
        // 地图缩放级别到最大/最小
        supportedIntents.add("navi_map_zoom_extreme");
        // 切换导航语音包
        supportedIntents.add("navi_switch_voice_pack");
        // 选择候选列表项
        supportedIntents.add("selection");
        // 设置音量
        supportedIntents.add("set_volume");
        // 返回导航页面
        supportedIntents.add("back_navi");
        // 收藏当前位置
        supportedIntents.add("collect_current_location");
        // 查询路况
        supportedIntents.add("query_route");
        // 更换路线
        supportedIntents.add("change_route");
        // AI搜索结果处理
        supportedIntents.add("ai_search_result");

    }

    /**
     * Returns true only when the intent was consumed, either as an error message or by a handler.
     * A null intent is rejected before any state changes.
     */
    @Override
    public boolean recognizeIntent(IntentResultCallback intent, String asr) {
        if (intent == null) {
            return false;
        }
        TLog.d(TAG, "executeIntent: intent:" + intent.getIntent() + " slots:" + intent.getSlots() + " domain:" + intent.getDomain() + " originalText:" + intent.getOriginalText());
        // The cancel flag is reset for each new recognition, so a cancel only affects callbacks
        // that arrive before the next intent comes in.
        cancelled = false;
        // An empty intent name can still carry an NLU error text in its first slot, and that text
        // is spoken instead of dispatching.
        if (TextUtils.isEmpty(intent.getIntent())) {
            TLog.i(TAG, "executeIntent: intent is empty");
            return handleErrorMessage(intent);
        }
        return dispatchIntent(intent);
    }

    /**
     * Consumes the result only when the first slot is named "error_msg" and passes that slot's
     * value on as the reply text. currentIntent is not updated on this path, so the listener gets
     * whichever intent was last dispatched, or null if none was.
     */
    public final boolean handleErrorMessage(IntentResultCallback result) {
        Slot nluSlot = getFirstSlot(result);
        if (nluSlot != null && "error_msg".equals(nluSlot.getName())) {
            if (callback != null && !cancelled) {
                callback.onResult(nluSlot.getValue(), currentIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * A non-null scene is taken to mean navigation is in progress. handleChangeRoute relies on
     * this and declines to act when a scene exists.
     */
    public final NavigationScene getNaviScene() {
        // 先判断是否在导航状态
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        if (naviBizService != null && naviBizService.getNaviApiManager() != null) {
            return naviBizService.getNaviApiManager().getNaviScene();
        }
        return null;
    }

    /**
     * The manager is fetched from the service registry on every call and never cached. So
     * dispatchIntent's check and each handler's own check both query the current service.
     */
    public final INaviSdkApiManager getNaviSdkApiManager() {
        if (ServiceManager.getInstance().getNaviSdkService() != null) {
            return ServiceManager.getInstance().getNaviSdkService().getNaviSdkApiManager();
        } else {
            TLog.e(TAG, "getNaviSdkApiManager, NaviSdkService is null");
            return null;
        }
    }

    /**
     * Two gates run before any handler: the name must be in the whitelist filled by setListener,
     * and the SDK manager must be reachable. When either fails, false is returned and
     * currentIntent keeps its old value.
     */
    public final boolean dispatchIntent(IntentResultCallback result) {
        boolean consumed = false;
        String intent = result.getIntent();
        if (TextUtils.isEmpty(intent) || !supportedIntents.contains(intent)) {
            TLog.d(TAG, "voiceCommandIntentMatch: " + intent + " not match");
            return false;
        }
        if (getNaviSdkApiManager() == null) {
            TLog.d(TAG, "voiceCommandIntentMatch: getNaviSdkApiManager() is null");
            return false;
        }

        // The intent is recorded before the handler runs, because handlers pass `this` to
        // asynchronous SDK calls and the success and failure callbacks report currentIntent.
        currentIntent = result;
        // 分发意图
        switch (intent) {
            // 导航回家/去公司
            case "navi_route_v2":
                consumed = handleNaviRouteV2(result);
                break;
            // 添加途径点
            case "add_POI":
                consumed = handleAddPoi(result);
                break;
            // 删除途径点
            case "delete_POI":
                consumed = handleDeletePoi(result);
                break;
            // 发起导航
            case "navi_directly_v2":
                consumed = handleNaviDirectlyV2(result);
                break;
            // 调整导航偏好
            case "switch_navi_pref":
                consumed = handleSwitchNaviPreference(result);
                break;
            // 切换地图深浅色/自动模式
            case "switch_night_mode":
                consumed = handleSwitchNightMode(result);
                break;
            // 开关路况
            case "opt_traffic_report":
                consumed = handleTrafficReport(result);
                break;
            // 关闭导航播报
            case "mute":
                consumed = handleSwitchSpeakMute(result);
                break;
            // 调整导航播报模式
            case "switch_speak_mode":
                consumed = handleSwitchSpeakMode(result);
                break;
            // 增大音量
            case "turn_up":
                consumed = handleVolumeTurnUp(result);
                break;
            // 减小音量
            case "turn_down":
                consumed = handleVolumeTurnDown(result);
                break;
            // 将音量调整到最大/最小
            case "turn_voice_extreme":
                consumed = handleVoiceTurnExtreme(result);
                break;
            // 退出导航
            case "navi_exit":
                consumed = handleNaviExit(result);
                break;
            // 重算路线
            case "navi_refresh_route":
                consumed = handleRefreshRoute(result);
                break;
            // 地图朝向
            case "navi_view_setting":
                consumed = handleMapViewHeading(result);
                break;
            // 避开限行
            case "navi_avoid_restriction":
                consumed = handleAvoidRestriction(result);
                break;
            // 调整地图字体大小
            case "switch_map_font":
                consumed = handleSwitchMapFont(result);
                break;
            // 放大/缩小地图比例
            case "navi_map_zoom":
                consumed = handleMapZoom(result);
                break;
            // 地图缩放级别到最大/最小
            case "navi_map_zoom_extreme":
                consumed = handleMapZoomExtreme(result);
                break;
            // 切换导航语音包
            case "navi_switch_voice_pack":
                consumed = handleSwitchVoicePack(result);
                break;
            case "selection":
                consumed = handleSelection(result);
                break;
            case "set_volume":
                consumed = handleSetVolume(result);
                break;
            // 退到导航页面
            case "back_navi":
                consumed = handleBackNavi(result);
                break;
            // 收藏当前位置
            case "collect_current_location":
                consumed = handleFavoriteCurrentLocation();
                break;
            // 更换路线
            case "change_route":
                consumed = handleChangeRoute(result);
                break;
            case "ai_search_result":
                consumed = handleAiSearchResult(result);
                break;
            // A whitelisted name with no case here, such as "query_route", leaves consumed false,
            // so dispatchIntent reports it as not handled even though currentIntent was already
            // updated.
            default:
                break;
        }
        return consumed;
    }

    /**
     * Only the first slot string is read, and it is deserialized with Gson into a Slot. Further
     * slots are ignored. The result is null for a null intent, a null or empty slot list, or a
     * null first entry.
     */
    public final Slot getFirstSlot(IntentResultCallback intent){
        if (intent == null) {
            return null;
        }
        List<String> slotList = intent.getSlots();
        if(slotList!=null&&!slotList.isEmpty()) {
            String slotJson = slotList.get(0);
            if (slotJson != null) {
                return GsonUtils.fromJson(slotJson, Slot.class);
            }
        }
        return null;
    }

    /**
     * The slot value must be an integer string. For example "3" becomes selectPoiInList(3) and the
     * SDK interprets the index. A missing value or non-numeric text such as "third" returns false,
     * and no SDK call is made.
     */
    public final boolean handleSelection(IntentResultCallback result) {
        INaviSdkApiManager naviSdkApiManager = getNaviSdkApiManager();
        if (naviSdkApiManager == null ) {
            return false;
        }
        Slot slot = getFirstSlot(result);
        if (slot != null && !TextUtils.isEmpty(slot.getValue())) {
            try {
                int idx = Integer.parseInt(slot.getValue());
                naviSdkApiManager.selectPoiInList(idx, this);
            } catch (NumberFormatException e) {
                TLog.e(TAG, "handleSelection: parse slot value error", e);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Both the slot value and the slot type must be non-empty. Type "number" passes the integer
     * through unchanged, and type "frac" converts a fraction to a percentage. Any other type, or a
     * parse failure, falls through to false.
     */
    public final boolean handleSetVolume(IntentResultCallback result) {
        TLog.d(TAG, "handleSetVolume");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue()) && !TextUtils.isEmpty(nluSlot.getType())) {
                final String SET_VOLUME_TYPE_NUMBER = "number";
                final String SET_VOLUME_TYPE_FRACTION = "frac";
                if (SET_VOLUME_TYPE_NUMBER.equals(nluSlot.getType())) {
                    try {
                        // No range check is applied, so "150" or "-5" reaches setVolume as is, and
                        // the SDK decides how to treat it.
                        int value = Integer.parseInt(nluSlot.getValue());
                        naviManager.setVolume(value, this);
                        return true;
                    } catch (NumberFormatException e) {
                        TLog.e(TAG, "handleSetVolume SET_VOLUME_TYPE_NUMBER: " + e.getMessage());
                    }
                } else if (SET_VOLUME_TYPE_FRACTION.equals(nluSlot.getType()) && nluSlot.getValue().contains("/")) {
                    try {
                        // Worked values: "1/2" gives 0.5 * 100 = 50, and "2/3" gives 66.67, which
                        // rounds to 67. "3/0" fails the denominator check, and "1/2/3" splits into
                        // three parts; both return false without calling the SDK.
                        String[] parts = nluSlot.getValue().split("/");
                        if (parts.length == 2) {
                            double numerator = Double.parseDouble(parts[0]);
                            double denominator = Double.parseDouble(parts[1]);
                            if (denominator != 0) {
                                // 计算分数对应的百分比大小
                                int value = (int) Math.round((numerator / denominator) * 100);
                                naviManager.setVolume(value, this);
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, "handleSetVolume SET_VOLUME_TYPE_FRACTION: " + e.getMessage());
                    }
                }
            }
        }
        return false;
    }

    /**
     * No slot is read. Any "back to navigation" request simply resumes navigation through the SDK.
     */
    public final boolean handleBackNavi(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.continueNavi(this);
            return true;
        }
        return false;
    }

    /**
     * Slot "1" opens the traffic layer and "0" calls closeTrafficControl. Any other value, or no
     * slot at all, makes no SDK call but still returns true, so the intent counts as consumed.
     */
    public final boolean handleTrafficReport(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String trafficReport = nluSlot.getValue();
                if (TextUtils.equals(trafficReport, "1")) {
                    naviManager.openTrafficReport(this);
                } else if (TextUtils.equals(trafficReport, "0")) {
                    naviManager.closeTrafficControl(this);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * "0" selects heading-up and "1" selects north-up. Unlike the traffic handler, this one
     * returns false when the slot is missing, but true for any non-empty value even if it matches
     * neither code.
     */
    public final boolean handleMapViewHeading(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String mapNodeHeading = nluSlot.getValue();
                if (TextUtils.equals(mapNodeHeading, "0")) {
                    naviManager.setMapViewHeadingUp(this);
                } else if (TextUtils.equals(mapNodeHeading, "1")) {
                    naviManager.setMapViewNorth(this);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * "0" zooms to the minimum scale and "1" to the maximum. Missing or unknown values are still
     * reported as consumed while the manager exists.
     */
    public final boolean handleMapZoomExtreme(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String zoomType = nluSlot.getValue();
                if (TextUtils.equals(zoomType, "0")) {
                    // 将地图缩放到最小
                    naviManager.zoomMapScaleMin(this);
                } else if (TextUtils.equals(zoomType, "1")) {
                    // 将地图缩放到最大
                    naviManager.zoomMapScaleMax(this);
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Same consumption rule as the extreme zoom handler: true whenever the manager exists, whether
     * or not a zoom step was issued.
     */
    public final boolean handleMapZoom(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String zoomType = nluSlot.getValue();
                if (TextUtils.equals(zoomType, "1")) {
                    naviManager.zoomMapScaleUp(this);
                } else if (TextUtils.equals(zoomType, "0")) {
                    // 放大缩小地图比例（0代表缩小，1代表放大）
                    naviManager.zoomMapScaleDown(this);
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Font codes map as 0 to small, 1 to standard and 2 to large. Other values make no call but
     * are still consumed.
     */
    public final boolean handleSwitchMapFont(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String fontType = nluSlot.getValue();
                if (TextUtils.equals(fontType, "0")) {
                    naviManager.switchMapFontSmall(this);
                } else if (TextUtils.equals(fontType, "1")) {
                    naviManager.switchMapFontStandard(this);
                } else if (TextUtils.equals(fontType, "2")) {
                    naviManager.switchMapFontLarge(this);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Codes are 0 for automatic, 1 for day and 2 for night. Unlike most toggles here, an
     * unrecognized value returns false, so the intent is reported as not handled.
     */
    public final boolean handleSwitchNightMode(IntentResultCallback result) {
        TLog.d(TAG, "handleSwitchNightMode");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String nightMode = nluSlot.getValue();
                boolean isAuto = TextUtils.equals(nightMode, "0");
                boolean isDay = TextUtils.equals(nightMode, "1");
                boolean isNight = TextUtils.equals(nightMode, "2");
                if (isNight) {
                    naviManager.switchNightMode(this);
                    return true;
                }
                if (isDay) {
                    naviManager.switchDayMode(this);
                    return true;
                }
                if (isAuto) {
                    naviManager.switchAutoMode(this);
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * With no usable slot, an empty pack name is passed and the SDK decides what that means. The
     * method returns true whenever the manager exists.
     */
    public final boolean handleSwitchVoicePack(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager == null) { return false;}

        Slot nluSlot = getFirstSlot(result);
        String voicePackName = "";
        if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
            voicePackName = nluSlot.getValue();
        }
        naviManager.switchVoicePack(voicePackName, this);
        return true;
    }

    /**
     * Takes no slot. It asks the SDK to recompute the current route.
     */
    public final boolean handleRefreshRoute(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.refreshRoute(this);
            return true;
        }
        return false;
    }

    /**
     * Takes no slot. Exiting is delegated entirely to the SDK.
     */
    public final boolean handleNaviExit(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.exitNavi(this);
            return true;
        }
        return false;
    }

    /**
     * Takes no slot. It asks the SDK to replan around driving restrictions.
     */
    public final boolean handleAvoidRestriction(IntentResultCallback result) {
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.avoidRestriction(this);
            return true;
        }
        return false;
    }

    /**
     * "0" sets the minimum volume and "1" the maximum. The intent is consumed even when the slot
     * is missing or holds another value.
     */
    public final boolean handleVoiceTurnExtreme(IntentResultCallback result) {
        TLog.d(TAG, "handleVoiceTurnExtreme");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String turnExtreme = nluSlot.getValue();
                // 将音量调整到最大/最小
                if (TextUtils.equals(turnExtreme, "0")) {
                    // 将音量调整到最小
                    naviManager.setVolumeMin(this);
                } else if (TextUtils.equals(turnExtreme, "1")) {
                    // 将音量调整到最大
                    naviManager.setVolumeMax(this);
                }
            }
            return true;
        }
        return false;
    }


    /**
     * The step size is decided by the SDK; this handler sends a single increase request.
     */
    public final boolean handleVolumeTurnUp(IntentResultCallback result) {
        TLog.d(TAG, "handleVolumeTurnUp");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.increaseVolume(this);
            return true;
        }
        return false;
    }

    /**
     * Mirror of the increase handler: one decrease request with an SDK-defined step.
     */
    public final boolean handleVolumeTurnDown(IntentResultCallback result) {
        TLog.d(TAG, "handleVolumeTurnDown");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.decreaseVolume(this);
            return true;
        }
        return false;
    }

    /**
     * Reached for the "mute" intent without reading any slot. The speak-mode handler also calls
     * the same SDK method for code "0".
     */
    public final boolean handleSwitchSpeakMute(IntentResultCallback result) {
        TLog.d(TAG, "handleSwitchSpeakMute");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            naviManager.switchSpeakMute(this);
            return true;
        }
        return false;
    }

    /**
     * Codes are 2 for detailed, 1 for simple, 3 for smart and 0 for mute. The four flags are
     * mutually exclusive, so their order does not matter. Any non-empty value is consumed, even
     * one matching no code.
     */
    public final boolean handleSwitchSpeakMode(IntentResultCallback result) {
        TLog.d(TAG, "handleSwitchSpeakMode");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String broadcastType = nluSlot.getValue();
                boolean isDetail = TextUtils.equals(broadcastType, "2");
                boolean isSimple = TextUtils.equals(broadcastType, "1");
                boolean isSmart = TextUtils.equals(broadcastType, "3");
                boolean isMute = TextUtils.equals(broadcastType, "0");
                if (isDetail) {
                    naviManager.switchDetailSpeakMode(this);
                } else if (isSimple) {
                    naviManager.switchSimpleSpeakMode(this);
                } else if (isSmart) {
                    naviManager.switchSmartSpeakMode(this);
                } else if (isMute) {
                    naviManager.switchSpeakMute(this);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The slot value is forwarded verbatim to naviToPOI. Only an empty or missing value makes the
     * handler decline.
     */
    public final boolean handleNaviDirectlyV2(IntentResultCallback result) {
        TLog.d(TAG, "handleNavigationDirectlyV2");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String preference = nluSlot.getValue();
                naviManager.naviToPOI(preference, this);
                return true;
            }
        }
        return false;
    }

    /**
     * As with direct navigation, the raw slot text goes to addViaPoint unchanged, and the SDK
     * resolves it.
     */
    public final boolean handleAddPoi(IntentResultCallback result) {
        TLog.d(TAG, "handleAddPOI");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String poi = nluSlot.getValue();
                naviManager.addViaPoint(poi, this);
                return true;
            }
        }
        return false;
    }

    /**
     * The slot must parse as an integer index, for example "2" leads to deleteViaPointInNavi(2).
     * Non-numeric text is logged and returns false.
     */
    public final boolean handleDeletePoi(IntentResultCallback result) {
        TLog.d(TAG, "handleDeletePOI");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                try {
                    int index = Integer.parseInt(nluSlot.getValue());
                    naviManager.deleteViaPointInNavi(index, this);
                    return true;
                } catch (Exception e) {
                    // 处理解析异常的情况
                    TLog.e(TAG, "handleDeletePOI: " + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Only "home" and "company" start navigation. Any other non-empty value is consumed without an
     * SDK call.
     */
    public final boolean handleNaviRouteV2(IntentResultCallback result) {
        TLog.d(TAG, "handleNavigationRouteV2");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                boolean isHome = TextUtils.equals(nluSlot.getValue(), "home");
                boolean isCompany = TextUtils.equals(nluSlot.getValue(), "company");
                if (isHome) {
                    naviManager.naviToHome(this);
                } else if (isCompany) {
                    naviManager.naviToCompany(this);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Single codes 0 to 6 each select one preference. A comma list such as "2,4" matches none of
     * the single codes, splits into two items and goes to switchMultiPreference. A lone unknown
     * code such as "9" returns false.
     */
    public final boolean handleSwitchNaviPreference(IntentResultCallback result) {
        TLog.d(TAG, "handleSwitchNaviPreference");
        INaviSdkApiManager naviManager = getNaviSdkApiManager();
        if (naviManager != null) {
            Slot nluSlot = getFirstSlot(result);
            if (nluSlot != null && !TextUtils.isEmpty(nluSlot.getValue())) {
                String preference = nluSlot.getValue();
                // String.split drops trailing empty strings, so "4," yields one element, does not
                // equal "4", and ends up returning false rather than taking the multi-preference
                // path.
                String[] prefs = preference.split(",");
                if (TextUtils.equals(preference, "4")) {
                    naviManager.switchAvoidJAM(this);
                } else if (TextUtils.equals(preference, "2")) {
                    naviManager.switchAvoidToll(this);
                } else if (TextUtils.equals(preference, "1")) {
                    naviManager.switchHighwayFirst(this);
                } else if (TextUtils.equals(preference, "0")) {
                    naviManager.switchSmartRecommend(this);
                } else if (TextUtils.equals(preference, "3")) {
                    naviManager.switchNoHighway(this);
                } else if (TextUtils.equals(preference, "6")) {
                    naviManager.switchShortTime(this);
                } else if (TextUtils.equals(preference, "5")) {
                    naviManager.switchRoadPriority(this);
                } else if (prefs.length > 1) {
                    naviManager.switchMultiPreference(prefs, this);
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 路线切换
     */
    public final boolean handleChangeRoute(IntentResultCallback result) {
        // A null result is rejected before any scene lookup.
        if (result == null) {
            return false;
        }
        NavigationScene naviScene = getNaviScene();
        // 获取槽位数据
        Slot nluSlot = getFirstSlot(result);
        TLog.i(TAG, "handleChangeRoute slot: " + nluSlot);
        // 解析 JSON 字符串
        AiRouterRequest aiRouterRequest = parseRouteRequest(nluSlot != null ? nluSlot.getValue() : null);
        //优先判断是否在导航中
        if (naviScene != null) {
            // 导航中目前暂不支持
            return false;
        }
        // 非导航状态时，普通地图路线规划中
        SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
        // Outside the route planning scene, the request is still consumed: a fixed Chinese
        // fallback prompt is spoken through onExecutionSuccess instead of replanning.
        if (sceneMap == null || sceneMap.getCurrentSceneType() != SceneMap.SceneMapType.ROUTE) {
            // 地图场景异常 或者 不在路线场景，都提示
            String templateContent = "我没听懂，换个说法试试吧";
            onExecutionSuccess(templateContent);
            return true;
        }
        // 回到路线规划页时，需根据不同的窗口设置进行处理；
        // 1.多路线列表窗口：更新搜索条件
        Fragment fragment = mainApiManager.getCurrentFragment();
        // Which route update runs depends on the tag of the fragment currently on screen. Any tag
        // other than the two checked here makes no change but still returns true.
        String currentTag = fragment.getTag();
        if ("RouteListFragment".equals(currentTag)) {
            // On the route list page, the parsed conditions are handed to the main page to redo
            // the search.
            mainApiManager.refreshRoute(aiRouterRequest);
            // 2.AI窗口的路线规划：直接调用AI的路线规划
        } else if ("AIChatHomeFragment".equals(currentTag)) {
            // On the AI chat page, the AI flow decides whether it can apply the request. A false
            // answer triggers the same fallback prompt.
            boolean isAiRouterReady = VoiceInteractionManager.getInstance().handleRouterRequest(aiRouterRequest);
            // 3.当前不具备路线Ready的意图调整能力报错
            if (!isAiRouterReady) {
                String templateContent = "我没听懂，换个说法试试吧";
                onExecutionSuccess(templateContent);
            }
        }
        return true;
    }

    /**
     * Always returns a non-null request. Empty input returns it as freshly constructed. Missing
     * string keys become "" through optString, and a missing numeric "intent" becomes 0 through
     * optInt.
     */
    public final AiRouterRequest parseRouteRequest(String jsonInput) {
        AiRouterRequest request = new AiRouterRequest();
        if (TextUtils.isEmpty(jsonInput)) {
            return request;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonInput);
            request.userDesc = jsonObject.optString("user_desc");
            request.instructJson = jsonObject.optString("instruct_json");

            JSONArray intentionsArray = jsonObject.optJSONArray("intentions");
            // The list is created before the array is read, so any JSON that parses far enough to
            // reach this line yields an empty list rather than none when "intentions" is absent or
            // empty.
            request.intentions = new ArrayList<>();
            if (intentionsArray != null && intentionsArray.length() > 0) {
                for (int i = 0; i < intentionsArray.length(); i++) {
                    // getJSONObject throws for a non-object element. The catch below then keeps
                    // the intentions added so far and drops the rest. For example,
                    // {"intentions":[{"intent":2,"ex_content":"x"},5]} keeps only the first entry.
                    JSONObject intentJson = intentionsArray.getJSONObject(i);
                    NavIntent intent = new NavIntent();
                    intent.intent = intentJson.optInt("intent");
                    intent.exContent = intentJson.optString("ex_content");
                    request.intentions.add(intent);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "parseRouteChangeJson error: " + e.getMessage());
        }
        return request;
    }

    /**
     * 收藏当前位置
     */
    public final boolean handleFavoriteCurrentLocation() {
        TLog.d(TAG, "handleFavoriteCurrentLocation");
        INaviSdkApiManager manager = getNaviSdkApiManager();
        if (manager == null) {
            TLog.e(TAG, "handleFavoriteCurrentLocation: NaviSdkApiManager is null");
            return false;
        }
        manager.favoriteCurrentPoi(this);
        return true;
    }


    /**
     * 判断是否是取消行程或者保存行程意图
     */
    public static boolean isTripIntent(IIntentRecognitionEngine.IntentResultCallback result) {
        if (result != null) {
            switch (result.getIntent()) {
                case "cancel_trip":
                case "save_trip":
                    return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.equals accepts null, so a result with a null intent name simply yields false here.
     */
    public static boolean isPoiOrNaviIntent(IIntentRecognitionEngine.IntentResultCallback result) {
        return result != null && (TextUtils.equals(result.getIntent(), "add_POI")
                || TextUtils.equals(result.getIntent(), "navi_directly_v2")
                || TextUtils.equals(result.getIntent(), "selection")
                || TextUtils.equals(result.getIntent(), "navi_route_v2"));
    }

    /**
     * Six names count as known: the selection, add, delete and direct navigation intents plus the
     * two trip intents.
     */
    public static boolean isKnownIntent(IIntentRecognitionEngine.IntentResultCallback result) {
        if (result != null) {
            switch (result.getIntent()) {
                case "selection":
                case "add_POI":
                case "delete_POI":
                case "navi_directly_v2":
                case "cancel_trip":
                case "save_trip":
                    return true;
            }
        }
        return false;
    }

    /**
     * "navi_route_v2" always counts as a navigation control. Refresh and exit count only while
     * route planning or navigation is active. Every other name yields false.
     */
    public static boolean isNaviControlIntent(IIntentRecognitionEngine.IntentResultCallback result) {
        boolean isNaviPage = false;
        boolean isNavigating = false;
        if (result != null) {
            // 先判断是否在导航状态
            INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
            // Both states default to false when the business service or its navigation manager is
            // unavailable, which makes refresh and exit return false.
            if (naviBizService != null && naviBizService.getNaviApiManager() != null) {
                isNaviPage = naviBizService.getNaviApiManager().isInRoutePlan();
                isNavigating = naviBizService.getNaviApiManager().isInNaviSceneMode();
            }

            switch (result.getIntent()) {
                case "navi_route_v2":
                    return true;
                case "navi_refresh_route":
                case "navi_exit":
                    return isNaviPage || isNavigating;
            }
        }
        return false;
    }

    /**
     * Unlike the SDK handlers, this path replies through VoiceInteractionManager directly. The
     * cancel flag and the listener are not involved, and the feature switch must be on.
     */
    public final boolean handleAiSearchResult(IntentResultCallback result) {
        if (!isAiFeatureEnabled()) {
            return false;
        }
        Slot slot = getFirstSlot(result);
        if (slot == null) {
            return false;
        }
        String slotValue = slot.getValue();
        if (TextUtils.isEmpty(slotValue)) {
            return false;
        }
        try {
            //解析AI数据，构建AI播报语音卡片
            JSONObject json = new JSONObject(slotValue);
            JSONArray poiList = json.optJSONArray("poi_list");
            // A missing "poi_list" makes optJSONArray return null, so this line throws; the catch
            // below logs it and the method returns false, leaving the intent unconsumed.
            int poiCount = poiList.length();
            // At most five POIs are used, so a list of eight yields five cards with total set to
            // 5. An empty list yields no cards and a summary with no names.
            poiCount = Math.min(poiCount, 5);
            //构建摘要卡片数据
            StringBuilder voiceTips = new StringBuilder();
            List<String> topNames = new ArrayList<>();
            List<CraftAiMultiData> cardList = new ArrayList<>();
            voiceTips.append("为您推荐符合要求的");
            for (int i = 0; i < poiCount; i++) {
                //构建Poi列表卡片
                AiPoiInfo aiPoiInfo = new AiPoiInfo();
                aiPoiInfo.scene = "search";
                // Each card holds one POI. total is the capped count and index is 1-based, so the
                // third card reads index 3 of total 5.
                aiPoiInfo.total = poiCount;
                aiPoiInfo.index = i + 1;
                aiPoiInfo.poiList = new ArrayList<>(1);
                JSONObject poiObj = poiList.getJSONObject(i);
                PoiInfo poiInfo = parsePoiInfo(poiObj);
                aiPoiInfo.poiList.add(poiInfo);
                CraftAiMultiData multiData = new CraftAiMultiData();
                multiData.poiInfo = aiPoiInfo;
                cardList.add(multiData);
                // The spoken summary names at most three distinct, non-empty POI names in list
                // order. For names A, B, A, C, D the summary lists A, B and C, because the
                // duplicate A is skipped before C is reached.
                if (topNames.size() < 3) {
                    String poiName = multiData.poiInfo.poiList.get(0).poiName;
                    if (!TextUtils.isEmpty(poiName) && !topNames.contains(poiName)) {
                        topNames.add(poiName);
                    }
                }
            }

            if (!topNames.isEmpty()) {
                // Names are joined with the Chinese enumeration comma between the fixed opening
                // and the closing question asking which one to go to.
                voiceTips.append(String.join("、", topNames));
            }
            voiceTips.append("等，你要去第几个？");
            //展示摘要播报
            CraftAiMultiData multiData = new CraftAiMultiData();
            multiData.summary = new AiRecommendPoiSummary("search", "", "", poiCount, voiceTips.toString());
            // The summary is sent first and the cards follow in list order, all under the original
            // session id and text. Since every card is built before anything is sent, a malformed
            // POI aborts the reply before any output goes out.
            VoiceInteractionManager.getInstance().startCraftAiMultiReply(multiData, result.getSessionId(), result.getOriginalText());
            //展示列表播报
            for (CraftAiMultiData data : cardList) {
                VoiceInteractionManager.getInstance().startCraftAiMultiReply(data, result.getSessionId(), result.getOriginalText());
            }
        } catch (Exception e) {
            TLog.e(TAG, "handleAiSearchResult error", e);
            return false;
        }
        return true;
    }

    /**
     * The switch is read from local storage on every call, so toggling it takes effect on the next
     * AI search result without restarting the engine.
     */
    public final boolean isAiFeatureEnabled() {
        // AI功能开关，默认关闭
        return (boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_ai_feature_switch", Boolean.class, false);
    }

    /**
     * Missing string fields become "", distance defaults to 0, and a missing lat or lng inside a
     * present coordinate defaults to 0. Coordinate and city info are set only when their objects
     * exist, and only city_code is copied from city_info.
     */
    public final PoiInfo parsePoiInfo(JSONObject poiObj) {
        PoiInfo data = new PoiInfo();
        data.setPoiId(poiObj.optString("poi_id", ""));
        data.setPoiName(poiObj.optString("poi_name", ""));
        data.setAddress(poiObj.optString("address", ""));
        data.setClasses(poiObj.optString("classes", ""));
        JSONObject coorObj = poiObj.optJSONObject("coordinate");
        if (coorObj != null) {
            double lat = coorObj.optDouble("lat", 0);
            double lng = coorObj.optDouble("lng", 0);
            GeoCoordinate coordinate = new GeoCoordinate(lat, lng);
            data.setCoordinate(coordinate);
        }
        JSONObject cityCoorObj = poiObj.optJSONObject("city_info");
        if (cityCoorObj != null) {
            CommonCityInfo cityInfo = new CommonCityInfo();
            cityInfo.setCityCode(cityCoorObj.optString("city_code", ""));
            data.setCityInfo(cityInfo);
        }
        data.setDistance(poiObj.optInt("distance", 0));
        return data;
    }
}
