/*
 * Exposes the home module to other modules: page navigation and the current fragment, a loading
 * indicator, reading and writing settings, tips and notices, layout of base-map widgets, and
 * starting navigation or refreshing a route. The two source-retained annotation types restrict the
 * int arguments of setMainViewPosition and setMainBtnVisible for lint checks only; at runtime they
 * are plain ints.
 */
package com.tencent.navicommon.service.navibiz;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 主页模块对外接口
 */
public interface IMainApiManager {

    /**
     * 获取当前应用的上下文 context
     */
    Context getContext();

    /**
     * 打开指定页面
     */
    void openFragment(BaseNewFragment fragment);

    /**
     * Opens a page identified by a tag string, with extra data in bundle, instead of taking a
     * ready fragment instance.
     */
    void openFragment(String fragmentTag, Bundle bundle);

    void pageBack();

    BaseNewFragment getCurrentFragment();

    /**
     * Pair with hideLoading; tip is the text shown while loading.
     */
    void showLoading(String tip);

    void hideLoading();

    void applyUserCenterDisplayMode();

    void clearUserCenterDisplayMode();

    /**
     * Returns Object, so callers must cast the result to the type they stored under that key.
     */
    Object getSetting(String type, Object defaultValue);

    /**
     * value is annotated non-null, unlike the result of getSetting.
     */
    void setSetting(String type, @NonNull Object value, boolean ignoreUpload);

    void showCampaignTips(ActivityInfo.MessageItem activityItemData);

    boolean isFavoritePointPage();

    void showLocationSharePoiTips(LocationSharePoiInfo locationSharePoiInfo);

    void showWechatUnbindTips();

    /**
     * 设置底图主要view的位置，比如底图 ETA
     *
     * @param mainViewType {@link MainViewType}
     * @param rect 位置区域
     */
    void setMainViewPosition(@MainViewType int mainViewType, Rect rect);

    /**
     * 设置底图主要view的显示隐藏，比如底图 ETA
     *
     * @param mainBtnType {@link MainBtnType}
     * @param isVisible 是否显示
     */
    void setMainBtnVisible(@MainBtnType int mainBtnType, boolean isVisible, Bundle params);

    /**
     * 重新测量导航卡片的宽高
     */
    void refreshCardHeightWidth();

    void refreshRoute(AiRouterRequest aiRouterRequest);

    /**
     * 显示当前通知界面
     */
    void showNoticeView(GroupInfoBean groupInfoBean);

    /**
     * 配置是否能播放汽车模型动画
     */
    void checkShouldEnableCarModelAnim();

    DistrictInfo getLastDistrictInfo();

    Object getSceneMap();

    View getDecorRootView();


    /**
     * Starts navigation from a route that is already planned; the city code, via-point list and
     * total destination are passed alongside the plan.
     */
    void startNavi(RoutePlanVisitor planVisitor, String currentCityCode, ArrayList<ViaRemainInfo> viaInfoList, PoiInfo totalDestInfo);

    /**
     * 根据消息队列中的轨迹共享对象信息，判断是否跳转到轨迹共享界面
     * @param locationSharePoiInfo
     */
    void autoCalculateRouteForLocation(LocationSharePoiInfo locationSharePoiInfo);

    /**
     * 设置底图主要view的类型，用于底图的位置监听隐藏
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MainViewType {
        /**
         * gps eta
         */
        int GPS_ETA = 0;
        /**
         * 比例尺
         */
        int SCALE_RULER = 1;
    }

    /**
     * 设置底图主要按钮
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MainBtnType {
        /**
         * 群组轨迹的共享
         */
        int GROUP_MEET_SHARE = 0;
        /**
         * Source-retained codes 0 to 7. GPS_ETA is 4 here but 0 in MainViewType, so the two sets
         * must not be mixed.
         */
        int RETURN_CAR_POSITION = 1;
        int SCALE_ADD = 2;
        int SCALE_REDUCE = 3;
        int GPS_ETA = 4;
        int FEEDBACK = 5;
        int ROUTE_BUTTONS = 6;
        int NAVI_BUTTONS = 7;
    }
}
