/*
 * Handles guidance callbacks for a navigation session, all routed through the NaviGuidePresenter
 * and its guide view. TTS requests are screened by the ad-mode filter, given a beep prefix and
 * played in interrupt or ignorable mode. Route explain info is stored, and one tip is picked from
 * the main route's tip and the global tip. Explain details are packed into a Bundle for the
 * BelmeRixDetailFragment. Camera, traffic light and vision events go on to the guide view, the
 * event manager or the location controller.
 */
package navi.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.RouteExplainArea;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainLine;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.wecarnavi.business.scene.utils.ExplainTipsUtil;

import java.util.ArrayList;

import app.location2.LocationController;
import app.navi.guide.NaviGuidePresenter;
import navi.biz.NaviEventManager;

public class CameraExplainTtsHandler {

    public final NaviGuidePresenter naviController;

    public CameraExplainTtsHandler(NaviGuidePresenter naviController) {
        this.naviController = naviController;
    }

    /**
     * Passes each link's coordinates to BoundaryCalculator.updateGeoCoordinateZ, then appends them
     * in link order. Example: two links of 3 and 4 points give a list of 7. A missing detail, line
     * or link list yields an empty list, never null.
     */
    public static ArrayList<GeoCoordinate> buildRouteLineCoordinates(RouteExplainDetail routeExplainDetail) {
        ArrayList<GeoCoordinate> geoCoordinates = new ArrayList<>();
        if (routeExplainDetail != null && routeExplainDetail.line != null && routeExplainDetail.line.line != null && routeExplainDetail.line.line.size() > 0) {
            BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
            for (RouteExplainLine.Link link : routeExplainDetail.line.line) {
                boundaryCalculator.updateGeoCoordinateZ(link.coors);
                geoCoordinates.addAll(link.coors);
            }
            return geoCoordinates;
        }
        TLog.d("CameraExplainTtsHandler", "getRouteExplainLine routeExplainDetail.line " + null);
        return geoCoordinates;
    }

    /**
     * Returns null when there are no tips, including when the two filters that run before the scan
     * leave none. Each tip's routeId must be non-null, and when several tips match the same kind
     * the last one wins.
     */
    public final RouteExplainTips selectRouteExplainTips(RouteExplainInfo routeExplainInfo) {
        if (routeExplainInfo == null || routeExplainInfo.tips == null || routeExplainInfo.tips.isEmpty())
            return null;

        ExplainTipsUtil.filterRouteExplainInfoBySceneType(routeExplainInfo);
        ExplainTipsUtil.filterRouteExplainTipsByPriority(routeExplainInfo);

        RouteExplainTips currentRouteExplainTips = null;
        RouteExplainTips globalRouteExplainTips = null;
        for (RouteExplainTips tips : routeExplainInfo.tips) {
            if (tips.routeId.equals(naviController.getMainRouteId())) {
                currentRouteExplainTips = tips;
            } else if (tips.routeId.equals("global_tip")) {
                globalRouteExplainTips = tips;
            }
        }
        if (globalRouteExplainTips == null) {
            return currentRouteExplainTips;
        }
        if (currentRouteExplainTips == null) {
            return globalRouteExplainTips;
        }
        // The lower priority value wins and a tie goes to the global tip: current 2 against global
        // 3 returns current, while 3 against 3 returns global.
        return currentRouteExplainTips.priority < globalRouteExplainTips.priority ? currentRouteExplainTips
                : globalRouteExplainTips;
    }

