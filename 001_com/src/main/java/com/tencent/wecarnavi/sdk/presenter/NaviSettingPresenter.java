/*
 * Turns external SDK display-setting requests, given as integer action codes with integer or JSON
 * string data, into calls on the inherited settingsApi and mainView, and reports each outcome
 * through the caller's listener. setDisplayMode and setDisplayValue dispatch writes by actionType,
 * and queryDisplayValue dispatches reads that return the current setting as a JSON string built
 * with GsonUtils. Most setters check in one order: parse actionData into a SdkConfig enum or bean,
 * failing with -1 when that yields null; then checkSettingModel, which turns a missing settingsApi
 * into error 202; then feature, permission or scene conditions; and only then write the setting
 * and call onSuccess. Route preferences are kept consistent through applyRouteFavor and
 * restoreSmartRecommend, and view changes are posted to the UI thread through the shared
 * uiHandler.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.setting.carplate.EditCarPlateFragment;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.volume.TtsVolumeHelper;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkDisplaySettingsApi;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.setting.AvoidRestrictionsModel;
import com.tencent.wecarnavi.sdk.bean.setting.BroadcastModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.CarLogModel;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBroadcastMode;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBroadcastModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.MapSettingRouteFavor;
import com.tencent.wecarnavi.sdk.bean.setting.MapSettingRouteFavorModel;
import com.tencent.wecarnavi.sdk.bean.setting.NaviHdFeatureModel;
import com.tencent.wecarnavi.sdk.bean.setting.NaviRoadConditionsModel;
import com.tencent.wecarnavi.sdk.bean.setting.NormalStateModel;
import com.tencent.wecarnavi.sdk.bean.setting.SkinModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.ThemeTtsBeanModel;
import com.tencent.wecarnavi.sdk.bean.setting.ViewPortModeModel;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import app.util.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import app.navi.guide.NaviSceneManager;
import app.device3.ScreenAdapter2;
import base.BasePresenter;

/**
 * 说明: 设置 相关功能实现
 */
public class NaviSettingPresenter extends BasePresenter implements NaviSdkDisplaySettingsApi {

    /**
     * Shared handler that moves view work onto the UI thread. postRealTimeTraffic and setMapZoom
     * post through it at once, and subscribeDisplayKey posts a tab switch through it after 100 ms,
     * so all of these run after the calling method has already returned.
     */
    public UIHandler uiHandler = new UIHandler();

    /**
     * 地图放大缩小按钮在不同模式下的布局
     */
    private void applyMapZoomButtons(SdkConfig.ConfigMapZoom configMapZoom) {
        // Only MAP_ZOOM_ON shows the buttons; any other value hides them with GONE, so they take
        // no layout space instead of leaving a blank gap.
        int visibility = (configMapZoom == SdkConfig.ConfigMapZoom.MAP_ZOOM_ON) ? View.VISIBLE : View.GONE;

        // Zoom in and zoom out always get the same visibility value, so the two buttons are never
        // shown apart.
        mainView.getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(visibility);
        mainView.getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(visibility);

        // 按钮位置随屏幕模式变化
        int mode = ScreenAdapter2.getScreenMode();
        // The screen mode value only picks between two mirrored placements, and the two flags
        // passed are always opposite. For example, mode 2 gives setMainBtnPosition(20, 1, 0),
        // while mode 0 or any other value gives setMainBtnPosition(20, 0, 1).
        boolean isRightAlign = (mode == 2);
        mainView.setMainBtnPosition(20, isRightAlign ? 1 : 0, isRightAlign ? 0 : 1);
    }