    /**
     * 在广告模式下，屏蔽指定tts
     *
     * @param ttsType    tts 类型
     * @param ttsSubType tts 子类型
     * @param ttsText    tts 文本
     * @return T:屏蔽播报, F:允许播报
     */
    public final boolean shouldDropTtsInAdMode(int ttsType, int ttsSubType, String ttsText) {
        // Ad mode requires a lane match helper to exist and its isNoaActive() to return true.
        boolean isInAdMode = naviController.getLaneMatchHelper() != null
                && naviController.getLaneMatchHelper().isNoaActive();
        // 非广告模式或者空字符串tts 不做过滤，直接播报
        if (!isInAdMode || TextUtils.isEmpty(ttsText)) {
            TLog.d("CameraExplainTtsHandler", "filterTtsOnAdMode not in ad mode or text is empty, ttsText = " + ttsText);
            return false;
        }

        // Both filter lists are read from the feature config on every call, so a config change
        // applies to the next utterance.
        int[] ttsPlayFilters = AppFeatureConfigManager.getInstance().getConfigInfo().getAdModeTtsPlayFilter();
        int[] ttsSubTypeFilters = AppFeatureConfigManager.getInstance().getConfigInfo().getAdModeTtsSubTypeFilter();
        // 过滤列表为空则不过滤（子类型17且含限速字样的播报除外）
        if ((ttsPlayFilters == null || ttsPlayFilters.length == 0)
                && (ttsSubTypeFilters == null || ttsSubTypeFilters.length == 0)
                && !(ttsSubType == 17 && ttsText.contains("限速"))) {
            return false;
        }

        boolean needDrop = false;

        // The loops do not stop at a match, and a match in either list is enough to drop. Example:
        // a type filter of {3} with ttsType 3 drops the utterance whatever its subtype.
        if (ttsPlayFilters != null) {
            for (int needFilterTtsType : ttsPlayFilters) {
                if (needFilterTtsType == ttsType) {
                    needDrop = true;
                }
            }
        }

        if (ttsSubTypeFilters != null) {
            for (int needFilterSubTtsType : ttsSubTypeFilters) {
                if (needFilterSubTtsType == ttsSubType) {
                    needDrop = true;
                }
            }
        }

        // 子类型17且含限速字样的播报一律屏蔽
        if (ttsSubType == 17 && ttsText.contains("限速")) {
            needDrop = true;
        }

        if (needDrop) {
            TLog.i("CameraExplainTtsHandler", "filterTtsOnAdMode ttsType = " + ttsType + ",ttsSubType = " + ttsSubType
                    + ", ttsText = " + ttsText + ",needDrop = true");
        }
        return needDrop;
    }