    /**
     * Runs inside the task that runPersonalVoiceAsync hands to ThreadPool, so its listener calls
     * happen after setDisplayValue has returned. Checks run in this order: JSON parse (-1),
     * settingsApi presence (202), personal voice support (239), presence of the voice list (200),
     * membership of the bean in that list (-1), then download state (238), and only after all of
     * them setPersonalVoice is called.
     */
    private void handlePersonalVoiceSetting(String actionData, SdkResultListener sdkResultListener, int actionType) {
        ThemeTtsBean bean = null;
        try {
            // A parse exception is only logged; bean stays null and is then reported as error -1,
            // so malformed JSON and JSON that parses to null end up on the same error path.
            bean = GsonUtils.fromJson(actionData, ThemeTtsBean.class);
        } catch (Exception e) {
            TLog.d("NaviSdkSettingPresenter", "handleSettingActionSetPersonalVoice Exception: " + Log.getStackTraceString(e));
        }

        if (bean == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        // Must run before the settingsApi calls below, since those calls have no null check of
        // their own.
        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        if (!settingsApi.isPersonalVoiceSupported()) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(239, "cant support change personal voice for actionType="
                        + actionType + ", actionData=" + actionData));
            }
            return;
        }

        // The same model is what action 5018 returns to callers, so a voice can only be chosen
        // from the list a caller could have queried.
        ThemeTtsBeanModel themeTtsBeanModel = settingsApi.getThemeTtsBeanModel();
        // A missing model or list is reported as 200, not -1, which lets callers tell an
        // unavailable voice list apart from a bad parameter.
        if (themeTtsBeanModel != null && themeTtsBeanModel.getThemeTtsBeanArrayList() != null) {
            try {
                ArrayList<ThemeTtsBean> voiceList = themeTtsBeanModel.getThemeTtsBeanArrayList();
                // contains and indexOf both use ThemeTtsBean.equals, so the parsed bean only needs
                // to match a list entry on the fields that equals compares. The list entry bean1,
                // not the parsed bean, supplies downloadState.
                if (voiceList.contains(bean)) {
                    int index = voiceList.indexOf(bean);
                    ThemeTtsBean bean1 = voiceList.get(index);
                    // 2: 已下载
                    if (bean1.downloadState == 2) {
                        // setPersonalVoice receives the parsed bean from actionData, not bean1
                        // from the list; a false return is reported as error -1.
                        boolean result = settingsApi.setPersonalVoice(actionType, bean);
                        if (sdkResultListener != null) {
                            if (result) {
                                sdkResultListener.onSuccess();
                            } else {
                                sdkResultListener.onError(new SdkError(-1, "ttsManager not init or isNull"));
                            }
                        }
                    } else {
                        if (sdkResultListener != null) {
                            sdkResultListener.onError(new SdkError(238, "this voice not downloaded for actionType="
                                    + actionType + ", actionData=" + actionData));
                        }
                    }
                } else {
                    if (sdkResultListener != null) {
                        sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
                    }
                }
            } catch (Exception e) {
                // Any runtime exception from the list lookups or from setPersonalVoice is logged
                // and reported as error 200 rather than escaping into the pool thread.
                TLog.d("NaviSdkSettingPresenter", "handleSettingActionSetPersonalVoice Exception: " + Log.getStackTraceString(e));
                if (sdkResultListener != null) {
                    sdkResultListener.onError(new SdkError(200, "Param not correct for actionType="
                            + actionType + ", actionData=" + actionData));
                }
            }
        } else {
            // Reached when getThemeTtsBeanModel returns null or its list is null.
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(200, "cant get theme tts list for actionType="
                        + actionType + ", actionData=" + actionData));
            }
        }
    }

    /**
     * Runs from the 100 ms delayed post in subscribeDisplayKey. It succeeds only if the settings
     * page is in front by then; otherwise it reports 221 and no tab is selected.
     */
    private void openSettingTab(MainSettingFragment.SettingTabEnum tabEnum, SdkResultListener sdkResultListener) {
        // getCurrentFragment is read twice, once for the type check and once for the cast, both on
        // the same UI-thread pass.
        if (mainView.getCurrentFragment() instanceof MainSettingFragment) {
            MainSettingFragment fragment = (MainSettingFragment) mainView.getCurrentFragment();
            fragment.selectTab(tabEnum);
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(221, "current page is not in MainSettingFragment"));
            }
            return;
        }

        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Routes integer-valued write requests by actionType. For example, actionType 5003 with
     * actionData passes actionData to setSkinMode, and 5020 goes to setMapZoom. Codes not listed
     * here, including the string-valued 5010, 5015 and 5017 handled by setDisplayValue, fall to
     * the default and get error -1.
     */
    @Override
    public void setDisplayMode(int actionType, int actionData, SdkResultListener sdkResultListener) {
        // Logged at error level on every call with the raw values, before any validation, so
        // rejected requests still appear in the log.
        TLog.e("NaviSdkSettingPresenter", "setMapSetting actionType=" + actionType + ", actionData=" + actionData);
        switch (actionType) {
            case 5000:
                setRouteFavor(actionType, actionData, sdkResultListener);
                break;
            case 5001:
                setAvoidRestrictions(actionType, actionData, sdkResultListener);
                break;
            case 5002:
                setRealTimeTraffic2(actionType, actionData, sdkResultListener);
                break;
            case 5003:
                setSkinMode(actionType, actionData, sdkResultListener);
                break;
            case 5004:
                setNaviBroadcast(actionType, actionData, sdkResultListener);
                break;
            case 5005:
                setCruiseBroadcast(actionType, actionData, sdkResultListener);
                break;
            case 5011:
                setRoadConditions(actionType, actionData, sdkResultListener);
                break;
            case 5012:
                setNaviHdMode(actionType, actionData, sdkResultListener);
                break;
            case 5013:
                setCruiseBackgroundSpeak(actionType, actionData, sdkResultListener);
                break;
            case 5014:
                setFloatingWindow(actionType, actionData, sdkResultListener);
                break;
            case 5019:
                setCommuteTtsMode(actionType, actionData, sdkResultListener);
                break;
            case 5020:
                setMapZoom(actionType, actionData, sdkResultListener);
                break;
            case 5022:
                setAutoCruise(actionType, actionData, sdkResultListener);
                break;
            case 5024:
                setFontSize2(actionType, actionData, sdkResultListener);
                break;
            default:
                if (sdkResultListener != null) {
                    sdkResultListener.onError(new SdkError(-1, "Unknown actionType: " + actionType));
                }
        }
    }

    /**
     * Routes string-valued write requests: plate text for 5010, a JSON car logo for 5015 and a
     * JSON voice bean for 5017. Only 5017 leaves the calling thread; the other two finish and call
     * their listener before this method returns.
     */
    @Override
    public void setDisplayValue(int actionType, String actionData, SdkResultListener sdkResultListener) {
        TLog.e("NaviSdkSettingPresenter", "setMapSetting actionType=" + actionType + ", actionData=" + actionData);
        switch (actionType) {
            case 5010:
                setCarPlate(actionType, actionData, sdkResultListener);
                break;
            case 5015:
                setCarLogo(actionType, actionData, sdkResultListener);
                break;
            case 5017:
                runPersonalVoiceAsync(actionType, actionData, sdkResultListener);
                break;
            default:
                if (sdkResultListener != null) {
                    sdkResultListener.onError(new SdkError(-1, "Unknown actionType: " + actionType));
                }
        }
    }

    /**
     * findByValue acts as the range check; an actionData with no matching ConfigSkinMode gets -1
     * before settingsApi is touched.
     */
    public final void setSkinMode(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigSkinMode configSkinMode = SdkConfig.ConfigSkinMode.findByValue(actionData);
        if (configSkinMode == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // The actionType is passed through with the mode, and a false return from settingsApi is
        // the only failure reported after validation (error 200).
        boolean result = settingsApi.setSkinMode(actionType, configSkinMode);
        if (!result) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(200, "set skin mode fail"));
            }
            return;
        }

        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * A valid mode still gets error 233 when isHdNaviFeatureOpen is false; nothing is written in
     * that case.
     */
    public final void setNaviHdMode(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigNaviHdMode configNaviHdMode = SdkConfig.ConfigNaviHdMode.findByValue(actionData);
        if (configNaviHdMode == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        if (settingsApi.isHdNaviFeatureOpen()) {
            // Maps the SDK value to the flag setHdNaviMode takes: NAVI_HD_OPEN_MODE's value sends
            // 0 and any other valid value sends 1. The call returns nothing to check, so success
            // is reported once it returns.
            settingsApi.setHdNaviMode(actionData == SdkConfig.ConfigNaviHdMode.NAVI_HD_OPEN_MODE.value ? 0 : 1);
            if (sdkResultListener != null) {
                sdkResultListener.onSuccess();
            }
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(233, "hd navi feature config no open"));
            }
        }
    }

    /**
     * Returns false, not an error, when settingsApi is missing, so that case looks the same to
     * callers as a mode that is not available.
     */
    @Override
    public boolean canApplySkinMode(SdkConfig.ConfigSkinMode configSkinMode) {
        try {
            checkSettingModel();
        } catch (SdkError e) {
            return false;
        }
        return settingsApi.isSkinModeAvailable(configSkinMode);
    }

    /**
     * Reads the TTS volume through the adapter service; queryDisplayString treats the result as a
     * fraction and multiplies it by 100, so 0.55 becomes 55.
     */
    public final float getTtsVolumePercent() {
        return ServiceManager.getInstance().getAdapterService().getTtsManager().getVolumePercent();
    }

    /**
     * Takes the same fractional scale that getTtsVolumePercent returns; queryDisplayString divides
     * its 0 to 100 value by 100 before calling this.
     */
    public final void setTtsVolume(float percent) {
        TtsVolumeHelper.setVolume(percent);
    }

    /**
     * Posts the overlay change to the UI thread, so setRealTimeTraffic2 can be called from any
     * thread. The enum is captured by the runnable and applied when the post runs, not when this
     * method returns.
     */
    public final void postRealTimeTraffic(SdkConfig.ConfigRealtimeTraffic configRealtimeTraffic) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // mainView is checked inside the runnable because it is read when the post runs,
                // which may be later than the call.
                if (mainView != null) {
                    // Only REALTIME_TRAFFIC_ON turns the traffic overlay on; any other value turns
                    // it off.
                    mainView.setRealTimeTraffic(configRealtimeTraffic == SdkConfig.ConfigRealtimeTraffic.REALTIME_TRAFFIC_ON);
                }
            }
        });
    }

    /**
     * Applies one route preference while keeping the set consistent. Turning any specific
     * preference on clears smart recommend and the preferences that conflict with it. Turning one
     * off re-enables smart recommend once nothing else is left on. The caller must have checked
     * that settingsApi is not null.
     */
    public final void applyRouteFavor(SdkConfig.ConfigNaviRouteFavor configNaviRouteFavor) throws SdkError {
        // Every ON and OFF pair shares one case, and isOn tells the two apart. In each case the
        // chosen key is written first, then the conflicting keys are cleared or
        // restoreSmartRecommend runs, because restoreSmartRecommend reads the value that was just
        // written.
        TLog.d("NaviSdkSettingPresenter", "trySetRouteFavor config=" + configNaviRouteFavor);
        boolean isOn;
        switch (configNaviRouteFavor) {
            case SMART_RECOMMEND_ON:
            case SMART_RECOMMEND_OFF:
                // 智能推荐只能打开，打开后清除其他偏好
                if (configNaviRouteFavor != SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON) {
                    // Throwing before any write leaves every stored preference unchanged;
                    // setRouteFavor passes this error to the listener.
                    throw new SdkError(-1, "Cannot close smart recommend preference of route favor");
                }
                // Smart recommend on clears all six specific preferences, which makes it the only
                // case that also clears avoid jam.
                settingsApi.setRoutePreference("route_preference_ai_recommend", true);
                settingsApi.setRoutePreference("route_preference_avoid_jam", false);
                settingsApi.setRoutePreference("route_preference_highway_first", false);
                settingsApi.setRoutePreference("route_preference_no_highway", false);
                settingsApi.setRoutePreference("route_preference_no_toll", false);
                settingsApi.setRoutePreference("route_preference_road_priority", false);
                settingsApi.setRoutePreference("route_preference_short_time", false);
                break;
            case AVOID_JAM_ON:
            case AVOID_JAM_OFF:
                // Avoid jam on clears only smart recommend, and no other specific preference
                // clears it. So it can stay on beside any of them: with no toll already on,
                // AVOID_JAM_ON leaves no toll on and turns smart recommend off.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON;
                settingsApi.setRoutePreference("route_preference_avoid_jam", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                } else {
                    // For example, with only avoid jam on, AVOID_JAM_OFF writes false,
                    // restoreSmartRecommend then finds all six keys off and turns smart recommend
                    // back on. If no toll were also on, smart recommend would stay off.
                    restoreSmartRecommend();
                }
                break;
            case HIGHWAY_FIRST_ON:
            case HIGHWAY_FIRST_OFF:
                // Highway first on clears every specific preference except avoid jam, so it can be
                // combined only with avoid jam.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON;
                settingsApi.setRoutePreference("route_preference_highway_first", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                    settingsApi.setRoutePreference("route_preference_no_highway", false);
                    settingsApi.setRoutePreference("route_preference_no_toll", false);
                    settingsApi.setRoutePreference("route_preference_road_priority", false);
                    settingsApi.setRoutePreference("route_preference_short_time", false);
                } else {
                    restoreSmartRecommend();
                }
                break;
            case NO_HIGHWAY_ON:
            case NO_HIGHWAY_OFF:
                // No highway on clears highway first, road priority and short time, but leaves
                // avoid jam and no toll, so no highway and no toll can be on together.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON;
                settingsApi.setRoutePreference("route_preference_no_highway", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                    settingsApi.setRoutePreference("route_preference_highway_first", false);
                    settingsApi.setRoutePreference("route_preference_road_priority", false);
                    settingsApi.setRoutePreference("route_preference_short_time", false);
                } else {
                    restoreSmartRecommend();
                }
                break;
            case AVOID_TOLL_ON:
            case AVOID_TOLL_OFF:
                // No toll on clears the same set as no highway on, so both of them, plus avoid
                // jam, can be on at once.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON;
                settingsApi.setRoutePreference("route_preference_no_toll", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                    settingsApi.setRoutePreference("route_preference_highway_first", false);
                    settingsApi.setRoutePreference("route_preference_road_priority", false);
                    settingsApi.setRoutePreference("route_preference_short_time", false);
                } else {
                    restoreSmartRecommend();
                }
                break;
            case ROAD_PRIORITY_ON:
            case ROAD_PRIORITY_OFF:
                // Road priority on clears every specific preference except avoid jam.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_ON;
                settingsApi.setRoutePreference("route_preference_road_priority", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                    settingsApi.setRoutePreference("route_preference_highway_first", false);
                    settingsApi.setRoutePreference("route_preference_no_highway", false);
                    settingsApi.setRoutePreference("route_preference_no_toll", false);
                    settingsApi.setRoutePreference("route_preference_short_time", false);
                } else {
                    restoreSmartRecommend();
                }
                break;
            case SHORT_TIME_ON:
            case SHORT_TIME_OFF:
                // Short time on clears every specific preference except avoid jam, the same set
                // road priority clears.
                isOn = configNaviRouteFavor == SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_ON;
                settingsApi.setRoutePreference("route_preference_short_time", isOn);
                if (isOn) {
                    settingsApi.setRoutePreference("route_preference_ai_recommend", false);
                    settingsApi.setRoutePreference("route_preference_highway_first", false);
                    settingsApi.setRoutePreference("route_preference_no_highway", false);
                    settingsApi.setRoutePreference("route_preference_no_toll", false);
                    settingsApi.setRoutePreference("route_preference_road_priority", false);
                } else {
                    restoreSmartRecommend();
                }
                break;
            // Any other enum constant writes nothing and throws nothing, so setRouteFavor still
            // reports success.
            default:
                break;
        }
    }

    /**
     * Converts six flags to a strategy code with SdkConfig.RouteStrategyType.getRouteStrategy,
     * then replays that code as one or more applyRouteFavor calls. Like applyRouteFavor, it needs
     * a non-null settingsApi and does not check it itself. Codes not handled in the switch write
     * nothing.
     */
    public void applyRouteStrategy(boolean isAvoidJam, boolean isNoHighway, boolean isHighwayFirst, boolean isNoToll,
                                   boolean isRoadPriority, boolean isShortTime) throws SdkError {
        TLog.d("NaviSdkSettingPresenter", "trySetRouteFavor isAvoidJam=" + isAvoidJam + ", isNoHighway=" + isNoHighway
                + ", isHighwayFirst=" + isHighwayFirst + ",isNoToll=" + isNoToll);
        // Which flag combination gives which code is decided inside getRouteStrategy; here the
        // code is only read by the switch below.
        int strategy = SdkConfig.RouteStrategyType.getRouteStrategy(isAvoidJam, isNoHighway, isHighwayFirst, isNoToll,
                isRoadPriority, isShortTime);
        TLog.d("NaviSdkSettingPresenter", "trySetRouteFavor strategy=" + strategy);
        // In each multi-step case, no later ON clears an earlier one. For example, code 8 turns on
        // avoid jam, then no toll, then no highway; no toll and no highway clear neither each
        // other nor avoid jam, so all three end up on with smart recommend off. Code 24 likewise
        // leaves avoid jam and highway first both on.
        switch (strategy) {
            case 1:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON);
                break;
            case 2:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON);
                break;
            case 3:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON);
                break;
            case 4:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON);
                break;
            case 5:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON);
                break;
            case 6:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON);
                break;
            case 7:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON);
                break;
            case 8:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON);
                break;
            case 20:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON);
                break;
            case 24:
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON);
                applyRouteFavor(SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON);
                break;
            default:
                break;
        }
    }

    /**
     * 所有偏好都关闭时，恢复智能推荐
     */
    public final void restoreSmartRecommend() {
        // Reads all six specific keys live from settingsApi, so it must run after the caller has
        // written its own change. It can only turn smart recommend on; if any specific preference
        // is still on, nothing is written.
        if (!settingsApi.isRoutePreferenceOn("route_preference_avoid_jam")
                && !settingsApi.isRoutePreferenceOn("route_preference_highway_first")
                && !settingsApi.isRoutePreferenceOn("route_preference_no_highway")
                && !settingsApi.isRoutePreferenceOn("route_preference_no_toll")
                && !settingsApi.isRoutePreferenceOn("route_preference_road_priority")
                && !settingsApi.isRoutePreferenceOn("route_preference_short_time")) {
            settingsApi.setRoutePreference("route_preference_ai_recommend", true);
        }
    }

    /**
     * Setters call this before any settingsApi use. SdkError is a checked exception here, so each
     * caller turns it into onError, or into a false return in canApplySkinMode and isNightDisplay.
     */
    public final void checkSettingModel() throws SdkError {
        if (settingsApi == null) {
            throw new SdkError(202, "mSettingModel is null");
        }
    }

    /**
     * Builds a MapSettingRouteFavor that holds one preference key and the ON or OFF value of the
     * matching ConfigNaviRouteFavor pair, read live from settingsApi. For example,
     * "route_preference_no_toll" while that preference is on gives mode AVOID_TOLL_ON.value. An
     * unknown name returns the new object with neither setter called, not null.
     */
    public final MapSettingRouteFavor buildRouteFavor(String name) {
        MapSettingRouteFavor routeFavor = new MapSettingRouteFavor();
        // Each branch reads the key it was passed and writes the same key back as the name, so the
        // name in the result always matches a known preference key.
        if ("route_preference_ai_recommend".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_ai_recommend");
            routeFavor.setName("route_preference_ai_recommend");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_OFF.value);
        } else if ("route_preference_highway_first".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_highway_first");
            routeFavor.setName("route_preference_highway_first");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_OFF.value);
        } else if ("route_preference_avoid_jam".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_avoid_jam");
            routeFavor.setName("route_preference_avoid_jam");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_OFF.value);
        } else if ("route_preference_no_highway".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_no_highway");
            routeFavor.setName("route_preference_no_highway");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_OFF.value);
        } else if ("route_preference_no_toll".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_no_toll");
            routeFavor.setName("route_preference_no_toll");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_OFF.value);
        } else if ("route_preference_road_priority".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_road_priority");
            routeFavor.setName("route_preference_road_priority");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_OFF.value);
        } else if ("route_preference_short_time".equals(name)) {
            boolean isOn = settingsApi.isRoutePreferenceOn("route_preference_short_time");
            routeFavor.setName("route_preference_short_time");
            routeFavor.setMode(isOn ? SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_ON.value
                    : SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_OFF.value);
        }
        return routeFavor;
    }

    /**
     * Returns false when settingsApi is missing, which callers cannot tell apart from day display.
     */
    @Override
    public boolean isNightDisplay() {
        try {
            checkSettingModel();
        } catch (SdkError e) {
            return false;
        }
        return settingsApi.isNightMode();
    }

    /**
     * Dispatches read requests by actionType. Each handler passes one string to onSuccess, and a
     * null listener is only logged. Codes are not symmetric with writes: 5006 to 5009 and 5016,
     * 5018, 5021 and 5023 exist only here, while 5003, 5004, 5019, 5020, 5022 and 5024 exist only
     * as writes and get -1 here.
     */
    @Override
    public void queryDisplayValue(int actionType, ResultListener<String> resultListener) {
        TLog.e("NaviSdkSettingPresenter", "setMapSetting actionType=" + actionType);
        // Unlike the setters, these handlers do not call checkSettingModel before reading
        // settingsApi.
        switch (actionType) {
            case 5000:
                handleGetRouteFavor(resultListener);
                break;
            case 5001:
                handleGetAvoidRestrictions(resultListener);
                break;
            case 5002:
                handleGetRealTrafficMode(resultListener);
                break;
            case 5005:
                handleGetCruiseBroadcastModes(resultListener);
                break;
            case 5006:
                handleGetBroadcastMode(resultListener);
                break;
            case 5007:
                handleGetSkinMode(resultListener);
                break;
            case 5008:
                handleGetMapViewPortMode(resultListener);
                break;
            case 5009:
                handleGetNormalState(resultListener);
                break;
            case 5010:
                handleGetCarPlate(resultListener);
                break;
            case 5011:
                handleGetNaviRoadConditionsMode(resultListener);
                break;
            case 5012:
                handleGetNaviHdFeature(resultListener);
                break;
            case 5013:
                handleGetNaviBroadcastMode(resultListener);
                break;
            case 5014:
                handleGetFloatingWindowMode(resultListener);
                break;
            case 5015:
                handleGetCarLogoList(resultListener);
                break;
            case 5016:
                handleGetCarLogoModel(resultListener);
                break;
            case 5017:
                handleGetPersonalVoice(resultListener);
                break;
            case 5018:
                handleGetPersonalVoiceList(resultListener);
                break;
            case 5021:
                handleGetMapZoomModel(resultListener);
                break;
            case 5023:
                handleGetAutoCruiseState(resultListener);
                break;
            default:
                if (resultListener != null) {
                    resultListener.onFail(-1, "Unknown actionType: " + actionType);
                }
        }
    }

    /**
     * Validates actionData, checks settingsApi, then applies one preference through
     * applyRouteFavor. SMART_RECOMMEND_OFF is a valid enum value and passes findByValue, but
     * applyRouteFavor rejects it and that SdkError reaches onError.
     */
    public final void setRouteFavor(int actionType, int actionData, SdkResultListener sdkResultListener) {
        String TAG = "NaviSdkSettingPresenter";
        TLog.e(TAG, "handleSettingActionSetRouteFavor");
        // findByValue returns null for any value with no enum constant, which becomes error -1
        // before anything is written.
        SdkConfig.ConfigNaviRouteFavor configNaviRouteFavor = SdkConfig.ConfigNaviRouteFavor.findByValue(actionData);
        if (configNaviRouteFavor == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        try {
            applyRouteFavor(configNaviRouteFavor);
        } catch (SdkError e) {
            // With a listener the error is reported and the method returns; with no listener,
            // control falls through to the success check, which does nothing because the listener
            // is null.
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
                return;
            }
        }
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Same check order as the other enum setters. setCruiseBroadcastMode returns nothing to check,
     * so success follows any call that does not throw.
     */
    public final void setCruiseBroadcast(int actionType, int actionData, SdkResultListener sdkResultListener) {
        String TAG = "NaviSdkSettingPresenter";
        TLog.e(TAG, "handleSettingActionSetCruiseBroadcast");
        SdkConfig.CruiseBroadcastMode cruiseBroadcastMode = SdkConfig.CruiseBroadcastMode.findByValue(actionData);
        if (cruiseBroadcastMode == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }


        // actionType travels with the mode, so settingsApi receives the same code the caller used.
        settingsApi.setCruiseBroadcastMode(actionType, cruiseBroadcastMode);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Validates against ConfigCruiseBackgroundSpeak and writes it through settingsApi; reached
     * through setDisplayMode with actionType 5013.
     */
    public final void setCruiseBackgroundSpeak(int actionType, int actionData, SdkResultListener sdkResultListener) {
        String TAG = "NaviSdkSettingPresenter";
        TLog.e(TAG, "handleSettingActionSetCruiseBackgroundSpeak");
        SdkConfig.ConfigCruiseBackgroundSpeak configCruiseBackgroundSpeak = SdkConfig.ConfigCruiseBackgroundSpeak.findByValue(actionData);
        if (configCruiseBackgroundSpeak == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // The write result is not inspected, so onSuccess follows any call that returns normally.
        settingsApi.setCruiseBackgroundSpeak(actionType, configCruiseBackgroundSpeak);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Validates against SdkConfig.NaviBroadcastMode and writes it through settingsApi; reached
     * with actionType 5004. setCommuteTtsMode validates against the same enum but acts on it
     * differently.
     */
    public final void setNaviBroadcast(int actionType, int actionData, SdkResultListener sdkResultListener) {
        String szTag = "NaviSdkSettingPresenter";
        TLog.e(szTag, "handleSettingActionSetNaviBroadcast");

        SdkConfig.NaviBroadcastMode naviBroadcastMode = SdkConfig.NaviBroadcastMode.findByValue(actionData);
        if (naviBroadcastMode == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // Nothing but the enum check limits which broadcast mode values reach settingsApi.
        settingsApi.setNaviBroadcastMode(actionType, naviBroadcastMode);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }


    /**
     * Writes the stored real-time traffic setting, then updates the map overlay. onSuccess is
     * called right after the post, before the posted overlay change has run on the UI thread.
     */
    public final void setRealTimeTraffic2(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigRealtimeTraffic configRealtimeTraffic = SdkConfig.ConfigRealtimeTraffic.findByValue(actionData);
        if (configRealtimeTraffic == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // The stored value is written before the overlay post, so a read through action 5002 made
        // in between already sees the new value.
        settingsApi.setRealtimeTraffic(actionType, configRealtimeTraffic);
        postRealTimeTraffic(configRealtimeTraffic);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Uses ConfigRoadConditionsMode.findByValue only as a range check; the raw actionData int, not
     * the enum, is written, always with true as the second argument.
     */
    public final void setRoadConditions(int actionType, int actionData, SdkResultListener sdkResultListener) {
        if (SdkConfig.ConfigRoadConditionsMode.findByValue(actionData) == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        settingsApi.setRoadConditionsMode(actionData, true);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Checks in order: enum value (-1), settingsApi (202), the overlay permission (234), then the
     * feature switch (235); the setting is written only if all pass.
     */
    public final void setFloatingWindow(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigFloatingWindow configFloatingWindow = SdkConfig.ConfigFloatingWindow.findByValue(actionData);
        if (configFloatingWindow == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // Settings.canDrawOverlays is the Android check for permission to draw over other apps,
        // made here against the application context.
        if (!Settings.canDrawOverlays(BaseApplication.getContext())) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(234, "no draw overlays permissions for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        // When the configuration hides the floating-window button, the SDK request is refused too,
        // so this setting cannot be changed from either path.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideSettingFloatingWindowBtn()) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(235, "floating window config no open for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        settingsApi.setFloatingWindow(actionType, configFloatingWindow);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Valid ON and OFF values both need a stored car plate; only after that check is the
     * restriction written.
     */
    public final void setAvoidRestrictions(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigAvoidRestriction configAvoidRestriction = SdkConfig.ConfigAvoidRestriction.findByValue(actionData);
        if (configAvoidRestriction == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so either stored value gives error 214.
        if (TextUtils.isEmpty(settingsApi.getCarPlate())) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(214, "car plate not set"));
            }
            return;
        }
        settingsApi.setAvoidRestriction(actionType, configAvoidRestriction);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Checks settingsApi first, then the plate. A null or empty value is stored without
     * validation; any other text must pass EditCarPlateFragment.isValidPlate or gets error 232 and
     * nothing is stored.
     */
    public final void setCarPlate(int actionType, String actionData, SdkResultListener sdkResultListener) {
        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // Because an empty plate is accepted here, setAvoidRestrictions will reject later requests
        // until a non-empty plate is stored again.
        if (TextUtils.isEmpty(actionData) || EditCarPlateFragment.isValidPlate(actionData)) {
            settingsApi.setCarPlate(actionData);
            if (sdkResultListener != null) {
                sdkResultListener.onSuccess();
            }
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(232, "car plate illegal"));
            }
        }
    }

    /**
     * Checks in order: JSON parse (-1), settingsApi (202), active navigation (236), support for
     * changing the logo (237), presence of the logo list (200), membership of the logo in that
     * list (-1), then download state or network (244). Only then are the chosen flags updated and
     * the logo written.
     */
    public final void setCarLogo(int actionType, String actionData, SdkResultListener sdkResultListener) {
        String szTag = "NaviSdkSettingPresenter";
        CarLogoConfigInfo.CarLogoInfo carLogoInfo = null;
        try {
            // A parse exception is only logged; the null result is then reported as error -1, the
            // same as JSON that parses to null.
            carLogoInfo = GsonUtils.fromJson(actionData, CarLogoConfigInfo.CarLogoInfo.class);
        } catch (Exception e) {
            TLog.d(szTag, "handleSettingActionSetCarLogo Exception: " + Log.getStackTraceString(e));
        }
        if (carLogoInfo == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // While isNaviActive is true any logo is refused with 236, whatever its download state.
        if (NaviSceneManager.getInstance().isNaviActive()) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(236, "now in hd navi cant set car logo for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        if (!settingsApi.isCarLogoChangeSupported()) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(237, "not support change car logo for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        // The list from this model is both the membership source and the object whose chosen flags
        // are changed below.
        CarLogModel carLogModel = settingsApi.getCarLogoModel();
        if (carLogModel != null && carLogModel.getCarLogoInfoArrayList() != null) {
            List<CarLogoConfigInfo.CarLogoInfo> carLogoInfoList = carLogModel.getCarLogoInfoArrayList();

            // Membership uses CarLogoInfo.equals, while the chosen-flag loop below compares getId.
            // The entry handed to setCarLogo is the list's own instance found by indexOf, not the
            // parsed one.
            if (carLogoInfoList.contains(carLogoInfo)) {
                // A logo that is not yet downloaded is allowed only while the network is
                // available; a downloaded logo needs no network.
                if (!carLogoInfoList.get(carLogoInfoList.indexOf(carLogoInfo)).isDownloaded() && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    if (sdkResultListener != null) {
                        sdkResultListener.onError(new SdkError(244, "network not available to download carlogo"));
                    }
                    return;
                }

                // Clears chosen on every entry and sets it on each entry whose id equals the
                // requested id, changing the CarLogoInfo objects in that list before
                // settingsApi.setCarLogo is called.
                for (CarLogoConfigInfo.CarLogoInfo info : carLogoInfoList) {
                    info.setChosen(false);
                    if (info.getId() == carLogoInfo.getId()) {
                        info.setChosen(true);
                    }
                }
                settingsApi.setCarLogo(actionType, carLogoInfoList.get(carLogoInfoList.indexOf(carLogoInfo)));
                if (sdkResultListener != null) {
                    sdkResultListener.onSuccess();
                }
            } else {
                if (sdkResultListener != null) {
                    sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
                }
            }
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(200, "cant get car logo list for actionType=" + actionType + ", actionData=" + actionData));
            }
        }
    }

    /**
     * Hands the voice work to ThreadPool.execute and returns without waiting; the listener is
     * called from that task.
     */
    public final void runPersonalVoiceAsync(int actionType, String actionData, SdkResultListener sdkResultListener) {
        // The lambda reorders the arguments, because handlePersonalVoiceSetting takes data,
        // listener, then type.
        ThreadPool.execute(() -> handlePersonalVoiceSetting(actionData, sdkResultListener, actionType));
    }

    /**
     * The query handlers below share one shape: a null listener is logged and ignored, otherwise
     * the current value is read from settingsApi and sent as a string. This one serializes the
     * whole car logo model, list included, for action 5016.
     */
    public final void handleGetCarLogoModel(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetCarLogoList error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getCarLogoModel()));
    }

    /**
     * Sends the plate string as stored, not as JSON, unlike the other handlers.
     */
    public final void handleGetCarPlate(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetCarPlate error:callback == null");
            return;
        }
        resultListener.onSuccess(settingsApi.getCarPlate());
    }

    /**
     * Serializes getCarLogoList for action 5015, a separate source from the model that setCarLogo
     * and action 5016 use.
     */
    public final void handleGetCarLogoList(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetCarLogoList error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getCarLogoList()));
    }

    /**
     * Serializes the same ThemeTtsBeanModel that handlePersonalVoiceSetting checks membership
     * against, so a caller can pick a bean from this reply.
     */
    public final void handleGetPersonalVoiceList(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetPersonalVoiceList error:callback == null");
            return;
        }
        ThemeTtsBeanModel data = settingsApi.getThemeTtsBeanModel();
        resultListener.onSuccess(GsonUtils.toJson(data));
    }

    /**
     * Serializes the current personal voice for action 5017.
     */
    public final void handleGetPersonalVoice(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetPersonalVoice error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getPersonalVoice()));
    }

    /**
     * Bundles viewport mode and skin mode into one NormalStateModel, so action 5009 returns in one
     * reply the two values that actions 5008 and 5007 return separately.
     */
    public final void handleGetNormalState(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetNormalState error:callback == null");
            return;
        }
        NormalStateModel normalStateModel = new NormalStateModel();
        ViewPortModeModel viewPortModeModel = new ViewPortModeModel();
        viewPortModeModel.setMode(settingsApi.getViewPortMode());
        normalStateModel.setMapViewPortModeModel(viewPortModeModel);

        SkinModeModel skinModeModel = new SkinModeModel();
        skinModeModel.setMode(settingsApi.getSkinMode());
        normalStateModel.setSkinModeModel(skinModeModel);
        resultListener.onSuccess(GsonUtils.toJson(normalStateModel));
    }

    /**
     * Serializes getRealTrafficMode directly, with no wrapper model.
     */
    public final void handleGetRealTrafficMode(ResultListener<String> resultListener) {
        if (resultListener == null) {
            TLog.w("NaviSdkSettingPresenter", "handleGetRealTrafficMode error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getRealTrafficMode()));
    }

    /**
     * Wraps getViewPortMode in a ViewPortModeModel, the same wrapper handleGetNormalState uses.
     */
    public final void handleGetMapViewPortMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetMapViewPortMode error:callback == null");
            return;
        }
        ViewPortModeModel viewPortModeModel = new ViewPortModeModel();
        viewPortModeModel.setMode(settingsApi.getViewPortMode());
        resultListener.onSuccess(GsonUtils.toJson(viewPortModeModel));
    }

    /**
     * Serializes the raw getNaviBroadcastMode value for action 5013, so the reply is a bare JSON
     * number. handleGetBroadcastMode reads the same value for action 5006 but wraps it in a
     * BroadcastModeModel.
     */
    public final void handleGetNaviBroadcastMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetBroadcastMode error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getNaviBroadcastMode()));
    }

    /**
     * Same source value as handleGetNaviBroadcastMode; only the JSON shape differs.
     */
    public final void handleGetBroadcastMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetBroadcastMode error:callback == null");
            return;
        }
        int voiceStatus = settingsApi.getNaviBroadcastMode();
        BroadcastModeModel broadcastModeModel = new BroadcastModeModel();
        broadcastModeModel.setMode(voiceStatus);
        resultListener.onSuccess(GsonUtils.toJson(broadcastModeModel));
    }

    /**
     * Always returns exactly three entries in a fixed order, camera, road condition, then safety
     * tip, each read by its string key.
     */
    public final void handleGetCruiseBroadcastModes(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetBroadcastMode error:callback == null");
            return;
        }
        // 巡航语音开关
        CruiseBroadcastMode cameraSpeakMode = settingsApi.getCruiseBroadcastMode("cruise_speak_mode_camera");
        CruiseBroadcastMode roadSpeakMode = settingsApi.getCruiseBroadcastMode("cruise_speak_mode_road_condition");
        CruiseBroadcastMode playTipsMode = settingsApi.getCruiseBroadcastMode("cruise_speak_mode_safe_tip");
        // The list is built in the order added, so callers can rely on position as well as
        // content.
        ArrayList<CruiseBroadcastMode> cruiseBroadcastModes = new ArrayList<>();
        cruiseBroadcastModes.add(cameraSpeakMode);
        cruiseBroadcastModes.add(roadSpeakMode);
        cruiseBroadcastModes.add(playTipsMode);
        CruiseBroadcastModeModel cruiseBroadcastModeModel = new CruiseBroadcastModeModel();
        cruiseBroadcastModeModel.setCruiseBroadcastModeArrayList(cruiseBroadcastModes);

        resultListener.onSuccess(GsonUtils.toJson(cruiseBroadcastModeModel));
    }

    /**
     * Wraps getSkinMode in a SkinModeModel for action 5007.
     */
    public final void handleGetSkinMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetSkinMode error:callback == null");
            return;
        }
        SkinModeModel skinModeModel = new SkinModeModel();
        skinModeModel.setMode(settingsApi.getSkinMode());
        resultListener.onSuccess(GsonUtils.toJson(skinModeModel));
    }

    /**
     * Serializes getAutoCruiseState for action 5023, the read side of setAutoCruise.
     */
    public final void handleGetAutoCruiseState(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.e(szTag, "handleGetAutoCruiseState error: callback = null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getAutoCruiseState()));
    }

    /**
     * Serializes getMapZoomModel for action 5021, the read side of setMapZoom.
     */
    public final void handleGetMapZoomModel(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.e(szTag, "handleGetMapZoomModel error:callback = null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getMapZoomModel()));
    }

    /**
     * Reports HD state as the NAVI_HD_OPEN_MODE or NAVI_HD_CLOSE_MODE value, the SDK values
     * setNaviHdMode accepts, rather than the 0 or 1 flag that method writes.
     */
    public final void handleGetNaviHdFeature(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetNaviHdFeature error:callback == null");
            return;
        }
        NaviHdFeatureModel model = new NaviHdFeatureModel();
        if (settingsApi.isHdNaviOpen()) {
            model.setValue(SdkConfig.ConfigNaviHdMode.NAVI_HD_OPEN_MODE.value);
        } else {
            model.setValue(SdkConfig.ConfigNaviHdMode.NAVI_HD_CLOSE_MODE.value);
        }
        resultListener.onSuccess(GsonUtils.toJson(model));
    }

    /**
     * Wraps getRoadConditionsMode in a NaviRoadConditionsModel; the int is passed through as
     * setRoadConditions stored it.
     */
    public final void handleGetNaviRoadConditionsMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetNaviRoadConditionsMode error:callback == null");
            return;
        }
        NaviRoadConditionsModel naviRoadConditionsModel = new NaviRoadConditionsModel();
        naviRoadConditionsModel.setValue(settingsApi.getRoadConditionsMode());
        resultListener.onSuccess(GsonUtils.toJson(naviRoadConditionsModel));
    }


    /**
     * Serializes getFloatingWindowMode directly for action 5014.
     */
    public final void handleGetFloatingWindowMode(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetFloatingWindowMode error:callback == null");
            return;
        }
        resultListener.onSuccess(GsonUtils.toJson(settingsApi.getFloatingWindowMode()));
    }


    /**
     * Turns the boolean into the ConfigAvoidRestriction ON or OFF value, so the reply uses the
     * same numbers setAvoidRestrictions accepts.
     */
    public final void handleGetAvoidRestrictions(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";

        if (resultListener == null) {
            TLog.w(szTag, "handleGetAvoidRestrictions error:callback == null");
            return;
        }
        AvoidRestrictionsModel avoidRestrictionsModel = new AvoidRestrictionsModel();
        boolean avoidRestrictions = settingsApi.isAvoidRestrictions();
        if (avoidRestrictions) {
            avoidRestrictionsModel.setValue(SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value);
        } else {
            avoidRestrictionsModel.setValue(SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_OFF.value);
        }
        resultListener.onSuccess(GsonUtils.toJson(avoidRestrictionsModel));
    }

    /**
     * Returns seven entries in a fixed order, smart recommend first, each built by buildRouteFavor
     * from the live preference state.
     */
    public final void handleGetRouteFavor(ResultListener<String> resultListener) {
        String szTag = "NaviSdkSettingPresenter";
        if (resultListener == null) {
            TLog.w(szTag, "handleGetRouteFavor error:callback == null");
            return;
        }
        ArrayList<MapSettingRouteFavor> mapSettingRouteFavorList = new ArrayList<>();
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_ai_recommend"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_highway_first"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_avoid_jam"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_no_highway"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_no_toll"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_road_priority"));
        mapSettingRouteFavorList.add(buildRouteFavor("route_preference_short_time"));
        MapSettingRouteFavorModel mapSettingRouteFavorModel = new MapSettingRouteFavorModel();
        mapSettingRouteFavorModel.setMapSettingRouteFavorList(mapSettingRouteFavorList);
        resultListener.onSuccess(GsonUtils.toJson(mapSettingRouteFavorModel));
    }

    /**
     * 打开主设置页
     */
    @Deprecated
    @Override
    public void addDisplayListener(SdkResultListener sdkResultListener) {
        // Returns without a listener call when mainView is null.
        if (this.mainView == null) {
            return;
        }

        TLog.d("NaviSdkSettingPresenter", "openMainSetting: ");

        // If the settings page is already in front, it is not opened again; the caller gets 221.
        if (this.mainView.getCurrentFragment() instanceof MainSettingFragment) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(221, "current fragment is MainSettingFragment"));
            }
            return;
        }

        // Opening is allowed from the home fragment, or when the scene type code is 0, 1 or 3; any
        // other code, away from home, gives 219. The codes are compared as NaviSceneManager
        // returns them.
        boolean isHome = this.mainView.getCurrentFragment() instanceof EntryFragment;

        int type = NaviSceneManager.getInstance().getSceneTypeCode();
        if (isHome || type == 3 || type == 1 || type == 0) {
            Bundle bundle = new Bundle();
            // The open carries the argument from=fromNaviSdk, which subscribeDisplayKey does not
            // pass.
            bundle.putString("from", "fromNaviSdk");
            this.mainView.openFragment("MainSettingFragment", bundle);
            if (sdkResultListener != null) {
                sdkResultListener.onSuccess();
            }
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(219, "当前页不支持打开"));
            }
        }
    }

    /**
     * Closes the page in front: fails with 221 when the main activity is not resumed or the home
     * fragment is in front, closes guidance through its own method when the guide page is shown,
     * and otherwise pops the back stack once.
     */
    @Override
    public void removeDisplayListener(SdkResultListener sdkResultListener) {
        if (this.mainView == null) {
            return;
        }

        BaseNewFragment currentFragment = this.mainView.getCurrentFragment();

        // The home fragment is the bottom page, so there is nothing to close from it.
        if (!ActivityTracker.isMainResumed() || currentFragment instanceof EntryFragment) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(221, "操作失败"));
            }
            return;
        }

        // The guide page is closed with closeGuidePage instead of popBackView.
        if (currentFragment instanceof NaviGuideFragment) {
            ((NaviGuideFragment) currentFragment).closeGuidePage();
        } else {
            this.mainView.popBackView();
        }

        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Opens the settings page at the tab named by key. The entry rules match addDisplayListener,
     * but a null mainView gives error 217, the open passes no arguments, and other scene codes
     * give 206 instead of 219.
     */
    @Override
    public void subscribeDisplayKey(String key, SdkResultListener sdkResultListener) {
        TLog.d("NaviSdkSettingPresenter", "openSettingByTabEnum.");
        if (mainView == null) {
            TLog.e("NaviSdkSettingPresenter", "mMainView is null");
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(217, SdkErrorCodes.getReadableSdkErrMsg(217)));
            }
            return;
        }

        if (mainView.getCurrentFragment() instanceof MainSettingFragment) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(221, "current fragment is MainSettingFragment"));
            }
            return;
        }

        boolean isHome = mainView.getCurrentFragment() instanceof EntryFragment;
        int type = NaviSceneManager.getInstance().getSceneTypeCode();
        if (isHome || type == 3 || type == 1 || type == 0) {
            // The key is resolved before the page opens, so an unknown key gets -1 and opens
            // nothing.
            MainSettingFragment.SettingTabEnum settingTabEnum = MainSettingFragment.SettingTabEnum.getEnumByString(key);

            if (settingTabEnum == null) {
                if (sdkResultListener != null) {
                    sdkResultListener.onError(new SdkError(-1, "tabEnum is error"));
                }
                return;
            }

            // Opening and tab switching are split: the page opens now and the tab is chosen in a
            // later post.
            mainView.openFragment("MainSettingFragment", null);
            // MAP_NAVI is not passed to openSettingTab; the method returns here and no delayed
            // post is made.
            if (settingTabEnum.equals(MainSettingFragment.SettingTabEnum.MAP_NAVI)) {
                return;
            }
            // 等设置页打开后再切换到对应的标签页
            uiHandler.postDelayed(() -> {
                // If the settings page is not in front when this runs, openSettingTab reports 221
                // instead of selecting the tab.
                openSettingTab(settingTabEnum, sdkResultListener);
            }, 100L);
        } else {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(206, "current scene is not supported"));
            }
        }
    }

    /**
     * Returns without a listener call when any link of the mainView, map view and render
     * controller chain is null. The value is not checked against an enum; on success the chosen
     * font type is also saved under "map_status_config".
     */
    public final void setFontSize2(int actionType, int value, SdkResultListener sdkResultListener) {
        if (this.mainView == null || this.mainView.getIMapView() == null || this.mainView.getIMapView().getMapRenderController() == null) {
            return;
        }
        // 将外部取值转换为地图渲染使用的字号
        int fontType;
        // For example, value 0 gives type 3, value 2 gives type 1, and 1 or any other value,
        // negatives included, gives type 0.
        if (value == 0) {
            fontType = 3;
        } else if (value == 2) {
            fontType = 1;
        } else {
            fontType = 0;
        }
        // The render call's result decides success; the config is saved only afterwards, so a
        // failed call leaves the saved value as it was.
        boolean fontResult = this.mainView.getIMapView().getMapRenderController().setFontSize(fontType);
        if (!fontResult) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(248, "设置字体大小失败"));
            }
            return;
        }

        // Only fontType is changed on the config object from getMapStatusConfig, which is then
        // saved whole under "map_status_config".
        MapStatusConfigInfo mapStatusConfig = MapStatusConfigInfo.getMapStatusConfig();
        mapStatusConfig.fontType = fontType;
        ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("map_status_config", mapStatusConfig);

        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * Writes the flag through settingsApi.setCruiseEnabled, and only while NaviSceneManager
     * reports the cruise scene; otherwise it logs and reports 206.
     */
    @Override
    public void setAutoNightDisplay(boolean enabled, SdkResultListener sdkResultListener) {
        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        // The scene is checked after settingsApi, so a missing settingsApi gives 202 even outside
        // the cruise scene.
        if (!NaviSceneManager.getInstance().isCruiseScene()) {
            TLog.d("NaviSdkSettingPresenter", "Not in cruise, this operation is not supported");
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(206, "Not in cruise, this operation is not supported"));
            }
            return;
        }

        settingsApi.setCruiseEnabled(enabled);
        if (sdkResultListener != null) {
            sdkResultListener.onSuccess();
        }
    }

    /**
     * A null listener ends the call with only a log, before anything is written. Success is
     * reported right after the write, before the UI follow-ups below.
     */
    public final void setMapZoom(int actionType, int actionData, SdkResultListener sdkResultListener) {
        if (sdkResultListener == null) {
            TLog.e("NaviSdkSettingPresenter", "callback is null");
            return;
        }

        // Validation failure uses the readable message from SdkErrorCodes for -1, not the "Param
        // not correct" text other setters use.
        SdkConfig.ConfigMapZoom mapZoomMode = SdkConfig.ConfigMapZoom.findByValue(actionData);
        if (mapZoomMode == null) {
            sdkResultListener.onError(new SdkError(-1, SdkErrorCodes.getReadableSdkErrMsg(-1)));
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            sdkResultListener.onError(e);
            return;
        }

        settingsApi.setMapZoom(actionType, mapZoomMode);

        // 设置成功后回调
        sdkResultListener.onSuccess();

        // 如果当前处于设置页面的主题页则及时更新
        if (NaviSdkManager.getInstance().getCurrentFragment() instanceof MainSettingFragment) {
            // The settings page is refreshed only when its THEME tab is current, so a shown zoom
            // switch matches the new value.
            MainSettingFragment mainSettingFragment = (MainSettingFragment) NaviSdkManager.getInstance().getCurrentFragment();
            if (mainSettingFragment.getCurrentTab() == MainSettingFragment.SettingTabEnum.THEME) {
                mainSettingFragment.refreshCurrentTab();
            }
        }

        // 仅在主页面时更新缩放按钮
        if (!(NaviSdkManager.getInstance().getCurrentFragment() instanceof EntryFragment)) {
            return;
        }

        // The zoom buttons are laid out again on the UI thread only when the home fragment is in
        // front at call time.
        uiHandler.postToUIThread(() -> applyMapZoomButtons(mapZoomMode));
    }

    /**
     * Follows setMapZoom, but refreshes the MAP_NAVI tab, and in the cruise scene calls stopCruise
     * then updateActiveTime on mainView. Validation errors use the readable SdkErrorCodes message
     * for -1.
     */
    public final void setAutoCruise(int actionType, int actionData, SdkResultListener sdkResultListener) {
        SdkConfig.ConfigAutoCruise autoCruiseMode = SdkConfig.ConfigAutoCruise.findByValue(actionData);
        if (autoCruiseMode == null) {
            sdkResultListener.onError(new SdkError(-1, SdkErrorCodes.getReadableSdkErrMsg(-1)));
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            sdkResultListener.onError(e);
            return;
        }

        // Success is reported right after the write, before the page refresh and cruise update
        // run.
        settingsApi.setAutoCruise(actionType, autoCruiseMode);
        sdkResultListener.onSuccess();

        // 如果当前处于设置页面则及时更新
        if (NaviSdkManager.getInstance().getCurrentFragment() instanceof MainSettingFragment) {
            MainSettingFragment mainSettingFragment = (MainSettingFragment) NaviSdkManager.getInstance().getCurrentFragment();
            if (mainSettingFragment.getCurrentTab() == MainSettingFragment.SettingTabEnum.MAP_NAVI) {
                mainSettingFragment.refreshCurrentTab();
            }
        }

        // 巡航中实时改变
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            // stopCruise is called before updateActiveTime.
            this.mainView.stopCruise();
            this.mainView.updateActiveTime();
        }
    }

    /**
     * Changes TTS volume by adjustType and returns a tip string. Volume is handled on a 0 to 100
     * scale from getTtsVolumePercent times 100, cut down by the int cast; type 0 adds 10, 1
     * subtracts 10, 2 sets 100, 3 sets 0, and 4 uses the volume argument clamped to 0 to 100.
     */
    @Override
    public void queryDisplayString(int adjustType, int volume, GenericResultListener<String> resultListener) {
        int volumePercent = (int) (getTtsVolumePercent() * 100.0F);
        // Default tip is the max-volume message, kept when a step up or type 4 lands exactly on
        // 100.
        String tip = "已为您调节至最大音量";
        switch (adjustType) {
            case 0:
                // From 55, the value becomes 65 with the volume-up tip. From 95, it is capped at
                // 100 and keeps the max-volume tip.
                volumePercent += 10;
                volumePercent = Math.min(100, volumePercent);
                if (volumePercent != 100) {
                    tip = "已为您调大音量";
                }
                break;
            case 1:
                // From 5, the value clamps to 0 and the tip says broadcast is off. From 40, it
                // becomes 30 with the volume-down tip.
                volumePercent -= 10;
                volumePercent = Math.max(0, volumePercent);
                if (volumePercent != 0) {
                    tip = "已为您调小音量";
                } else {
                    tip = "已关闭导航播报";
                }
                break;
            case 2:
                // Type 2 always reports the max-volume tip, even when the volume was already 100.
                volumePercent = 100;
                break;
            case 3:
                tip = "已关闭导航播报";
                volumePercent = 0;
                break;
            case 4:
                // For example, volume 150 becomes 100 with the max-volume tip, -5 becomes 0 with
                // the broadcast-off tip, and 42 stays 42 with the general adjustment tip.
                volumePercent = Math.min(100, Math.max(0, volume));
                if (volumePercent == 0) {
                    tip = "已关闭导航播报";
                } else if (volumePercent != 100) {
                    tip = "已为您调节音量";
                }
                break;
            default:
                // Unknown types return an empty tip but still write back the truncated current
                // value; for example, 0.557 is written as 0.55.
                tip = "";
                break;
        }
        // The volume is written for every adjustType, including the default case.
        setTtsVolume(volumePercent / 100.0F);
        if (resultListener != null) {
            resultListener.onSuccess(tip);
        }
    }

    /**
     * Validates actionData against NaviBroadcastMode, but only SIMPLE and MUTE do anything: SIMPLE
     * calls setCommuteTTsMode(true), MUTE calls it with false, and any other valid mode gives -1.
     * Outside the commute scene it shows a toast and reports 206.
     */
    public final void setCommuteTtsMode(int actionType, int actionData, SdkResultListener sdkResultListener) {
        TLog.e("NaviSdkSettingPresenter", "handleSettingActionSetNaviBroadcast");
        SdkConfig.NaviBroadcastMode commuteTtsMode = SdkConfig.NaviBroadcastMode.findByValue(actionData);
        if (commuteTtsMode == null) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(-1, "Param not correct for actionType=" + actionType + ", actionData=" + actionData));
            }
            return;
        }

        try {
            checkSettingModel();
        } catch (SdkError e) {
            if (sdkResultListener != null) {
                sdkResultListener.onError(e);
            }
            return;
        }

        if (this.mainView == null) {
            return;
        }

        // The scene check comes after settingsApi and mainView, so those errors come first even
        // outside the commute scene.
        if (NaviSceneManager.getInstance().isCommuteScene()) {
            boolean success = true;
            switch (commuteTtsMode) {
                case SIMPLE:
                    this.mainView.setCommuteTTsMode(true);
                    break;
                case MUTE:
                    this.mainView.setCommuteTTsMode(false);
                    break;
                default:
                    success = false;
                    break;
            }

            if (sdkResultListener != null) {
                if (success) {
                    sdkResultListener.onSuccess();
                } else {
                    sdkResultListener.onError(new SdkError(-1, "params is not correct"));
                }
            }
        } else {
            // The toast is shown even when no listener is supplied, so the user still sees why the
            // change did not happen.
            this.mainView.showToast("熟路模式下才可调整熟路播报");
            if (sdkResultListener != null) {
                sdkResultListener.onError(new SdkError(206, "action is not support"));
            }
        }
    }
}