    /**
     * 当摄像头放大提醒
     *
     * @param ranges 回调的摄像头信息
     */
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> ranges) {
        TLog.d("CameraExplainTtsHandler", "onCameraEnlarge: " + naviController.isCommute());
        // Camera ranges are shown only on commute; onCameraHide below restores the lane arrows
        // without that check.
        if (naviController.getGuideView() == null || !naviController.isCommute()) {
            return;
        }
        naviController.getGuideView().showCameraRange(ranges);
    }

    /**
     * 当放大图隐藏提醒
     */
    public void onCameraHide(int[] lastCameraArrow) {
        TLog.d("CameraExplainTtsHandler", "onCameraHide: " + naviController.isCommute());
        if (naviController.getGuideView() == null) {
            return;
        }
        naviController.getGuideView().showLaneArrows(lastCameraArrow);
    }

    /**
     * 当需要播放tts
     *
     * @param playTtsInfo 播放tts摘要
     * @return 是否播放
     */
    public final boolean playTts(PlayTtsInfo playTtsInfo) {
        // The log reads playTtsInfo's fields, so a null argument throws before any check.
        TLog.d("CameraExplainTtsHandler",
                "onTTSPlay ttsType=" + playTtsInfo.ttsType + ", subType=" + playTtsInfo.ttsSubType
                        + ", priority=" + playTtsInfo.priority + ", text=" + playTtsInfo.text);
        if (naviController.getGuideView() == null) {
            return false;
        }
        // The ad-mode check below sees the original text, before any beep prefix is added.
        String ttsText = playTtsInfo.text;

        // 广告模式下屏蔽限速等语音
        if (shouldDropTtsInAdMode(playTtsInfo.ttsType, playTtsInfo.ttsSubType, ttsText)) {
            TLog.w("CameraExplainTtsHandler", "onTTSPlay play tts ignorable");
            return false;
        }

        // beepType holds a single value, so at most one of these prefixes applies, and each is
        // built from the original text.
        if (playTtsInfo.beepType == 1) { // 嗡+文字
            ttsText = "嗡" + playTtsInfo.text;
        }
        if (playTtsInfo.beepType == 7) {// 呤+文字
            ttsText = "呤" + playTtsInfo.text;
        }
        if (playTtsInfo.beepType == 8) {// 提示音+文字
            ttsText = "\u5654" + playTtsInfo.text;
        }
        // ttsType 8887 plays in INTERRUPT mode without a priority and reports true whatever
        // playTTS does. Every other type plays as IGNORABLE with its priority and returns
        // playTTS's result.
        if (playTtsInfo.ttsType == 8887) {
            naviController.getGuideView().playTTS(ttsText, 10003, TtsPlayMode.INTERRUPT);
            return true;
        }
        return naviController.getGuideView().playTTS(ttsText, 10003, playTtsInfo.priority,
                TtsPlayMode.IGNORABLE);
    }

    /**
     * 沿途讲解详情回调事件
     *
     * @param returnMessage        ReturnMessage 对象
     * @param routeExplainDetail   只有在成功时生效 RouteExplainDetail 对象
     */
    public void onRouteExplainDetailUpdate(ReturnMessage returnMessage, RouteExplainDetail routeExplainDetail) {
        // returnMessage and the guide view are used without checks, so both must be non-null.
        // Loading is hidden before the detail is examined, so it ends on success and failure
        // alike.
        TLog.d("CameraExplainTtsHandler", "onRouteExplainDetailUpdate,errorCode:" + returnMessage.errorCode
                + ",message:" + returnMessage.message + ",detail = " + GsonUtils.toJson(routeExplainDetail));
        naviController.getGuideView().hideLoading();
        if (routeExplainDetail != null) {
            // Only a non-null detail opens the page; a null detail shows the network toast
            // instead.
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromNormalNavi");
            bundle.putString("routeExplainDetailTitle", routeExplainDetail.title);
            bundle.putString("routeExplainDetailContent", routeExplainDetail.content);
            bundle.putString("routeExplainDetailIcon", routeExplainDetail.icon);
            bundle.putString("routeExplainDetailPicUrl", routeExplainDetail.picUrl);
            bundle.putStringArrayList("routeExplainDetailExtraInfo", routeExplainDetail.extraInfo);
            bundle.putStringArrayList("routeExplainDetailExtraTags", routeExplainDetail.tags);
            // The marker type reuses the icon string.
            bundle.putString("routeExplainDetailMarkerType", routeExplainDetail.icon);
            bundle.putString("routeExplainMarkerId", naviController.getRouteTag());
            bundle.putInt("routeBelmeRixType", routeExplainDetail.sceneType);
            if (naviController.getCurrentCoordinate() != null) {
                bundle.putParcelable("routeExplainDetailMarkerLocation", naviController.getCurrentCoordinate());
            }

            bundle.putParcelableArrayList("routeExplainDetailLineLocation",
                    buildRouteLineCoordinates(routeExplainDetail));
            bundle.putBoolean("isOnLine", naviController.getNaviSceneController().isOnlineRoute());
            bundle.putString("routeId", naviController.getMainRouteId());
            // If the detail fragment is already current, it takes the new bundle in place and no
            // second copy is opened; otherwise the fragment opens after a 100 ms delay.
            // getCurrentFragment() must not return null here.
            BaseNewFragment baseNewFragment = naviController.getMainPage().getCurrentFragment();
            if ("BelmeRixDetailFragment".equals(baseNewFragment.getFragmentTag())) {
                baseNewFragment.onNewBundleReceived(bundle);
            } else {
                naviController.getGuideView().openFragmentDelay("BelmeRixDetailFragment", bundle, 100L);
            }
        } else {
            naviController.getGuideView().showToast("网络不佳，请稍候重试");
        }
    }

    /**
     * 沿途讲解数据回调事件
     *
     * @param explainInfo RouteExplainInfo对象
     */
    public void onRouteExplainInfoUpdate(RouteExplainInfo explainInfo) {
        // Stored before the fragment check, so the presenter keeps the latest data even when no
        // tip is shown.
        naviController.setRouteExplainInfo(explainInfo);
        if (naviController.getGuideView() != null
                && naviController.getGuideView().getNewCurrentFragment() instanceof NaviGuideFragment) {

            // 显示沿途讲解点位信息
            RouteExplainTips routeExplainTips = selectRouteExplainTips(explainInfo);
            if (routeExplainTips != null) {
                naviController.getGuideView().showExplainTips(routeExplainTips, explainInfo.areas);
            } else {
                // With no tip to show, the areas the view already holds are appended to
                // explainInfo.areas, so explainInfo and its areas list must then be non-null.
                ArrayList<RouteExplainArea> routeExplainAreaList = this.naviController.getGuideView().getExplainAreas();
                if (routeExplainAreaList != null && !routeExplainAreaList.isEmpty()) {
                    explainInfo.areas.addAll(routeExplainAreaList);
                }
            }
        }
    }

    public boolean handleTtsPlay(PlayTtsInfo playTtsInfo) {
        return playTts(playTtsInfo);
    }

    /**
     * 红绿灯变化
     *
     * @param info 红绿灯信息
     */
    public void onTrafficLightInfo(MultiLightCountdownTimerInfo info) {
        // The info is serialized to JSON and wrapped as an auto status of type
        // MAP_NAVI_TRAFFIC_LIGHT_INFO before going to the event manager.
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.MAP_NAVI_TRAFFIC_LIGHT_INFO, GsonUtils.toJson(info)));
    }

    /**
     * 视觉触发回调
     *
     * @param info 视觉检测信息
     */
    public void onVisionTrigger(HDVisionTriggerInfo info) {
        TLog.d("CameraExplainTtsHandler", "onVisionTrigger:" + (info != null ? info.toString() : "hdVisionTriggerInfo == null"));
        // Commute sessions and null info leave the location controller's vision state unchanged.
        if (!naviController.isCommute() && info != null) {
            LocationController.getInstance().setVisionOpened(info.open);
        }
    }

}
